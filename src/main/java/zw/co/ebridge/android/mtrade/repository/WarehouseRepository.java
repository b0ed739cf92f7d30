/*
 * Keeps warehouse day sessions, the tickets and bale scans recorded under them, and their upload
 * state in a local SQLite database, and pushes pending tickets to the server. Every public method
 * queues its work on one background thread and returns a LiveData that receives the result later
 * through postValue. Calls run in the order they were submitted, so each database read or write
 * finishes before the next starts. Each change that affects tickets or sessions refreshes the
 * shared sessions list. Sync marks each ticket it sent as SYNCED or ERROR, and the next sync
 * resends the ERROR ones.
 */
package zw.co.ebridge.android.mtrade.repository;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.db.WarehouseDaySession;
import zw.co.ebridge.android.mtrade.db.WarehouseDbHelper;
import zw.co.ebridge.android.mtrade.db.WarehouseScan;
import zw.co.ebridge.android.mtrade.db.WarehouseTicket;
import zw.co.ebridge.android.mtrade.dto.WarehouseSyncRequest;
import zw.co.ebridge.android.mtrade.model.ApiResponse;

public class WarehouseRepository {

    /**
     * Tag used for every log line written here.
     */
    private static final String TAG = "WarehouseRepository";

    /**
     * Timestamp format shared by created_at, scanned_at and synced_at. The literal 'Z' is only
     * correct because the static block below sets the zone to UTC.
     */
    private static final SimpleDateFormat ISO_FMT;

    static {
        ISO_FMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        ISO_FMT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private static final SimpleDateFormat DATE_FMT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Opens the local database; all table access goes through it.
     */
    private final WarehouseDbHelper dbHelper;
    private final ApiService apiService;
    /**
     * One worker thread, so all reads and writes to the database and the shared formatter happen
     * in submission order.
     */
    private final ExecutorService executor;
    /**
     * One list shared by all callers of getAllSessions. Every method that changes sessions or
     * tickets posts a fresh list to it through queryAndPostSessions.
     */
    private final MutableLiveData<List<WarehouseDaySession>> sessionsLiveData = new MutableLiveData<>();

    public WarehouseRepository(Application app) {
        dbHelper = new WarehouseDbHelper(app.getApplicationContext());
        apiService = ApiClient.getApiService(app);
        // The thread factory names the worker and gives it slightly lower than normal priority.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "WarehouseRepo");
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        });
    }

    // ── Sessions ─────────────────────────────────────────────────────────────

    /** Deletes a single ticket by its local DB id. */
    public LiveData<Boolean> deleteTicket(long ticketId) {
        // A new LiveData per call that receives true only if a row with this id was deleted. It
        // receives false if no row matched or the delete threw.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.execute(() -> {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int rows = db.delete("warehouse_tickets", "id=?", new String[]{String.valueOf(ticketId)});
                // Refreshes the session list so the ticket count of the owning session drops.
                queryAndPostSessions();
                result.postValue(rows > 0);
                Log.d(TAG, "Deleted ticket id=" + ticketId);
            } catch (Exception e) {
                Log.e(TAG, "Error deleting ticket", e);
                result.postValue(false);
            }
        });
        return result;
    }

    /** Deletes a session and all its tickets and scans. */
    public LiveData<Boolean> deleteSession(long sessionId) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.execute(() -> {
            try {
                // Children are deleted before the session row inside one transaction. If any
                // delete throws, endTransaction rolls back all three, and the catch posts false.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    db.delete("warehouse_tickets", "session_id=?", new String[]{String.valueOf(sessionId)});
                    db.delete("warehouse_scans", "session_id=?", new String[]{String.valueOf(sessionId)});
                    db.delete("warehouse_day_sessions", "id=?", new String[]{String.valueOf(sessionId)});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Runs only after the transaction has ended, so the refreshed list never shows a
                // half-deleted session.
                queryAndPostSessions();
                result.postValue(true);
                Log.d(TAG, "Deleted session id=" + sessionId);
            } catch (Exception e) {
                Log.e(TAG, "Error deleting session", e);
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Each call queues a new query and returns the same shared LiveData, so existing observers
     * also receive the refreshed list.
     */
    public LiveData<List<WarehouseDaySession>> getAllSessions() {
        executor.execute(this::queryAndPostSessions);
        return sessionsLiveData;
    }

    /**
     * Must run on the executor thread. It builds the full session list with a per-session ticket
     * count and posts it to sessionsLiveData. On any error it posts an empty list instead of
     * leaving the old list in place.
     */
    private void queryAndPostSessions() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The LEFT JOIN keeps sessions with no tickets. COUNT(t.id) skips the null rows the
            // join produces, so such a session gets 0, not 1. The count comes from
            // warehouse_tickets, not warehouse_scans.
            String sql = "SELECT s.*, COUNT(t.id) AS scan_count"
                    + " FROM warehouse_day_sessions s"
                    + " LEFT JOIN warehouse_tickets t ON t.session_id = s.id"
                    + " GROUP BY s.id"
                    + " ORDER BY s.session_date DESC";
            Cursor c = db.rawQuery(sql, null);
            List<WarehouseDaySession> list = new ArrayList<>();
            while (c.moveToNext()) {
                WarehouseDaySession s = cursorToSession(c);
                // The alias is read by name because cursorToSession only maps the session's own
                // columns.
                s.setScanCount(c.getInt(c.getColumnIndexOrThrow("scan_count")));
                list.add(s);
            }
            c.close();
            sessionsLiveData.postValue(list);
        } catch (Exception e) {
            Log.e(TAG, "Error loading sessions", e);
            sessionsLiveData.postValue(new ArrayList<>());
        }
    }

    /**
     * Posts the newly inserted session read back from the database. It posts null if a session
     * already exists for sessionDate, whatever its warehouse code, or if the insert fails.
     */
    public LiveData<WarehouseDaySession> createSession(
            String warehouseCode, String sessionDate, String createdBy, int expectedBales) {

        MutableLiveData<WarehouseDaySession> result = new MutableLiveData<>();
        executor.execute(() -> {
            try {
                // The timestamp and GUID are prepared before the duplicate check, so they are
                // discarded when the date is already taken.
                String now = ISO_FMT.format(new Date());

                ContentValues cv = new ContentValues();
                cv.put("session_date",    sessionDate);
                cv.put("warehouse_code",  warehouseCode);
                cv.put("expected_bales",  expectedBales);   // int → put(String, Integer) auto-boxed
                cv.put("created_by",      createdBy);
                cv.put("guid",            UUID.randomUUID().toString());
                cv.put("status",          "OPEN");
                cv.put("created_at",      now);

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // One session per session_date: the lookup matches on the date string alone, so
                // the date must be passed in exactly the stored form.
                Cursor existing = db.query("warehouse_day_sessions",
                        new String[]{"id"}, "session_date=?",
                        new String[]{sessionDate}, null, null, null);
                boolean exists = existing.getCount() > 0;
                existing.close();

                if (exists) {
                    Log.w(TAG, "Session already exists for date: " + sessionDate);
                    result.postValue(null);
                    return;
                }

                // insertOrThrow turns a failed insert into an exception, so the catch posts null
                // instead of reading back id -1.
                long id = db.insertOrThrow("warehouse_day_sessions", null, cv);
                Log.d(TAG, "Created warehouse session id=" + id);
                queryAndPostSessions();
                // Reads the row back so the caller receives the stored id and defaults rather than
                // the values it passed in.
                result.postValue(getSessionById(id));
            } catch (Exception e) {
                Log.e(TAG, "Error creating session", e);
                result.postValue(null);
            }
        });
        return result;
    }

    // ── Tickets ───────────────────────────────────────────────────────────────

    /**
     * Saves a ticket locally; a barcode already recorded for the session is skipped.
     */
    public LiveData<Boolean> insertTicket(WarehouseTicket ticket) {
        // The caller cannot tell a duplicate from an error, because both cases post false.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                Log.d(TAG, "insertTicket: sessionId=" + ticket.getSessionId()
                        + " barcode=" + ticket.getBarcode());

                // Local check: reject if barcode already exists for this session
                Cursor c = db.query("warehouse_tickets",
                        new String[]{"id"},
                        "session_id=? AND barcode=?",
                        new String[]{String.valueOf(ticket.getSessionId()), ticket.getBarcode()},
                        null, null, null);
                // For example, scanning the same barcode twice in session 7 stores one row, and
                // the second call posts false.
                boolean isDuplicate = c.getCount() > 0;
                c.close();

                if (isDuplicate) {
                    Log.d(TAG, "Duplicate ticket ignored: " + ticket.getBarcode());
                    result.postValue(false);
                    return;
                }

                ContentValues cv = new ContentValues();
                cv.put("session_id", ticket.getSessionId());
                cv.put("barcode",    ticket.getBarcode());
                cv.put("grower_no",  ticket.getGrowerNo());
                cv.put("group_no",   ticket.getGroupNo());
                cv.put("lot_no",     ticket.getLotNo());
                cv.put("mass",       ticket.getMass());
                // The time is taken at save time on this device, not from the ticket object.
                cv.put("scanned_at", ISO_FMT.format(new Date()));
                // Every new ticket starts as PENDING so that syncSession picks it up.
                cv.put("sync_status","PENDING");

                db.insertOrThrow("warehouse_tickets", null, cv);
                Log.d(TAG, "Ticket saved locally: " + ticket.getBarcode());
                // Refreshes the session list because the session's ticket count changed.
                queryAndPostSessions();
                result.postValue(true);
            } catch (Exception e) {
                Log.e(TAG, "Error saving ticket", e);
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Posts the session's tickets newest first by scanned_at, or an empty list on error. An
     * unknown session also gives an empty list.
     */
    public LiveData<List<WarehouseTicket>> getTicketsForSession(long sessionId) {
        MutableLiveData<List<WarehouseTicket>> result = new MutableLiveData<>();
        executor.execute(() -> {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor c = db.query("warehouse_tickets",
                        null, "session_id=?", new String[]{String.valueOf(sessionId)},
                        null, null, "scanned_at DESC");
                List<WarehouseTicket> list = new ArrayList<>();
                while (c.moveToNext()) list.add(cursorToTicket(c));
                c.close();
                result.postValue(list);
            } catch (Exception e) {
                Log.e(TAG, "Error loading tickets", e);
                result.postValue(new ArrayList<>());
            }
        });
        return result;
    }

    // ── Bale scans ────────────────────────────────────────────────────────────

    public LiveData<Boolean> scanBale(long sessionId, String barcode) {
        // Same duplicate rule as insertTicket but against warehouse_scans, which is a separate
        // table. A barcode can therefore exist once as a ticket and once as a scan in the same
        // session.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                Cursor c = db.query("warehouse_scans", new String[]{"id"},
                        "session_id=? AND barcode=?",
                        new String[]{String.valueOf(sessionId), barcode},
                        null, null, null);
                boolean dup = c.getCount() > 0;
                c.close();
                if (dup) {
                    result.postValue(false);
                    Log.d(TAG, "Duplicate scan ignored: " + barcode);
                    return;
                }

                ContentValues cv = new ContentValues();
                cv.put("session_id",  sessionId);
                cv.put("barcode",     barcode);
                cv.put("scanned_at",  ISO_FMT.format(new Date()));
                cv.put("sync_status", "PENDING");
                // No session list refresh follows, because scan_count is computed from tickets and
                // is not affected by scans.
                db.insertOrThrow("warehouse_scans", null, cv);
                result.postValue(true);
                Log.d(TAG, "Bale scanned locally: " + barcode);
            } catch (Exception e) {
                Log.e(TAG, "Error scanning bale", e);
                result.postValue(false);
            }
        });
        return result;
    }

    /**
     * Posts the session's scans newest first, or an empty list on error. cursorToScan also reads
     * error_message and server_guid, which scanBale never sets.
     */
    public LiveData<List<WarehouseScan>> getScansForSession(long sessionId) {
        MutableLiveData<List<WarehouseScan>> result = new MutableLiveData<>();
        executor.execute(() -> {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor c = db.query("warehouse_scans",
                        null, "session_id=?", new String[]{String.valueOf(sessionId)},
                        null, null, "scanned_at DESC");
                List<WarehouseScan> list = new ArrayList<>();
                while (c.moveToNext()) list.add(cursorToScan(c));
                c.close();
                result.postValue(list);
            } catch (Exception e) {
                Log.e(TAG, "Error loading scans", e);
                result.postValue(new ArrayList<>());
            }
        });
        return result;
    }

    // ── Batch sync of pending tickets ─────────────────────────────────────────

    public LiveData<SyncResult> syncSession(long sessionId) {
        // Posts one SyncResult per call. Unlike the other methods, the work here is not wrapped in
        // a catch, so an exception before the network call leaves this LiveData without a value.
        MutableLiveData<SyncResult> result = new MutableLiveData<>();
        executor.execute(() -> {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Runs directly on the executor thread, so it sees every change queued before this
            // call.
            WarehouseDaySession session = getSessionById(sessionId);
            if (session == null) {
                result.postValue(new SyncResult(0, 0, "Session not found"));
                return;
            }

            // Reuse the existing GUID; generate and store one only if the session has none
            String sessionGuid = session.getGuid();
            if (sessionGuid == null || sessionGuid.isEmpty()) {
                sessionGuid = UUID.randomUUID().toString();
                ContentValues guidCv = new ContentValues();
                guidCv.put("guid", sessionGuid);
                db.update("warehouse_day_sessions", guidCv, "id=?",
                        new String[]{String.valueOf(sessionId)});
                Log.d(TAG, "Backfilled GUID for session id=" + sessionId);
            }

            // Debug: log all local tickets for this session regardless of sync_status
            Cursor debug = db.query("warehouse_tickets",
                    new String[]{"id", "barcode", "sync_status"},
                    "session_id=?", new String[]{String.valueOf(sessionId)},
                    null, null, null);
            Log.d(TAG, "All tickets for session " + sessionId + ": count=" + debug.getCount());
            while (debug.moveToNext()) {
                Log.d(TAG, "  ticket id=" + debug.getLong(0)
                        + " barcode=" + debug.getString(1)
                        + " status=" + debug.getString(2));
            }
            debug.close();

            // Reset any ERROR tickets back to PENDING so they can be retried
            ContentValues resetCv = new ContentValues();
            resetCv.put("sync_status", "PENDING");
            int reset = db.update("warehouse_tickets", resetCv,
                    "session_id=? AND sync_status=?",
                    new String[]{String.valueOf(sessionId), "ERROR"});
            if (reset > 0)
                Log.d(TAG, "Reset " + reset + " ERROR ticket(s) to PENDING for retry");

            // Build tickets list
            Cursor c = db.query("warehouse_tickets", null,
                    "session_id=? AND sync_status=?",
                    new String[]{String.valueOf(sessionId), "PENDING"},
                    null, null, null);
            List<WarehouseSyncRequest.TicketDto> tickets = new ArrayList<>();
            // The ids are collected in the same loop as the DTOs, so the response updates exactly
            // the rows that were sent. Tickets saved after this query stay PENDING for the next
            // sync.
            List<Long> ticketIds = new ArrayList<>();
            while (c.moveToNext()) {
                long tid = c.getLong(c.getColumnIndexOrThrow("id"));
                String barcode  = c.getString(c.getColumnIndexOrThrow("barcode"));
                String growerNo = c.getString(c.getColumnIndexOrThrow("grower_no"));
                String groupNo  = c.getString(c.getColumnIndexOrThrow("group_no"));
                String lotNo    = c.getString(c.getColumnIndexOrThrow("lot_no"));
                double mass     = c.getDouble(c.getColumnIndexOrThrow("mass"));
                String scanAt   = c.getString(c.getColumnIndexOrThrow("scanned_at"));

                WarehouseSyncRequest.TicketDto t = new WarehouseSyncRequest.TicketDto();
                t.setBarcode(barcode); t.setGrowerNo(growerNo); t.setGroupNo(groupNo);
                t.setLotNo(lotNo); t.setMass(mass); t.setScannedAt(scanAt);
                tickets.add(t);
                ticketIds.add(tid);
            }
            c.close();

            // With nothing to send, no request is made and the session status is not changed.
            if (tickets.isEmpty()) {
                result.postValue(new SyncResult(0, 0, "No pending tickets"));
                return;
            }

            WarehouseSyncRequest req = new WarehouseSyncRequest();
            req.setSessionGuid(sessionGuid);
            req.setSessionDate(session.getSessionDate());
            req.setWarehouseCode(session.getWarehouseCode());
            // The warehouse name is a fixed string; only the code comes from the session.
            req.setWarehouseName("NORTHGATE DEPOT");
            req.setExpectedBales(session.getExpectedBales());
            req.setCreatedByName(session.getCreatedBy());
            req.setTickets(tickets);

            // Retrofit on Android delivers these callbacks on the main thread, so the database
            // work below is handed back to the single executor.
            apiService.syncWarehouseSession(req).enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call,
                                       Response<ApiResponse<Object>> response) {
                    executor.execute(() -> {
                        db.beginTransaction();
                        try {
                            // An HTTP success alone is not enough: the body must be present and
                            // report success. Otherwise every sent ticket is marked ERROR.
                            boolean ok = response.isSuccessful()
                                    && response.body() != null && response.body().isSuccess();

                            String newStatus = ok ? "SYNCED" : "ERROR";
                            ContentValues cv = new ContentValues();
                            cv.put("sync_status", newStatus);
                            for (long tid : ticketIds)
                                db.update("warehouse_tickets", cv, "id=?",
                                        new String[]{String.valueOf(tid)});

                            // The session becomes SYNCED and gets a synced_at time only when the
                            // server accepted the batch.
                            if (ok) {
                                ContentValues sv = new ContentValues();
                                sv.put("status",    "SYNCED");
                                sv.put("synced_at", ISO_FMT.format(new Date()));
                                db.update("warehouse_day_sessions", sv, "id=?",
                                        new String[]{String.valueOf(sessionId)});
                            }
                            db.setTransactionSuccessful();
                            // Runs inside the still-open transaction on the same thread, so the
                            // refreshed list already shows the new statuses.
                            queryAndPostSessions();
                            // On failure the message falls back to the HTTP code when there is no
                            // body. For example, a 500 with no body gives failed=3 and "Server
                            // error 500" for three tickets.
                            result.postValue(ok
                                    ? new SyncResult(tickets.size(), 0, null)
                                    : new SyncResult(0, tickets.size(),
                                      response.body() != null
                                      ? response.body().getMessage() : "Server error " + response.code()));
                        } finally {
                            db.endTransaction();
                        }
                    });
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    Log.e(TAG, "Sync failed", t);
                    result.postValue(new SyncResult(0, tickets.size(), t.getMessage()));
                }
            });
        });
        return result;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private WarehouseDaySession getSessionById(long id) {
        // Returns null when no row has this id. It runs on the caller's thread and is only called
        // from executor tasks.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("warehouse_day_sessions", null,
                "id=?", new String[]{String.valueOf(id)}, null, null, null);
        WarehouseDaySession s = null;
        if (c.moveToFirst()) s = cursorToSession(c);
        c.close();
        return s;
    }

    /**
     * Maps the current cursor row without moving the cursor. Each listed column must be in the
     * result, or getColumnIndexOrThrow throws, which is why both callers select every session
     * column.
     */
    private WarehouseDaySession cursorToSession(Cursor c) {
        WarehouseDaySession s = new WarehouseDaySession();
        s.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        s.setGuid(c.getString(c.getColumnIndexOrThrow("guid")));
        s.setSessionDate(c.getString(c.getColumnIndexOrThrow("session_date")));
        s.setWarehouseCode(c.getString(c.getColumnIndexOrThrow("warehouse_code")));
        s.setExpectedBales(c.getInt(c.getColumnIndexOrThrow("expected_bales")));
        s.setCreatedBy(c.getString(c.getColumnIndexOrThrow("created_by")));
        s.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
        s.setCreatedAt(c.getString(c.getColumnIndexOrThrow("created_at")));
        s.setSyncedAt(c.getString(c.getColumnIndexOrThrow("synced_at")));
        return s;
    }

    /**
     * Expects a full warehouse_tickets row, as given by getTicketsForSession's query of all
     * columns.
     */
    private WarehouseTicket cursorToTicket(Cursor c) {
        WarehouseTicket t = new WarehouseTicket();
        t.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        t.setSessionId(c.getLong(c.getColumnIndexOrThrow("session_id")));
        t.setBarcode(c.getString(c.getColumnIndexOrThrow("barcode")));
        t.setGrowerNo(c.getString(c.getColumnIndexOrThrow("grower_no")));
        t.setGroupNo(c.getString(c.getColumnIndexOrThrow("group_no")));
        t.setLotNo(c.getString(c.getColumnIndexOrThrow("lot_no")));
        t.setMass(c.getDouble(c.getColumnIndexOrThrow("mass")));
        t.setScannedAt(c.getString(c.getColumnIndexOrThrow("scanned_at")));
        t.setSyncStatus(c.getString(c.getColumnIndexOrThrow("sync_status")));
        return t;
    }

    /**
     * Expects a full warehouse_scans row including error_message and server_guid.
     */
    private WarehouseScan cursorToScan(Cursor c) {
        WarehouseScan s = new WarehouseScan();
        s.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        s.setSessionId(c.getLong(c.getColumnIndexOrThrow("session_id")));
        s.setBarcode(c.getString(c.getColumnIndexOrThrow("barcode")));
        s.setScannedAt(c.getString(c.getColumnIndexOrThrow("scanned_at")));
        s.setSyncStatus(c.getString(c.getColumnIndexOrThrow("sync_status")));
        s.setErrorMessage(c.getString(c.getColumnIndexOrThrow("error_message")));
        s.setServerGuid(c.getString(c.getColumnIndexOrThrow("server_guid")));
        return s;
    }

    /**
     * Counts of tickets accepted and rejected in one sync call, plus a message.
     */
    public static class SyncResult {
        public final int synced, failed;
        public final String errorMessage;
        public SyncResult(int synced, int failed, String msg) {
            this.synced = synced; this.failed = failed; this.errorMessage = msg;
        }
        /**
         * Success means nothing failed. This is also true for the results with 0 synced and 0
         * failed, "Session not found" and "No pending tickets", so callers should check
         * errorMessage to tell those apart.
         */
        public boolean isSuccess() { return failed == 0; }
    }
}
