/*
 * Stand-in for the handheld scanner SDK's BarcodeEntity (a device): one decode result.
 */
package com.rscja.deviceapi.entity;

public class BarcodeEntity {

    private final int resultCode;
    private final String barcodeData;

    public BarcodeEntity(int resultCode, String barcodeData) {
        this.resultCode = resultCode;
        this.barcodeData = barcodeData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
