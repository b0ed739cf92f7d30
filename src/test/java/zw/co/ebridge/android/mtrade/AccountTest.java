/*
 * Robolectric tests of the account screens, each run against a fresh stub server. They cover
 * online login and registration errors, the settings screen that changes the server address, the
 * reachability lights, logout, and offline login with its PIN countdown, lock and session expiry.
 * Most tests first register through signIn, which leaves a logged-in session and stored
 * credentials. Several then stop the server, or point the app at a dead address, to force the
 * offline path. The private helpers read the session preferences directly and tell drawables apart
 * by the resource they were created from.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.ui.LoginActivity;
import zw.co.ebridge.android.mtrade.ui.RegisterActivity;
import zw.co.ebridge.android.mtrade.ui.SettingsActivity;
import zw.co.ebridge.android.mtrade.util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    @Test
    public void onlineLoginShowsTheUserAndAWrongPinShowsTheServersMessage() throws Exception {
        // Registering and then logging out leaves the account on the stub server but no active
        // session, so the launcher opens on the login screen.
        logOut(signIn("0772000001", "2468"));

        Activity login = launch();
        type(login, R.id.et_mobile_number, "0772000001");
        type(login, R.id.et_pin, "1111");
        click(login, R.id.btn_login);
        // The server's reply arrives off the main thread, so the test keeps running the main
        // looper until the error view becomes visible.
        idleUntil("the refusal", () -> shown(login, R.id.tv_error));
        assertEquals("Invalid mobile number or PIN", text(login, R.id.tv_error));

        type(login, R.id.et_pin, "2468");
        click(login, R.id.btn_login);
        // A successful login finishes the login screen, and next then builds MainActivity from the
        // intent that the login screen started.
        idleUntil("sign-in", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Tendai Moyo", text(main, R.id.tv_user_name));
    }

    @Test
    public void registerRefusesEmptyFieldsDifferentPinsAndATakenNumber() throws Exception {
        // The number is registered first, so that the final attempt, with every field valid, runs
        // into the server's duplicate check.
        logOut(signIn("0772000002", "1357"));

        Activity login = launch();
        click(login, R.id.btn_register);
        Activity register = next(login, RegisterActivity.class);
        // The error is already on screen once click has idled the main looper, with no wait for a
        // server reply.
        click(register, R.id.btn_register);
        assertEquals("All fields are required", text(register, R.id.tv_error));

        type(register, R.id.et_first_name, "Rudo");
        type(register, R.id.et_last_name, "Ncube");
        type(register, R.id.et_mobile_number, "0772000002");
        type(register, R.id.et_national_id, "63-654321-B-42");
        type(register, R.id.et_pin, "1111");
        type(register, R.id.et_confirm_pin, "2222");
        click(register, R.id.btn_register);
        assertEquals("PINs do not match", text(register, R.id.tv_error));

        type(register, R.id.et_confirm_pin, "1111");
        click(register, R.id.btn_register);
        idleUntil("the refusal", () -> text(register, R.id.tv_error).contains("already registered"));
        // The refused registration leaves no session, because logOut ended the earlier one.
        assertFalse(new SessionManager(app()).isLoggedIn());
    }

    @Test
    public void settingsChangeTheAddressTheAppCalls() throws Exception {
        MainActivity main = signIn("0772000003", "1234");
        click(main, R.id.action_settings);
        Activity settings = next(main, SettingsActivity.class);
        // The settings field starts out holding the address that pointAppAt saved for this test.
        assertEquals(server.getBaseUrl(), text(settings, R.id.et_base_url));

        server.stop();
        // A second server on a fresh port gives the later save a different address that still
        // answers.
        stubserver.StubServer other = new stubserver.StubServer(0).start();
        try {
            // An address OkHttp can't read is refused, and the saved one stays.
            type(settings, R.id.et_base_url, "http://127.0.0.1:80a80/");
            click(settings, R.id.btn_save_settings);
            assertFalse(settings.isFinishing());
            assertEquals("Enter an address starting with http:// or https://", fieldError(settings, R.id.et_base_url));
            assertEquals(server.getBaseUrl(), ApiClient.getBaseUrl());

            type(settings, R.id.et_base_url, other.getBaseUrl());
            click(settings, R.id.btn_save_settings);
            // A valid address closes the settings screen, and ApiClient reports the new address at
            // once.
            assertTrue(settings.isFinishing());
            assertEquals(other.getBaseUrl(), ApiClient.getBaseUrl());

            // The other server has never heard of this user, so it refuses the PIN.
            Activity login = launch();
            type(login, R.id.et_pin, "1234");
            click(login, R.id.btn_login);
            idleUntil("the other server's refusal", () -> shown(login, R.id.tv_error));
            assertEquals("Invalid mobile number or PIN", text(login, R.id.tv_error));
        } finally {
            other.stop();
        }
    }

    @Test
    public void reachabilityLightIsGreenWithTheServerUpAndRedWithItDown() throws Exception {
        MainActivity main = signIn("0772000004", "1234");
        // The green image only appears after the reachability check completes, so the test waits
        // for it, while the red light stays on its off image.
        idleUntil("the green light", () -> lit(main, R.id.green_traffic_light) == R.drawable.ic_traffic_light_green);
        assertEquals(R.drawable.ic_traffic_light_red_off, lit(main, R.id.red_traffic_light));

        server.stop();
        // With the server stopped, launchedMain signs in offline and a fresh MainActivity is
        // created, so its reachability check now fails.
        MainActivity again = next(launchedMain(), MainActivity.class);
        idleUntil("the unreachable toast", () -> "Server unreachable".equals(lastToast()));
        assertEquals(R.drawable.ic_traffic_light_red, lit(again, R.id.red_traffic_light));
        assertEquals(R.drawable.ic_traffic_light_green_off, lit(again, R.id.green_traffic_light));
    }

    @Test
    public void mainMenuAsksForTheNetworkPermissionAndCloseDispatchSaysItIsNotThere() throws Exception {
        MainActivity main = signIn("0772000009", "1234");
        // Robolectric records permission requests, and by the time the main screen is resumed it
        // has asked for CHANGE_NETWORK_STATE.
        assertEquals(android.Manifest.permission.CHANGE_NETWORK_STATE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        click(main, R.id.closeDispatchLayout);
        assertEquals("Close Dispatch functionality not implemented", lastToast());
    }

    @Test
    public void logoutAsksThenReturnsToLoginWithTheSessionCleared() throws Exception {
        MainActivity main = signIn("0772000005", "1234");
        assertTrue(new SessionManager(app()).isLoggedIn());
        logOut(main);
        assertFalse(new SessionManager(app()).isLoggedIn());
        // After logout the stored name reads back as an empty string, not as null.
        assertEquals("", new SessionManager(app()).getUserFullName());
    }

    @Test
    public void offlineLoginUsesTheStoredPinCountsDownLocksAndUnlocks() throws Exception {
        signIn("0772000006", "4321");
        // From here on, login has to take the offline path and check the PIN stored at
        // registration.
        pointAppAtNoServer();

        Activity login = launch();
        type(login, R.id.et_pin, "0000");
        click(login, R.id.btn_login);
        idleUntil("the first refusal", () -> shown(login, R.id.tv_error));
        // Three wrong PINs are traced: the first leaves 2 attempts, the second leaves 1, and the
        // third locks the account.
        assertEquals("Incorrect PIN. 2 attempt(s) remaining.", text(login, R.id.tv_error));

        type(login, R.id.et_pin, "0001");
        click(login, R.id.btn_login);
        idleUntil("the second refusal", () -> text(login, R.id.tv_error).contains("1 attempt"));
        type(login, R.id.et_pin, "0002");
        click(login, R.id.btn_login);
        idleUntil("the lock", () -> text(login, R.id.tv_error).startsWith("Too many incorrect attempts"));
        assertTrue(shown(login, R.id.tv_offline_banner));

        // Locked: even the right PIN is refused while the server can't be reached.
        type(login, R.id.et_pin, "4321");
        click(login, R.id.btn_login);
        idleUntil("the refusal", () -> text(login, R.id.tv_error).startsWith("Internet"));
        assertEquals("Internet connection required to unlock your account.", text(login, R.id.tv_error));
        assertTrue(new SessionManager(app()).isLockedOut());

        // Signing in online unlocks the account.
        pointAppAt(server.getBaseUrl());
        // The server is back and the correct PIN is still in the field, so this click signs in
        // online and clears the lock.
        click(login, R.id.btn_login);
        idleUntil("online sign-in", login::isFinishing);
        assertFalse(new SessionManager(app()).isLockedOut());
        next(login, MainActivity.class);

        // A lock also ends by itself once its period has passed.
        sessionPrefs().edit().putLong(SessionManager.KEY_LOCKOUT_UNTIL, System.currentTimeMillis() - 1).commit();
        assertFalse(new SessionManager(app()).isLockedOut());
    }

    @Test
    public void offlineLoginNeedsStoredCredentialsAndAnUnexpiredSession() throws Exception {
        // With no server and no earlier sign-in on this device, offline login has no stored
        // credentials to check against.
        server.stop();
        Activity login = launch();
        type(login, R.id.et_mobile_number, "0772000007");
        type(login, R.id.et_pin, "1234");
        click(login, R.id.btn_login);
        idleUntil("the refusal", () -> shown(login, R.id.tv_error));
        assertEquals("No offline session found. Please connect to the internet.", text(login, R.id.tv_error));

        // The stopped server is replaced so that signIn can register online and store credentials
        // for a second number.
        server = new stubserver.StubServer(0).start();
        pointAppAt(server.getBaseUrl());
        signIn("0772000008", "1234");
        server.stop();
        // Backdating the last online sign-in by the validity period plus 1 ms puts it just past
        // expiry, which makes the offline session stale.
        sessionPrefs().edit().putLong(SessionManager.KEY_LAST_ONLINE_AUTH,
                System.currentTimeMillis() - SessionManager.OFFLINE_SESSION_VALIDITY_MS - 1).commit();

        Activity expired = launch();
        assertTrue(shown(expired, R.id.tv_offline_banner));
        type(expired, R.id.et_pin, "1234");
        click(expired, R.id.btn_login);
        idleUntil("the refusal", () -> shown(expired, R.id.tv_error));
        assertEquals("Internet connection required to unlock your account.", text(expired, R.id.tv_error));
    }

    private static android.content.SharedPreferences sessionPrefs() {
        return app().getSharedPreferences(SessionManager.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Signs in from a fresh launcher with PIN 1234 and returns the finished login screen, for next
     * to take MainActivity from. No mobile number is typed here, so this relies on the login
     * screen filling that field itself.
     */
    private static Activity launchedMain() throws Exception {
        Activity login = launch();
        type(login, R.id.et_pin, "1234");
        click(login, R.id.btn_login);
        idleUntil("offline sign-in", login::isFinishing);
        return login;
    }

    /**
     * Gives the drawable resource an ImageView currently shows, which is how the tests tell the
     * lit traffic-light images from the off ones.
     */
    private static int lit(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Logs out through the confirmation dialog and returns only once the login screen has been
     * started.
     */
    private static void logOut(MainActivity main) {
        click(main, R.id.logoutButton);
        confirm();
        next(main, LoginActivity.class);
    }
}
