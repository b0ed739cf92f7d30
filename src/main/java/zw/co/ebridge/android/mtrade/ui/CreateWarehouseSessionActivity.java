/*
 * Collects a receipt date and a bale count, then asks ScanWarehouseViewModel to create a warehouse
 * day session for the fixed warehouse code. The date picker writes selectedDate and sets
 * dateSelected, and attemptCreate checks that flag before it parses the count. The date is
 * formatted one way for the view model and another way for display. A null session from the view
 * model is reported as a date clash. A non-null session returns RESULT_OK and closes the screen.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.db.WarehouseDaySession;
import zw.co.ebridge.android.mtrade.util.SessionManager;
import zw.co.ebridge.android.mtrade.viewmodel.ScanWarehouseViewModel;

/**
 * Screen for creating a warehouse scan session.
 */
public class CreateWarehouseSessionActivity extends AppCompatActivity {

    private static final String        WAREHOUSE_CODE = "DEV";
    private static final String        WAREHOUSE_NAME = "NORTHGATE DEPOT";
    /**
     * Display format follows the device locale, so month names appear in the user's language.
     */
    private static final SimpleDateFormat DISPLAY_FMT =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    /**
     * Sent to the view model as year-month-day. Locale.US keeps the digits and layout the same
     * whatever the device locale is.
     */
    private static final SimpleDateFormat DB_FMT      =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private TextView           tvGreeting;
    private TextView           tvWarehouseInfo;
    private TextView           tvSelectedDate;
    private ImageButton        btnPickDate;
    private EditText           etBaleCount;
    private Button             btnCreate;
    private ProgressBar        progressBar;
    private TextView           tvError;

    private ScanWarehouseViewModel viewModel;
    private SessionManager         sessionManager;

    /**
     * Starts at the current moment and seeds the picker. dateSelected stays false until the user
     * confirms a date, so the default is never submitted.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    private boolean        dateSelected = false;

    // --------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_warehouse_session);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Create Scan Session");
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#CC614A1A")));
        }

        tvGreeting      = findViewById(R.id.tv_greeting);
        tvWarehouseInfo = findViewById(R.id.tv_warehouse_info);
        tvSelectedDate  = findViewById(R.id.tv_selected_date);
        btnPickDate     = findViewById(R.id.btn_pick_date);
        etBaleCount     = findViewById(R.id.et_bale_count);
        btnCreate       = findViewById(R.id.btn_create_session);
        progressBar     = findViewById(R.id.progress_bar);
        tvError         = findViewById(R.id.error_text);

        viewModel      = new ViewModelProvider(this).get(ScanWarehouseViewModel.class);
        sessionManager = new SessionManager(this);

        String userFullName = sessionManager.getUserFullName();
        tvGreeting.setText("Hi, " + userFullName.trim());
        tvWarehouseInfo.setText(
                "You are about to request bale scanning into " + WAREHOUSE_NAME + " warehouse.");

        // Date picker
        View.OnClickListener pickDate = v -> showDatePicker();
        // The date text and the icon button share one listener, so tapping either opens the same
        // picker.
        btnPickDate.setOnClickListener(pickDate);
        tvSelectedDate.setOnClickListener(pickDate);

        // Create session
        btnCreate.setOnClickListener(v -> attemptCreate());
    }

    // --------------------------------------------------------------------------
    // Date picker
    // --------------------------------------------------------------------------

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year, month, day) -> {
                    // DatePicker gives a zero-based month, which matches Calendar.set. Picking the
                    // 5th of March arrives as month 2, day 5.
                    selectedDate.set(year, month, day);
                    dateSelected = true;
                    tvSelectedDate.setText(DISPLAY_FMT.format(selectedDate.getTime()));
                    // A successful pick clears a leftover "select a date" error.
                    hideError();
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at the current time, so future receipt dates cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    // --------------------------------------------------------------------------
    // Create session
    // --------------------------------------------------------------------------

    private void attemptCreate() {
        hideError();

        if (!dateSelected) {
            showError("Please select a receipt date");
            return;
        }

        // Trimming means input made only of spaces counts as empty and gets the "enter the number"
        // error.
        String baleCountStr = etBaleCount.getText().toString().trim();
        if (baleCountStr.isEmpty()) {
            etBaleCount.setError("Please enter the number of bales counted");
            etBaleCount.requestFocus();
            return;
        }
        final int baleCount;
        try {
            baleCount = Integer.parseInt(baleCountStr);
            // Zero and negative values are routed into the same handler as parse errors. "0",
            // "-3", "abc" and a value beyond int range all show one message.
            if (baleCount <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            etBaleCount.setError("Enter a valid number greater than 0");
            etBaleCount.requestFocus();
            return;
        }

        // Formatted only after validation passes, using the Locale.US pattern rather than the
        // display one.
        String dateStr  = DB_FMT.format(selectedDate.getTime());
        String userName = sessionManager.getUserFullName();

        // Disables every input while the request runs, so the date and count cannot change under
        // an in-flight request.
        showLoading(true);
        LiveData<WarehouseDaySession> liveData =
                viewModel.createSession(WAREHOUSE_CODE, dateStr, userName, baleCount);

        // An anonymous class is used instead of a lambda so that `this` refers to the observer,
        // which removes itself on the first emission. Only one result is ever handled per tap.
        liveData.observe(this, new Observer<WarehouseDaySession>() {
            @Override
            public void onChanged(WarehouseDaySession session) {
                liveData.removeObserver(this);
                showLoading(false);
                if (session != null) {
                    Toast.makeText(CreateWarehouseSessionActivity.this,
                            "Session started — " + baleCount + " bale(s) expected",
                            Toast.LENGTH_LONG).show();
                    // RESULT_OK tells the launching screen that a session was created.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A null session is read as a clash with an existing session for the chosen
                    // date, so the user is asked to pick another date.
                    showError("A session already exists for "
                            + DISPLAY_FMT.format(selectedDate.getTime())
                            + ". Please select a different date.");
                }
            }
        });
    }

    // --------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------

    private void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnCreate.setEnabled(!loading);
        btnPickDate.setEnabled(!loading);
        tvSelectedDate.setEnabled(!loading);
        etBaleCount.setEnabled(!loading);
    }

    private void showError(String msg) {
        // Guards against a layout without the error view.
        if (tvError == null) return;
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        if (tvError == null) return;
        tvError.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
