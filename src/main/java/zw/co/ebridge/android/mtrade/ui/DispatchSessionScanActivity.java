/*
 * Runs the bale scanning screen for a dispatch session. onCreate takes the source extra, or the
 * scan-bales value if it is missing, and uses it to pick the action bar title. It then wires the
 * views, a DispatchViewModel, the bale adapters, the tabs and a DispatchSessionHandler, opens the
 * hardware barcode module, registers the scan receiver and passes the launching intent to the
 * handler. Each scan result arrives as a broadcast. The receiver stops the scan, rejects short
 * codes and hands valid ones to the handler's submitBale. The isProcessingBarcode flag allows one
 * barcode in flight at a time; delayed main-thread posts, onResume and resetScanner clear it.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rscja.barcode.BarcodeUtility;

import java.util.concurrent.atomic.AtomicBoolean;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.ErrorBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.ScannedBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.SubmittedBalesAdapter;
import zw.co.ebridge.android.mtrade.util.AdaptersManager;
import zw.co.ebridge.android.mtrade.util.DispatchSessionHandler;
import zw.co.ebridge.android.mtrade.util.TabsManager;
import zw.co.ebridge.android.mtrade.viewmodel.DispatchViewModel;

public class DispatchSessionScanActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value is one of the SOURCE_ constants below; the chosen value sets
     * the title and is passed on to DispatchSessionHandler.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final String SOURCE_SCAN_BALES = "scan_bales_activity";
    public static final String SOURCE_COLLECT = "receive_into_collect";
    /**
     * This value has no case in onCreate's title switch, so it gets the default "Scan Bales"
     * title, but it still reaches the handler unchanged.
     */
    public static final String SOURCE_DIRECT_DISPATCH = "direct_dispatch";
    public static final String SOURCE_RE_OFFER = "receive_into_re_offer";
    public static final String SOURCE_GRADING_SHADE = "receive_into_grading_shade";
    public static final String SOURCE_DIRECT_SCAN_BALES = "direct_scan_bales";

    private static final String TAG = "DispatchSessionScan";

    // UI Components
    private TextView tvSessionInfo;
    private ProgressBar progressBar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ImageButton cmdBack;

    // Data
    private DispatchViewModel viewModel;
    private AdaptersManager adaptersManager;
    private ScannedBalesAdapter scannedBalesAdapter;
    private SubmittedBalesAdapter submittedBalesAdapter;
    private ErrorBalesAdapter errorBalesAdapter;
    private TabsManager tabsManager;

    // Handler
    private DispatchSessionHandler dispatchHandler;

    // Source
    private String source;

    // Barcode scanning
    private BarcodeUtility mBarcodeUtility;
    /**
     * Created once in initScanReceiver and reused for every later registration in onResume.
     */
    private BroadcastReceiver scanReceiver;

    // Flag to prevent duplicate processing
    private final AtomicBoolean isProcessingBarcode = new AtomicBoolean(false);
    /**
     * Posts the delayed flag resets on the main thread. removeCallbacksAndMessages(null) in
     * onResume, onPause, onDestroy and resetScanner drops any reset still pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_session_scan);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        // A missing extra falls back to the scan-bales source, so source is never null when the
        // switch below runs.
        if (source == null) source = SOURCE_SCAN_BALES;
        Log.d(TAG, "Intent data received:");
        Log.d(TAG, "  - session_guid: " + getIntent().getStringExtra("session_guid"));
        Log.d(TAG, "  - session_number: " + getIntent().getStringExtra("session_number"));
        Log.d(TAG, "  - session_status: " + getIntent().getStringExtra("session_status"));
        Log.d(TAG, "  - buyer_code: " + getIntent().getStringExtra("buyer_code"));
        Log.d(TAG, "  - EXTRA_SOURCE: " + source);

        if (getSupportActionBar() != null) {
            switch (source) {
                case SOURCE_COLLECT:
                    getSupportActionBar().setTitle("Receive Into Collect");
                    break;
                case SOURCE_RE_OFFER:
                    getSupportActionBar().setTitle("Receive Into Re-Offer");
                    break;
                case SOURCE_GRADING_SHADE:
                    getSupportActionBar().setTitle("Receive Into Grading Shade");
                    break;
                case SOURCE_DIRECT_SCAN_BALES:
                    getSupportActionBar().setTitle("Direct Dispatch Scan");
                    break;
                default:
                    getSupportActionBar().setTitle("Scan Bales");
                    break;
            }
        }
        // The order matters: initializeManagers passes the views found here into the handler, and
        // the handler must exist before the receiver can deliver a barcode and before
        // processSessionData runs.
        initializeUIComponents();
        initializeManagers();
        initBarcodeScanner();
        initScanReceiver();
        dispatchHandler.processSessionData(getIntent());
        cmdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is closed before finish(); onDestroy calls closeBarcodeScanner again
                // later.
                closeBarcodeScanner();
                finish();
            }
        });
    }

    private void initializeUIComponents() {
        tvSessionInfo = findViewById(R.id.tv_session_info);
        progressBar = findViewById(R.id.progress_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        cmdBack = findViewById(R.id.cmdBack);
    }

    private void initializeManagers() {
        viewModel = new ViewModelProvider(this).get(DispatchViewModel.class);
        adaptersManager = new AdaptersManager();
        scannedBalesAdapter = adaptersManager.getScannedBalesAdapter();
        submittedBalesAdapter = adaptersManager.getSubmittedBalesAdapter();
        errorBalesAdapter = adaptersManager.getErrorBalesAdapter();
        tabsManager = new TabsManager(this, viewPager, tabLayout, adaptersManager);
        dispatchHandler = new DispatchSessionHandler(
                this,
                viewModel,
                tvSessionInfo,
                progressBar,
                scannedBalesAdapter,
                submittedBalesAdapter,
                errorBalesAdapter,
                tabsManager,
                source
        );
    }

    /**
     * Sets the scan-result broadcast action and extra key to the same strings that
     * initScanReceiver filters on and reads. Any failure only shows a toast, so the screen still
     * opens without a working scanner.
     */
    private void initBarcodeScanner() {
        try {
            mBarcodeUtility = BarcodeUtility.getInstance();
            if (mBarcodeUtility != null) {
                mBarcodeUtility.open(this, BarcodeUtility.ModuleType.AUTOMATIC_ADAPTATION);
                mBarcodeUtility.setOutputMode(this, 2);
                mBarcodeUtility.setScanResultBroadcast(this, "scanner_etBroadcast", "scanner_etBroadcastKey");
                // Set to non-continuous mode for single scan
                mBarcodeUtility.enableContinuousScan(this, false);
                // Release scan after each scan
                mBarcodeUtility.setReleaseScan(this, true);
                mBarcodeUtility.setScanOutTime(this, 10000);
                // Enable success sound and vibration
                mBarcodeUtility.enablePlaySuccessSound(this, true);
                mBarcodeUtility.enableVibrate(this, true);

                Toast.makeText(this, "Barcode scanner initialized", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to initialize barcode scanner", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error initializing scanner: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * A barcode takes this path: stop the scanner, claim the flag, check the length, then submit
     * to the handler. The flag is released only by a delayed post or by a lifecycle or reset call.
     */
    private void initScanReceiver() {
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("scanner_etBroadcast".equals(action)) {
                    // IMMEDIATELY stop any ongoing scan
                    stopScan();

                    // Reads the extra key set in initBarcodeScanner; it can be null if the extra
                    // is absent.
                    String baleId = intent.getStringExtra("scanner_etBroadcastKey");
                    Log.d(TAG, "Barcode received: " + baleId);

                    // Prevent duplicate processing using atomic boolean
                    if (isProcessingBarcode.getAndSet(true)) {
                        // Reached only when getAndSet found the flag already true. An earlier
                        // barcode still holds it, so this one is dropped, not queued.
                        Log.d(TAG, "Already processing another barcode, ignoring: " + baleId);
                        return;
                    }

                    // Validate barcode format
                    if (baleId == null || baleId.length() < 6) {
                        // The flag was set to true just above, so the delayed post in this branch
                        // is what frees it again. For example, "12345" (5 characters) lands here,
                        // while "123456" goes on to submitBale.
                        Log.d(TAG, "Invalid barcode: " + (baleId != null ? baleId : "null"));
                        Toast.makeText(context, "Invalid barcode format", Toast.LENGTH_SHORT).show();
                        // Reset after short delay for invalid barcodes
                        mainHandler.postDelayed(() -> isProcessingBarcode.set(false), 1000);
                        return;
                    }

                    Log.d(TAG, "Processing barcode: " + baleId);

                    // Submit the bale and process when complete
                    dispatchHandler.submitBale(baleId, success -> {
                        // The callback ignores success, so the gate reopens 1500 ms later whether
                        // or not the bale was accepted.
                        Log.d(TAG, "Bale processing complete. Re-enabling scanner after delay.");

                        // Reset after a delay
                        mainHandler.postDelayed(() -> {
                            // If the activity is finishing or destroyed by then, the flag is left
                            // set. If it was paused first, onPause drops this post and onResume
                            // clears the flag instead.
                            if (!isFinishing() && !isDestroyed()) {
                                isProcessingBarcode.set(false);
                                Toast.makeText(context, "Ready for next scan", Toast.LENGTH_SHORT).show();
                            }
                        }, 1500); // 1.5 seconds delay
                    });
                }
            }
        };

        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
        IntentFilter filter = new IntentFilter("scanner_etBroadcast");
        registerReceiver(scanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Single-scan settings are applied again before every start. Only enableScanner and
     * resetScanner call this.
     */
    private void startScan() {
        if (mBarcodeUtility != null) {
            try {
                // Ensure we're in single-scan mode
                mBarcodeUtility.enableContinuousScan(this, false);
                mBarcodeUtility.setReleaseScan(this, true);
                mBarcodeUtility.startScan(this, BarcodeUtility.ModuleType.AUTOMATIC_ADAPTATION);
                Log.d(TAG, "Scanner started in single-scan mode");
            } catch (Exception e) {
                Log.e(TAG, "Error starting scan: " + e.getMessage(), e);
                Toast.makeText(this, "Error starting scanner", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Stop barcode scan
    private void stopScan() {
        // Exceptions are printed and swallowed. This runs from the receiver, onPause,
        // closeBarcodeScanner and resetScanner.
        if (mBarcodeUtility != null) {
            try {
                mBarcodeUtility.stopScan(this, BarcodeUtility.ModuleType.AUTOMATIC_ADAPTATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Close barcode scanner
    private void closeBarcodeScanner() {
        // stopScan runs before close so that an active scan is ended first.
        if (mBarcodeUtility != null) {
            try {
                stopScan();
                mBarcodeUtility.close(this, BarcodeUtility.ModuleType.AUTOMATIC_ADAPTATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // Clears the flag and any pending resets so a barcode that was in flight when the screen
        // paused cannot block scanning. The receiver is registered again here, paired with the
        // unregister in onPause.
        super.onResume();
        // Reset processing flag
        isProcessingBarcode.set(false);
        mainHandler.removeCallbacksAndMessages(null);

        // Re-register receiver if needed
        if (scanReceiver != null) {
            IntentFilter filter = new IntentFilter("scanner_etBroadcast");
            registerReceiver(scanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        // Configure scanner settings
        if (mBarcodeUtility != null) {
            try {
                mBarcodeUtility.enableContinuousScan(this, false);
                mBarcodeUtility.setReleaseScan(this, true);
                Log.d(TAG, "Scanner configured in single-scan mode on resume");
            } catch (Exception e) {
                Log.e(TAG, "Error configuring scanner: " + e.getMessage(), e);
            }
        }
    }

    @Override
    protected void onPause() {
        // Removing pending posts cancels any scheduled flag reset; onResume clears the flag
        // instead.
        super.onPause();
        // Clear any pending messages
        mainHandler.removeCallbacksAndMessages(null);
        // Stop scanning when activity is paused
        stopScan();
        // Unregister receiver to avoid leaks
        if (scanReceiver != null) {
            try {
                unregisterReceiver(scanReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is usually already unregistered by onPause, so the try/catch absorbs the
        // exception thrown when it is no longer registered.
        super.onDestroy();
        // Clear any pending messages
        mainHandler.removeCallbacksAndMessages(null);
        closeBarcodeScanner();
        if (scanReceiver != null) {
            try {
                unregisterReceiver(scanReceiver);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up button's result comes from the handler.
        if (item.getItemId() == android.R.id.home) {
            return dispatchHandler.handleBackButton();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null if called before initializeManagers has built the handler.
     */
    public String getCurrentSessionGuid() {
        if (dispatchHandler != null) {
            return dispatchHandler.getCurrentSessionGuid();
        }
        return null;
    }

    // Manually enable the scanner if no barcode is being processed
    public void enableScanner() {
        // Starts a scan only when no barcode holds the flag; otherwise it only shows a toast.
        if (!isProcessingBarcode.get()) {
            startScan();
            Toast.makeText(this, "Scanner enabled. Press hardware button to scan.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Please wait, still processing previous barcode", Toast.LENGTH_SHORT).show();
        }
    }

    // Manually reset the scanner if stuck
    public void resetScanner() {
        // Clears the flag and pending resets first, then stops and restarts the scanner.
        isProcessingBarcode.set(false);
        mainHandler.removeCallbacksAndMessages(null);
        stopScan();
        startScan();
        Toast.makeText(this, "Scanner reset. Press hardware button to scan.", Toast.LENGTH_SHORT).show();
    }
}
