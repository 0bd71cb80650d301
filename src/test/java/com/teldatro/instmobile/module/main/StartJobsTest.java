/*
 * Tests the start path: SplashActivity's update check, TransferActivity's routing by first launch
 * and login result, forced and optional update dialogs, and the guide's exit. Update behaviour is
 * set by editing the version object in server.state() before the splash starts. Routing after
 * login is driven by handing results back to the login request TransferActivity made. In the first
 * test the order matters: the first TransferActivity start goes to the guide and a later one goes
 * to login.
 */
package com.teldatro.instmobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brilevan.common.config.AppConfig;
import com.google.gson.JsonObject;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.guide.GuideActivity;
import com.teldatro.instmobile.module.guide.GuideLastFragment;
import com.teldatro.instmobile.module.login.LoginActivity;
import com.teldatro.instmobile.module.login.SetGraphicPasswordActivity;
import com.teldatro.instmobile.module.pwdmanage.ValidLoginPwdActivity;

import org.junit.Test;

/** Start and routing, the update check, the first-run guide. */
public class StartJobsTest extends AppTest {

    /**
     * A failed update check would show a toast, so none may appear. The first transfer goes to the
     * guide and the next to login, so the first pass ends the first-run state.
     */
    @Test
    public void splashChecksUpdatesThenTransferRoutesFirstRunToGuideAndLaterToLogin() {
        start(SplashActivity.class);
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        assertNull("the update check failed", latestToast());
        start(TransferActivity.class);
        assertEquals(GuideActivity.class.getName(), awaitStarted());
        start(TransferActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted());
    }

    @Test
    public void transferSendsANewOperatorToThePasswordStepsAndAnAdminToTheGestureSetup() {
        // Skips the guide, so the transfer asks for login at once.
        AppConfig.setFirstLaunch(false);
        TransferActivity transfer = start(TransferActivity.class);
        // The login is requested for a result, and this intent is reused below to return RESULT_OK
        // three times under different account states.
        Intent loginRequest = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginRequest.getComponent().getClassName());
        // With this flag changed on the third operator, a login as 13800000003 routes to
        // ValidLoginPwdActivity and the local login is not kept.
        server.state().getAsJsonArray("operators").get(2).getAsJsonObject().addProperty("isfirstlogin", "n");
        login("13800000003", "复核员", "check123");
        shadowOf(transfer).receiveResult(loginRequest, Activity.RESULT_OK, null);
        assertEquals(ValidLoginPwdActivity.class.getName(), awaitStarted());
        assertFalse(AccountManager.getInstance().isLogin());

        // For the default login, gesture on leads to pattern setup and gesture off leads to
        // MainActivity, after which the transfer finishes.
        login();
        GPLoginManager.getInstance().setGpLoginOn(app);
        shadowOf(transfer).receiveResult(loginRequest, Activity.RESULT_OK, null);
        assertEquals(SetGraphicPasswordActivity.class.getName(), awaitStarted());
        GPLoginManager.getInstance().setGpLoginOff(app);
        shadowOf(transfer).receiveResult(loginRequest, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), awaitStarted());
        assertTrue(transfer.isFinishing());
    }

    /** Steps long enough for the splash's check thread and its minimum time to run out. */
    private static void stepPastTheSplashTime() {
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    /**
     * A forced update shows its dialog and holds the start even past the splash time. Confirming
     * opens the update URL in a view intent and finishes the splash, and nothing else starts after
     * that.
     */
    @Test
    public void forcedUpdateBlocksTheStartAndOpensTheDownload() {
        JsonObject version = server.state().getAsJsonObject("version");
        version.addProperty("hasupate", true);
        version.addProperty("isforceupdate", true);
        version.addProperty("remark", "必须升级到2.0");
        version.addProperty("updateurl", "http://127.0.0.1/app.apk");
        SplashActivity splash = start(SplashActivity.class);
        idleUntil("update dialog", () -> latestDialog() != null);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("必须升级到2.0"));
        stepPastTheSplashTime();
        // A null here means no activity was started while the dialog stayed open.
        assertNull("a forced update let the start go on", nextStarted());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
        assertTrue(splash.isFinishing());
        stepPastTheSplashTime();
        assertNull("the start went on after a forced update", nextStarted());
    }

    /**
     * An optional update's dialog can be turned down with the negative button, and the start then
     * goes on to TransferActivity.
     */
    @Test
    public void optionalUpdateCanBeDeclinedAndTheStartGoesOn() {
        server.state().getAsJsonObject("version").addProperty("hasupate", true);
        start(SplashActivity.class);
        idleUntil("update dialog", () -> latestDialog() != null);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("检查到新版本"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(TransferActivity.class.getName(), awaitStarted());
    }

    /**
     * The guide has four pages, and the image click on the last one must finish the guide.
     */
    @Test
    public void guideLeavesFromItsLastPage() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        step();
        // The last page's fragment is picked by class from the guide's fragments; if several
        // match, the last one wins.
        GuideLastFragment last = null;
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideLastFragment) {
                last = (GuideLastFragment) fragment;
            }
        }
        last.getView().findViewById(R.id.imageView1).performClick();
        assertTrue(guide.isFinishing());
    }
}
