package zw.co.ebridge.android.mtrade;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.util.SyncManager;

public class MTradeApplication extends Application implements Configuration.Provider {
    private static final String TAG = "MTradeApplication";

    @Override
    public void onCreate() {
        // Runs once per process start, before any activity. Sync is scheduled before the API
        // client is initialised.
        super.onCreate();
        
        // Initialize any app-wide components
        initializeComponents();
        
        // Setup background sync manager
        scheduleBackgroundSync();
        
        // Initialize API client with context
        ApiClient.init(this);
        
        Log.d(TAG, "M-TRADE Application initialized");
    }

    private void initializeComponents() {
    }

    /**
     * WorkManager initialises itself on first use from this configuration, so the background sync
     * can be scheduled without its start-up content provider.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private void scheduleBackgroundSync() {
        // Get the SyncManager instance
        SyncManager syncManager = SyncManager.getInstance(this);
        
        // Schedule periodic background sync
        syncManager.scheduleBackgroundSync();
        
        Log.d(TAG, "Background sync scheduled");
    }
}
