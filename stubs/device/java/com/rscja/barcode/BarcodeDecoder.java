/*
 * Stand-in for the handheld scanner SDK's BarcodeDecoder (a device). With no scan engine behind
 * it, it opens and never produces a decode result.
 */
package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

public class BarcodeDecoder {

    public interface DecodeCallback {
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }

    public boolean open(Context context) {
        return true;
    }

    public void close() { }

    public void startScan() { }

    public void stopScan() { }

    public void setParameter(int key, int value) { }

    public void setDecodeCallback(DecodeCallback callback) { }
}
