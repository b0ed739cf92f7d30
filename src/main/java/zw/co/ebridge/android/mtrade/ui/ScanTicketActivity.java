/*
 * Records one warehouse ticket against a local session whose id must arrive as a long extra;
 * without it the screen closes immediately. On first creation the barcode scanner opens straight
 * away, and its result fills the barcode field. Save checks the five fields in form order and
 * parses the mass as a positive number. It then builds a WarehouseTicket and hands it to
 * ScanWarehouseViewModel, observing the returned LiveData for one result. A true result shows a
 * toast and closes the screen; any other result keeps the form and shows an inline
 * duplicate-barcode error.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.Intent;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.db.WarehouseTicket;
import zw.co.ebridge.android.mtrade.viewmodel.ScanWarehouseViewModel;

/**
 * Barcode entry for warehouse tickets. Supports two modes:
 * <ul>
 *   <li>Manual: operator types all five fields and taps Save.</li>
 *   <li>Barcode: operator taps the scan button; the result is auto-filled into the barcode field
 *       and focus jumps to Grower No.</li>
 * </ul>
 */
public class ScanTicketActivity extends AppCompatActivity {

    /**
     * Callers put the session id under this key as a long; if it is absent, the value read back is
     * -1.
     */
    public static final String EXTRA_SESSION_ID = "session_id";

    private EditText etBarcode;
    private EditText etGrowerNo;
    private EditText etGroupNo;
    private EditText etLotNo;
    private EditText etMass;
    private ImageButton btnScanBarcode;
    private Button btnSave;
    private ProgressBar progressBar;
    private TextView tvError;

    private ScanWarehouseViewModel viewModel;
    /**
     * Set once in onCreate and copied into every ticket built by attemptSave.
     */
    private long sessionId;

    /** Launches BarcodeScanActivity and auto-fills the result into the barcode field. */
    private final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String barcode = result.getData().getStringExtra("barcode");
                    if (barcode != null && !barcode.isEmpty()) {
                        etBarcode.setText(barcode);
                        // Moves the cursor to the next field so the operator can keep typing the
                        // remaining values by hand.
                        etGrowerNo.requestFocus();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ticket);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Scanned 0 of 0");
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#CC614A1A")));
        }

        sessionId = getIntent().getLongExtra(EXTRA_SESSION_ID, -1L);
        if (sessionId == -1L) {
            Toast.makeText(this, "No session selected", Toast.LENGTH_SHORT).show();
            // The return is needed because finish() does not stop onCreate; without it the views
            // would be bound and the scanner launched for a closing screen.
            finish();
            return;
        }

        etBarcode = findViewById(R.id.et_barcode);
        etGrowerNo = findViewById(R.id.et_grower_no);
        etGroupNo = findViewById(R.id.et_group_no);
        etLotNo = findViewById(R.id.et_lot_no);
        etMass = findViewById(R.id.et_mass);
        btnScanBarcode = findViewById(R.id.btn_scan_barcode);
        btnSave = findViewById(R.id.btn_save_ticket);
        progressBar = findViewById(R.id.progress_bar);
        tvError = findViewById(R.id.tv_error);

        // Activity-scoped, so the same ViewModel instance survives a configuration change such as
        // rotation.
        viewModel = new ViewModelProvider(this).get(ScanWarehouseViewModel.class);

        // Barcode scan button
        btnScanBarcode.setOnClickListener(v ->
                scanLauncher.launch(new Intent(this, BarcodeScanActivity.class)));

        // Automatically launch the scanner as soon as the activity opens, not when it is recreated
        if (savedInstanceState == null) {
            // savedInstanceState is non-null after a recreation such as rotation, so the scanner
            // does not pop up again over a half-filled form.
            scanLauncher.launch(new Intent(this, BarcodeScanActivity.class));
        }

        // Save button
        btnSave.setOnClickListener(v -> attemptSave());
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, marking it with an
     * error and focusing it. For example, with the barcode filled and Grower No. blank, only
     * Grower No. is flagged and nothing is saved.
     */
    private void attemptSave() {
        if (tvError != null) tvError.setVisibility(View.GONE);

        // Trimming makes whitespace-only input count as empty, and also strips stray spaces from
        // the stored values.
        String barcode = etBarcode.getText().toString().trim();
        String growerNo = etGrowerNo.getText().toString().trim();
        String groupNo = etGroupNo.getText().toString().trim();
        String lotNo = etLotNo.getText().toString().trim();
        String massStr = etMass.getText().toString().trim();

        if (barcode.isEmpty()) {
            etBarcode.setError("Barcode is required");
            etBarcode.requestFocus();
            return;
        }
        if (growerNo.isEmpty()) {
            etGrowerNo.setError("Grower No. is required");
            etGrowerNo.requestFocus();
            return;
        }
        if (groupNo.isEmpty()) {
            etGroupNo.setError("Group No. is required");
            etGroupNo.requestFocus();
            return;
        }
        if (lotNo.isEmpty()) {
            etLotNo.setError("Lot No. is required");
            etLotNo.requestFocus();
            return;
        }
        if (massStr.isEmpty()) {
            etMass.setError("Mass is required");
            etMass.requestFocus();
            return;
        }

        double mass;
        try {
            // A zero or negative value is rejected by throwing into the same catch as unparsable
            // text. For example, "12.5" passes, while "0", "-3" and "abc" all show "Enter a valid
            // mass".
            mass = Double.parseDouble(massStr);
            if (mass <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            etMass.setError("Enter a valid mass");
            etMass.requestFocus();
            return;
        }

        WarehouseTicket ticket = new WarehouseTicket();
        ticket.setSessionId(sessionId);
        ticket.setBarcode(barcode);
        ticket.setGrowerNo(growerNo);
        ticket.setGroupNo(groupNo);
        ticket.setLotNo(lotNo);
        ticket.setMass(mass);

        // Save is disabled while the insert is pending, so a second tap cannot submit the same
        // ticket twice.
        showLoading(true);

        LiveData<Boolean> liveData = viewModel.insertTicket(ticket);
        // The observer removes itself on its first value, so only one result per tap is handled
        // even if the LiveData emits again.
        liveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean saved) {
                liveData.removeObserver(this);
                showLoading(false);
                // A null result fails this check and is reported through the same duplicate
                // message as false.
                if (Boolean.TRUE.equals(saved)) {
                    Toast.makeText(ScanTicketActivity.this,
                            "Saved: " + barcode, Toast.LENGTH_SHORT).show();
                    // The form is emptied before finish(), so nothing lingers if the activity is
                    // kept around.
                    clearForm();
                    finish();
                } else {
                    showError("Duplicate — barcode already recorded.");
                }
            }
        });
    }

    private void clearForm() {
        etBarcode.setText("");
        etGrowerNo.setText("");
        etGroupNo.setText("");
        etLotNo.setText("");
        etMass.setText("");
    }

    /**
     * Save is always toggled; the progress bar is changed only if the layout provides one.
     */
    private void showLoading(boolean loading) {
        if (progressBar != null) progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSave.setEnabled(!loading);
    }

    /**
     * Does nothing when the layout has no tv_error view, so messages are silently dropped in that
     * case.
     */
    private void showError(String msg) {
        if (tvError == null) return;
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);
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
