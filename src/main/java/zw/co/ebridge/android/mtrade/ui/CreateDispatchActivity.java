/*
 * Lets the user build and submit a dispatch session. On creation it fetches buyers and satellite
 * points asynchronously, drops entries whose code is in a fixed exclusion list, and passes the
 * rest to the UI manager's spinners. When the create button is pressed, the UI manager validates
 * the form and supplies the truck driver, satellite point and destination objects. The session
 * builder combines these with the logged-in user's id into a DispatchSessionDTO, which the view
 * model sends. The activity closes once a non-null result comes back. The UI manager is created
 * before either load starts, and both load callbacks use it.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.BuyerDTO;
import zw.co.ebridge.android.mtrade.dto.DestDTO;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatellitePointDTO;
import zw.co.ebridge.android.mtrade.dto.TruckDriverDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;
import zw.co.ebridge.android.mtrade.ui.manager.DispatchUIManager;
import zw.co.ebridge.android.mtrade.util.DispatchFormValidator;
import zw.co.ebridge.android.mtrade.util.DispatchSessionBuilder;
import zw.co.ebridge.android.mtrade.util.SessionManager;
import zw.co.ebridge.android.mtrade.viewmodel.DispatchViewModel;

public class CreateDispatchActivity extends AppCompatActivity {

    private Button btnCreateSession;
    private ProgressBar progressBar;

    private ApiService apiService;
    private SessionManager sessionManager;
    private DispatchUIManager uiManager;
    private DispatchFormValidator formValidator;
    private DispatchSessionBuilder sessionBuilder;

    private DispatchViewModel viewModel;

    /**
     * Starts empty, so the load callbacks show an error only while no earlier successful load has
     * filled the list.
     */
    private List<BuyerDTO> buyerDTOList = new ArrayList<>();
    private List<SatellitePointDTO> satellitePointDTOList = new ArrayList<>();
    private BuyerDTO buyerDTODetails;
    private TruckDriverDTO truckDriver;
    private SatellitePointDTO satellitePoints;
    private DestDTO dest;

    /**
     * Buyers whose code is in this list are removed by filter. Matching uses List.contains, which
     * is exact equals, so "^CO" matches only that literal code and is not a pattern.
     */
    private List<String> specialBuyerCodes = Arrays.asList("XX", "^CO", "^RO", "^GS");
    /**
     * Satellite points whose code is in this list are removed by filterSats, using the same exact,
     * case-sensitive string match as the buyer list.
     */
    private List<String> specialSatelliteCodes = Arrays.asList("UNKNOWN", "^CO", "CO SAT", "^GS", "GS SAT", "^RO", "RO SAT", "XX SAT", "GS SAT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dispatch);

        sessionManager = new SessionManager(this);
        formValidator = new DispatchFormValidator();
        sessionBuilder = new DispatchSessionBuilder();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Create New Dispatch Session");
        }

        viewModel = new ViewModelProvider(this).get(DispatchViewModel.class);
        apiService = ApiClient.getClient().create(ApiService.class);

        // Must run before loadBuyers and loadSatellitePoints, which set progressBar visibility
        // straight away.
        initializeViews();
        // The UI manager is given the root content view, so it can only be built after
        // setContentView has inflated the layout.
        uiManager = new DispatchUIManager(this, findViewById(android.R.id.content));

        loadBuyers();
        loadSatellitePoints();
        setupClickListeners();
    }

    private void initializeViews() {
        btnCreateSession = findViewById(R.id.btn_create_session);

        progressBar = findViewById(R.id.progress_bar);
    }

    private void loadBuyers() {
        progressBar.setVisibility(View.VISIBLE);

        // The call is enqueued and does not block. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callbacks can touch views directly.
        apiService.getBuyers().enqueue(new Callback<ApiResponse<List<BuyerDTO>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<BuyerDTO>>> call, Response<ApiResponse<List<BuyerDTO>>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<List<BuyerDTO>> apiResponse = response.body();
                    // A successful response with null data keeps any list already shown and
                    // reports "No buyers found" only when nothing was loaded before.
                    if (apiResponse.getData() != null) {
                        // The list is replaced with the filtered copy before it reaches the
                        // spinner. For example, codes [A1, XX, B2] become [A1, B2].
                        buyerDTOList = filter(apiResponse.getData());
                        uiManager.setupBuyerSpinner(buyerDTOList);
                    } else if (buyerDTOList.isEmpty()) {
                        uiManager.showError("No buyers found");
                    }
                } else if (buyerDTOList.isEmpty()) {
                    // The message only says whether an error body was present. For example, an
                    // HTTP 500 with a body gives "Failed to load buyers: Server error".
                    uiManager.showError("Failed to load buyers: " +
                            (response.errorBody() != null ? "Server error" : "Unknown error"));
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<List<BuyerDTO>>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network failures such as a timeout are shown and logged only when no buyers are
                // loaded yet.
                if (buyerDTOList.isEmpty()) {
                    uiManager.showError("Network error: " + t.getMessage());
                    Log.e("LOAD_BUYERS", "Network error", t);
                }
            }
        });
    }

    private void loadSatellitePoints() {
        progressBar.setVisibility(View.VISIBLE);

        apiService.getSatellitePoints("077defe4-cbf5-4fe2-80f3-3dd8d479db3b").enqueue(new Callback<ApiResponse<List<SatellitePointDTO>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<SatellitePointDTO>>> call,
                                   Response<ApiResponse<List<SatellitePointDTO>>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<List<SatellitePointDTO>> apiResponse = response.body();
                    if (apiResponse.getData() != null) {
                        // Same flow as the buyer load: the filtered satellite points replace the
                        // list and then fill the satellite spinner.
                        satellitePointDTOList = filterSats(apiResponse.getData());
                        uiManager.setupSatellitePointSpinner(satellitePointDTOList);
                    } else if (satellitePointDTOList.isEmpty()) {
                        uiManager.showError("No satellite points found");
                    }
                } else if (satellitePointDTOList.isEmpty()) {
                    uiManager.showError("Failed to load satellite points: " +
                            (response.errorBody() != null ? "Server error" : "Unknown error"));
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<List<SatellitePointDTO>>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (satellitePointDTOList.isEmpty()) {
                    uiManager.showError("Network error: " + t.getMessage());
                    Log.e("LOAD_SATELLITE", "Network error", t);
                }
            }
        });
    }

    private void setupClickListeners() {
        btnCreateSession.setOnClickListener(v -> validateAndCreateDispatchSession());
    }

    /**
     * The order matters: clear the old error, validate the form, read the form objects, resolve
     * the user id, build the session, and only then submit.
     */
    private void validateAndCreateDispatchSession() {
        // Clear any existing errors
        uiManager.hideError();

        // Validate form
        if (!uiManager.validateForm()) {
            return;
        }

        // Get form data
        getFormData();

        // Get user info
        String userId = sessionManager.getUserDetails() != null ?
                sessionManager.getUserDetails().getGuid().toString() : null;

        // If there is no stored user, the request is stopped before any network call and a
        // re-login message is shown.
        if (userId == null) {
            uiManager.showError("User information is missing. Please log in again.");
            return;
        }

        // The form objects read by getFormData are combined here with the creator's id, which
        // becomes the session's createdBy.
        DispatchSessionDTO session = sessionBuilder.createNewSession(
                truckDriver,
                satellitePoints,
                dest,
                userId
        );

        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until the view model answers, so repeated taps cannot send
        // duplicate sessions.
        btnCreateSession.setEnabled(false);

        Log.d("CREATE_SESSION", "Sending session with userId: " + session.getCreatedBy());

        viewModel.createDispatchSession(session).observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            btnCreateSession.setEnabled(true);
            // A non-null result is treated as success: the held form objects are cleared and the
            // screen closes. A null result keeps the form open so the user can retry.
            if (result != null) {
                truckDriver = null;
                satellitePoints = null;
                dest = null;
                uiManager.showToast("Dispatch session created successfully");
                finish();
            } else {
                uiManager.showError("Failed to create dispatch session. Please try again.");
            }
        });
    }

    /**
     * Reads the three form objects through the UI manager, passing the user's guid (or null) so
     * each object can carry it.
     */
    private void getFormData() {
        String userId = sessionManager.getUserDetails() != null ?
                sessionManager.getUserDetails().getGuid() : null;

        truckDriver = uiManager.getTruckDriver(userId);
        satellitePoints = uiManager.getSatellitePointDetailsFromForm(userId);
        dest = uiManager.getDestFromForm(userId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps input order and copies into a new list. A buyer with a null code is kept, because the
     * exclusion list holds no null.
     */
    private List<BuyerDTO> filter(List<BuyerDTO> buyerDTOS) {
        List<BuyerDTO> result = new ArrayList<>();
        for (BuyerDTO buyerDTO : buyerDTOS) {
            if (!specialBuyerCodes.contains(buyerDTO.getCode())) {
                result.add(buyerDTO);
            }
        }
        return result;
    }

    private List<SatellitePointDTO> filterSats(List<SatellitePointDTO> sats) {
        List<SatellitePointDTO> result = new ArrayList<>();
        // Each satellite point survives unless its code exactly equals an excluded code; order is
        // preserved.
        for (SatellitePointDTO sat : sats) {
            if (!specialSatelliteCodes.contains(sat.getCode())) {
                result.add(sat);
            }
        }
        return result;
    }
}
