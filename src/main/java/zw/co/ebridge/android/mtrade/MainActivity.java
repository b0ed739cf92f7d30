/*
 * Home screen after login: shows the signed-in user's name, wires each menu tile to its screen,
 * and keeps a red/green server reachability light. On creation it reloads the COLLECT, RE_OFFER
 * and GRADING_SHADE session configurations read from SessionConstants, which the three receive
 * tiles later look up through launchSessionActivity. It also starts a chained permission flow:
 * CHANGE_NETWORK_STATE first, then the system Write Settings screen only after that permission is
 * held. Every resume probes the API server with a plain TCP socket on a background thread and
 * updates the light on the UI thread.
 */
package zw.co.ebridge.android.mtrade;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.ui.DirectDispatchScanBalesActivity;
import zw.co.ebridge.android.mtrade.ui.DispatchSessionScanActivity;
import zw.co.ebridge.android.mtrade.ui.LoginActivity;
import zw.co.ebridge.android.mtrade.ui.ScanBalesActivity;
import zw.co.ebridge.android.mtrade.ui.ScanWarehouseActivity;
import zw.co.ebridge.android.mtrade.ui.SettingsActivity;
import zw.co.ebridge.android.mtrade.ui.ViewDispatchSessionsActivity;
import zw.co.ebridge.android.mtrade.util.SessionConfigManager;
import zw.co.ebridge.android.mtrade.util.SessionConstants;
import zw.co.ebridge.android.mtrade.util.SessionManager;
import zw.co.ebridge.android.mtrade.util.Utils;
import zw.co.ebridge.android.mtrade.viewmodel.AuthViewModel;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private static final int REQUEST_NETWORK_PERMISSION = 1001;
    private static final int WRITE_SETTINGS_REQUEST_CODE = 1002;
    /**
     * Its result is reported only as a success or cancel toast in onActivityResult.
     */
    private static final int REQUEST_SCAN_BARCODE = 1003;

    private TextView tvUserName;
    private Button testScanButton;
    /**
     * Source of the full name shown in tvUserName when the activity is created.
     */
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);

        tvUserName = findViewById(R.id.tv_user_name);
        tvUserName.setText(sessionManager.getUserFullName());

        // Listeners are attached before the configs load. The receive tiles read SessionConstants
        // at click time, so a tap before loading finishes uses whatever configs are held at that
        // moment.
        setupClickListeners();

        // Give the receive shortcuts the server's active sessions
        loadSessionConfigs();
        
        // Request permissions for network and system settings
        requestPermissions();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == REQUEST_SCAN_BARCODE) {
            // RESULT_OK also needs non-null data. An OK result without data, or any other code,
            // shows no toast.
            if (resultCode == RESULT_OK && data != null) {
                Toast.makeText(this, "Scan successful", Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Scan canceled", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == WRITE_SETTINGS_REQUEST_CODE) {
            // The outcome is read from Settings.System.canWrite, whatever resultCode the settings
            // screen returned.
            if (Settings.System.canWrite(this)) {
                Toast.makeText(this, "Write Settings permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Write Settings permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void requestPermissions() {
        // When the permission is missing, the chain continues in onRequestPermissionsResult;
        // otherwise it goes straight on to the Write Settings step.
        if (checkSelfPermission(Manifest.permission.CHANGE_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CHANGE_NETWORK_STATE}, REQUEST_NETWORK_PERMISSION);
        } else {
            requestWriteSettingsPermission();
        }
    }

    public void requestWriteSettingsPermission() {
        if (!Settings.System.canWrite(this)) {
            Toast.makeText(this, "Please grant Write Settings permission", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: URI opens the Write Settings page for this app rather than the general
            // list.
            intent.setData(Uri.parse("package:" + getPackageName()));
            // The answer comes back through onActivityResult under WRITE_SETTINGS_REQUEST_CODE.
            startActivityForResult(intent, WRITE_SETTINGS_REQUEST_CODE);
        } else {
            // Both permissions are already granted
            Toast.makeText(this, "All permissions granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_NETWORK_PERMISSION) {
            // An empty grantResults array is treated as a denial, so the chain stops here and
            // Write Settings is never requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // CHANGE_NETWORK_STATE permission granted, now request WRITE_SETTINGS
                requestWriteSettingsPermission();
            } else {
                Toast.makeText(this, "Network state permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupClickListeners() {
        // Receive into Warehouse
        findViewById(R.id.scanIntoWarehouseLayout).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, ScanWarehouseActivity.class)));

        // View Dispatch Sessions
        findViewById(R.id.viewSessionsLayout).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, ViewDispatchSessionsActivity.class)));

        // Scan Bales
        findViewById(R.id.scanBalesLayout).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, ScanBalesActivity.class)));

        // Close Dispatch (Placeholder action)
        findViewById(R.id.closeDispatchLayout).setOnClickListener(v -> {
            Utils.showToast(this, "Close Dispatch functionality not implemented");
        });

        // Receive into Collect
        findViewById(R.id.receive_into_collect).setOnClickListener(v -> {
            // The first argument selects the config from SessionConstants; the second is only
            // logged and passed on as the "source" extra.
            launchSessionActivity("COLLECT", "receive_into_collect");
        });

        // Receive into Re-Offer
        findViewById(R.id.receive_into_re_offer).setOnClickListener(v -> {
            launchSessionActivity("RE_OFFER", "receive_into_re_offer");
        });

        // Receive into Grading Shade
        findViewById(R.id.receive_into_grading_shade).setOnClickListener(v -> {
            launchSessionActivity("GRADING_SHADE", "receive_into_grading_shade");
        });

        // Direct satellite dispatches
        findViewById(R.id.direct_satellite_dispatches).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, DirectDispatchScanBalesActivity.class)));


        findViewById(R.id.action_settings).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, SettingsActivity.class)));

        // Logout Button (with a confirmation dialog)
        findViewById(R.id.logoutButton).setOnClickListener(v ->
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            // Log out through the AuthViewModel
                            AuthViewModel authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
                            // Inside this lambda, this is the activity, so the AuthViewModel is
                            // scoped to MainActivity.
                            authViewModel.logout();
                            
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on
                            // the login screen cannot return to this logged-in screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        })
                        .setNegativeButton("No", null)
                        .show()
        );
    }

    /**
     * Launch a session scan activity with the correct session configuration
     * 
     * @param sessionType The session type to use (COLLECT, RE_OFFER, GRADING_SHADE)
     * @param source The source of the action for logging purposes
     */
    private void launchSessionActivity(String sessionType, String source) {
        // Get the session configuration for the specified type
        SessionConstants.SessionConfig config = SessionConstants.getSessionConfig(sessionType);
        
        // With no config for the type, the user gets a toast and no screen is opened.
        if (config == null) {
            Log.e(TAG, "Session configuration not found for " + sessionType);
            Utils.showToast(this, "Session configuration not found for " + sessionType);
            return;
        }
        
        // Log extensive information about the session config
        Log.d(TAG, "Using session config for " + sessionType + ":");
        Log.d(TAG, "  - GUID: " + config.getSessionGuid());
        Log.d(TAG, "  - Status: " + config.getStatus());
        Log.d(TAG, "  - Buyer Code: " + config.getBuyerCode());
        Log.d(TAG, "  - Source: " + source);
        
        // Warn when the default session GUID is in use
        if (config.getSessionGuid().startsWith("00000000")) {
            // The prefix check only warns: the scan screen is still launched below with that GUID.
            Log.w(TAG, "WARNING: Using default session GUID.");
            Utils.showToast(this, "Warning: Using default session. Try refreshing.");
        }
        
        // Create an intent with the session details
        Intent intent = new Intent(this, DispatchSessionScanActivity.class);
        // The extras use plain string keys, so the receiving activity must read the same names.
        intent.putExtra("session_guid", config.getSessionGuid());
        intent.putExtra("session_number", config.getSessionGuid());
        intent.putExtra("session_status", config.getStatus());
        intent.putExtra("buyer_code", config.getBuyerCode());
        intent.putExtra("source", source);
        startActivity(intent);
    }

    // Load the active session configurations
    private void loadSessionConfigs() {
        // Configs are logged before the load and again in the callback, so both states appear in
        // the log.
        Log.d(TAG, "Starting to load session configurations");
        
        // First just log what we currently have
        logCurrentSessionConfigs();
        
        SessionConfigManager configManager = new SessionConfigManager(this);
        // The callback gets only a success flag. On failure the toast tells the user defaults are
        // in use, and the post-load log shows what is actually held.
        configManager.loadActiveSessionConfigs(success -> {
            if (success) {
                Log.d(TAG, "Session configurations updated successfully");
                Utils.showToast(this, "Session configurations updated");
            } else {
                Log.w(TAG, "Failed to load session configurations, using defaults");
                Utils.showToast(this, "Using default session configurations");
            }
            
            // Log the session configs after loading to verify changes
            logCurrentSessionConfigs();
        });
    }
    
    // Log current session configs for debugging
    private void logCurrentSessionConfigs() {
        Log.d(TAG, "Current session configurations:");
        
        // Each of the three types is logged the same way, with "Not configured" when
        // getSessionConfig returns null.
        SessionConstants.SessionConfig collectConfig = SessionConstants.getSessionConfig("COLLECT");
        Log.d(TAG, collectConfig != null 
              ? "COLLECT: GUID=" + collectConfig.getSessionGuid() + ", Status=" + collectConfig.getStatus() + ", BuyerCode=" + collectConfig.getBuyerCode()
              : "COLLECT: Not configured");
              
        SessionConstants.SessionConfig reOfferConfig = SessionConstants.getSessionConfig("RE_OFFER");
        Log.d(TAG, reOfferConfig != null 
              ? "RE_OFFER: GUID=" + reOfferConfig.getSessionGuid() + ", Status=" + reOfferConfig.getStatus() + ", BuyerCode=" + reOfferConfig.getBuyerCode()
              : "RE_OFFER: Not configured");
              
        SessionConstants.SessionConfig gradingConfig = SessionConstants.getSessionConfig("GRADING_SHADE");
        Log.d(TAG, gradingConfig != null 
              ? "GRADING_SHADE: GUID=" + gradingConfig.getSessionGuid() + ", Status=" + gradingConfig.getStatus() + ", BuyerCode=" + gradingConfig.getBuyerCode()
              : "GRADING_SHADE: Not configured");
    }

    private void checkNetworkConnectivity() {
        final ImageView redLight = findViewById(R.id.red_traffic_light);
        final ImageView greenLight = findViewById(R.id.green_traffic_light);

        // The lights are reset to red, with green off, before probing, so a green light from an
        // earlier check is not shown while this one runs.
        redLight.setImageResource(R.drawable.ic_traffic_light_red);
        greenLight.setImageResource(R.drawable.ic_traffic_light_green_off);

        // The socket connect blocks for up to five seconds and Android forbids network I/O on the
        // main thread, so the probe runs on its own thread.
        new Thread(() -> {
            // Get server host and port from the API base URL
            String serverUrl = ApiClient.getBaseUrl();
            String hostname = serverUrl.replace("https://", "").replace("http://", "").split("/")[0];
            
            // Default to port 8080, but try to extract from URL if available
            int port = 8080;
            // A host:port pair is split here, so "host:9090" gives host and 9090. Without a colon,
            // the port stays 8080.
            if (hostname.contains(":")) {
                String[] parts = hostname.split(":");
                hostname = parts[0];
                try {
                    // An unparsable port such as "host:abc" keeps 8080 and still probes the host.
                    port = Integer.parseInt(parts[1]);
                } catch (NumberFormatException e) {
                    // Use default port
                }
            }
            
            boolean serverReachable;
            
            try {
                // Create a socket and set a timeout for the connection attempt
                Socket socket = new Socket();
                // An unresolved host, a refused connection or a timeout after 5000 ms each throws
                // IOException, which marks the server unreachable.
                socket.connect(new InetSocketAddress(hostname, port), 5000); // 5-second timeout
                serverReachable = socket.isConnected();
                socket.close();
            } catch (IOException e) {
                serverReachable = false;
            }

            final boolean isServerReachable = serverReachable;
            // View and toast updates go back to the UI thread, because the probe thread cannot
            // touch views.
            runOnUiThread(() -> {
                if (isServerReachable) {
                    redLight.setImageResource(R.drawable.ic_traffic_light_red_off);
                    greenLight.setImageResource(R.drawable.ic_traffic_light_green);
                    Toast.makeText(MainActivity.this, "Connected to server", Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the lights are left as reset before the probe: red on, green off.
                    Toast.makeText(MainActivity.this, "Server unreachable", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from any
        // screen rechecks the server.
        checkNetworkConnectivity();
    }
}
