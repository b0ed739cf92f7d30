/*
 * Defines the schema of an on-device SQLite database with three tables: one row per day session,
 * plus tickets and scans that each point at a session by its integer id. SQLiteOpenHelper calls
 * onConfigure on every open to turn on foreign key enforcement, then onCreate on first creation,
 * or onUpgrade when the stored version is below DATABASE_VERSION. The public column constants let
 * other code build queries with the same names the CREATE statements use.
 */
package zw.co.ebridge.android.mtrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite storage for the warehouse scanning feature.
 *
 * An upgrade to a newer schema version drops all tables and recreates them.
 */
public class WarehouseDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "warehouse.db";
    /**
     * Raising this number makes the framework call onUpgrade on existing installs, which discards
     * every stored session, ticket and scan, including rows still marked PENDING.
     */
    public static final int DATABASE_VERSION = 6;

    // Table names
    public static final String TABLE_SESSIONS = "warehouse_day_sessions";
    public static final String TABLE_TICKETS = "warehouse_tickets";
    public static final String TABLE_SCANS = "warehouse_scans";

    // WarehouseDaySession columns
    public static final String COL_SESSION_ID = "id";
    public static final String COL_SESSION_GUID = "guid";
    public static final String COL_SESSION_DATE = "session_date";
    public static final String COL_SESSION_WAREHOUSE_CODE = "warehouse_code";
    public static final String COL_SESSION_EXPECTED_BALES = "expected_bales";
    public static final String COL_SESSION_CREATED_BY = "created_by";
    public static final String COL_SESSION_STATUS = "status";
    public static final String COL_SESSION_CREATED_AT = "created_at";
    public static final String COL_SESSION_SYNCED_AT = "synced_at";

    // WarehouseTicket columns
    public static final String COL_TICKET_ID = "id";
    public static final String COL_TICKET_SESSION_ID = "session_id";
    public static final String COL_TICKET_BARCODE = "barcode";
    public static final String COL_TICKET_GROWER_NO = "grower_no";
    public static final String COL_TICKET_GROUP_NO = "group_no";
    public static final String COL_TICKET_LOT_NO = "lot_no";
    public static final String COL_TICKET_MASS = "mass";
    public static final String COL_TICKET_SCANNED_AT = "scanned_at";
    public static final String COL_TICKET_SYNC_STATUS = "sync_status";

    // WarehouseScan columns
    public static final String COL_SCAN_ID = "id";
    public static final String COL_SCAN_SESSION_ID = "session_id";
    public static final String COL_SCAN_BARCODE = "barcode";
    public static final String COL_SCAN_SCANNED_AT = "scanned_at";
    public static final String COL_SCAN_SYNC_STATUS = "sync_status";
    public static final String COL_SCAN_ERROR_MSG = "error_message";
    public static final String COL_SCAN_SERVER_GUID = "server_guid";

    /**
     * session_date is UNIQUE, so only one session row can exist per date; inserting a second
     * session for the same date fails on the constraint. status defaults to 'OPEN' and
     * expected_bales to 0 when not supplied.
     */
    private static final String CREATE_SESSIONS =
            "CREATE TABLE " + TABLE_SESSIONS + " (" +
                    COL_SESSION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL_SESSION_GUID + " TEXT, " +
                    COL_SESSION_DATE + " TEXT NOT NULL UNIQUE, " +
                    COL_SESSION_WAREHOUSE_CODE + " TEXT NOT NULL, " +
                    COL_SESSION_EXPECTED_BALES + " INTEGER NOT NULL DEFAULT 0, " +
                    COL_SESSION_CREATED_BY + " TEXT, " +
                    COL_SESSION_STATUS + " TEXT NOT NULL DEFAULT 'OPEN', " +
                    COL_SESSION_CREATED_AT + " TEXT NOT NULL, " +
                    COL_SESSION_SYNCED_AT + " TEXT)";

    /**
     * Each ticket must name an existing session id, which is enforced because onConfigure enables
     * foreign keys. UNIQUE(session_id, barcode) allows a barcode once per session: barcode X in
     * sessions 1 and 2 is accepted, but a second X in session 1 is rejected.
     */
    private static final String CREATE_TICKETS =
            "CREATE TABLE " + TABLE_TICKETS + " (" +
                    COL_TICKET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL_TICKET_SESSION_ID + " INTEGER NOT NULL REFERENCES " +
                    TABLE_SESSIONS + "(" + COL_SESSION_ID + "), " +
                    COL_TICKET_BARCODE + " TEXT NOT NULL, " +
                    COL_TICKET_GROWER_NO + " TEXT NOT NULL, " +
                    COL_TICKET_GROUP_NO + " TEXT NOT NULL, " +
                    COL_TICKET_LOT_NO + " TEXT NOT NULL, " +
                    COL_TICKET_MASS + " REAL NOT NULL, " +
                    COL_TICKET_SCANNED_AT + " TEXT NOT NULL, " +
                    COL_TICKET_SYNC_STATUS + " TEXT NOT NULL DEFAULT 'PENDING', " +
                    "UNIQUE(" + COL_TICKET_SESSION_ID + ", " + COL_TICKET_BARCODE + "))";

    /**
     * Uses the same session reference and per-session barcode uniqueness as tickets; error_message
     * and server_guid may be null, and the 'PENDING' default matches WarehouseScan.SYNC_PENDING.
     */
    private static final String CREATE_SCANS =
            "CREATE TABLE " + TABLE_SCANS + " (" +
                    COL_SCAN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL_SCAN_SESSION_ID + " INTEGER NOT NULL REFERENCES " +
                    TABLE_SESSIONS + "(" + COL_SESSION_ID + "), " +
                    COL_SCAN_BARCODE + " TEXT NOT NULL, " +
                    COL_SCAN_SCANNED_AT + " TEXT NOT NULL, " +
                    COL_SCAN_SYNC_STATUS + " TEXT NOT NULL DEFAULT 'PENDING', " +
                    COL_SCAN_ERROR_MSG + " TEXT, " +
                    COL_SCAN_SERVER_GUID + " TEXT, " +
                    "UNIQUE(" + COL_SCAN_SESSION_ID + ", " + COL_SCAN_BARCODE + "))";

    public WarehouseDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SESSIONS);
        db.execSQL(CREATE_TICKETS);
        db.execSQL(CREATE_SCANS);
        // The session_id indexes support fetching one session's tickets or scans, and
        // idx_scans_sync supports filtering scans by sync status.
        db.execSQL("CREATE INDEX idx_tickets_session ON " + TABLE_TICKETS + "(" + COL_TICKET_SESSION_ID + ")");
        db.execSQL("CREATE INDEX idx_scans_session ON " + TABLE_SCANS + "(" + COL_SCAN_SESSION_ID + ")");
        db.execSQL("CREATE INDEX idx_scans_sync ON " + TABLE_SCANS + "(" + COL_SCAN_SYNC_STATUS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop child tables first (scans and tickets reference sessions)
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCANS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TICKETS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSIONS);
        // Recreating through onCreate keeps an upgraded schema identical to a fresh install;
        // oldVersion and newVersion are never read, so every version jump takes this same path.
        onCreate(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // SQLite leaves foreign key enforcement off per connection by default, so it is switched
        // on at each open; without it, rows whose session_id matches no session would be accepted.
        db.setForeignKeyConstraintsEnabled(true);
    }
}
