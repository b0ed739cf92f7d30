/*
 * Lists the active direct dispatch sessions fetched from the API and opens the scan screen for the
 * session tapped. A fetch runs from onCreate and again from every onResume, so the list reflects
 * changes made on the scan screen after returning. Each fetch hides the list and the empty-state
 * text and shows the spinner. The outcome then shows either the list or a message. The adapter
 * starts empty and is refilled through updateSessions, and taps come back through onSessionClicked
 * because the activity is its listener.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.DirectDispatchSessionAdapter;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;
import zw.co.ebridge.android.mtrade.util.SessionManager;
import zw.co.ebridge.android.mtrade.util.Utils;

public class DirectDispatchScanBalesActivity extends AppCompatActivity
        implements DirectDispatchSessionAdapter.OnSessionClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvEmptyState;

    private DirectDispatchSessionAdapter adapter;
    private ApiService apiService;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_direct_dispatch_sessions);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Direct Dispatch Sessions");
        }

        recyclerView = findViewById(R.id.recyclerViewSessions);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);

        sessionManager = new SessionManager(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter begins with an empty list; rows appear only after a successful fetch calls
        // updateSessions.
        adapter = new DirectDispatchSessionAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        apiService = ApiClient.getClient().create(ApiService.class);

        loadActiveDirectDispatchSessions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the list whenever the screen is shown again
        loadActiveDirectDispatchSessions();
    }

    private void loadActiveDirectDispatchSessions() {
        progressBar.setVisibility(View.VISIBLE);
        // Hiding both views first means a stale list or message never shows while a reload is
        // running.
        recyclerView.setVisibility(View.GONE);
        tvEmptyState.setVisibility(View.GONE);

        apiService.getActiveDirectDispatchSessions()
                .enqueue(new Callback<ApiResponse<List<DispatchSessionDTO>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<DispatchSessionDTO>>> call,
                                           Response<ApiResponse<List<DispatchSessionDTO>>> response) {
                        progressBar.setVisibility(View.GONE);

                        // The list is shown only when the response succeeded and both body and
                        // data are present. Any missing piece falls through to the failure
                        // message.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {
                            List<DispatchSessionDTO> sessions = response.body().getData();
                            // An empty but valid result shows the empty-state text and leaves the
                            // RecyclerView hidden.
                            if (sessions.isEmpty()) {
                                tvEmptyState.setText("No active direct dispatch sessions found");
                                tvEmptyState.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.updateSessions(sessions);
                            }
                        } else {
                            // HTTP errors and missing data show the same text on screen and in a
                            // toast.
                            tvEmptyState.setText("Failed to load active direct dispatch sessions");
                            tvEmptyState.setVisibility(View.VISIBLE);
                            Utils.showToast(DirectDispatchScanBalesActivity.this,
                                    "Failed to load active direct dispatch sessions");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<DispatchSessionDTO>>> call, Throwable t) {
                        // Transport failures, such as no connection, show a short on-screen
                        // message while the toast carries the exception text.
                        progressBar.setVisibility(View.GONE);
                        tvEmptyState.setText("Network error");
                        tvEmptyState.setVisibility(View.VISIBLE);
                        Utils.showToast(DirectDispatchScanBalesActivity.this,
                                "Network error: " + t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onSessionClicked(DispatchSessionDTO session) {
        Intent intent = new Intent(this, DispatchSessionScanActivity.class);
        // Pass guid as the unique identifier
        intent.putExtra("session_guid", session.getGuid());
        // Both session_guid and session_number carry the guid, so the scan screen receives the
        // same value under two keys.
        intent.putExtra("session_number", session.getGuid());
        intent.putExtra("session_status", session.getStatus());
        // Tags the launch origin so the scan screen can tell it was opened from this list.
        intent.putExtra("source", "direct_scan_bales");

        // Pass buyer code to the scan screen
        intent.putExtra("buyer_code",
                session.getSatellitePoint() != null && session.getSatellitePoint().getBuyer() != null
                        ? session.getSatellitePoint().getBuyer().getCode() : null);

        // The buyer_code extra is null when the session has no satellite point or that point has
        // no buyer, so the scan screen can receive no code.
        startActivity(intent);
    }

    // ----------------------------------------------------------------
    // Toolbar back-navigation
    // ----------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen rather than relying on a parent activity
        // declaration.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
