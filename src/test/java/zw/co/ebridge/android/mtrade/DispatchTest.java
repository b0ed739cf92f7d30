/*
 * Robolectric tests of the dispatch screens against the stub server's seeded sessions. They cover
 * listing sessions and opening one read-only, creating a dispatch with its field-by-field checks,
 * and the direct-dispatch list that hands a session to the scan screen. Each test signs in a fresh
 * user and follows the screens through next. It reads list rows through row and cell, and waits
 * with idleUntil wherever a server reply fills a view. The expected codes, names and counts come
 * from the stub server's seed data.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zw.co.ebridge.android.mtrade.dto.SatellitePointDTO;
import zw.co.ebridge.android.mtrade.ui.CreateDispatchActivity;
import zw.co.ebridge.android.mtrade.ui.DirectDispatchScanBalesActivity;
import zw.co.ebridge.android.mtrade.ui.DispatchSessionScanActivity;
import zw.co.ebridge.android.mtrade.ui.ScanBalesActivity;
import zw.co.ebridge.android.mtrade.ui.ViewDispatchDetailActivity;
import zw.co.ebridge.android.mtrade.ui.ViewDispatchSessionsActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest extends AppTestSupport {

    @Test
    public void sessionsAreListedAndOneOpensReadOnlyAndAnUnknownOneCloses() throws Exception {
        MainActivity main = signIn("0774000001", "1234");
        click(main, R.id.viewSessionsLayout);
        Activity list = next(main, ViewDispatchSessionsActivity.class);
        idleUntil("the sessions", () -> shown(list, R.id.recyclerViewSessions));
        // Rows 0 and 3 are the first and fourth sessions in the order the server returns them, so
        // these checks depend on that order.
        assertEquals("AEX 1001", cell(list, 0, R.id.tvHorseNumber));
        assertEquals("^CO", cell(list, 0, R.id.tvBuyerCode));
        assertEquals("COL", cell(list, 0, R.id.tvDestCode));
        assertEquals("HRE", cell(list, 3, R.id.tvDestCode));

        // Clicking the laid-out row view runs the list's click handling as a tap would.
        row(list, 3).performClick();
        Activity detail = next(list, ViewDispatchDetailActivity.class);
        // The detail screen shows its status line in error_text, so text starting with Status
        // marks the load as done.
        idleUntil("the details", () -> text(detail, R.id.error_text).startsWith("Status"));
        assertEquals("Status: CLOSED", text(detail, R.id.error_text));
        assertEquals("AEX 0999", text(detail, R.id.et_horse_number));
        assertEquals("Harare Depot", text(detail, R.id.et_destination));
        // The loaded fields are disabled, so the detail view of this closed session can't be
        // edited.
        assertFalse(detail.findViewById(R.id.et_horse_number).isEnabled());
        assertEquals("Chipo Sibanda", text(detail, R.id.et_driver_name_truck));
        assertEquals("0771000009", text(detail, R.id.et_driver_mobile_number));
        assertFalse(detail.findViewById(R.id.et_driver_mobile_number).isEnabled());

        // Started directly with a guid the server doesn't know, the screen shows a failure toast
        // and finishes itself.
        Activity unknown = started(Robolectric.buildActivity(ViewDispatchDetailActivity.class,
                new Intent(app(), ViewDispatchDetailActivity.class).putExtra("session_guid", "no-such-session")));
        idleUntil("the unknown session to close", unknown::isFinishing);
        assertEquals("Failed to load session details", lastToast());
    }

    @Test
    public void createDispatchOffersOrdinaryPointsRefusesEachEmptyFieldAndListsTheNewSession() throws Exception {
        MainActivity main = signIn("0774000002", "1234");
        click(main, R.id.scanBalesLayout);
        Activity active = next(main, ScanBalesActivity.class);
        idleUntil("the active sessions", () -> shown(active, R.id.recyclerViewSessions));
        // The active list holds three seeded sessions before any new one is created.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) active.findViewById(R.id.recyclerViewSessions))
                .getAdapter().getItemCount());

        click(active, R.id.fabAddDispatch);
        Activity create = next(active, CreateDispatchActivity.class);
        Spinner points = create.findViewById(R.id.spinner_satellite_name);
        // The spinner only gets an adapter once the satellite points arrive.
        idleUntil("the satellite points", () -> points.getAdapter() != null);
        assertEquals(3, points.getAdapter().getCount());
        // Items 1 and 2 carry the expected codes. Item 0 is the default selection, and the later
        // save refuses it with the satellite-point error.
        assertEquals("KAR SAT", ((SatellitePointDTO) points.getAdapter().getItem(1)).getCode());
        assertEquals("MVU SAT", ((SatellitePointDTO) points.getAdapter().getItem(2)).getCode());

        // Each save is refused for the first empty required field, in this order: horse number,
        // driver mobile, driver name, satellite point, destination. Filling one field moves the
        // error on to the next.
        click(create, R.id.btn_create_session);
        assertEquals("Horse # is required", text(create, R.id.error_text));
        type(create, R.id.et_horse_number, "AEX 2024");
        click(create, R.id.btn_create_session);
        assertEquals("Driver's Mobile Number is required", text(create, R.id.error_text));
        type(create, R.id.et_driver_mobile_number, "0775123456");
        click(create, R.id.btn_create_session);
        assertEquals("Driver's Name is required", text(create, R.id.error_text));
        type(create, R.id.et_driver_name_truck, "Tapiwa Chikore");
        click(create, R.id.btn_create_session);
        assertEquals("Please select a satellite point", text(create, R.id.error_text));
        // Choosing a point fills the buyer code from it, here MLT for the point at position 2.
        points.setSelection(2);
        idle();
        assertEquals("MLT", text(create, R.id.et_buyer_code));
        click(create, R.id.btn_create_session);
        assertEquals("Destination is required", text(create, R.id.error_text));
        type(create, R.id.et_destination, "Harare Depot");
        type(create, R.id.et_destination_code, "HRE");
        click(create, R.id.btn_create_session);
        idleUntil("the new session", create::isFinishing);
        assertEquals("Dispatch session created successfully", lastToast());

        // Pausing and resuming the list is expected to reload it, so the new session shows up as
        // the fourth row.
        returnTo(active);
        idleUntil("the new session listed", () -> shown(active, R.id.recyclerViewSessions)
                && "AEX 2024".equals(cell(active, 3, R.id.tvHorseNumber)));
        assertEquals("MLT", cell(active, 3, R.id.tvBuyerCode));
    }

    @Test
    public void directDispatchesListConveyorBeltSessionsAndOpenTheScanScreen() throws Exception {
        MainActivity main = signIn("0774000003", "1234");
        click(main, R.id.direct_satellite_dispatches);
        Activity list = next(main, DirectDispatchScanBalesActivity.class);
        idleUntil("the sessions", () -> shown(list, R.id.recyclerViewSessions));
        // In this list the horse-number cell holds a buyer name and the buyer-code cell holds that
        // buyer's code.
        assertEquals("Northern Tobacco Buyers", cell(list, 0, R.id.tvHorseNumber));
        assertEquals("NTB", cell(list, 0, R.id.tvBuyerCode));

        row(list, 0).performClick();
        // Only the intent is checked here, and the scan screen itself is not started.
        Intent scan = nextIntent(list, DispatchSessionScanActivity.class);
        assertEquals("d5000000-0000-4000-8000-000000000005", scan.getStringExtra("session_guid"));
        // The buyer code extra only needs to be present; its value is not checked.
        assertTrue(scan.hasExtra("buyer_code"));
    }
}
