/*
 * onCreate shows the address ApiClient will use and the token saved in Settings. saveSettings
 * rejects an address OkHttp can't parse, writes both values to the preferences ApiClient reads,
 * resets the client and closes the screen.
 */
package zw.co.ebridge.android.mtrade.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.util.Utils;

import okhttp3.HttpUrl;

/**
 * Server address and auth token. Saving drops the API client, so the next call uses them.
 */
public class SettingsActivity extends AppCompatActivity {

    private EditText etBaseUrl;
    private EditText etAuthToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
        }

        etBaseUrl = findViewById(R.id.et_base_url);
        etAuthToken = findViewById(R.id.et_auth_token);
        Button btnSave = findViewById(R.id.btn_save_settings);

        // Shows the address as ApiClient normalises it: trimmed, ending with "/", or the default
        // when none is saved.
        etBaseUrl.setText(ApiClient.getBaseUrl());
        // Only the Settings token is shown; ApiClient sends the signed-in user's token in its
        // place whenever one is stored.
        etAuthToken.setText(getSharedPreferences(ApiClient.SETTINGS_PREFS, Context.MODE_PRIVATE)
                .getString(ApiClient.KEY_AUTH_TOKEN, ""));

        btnSave.setOnClickListener(v -> saveSettings());
    }

    private void saveSettings() {
        String baseUrl = etBaseUrl.getText().toString().trim();
        // OkHttp parses only http and https addresses, and refuses one it can't read, such as a bad port.
        if (HttpUrl.parse(baseUrl) == null) {
            etBaseUrl.setError("Enter an address starting with http:// or https://");
            return;
        }
        // The address is stored as typed; ApiClient adds the trailing "/" when it reads it back.
        getSharedPreferences(ApiClient.SETTINGS_PREFS, Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, baseUrl)
                .putString(ApiClient.KEY_AUTH_TOKEN, etAuthToken.getText().toString().trim())
                .apply();
        // apply updates the in-memory preferences at once, so the client rebuilt on the next call
        // already reads the new address.
        ApiClient.resetClient();
        Utils.showToast(this, "Settings saved");
        finish();
    }
}
