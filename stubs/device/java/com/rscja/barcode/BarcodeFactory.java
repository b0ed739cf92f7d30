/*
 * Stand-in for the handheld scanner SDK's BarcodeFactory (a device): hands out the one decoder.
 */
package com.rscja.barcode;

public class BarcodeFactory {

    private static final BarcodeFactory INSTANCE = new BarcodeFactory();
    private final BarcodeDecoder decoder = new BarcodeDecoder();

    public static BarcodeFactory getInstance() {
        return INSTANCE;
    }

    public BarcodeDecoder getBarcodeDecoder() {
        return decoder;
    }
}
