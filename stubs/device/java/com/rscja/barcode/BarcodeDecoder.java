/*
 * Stand-in for the handheld scanner SDK's BarcodeDecoder (a device). It holds the state the app
 * sets; with no scan engine behind it, no decode result is ever produced.
 */
package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

public class BarcodeDecoder {

    public interface DecodeCallback {
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }

    private boolean open;
    private boolean scanning;
    private DecodeCallback callback;

    public boolean open(Context context) {
        open = true;
        return true;
    }

    public void close() {
        open = false;
        scanning = false;
    }

    public void startScan() {
        scanning = open;
    }

    public void stopScan() {
        scanning = false;
    }

    public void setParameter(int key, int value) { }

    public void setDecodeCallback(DecodeCallback callback) {
        this.callback = callback;
    }
}
