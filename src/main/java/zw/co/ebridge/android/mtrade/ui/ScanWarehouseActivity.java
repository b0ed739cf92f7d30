/*
 * Lists locally stored warehouse day sessions from ScanWarehouseViewModel, reusing the
 * dispatch-session layout with its header hidden. The observer registered in onCreate drives the
 * list and always shows the table, even when it is empty. After the first layout pass, the adapter
 * is told how many rows fill the screen. The FAB opens session creation for a result, and the
 * adapter's three callbacks open, delete or sync a session. Delete asks for confirmation first,
 * and sync reports its outcome in toasts.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.WarehouseDaySessionAdapter;
import zw.co.ebridge.android.mtrade.db.WarehouseDaySession;
import zw.co.ebridge.android.mtrade.viewmodel.ScanWarehouseViewModel;

/**
 * Lists warehouse day sessions. Operator can create a new session (FAB)
 * or open an existing one to start/resume warehouse barcode scanning.
 *
 * Uses activity_view_dispatch_sessions layout — same RecyclerView + FAB structure
 * reused with WarehouseDaySessionAdapter instead of DispatchSessionAdapter.
 */
public class ScanWarehouseActivity extends AppCompatActivity
        implements WarehouseDaySessionAdapter.OnSessionClickListener {

    /**
     * Bound to the shared layout's ids; the FAB uses the id fabAddDispatch even though it creates
     * warehouse sessions here.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvEmptyState;
    private FloatingActionButton fabAddSession;

    private WarehouseDaySessionAdapter adapter;
    private ScanWarehouseViewModel viewModel;

    /**
     * Only a RESULT_OK return triggers the call, so a cancelled creation does nothing here;
     * onResume also calls it when this screen reappears.
     */
    private final ActivityResultLauncher<Intent> createSessionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    viewModel.getAllSessions();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_dispatch_sessions);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Scan Into Warehouse");
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#CC614A1A")));
        }

        // Hide the card header for warehouse mode
        findViewById(R.id.tv_card_header).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recyclerViewSessions);
        progressBar = findViewById(R.id.progressBar);
        tvEmptyState = findViewById(R.id.tvEmptyState);
        fabAddSession = findViewById(R.id.fabAddDispatch);

        viewModel = new ViewModelProvider(this).get(ScanWarehouseViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarehouseDaySessionAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // After layout measured, compute how many rows fit in the available
        // height
        recyclerView.post(() -> {
            int screenHeight = getWindow().getDecorView().getHeight();
            // Available height is the screen height below the RecyclerView's top on screen
            int[] rvLocation = new int[2];
            recyclerView.getLocationOnScreen(rvLocation);
            int rvTop = rvLocation[1];
            int available = screenHeight - rvTop;
            int rowPx = getResources().getDimensionPixelSize(R.dimen.warehouse_row_height);
            // The row count is left unchanged if either size is not positive, which avoids
            // dividing by zero or setting a negative count.
            if (available > 0 && rowPx > 0) {
                int visibleRows = (int) Math.ceil((double) available / rowPx);
                adapter.setMinRows(visibleRows);
            }
        });

        fabAddSession.setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateWarehouseSessionActivity.class);
            createSessionLauncher.launch(intent);
        });

        // Registered once; because the observer is tied to this activity's lifecycle, it stops
        // when the activity is destroyed.
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The returned value is ignored; what appears on screen comes only from the observer set
        // up in observeViewModel.
        viewModel.getAllSessions();
    }

    private void observeViewModel() {
        // The first emission also hides the progress bar. A null list is replaced with an empty
        // one, so the adapter is never handed null.
        viewModel.getAllSessions().observe(this, sessions -> {
            progressBar.setVisibility(View.GONE);
            tvEmptyState.setVisibility(View.GONE); // always show table
            recyclerView.setVisibility(View.VISIBLE);
            adapter.updateSessions(sessions != null ? sessions : new ArrayList<>());
        });
    }

    @Override
    public void onSessionClicked(WarehouseDaySession session) {
        // Passes the session's id, date, initials and expected bale count under the keys the
        // ticket-session screen is opened with.
        Intent intent = new Intent(this, WarehouseTicketSessionActivity.class);
        intent.putExtra("session_id", session.getId());
        intent.putExtra("session_date", session.getSessionDate());
        intent.putExtra("session_initials", session.getInitials());
        intent.putExtra("expected_bales", session.getExpectedBales());
        startActivity(intent);
    }

    @Override
    public void onDeleteClicked(WarehouseDaySession session) {
        // Deletion happens only from the positive button. The result LiveData is observed with
        // this activity's lifecycle, and a toast reports true or any other value as failure.
        new AlertDialog.Builder(this)
                .setTitle("Delete Session")
                .setMessage("Delete session for " + session.getSessionDate() + "? This cannot be undone.")
                .setPositiveButton("Delete", (dialog, which) -> viewModel.deleteSession(session.getId())
                        .observe(this, deleted -> Toast.makeText(this,
                                Boolean.TRUE.equals(deleted) ? "Session deleted" : "Failed to delete session",
                                Toast.LENGTH_SHORT).show()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onSyncClicked(WarehouseDaySession session) {
        // A session already marked synced is not sent again; the operator only gets a toast.
        if (session.isSynced()) {
            Toast.makeText(this, "Already synced", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Syncing…", Toast.LENGTH_SHORT).show();
        // A null result is ignored. Zero synced and zero failed means nothing was pending.
        // Otherwise the toast depends on isSuccess, and a failure shows the result's error
        // message.
        viewModel.syncSession(session.getId()).observe(this, syncResult -> {
            if (syncResult == null) return;
            if (syncResult.synced == 0 && syncResult.failed == 0) {
                Toast.makeText(this, "No pending bales to sync for this session.", Toast.LENGTH_LONG).show();
            } else if (syncResult.isSuccess()) {
                Toast.makeText(this, "Synced " + syncResult.synced + " bale(s) successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Sync failed: " + syncResult.errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
