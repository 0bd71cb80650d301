package com.teldatro.instmobile;

import static org.junit.Assert.assertNotNull;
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

import com.brilevan.common.config.NetConfig;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.module.main.SplashActivity;
import com.teldatro.instmobile.module.main.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app the way its host does: the server replacement in-process (or the server that
 * -Dserver=host:port names), the app pointed at it through its server setting (NetConfig's last
 * ip and port), then the launcher activity of the manifest. Each activity the app starts is
 * created in turn until the first screen a user sees (past SplashActivity and TransferActivity);
 * its class and visible texts are printed. Run only on request:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long TIMEOUT_MILLIS = 60000;

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server");
        StubServer stub = null;
        if (TextUtils.isEmpty(server)) {
            stub = StubServer.start(0);
            server = "127.0.0.1:" + stub.port();
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            NetConfig netConfig = ((InstApplication) app).getNetConfig();
            String host = server.substring(0, server.lastIndexOf(':'));
            String port = server.substring(server.lastIndexOf(':') + 1);
            netConfig.setLastip(host);
            netConfig.setLastport(port);
            netConfig.setLastsecuredip(host);
            netConfig.setLastsecuredport(port);
            netConfig.saveLastIp();
            System.out.println("Server: http://" + server + "/");

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> controller = launch(intent);
            long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
            // An update dialog over the splash is what the user sees then.
            while (isRouting(controller.get()) && !isDialogShown() && System.currentTimeMillis() < deadline) {
                step();
                Intent next = shadowOf(app).getNextStartedActivity();
                // An intent for another app (a download link) has no component here and is left alone.
                if (next != null && next.getComponent() != null) {
                    Activity previous = controller.get();
                    controller.pause().stop();
                    if (previous.isFinishing()) {
                        controller.destroy();
                    }
                    controller = launch(next);
                }
            }
            // Lets the first screen's own requests come back before it is read.
            for (int i = 0; i < 20; i++) {
                step();
            }
            print(controller.get());
            assertNotNull("no screen past the start within " + TIMEOUT_MILLIS + " ms",
                    isRouting(controller.get()) && !isDialogShown() ? null : controller.get());
        } finally {
            if (stub != null) {
                stub.stop();
            }
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static boolean isRouting(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof TransferActivity;
    }

    private static boolean isDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Runs what is due on the main looper, moving its clock on, and gives the app's threads and sockets time. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        if (printTexts(activity.getWindow().getDecorView()) == 0) {
            System.out.println("  (no texts)");
        }
        if (isDialogShown()) {
            System.out.println("Dialog:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Prints the texts (or hints) shown in view and below it, in layout order; returns how many. */
    private static int printTexts(View view) {
        int count = 0;
        if (!view.isShown()) {
            return count;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = TextUtils.isEmpty(textView.getText()) ? textView.getHint() : textView.getText();
            if (!TextUtils.isEmpty(text)) {
                System.out.println("  " + text);
                count++;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += printTexts(group.getChildAt(i));
            }
        }
        return count;
    }
}
