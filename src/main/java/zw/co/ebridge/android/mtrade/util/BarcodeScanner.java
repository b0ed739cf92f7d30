/*
 * Wraps a hardware barcode decoder so an activity gets one barcode per press of the scanner
 * button. The constructor obtains the decoder, initialize opens it and installs the decode
 * callback, and enableScannerButton starts a single scan. Every decode result stops the scanner,
 * and only enableScannerButton starts it again. Accepted barcodes reach BarcodeCallback on the UI
 * thread, and a scan within three seconds of the last accepted one is dropped. The isScanning and
 * lastScanTime fields are shared by these paths, and close, forceReset and the delayed re-enable
 * share one main-thread handler.
 */
package zw.co.ebridge.android.mtrade.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.BarcodeFactory;
import com.rscja.deviceapi.entity.BarcodeEntity;

public class BarcodeScanner {
    private static final String TAG = "BarcodeScanner";
    private static final long SCAN_DEBOUNCE_PERIOD = 3000;

    private final Context context;
    private final Activity activity;
    private BarcodeDecoder barcodeDecoder;
    /**
     * Set by enableScannerButton and cleared by stopScanning and close; it stops a second scan
     * being started while one is active.
     */
    private boolean isScanning = false;
    /**
     * Time of the last accepted scan; 0 means none, so the first scan after startup or a reset
     * always passes the debounce check.
     */
    private long lastScanTime = 0;
    private final BarcodeCallback callback;
    /**
     * Bound to the main looper, so the delayed re-enable and the delayed initialize in forceReset
     * run on the UI thread; close removes all of its pending tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface BarcodeCallback {
        void onBarcodeScanned(String barcode);
    }

    /**
     * The activity serves both as the context and as the target of runOnUiThread. If getting the
     * decoder throws, barcodeDecoder stays null and initialize tries again.
     */
    public BarcodeScanner(Activity activity, BarcodeCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        try {
            this.barcodeDecoder = BarcodeFactory.getInstance().getBarcodeDecoder();
        } catch (Exception e) {
            Log.e(TAG, "Error creating barcode decoder: " + e.getMessage(), e);
        }
    }

    public void initialize() {
        // Closing first means a repeated call releases any open decoder and drops pending handler
        // tasks before reopening.
        close();
        isScanning = false;
        lastScanTime = 0;

        Log.d(TAG, "Initializing barcode scanner");

        try {
            if (barcodeDecoder == null) {
                barcodeDecoder = BarcodeFactory.getInstance().getBarcodeDecoder();
            }

            // On a false result no decode callback is installed here, so only a later successful
            // initialize sets one up.
            boolean result = barcodeDecoder.open(context);
            Log.d(TAG, "Barcode scanner open result: " + result);

            if (result) {
                setupDecodeCallback();

                // IMPORTANT: Explicitly disable automatic scanning mode
                disableAutoScan();

                Toast.makeText(context, "Scanner initialized", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Failed to initialize scanner", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error initializing scanner: " + e.getMessage(), e);
            Toast.makeText(context, "Error initializing scanner", Toast.LENGTH_SHORT).show();
        }
    }

    // Explicitly disables automatic scanning
    private void disableAutoScan() {
        try {
            if (barcodeDecoder != null) {
                // Parameter 800 set to 0 turns automatic scanning off
                barcodeDecoder.setParameter(800, 0);
                Log.d(TAG, "Disabled automatic scanning mode");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error disabling auto scan: " + e.getMessage());
        }
    }

    private void setupDecodeCallback() {
        if (barcodeDecoder == null) return;

        barcodeDecoder.setDecodeCallback(new BarcodeDecoder.DecodeCallback() {
            @Override
            public void onDecodeComplete(BarcodeEntity barcodeEntity) {
                int resultCode = barcodeEntity.getResultCode();
                String barcode = barcodeEntity.getBarcodeData();

                Log.d(TAG, "Barcode scan result code: " + resultCode);
                Log.d(TAG, "Barcode data: " + barcode);

                // Always stop the scanner after receiving ANY result
                stopScanning();

                // Only result code 1 with non-empty data can reach the callback; any other code
                // shows a retry toast, except -2, which shows nothing.
                if (resultCode == 1) {
                    if (barcode != null && !barcode.isEmpty()) {
                        // Debounce logic
                        long currentTime = System.currentTimeMillis();
                        // Example: after a scan accepted at 10000 ms, one at 12500 ms gives 2500 <
                        // 3000 and is dropped, while one at 13000 ms is accepted. Rejected scans
                        // do not move lastScanTime, so they never extend the window.
                        if (currentTime - lastScanTime < SCAN_DEBOUNCE_PERIOD) {
                            Log.d(TAG, "Ignoring scan within debounce period: " + barcode);
                            // Make sure we still re-enable the scanner button
                            activity.runOnUiThread(() -> {
                                // The scanner was already stopped above, so it is restarted after
                                // one second to keep the button usable; close and forceReset
                                // cancel this if it is still pending.
                                handler.postDelayed(() -> {
                                    Log.d(TAG, "Re-enabling scanner after debounce rejection");
                                    enableScannerButton();
                                }, 1000);
                            });
                            return;
                        }
                        lastScanTime = currentTime;
                        // The scanner stays stopped after delivery, because startScan is only
                        // called from enableScannerButton.
                        activity.runOnUiThread(() -> {
                            if (callback != null) {
                                callback.onBarcodeScanned(barcode);
                            }
                        });
                    } else {
                        activity.runOnUiThread(() -> {
                            Toast.makeText(context, "Invalid scan, please try again", Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {
                    activity.runOnUiThread(() -> {
                        if (resultCode != -2) {
                            Toast.makeText(context, "Invalid scan, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts one scan, which the next decode result ends. It does nothing while isScanning is set,
     * so repeated taps do not restart a running scan.
     */
    public void enableScannerButton() {
        if (barcodeDecoder == null) {
            Log.e(TAG, "Scanner not initialized");
            Toast.makeText(context, "Scanner not initialized", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isScanning) {
            Log.d(TAG, "Scanner already active");
            return;
        }

        // Calling stopScan and reapplying the auto-scan parameter before startScan gives the same
        // decoder state on each call; isScanning is set only if startScan returns without
        // throwing.
        try {
            // Stop any existing scan
            barcodeDecoder.stopScan();

            // Reset parameters explicitly before starting to ensure clean state
            disableAutoScan();

            Log.d(TAG, "Starting scanner for hardware button ONLY");
            barcodeDecoder.startScan();
            isScanning = true;

            activity.runOnUiThread(() -> {
                Toast.makeText(context, "Ready! Press scanner button", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            Log.e(TAG, "Error enabling scanner: " + e.getMessage(), e);
            activity.runOnUiThread(() -> {
                Toast.makeText(context, "Error enabling scanner", Toast.LENGTH_SHORT).show();
            });
            isScanning = false;
        }
    }

    /**
     * isScanning is cleared only when stopScan succeeds, so after a failure enableScannerButton
     * still treats the scanner as active.
     */
    public void stopScanning() {
        if (barcodeDecoder != null) {
            try {
                barcodeDecoder.stopScan();
                isScanning = false;
                Log.d(TAG, "Scanner stopped");
            } catch (Exception e) {
                Log.e(TAG, "Error stopping scanner: " + e.getMessage(), e);
            }
        }
    }

    public void close() {
        // Pending delayed tasks are removed first so a queued re-enable cannot call startScan on a
        // closed decoder. The decoder reference is kept, so initialize can reopen it.
        handler.removeCallbacksAndMessages(null);
        if (barcodeDecoder != null) {
            try {
                barcodeDecoder.stopScan();
                barcodeDecoder.close();
                Log.d(TAG, "Scanner closed");
            } catch (Exception e) {
                Log.e(TAG, "Error closing scanner: " + e.getMessage(), e);
            }
            isScanning = false;
        }
    }

    /**
     * True once a decoder object exists, whether or not open succeeded or close has been called
     * since.
     */
    public boolean isInitialized() {
        return barcodeDecoder != null;
    }

    /**
     * Clears pending tasks and the debounce time, closes now and reopens one second later on the
     * main thread.
     */
    public void forceReset() {
        Log.d(TAG, "Force resetting scanner");
        handler.removeCallbacksAndMessages(null);
        lastScanTime = 0;

        close();
        handler.postDelayed(() -> {
            initialize();
        }, 1000);
    }

    /**
     * Lets the next scan pass the debounce check at once, as the first scan after startup does.
     */
    public void resetDebounceTimer() {
        lastScanTime = 0;
    }
}
