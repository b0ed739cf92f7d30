/*
 * Lists dispatch sessions fetched from the API and opens the detail screen for the one tapped. The
 * adapter starts empty and is filled by loadDispatchSessions, which runs from onCreate and again
 * in every onResume, so returning from the detail screen refreshes the list. While a request is in
 * flight only the spinner is visible. Afterwards either the list or the empty-state text is shown.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * DispatchSessionAdapter reports taps through onSessionClicked, because the activity passes itself
 * as the listener.
 */
public class ViewDispatchSessionsActivity extends AppCompatActivity implements DispatchSessionAdapter.OnSessionClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvEmptyState;

    private ApiService apiService;
    private DispatchSessionAdapter adapter;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dispatch_sessions);

        // Setup action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Dispatch Sessions");
        }

        // Initialize views
        recyclerView = findViewById(R.id.recyclerViewSessions);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);

        // Initialize session manager
        sessionManager = new SessionManager(this);

        // Setup recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; data reaches it only through updateSessions.
        adapter = new DispatchSessionAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // Initialize API service
        apiService = ApiClient.getClient().create(ApiService.class);

        // Load data
        loadDispatchSessions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh data when returning to activity
        loadDispatchSessions();
    }

    private void loadDispatchSessions() {
        // Both content views are hidden first. Each outcome below then makes exactly one of
        // recyclerView and tvEmptyState visible.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvEmptyState.setVisibility(View.GONE);

        apiService.getDispatchSessions().enqueue(new Callback<ApiResponse<List<DispatchSessionDTO>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<DispatchSessionDTO>>> call, Response<ApiResponse<List<DispatchSessionDTO>>> response) {
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<DispatchSessionDTO> sessions = response.body().getData();

                    // An empty result leaves the adapter untouched; any earlier sessions stay in
                    // it but the list remains hidden.
                    if (sessions.isEmpty()) {
                        tvEmptyState.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.updateSessions(sessions);
                    }
                } else {
                    // A non-success response or a null body or data shows the same empty-state
                    // text, plus a toast.
                    tvEmptyState.setVisibility(View.VISIBLE);
                    Utils.showToast(ViewDispatchSessionsActivity.this, "Failed to load sessions");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<DispatchSessionDTO>>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A network failure is shown the same way as an empty result, with the error
                // message added in a toast.
                tvEmptyState.setVisibility(View.VISIBLE);
                Utils.showToast(ViewDispatchSessionsActivity.this, "Network error: " + t.getMessage());
            }
        });
    }

    @Override
    public void onSessionClicked(DispatchSessionDTO session) {
        // Open the detail view for this session
        Intent intent = new Intent(this, ViewDispatchDetailActivity.class);
        // This key must match the one ViewDispatchDetailActivity checks with hasExtra; without it,
        // that screen closes immediately.
        intent.putExtra("session_guid", session.getGuid());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
