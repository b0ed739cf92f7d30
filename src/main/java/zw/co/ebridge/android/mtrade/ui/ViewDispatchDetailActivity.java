/*
 * Read-only detail screen for one dispatch session, built on the session-creation layout. onCreate
 * needs a "session_guid" extra and closes the screen without one. It then looks up the fields,
 * disables them, and fetches the session asynchronously through Retrofit. A successful response
 * fills the truck, driver and destination fields and shows a coloured status line. An unsuccessful
 * or empty response, or a network failure, shows a toast and closes the screen. The layout's
 * create button is relabelled Close, and its error text view carries the status.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;
import zw.co.ebridge.android.mtrade.util.SessionManager;

public class ViewDispatchDetailActivity extends AppCompatActivity {

    // UI Components
    private EditText etDriverName, etDriverMobile, etDriverLicense;
    private EditText etHorseNumber, etTrailerNumber, etDriverNameTruck;
    private EditText etDestination, etDestinationCode, etMerchantCode, etMerchantGuid;
    private TextView etBuyerName, etBuyerCode;
    private Button btnClose;
    private TextView sessionStatusView;
    private ProgressBar progressBar;

    // Data
    private SessionManager sessionManager;
    /**
     * Holds the loaded session; it is assigned only in the successful branch of onResponse.
     */
    private DispatchSessionDTO session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creation layout is reused; the view-only behaviour comes from makeFieldsReadOnly and
        // from relabelling the button.
        setContentView(R.layout.activity_create_dispatch);

        // Initialize session manager
        sessionManager = new SessionManager(this);

        // Setup action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Dispatch Session Details");
        }

        // Initialize API service
        ApiClient.getClient().create(ApiService.class);

        // Initialize views
        initializeViews();

        // Disable all fields for view-only mode
        makeFieldsReadOnly();

        // Load data from intent
        if (getIntent().hasExtra("session_guid")) {
            String sessionGuid = getIntent().getStringExtra("session_guid");
            loadSessionDetails(sessionGuid);
        } else {
            // Without a session guid there is nothing to load, so the screen closes at once.
            finish();
        }
    }

    /**
     * The driver's name and mobile are shown in the layout's driver fields. The licence and the
     * merchant fields are never looked up here, so they stay null. Every use of them is null-guarded.
     */
    private void initializeViews() {
        // Initialize EditTexts
        etBuyerName = findViewById(R.id.et_buyer_name);
        etBuyerCode = findViewById(R.id.et_buyer_code);
        etHorseNumber = findViewById(R.id.et_horse_number);
        etTrailerNumber = findViewById(R.id.et_trailer_number);
        etDriverNameTruck = findViewById(R.id.et_driver_name_truck);
        // Both fields point at one view, so the driver name set through etDriverName appears in
        // the truck driver field.
        etDriverName = etDriverNameTruck;
        etDriverMobile = findViewById(R.id.et_driver_mobile_number);
        etDestination = findViewById(R.id.et_destination);
        etDestinationCode = findViewById(R.id.et_destination_code);

        // Initialize progress bar (create dynamically if not in layout)
        progressBar = findViewById(R.id.progress_bar);
        // When the layout has no progress_bar, an indeterminate spinner is created and added to
        // the window content. progressBar is therefore non-null either way when loadSessionDetails
        // uses it.
        if (progressBar == null) {
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            ViewGroup rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootView.addView(progressBar, params);
            }
        }

        // Initialize buttons
        btnClose = findViewById(R.id.btn_create_session);
        btnClose.setText("Close");

        btnClose.setOnClickListener(v -> finish());

        // Initialize session status view
        sessionStatusView = findViewById(R.id.error_text);
        sessionStatusView.setVisibility(View.VISIBLE);
    }

    /**
     * Fields that initializeViews never looks up are null-checked. The rest are used directly and
     * rely on the layout having those ids.
     */
    private void makeFieldsReadOnly() {
        // Disable all EditText fields for view-only mode
        if (etDriverName != null) {
            etDriverName.setEnabled(false);
        }
        if (etDriverMobile != null) {
            etDriverMobile.setEnabled(false);
        }
        if (etDriverLicense != null) {
            etDriverLicense.setEnabled(false);
        }
        etHorseNumber.setEnabled(false);
        etTrailerNumber.setEnabled(false);
        etDriverNameTruck.setEnabled(false);

        if (etMerchantCode != null) {
            etMerchantCode.setEnabled(false);
        }

        if (etMerchantGuid != null) {
            etMerchantGuid.setEnabled(false);
        }

        etBuyerName.setEnabled(false);
        etDestination.setEnabled(false);
        etDestinationCode.setEnabled(false);
    }


    private void loadSessionDetails(String sessionGuid) {
        progressBar.setVisibility(View.VISIBLE);

        // Get the dispatch session from API
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks
        // below touch views directly.
        apiService.getSessionById(sessionGuid).enqueue(new Callback<ApiResponse<DispatchSessionDTO>>() {
            @Override
            public void onResponse(Call<ApiResponse<DispatchSessionDTO>> call, Response<ApiResponse<DispatchSessionDTO>> response) {
                progressBar.setVisibility(View.GONE);

                // All three checks must pass. For example, an HTTP 404 fails isSuccessful and goes
                // to the toast-and-close branch, as does a body with null data.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    session = response.body().getData();

                    // Populate form with session data
                    populateFormWithSessionDetails(session);

                    // Display session status
                    sessionStatusView.setText("Status: " + session.getStatus());
                    // Only the exact string ACTIVE is shown in green. Any other value, including
                    // null (displayed as "Status: null"), is shown in red.
                    if ("ACTIVE".equals(session.getStatus())) {
                        sessionStatusView.setTextColor(Color.parseColor("#4CAF50")); // Green
                    } else {
                        sessionStatusView.setTextColor(Color.parseColor("#F44336")); // Red
                    }
                } else {
                    Toast.makeText(ViewDispatchDetailActivity.this,
                            "Failed to load session details", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<DispatchSessionDTO>> call, Throwable t) {
                // Transport-level failures arrive here rather than in onResponse, and the screen
                // closes just as it does for a bad response.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ViewDispatchDetailActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Truck and driver values are written only when both truckDriver and its truck exist;
     * destination values are written independently. Fields whose source object is null keep the
     * layout's defaults.
     */
    private void populateFormWithSessionDetails(DispatchSessionDTO session) {
        // Populate truck and driver details
        if (session.getTruckDriver() != null && session.getTruckDriver().getTruck() != null) {
            etHorseNumber.setText(session.getTruckDriver().getTruck().getHorseNumber());
            etTrailerNumber.setText(session.getTruckDriver().getTruck().getTrailerNumber());

            if (etDriverMobile != null) {
                etDriverMobile.setText(session.getTruckDriver().getDriver().getMobileNumber());
            }
            if (etDriverName != null) {
                etDriverName.setText(session.getTruckDriver().getDriver().getName());
            }
        }

        // Populate destination details if available
        if (session.getDest() != null) {
            etDestination.setText(session.getDest().getName());
            etDestinationCode.setText(session.getDest().getCode());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow finishes this activity, returning to whatever started it, rather than
        // navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
