package com.teldatro.instmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.config.NetConfig;
import com.brilevan.component.network.aah.AAHHttpEngine;
import com.brilevan.component.network.base.NetEngine;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldatro.instmobile.base.InstAppInitializer;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.login.model.LoginModel;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Base of the tests that run the app: each test gets the server replacement in-process on a free
 * port, the app pointed at it the way StartApp does (NetConfig's last ip and port), and the app's
 * initializer run as SplashActivity runs it. Real sockets answer, so waiting idles the main looper
 * and sleeps in turn until a condition holds or TIMEOUT_MILLIS passes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final long TIMEOUT_MILLIS = 20000;
    /** Seed institution 1001: its licence number and type, the admin's mobile and passwords. */
    protected static final String INST_ID_NO = "91310000MA1K000011";
    protected static final String INST_ID_TYPE = "8";
    protected static final String ADMIN_MOBILE = "13800000001";
    protected static final String ADMIN_ROLE = "管理员";
    protected static final String ADMIN_PWD = "admin123";

    protected StubServer server;
    protected Application app;

    @Before
    public final void startServer() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        NetConfig netConfig = ((InstApplication) app).getNetConfig();
        netConfig.setLastip("127.0.0.1");
        netConfig.setLastport(String.valueOf(server.port()));
        netConfig.setLastsecuredip("127.0.0.1");
        netConfig.setLastsecuredport(String.valueOf(server.port()));
        // The initializer hands the framework this test's context first; the setting is kept in its preferences.
        InstAppInitializer.getInstance().init(app);
        netConfig.saveLastIp();
    }

    @After
    public final void stopServer() throws Exception {
        // Replies still on their way are handled here, not in the next test's main looper.
        Field client = AAHHttpEngine.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(NetEngine.getInstance())).getThreadPool();
        idleUntil("requests still running", () -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /** Runs what is due on the main looper, moving its clock on, and gives threads and sockets time. */
    protected static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Steps until the condition holds; fails with the message after TIMEOUT_MILLIS. */
    protected static void idleUntil(String message, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + message, System.currentTimeMillis() < deadline);
            step();
        }
    }

    /** Makes a manager call with a callback and waits for its reply. */
    protected static BusResult call(Consumer<BusCallback> request) {
        AtomicReference<BusResult> reply = new AtomicReference<>();
        request.accept(reply::set);
        idleUntil("no reply", () -> reply.get() != null);
        return reply.get();
    }

    /** Logs in through AccountManager as the seed admin of institution 1001. */
    protected void login() {
        login(ADMIN_MOBILE, ADMIN_ROLE, ADMIN_PWD);
    }

    protected void login(String mobile, String role, String pwd) {
        login(mobile, INST_ID_NO, INST_ID_TYPE, role, pwd);
    }

    /** Institution 1002 (licence 91440300MA5D000022, type 1) has admin 13800000001 / admin123, not real-name. */
    protected void login(String mobile, String instIdNo, String instIdType, String role, String pwd) {
        BusResult result = call(cb -> AccountManager.getInstance().login(mobile, instIdNo, role, instIdType, pwd, cb));
        assertEquals(result.getErrDescrip(), BusResult.RESULT_SUCCESS, result.getResult());
        AccountManager.getInstance().doOnLoginSuccessed((LoginModel) result.getData(), host());
    }

    /** The seed operator with that serial id, as the server holds it now. */
    protected JsonObject operator(String serialid) {
        for (JsonElement e : server.state().getAsJsonArray("operators")) {
            if (e.getAsJsonObject().get("serialid").getAsString().equals(serialid)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no operator " + serialid);
    }

    /** A plain activity that screens are started from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started (null when none), taken off the queue. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Steps until the app starts an activity; returns its class name. */
    protected String awaitStarted() {
        AtomicReference<Intent> next = new AtomicReference<>();
        idleUntil("no activity started", () -> {
            Intent intent = nextStarted();
            next.set(intent);
            return intent != null && intent.getComponent() != null;
        });
        return next.get().getComponent().getClassName();
    }

    /** Steps until the app starts an activity, checks it is of the given type and starts it from that intent. */
    protected <T extends Activity> T next(Class<T> type) {
        idleUntil(type.getSimpleName() + " not started", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Drops what earlier steps started, runs the launch and starts the screen of the given type that it starts. */
    protected <T extends Activity> T follow(Class<T> type, Runnable launch) {
        while (nextStarted() != null) {
            // drops what earlier steps started
        }
        launch.run();
        return next(type);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Steps until a toast shows; returns its text. */
    protected static String awaitToast() {
        idleUntil("no toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog showing now, or null. */
    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** All texts a view and its children show, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
