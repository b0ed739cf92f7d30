/*
 * Robolectric tests of how sessions are assigned to the three receive shortcuts (collect, re-offer
 * and grading shade) after sign-in, read back through SessionConstants. The seed's sessions are
 * edited and the server restarted with them to reach each rule in turn. Sessions whose buyer
 * carries a special code come first, then matching by destination code, then the first three
 * active sessions in order. signedInWithConfigs waits until the collect assignment reaches its
 * expected guid, because the assignment completes after MainActivity opens.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import zw.co.ebridge.android.mtrade.ui.DispatchSessionScanActivity;
import zw.co.ebridge.android.mtrade.util.SessionConstants;

@RunWith(RobolectricTestRunner.class)
public class ReceiveShortcutTest extends AppTestSupport {

    /**
     * The guids of the first four seeded sessions, in seed order, so S1 is session 0 and S4 is
     * session 3.
     */
    private static final String S1 = "d5000000-0000-4000-8000-000000000001";
    private static final String S2 = "d5000000-0000-4000-8000-000000000002";
    private static final String S3 = "d5000000-0000-4000-8000-000000000003";
    private static final String S4 = "d5000000-0000-4000-8000-000000000004";

    @Test
    public void eachShortcutOpensTheScanScreenOnTheSessionAssignedToItsBuyerCode() throws Exception {
        MainActivity main = signedInWithConfigs("0776000001", S1);
        assertShortcut(main, R.id.receive_into_collect, S1, "^CO", "Receive Into Collect");
        assertShortcut(main, R.id.receive_into_re_offer, S2, "^RO", "Receive Into Re-Offer");
        assertShortcut(main, R.id.receive_into_grading_shade, S3, "^GS", "Receive Into Grading Shade");
    }

    @Test
    public void withoutSpecialBuyersSessionsAreAssignedByDestinationCode() throws Exception {
        JsonObject seed = StubServer.seed();
        JsonArray sessions = seed.getAsJsonArray("sessions");
        // Moving the first three sessions to an ordinary point removes the special buyer codes
        // that would otherwise decide the assignment.
        for (int i = 0; i < 3; i++) {
            // an ordinary satellite point: its buyer carries no special code
            sessions.get(i).getAsJsonObject().addProperty("satellitePointGuid", "5a000000-0000-4000-8000-000000000001");
        }
        // Session 0's destination becomes GRD and session 2's becomes COLLECT, so grading shade
        // gets S1 and collect gets S3, while re-offer takes the remaining S2.
        dest(sessions, 0).addProperty("code", "GRD");
        dest(sessions, 2).addProperty("code", "COLLECT");
        restartServerWith(seed);

        signedInWithConfigs("0776000002", S3);
        assertConfig(SessionConstants.TYPE_COLLECT, S3, "NTB");
        assertConfig(SessionConstants.TYPE_RE_OFFER, S2, "NTB");
        assertConfig(SessionConstants.TYPE_GRADING_SHADE, S1, "NTB");
    }

    @Test
    public void withNeitherCodeTheFirstThreeActiveSessionsAreAssignedInOrder() throws Exception {
        JsonObject seed = StubServer.seed();
        JsonArray sessions = seed.getAsJsonArray("sessions");
        for (int i = 0; i < 4; i++) {
            // All four sessions move to another ordinary point with distinct codes D0 to D3, so
            // neither special buyers nor destination codes match.
            sessions.get(i).getAsJsonObject().addProperty("satellitePointGuid", "5a000000-0000-4000-8000-000000000002");
            dest(sessions, i).addProperty("code", "D" + i);
        }
        // Closing session 0 and activating session 3 leaves S2, S3 and S4 active, and they are
        // assigned in that order to collect, re-offer and grading shade.
        sessions.get(0).getAsJsonObject().addProperty("status", "CLOSED");
        sessions.get(3).getAsJsonObject().addProperty("status", "ACTIVE");
        restartServerWith(seed);

        signedInWithConfigs("0776000003", S2);
        assertConfig(SessionConstants.TYPE_COLLECT, S2, "MLT");
        assertConfig(SessionConstants.TYPE_RE_OFFER, S3, "MLT");
        assertConfig(SessionConstants.TYPE_GRADING_SHADE, S4, "MLT");
    }

    private MainActivity signedInWithConfigs(String mobile, String collectSession) throws Exception {
        MainActivity main = signIn(mobile, "1234");
        // The assignment finishes after MainActivity opens, so the test waits until collect points
        // at the expected session.
        idleUntil("the session configs", () -> collectSession.equals(
                SessionConstants.getSessionConfig(SessionConstants.TYPE_COLLECT).getSessionGuid()));
        return main;
    }

    private static JsonObject dest(JsonArray sessions, int i) {
        return sessions.get(i).getAsJsonObject().getAsJsonObject("dest");
    }

    private static void assertConfig(String type, String sessionGuid, String buyerCode) {
        assertEquals(sessionGuid, SessionConstants.getSessionConfig(type).getSessionGuid());
        assertEquals(buyerCode, SessionConstants.getSessionConfig(type).getBuyerCode());
    }

    /**
     * Each shortcut has to start the scan screen on its assigned session with the matching buyer
     * code, and that screen titles itself after the shortcut.
     */
    private static void assertShortcut(MainActivity main, int shortcut, String sessionGuid,
                                       String buyerCode, String title) {
        click(main, shortcut);
        Intent intent = nextIntent(main, DispatchSessionScanActivity.class);
        assertEquals(sessionGuid, intent.getStringExtra("session_guid"));
        assertEquals(buyerCode, intent.getStringExtra("buyer_code"));
        DispatchSessionScanActivity scan = started(
                org.robolectric.Robolectric.buildActivity(DispatchSessionScanActivity.class, intent));
        assertEquals(title, String.valueOf(scan.getSupportActionBar().getTitle()));
        // Once the session details load, the scan screen's session line begins with the buyer code
        // followed by an arrow.
        idleUntil("the session details", () -> text(scan, R.id.tv_session_info).startsWith(buyerCode + " -> "));
    }
}
