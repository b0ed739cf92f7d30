/*
 * Runs login, registration and logout for the UI and reports each outcome through LiveData fields:
 * a loading flag, error text, the signed-in user, a lockout flag and remaining PIN attempts. login
 * picks one of three paths. If the stored lockout flag is set, or a stored session's offline
 * window has expired, it goes to performOnlineLogin in re-authentication mode. Otherwise it calls
 * the auth service, and only if the network call itself fails does it fall back to
 * attemptOfflineLogin, which checks the PIN against SessionManager's stored credentials.
 * Successful online logins and registrations save the session with the PIN and then reset the
 * shared ApiClient. LiveData is written with setValue inside Retrofit callbacks, which Retrofit
 * delivers on the Android main thread.
 */
package zw.co.ebridge.android.mtrade.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.AuthService;
import zw.co.ebridge.android.mtrade.api.LoginApiClient;
import zw.co.ebridge.android.mtrade.model.LoginApiResponse;
import zw.co.ebridge.android.mtrade.model.LoginRequest;
import zw.co.ebridge.android.mtrade.model.LoginResponse;
import zw.co.ebridge.android.mtrade.model.RegistrationRequest;
import zw.co.ebridge.android.mtrade.util.SessionManager;

/**
 * ViewModel for authentication operations
 * Handles login state with lockout support, registration, and logout
 */
public class AuthViewModel extends AndroidViewModel {
    private static final String TAG = "AuthViewModel";

    /**
     * Built from the application by LoginApiClient and used for both login and register requests.
     */
    private final AuthService authService;
    /**
     * Holds the stored session, PIN verification and attempt counts, the lockout flag and the
     * offline-expiry check that all login paths consult.
     */
    private final SessionManager sessionManager;

    /**
     * Set true before each network request and false in every onResponse and onFailure, so it
     * never stays true after a callback.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Cleared to null at the start of login and register, so an observer does not show a message
     * left over from an earlier attempt.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set on every successful path: online login, re-authentication, offline PIN check and
     * registration.
     */
    private final MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
    /**
     * Set true when login finds the stored lockout or offline verification returns LOCKED_OUT;
     * only a successful performOnlineLogin sets it back to false.
     */
    private final MutableLiveData<Boolean> isLockedOut = new MutableLiveData<>();
    /**
     * Only the INCORRECT_PIN offline case writes this value; online paths leave it unchanged.
     */
    private final MutableLiveData<Integer> remainingAttempts = new MutableLiveData<>();

    public AuthViewModel(@NonNull Application application) {
        super(application);
        authService = LoginApiClient.getAuthService(application);
        sessionManager = new SessionManager(application);
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<LoginResponse> getLoginResult() {
        return loginResult;
    }

    public LiveData<Boolean> getIsLockedOut() {
        return isLockedOut;
    }

    public LiveData<Integer> getRemainingAttempts() {
        return remainingAttempts;
    }

    public boolean isLoggedIn() {
        return sessionManager.isLoggedIn();
    }

    /**
     * Reads the stored flag directly, unlike isLockedOut, which changes only when a login attempt
     * runs.
     */
    public boolean isLockedOutSync() {
        return sessionManager.isLockedOut();
    }

    public boolean isOfflineSessionExpired() {
        return sessionManager.isOfflineSessionExpired();
    }

    public LoginResponse getCurrentUser() {
        return sessionManager.getUserDetails();
    }

    /**
     * Login with mobile number and PIN.
     * If locked out, only an online login is tried, which unlocks the account.
     * If offline session expired, forces online re-authentication.
     * If the online request fails, falls back to offline PIN verification.
     */
    public void login(String mobileNumber, String pin) {
        errorMessage.setValue(null);

        // If locked out, only an online login can unlock the account
        if (sessionManager.isLockedOut()) {
            // No loading flag is set here because performOnlineLogin sets it itself.
            isLockedOut.setValue(true);
            performOnlineLogin(mobileNumber, pin, true);
            return;
        }

        // If offline session expired, force online auth
        if (sessionManager.isLoggedIn() && sessionManager.isOfflineSessionExpired()) {
            Log.w(TAG, "Offline session expired — forcing online authentication");
            // Passing true makes a successful response refresh the online-auth timestamp and PIN
            // instead of creating a new session, the same as the lockout path.
            performOnlineLogin(mobileNumber, pin, true);
            return;
        }

        // Set only on this path, because both early returns above hand loading to
        // performOnlineLogin.
        isLoading.setValue(true);

        LoginRequest request = new LoginRequest(mobileNumber, pin);

        authService.login(request).enqueue(new Callback<LoginApiResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<LoginApiResponse<LoginResponse>> call,
                                   Response<LoginApiResponse<LoginResponse>> response) {
                isLoading.setValue(false);
                Log.d(TAG, "Online login response: " + response.code());

                if (response.isSuccessful() && response.body() != null) {
                    LoginApiResponse<LoginResponse> apiResponse = response.body();
                    // An HTTP success with no data counts as a rejected login, and the server's
                    // message is shown as the error.
                    if (apiResponse.getData() != null) {
                        // The PIN is saved with the session so a later offline attempt can be
                        // verified against it; ApiClient is reset after saving, as logout also
                        // does when the session changes.
                        sessionManager.createLoginSession(apiResponse.getData(), pin);
                        ApiClient.resetClient();
                        loginResult.setValue(apiResponse.getData());
                    } else {
                        errorMessage.setValue(apiResponse.getMessage());
                    }
                } else {
                    // Non-2xx replies do not fall back to offline login; only a transport failure
                    // in onFailure does. For example, a 401 shows "Server error: 401".
                    errorMessage.setValue("Server error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<LoginApiResponse<LoginResponse>> call, Throwable t) {
                isLoading.setValue(false);
                Log.w(TAG, "Online login failed, attempting offline PIN verification: " + t.getMessage());
                // A network failure with no stored session ends in the "No offline session found"
                // message inside attemptOfflineLogin.
                attemptOfflineLogin(pin);
            }
        });
    }

    /**
     * Perform online login via API.
     * @param isReauth if true, refreshes the online auth timestamp instead of creating a new session
     */
    private void performOnlineLogin(String mobileNumber, String pin, boolean isReauth) {
        // Both shown callers pass isReauth as true, so the createLoginSession branch and the plain
        // network message are not reached from this class.
        isLoading.setValue(true);
        LoginRequest req = new LoginRequest(mobileNumber, pin);
        authService.login(req).enqueue(new Callback<LoginApiResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<LoginApiResponse<LoginResponse>> call,
                                   Response<LoginApiResponse<LoginResponse>> response) {
                isLoading.setValue(false);
                if (response.isSuccessful() && response.body() != null
                        && response.body().getData() != null) {
                    LoginResponse user = response.body().getData();
                    // In re-auth mode the returned user is not stored; only the timestamp and PIN
                    // are refreshed, though the user is still emitted as the result.
                    if (isReauth) {
                        sessionManager.refreshOnlineAuthTimestamp(pin);
                    } else {
                        sessionManager.createLoginSession(user, pin);
                    }
                    ApiClient.resetClient();
                    // This is the only place that clears the lockout flag, so an offline success
                    // never unlocks.
                    isLockedOut.setValue(false);
                    loginResult.setValue(user);
                } else {
                    // A failed reply with a body shows the server's message. With no body, the
                    // code is used, e.g. a 500 gives "Server error: 500".
                    String msg = response.body() != null
                            ? response.body().getMessage()
                            : "Server error: " + response.code();
                    errorMessage.setValue(msg);
                }
            }

            @Override
            public void onFailure(Call<LoginApiResponse<LoginResponse>> call, Throwable t) {
                isLoading.setValue(false);
                // Lockout and expiry both need the server, so a failure here gives no offline
                // fallback, only this message.
                if (isReauth) {
                    errorMessage.setValue("Internet connection required to unlock your account.");
                } else {
                    errorMessage.setValue("Network error: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Attempt offline PIN verification against local credentials.
     * Includes lockout tracking.
     */
    private void attemptOfflineLogin(String pin) {
        // Without a stored session there is nothing to check the PIN against.
        if (!sessionManager.isLoggedIn()) {
            errorMessage.setValue("No offline session found. Please connect to the internet.");
            return;
        }

        // Attempt counting and the lockout decision happen inside SessionManager; this method only
        // maps the result to LiveData.
        SessionManager.PinVerificationResult result = sessionManager.verifyPin(pin);
        switch (result) {
            case SUCCESS:
                Log.d(TAG, "Offline PIN verification successful");
                // Emits the locally stored user details; no session is created and no server data
                // is refreshed.
                loginResult.setValue(sessionManager.getUserDetails());
                break;

            case INCORRECT_PIN:
                // Read after verifyPin, so it is the count SessionManager holds after this check.
                // If it returns 2, the message is "Incorrect PIN. 2 attempt(s) remaining."
                int remaining = sessionManager.getRemainingPinAttempts();
                remainingAttempts.setValue(remaining);
                errorMessage.setValue("Incorrect PIN. " + remaining + " attempt(s) remaining.");
                break;

            case LOCKED_OUT:
                // Once locked, the next login call takes the online-only branch at its start until
                // a server login succeeds.
                isLockedOut.setValue(true);
                errorMessage.setValue("Too many incorrect attempts. Internet connection required to unlock your account.");
                break;

            case NO_LOCAL_CREDENTIALS:
                errorMessage.setValue("No offline credentials found. Please connect to the internet and log in.");
                break;
        }
    }

    /**
     * Success handling matches login: the session is saved with the PIN, ApiClient is reset and
     * the user is emitted, so registering also signs the user in.
     */
    public void register(String firstName, String lastName, String mobileNumber, String nationalId, String pin) {
        isLoading.setValue(true);
        errorMessage.setValue(null);

        RegistrationRequest request = new RegistrationRequest(firstName, lastName, mobileNumber, nationalId, pin);

        authService.register(request).enqueue(new Callback<LoginApiResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<LoginApiResponse<LoginResponse>> call,
                                   Response<LoginApiResponse<LoginResponse>> response) {
                isLoading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    LoginApiResponse<LoginResponse> apiResponse = response.body();
                    if (apiResponse.getData() != null) {
                        sessionManager.createLoginSession(apiResponse.getData(), pin);
                        ApiClient.resetClient();
                        loginResult.setValue(apiResponse.getData());
                    } else {
                        errorMessage.setValue(apiResponse.getMessage());
                    }
                } else {
                    // No offline path exists for registration; HTTP errors and network failures
                    // only set an error message.
                    errorMessage.setValue("Registration failed: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<LoginApiResponse<LoginResponse>> call, Throwable t) {
                isLoading.setValue(false);
                errorMessage.setValue("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * The LiveData fields are not cleared here, so observers keep their last values, including
     * loginResult.
     */
    public void logout() {
        sessionManager.logoutUser();
        ApiClient.resetClient();
    }
}
