/*
 * Everything lives in one private preferences file. createLoginSession stores the user and PIN
 * after an online sign-in, refreshOnlineAuthTimestamp renews the PIN and timestamp on later ones,
 * and verifyPin checks an offline PIN while counting failures. isLockedOut ends an expired lock
 * when it is asked, and logoutUser wipes the file, after which verifyPin reports no local
 * credentials.
 */
package zw.co.ebridge.android.mtrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import zw.co.ebridge.android.mtrade.model.LoginResponse;

/**
 * The stored sign-in: the user's details, and a salted hash of the PIN for offline sign-in. Wrong
 * offline PINs are counted; after MAX_PIN_ATTEMPTS the account is locked for LOCKOUT_DURATION_MS,
 * and an online sign-in ends the lock at once. Offline sign-in is refused once
 * OFFLINE_SESSION_VALIDITY_MS have passed since the last online sign-in.
 */
public class SessionManager {

    /**
     * verifyPin tests for NO_LOCAL_CREDENTIALS before LOCKED_OUT, so a wiped session never reports
     * a lock.
     */
    public enum PinVerificationResult { SUCCESS, INCORRECT_PIN, LOCKED_OUT, NO_LOCAL_CREDENTIALS }

    public static final String PREFS_NAME = "mtrade_session";
    public static final int MAX_PIN_ATTEMPTS = 3;
    /**
     * 30 minutes is 1,800,000 ms; 7 days is 604,800,000 ms.
     */
    public static final long LOCKOUT_DURATION_MS = TimeUnit.MINUTES.toMillis(30);
    public static final long OFFLINE_SESSION_VALIDITY_MS = TimeUnit.DAYS.toMillis(7);

    public static final String KEY_IS_LOGGED_IN = "is_logged_in";
    public static final String KEY_USER_GUID = "user_guid";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PIN_HASH = "pin_hash";
    public static final String KEY_PIN_SALT = "pin_salt";
    public static final String KEY_FAILED_ATTEMPTS = "failed_pin_attempts";
    public static final String KEY_LOCKOUT_UNTIL = "lockout_until";
    public static final String KEY_LAST_ONLINE_AUTH = "last_online_auth";

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        // The application context, so holding the preferences never keeps an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * User fields and PIN go into one editor, so they are applied together.
     */
    public void createLoginSession(LoginResponse user, String pin) {
        SharedPreferences.Editor editor = prefs.edit()
                .putBoolean(KEY_IS_LOGGED_IN, true)
                .putString(KEY_USER_GUID, user.getGuid())
                .putString(KEY_FIRST_NAME, user.getFirstName())
                .putString(KEY_LAST_NAME, user.getLastName())
                .putString(KEY_MOBILE_NUMBER, user.getMobileNumber())
                .putString(KEY_TOKEN, user.getToken());
        // Besides the PIN, this resets the failure count and lock and restarts the offline
        // validity period.
        storePin(editor, pin);
        editor.apply();
    }

    /** An online re-authentication: the PIN may have changed, and any lock ends. */
    public void refreshOnlineAuthTimestamp(String pin) {
        // Stored user details and token stay as they are; only the PIN data and counters change.
        SharedPreferences.Editor editor = prefs.edit();
        storePin(editor, pin);
        editor.apply();
    }

    private void storePin(SharedPreferences.Editor editor, String pin) {
        // A fresh 16-byte salt on every store, so the same PIN hashes differently after each
        // online sign-in.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltText = Base64.encodeToString(salt, Base64.NO_WRAP);
        // The salt is saved as Base64 text, and that text is what gets hashed, so verifyPin can
        // repeat the hash from the stored string.
        editor.putString(KEY_PIN_SALT, saltText)
                .putString(KEY_PIN_HASH, hashPin(saltText, pin))
                .putInt(KEY_FAILED_ATTEMPTS, 0)
                .putLong(KEY_LOCKOUT_UNTIL, 0)
                .putLong(KEY_LAST_ONLINE_AUTH, System.currentTimeMillis());
    }

    private static String hashPin(String salt, String pin) {
        try {
            // One SHA-256 pass over the salt text and then the PIN; the 32-byte digest becomes 44
            // characters of Base64.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(pin.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public PinVerificationResult verifyPin(String pin) {
        String salt = prefs.getString(KEY_PIN_SALT, null);
        String storedHash = prefs.getString(KEY_PIN_HASH, null);
        // Missing either value means no local credentials.
        if (salt == null || storedHash == null) return PinVerificationResult.NO_LOCAL_CREDENTIALS;
        // This call may clear an expired lock, so the attempt below then starts from a count of
        // zero.
        if (isLockedOut()) return PinVerificationResult.LOCKED_OUT;

        // isEqual compares every byte rather than stopping at the first difference; a null PIN
        // counts as wrong.
        if (pin != null && MessageDigest.isEqual(
                storedHash.getBytes(StandardCharsets.UTF_8),
                hashPin(salt, pin).getBytes(StandardCharsets.UTF_8))) {
            // Only the count needs resetting: an active lock returned above, and an expired one
            // was cleared.
            prefs.edit().putInt(KEY_FAILED_ATTEMPTS, 0).apply();
            return PinVerificationResult.SUCCESS;
        }

        // With MAX_PIN_ATTEMPTS 3, wrong PINs raise the count to 1 and then 2, each INCORRECT_PIN;
        // the third reaches 3 and sets the lock.
        int failed = prefs.getInt(KEY_FAILED_ATTEMPTS, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_FAILED_ATTEMPTS, failed);
        if (failed >= MAX_PIN_ATTEMPTS) {
            editor.putLong(KEY_LOCKOUT_UNTIL, System.currentTimeMillis() + LOCKOUT_DURATION_MS).apply();
            return PinVerificationResult.LOCKED_OUT;
        }
        editor.apply();
        return PinVerificationResult.INCORRECT_PIN;
    }

    public int getRemainingPinAttempts() {
        // Never below zero: a count of 3 gives 0.
        return Math.max(0, MAX_PIN_ATTEMPTS - prefs.getInt(KEY_FAILED_ATTEMPTS, 0));
    }

    /** A lock whose period has passed is cleared here, with the count of wrong PINs. */
    public boolean isLockedOut() {
        // Zero means no lock was set.
        long until = prefs.getLong(KEY_LOCKOUT_UNTIL, 0);
        if (until == 0) return false;
        // During a lock the count is left untouched.
        if (System.currentTimeMillis() < until) return true;
        // An expired lock is cleared with its count, so the user again gets every attempt.
        prefs.edit().putLong(KEY_LOCKOUT_UNTIL, 0).putInt(KEY_FAILED_ATTEMPTS, 0).apply();
        return false;
    }

    public boolean isOfflineSessionExpired() {
        // Zero when there was never an online sign-in, which always counts as expired; one 8 days
        // ago gives 691,200,000 ms, past the limit.
        long lastOnline = prefs.getLong(KEY_LAST_ONLINE_AUTH, 0);
        return System.currentTimeMillis() - lastOnline > OFFLINE_SESSION_VALIDITY_MS;
    }

    public boolean isLoggedIn() {
        // True from createLoginSession until logoutUser.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /** The stored user, or null when nobody has signed in. */
    public LoginResponse getUserDetails() {
        if (!isLoggedIn()) return null;
        LoginResponse user = new LoginResponse();
        user.setGuid(prefs.getString(KEY_USER_GUID, null));
        user.setFirstName(prefs.getString(KEY_FIRST_NAME, null));
        user.setLastName(prefs.getString(KEY_LAST_NAME, null));
        user.setMobileNumber(prefs.getString(KEY_MOBILE_NUMBER, null));
        user.setToken(prefs.getString(KEY_TOKEN, null));
        return user;
    }

    /** First and last name, or an empty text when nobody has signed in. */
    public String getUserFullName() {
        String first = prefs.getString(KEY_FIRST_NAME, "");
        String last = prefs.getString(KEY_LAST_NAME, "");
        // With only a first name stored, the space between is trimmed away.
        return ((first != null ? first : "") + " " + (last != null ? last : "")).trim();
    }

    public void logoutUser() {
        // Removes the user, token, PIN hash, counters and lock alike.
        prefs.edit().clear().apply();
    }
}
