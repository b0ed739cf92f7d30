/*
 * onCreate fills in the last user's mobile number, shows any lock or expiry banner, wires the
 * buttons and observes the AuthViewModel. attemptLogin checks that both fields are filled and
 * hands them to the view model, whose LiveData then drives the progress bar, the error text, the
 * remaining-attempts hint, the banner and, on a result, the move to the main menu. openMainMenu
 * and text are shared with RegisterActivity.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import zw.co.ebridge.android.mtrade.MainActivity;
import zw.co.ebridge.android.mtrade.databinding.ActivityLoginBinding;
import zw.co.ebridge.android.mtrade.model.LoginResponse;
import zw.co.ebridge.android.mtrade.viewmodel.AuthViewModel;

/**
 * Launcher screen: sign in with mobile number and PIN, online or, with the server out of reach,
 * against the stored PIN.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;
    private AuthViewModel authViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The provider scopes the view model to this activity, so a running sign-in survives
        // rotation.
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        // The last signed-in user only needs to type the PIN.
        LoginResponse user = authViewModel.getCurrentUser();
        if (user != null && user.getMobileNumber() != null) {
            binding.etMobileNumber.setText(user.getMobileNumber());
        }
        // The banner is set once here and again each time the lock state changes.
        updateOfflineBanner();

        binding.btnLogin.setOnClickListener(v -> attemptLogin());
        binding.btnRegister.setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
        binding.actionSettings.setOnClickListener(v ->
                startActivity(new Intent(this, SettingsActivity.class)));

        observeViewModel();
    }

    private void attemptLogin() {
        String mobileNumber = text(binding.etMobileNumber.getText());
        String pin = text(binding.etPin.getText());
        // text trims, so a field of only spaces counts as empty.
        if (mobileNumber.isEmpty() || pin.isEmpty()) {
            showError("Enter your mobile number and PIN");
            return;
        }
        authViewModel.login(mobileNumber, pin);
    }

    private void observeViewModel() {
        authViewModel.getIsLoading().observe(this, loading -> {
            // A null value counts as not busy.
            boolean busy = Boolean.TRUE.equals(loading);
            binding.progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
            // Disabled while busy, so a second sign-in can't start over a running one.
            binding.btnLogin.setEnabled(!busy);
        });
        authViewModel.getErrorMessage().observe(this, this::showError);
        // Shown on the PIN field: 2 gives "2 attempt(s) remaining".
        authViewModel.getRemainingAttempts().observe(this, remaining ->
                binding.etPin.setError(remaining + " attempt(s) remaining"));
        // The observed value is ignored; the banner reads the lock state afresh from the view
        // model.
        authViewModel.getIsLockedOut().observe(this, locked -> updateOfflineBanner());
        authViewModel.getLoginResult().observe(this, result -> {
            if (result != null) openMainMenu(this);
        });
    }

    private void updateOfflineBanner() {
        String banner = null;
        // The lock message wins over the expiry message when both hold.
        if (authViewModel.isLockedOutSync()) {
            banner = "Account locked. Sign in online to unlock it.";
        } else if (authViewModel.isLoggedIn() && authViewModel.isOfflineSessionExpired()) {
            banner = "Offline session expired. Connect to the server to sign in.";
        }
        binding.tvOfflineBanner.setText(banner);
        binding.tvOfflineBanner.setVisibility(banner != null ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        binding.tvError.setText(message);
        // A null message hides the error view, so the view model clears it by posting null.
        binding.tvError.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

    /** The main menu, in place of every screen before it, so Back cannot return to sign-in. */
    static void openMainMenu(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        from.finish();
    }

    static String text(CharSequence value) {
        // Never null, so callers test isEmpty directly; " 0771 " gives "0771".
        return value != null ? value.toString().trim() : "";
    }
}
