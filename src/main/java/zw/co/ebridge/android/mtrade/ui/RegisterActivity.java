/*
 * The form is read with findViewById, checked here for empty fields and matching PINs, and then
 * passed to this screen's own AuthViewModel. Its loading, error and result LiveData drive the
 * screen the way they do in LoginActivity. A result means the user is signed in, and
 * LoginActivity.openMainMenu then replaces every screen, the sign-in screen included.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.viewmodel.AuthViewModel;

/**
 * New account: on success the server signs the user straight in.
 */
public class RegisterActivity extends AppCompatActivity {

    private EditText etFirstName, etLastName, etMobileNumber, etNationalId, etPin, etConfirmPin;
    private Button btnRegister;
    private ProgressBar progressBar;
    private TextView tvError;
    private AuthViewModel authViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        etFirstName    = findViewById(R.id.et_first_name);
        etLastName     = findViewById(R.id.et_last_name);
        etMobileNumber = findViewById(R.id.et_mobile_number);
        etNationalId   = findViewById(R.id.et_national_id);
        etPin          = findViewById(R.id.et_pin);
        etConfirmPin   = findViewById(R.id.et_confirm_pin);
        btnRegister    = findViewById(R.id.btn_register);
        progressBar    = findViewById(R.id.progress_bar);
        tvError        = findViewById(R.id.tv_error);

        // Scoped to this activity, so it is a separate instance from the one the sign-in screen
        // holds.
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        btnRegister.setOnClickListener(v -> attemptRegister());
        // Finishing returns to the screen that opened this one.
        findViewById(R.id.tv_login).setOnClickListener(v -> finish());

        // Disabled while busy, so a second registration can't start over a running one.
        authViewModel.getIsLoading().observe(this, loading -> {
            boolean busy = Boolean.TRUE.equals(loading);
            progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
            btnRegister.setEnabled(!busy);
        });
        authViewModel.getErrorMessage().observe(this, this::showError);
        // openMainMenu clears the whole task, so the sign-in screen below this one is removed too.
        authViewModel.getLoginResult().observe(this, result -> {
            if (result != null) LoginActivity.openMainMenu(this);
        });
    }

    private void attemptRegister() {
        // Each value is trimmed, so spaces alone count as empty and surrounding spaces are never
        // sent.
        String firstName = LoginActivity.text(etFirstName.getText());
        String lastName = LoginActivity.text(etLastName.getText());
        String mobileNumber = LoginActivity.text(etMobileNumber.getText());
        String nationalId = LoginActivity.text(etNationalId.getText());
        String pin = LoginActivity.text(etPin.getText());
        String confirmPin = LoginActivity.text(etConfirmPin.getText());

        // The confirmation is left out here, but an empty one still fails the match below against
        // a non-empty PIN.
        if (firstName.isEmpty() || lastName.isEmpty() || mobileNumber.isEmpty()
                || nationalId.isEmpty() || pin.isEmpty()) {
            showError("All fields are required");
            return;
        }
        // Exact comparison of the trimmed texts: "1234" and "1234 " match, "1234" and "1243" do
        // not.
        if (!pin.equals(confirmPin)) {
            showError("PINs do not match");
            return;
        }
        // Only the PIN goes on; the confirmation is used just for the check above.
        authViewModel.register(firstName, lastName, mobileNumber, nationalId, pin);
    }

    private void showError(String message) {
        tvError.setText(message);
        // A null message hides the error view.
        tvError.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }
}
