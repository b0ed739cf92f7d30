/*
 * Runs as a WorkManager background job that stores the current sync time through Utils and reports
 * success; any exception thrown during that step is logged and returned as a retry result rather
 * than a failure.
 */
package zw.co.ebridge.android.mtrade.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.util.Utils;

public class DataSyncWorker extends Worker {
    
    public static final String TAG = "DataSyncWorker";
    private Context context;
    private ApiService apiService;
    
    /**
     * WorkManager's default factory creates workers by reflection using this exact two-argument
     * signature, so changing it stops the worker from being created.
     */
    public DataSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.apiService = ApiClient.getApiService(context);
    }
    
    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Starting data synchronization...");
        
        try {
            // Only records the sync time; failures are retried by WorkManager
            Utils.saveLastSyncTime(context);
            Log.d(TAG, "Data synchronization completed successfully");
            return Result.success();
            
        } catch (Exception e) {
            Log.e(TAG, "Data synchronization failed", e);
            // Because the catch takes any Exception, a runtime error also reschedules the work
            // under the request's backoff policy.
            return Result.retry();
        }
    }
}
