/*
 * Shows the active dispatch sessions fetched from the server and lets the operator open one for
 * scanning or start a new one. Each load hides the list and the empty-state text, shows the
 * progress bar, and enqueues an asynchronous Retrofit call. The callbacks then show either the
 * filled list or one explanatory message. The load runs from onCreate and again from onResume, so
 * the list is refreshed whenever the screen returns to the front. Tapping a row builds an Intent
 * carrying the session's identifiers and the buyer code and opens the scan screen.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.DispatchSessionAdapter;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;
import zw.co.ebridge.android.mtrade.util.SessionManager;
import zw.co.ebridge.android.mtrade.util.Utils;

/**
 * Activity for viewing and selecting active dispatch sessions
 */
public class ScanBalesActivity extends AppCompatActivity implements DispatchSessionAdapter.OnSessionClickListener {

    /**
     * Looked up in onCreate; after a load finishes, exactly one of the list, the progress bar and
     * the empty-state text is visible.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvEmptyState;
    private FloatingActionButton fabAddDispatch;
    
    /**
     * Starts with an empty list; its contents are replaced through updateSessions only when a
     * non-empty result arrives.
     */
    private DispatchSessionAdapter adapter;
    /**
     * Built once in onCreate from the shared ApiClient Retrofit instance and reused for every
     * reload.
     */
    private ApiService apiService;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dispatch_sessions);

        // Setup toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Daily Scan Sessions");
        }

        // Initialize views
        recyclerView = findViewById(R.id.recyclerViewSessions);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);
        fabAddDispatch = findViewById(R.id.fabAddDispatch);

        // Initialize managers
        sessionManager = new SessionManager(this);

        // Setup RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the listener is what routes row taps to onSessionClicked.
        adapter = new DispatchSessionAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // Initialize API service
        apiService = ApiClient.getClient().create(ApiService.class);

        // Setup FAB to create new dispatch session
        fabAddDispatch.setOnClickListener(v -> {
            // No result is expected back; any new session shows up through the reload in onResume
            // when this screen is shown again.
            Intent intent = new Intent(ScanBalesActivity.this, CreateDispatchActivity.class);
            startActivity(intent);
        });

        // Load active dispatch sessions
        loadActiveDispatchSessions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first launch and on every return from another screen, so sessions
        // created or changed elsewhere appear here.
        loadActiveDispatchSessions();
    }

    /**
     * Must be called on the main thread because it changes view visibility. Retrofit on Android
     * delivers enqueue callbacks on the main thread, so the callbacks below can touch views
     * directly.
     */
    private void loadActiveDispatchSessions() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvEmptyState.setVisibility(View.GONE);

        apiService.getActiveDispatchSessions().enqueue(new Callback<ApiResponse<List<DispatchSessionDTO>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<DispatchSessionDTO>>> call,
                                   Response<ApiResponse<List<DispatchSessionDTO>>> response) {
                progressBar.setVisibility(View.GONE);

                // A 2xx response with a missing body or missing data is treated the same as an
                // HTTP error status.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<DispatchSessionDTO> sessions = response.body().getData();

                    // The list stays GONE from the start of the load, and the adapter is not
                    // updated, so it keeps the old rows out of sight.
                    if (sessions.isEmpty()) {
                        tvEmptyState.setText("No active dispatch sessions found");
                        tvEmptyState.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.updateSessions(sessions);
                    }
                } else {
                    // The message is shown twice: inline, where it stays on screen, and as a
                    // toast, which is transient.
                    tvEmptyState.setText("Failed to load active sessions");
                    tvEmptyState.setVisibility(View.VISIBLE);
                    Utils.showToast(ScanBalesActivity.this, "Failed to load active sessions");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<DispatchSessionDTO>>> call, Throwable t) {
                // Reached when no HTTP response was obtained, for example because there is no
                // connection or the request timed out.
                progressBar.setVisibility(View.GONE);
                tvEmptyState.setText("Network error");
                tvEmptyState.setVisibility(View.VISIBLE);
                Utils.showToast(ScanBalesActivity.this, "Network error: " + t.getMessage());
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onSessionClicked(DispatchSessionDTO session) {
        // Navigate to DispatchSessionScanActivity
        Intent intent = new Intent(ScanBalesActivity.this, DispatchSessionScanActivity.class);
        // These keys form the contract with DispatchSessionScanActivity; renaming one here needs
        // the same change where it is read.
        intent.putExtra("session_guid", session.getGuid());
        intent.putExtra("session_number", session.getGuid()); // Use GUID as identifier
        intent.putExtra("session_status", session.getStatus());
        intent.putExtra("source", "scan_bales_activity");
        
        // Pass buyer_code from nested satellitePoint.buyer.code
        String buyerCode = null;
        // The buyer code is read only when both nested objects exist; otherwise the extra is
        // stored as null rather than omitted.
        if (session.getSatellitePoint() != null && session.getSatellitePoint().getBuyer() != null) {
            buyerCode = session.getSatellitePoint().getBuyer().getCode();
        }
        intent.putExtra("buyer_code", buyerCode);
        
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
