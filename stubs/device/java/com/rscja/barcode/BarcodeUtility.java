/*
 * Stand-in for the handheld scanner SDK's BarcodeUtility (a device; the vendor library is not to be
 * had here). It takes the settings the app gives it and does no scanning: on a real handheld the
 * scan engine sends each result as a broadcast with the action and extra key given to
 * setScanResultBroadcast; here a test or a person sends that broadcast.
 */
package com.rscja.barcode;

import android.content.Context;

public class BarcodeUtility {

    public enum ModuleType { AUTOMATIC_ADAPTATION }

    private static BarcodeUtility instance;

    public static synchronized BarcodeUtility getInstance() {
        if (instance == null) instance = new BarcodeUtility();
        return instance;
    }

    public boolean open(Context context, ModuleType type) {
        return true;
    }

    public void close(Context context, ModuleType type) { }

    public void startScan(Context context, ModuleType type) { }

    public void stopScan(Context context, ModuleType type) { }

    public void setOutputMode(Context context, int mode) { }

    public void setScanResultBroadcast(Context context, String action, String extraKey) { }

    public void enableContinuousScan(Context context, boolean enable) { }

    public void setReleaseScan(Context context, boolean release) { }

    public void setScanOutTime(Context context, int millis) { }

    public void enablePlaySuccessSound(Context context, boolean enable) { }

    public void enableVibrate(Context context, boolean enable) { }
}
