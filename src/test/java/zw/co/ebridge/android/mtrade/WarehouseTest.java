/*
 * Robolectric tests of the warehouse screens: creating a day session and its checks, adding,
 * listing and deleting tickets, syncing a session's tickets, and the camera screen with no camera.
 * Each test signs in and opens the session list, kept in the sessions field, which later steps and
 * row lookups read. A new session comes from building CreateWarehouseSessionActivity with the
 * captured intent and handing its result to the list by hand, after which the list shows it. The
 * sync test writes tickets straight into the local database to get one the server refuses.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import zw.co.ebridge.android.mtrade.db.WarehouseDbHelper;
import zw.co.ebridge.android.mtrade.ui.BarcodeScanActivity;
import zw.co.ebridge.android.mtrade.ui.CreateWarehouseSessionActivity;
import zw.co.ebridge.android.mtrade.ui.ScanTicketActivity;
import zw.co.ebridge.android.mtrade.ui.ScanWarehouseActivity;
import zw.co.ebridge.android.mtrade.ui.WarehouseTicketSessionActivity;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest extends AppTestSupport {

    private ScanWarehouseActivity sessions;

    @Test
    public void createSessionRefusesNoDateNoCountAndASecondSessionOnTheSameDate() throws Exception {
        openWarehouse();
        click(sessions, R.id.fabAddDispatch);
        // The intent is captured rather than followed so receiveResult below can match the result
        // to the request it was started with.
        Intent createIntent = nextIntent(sessions, CreateWarehouseSessionActivity.class);
        Activity create = started(org.robolectric.Robolectric.buildActivity(
                CreateWarehouseSessionActivity.class, createIntent));
        assertEquals("Hi, Tendai Moyo", text(create, R.id.tv_greeting));

        // With no date chosen the refusal shows in the screen's error text; the bale count is
        // checked only once a date is set, and its errors sit on the field.
        click(create, R.id.btn_create_session);
        assertEquals("Please select a receipt date", text(create, R.id.error_text));

        pickDate(create, 2026, Calendar.DECEMBER, 1);
        click(create, R.id.btn_create_session);
        assertEquals("Please enter the number of bales counted", fieldError(create, R.id.et_bale_count));
        // Zero passes the empty check but fails the greater-than-zero check.
        type(create, R.id.et_bale_count, "0");
        click(create, R.id.btn_create_session);
        assertEquals("Enter a valid number greater than 0", fieldError(create, R.id.et_bale_count));

        type(create, R.id.et_bale_count, "40");
        click(create, R.id.btn_create_session);
        idleUntil("the session", create::isFinishing);
        // Robolectric does not carry a finished screen's result back on its own, so RESULT_OK is
        // delivered to the list here.
        shadowOf(sessions).receiveResult(createIntent, Activity.RESULT_OK, null);
        idleUntil("the listed session", () -> "01 Dec".equals(cell(sessions, 0, R.id.tv_session_date)));
        assertEquals("40", cell(sessions, 0, R.id.tv_expected_bales));
        assertEquals("TM", cell(sessions, 0, R.id.tv_initials));

        click(sessions, R.id.fabAddDispatch);
        Activity again = next(sessions, CreateWarehouseSessionActivity.class);
        pickDate(again, 2026, Calendar.DECEMBER, 1);
        type(again, R.id.et_bale_count, "12");
        click(again, R.id.btn_create_session);
        // A second session on the same date is refused; the local table also keeps one session per
        // date, as WarehouseDbHelperTest checks.
        idleUntil("the refusal", () -> shown(again, R.id.error_text));
        assertTrue(text(again, R.id.error_text).startsWith("A session already exists for"));
        // The screen must not finish on this refusal.
        assertFalse(again.isFinishing());
    }

    @Test
    public void ticketsAreSavedByHandCountedAndDeletedThenTheSessionIsDeleted() throws Exception {
        // Three expected bales give the title its "of 3".
        openWarehouseWithSession(3);
        row(sessions, 0).findViewById(R.id.btn_open).performClick();
        AppCompatActivity tickets = next(sessions, WarehouseTicketSessionActivity.class);
        idleUntil("the ticket list", () -> "Scanned 0 of 3".equals(title(tickets)));

        // The barcode is left empty while every other field is filled, so only its error appears.
        Activity scan = addTicket(tickets, "", "G-2001", "1", "2", "80");
        assertEquals("Barcode is required", fieldError(scan, R.id.et_barcode));
        type(scan, R.id.et_barcode, "BC000001");
        type(scan, R.id.et_mass, "0");
        click(scan, R.id.btn_save_ticket);
        assertEquals("Enter a valid mass", fieldError(scan, R.id.et_mass));
        type(scan, R.id.et_mass, "80.5");
        click(scan, R.id.btn_save_ticket);
        idleUntil("the saved ticket", scan::isFinishing);
        assertEquals("Saved: BC000001", lastToast());

        Activity duplicate = addTicket(tickets, "BC000001", "G-2002", "1", "3", "75");
        idleUntil("the refusal", () -> shown(duplicate, R.id.tv_error));
        // A repeated barcode in the same session is refused in tv_error, not on the field.
        assertEquals("Duplicate — barcode already recorded.", text(duplicate, R.id.tv_error));

        returnTo(tickets);
        idleUntil("the count", () -> "Scanned 1 of 3".equals(title(tickets)));
        assertEquals("BC000001", cell(tickets, 0, R.id.tv_barcode));
        // A mass of 80.5 is listed as "81": the list shows whole numbers, and here the half rounds
        // up.
        assertEquals("81", cell(tickets, 0, R.id.tv_mass));

        row(tickets, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        idleUntil("the removal", () -> "Ticket removed".equals(lastToast()));
        idleUntil("the count", () -> "Scanned 0 of 3".equals(title(tickets)));
        // An empty first cell means the list has no ticket left.
        assertEquals("", cell(tickets, 0, R.id.tv_barcode));

        row(sessions, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        idleUntil("the deletion", () -> "Session deleted".equals(lastToast()));
        idleUntil("the empty list", () -> "".equals(cell(sessions, 0, R.id.tv_session_date)));
    }

    @Test
    public void syncMarksTicketsAndSessionSyncedAndARefusedBatchIsSentAgain() throws Exception {
        openWarehouseWithSession(2);
        long sessionId = sessionId();
        // A ticket whose grower number is blank: the local table takes it, the server refuses it.
        SQLiteDatabase db = new WarehouseDbHelper(app()).getWritableDatabase();
        // insertOrThrow fails the test at once instead of returning -1 when an insert is refused.
        db.insertOrThrow("warehouse_tickets", null, ticket(sessionId, "BC000010", "  "));
        db.insertOrThrow("warehouse_tickets", null, ticket(sessionId, "BC000011", "G-1"));

        row(sessions, 0).findViewById(R.id.btn_sync).performClick();
        idleUntil("the refusal", () -> String.valueOf(lastToast()).startsWith("Sync failed"));
        // The server trims each field before its check, so two spaces count as missing, and it
        // refuses the whole batch; the screen puts "Sync failed: " before the server's message.
        assertEquals("Sync failed: Ticket is missing growerNo", lastToast());
        assertEquals("ERROR", syncStatus(db, "BC000010"));
        // The valid ticket is marked ERROR too, because the batch failed as a whole.
        assertEquals("ERROR", syncStatus(db, "BC000011"));
        assertTrue(row(sessions, 0).findViewById(R.id.btn_sync).isEnabled());

        ContentValues fixed = new ContentValues();
        fixed.put("grower_no", "G-2");
        db.update("warehouse_tickets", fixed, "barcode=?", new String[]{"BC000010"});
        row(sessions, 0).findViewById(R.id.btn_sync).performClick();
        // The server stored nothing from the refused batch, so the resend adds both tickets and
        // the count is 2.
        idleUntil("the sync", () -> "Synced 2 bale(s) successfully".equals(lastToast()));
        assertEquals("SYNCED", syncStatus(db, "BC000010"));
        assertEquals("SYNCED", syncStatus(db, "BC000011"));
        idleUntil("the dimmed sync button", () -> !row(sessions, 0).findViewById(R.id.btn_sync).isEnabled());
        // A synced session's sync button is disabled and drawn at a quarter opacity.
        assertEquals(0.25f, row(sessions, 0).findViewById(R.id.btn_sync).getAlpha(), 0.001f);
    }

    @Test
    public void cameraScreenSaysWhenThereIsNoCamera() throws Exception {
        openWarehouseWithSession(1);
        row(sessions, 0).findViewById(R.id.btn_open).performClick();
        Activity tickets = next(sessions, WarehouseTicketSessionActivity.class);
        click(tickets, R.id.fabAddDispatch);
        Activity scan = next(tickets, ScanTicketActivity.class);
        // ScanTicketActivity starts the camera screen as soon as it opens, without a click.
        Activity camera = next(scan, BarcodeScanActivity.class);
        assertEquals("No camera found on this device", text(camera, R.id.tv_scan_status));
    }

    // ------------------------------------------------------------------ helpers

    private void openWarehouse() throws Exception {
        MainActivity main = signIn("0773000001", "1234");
        click(main, R.id.scanIntoWarehouseLayout);
        sessions = next(main, ScanWarehouseActivity.class);
    }

    /**
     * Creates one session on a fixed date with the given expected count and waits until the list
     * shows it.
     */
    private void openWarehouseWithSession(int expectedBales) throws Exception {
        openWarehouse();
        click(sessions, R.id.fabAddDispatch);
        Intent createIntent = nextIntent(sessions, CreateWarehouseSessionActivity.class);
        Activity create = started(org.robolectric.Robolectric.buildActivity(
                CreateWarehouseSessionActivity.class, createIntent));
        pickDate(create, 2026, Calendar.DECEMBER, 2);
        type(create, R.id.et_bale_count, String.valueOf(expectedBales));
        click(create, R.id.btn_create_session);
        idleUntil("the session", create::isFinishing);
        shadowOf(sessions).receiveResult(createIntent, Activity.RESULT_OK, null);
        idleUntil("the listed session", () -> "02 Dec".equals(cell(sessions, 0, R.id.tv_session_date)));
    }

    /**
     * The form is returned so the caller can check its field errors or whether it finished.
     */
    private static Activity addTicket(Activity tickets, String barcode, String grower, String group,
                                      String lot, String mass) {
        click(tickets, R.id.fabAddDispatch);
        Activity scan = next(tickets, ScanTicketActivity.class);
        type(scan, R.id.et_barcode, barcode);
        type(scan, R.id.et_grower_no, grower);
        type(scan, R.id.et_group_no, group);
        type(scan, R.id.et_lot_no, lot);
        type(scan, R.id.et_mass, mass);
        click(scan, R.id.btn_save_ticket);
        return scan;
    }

    /**
     * month is zero-based, as Calendar's constants are; the positive button hands the date to the
     * screen and idle() lets its listener run.
     */
    private static void pickDate(Activity activity, int year, int month, int day) {
        click(activity, R.id.btn_pick_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * String.valueOf turns a missing title into "null" rather than throwing.
     */
    private static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * Reads the id of the first row; openWarehouseWithSession leaves exactly one session.
     */
    private static long sessionId() {
        try (Cursor c = new WarehouseDbHelper(app()).getReadableDatabase()
                .rawQuery("SELECT id FROM warehouse_day_sessions", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * A row in warehouse_tickets column names, with fixed group, lot, mass and scan time so only
     * barcode and grower number vary.
     */
    private static ContentValues ticket(long sessionId, String barcode, String growerNo) {
        ContentValues cv = new ContentValues();
        cv.put("session_id", sessionId);
        cv.put("barcode", barcode);
        cv.put("grower_no", growerNo);
        cv.put("group_no", "1");
        cv.put("lot_no", "2");
        cv.put("mass", 90.0);
        cv.put("scanned_at", "2026-12-02T08:00:00.000Z");
        return cv;
    }

    /**
     * Gives null when no ticket has that barcode.
     */
    private static String syncStatus(SQLiteDatabase db, String barcode) {
        try (Cursor c = db.rawQuery("SELECT sync_status FROM warehouse_tickets WHERE barcode=?",
                new String[]{barcode})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
