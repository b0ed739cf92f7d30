package zw.co.ebridge.android.mtrade.util;

import android.util.Log;

import java.util.List;

import zw.co.ebridge.android.mtrade.adapter.ErrorBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.ScannedBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.SubmittedBalesAdapter;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;

/**
 * Class to manage and maintain adapters
 * for submitted, error and scanned bales
 */
public class AdaptersManager {

    private static final String TAG = "AdaptersManager";

    // Static instances for adapters, shared across activity instances
    private static SubmittedBalesAdapter submittedBalesAdapter;
    private static ErrorBalesAdapter errorBalesAdapter;
    private static ScannedBalesAdapter scannedBalesAdapter;

    /**
     * Get or create the singleton instance of SubmittedBalesAdapter
     */
    public SubmittedBalesAdapter getSubmittedBalesAdapter() {
        // Created lazily on first request. The fields are static, so every AdaptersManager
        // instance returns the same adapter.
        if (submittedBalesAdapter == null) {
            Log.d(TAG, "Creating new SubmittedBalesAdapter instance");
            submittedBalesAdapter = new SubmittedBalesAdapter();
        }
        return submittedBalesAdapter;
    }

    /**
     * Get or create the singleton instance of ErrorBalesAdapter
     */
    public ErrorBalesAdapter getErrorBalesAdapter() {
        if (errorBalesAdapter == null) {
            Log.d(TAG, "Creating new ErrorBalesAdapter instance");
            errorBalesAdapter = new ErrorBalesAdapter();
        }
        return errorBalesAdapter;
    }

    /**
     * Get or create the singleton instance of ScannedBalesAdapter
     */
    public ScannedBalesAdapter getScannedBalesAdapter() {
        if (scannedBalesAdapter == null) {
            Log.d(TAG, "Creating new ScannedBalesAdapter instance");
            scannedBalesAdapter = new ScannedBalesAdapter();
        }
        return scannedBalesAdapter;
    }

    /**
     * Update the submitted bales adapter with new data
     */
    public void updateSubmittedBales(List<SatelliteBaleDTO> data) {
        // Null input is ignored and leaves the adapter's current contents in place. An empty list
        // is passed through.
        if (data == null) {
            Log.d(TAG, "Attempted to update submitted bales with null data");
            return;
        }

        Log.d(TAG, "Updating SubmittedBalesAdapter with " + data.size() + " bales");

        if (submittedBalesAdapter == null) {
            submittedBalesAdapter = new SubmittedBalesAdapter();
        }

        // Count the SCANNED bales in the data for debugging
        int scannedCount = 0;
        // Null entries are skipped. The count is only logged and does not filter what the adapter
        // receives.
        for (SatelliteBaleDTO bale : data) {
            if (bale != null && "SCANNED".equals(bale.getStatus())) {
                scannedCount++;
            }
        }
        Log.d(TAG, "Data includes " + scannedCount + " SCANNED bales");

        submittedBalesAdapter.updateBales(data);
    }

    /**
     * Update the scanned bales adapter with new data
     */
    public void updateScannedBales(List<String> data) {
        if (data == null) {
            Log.d(TAG, "Attempted to update scanned bales with null data");
            return;
        }

        Log.d(TAG, "Updating ScannedBalesAdapter with " + data.size() + " barcodes");

        // Creates the adapter if needed, so an update before any getter call is not lost.
        if (scannedBalesAdapter == null) {
            scannedBalesAdapter = new ScannedBalesAdapter();
        }

        scannedBalesAdapter.updateBales(data);
    }

    /**
     * Reset the submitted and scanned adapters; error bales are kept
     */
    public void resetAdapters() {
        Log.d(TAG, "Resetting all adapters");
        // Only adapters that already exist are cleared; this never creates one.
        if (submittedBalesAdapter != null) {
            submittedBalesAdapter.updateBales(null);
        }

        if (scannedBalesAdapter != null) {
            scannedBalesAdapter.updateBales(null);
        }
    }
}
