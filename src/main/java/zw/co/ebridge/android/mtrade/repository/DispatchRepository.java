package zw.co.ebridge.android.mtrade.repository;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;

/**
 * Backs the dispatch screens: it opens and cancels dispatch sessions on the server, keeps each
 * session's scanned bales in memory, and fetches submitted and error bales. Every public method
 * except hasActiveSession returns a LiveData that is filled later through postValue, either from a
 * Retrofit callback or from a task on a small private thread pool, so callers must observe it
 * rather than read it at once. The active session is one shared LiveData that creation sets and
 * cancellation clears. Scanned bale lists and their scan times live only in two maps guarded by
 * one lock.
 */
public class DispatchRepository {
    private static final String TAG = "DispatchRepository";
    private final ApiService apiService;
    /**
     * Single source of the current session for observers; written by createDispatchSession and
     * cancelDispatchSession and re-posted by scanBale.
     */
    private final MutableLiveData<DispatchSessionDTO> activeSession = new MutableLiveData<>();
    private final ExecutorService executor;
    /**
     * Maps a session GUID to its bale IDs in scan order; a plain HashMap, so every access happens
     * inside synchronized (sessionBalesMap).
     */
    private final Map<String, List<String>> sessionBalesMap = new HashMap<>();
    /**
     * Keyed 'sessionGuid_baleId' and guarded by the sessionBalesMap lock rather than its own, so
     * changes to both maps happen together.
     */
    private final Map<String, Date> baleScanTimes = new HashMap<>();
    private final Context context;

    public DispatchRepository(Application application) {
        // Keeps the application context, not an activity, so the repository does not keep a screen
        // alive.
        this.context = application.getApplicationContext();
        // This service serves the cancel and fetch calls; createDispatchSession builds its own.
        this.apiService = ApiClient.getApiService(application);

        // Use a thread pool with limited size instead of unbounded thread creation
        int corePoolSize = 2;           // Minimum number of threads to keep alive
        // With a bounded queue, ThreadPoolExecutor runs up to 2 threads, then queues up to 100
        // tasks, and starts threads 3 and 4 only once the queue is full; beyond that, the task
        // runs on the submitting thread, which may be the main thread.
        int maxPoolSize = 4;            // Maximum number of threads
        long keepAliveTime = 60L;       // Time to keep idle threads
        TimeUnit unit = TimeUnit.SECONDS;

        // Create a bounded queue for task scheduling
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(100);

        // Create a thread factory that names the worker threads
        ThreadFactory threadFactory = new ThreadFactory() {
            // Numbers threads from 1 per repository, so names read DispatchRepo-1, DispatchRepo-2
            // and so on; it is atomic because several submitting threads can create workers at
            // once.
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "DispatchRepo-" + threadNumber.getAndIncrement());
                // Lower priority for background tasks
                if (t.getPriority() > Thread.MIN_PRIORITY) {
                    // New threads inherit the creating thread's priority, and any priority above
                    // the minimum is set to one below normal, so a main thread at 5 gives workers
                    // at 4, while one at 2 would be raised to 4.
                    t.setPriority(Thread.NORM_PRIORITY - 1);
                }
                return t;
            }
        };

        // Create the executor with appropriate parameters
        this.executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime, unit,
                workQueue,
                threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy()  // Runs the task on the caller when saturated
        );
    }

    /**
     * Safely execute a task on the background executor with error handling
     */
    private void executeTask(Runnable task) {
        // The shutdown branch runs the task inline with no catch of its own, so its exceptions
        // reach the caller; only a rejection falls back to the guarded inline run below.
        try {
            if (executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
                if (threadPoolExecutor.isShutdown() || threadPoolExecutor.isTerminated()) {
                    Log.w(TAG, "Executor is shutdown, running task on current thread");
                    task.run();
                    return;
                }
            }

            // With a full pool and queue, this call runs the task on the current thread and
            // returns only when it finishes; after cleanup, such a task is dropped instead.
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "Executor rejected task, running on current thread", e);
            // Run on the current thread as a fallback
            try {
                task.run();
            } catch (Exception ex) {
                Log.e(TAG, "Error executing task on current thread", ex);
            }
        }
    }

    /**
     * Clean up resources when done
     */
    public void cleanup() {
        // Leaves the pool running and only swaps the saturation rule, so later calls still work,
        // but a task that finds the pool and queue full is discarded and its LiveData never
        // receives a value.
        try {
            Log.d(TAG, "Cleaning up repository resources");
            if (executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;

                // Keep the executor alive, but discard tasks it cannot accept
                threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error during cleanup", e);
        }
    }

    /**
     * Create a new dispatch session
     */
    public LiveData<DispatchSessionDTO> createDispatchSession(DispatchSessionDTO session) {
        // Returns at once with an empty LiveData that later receives the server's session, or null
        // on any failure.
        MutableLiveData<DispatchSessionDTO> result = new MutableLiveData<>();

        // The session must not be null, since it is read here before the try; its date field is
        // rewritten in place before sending.
        Log.d(TAG, "Sending session with userId: " + session.getCreatedBy());

        try {
            // Session date handling
            if (session.getSessionDate() != null) {
                // A date lacking either 'T' or 'Z' is replaced with the current UTC time, so a
                // plain date or a time with a numeric offset is not sent as given; a value already
                // holding both is kept as is.
                String dateStr = session.getSessionDate();

                // Ensure it's in the standard ISO format the server expects
                if (!dateStr.contains("T") || !dateStr.contains("Z")) {
                    // Not already in ISO format - use the current time instead
                    Date now = new Date();
                    // The literal 'Z' is correct only because the formatter's zone is set to UTC
                    // on the next line.
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    session.setSessionDate(isoFormat.format(now));
                }
            } else {
                // If session date is null, set it to current time in correct format
                Date now = new Date();
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                session.setSessionDate(isoFormat.format(now));
            }

            // This local service comes from ApiClient.getClient() and hides the apiService field
            // for the rest of the method.
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.createDispatchSession(session).enqueue(new Callback<DispatchSessionDTO>() {
                @Override
                public void onResponse(Call<DispatchSessionDTO> call, Response<DispatchSessionDTO> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            DispatchSessionDTO createdSession = response.body();
                            // The shared activeSession and this call's result both get the
                            // server's copy, whose GUID may differ from the one sent; the local
                            // cache under that GUID is then cleared, and clearScannedBales
                            // schedules its own pool task as well.
                            activeSession.postValue(createdSession);
                            result.postValue(createdSession);
                            Log.d(TAG, "Dispatch session created: " + createdSession.getGuid());

                            // Clear any local scanned bales for this session
                            executeTask(() -> clearScannedBales(createdSession.getGuid()));
                        } else {
                            result.postValue(null);
                            Log.e(TAG, "Failed to create dispatch session: " +
                                    (response.message() != null ? response.message() : "Unknown error"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error processing session creation response", e);
                        // Still return success if we got a valid response
                        if (response.isSuccessful() && response.body() != null) {
                            // If the failure came after a successful response, the body is still
                            // reported, so the caller does not see a created session as failed.
                            result.postValue(response.body());
                        } else {
                            result.postValue(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DispatchSessionDTO> call, Throwable t) {
                    result.postValue(null);
                    Log.e(TAG, "Error creating dispatch session", t);
                    // Reset the API client on connection problems
                    if (t instanceof SocketTimeoutException ||
                            t instanceof ConnectException ||
                            t instanceof InterruptedIOException) {
                        // Timeouts, refused connections and interrupted I/O reset the shared
                        // client through ApiClient.resetClient; SocketTimeoutException is itself
                        // an InterruptedIOException.
                        ApiClient.resetClient();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error in createDispatchSession", e);
            // Setup errors, such as a failure building the service, post null just like a failed
            // response.
            result.postValue(null);
        }

        return result;
    }

    /**
     * Open a new dispatch session
     */
    public LiveData<DispatchSessionDTO> openDispatchSession(String userId) {
        // Create session DTO for creation
        DispatchSessionDTO session = new DispatchSessionDTO();
        // hasActiveSession looks for this 'ACTIVE' status on whatever session the server returns.
        session.setStatus("ACTIVE");
        session.setCreatedBy(userId);

        // Explicitly set the session date in the correct ISO format
        Date now = new Date();
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String isoDateTime = isoFormat.format(now);

        // The value already contains 'T' and 'Z', so createDispatchSession keeps it unchanged.
        session.setSessionDate(isoDateTime);

        // A random client GUID is sent; activeSession later holds the GUID from the server's
        // reply.
        session.setGuid(UUID.randomUUID().toString());
        Log.d("CREATE_SESSION", "Preparing to create session with userId: " + userId);
        return createDispatchSession(session);
    }

    /**
     * Record a scanned bale for a session in the local cache
     */
    public LiveData<Boolean> scanBale(String sessionGuid, String baleId) {
        // The result becomes true when the bale is newly added, and false for a repeat scan or an
        // error.
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        executeTask(() -> {
            // The check and the add are one step, whichever pool thread runs the scan.
            synchronized (sessionBalesMap) {
                try {
                    List<String> sessionBales = sessionBalesMap.get(sessionGuid);
                    if (sessionBales == null) {
                        sessionBales = new ArrayList<>();
                        sessionBalesMap.put(sessionGuid, sessionBales);
                    }

                    // Check if already scanned
                    if (sessionBales.contains(baleId)) {
                        // Linear search in the session's list; a second scan of bale B7 in session
                        // S1 posts false and leaves its first scan time in place.
                        result.postValue(false);
                        Log.d(TAG, "Bale already scanned: " + baleId);
                        return;
                    }

                    // Add to local cache
                    sessionBales.add(baleId);
                    // Session S1 and bale B7 give the key 'S1_B7', the prefix form that
                    // clearScannedBales searches for.
                    baleScanTimes.put(sessionGuid + "_" + baleId, new Date());

                    // Update active session UI
                    DispatchSessionDTO currentSession = activeSession.getValue();
                    if (currentSession != null && currentSession.getGuid().equals(sessionGuid)) {
                        // Re-posts the same object so activeSession observers learn that a scan
                        // happened, though no field of the session changes.
                        activeSession.postValue(currentSession);
                    }

                    result.postValue(true);
                    Log.d(TAG, "Bale scanned locally: " + baleId);
                } catch (Exception e) {
                    result.postValue(false);
                    Log.e(TAG, "Error scanning bale locally", e);
                }
            }
        });

        return result;
    }

    /**
     * Get list of scanned bales for a session - from local cache
     */
    public LiveData<List<String>> getScannedBales(String sessionGuid) {
        // Never posts null: an unknown session yields an empty list, and a known one yields a copy
        // taken under the lock, so later scans do not alter a list already handed out.
        MutableLiveData<List<String>> result = new MutableLiveData<>();

        executeTask(() -> {
            synchronized (sessionBalesMap) {
                try {
                    List<String> baleIds = sessionBalesMap.get(sessionGuid);
                    if (baleIds == null) {
                        baleIds = new ArrayList<>();
                    } else {
                        // Create a copy to avoid modification issues
                        baleIds = new ArrayList<>(baleIds);
                    }
                    result.postValue(baleIds);
                } catch (Exception e) {
                    Log.e(TAG, "Error getting scanned bales", e);
                    result.postValue(new ArrayList<>());
                }
            }
        });

        return result;
    }

    /**
     * Clear all scanned bales for a session
     */
    public void clearScannedBales(String sessionGuid) {
        // Returns before the maps change; the removal happens later on the pool, or inline when
        // the pool is saturated.
        executeTask(() -> {
            synchronized (sessionBalesMap) {
                try {
                    sessionBalesMap.remove(sessionGuid);

                    // Also clear timestamps for this session
                    List<String> keysToRemove = new ArrayList<>();
                    // Matching keys are gathered first and removed after the loop, because
                    // removing while iterating keySet would throw ConcurrentModificationException.
                    for (String key : baleScanTimes.keySet()) {
                        if (key.startsWith(sessionGuid + "_")) {
                            keysToRemove.add(key);
                        }
                    }

                    for (String key : keysToRemove) {
                        baleScanTimes.remove(key);
                    }

                    Log.d(TAG, "Cleared scanned bales for session: " + sessionGuid);
                } catch (Exception e) {
                    Log.e(TAG, "Error clearing scanned bales", e);
                }
            }
        });
    }

    /**
     * Cancel a dispatch session
     */
    public LiveData<Boolean> cancelDispatchSession(String sessionGuid) {
        // Posts true only when the server answers with a body of true, and false for any other
        // answer, a failed call or a setup error.
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        executeTask(() -> {
            // The enqueue is made from a pool task, and the response is handed back to the pool
            // before the shared session is touched.
            try {
                // Cancel session on server
                apiService.cancelDispatchSession(sessionGuid).enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        executeTask(() -> {
                            try {
                                if (response.isSuccessful() && response.body() != null && response.body()) {
                                    // Update local session status
                                    DispatchSessionDTO session = activeSession.getValue();
                                    if (session != null && session.getGuid().equals(sessionGuid)) {
                                        // The status is changed on the shared object before
                                        // activeSession is cleared, so anyone still holding that
                                        // object sees 'CLOSED'; only a session with this GUID is
                                        // cleared.
                                        session.setStatus("CLOSED");
                                        activeSession.postValue(null);
                                    }

                                    result.postValue(true);
                                    Log.d(TAG, "Dispatch session closed: " + sessionGuid);
                                } else {
                                    result.postValue(false);
                                    Log.e(TAG, "Failed to close dispatch session: " + response.message());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Error updating session status after closing", e);
                                // Still mark as success if server call succeeded
                                if (response.isSuccessful() && response.body() != null && response.body()) {
                                    result.postValue(true);
                                } else {
                                    result.postValue(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        // Unlike creation, a network failure here does not reset the API client.
                        result.postValue(false);
                        Log.e(TAG, "Error closing dispatch session", t);
                    }
                });
            } catch (Exception e) {
                result.postValue(false);
                Log.e(TAG, "Error in closeDispatchSession", e);
            }
        });

        return result;
    }

    /**
     * Get submitted bales for a session
     */
    public LiveData<List<SatelliteBaleDTO>> getSubmittedBales(String sessionGuid) {
        // No pool task here: the call is enqueued directly from the caller's thread.
        MutableLiveData<List<SatelliteBaleDTO>> result = new MutableLiveData<>();

        try {
            // Call API to get submitted bales
            apiService.getSubmittedBales(sessionGuid).enqueue(new Callback<ApiResponse<List<SatelliteBaleDTO>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<SatelliteBaleDTO>>> call,
                                       Response<ApiResponse<List<SatelliteBaleDTO>>> response) {

                    // Needs both HTTP success and the ApiResponse success flag; any failure posts
                    // an empty list, which looks the same to observers as a session with no bales.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        result.postValue(response.body().getData());
                        Log.d(TAG, "Fetched " + response.body().getData().size() + " submitted bales");
                    } else {
                        result.postValue(new ArrayList<>());
                        Log.e(TAG, "Failed to fetch submitted bales: " +
                                (response.body() != null ? response.body().getMessage() : "No response"));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<List<SatelliteBaleDTO>>> call, Throwable t) {
                    result.postValue(new ArrayList<>());
                    Log.e(TAG, "Error fetching submitted bales", t);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error setting up API call to fetch submitted bales", e);
            result.postValue(new ArrayList<>());
        }

        return result;
    }

    /**
     * Get current active session
     */
    public LiveData<DispatchSessionDTO> getActiveSession() {
        return activeSession;
    }

    /**
     * Check if there's an active session
     */
    public boolean hasActiveSession() {
        // Reads the value already dispatched; a postValue still pending from creation or
        // cancellation is not seen until it runs on the main thread, so a call made right after
        // those may return the old answer.
        DispatchSessionDTO session = activeSession.getValue();
        return session != null && "ACTIVE".equalsIgnoreCase(session.getStatus());
    }

    /**
     * Get all error bales for a specific dispatch session.
     *
     * @param sessionGuid The GUID of the dispatch session.
     * @return LiveData containing the list of bales with ERROR status for the session.
     */
    public LiveData<List<SatelliteBaleDTO>> getErrorBales(String sessionGuid) {
        MutableLiveData<List<SatelliteBaleDTO>> result = new MutableLiveData<>();

        try {
            // Query bales of this session with ERROR status
            apiService.getBalesBySessionAndStatus(sessionGuid, "ERROR")
                    .enqueue(new Callback<ApiResponse<List<SatelliteBaleDTO>>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<List<SatelliteBaleDTO>>> call,
                                               Response<ApiResponse<List<SatelliteBaleDTO>>> response) {
                            // Checks only HTTP success, not the ApiResponse success flag, and
                            // posts getData() as returned.
                            if (response.isSuccessful() && response.body() != null) {
                                result.postValue(response.body().getData());
                            } else {
                                result.postValue(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<List<SatelliteBaleDTO>>> call, Throwable t) {
                            // Network failures post an empty list, the same as a session with no
                            // error bales.
                            result.postValue(new ArrayList<>());
                            Log.e(TAG, "Error fetching error bales", t);
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Error setting up API call to fetch error bales", e);
            result.postValue(new ArrayList<>());
        }

        return result;
    }
}
