/*
 * Shows the warehouse tickets scanned into one local session and how many have been scanned
 * against the expected bale count. The session id, date, initials and expected count arrive as
 * intent extras, and a missing id closes the screen. Tickets come from ScanWarehouseViewModel as
 * LiveData; each emission refills the adapter and sets the action bar title to "Scanned n of
 * expected". The add button starts ScanTicketActivity for this session. A delete asks for
 * confirmation, reports the result, and re-observes the tickets on success. After layout, the
 * adapter is given enough minimum rows to fill the visible height.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.adapter.WarehouseTicketAdapter;
import zw.co.ebridge.android.mtrade.db.WarehouseTicket;
import zw.co.ebridge.android.mtrade.viewmodel.ScanWarehouseViewModel;

public class WarehouseTicketSessionActivity extends AppCompatActivity
        implements WarehouseTicketAdapter.OnTicketListener {

    /**
     * These extra keys are public so callers can fill them; EXTRA_SESSION_ID is also passed on to
     * ScanTicketActivity.
     */
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_SESSION_DATE = "session_date";
    public static final String EXTRA_SESSION_INITIALS = "session_initials";
    public static final String EXTRA_EXPECTED_BALES   = "expected_bales";

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvEmptyState;
    private FloatingActionButton fabAdd;

    private WarehouseTicketAdapter adapter;
    private ScanWarehouseViewModel viewModel;

    private long   sessionId;
    private String sessionDate;
    private String initials;
    private int    expectedBales;
    /**
     * Kept in step with the title by updateTitle.
     */
    private int    scannedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_ticket_session);

        // Read session details from the intent
        sessionId     = getIntent().getLongExtra(EXTRA_SESSION_ID, -1);
        sessionDate   = getIntent().getStringExtra(EXTRA_SESSION_DATE);
        initials      = getIntent().getStringExtra(EXTRA_SESSION_INITIALS);
        // With no extra, the expected count is 0 and the title reads, for example, "Scanned 3 of
        // 0".
        expectedBales = getIntent().getIntExtra(EXTRA_EXPECTED_BALES, 0);

        if (sessionId == -1) {
            Toast.makeText(this, "Invalid session", Toast.LENGTH_SHORT).show();
            finish();
            // finish does not end onCreate, so this return stops the views and the observer from
            // being set up for an invalid session.
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#CC614A1A")));
            // The title is set before any tickets load; the first LiveData emission replaces it
            // with the real count.
            updateTitle(0); // 0 scanned yet
        }

        recyclerView  = findViewById(R.id.recyclerViewSessions);
        progressBar   = findViewById(R.id.progressBar);
        tvEmptyState  = findViewById(R.id.tvEmptyState);
        fabAdd        = findViewById(R.id.fabAddDispatch);

        viewModel = new ViewModelProvider(this).get(ScanWarehouseViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarehouseTicketAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // After layout, fill the screen height with empty placeholder rows
        recyclerView.post(() -> {
            int[] loc = new int[2];
            recyclerView.getLocationOnScreen(loc);
            int available = getWindow().getDecorView().getHeight() - loc[1];
            int rowHeight = getResources().getDimensionPixelSize(R.dimen.warehouse_row_height);
            if (available > 0 && rowHeight > 0) {
                int minRows = (int) Math.ceil((double) available / rowHeight);
                adapter.setMinRows(minRows);
            }
        });

        fabAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScanTicketActivity.class);
            intent.putExtra(EXTRA_SESSION_ID, sessionId);
            startActivity(intent);
        });

        observeTickets();
    }

    /**
     * The title is built from the count and expectedBales, so 4 scanned of 20 reads "Scanned 4 of
     * 20".
     */
    private void updateTitle(int scanned) {
        this.scannedCount = scanned;
        if (sessionDate != null) {
            formatDate(sessionDate);
        }
        String title = "Scanned " + scanned + " of " + expectedBales;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Both formats use the device's default locale. The first parses year-month-day strings, and
     * the second prints an abbreviated month name followed by the day.
     */
    private static final SimpleDateFormat DB_FMT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat DISPLAY_FMT =
            new SimpleDateFormat("MMM dd", Locale.getDefault());

    /**
     * Falls back to the input string when parsing fails or yields null, so any non-null input
     * gives a non-null result. A null input is kept away by the check in updateTitle.
     */
    private String formatDate(String dbDate) {
        try {
            Date d = DB_FMT.parse(dbDate);
            return d != null ? DISPLAY_FMT.format(d) : dbDate;
        } catch (ParseException e) {
            return dbDate;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attach the tickets observer
        observeTickets();
    }

    private void observeTickets() {
        progressBar.setVisibility(View.VISIBLE);
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started. A null list is treated as empty, and the empty-state text stays hidden even
        // when there are no tickets.
        viewModel.getTicketsForSession(sessionId).observe(this, tickets -> {
            progressBar.setVisibility(View.GONE);
            tvEmptyState.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            int count = tickets != null ? tickets.size() : 0;
            adapter.updateTickets(tickets != null ? tickets : new ArrayList<>());
            updateTitle(count);
        });
    }

    @Override
    public void onDeleteClicked(WarehouseTicket ticket) {
        // The result arrives as LiveData observed with this activity's lifecycle.
        // Boolean.TRUE.equals treats a null result the same as a failure.
        new AlertDialog.Builder(this)
                .setTitle("Delete Ticket")
                .setMessage("Remove barcode " + ticket.getBarcode() + " from this session?")
                .setPositiveButton("Delete", (dialog, which) ->
                        viewModel.deleteTicket(ticket.getId()).observe(this, deleted -> {
                            Toast.makeText(this,
                                    Boolean.TRUE.equals(deleted) ? "Ticket removed" : "Failed to remove ticket",
                                    Toast.LENGTH_SHORT).show();
                            // The list and title are loaded again, so the ticket is gone at once.
                            if (Boolean.TRUE.equals(deleted)) observeTickets();
                        }))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow just finishes this screen, returning to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
