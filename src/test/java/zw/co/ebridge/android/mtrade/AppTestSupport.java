package zw.co.ebridge.android.mtrade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import zw.co.ebridge.android.mtrade.api.ApiClient;

/**
 * What the tests share: a fresh stub server for each test with the app's server setting pointed
 * at it, the launcher started as Android starts it, and a way to follow the app from screen to
 * screen while its background work and replies arrive.
 */
public abstract class AppTestSupport {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // lifecycle keeps the first Application it sees in a static factory; a phone has one
        // Application a process, these tests one a test.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        server = new StubServer(0).start();
        pointAppAt(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        CONTROLLERS.clear();
        server.stop();
    }

    protected void restartServerWith(JsonObject seed) throws Exception {
        server.stop();
        server = new StubServer(0, seed).start();
        pointAppAt(server.getBaseUrl());
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app at an address where no server answers; pointAppAt(server.getBaseUrl()) undoes it. */
    protected static void pointAppAtNoServer() throws Exception {
        StubServer gone = new StubServer(0).start();
        gone.stop();
        pointAppAt(gone.getBaseUrl());
    }

    protected static void pointAppAt(String baseUrl) {
        app().getSharedPreferences(ApiClient.SETTINGS_PREFS, Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, baseUrl).commit();
        ApiClient.resetClient();
    }

    /** The activity the manifest names as launcher, created and resumed. */
    protected static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        Class<? extends Activity> type =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return started(Robolectric.buildActivity(type, main));
    }

    /** The next screen that the given one started, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(Robolectric.buildActivity(type, nextIntent(from, type)));
    }

    /** The intent with which the given screen last started one of the given type. */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        idle();
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        fail(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
        return null;
    }

    protected static <T extends Activity> T started(ActivityController<T> controller) {
        CONTROLLERS.put(controller.get(), controller.setup());
        return controller.get();
    }

    /** The screen rebuilt from its saved state, as after the phone is turned. */
    protected static Activity recreated(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The screen comes back to the front, as when the one started from it finishes. */
    protected static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    /** Confirms the dialog on screen with its positive button. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Lets time pass on the main thread, running what is posted to it, until the condition holds;
     * for at most 10 s.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String fieldError(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error != null ? error.toString() : null;
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A row of the screen's session list, laid out. */
    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewSessions);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String cell(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in online from the launcher as a newly registered user; returns the main screen. */
    protected MainActivity signIn(String mobile, String pin) throws Exception {
        Activity login = launch();
        click(login, R.id.btn_register);
        Activity register = next(login, zw.co.ebridge.android.mtrade.ui.RegisterActivity.class);
        type(register, R.id.et_first_name, "Tendai");
        type(register, R.id.et_last_name, "Moyo");
        type(register, R.id.et_mobile_number, mobile);
        type(register, R.id.et_national_id, "63-123456-A-42");
        type(register, R.id.et_pin, pin);
        type(register, R.id.et_confirm_pin, pin);
        click(register, R.id.btn_register);
        idleUntil("registration", register::isFinishing);
        return next(register, MainActivity.class);
    }

}
