/*
 * Drives the login screens end to end through Robolectric: password login with institution and
 * role popups, gesture login, setting and changing a gesture pattern, and logout. Each test starts
 * an activity and fills its fields or sends simulated touches. It waits on idleUntil for replies
 * that arrive asynchronously, then checks the process-wide AccountManager and GPLoginManager
 * singletons, so later steps in a test depend on the state earlier steps left there. The draw and
 * pick helpers turn a grid index or a list value into the touch events or item click the real
 * widgets expect; LoginRulesTest reuses draw.
 */
package com.teldatro.instmobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.brilevan.base.module.BusResult;
import com.brilevan.common.view.lock.LocusPassWordView;
import com.brilevan.common.config.BaseErrorCode;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.PopupUtil;
import com.teldatro.instmobile.module.account.AccountInfoActivity;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.main.MainActivity;
import com.teldatro.instmobile.module.main.TransferActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

/** Password login, gesture login, setting the gesture, logout. */
public class LoginJobsTest extends AppTest {

    /**
     * Walks the admin's password login in the order institution, role, then password. Success
     * shows only as the screen finishing with RESULT_OK, after which AccountManager holds operator
     * serial 2001 and a non-empty session id.
     */
    @Test
    public void passwordLoginPicksInstitutionAndRoleThenStoresTheAccount() {
        LoginActivity screen = start(LoginActivity.class);
        screen.mobileEdit.setText(ADMIN_MOBILE);
        // The admin's mobile holds two institutions: their popup opens, then the role popup.
        idleUntil("institution popup", () -> screen.instNoPopup != null && screen.instNoPopup.isShowing());
        pick(screen.instNoPopup, screen.instIdNoList, INST_ID_NO);
        assertEquals("91************0011", screen.instIdNoText.getText().toString());
        assertTrue(screen.rolePopup.isShowing());
        pick(screen.rolePopup, screen.roleList, ADMIN_ROLE);
        assertEquals(ADMIN_ROLE, screen.instRoleText.getText().toString());
        screen.pwdEdit.setText(ADMIN_PWD);
        screen.findViewById(R.id.btn_do_login).performClick();
        // Login is asynchronous; the screen finishing itself is the first visible sign that the
        // server replied.
        idleUntil("login reply", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals("2001", AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid());
        assertFalse(AccountManager.getInstance().getAccount().getSessionId().isEmpty());
    }

    /**
     * A second mobile typed after the first one's lookup has landed must replace that earlier
     * list. Logging in with the second institution picked for the admin gives serial 2005, not the
     * 2001 the first institution gives in the test above.
     */
    @Test
    public void aChangedMobileLogsInWithTheTypeOfTheInstitutionPickedForIt() {
        LoginActivity screen = start(LoginActivity.class);
        screen.mobileEdit.setText("13800000002");
        // Waiting for exactly one entry makes sure the first mobile's list has arrived before the
        // number changes, so the test covers a filled list being replaced.
        idleUntil("the first mobile's institution", () -> screen.instIdNoList.size() == 1);
        screen.mobileEdit.setText(ADMIN_MOBILE);
        idleUntil("institution popup", () -> screen.instNoPopup != null && screen.instNoPopup.isShowing());
        pick(screen.instNoPopup, screen.instIdNoList, "91440300MA5D000022");
        // The role is already filled after this institution pick, so no role popup is handled
        // here.
        assertEquals(ADMIN_ROLE, screen.instRoleText.getText().toString());
        screen.pwdEdit.setText(ADMIN_PWD);
        screen.findViewById(R.id.btn_do_login).performClick();
        idleUntil("login reply", screen::isFinishing);
        assertEquals("2005", AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid());
    }

    /**
     * Gesture login needs a prior login, a stored pattern and the gesture switch on; drawing the
     * same five points must open MainActivity and close the gesture screen.
     */
    @Test
    public void gestureLoginWithTheStoredPatternOpensTheMainScreen() {
        login();
        // The pattern is stored as comma-separated grid indices in drawing order, the same form
        // draw takes.
        GPLoginManager.getInstance().saveGpPwd(app, "0,1,2,5,8");
        GPLoginManager.getInstance().setGpLoginOn(app);
        GpLoginActivity screen = start(GpLoginActivity.class);
        draw(screen.lockView, 0, 1, 2, 5, 8);
        assertEquals(MainActivity.class.getName(), awaitStarted());
        assertTrue(screen.isFinishing());
    }

    /**
     * Setting a pattern takes two equal draws: the first switches the title to the confirm prompt,
     * and the second stores "0,3,6,7" and turns gesture login on. With the modify extra, the old
     * pattern is asked for first, then the new one twice, after which the stored value is
     * replaced.
     */
    @Test
    public void gesturePatternIsSetWithAConfirmationThenChangedAfterTheOldOneIsDrawn() {
        login();
        SetGraphicPasswordActivity set = start(SetGraphicPasswordActivity.class);
        draw(set.lockView, 0, 3, 6, 7);
        assertEquals(app.getString(R.string.set_graphicpwd_txt_draw_confirm), set.actionBarText.getText().toString());
        draw(set.lockView, 0, 3, 6, 7);
        assertTrue(set.isFinishing());
        assertEquals("0,3,6,7", GPLoginManager.getInstance().getGpPwd(app));
        assertTrue(GPLoginManager.getInstance().isGploginOn(app));

        Intent modify = new Intent(app, SetGraphicPasswordActivity.class)
                .putExtra(SetGraphicPasswordActivity.PARAM_TARGET_TYPE, SetGraphicPasswordActivity.ACTION_TARGET_MODIFYPASSWORD);
        SetGraphicPasswordActivity change = start(SetGraphicPasswordActivity.class, modify);
        draw(change.lockView, 0, 3, 6, 7);
        assertEquals("手势密码输入正确,请输入新的手势密码", latestToast());
        draw(change.lockView, 2, 4, 6, 8);
        draw(change.lockView, 2, 4, 6, 8);
        assertTrue(change.isFinishing());
        assertEquals("2,4,6,8", GPLoginManager.getInstance().getGpPwd(app));
    }

    /**
     * Logout clears the local login at once and routes to TransferActivity, but the server-side
     * end of the session runs separately. The check therefore repeats until a call made with the
     * saved old session id is refused with the session-timeout code.
     */
    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToTheEntry() {
        login();
        String session = AccountManager.getInstance().getAccount().getSessionId();
        AccountInfoActivity account = start(AccountInfoActivity.class);
        // Takes the start recorded while the account screen opened, so the awaitStarted below
        // looks at the one the exit button causes.
        nextStarted();
        account.findViewById(R.id.btn_exit).performClick();
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(account.isFinishing());
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        // the logout request runs on its own: the old session is refused once it has reached the server
        idleUntil("session ended on the server", () -> {
            // Each attempt puts the saved session id back on the account, so the request goes out
            // with the old session whatever logout left there.
            AccountManager.getInstance().getAccount().setSessionId(session);
            BusResult stale = call(cb -> AccountManager.getInstance().getCustAsset(cb));
            return stale.getErrCode() == BaseErrorCode.NET_ECODE_SID_TIMEOUT;
        });
    }

    /** Draws through the points (0-8, row by row) of the pattern grid with touch events. */
    static void draw(LocusPassWordView view, int... points) {
        // The grid is taken as a square whose side is the smaller of the padded width and height,
        // centred in the padded area. For example, a 300x400 view with no padding gives side 300,
        // left 0 and top 50.
        float side = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
        float left = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - side) / 2;
        float top = view.getPaddingTop() + (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - side) / 2;
        for (int i = 0; i < points.length; i++) {
            // Each point is the centre of its cell, with index % 3 as the column and index / 3 as
            // the row. In the 300 square above, point 5 lands at x = 100*2+50 = 250 and y =
            // 50+100+50 = 200.
            float x = left + side / 3 * (points[i] % 3) + side / 6;
            float y = top + side / 3 * (points[i] / 3) + side / 6;
            // The first point presses down and every later one moves, so the view sees one
            // continuous stroke; with no points, nothing is sent.
            view.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The up is sent at the last point's position, ending the stroke so the view judges
            // the pattern; a single point gives down then up at the same place.
            if (i == points.length - 1) {
                view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * Clicks the row at the value's index in items, so items must be in the same order as the
     * popup's rows; a value not in items gives position -1.
     */
    static void pick(PopupUtil popup, List<String> items, String value) {
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_pop);
        int position = items.indexOf(value);
        list.performItemClick(null, position, position);
    }
}
