package zw.co.ebridge.android.mtrade.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.ErrorBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.ScannedBalesAdapter;
import zw.co.ebridge.android.mtrade.adapter.SubmittedBalesAdapter;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;
import zw.co.ebridge.android.mtrade.viewmodel.DispatchViewModel;

/**
 * Drives one dispatch screen. It reads the session from the launching intent, loads its details
 * and bales, submits barcodes one at a time, and routes results to tabs. The tab indexes are
 * fixed: 0 is SCAN, 1 is ERROR and 2 is the submitted tab.
 */
public class DispatchSessionHandler {
    private static final String TAG = "DispatchSessionHandler";
    
    private final Activity activity;
    private final DispatchViewModel viewModel;
    private final TextView sessionInfoView;
    private final ProgressBar progressBar;
    private final ScannedBalesAdapter scannedBalesAdapter;
    private final SubmittedBalesAdapter submittedBalesAdapter;
    private final ErrorBalesAdapter errorBalesAdapter;
    private final TabsManager tabsManager;
    private final String source;
    
    private DispatchSessionDTO currentSession;
    private List<String> scannedBales = new ArrayList<>();
    
    // Callback interface to notify when processing is complete
    public interface BarcodeActivationCallback {
        /**
         * Called with true after a successful submission and false after a failed one.
         */
        void onBaleProcessed(boolean success);
    }

    public DispatchSessionHandler(
            Activity activity,
            DispatchViewModel viewModel,
            TextView sessionInfoView,
            ProgressBar progressBar,
            ScannedBalesAdapter scannedBalesAdapter,
            SubmittedBalesAdapter submittedBalesAdapter,
            ErrorBalesAdapter errorBalesAdapter,
            TabsManager tabsManager,
            String source) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.sessionInfoView = sessionInfoView;
        this.progressBar = progressBar;
        this.scannedBalesAdapter = scannedBalesAdapter;
        this.submittedBalesAdapter = submittedBalesAdapter;
        this.errorBalesAdapter = errorBalesAdapter;
        this.tabsManager = tabsManager;
        this.source = source;
    }

    /**
     * Process session data from intent
     */
    public void processSessionData(Intent intent) {
        // Defensive check for null intent
        if (intent == null) {
            // Without an intent there is no session to show, so the screen closes at once.
            Log.e(TAG, "Intent is null in processSessionData");
            Toast.makeText(activity, "Invalid session data: null intent", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        
        Log.d(TAG, "Processing session data from intent. Source: " + source);
        
        // Check for session guid in intent
        if (intent.hasExtra("session_guid")) {
            String sessionId = intent.getStringExtra("session_guid");
            Log.d(TAG, "Found session_guid in intent: " + sessionId);
            
            // Validate session ID
            if (sessionId == null || sessionId.isEmpty()) {
                Log.e(TAG, "Session GUID is null or empty");
                showNoActiveSessionError();
                return;
            }
            
            try {
                Log.d(TAG, "Initializing session with GUID: " + sessionId);
                initializeSession(sessionId, intent);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Invalid session ID format: " + sessionId, e);
                Toast.makeText(activity, "Invalid session ID format", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else {
            Log.e(TAG, "No session_guid found in intent");
            showNoActiveSessionError();
        }
    }
    
    private void showNoActiveSessionError() {
        Log.e(TAG, "No active dispatch session");
        Toast.makeText(activity, "No active dispatch session", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    private void initializeSession(String sessionId, Intent intent) {
        Log.d(TAG, "Initializing session: " + sessionId);
        
        // Get session data from intent
        String sessionNumber = intent.getStringExtra("session_number");
        String status = intent.getStringExtra("session_status");
        String buyerName = intent.getStringExtra("buyer_code");
        
        Log.d(TAG, "Session details from intent:");
        Log.d(TAG, "  - session_number: " + sessionNumber);
        Log.d(TAG, "  - session_status: " + status);
        Log.d(TAG, "  - buyer_code: " + buyerName);
        Log.d(TAG, "  - source: " + source);
        
        // Create session object with basic data from intent
        if (currentSession == null) {
            Log.d(TAG, "Creating new session object");
            currentSession = new DispatchSessionDTO();
            currentSession.setGuid(sessionId);
            
            // Set additional details if available
            if (sessionNumber != null) {
                currentSession.setGuid(sessionNumber);
            }
            
            if (status != null) {
                currentSession.setStatus(status);
            }
        } else {
            Log.d(TAG, "Using existing session object: " + currentSession.getGuid());
        }
        
        // Now fetch complete session data using the ID
        loadSubmittedBales(sessionId);
        loadSessionDetails(sessionId);
        
        // Also load all active sessions to check for errors
        loadActiveSessions();
        
        // Update UI with available info
        updateSessionInfo();
    }

    private void loadSessionDetails(String sessionId) {
        // Only the details load shows the progress bar. loadActiveSessions runs without it.
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getSessionById(sessionId).enqueue(new Callback<ApiResponse<DispatchSessionDTO>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<DispatchSessionDTO>> call, 
                                 @NonNull Response<ApiResponse<DispatchSessionDTO>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The server copy replaces the intent-built object entirely. Later reads of
                    // the GUID and status come from this data.
                    currentSession = response.body().getData();
                    updateSessionInfo();
                    
                    // Process any error bales from the loaded session
                    processErrorBalesFromSession(currentSession);
                } else {
                    Toast.makeText(activity, "Failed to load session details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<DispatchSessionDTO>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    // Load all active sessions and check the current one for error bales
    public void loadActiveSessions() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getActiveSessions().enqueue(new Callback<ApiResponse<List<DispatchSessionDTO>>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<List<DispatchSessionDTO>>> call, 
                                 @NonNull Response<ApiResponse<List<DispatchSessionDTO>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<DispatchSessionDTO> sessions = response.body().getData();
                    if (!sessions.isEmpty()) {
                        // Get the current session from the list that matches our session ID
                        for (DispatchSessionDTO session : sessions) {
                            // Both loads are asynchronous, so the match uses whichever session is
                            // current when this response arrives: either the one built from the
                            // intent or the one from loadSessionDetails.
                            if (currentSession != null && 
                                currentSession.getGuid() != null && 
                                currentSession.getGuid().equals(session.getGuid())) {
                                
                                // Check for scanned bales with error status
                                processErrorBalesFromSession(session);
                                break;
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "Failed to load active sessions");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<List<DispatchSessionDTO>>> call, @NonNull Throwable t) {
                Log.e(TAG, "Network error loading active sessions: " + t.getMessage());
            }
        });
    }

    /**
     * Process scanned bales for error status from a list
     */
    private void processErrorBalesFromSession(List<SatelliteBaleDTO> scannedBales) {
        if (scannedBales == null || scannedBales.isEmpty()) {
            Log.d(TAG, "No scanned bales found in session");
            return;
        }
        
        List<SatelliteBaleDTO> errorBales = new ArrayList<>();
        
        // Check each scanned bale for error status
        for (SatelliteBaleDTO bale : scannedBales) {
            // Skip if not an error status
            if (bale.getStatus() == null || bale.getStatus().equals("SCANNED") ||
                bale.getStatus().equals("RECEIVED_INTO_GRADE_SHARED")) {
                continue;
            }
            
            // Get narrative from API response
            String narrative = bale.getNarrative();
            
            // Use default messages only if narrative is unavailable
            if (narrative == null || narrative.isEmpty()) {
                // The server narrative wins when it is non-empty. With an empty narrative,
                // BUYER_INVALID maps to "Invalid buyer for this bale", SOLD_BALE_NOT_FOUND to
                // "Bale sell info not found", and any other status shows as its own text.
                if (bale.getStatus().equals("BUYER_INVALID")) {
                    narrative = "Invalid buyer for this bale";
                } else if (bale.getStatus().equals("SOLD_BALE_NOT_FOUND")) {
                    narrative = "Bale sell info not found";
                } else {
                    narrative = bale.getStatus();
                }
            }
            
            // Create simplified error bale object with only necessary fields
            SatelliteBaleDTO errorBale = SatelliteBaleDTO.builder()
                .barcode(bale.getBarcode())
                .ticketNo(bale.getTicketNo())
                .narrative(narrative)
                .build();
            
            errorBales.add(errorBale);
            
            Log.d(TAG, "Found error bale: " + bale.getBarcode() + " - " + narrative);
        }
        
        // Add error bales to the viewModel
        if (!errorBales.isEmpty() && currentSession != null) {
            // Log each error bale to the view model
            for (SatelliteBaleDTO errorBale : errorBales) {
                viewModel.logErrorBale(currentSession.getGuid(), errorBale.getBarcode(), errorBale.getNarrative());
            }
            
            Log.d(TAG, "Added " + errorBales.size() + " error bales to ViewModel");
            
            // Switch to error tab if there are errors
            if (tabsManager != null && errorBales.size() > 0) {
                // Use a handler to ensure this happens after UI initialization
                new Handler().postDelayed(() -> {
                    tabsManager.navigateToTab(1);
                }, 200);
            }
        }
    }
    
    /**
     * Process a full session for error bales
     */
    private void processErrorBalesFromSession(DispatchSessionDTO session) {
        if (session == null) {
            return;
        }
        
        List<SatelliteBaleDTO> scannedBales = session.getSatelliteBales();
        if (scannedBales == null || scannedBales.isEmpty()) {
            Log.d(TAG, "No scanned bales found in session");
            return;
        }
        
        List<SatelliteBaleDTO> errorBales = new ArrayList<>();
        
        // Check each scanned bale for error status
        for (SatelliteBaleDTO bale : scannedBales) {
            // Check if bale has any error status or message
            if (bale.getStatus() == null || bale.getStatus().equals("SCANNED") ||
                bale.getStatus().equals("RECEIVED_INTO_GRADE_SHARED")) {
                continue;
            }
            
            // Get narrative from API response
            String narrative = bale.getNarrative();
            
            // Use default messages only if narrative is unavailable
            if (narrative == null || narrative.isEmpty()) {
                // Same fallback as the list overload. For example, status "BUYER_INVALID" with an
                // empty narrative becomes "Invalid buyer for this bale".
                if (bale.getStatus().equals("BUYER_INVALID")) {
                    narrative = "Invalid buyer for this bale";
                } else if (bale.getStatus().equals("SOLD_BALE_NOT_FOUND")) {
                    narrative = "Bale sell info not found";
                } else {
                    narrative = bale.getStatus();
                }
            }
            
            // Create simplified error bale object with only necessary fields
            SatelliteBaleDTO errorBale = SatelliteBaleDTO.builder()
                .barcode(bale.getBarcode())
                .ticketNo(bale.getTicketNo())
                .narrative(narrative)
                .build();
            
            errorBales.add(errorBale);
            
            Log.d(TAG, "Found error bale: " + bale.getBarcode() + " - " + narrative);
        }
        
        // Add error bales to the viewModel
        if (!errorBales.isEmpty() && currentSession != null) {
            // Log each error bale to the view model
            for (SatelliteBaleDTO errorBale : errorBales) {
                viewModel.logErrorBale(currentSession.getGuid(), errorBale.getBarcode(), errorBale.getNarrative());
            }
            
            Log.d(TAG, "Added " + errorBales.size() + " error bales to ViewModel");
            
            // Switch to error tab if there are errors
            if (tabsManager != null && errorBales.size() > 0) {
                // Use a handler to ensure this happens after UI initialization
                new Handler().postDelayed(() -> {
                    tabsManager.navigateToTab(1);
                }, 200);
            }
        }
    }

    private void updateSessionInfo() {
        if (currentSession != null) {
            String buyerInitials = " - ";
            String driverInitials = " - ";
            
            if (currentSession.getSatellitePoint() != null && 
                currentSession.getSatellitePoint().getBuyer() != null) {
                buyerInitials = currentSession.getSatellitePoint().getBuyer().getCode();
            }
            
            if (currentSession.getTruckDriver() != null && 
                currentSession.getTruckDriver().getTruck() != null) {
                driverInitials = currentSession.getTruckDriver().getTruck().getHorseNumber();
            }
            
            String sessionDesc = buyerInitials + " -> " + driverInitials;
            sessionInfoView.setText(sessionDesc);
        }
    }
    
    private void updateScannedBalesCount(int count) {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            TabLayout.Tab scanTab = tabLayout.getTabAt(0);
            if (scanTab != null) {
                // For a count of 3 the first tab reads "SCAN (3)".
                scanTab.setText("SCAN (" + count + ")");
            }
        }
    }

    private void loadSubmittedBales(String sessionGuid) {
        // The activity must be a LifecycleOwner or this cast throws. Each call adds another
        // observer, which is removed when the activity is destroyed.
        viewModel.getSubmittedBales(sessionGuid).observe((LifecycleOwner) activity, bales -> {
            if (bales != null) {
                Log.d(TAG, "Received bales for adapter: " + bales.size());
                submittedBalesAdapter.updateBales(bales);
                // The error adapter receives the same full list as the submitted adapter.
                errorBalesAdapter.updateBales(bales);
            
            // Also update global adapter if it differs from this one
            AdaptersManager adaptersManager = new AdaptersManager();
                SubmittedBalesAdapter globalAdapter = adaptersManager.getSubmittedBalesAdapter();
                // This is a reference comparison. It skips the push when the global adapter is the
                // same instance already updated above.
                if (globalAdapter != null && globalAdapter != submittedBalesAdapter) {
                    Log.d(TAG, "Also updating global adapter");
                    globalAdapter.updateBales(bales);
                }
            }
        });
    }
    
    /**
     * A dedicated method to manually fetch submitted bales using a fresh API client
     */
    public void loadSubmittedBalesWithFreshClient(String sessionGuid) {
        progressBar.setVisibility(View.VISIBLE);
        
        // execute() blocks, so it has to run off the main thread. All adapter and view changes are
        // posted back through runOnUiThread.
        new Thread(() -> {
            try {
                // Get a fresh API client
                ApiClient.resetClient();
                ApiService freshApiService = ApiClient.getApiService(activity);
                
                // Make a synchronous call to get the submitted bales
                Call<ApiResponse<List<SatelliteBaleDTO>>> call = freshApiService.getSubmittedBales(sessionGuid);
                Response<ApiResponse<List<SatelliteBaleDTO>>> response = call.execute();
                
                // Update UI on the main thread
                activity.runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    
                    if (response.isSuccessful()) {
                        // This runs on the UI thread, so the adapter is only changed from the main
                        // thread.
                        submittedBalesAdapter.updateBales(response.body().getData());
                    } else {
                        Log.e(TAG, "Failed to load submitted bales");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error fetching submitted bales", e);
                
                // Update UI on the main thread
                activity.runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Utils.showToast(activity, "Could not load submitted bales");
                });
            }
        }).start();
    }
    
    /**
     * This is a no-op until a session exists. It may be called from any thread, because the
     * adapter change and tab switch are posted to the UI thread. Each call switches to tab 1.
     */
    public void logErrorBale(String barcode, String errorMessage) {
        if (currentSession == null) {
            return;
        }
        
        Log.d(TAG, "Logging error bale: " + barcode + " - " + errorMessage);
        
        // Store in ViewModel for persistence
        viewModel.logErrorBale(currentSession.getGuid(), barcode, errorMessage);
        
        // Also directly update UI if error adapter is available
        if (errorBalesAdapter != null) {
            // Create a bale object just with the essential fields for UI display
            SatelliteBaleDTO errorBale = SatelliteBaleDTO.builder()
                .barcode(barcode)
                .narrative(errorMessage)
                .status("ERROR")
                .build();
            
            // Add to adapter directly on UI thread
            activity.runOnUiThread(() -> {
                // Runs immediately when the caller is already on the UI thread, as the submitBale
                // handler is.
                errorBalesAdapter.addErrorBale(errorBale);
                
                // Navigate to error tab
                tabsManager.navigateToTab(1);
                
                // Refresh UI elements
                tabsManager.refreshErrorTab();
            });
        }
    }


    // Handle back button press - determine if a confirmation is needed
    public boolean handleBackButton() {
        // Check if there are any scanned bales that haven't been submitted yet
        if (scannedBalesAdapter.getItemCount() > 0) {
            // Show confirmation dialog
            showDiscardConfirmationDialog();
            return true; // Handled, don't execute default back action
        }
        
        // No scanned bales, proceed with normal back action
        activity.finish();
        return true;
    }
    
    private void showDiscardConfirmationDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Unsaved Bales")
                .setMessage("You have scanned bales that haven't been submitted. Do you want to discard them?")
                .setPositiveButton("Discard", (dialog, which) -> {
                    // Clear scanned bales
                    if (currentSession != null) {
                        // Clearing needs a session GUID. The activity finishes either way, and
                        // Cancel only dismisses the dialog.
                        viewModel.clearScannedBales(currentSession.getGuid());
                    }
                    activity.finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Method to submit bales with separate API call
     */
    public void submitBale(String barcode, BarcodeActivationCallback callback) {
        // Without a session nothing is sent, the progress bar is not shown and the callback is not
        // called.
        if (currentSession == null) {
            Toast.makeText(activity, "No active dispatch session", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create a single-item list for submission
        List<String> baleToSubmit = new ArrayList<>();
        baleToSubmit.add(barcode);
        
        // Show processing indicator
        progressBar.setVisibility(View.VISIBLE);
        
        // Create a handler for the main thread
        Handler handler = new Handler(activity.getMainLooper());
        
        // Set a timeout to handle potential hanging requests
        Runnable timeoutRunnable = () -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                Utils.showToast(activity, "Submission is taking longer than expected. Please wait...");
            }
        };
        
        // Schedule the timeout check to run in 5 seconds
        handler.postDelayed(timeoutRunnable, 5000);
        
        // Execute in background thread to avoid blocking UI
        new Thread(() -> {
            try {
                ApiClient.resetClient();
                ApiService freshApiService = ApiClient.getApiService(activity);
                // currentSession is read here on the worker thread, when the thread runs rather
                // than when submitBale was called. If loadSessionDetails replaces the session
                // after the null check above, the GUID of the replacement is the one submitted to.
                Call<ApiResponse<SatelliteBaleDTO>> call = freshApiService.submitBales(currentSession.getGuid(), baleToSubmit);
                Response<ApiResponse<SatelliteBaleDTO>> response = call.execute();
                
                // Remove the timeout handler since we got a response
                handler.removeCallbacks(timeoutRunnable);
                
                // Process the response immediately
                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    
                    // Success needs an HTTP 2xx status, a body, and isSuccess() true on that body.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        // Get the bale object from the response
                        SatelliteBaleDTO submittedBale = response.body().getData();
                        
                        // Show success message with the actual status
                        Utils.showToast(activity, "Bale " + barcode + " : "
                                + (submittedBale != null ? submittedBale.getStatus() : response.body().getMessage()));

                        // Add to submitted list - this shows it's been processed
                        List<SatelliteBaleDTO> submittedBales = submittedBalesAdapter.getBales();
                        if (submittedBales == null) {
                            submittedBales = new ArrayList<>();
                        } else {
                            // Create a new list to avoid reference issues
                            submittedBales = new ArrayList<>(submittedBales);
                        }
                        
                        // Add to the beginning of the list
                        submittedBales.add(0, submittedBale);
                        Log.d(TAG, "Adding bale to adapter: " + barcode + ", adapter size before: " + submittedBalesAdapter.getItemCount());
                        submittedBalesAdapter.updateBales(submittedBales);
                        
                        // Run on UI thread
                        activity.runOnUiThread(() -> {
                            // Force the adapter to refresh its view
                            submittedBalesAdapter.notifyDataSetChanged();
                            Log.d(TAG, "Updated adapter with bale: " + barcode + ", new size: " + submittedBalesAdapter.getItemCount());
                            
                            // Check bale status to determine which tab to navigate to
                            if (submittedBale != null) {
                                // Only SCANNED and RECEIVED_INTO_GRADE_SHARED count as success and
                                // go to tab 2. Any other status, including null, goes to the error
                                // adapter and tab 1.
                                if ("SCANNED".equals(submittedBale.getStatus()) ||
                                    "RECEIVED_INTO_GRADE_SHARED".equals(submittedBale.getStatus())) {
                                    // No error, navigate to submitted tab
                                    Log.d(TAG, "Navigating to SUBMITTED tab for bale: " + barcode);
                                    tabsManager.navigateToTab(2);
                                } else {
                                    // Error status - add to error tab
                                    Log.d(TAG, "Adding to ERROR tab for bale: " + barcode + " with status: " + submittedBale.getStatus());
                                    
                                    // IMPORTANT: Add directly to the error adapter immediately
                                    if (errorBalesAdapter != null) {
                                        errorBalesAdapter.addErrorBale(submittedBale);
                                        Log.d(TAG, "Added error bale directly to adapter: " + barcode);
                                    }
                                    
                                    // Navigate to error tab for any error status
                                    tabsManager.navigateToTab(1);
                                    
                                    // Force a refresh of the error tab UI
                                    tabsManager.refreshErrorTab();
                                }
                            }
                            
                            // Update tab counts
                            tabsManager.refreshAllTabs();
                    });
                    
                    // Notify the callback with success
                    if (callback != null) {
                        // The handler is bound to the main looper, so this block runs on the UI
                        // thread. Activity.runOnUiThread therefore runs its body at once, before
                        // this line. By the time the callback is told about the success, the tabs
                        // and adapters are already updated.
                        callback.onBaleProcessed(true);
                    }
                } else {
                    // Handle non-successful response
                    String errorMsg = "Failed to submit bale";
                    // For a non-2xx response Retrofit leaves body() null, so a server message is
                    // only appended when HTTP succeeded but isSuccess() was false. Otherwise the
                    // text stays "Failed to submit bale".
                    if (response.body() != null && response.body().getMessage() != null) {
                        errorMsg += ": " + response.body().getMessage();
                    }
                    
                    Log.e(TAG, "API Error: " + errorMsg);
                    logErrorBale(barcode, errorMsg);
                    Utils.showToast(activity, errorMsg);
                    
                    // Notify callback with failure
                    if (callback != null) {
                        callback.onBaleProcessed(false);
                    }
                }
            });
            } catch (Exception e) {
                // Remove timeout handler if exception occurs
                handler.removeCallbacks(timeoutRunnable);
                
                // Get the error message
                String errorMessage = e.getMessage();
                Log.e(TAG, "Error submitting bale", e);
                
                // Update UI on the main thread
                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    
                    // A failure counts as a timeout if it is a SocketTimeoutException, a
                    // ConnectException, or its message contains lowercase "timeout". The message
                    // check is case-sensitive, so "Timeout" alone falls through to the general
                    // branch.
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException ||
                        (errorMessage != null && errorMessage.contains("timeout"))) {
                        Utils.showToast(activity, "Connection timed out. Server may be busy or network issues exist.");
                        
                        // Store in error log for later reference
                        logErrorBale(barcode, "Connection timeout: " + errorMessage);
                    } else {
                        // Handle other errors
                        logErrorBale(barcode, errorMessage);
                        Utils.showToast(activity, "Error: " + errorMessage);
                    }

                    // Notify callback with failure, so the screen takes the next scan
                    if (callback != null) {
                        callback.onBaleProcessed(false);
                    }
                });
            }
        }).start();
    }

    /**
     * Public method to refresh submitted bales and all tabs with the latest data
     */
    public void refreshSubmittedBales() {
        // Both a session and its GUID are needed, because the fetch is keyed by the GUID.
        if (currentSession == null || currentSession.getGuid() == null) {
            return;
        }
        
        // Use the existing loadSubmittedBalesWithFreshClient method
        loadSubmittedBalesWithFreshClient(currentSession.getGuid());
        
        // Also refresh UI
        refreshTabsUI();
    }
    
    /**
     * Refresh the UI of all tabs
     */
    private void refreshTabsUI() {
        if (activity == null) {
            return;
        }
        
        activity.runOnUiThread(() -> {
            Log.d(TAG, "Refreshing tabs UI");
            
            // Refresh the TabsManager
            if (tabsManager != null) {
                tabsManager.refreshAllTabs();
            }
            
            // Update tab counts
            updateTabCounts();
        });
    }
    
    /**
     * Update the ERROR tab title with the error count
     */
    private void updateTabCounts() {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        // The ERROR tab is index 1, so at least two tabs are required.
        if (tabLayout == null || tabLayout.getTabCount() < 2) {
            return;
        }
        
        int errorCount = 0;
        
        // Update the ERROR tab count
        TabLayout.Tab errorTab = tabLayout.getTabAt(1);
        if (errorTab != null) {
            errorTab.setText("ERROR (" + errorCount + ")");
        }
        
        Log.d(TAG, "Updated tab counts - Errors: " + errorCount);
    }

    /**
     * Method to get the current session GUID
     */
    public String getCurrentSessionGuid() {
        // Null until a session has been created from the intent or loaded.
        if (currentSession != null) {
            return currentSession.getGuid();
        }
        return null;
    }

    /**
     * Check if the current session is active
     */
    public boolean isSessionActive() {
        // The comparison ignores case and is false when the status is null or no session is
        // loaded.
        return currentSession != null && "ACTIVE".equalsIgnoreCase(currentSession.getStatus());
    }
}
