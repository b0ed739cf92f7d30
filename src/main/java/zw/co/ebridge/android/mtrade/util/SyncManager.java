/*
 * Keeps one process-wide scheduler, built on the application context, that queues DataSyncWorker
 * as unique periodic WorkManager work under SYNC_WORK_NAME. Because the policy is KEEP, a repeat
 * call leaves the request that is already queued, and its timing, in place.
 */
package zw.co.ebridge.android.mtrade.util;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import zw.co.ebridge.android.mtrade.workers.DataSyncWorker;

/**
 * Schedules the periodic background sync. The work is unique, so scheduling it again on every app
 * start keeps the one already queued.
 */
public class SyncManager {
    private static final String TAG = "SyncManager";
    public static final String SYNC_WORK_NAME = "mtrade_data_sync";
    /**
     * Fifteen minutes is the shortest repeat interval that WorkManager accepts for periodic work.
     */
    private static final long SYNC_INTERVAL_MINUTES = 15;

    private static SyncManager instance;
    private final Context context;

    private SyncManager(Context context) {
        // The application context outlives any activity, so the static singleton can hold it
        // without keeping a screen alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    public void scheduleBackgroundSync() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                DataSyncWorker.class, SYNC_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .addTag(DataSyncWorker.TAG)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                SYNC_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
        Log.d(TAG, "Periodic sync scheduled every " + SYNC_INTERVAL_MINUTES + " minutes");
    }
}
