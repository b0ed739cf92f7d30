/*
 * Launching the app must open LoginActivity and enqueue exactly one job under SyncManager's unique
 * sync work name. The test then waits until that worker has stored a last-sync time in the app
 * preferences.
 */
package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import zw.co.ebridge.android.mtrade.ui.LoginActivity;
import zw.co.ebridge.android.mtrade.util.SyncManager;
import zw.co.ebridge.android.mtrade.util.Utils;

/** On its own: WorkManager runs the work of the first app of a JVM only. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startOpensLoginAndRunsThePeriodicSync() throws Exception {
        assertTrue(launch() instanceof LoginActivity);

        List<WorkInfo> work = WorkManager.getInstance(app())
                .getWorkInfosForUniqueWork(SyncManager.SYNC_WORK_NAME).get();
        assertEquals(1, work.size());
        // getLong defaults to 0, so any positive value means the worker ran and recorded its time.
        idleUntil("the sync worker to record its time", () -> app()
                .getSharedPreferences(Utils.PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(Utils.KEY_LAST_SYNC_TIME, 0) > 0);
    }
}
