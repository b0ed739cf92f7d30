/*
 * Static helpers that show a short toast and write the sync timestamp into the mtrade_prefs store
 * under KEY_LAST_SYNC_TIME.
 */
package zw.co.ebridge.android.mtrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Utils {

    public static final String PREFS_NAME = "mtrade_prefs";
    public static final String KEY_LAST_SYNC_TIME = "last_sync_time";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stamps the device clock, in milliseconds, as the time of the last completed sync.
     */
    public static void saveLastSyncTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, so the call returns before the value is
        // persisted.
        prefs.edit().putLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis()).apply();
    }
}
