package zw.co.ebridge.android.mtrade.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class BroadcastReceiverHelper {

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 26 and above, registration goes through reflection with the not-exported flag;
        // below that, plain registration is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiverApi26(context, receiver, filter);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    // Separate method to avoid direct reference to RECEIVER_NOT_EXPORTED on older devices
    private static void registerReceiverApi26(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Reflection approach to avoid compile-time errors on older APIs
        try {
            // Any exception, including one thrown by registerReceiver itself and wrapped by
            // invoke, falls back to plain registration without the flag.
            context.getClass().getMethod("registerReceiver", BroadcastReceiver.class, IntentFilter.class, int.class)
                    .invoke(context, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            // Fallback to regular registration if reflection fails
            context.registerReceiver(receiver, filter);
        }
    }
}
