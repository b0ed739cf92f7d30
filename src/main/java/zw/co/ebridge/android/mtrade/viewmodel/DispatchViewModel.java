/*
 * Gives dispatch screens access to DispatchRepository, mostly by forwarding calls and returning
 * the repository's LiveData. It adds two things. getSubmittedBales wraps the repository stream so
 * observers get an empty list instead of null. A per-session map of error-bale LiveData merges
 * errors logged locally through logErrorBale with server-side errors from the repository, and
 * clearErrorBales empties it. onCleared calls repository.cleanup when the ViewModel is discarded.
 */
package zw.co.ebridge.android.mtrade.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.repository.DispatchRepository;

/**
 * ViewModel for dispatch operations
 */
public class DispatchViewModel extends AndroidViewModel {

    private final DispatchRepository repository;
    private final ApiService apiService;

    /**
     * Keyed by session GUID; getErrorBales, logErrorBale and clearErrorBales all read and write
     * the same LiveData entry for a session, so they share one list.
     */
    private final Map<String, MutableLiveData<List<SatelliteBaleDTO>>> errorBalesMap = new HashMap<>();

    public DispatchViewModel(@NonNull Application application) {
        super(application);
        repository = new DispatchRepository(application);
        apiService = ApiClient.getClient().create(ApiService.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Lets the repository release its resources when the owning screen's ViewModel is
        // destroyed.
        repository.cleanup();
    }

    public LiveData<DispatchSessionDTO> createDispatchSession(DispatchSessionDTO session) {
        return repository.createDispatchSession(session);
    }

    public LiveData<Boolean> scanBale(String sessionGuid, String baleId) {
        return repository.scanBale(sessionGuid, baleId);
    }

    public LiveData<List<String>> getScannedBales(String sessionGuid) {
        return repository.getScannedBales(sessionGuid);
    }

    /**
     * Closing is routed to the repository's cancel operation, and its result LiveData is returned
     * unchanged.
     */
    public LiveData<Boolean> closeDispatchSession(String sessionId) {
        return repository.cancelDispatchSession(sessionId);
    }

    public LiveData<DispatchSessionDTO> getActiveSession() {
        return repository.getActiveSession();
    }

    public boolean hasActiveSession() {
        return repository.hasActiveSession();
    }

    public void clearScannedBales(String sessionGuid) {
        repository.clearScannedBales(sessionGuid);
    }

    public LiveData<List<SatelliteBaleDTO>> getSubmittedBales(String sessionGuid) {
        // Each call creates a new wrapper and a new permanent observer on the repository stream; a
        // null emission becomes an empty list.
        MutableLiveData<List<SatelliteBaleDTO>> liveData = new MutableLiveData<>();
        repository.getSubmittedBales(sessionGuid).observeForever(satelliteBales -> {
            if (satelliteBales != null) {
                liveData.setValue(satelliteBales);
            } else {
                liveData.setValue(new ArrayList<>());
            }
        });
        return liveData;
    }

    public LiveData<List<SatelliteBaleDTO>> getErrorBales(String sessionGuid) {
        // The entry is created lazily with an empty list, so the returned LiveData always has a
        // non-null starting value.
        if (!errorBalesMap.containsKey(sessionGuid)) {
            errorBalesMap.put(sessionGuid, new MutableLiveData<>(new ArrayList<>()));
        }

        // Get error bales from repository
        LiveData<List<SatelliteBaleDTO>> repoErrors = repository.getErrorBales(sessionGuid);
        MutableLiveData<List<SatelliteBaleDTO>> combinedErrors = errorBalesMap.get(sessionGuid);

        // Only non-empty emissions change the list, so an empty repository result leaves locally
        // logged errors in place.
        repoErrors.observeForever(satelliteBales -> {
            if (satelliteBales != null && !satelliteBales.isEmpty()) {
                // Add server-side errors that aren't already in our in-memory list
                List<SatelliteBaleDTO> inMemoryErrors = combinedErrors.getValue();
                if (inMemoryErrors == null) {
                    inMemoryErrors = new ArrayList<>();
                }

                // Duplicates are matched by barcode. For example, if memory holds B1 and the
                // repository sends B1 and B2, only B2 is added, with the narrative "Server-side
                // error: " plus its status.
                for (SatelliteBaleDTO satelliteBale : satelliteBales) {
                    boolean exists = false;
                    for (SatelliteBaleDTO errorBale : inMemoryErrors) {
                        if (errorBale.getBarcode().equals(satelliteBale.getBarcode())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // Create a placeholder error bale for display
                        SatelliteBaleDTO errorBale = SatelliteBaleDTO.builder()
                                .barcode(satelliteBale.getBarcode())
                                .narrative("Server-side error: " + satelliteBale.getStatus())
                                .build();
                        inMemoryErrors.add(errorBale);
                    }
                }

                // The same list object is modified and then posted, so observers receive the
                // merged list after the main thread runs the post.
                combinedErrors.postValue(inMemoryErrors);
            }
        });

        return combinedErrors;
    }

    public void logErrorBale(String sessionGuid, String baleId, String errorMessage) {
        if (!errorBalesMap.containsKey(sessionGuid)) {
            errorBalesMap.put(sessionGuid, new MutableLiveData<>(new ArrayList<>()));
        }
        MutableLiveData<List<SatelliteBaleDTO>> liveData = errorBalesMap.get(sessionGuid);
        List<SatelliteBaleDTO> currentList = liveData.getValue();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        // Local errors go to the front, so the newest comes first: logging B onto [A] gives [B,
        // A], while server errors are appended at the end.
        currentList.add(0, SatelliteBaleDTO.builder().barcode(baleId).narrative(errorMessage).build());
        // postValue allows callers on any thread; the new value reaches observers later on the
        // main thread.
        liveData.postValue(currentList);
    }

    public void clearErrorBales(String sessionGuid) {
        if (errorBalesMap.containsKey(sessionGuid)) {
            // Only sessions already in the map are cleared. A later repository emission may add
            // server errors back. Set at once, so a logErrorBale right after adds to the empty list.
            errorBalesMap.get(sessionGuid).setValue(new ArrayList<>());
        }
    }
}
