/*
 * Forwards warehouse scanning work to WarehouseRepository: day sessions, bale scans, tickets,
 * deletion and sync. Each method passes its arguments through and returns the repository's
 * LiveData unchanged, so results arrive asynchronously through observers. Apart from
 * createSession, each session-scoped call takes the session's long id. One repository is created
 * for each ViewModel instance, using the application context.
 */
package zw.co.ebridge.android.mtrade.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import zw.co.ebridge.android.mtrade.db.WarehouseDaySession;
import zw.co.ebridge.android.mtrade.db.WarehouseScan;
import zw.co.ebridge.android.mtrade.db.WarehouseTicket;
import zw.co.ebridge.android.mtrade.repository.WarehouseRepository;

/**
 * ViewModel for warehouse scan operations
 */
public class ScanWarehouseViewModel extends AndroidViewModel {

    private final WarehouseRepository repository;

    public ScanWarehouseViewModel(@NonNull Application application) {
        super(application);
        repository = new WarehouseRepository(application);
    }

    // ---- Session operations ----

    public LiveData<WarehouseDaySession> createSession(String warehouseCode, String sessionDate,
                                                       String createdBy, int expectedBales) {
        // The created session is delivered through the returned LiveData, and the session-scoped
        // methods below take a long id.
        return repository.createSession(warehouseCode, sessionDate, createdBy, expectedBales);
    }

    public LiveData<List<WarehouseDaySession>> getAllSessions() {
        return repository.getAllSessions();
    }

    // ---- Scan operations ----

    public LiveData<Boolean> scanBale(long sessionId, String barcode) {
        // The Boolean reports the repository's result for recording this barcode against the
        // session.
        return repository.scanBale(sessionId, barcode);
    }

    public LiveData<List<WarehouseScan>> getScansForSession(long sessionId) {
        return repository.getScansForSession(sessionId);
    }

    // ---- Ticket operations ----

    public LiveData<Boolean> insertTicket(WarehouseTicket ticket) {
        return repository.insertTicket(ticket);
    }

    public LiveData<List<WarehouseTicket>> getTicketsForSession(long sessionId) {
        return repository.getTicketsForSession(sessionId);
    }

    public LiveData<Boolean> deleteTicket(long ticketId) {
        return repository.deleteTicket(ticketId);
    }

    // ---- Session & Sync operations ----

    public LiveData<Boolean> deleteSession(long sessionId) {
        return repository.deleteSession(sessionId);
    }

    /**
     * Returns the repository's own SyncResult type, so callers read the sync outcome from that
     * class.
     */
    public LiveData<WarehouseRepository.SyncResult> syncSession(long sessionId) {
        return repository.syncSession(sessionId);
    }
}
