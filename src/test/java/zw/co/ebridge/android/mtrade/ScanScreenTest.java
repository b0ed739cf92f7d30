/*
 * Robolectric tests of the dispatch scan screen reached through the Collect shortcut. Each test
 * signs in, waits for the Collect session configuration, opens the screen and feeds it barcodes as
 * scanner broadcasts. It then reads the submitted and error adapter lists and the pager's current
 * tab to see where each bale landed. The AdaptersManager lists are what screen and test share, so
 * they are emptied before each test and again whenever a test reopens the screen. openCollect must
 * run first in a test because it sets main, which scanScreenFrom clicks on.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.ui.DispatchSessionScanActivity;
import zw.co.ebridge.android.mtrade.util.AdaptersManager;
import zw.co.ebridge.android.mtrade.util.SessionConstants;
import zw.co.ebridge.android.mtrade.util.ViewPagerFragmentHelper;

@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest extends AppTestSupport {

    /**
     * The session GUID the Collect configuration has to hold before openCollect opens the scan
     * screen.
     */
    private static final String COLLECT_SESSION = "d5000000-0000-4000-8000-000000000001";
    private final AdaptersManager adapters = new AdaptersManager();

    @Before
    public void emptyTheSharedAdapters() {
        // Emptying both lists means later counts and lookups see only this test's bales.
        adapters.resetAdapters();
        adapters.getErrorBalesAdapter().updateBales(new ArrayList<>());
    }

    @Test
    public void scansLandOnSubmittedOrOnErrorsWithTheirNarratives() throws Exception {
        Activity scan = openCollect("0775000001");

        // While the server can't be reached the scan fails; once it is back the next scan is taken.
        pointAppAtNoServer();
        scanBarcode("COL000301");
        // String.valueOf turns a missing toast into "null", so startsWith works before any toast
        // exists.
        idleUntil("the connection failure", () -> String.valueOf(lastToast()).startsWith("Connection timed out"));
        // Points the app back at the running server's loopback address; the same barcode scanned
        // again must now be taken.
        pointAppAt(server.getBaseUrl());
        scanBarcode("COL000301");
        // Tab 2 is the SUBMITTED page; a bale the server marks SCANNED moves the pager there.
        idleUntil("the submitted bale", () -> tab(scan) == 2 && status("COL000301") != null);
        assertEquals("SCANNED", status("COL000301"));
        // The server sets a sold bale's value to its sold mass times its price, and the screen
        // shows that as money.
        assertEquals("$261.25", text(scan, R.id.tv_value));

        scanBarcode("MLT000201");
        // Tab 1 is the ERRORS page; the server builds this narrative from the bale's buyer code
        // and the session buyer's code.
        idleUntil("the other buyer's bale", () -> tab(scan) == 1 && narrative("MLT000201") != null);
        assertEquals("Bale was sold to MLT, not to ^CO", narrative("MLT000201"));

        scanBarcode("ZZZ000999");
        idleUntil("the unknown bale", () -> narrative("ZZZ000999") != null);
        assertEquals("No sale found for bale ZZZ000999", narrative("ZZZ000999"));

        scanBarcode("ABC12");
        // A malformed barcode is refused on the screen with a toast and no request, so no wait is
        // needed.
        assertEquals("Invalid barcode format", lastToast());
        // Three barcodes were accepted: the scan lost to the connection failure and the malformed
        // one add nothing, and error bales count in the submitted list too.
        assertEquals(3, adapters.getSubmittedBalesAdapter().getItemCount());

        // Lists emptied while shown empty their pages too.
        adapters.resetAdapters();
        // A null list is treated as empty, and both pages then show their empty-state views.
        adapters.getErrorBalesAdapter().updateBales(null);
        assertEquals(View.VISIBLE, page(scan, 1).findViewById(R.id.tv_no_errors).getVisibility());
        assertEquals(View.VISIBLE, page(scan, 2).findViewById(R.id.tv_empty_view).getVisibility());
    }

    @Test
    public void balesSubmittedBeforeAreLoadedWhenTheScreenOpens() throws Exception {
        Activity first = openCollect("0775000002");
        scanBarcode("COL000301");
        idleUntil("the submitted bale", () -> status("COL000301") != null);
        scanBarcode("REO000401");
        idleUntil("the error bale", () -> narrative("REO000401") != null);
        first.finish();
        // With the lists emptied, whatever the reopened screen shows must have been fetched from
        // the server.
        emptyTheSharedAdapters();

        Activity again = next(scanScreenFrom(), DispatchSessionScanActivity.class);
        // Both bales, the error one included, come back into the submitted list.
        idleUntil("the stored bales", () -> adapters.getSubmittedBalesAdapter().getItemCount() == 2);
        assertEquals("SCANNED", status("COL000301"));
        idleUntil("the ERRORS tab", () -> tab(again) == 1);
        assertEquals("Bale was sold to ^RO, not to ^CO", narrative("REO000401"));
        assertEquals("^CO -> AEX 1001", text(again, R.id.tv_session_info));

        // Turned, the screen is rebuilt from its saved state and the SUBMITTED page still lists the bale.
        Activity turned = recreated(again);
        idleUntil("the rebuilt page", () -> page(turned, 2).findViewById(R.id.tv_empty_view).getVisibility() == View.GONE);
    }

    @Test
    public void balesReceivedIntoAGradeAreNoErrors() throws Exception {
        JsonObject seed = StubServer.seed();
        JsonObject received = new JsonObject();
        received.addProperty("barcode", "COL000301");
        received.addProperty("status", "RECEIVED_INTO_GRADE_SHARED");
        JsonArray bales = new JsonArray();
        bales.add(received);
        // Gives the first seeded session a bale already in this status; the server's constructor
        // keeps a given satelliteBales array and adds an empty one only when none is present.
        seed.getAsJsonArray("sessions").get(0).getAsJsonObject().add("satelliteBales", bales);
        restartServerWith(seed);

        Activity scan = openCollect("0775000004");
        idleUntil("the stored bale", () -> status("COL000301") != null);
        // A further second of main-looper time lets any late tab switch happen before tab 0 is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The status is not SCANNED, yet the screen stays on tab 0, so it is not handled as an
        // error.
        assertEquals(0, tab(scan));
    }

    @Test
    public void backWithUnsubmittedScansAsksBeforeDiscarding() throws Exception {
        Activity scan = openCollect("0775000003");
        // One scanned but unsubmitted barcode is what makes the up button ask first.
        adapters.updateScannedBales(Collections.singletonList("COL000302"));
        shadowOf(scan).clickMenuItem(android.R.id.home);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(scan.isFinishing());
        confirm();
        assertTrue(scan.isFinishing());

        // With no scanned bales left, the next screen finishes on up without a dialog.
        adapters.resetAdapters();
        Activity empty = next(scanScreenFrom(), DispatchSessionScanActivity.class);
        shadowOf(empty).clickMenuItem(android.R.id.home);
        assertTrue(empty.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main;

    /** Signs in, waits for the receive shortcuts to get the server's sessions, opens Collect. */
    private Activity openCollect(String mobile) throws Exception {
        main = signIn(mobile, "1234");
        idleUntil("the session configs", () -> COLLECT_SESSION.equals(
                SessionConstants.getSessionConfig(SessionConstants.TYPE_COLLECT).getSessionGuid()));
        Activity scan = next(scanScreenFrom(), DispatchSessionScanActivity.class);
        idleUntil("the session details", () -> "^CO -> AEX 1001".equals(text(scan, R.id.tv_session_info)));
        return scan;
    }

    private MainActivity scanScreenFrom() {
        click(main, R.id.receive_into_collect);
        return main;
    }

    /** A read as the handheld scanner reports it, after the screen's pause since the last one. */
    private void scanBarcode(String barcode) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The action and extra key must be the ones the screen's receiver registers for; a
        // broadcast with another action reaches no receiver.
        app().sendBroadcast(new Intent("scanner_etBroadcast").putExtra("scanner_etBroadcastKey", barcode));
        idle();
    }

    private static View page(Activity scan, int position) {
        // requireView throws if the fragment at that position has no view yet.
        return ViewPagerFragmentHelper.getFragmentAtPosition((FragmentActivity) scan, R.id.view_pager, position).requireView();
    }

    private static int tab(Activity scan) {
        return ((ViewPager2) scan.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /**
     * Returns null until the barcode is in the submitted list, which is why the waits compare it
     * with null.
     */
    private String status(String barcode) {
        for (SatelliteBaleDTO bale : adapters.getSubmittedBalesAdapter().getBales()) {
            if (barcode.equals(bale.getBarcode())) return bale.getStatus();
        }
        return null;
    }

    private String narrative(String barcode) {
        for (SatelliteBaleDTO bale : adapters.getErrorBalesAdapter().getBales()) {
            if (barcode.equals(bale.getBarcode())) return bale.getNarrative();
        }
        return null;
    }
}
