/*
 * Inserts rows straight into the warehouse tables to check that the schema itself refuses a second
 * session on one date, a barcode repeated within a session and a ticket pointing to no session,
 * while letting one barcode appear in two sessions.
 */
package zw.co.ebridge.android.mtrade.db;

import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarehouseDbHelperTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = new WarehouseDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * insertOrThrow raises SQLiteConstraintException on a broken constraint, where insert would
     * only return -1.
     */
    private long session(String date) {
        ContentValues cv = new ContentValues();
        cv.put("session_date", date);
        cv.put("warehouse_code", "DEV");
        cv.put("created_at", "2026-12-01T08:00:00.000Z");
        return db.insertOrThrow("warehouse_day_sessions", null, cv);
    }

    private void ticket(long sessionId, String barcode) {
        ContentValues cv = new ContentValues();
        cv.put("session_id", sessionId);
        cv.put("barcode", barcode);
        cv.put("grower_no", "G1");
        cv.put("group_no", "1");
        cv.put("lot_no", "2");
        cv.put("mass", 80.5);
        cv.put("scanned_at", "2026-12-01T08:01:00.000Z");
        db.insertOrThrow("warehouse_tickets", null, cv);
    }

    @Test
    public void schemaEnforcesOneSessionPerDateUniqueBarcodesAndExistingSessions() {
        long first = session("2026-12-01");
        assertThrows(SQLiteConstraintException.class, () -> session("2026-12-01"));

        long second = session("2026-12-02");
        ticket(first, "BC0001");
        // The same barcode in another session is accepted, so barcodes are unique per session.
        ticket(second, "BC0001");
        assertThrows(SQLiteConstraintException.class, () -> ticket(first, "BC0001"));

        // No session has id 999, so the insert breaks the foreign key.
        assertThrows(SQLiteConstraintException.class, () -> ticket(999, "BC0002"));
    }
}
