/*
 * Checks the refusals around login: the order of the login screen's local input checks, a wrong
 * password refused by the server, the limit on wrong gestures, a server-side refusal of gesture
 * login, and the rules for a new pattern. Local checks call validateLoginInput directly and read
 * the latest toast. Gesture tests reuse LoginJobsTest.draw and then inspect the info text, the
 * latest dialog, and the AccountManager and GPLoginManager state.
 */
package com.teldatro.instmobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.main.TransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login screen's checks, the server's refusals of bad login input and the gesture failure rules. */
public class LoginRulesTest extends AppTest {

    /**
     * Each field is filled just enough to pass its own check, so the next failing check is the one
     * whose toast shows. Passwords of five and nineteen characters are refused, while six passes
     * once every other field is set.
     */
    @Test
    public void loginInputIsCheckedInOrderAndOnlyTheFirstFailureIsShown() {
        LoginActivity screen = start(LoginActivity.class);
        assertRefused(screen, "手机号码不能为空");
        screen.mobileEdit.setText("1380000");
        assertRefused(screen, "手机号码小于11位");
        // Cleared so that awaitToast finds the toast raised by the server lookup the full-length
        // number sets off, not the previous check's.
        ShadowToast.reset();
        screen.mobileEdit.setText("13900000009");
        // An unregistered number gets no institutions from the server.
        assertEquals("手机号码未注册，请重新输入", awaitToast());
        assertRefused(screen, "请输入密码");
        screen.pwdEdit.setText("12345");
        assertRefused(screen, "请选择营业证号码");
        // The institution and role are set as plain text, and the checks then pass on the fields'
        // contents alone, with no popup choice made.
        screen.instIdNoText.setText("91************0011");
        assertRefused(screen, "请选择用户角色");
        screen.instRoleText.setText(ADMIN_ROLE);
        assertRefused(screen, "密码必须大于六位");
        screen.pwdEdit.setText("1234567890123456789");
        assertRefused(screen, "密码必须小于18位");
        // Cleared so the null below proves that the passing check raised no toast at all.
        ShadowToast.reset();
        screen.pwdEdit.setText("123456");
        assertTrue(screen.validateLoginInput());
        assertNull(latestToast());
    }

    /**
     * Resets first, so the toast read is the one this call raised and not a leftover.
     */
    private static void assertRefused(LoginActivity screen, String toast) {
        ShadowToast.reset();
        assertFalse(screen.validateLoginInput());
        assertEquals(toast, latestToast());
    }

    /**
     * The server refuses the password with a toast and leaves the screen open with nobody logged
     * in.
     */
    @Test
    public void serverRefusesAWrongPasswordAndNobodyIsLoggedIn() {
        LoginActivity screen = start(LoginActivity.class);
        screen.mobileEdit.setText("13800000003");
        // One institution and one role: both are filled in without a popup.
        idleUntil("role filled", () -> screen.instRoleText.getText().length() > 0);
        assertEquals("复核员", screen.instRoleText.getText().toString());
        screen.pwdEdit.setText("wrong123");
        screen.findViewById(R.id.btn_do_login).performClick();
        assertEquals("登录密码错误", awaitToast());
        assertFalse(screen.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /**
     * Four wrong draws only update the info text with the count and keep the login. The fifth,
     * here the stored points in reverse order, brings up the mismatch dialog; confirming it logs
     * out, clears the stored pattern and closes the screen.
     */
    @Test
    public void fifthWrongGestureForcesALogoutButFourDoNot() {
        login();
        GPLoginManager.getInstance().saveGpPwd(app, "0,1,2,5,8");
        GpLoginActivity screen = start(GpLoginActivity.class);
        for (int i = 1; i <= 4; i++) {
            // Each wrong draw is the first four of the five stored points, a prefix rather than a
            // match.
            LoginJobsTest.draw(screen.lockView, 0, 1, 2, 5);
        }
        assertEquals(app.getString(R.string.graphic_login_faild, 4),
                ((android.widget.TextView) screen.findViewById(R.id.gplogin_info)).getText().toString());
        assertNull(latestDialog());
        assertTrue(AccountManager.getInstance().isLogin());
        LoginJobsTest.draw(screen.lockView, 8, 5, 2, 1, 0);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.graphic_login_error_notmatch)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One step lets the dialog's click handling run before the state is checked.
        step();
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals("", GPLoginManager.getInstance().getGpPwd(app));
        assertTrue(screen.isFinishing());
    }

    /**
     * Clearing the first operator's gesture flag in the server's state makes it refuse a correctly
     * drawn pattern. The app must then route to TransferActivity, log out and drop the stored
     * pattern.
     */
    @Test
    public void gestureLoginRefusedByTheServerDropsThePatternAndLogsOut() {
        login();
        GPLoginManager.getInstance().saveGpPwd(app, "0,1,2,5,8");
        server.state().getAsJsonArray("operators").get(0).getAsJsonObject().addProperty("gesture", "0");
        GpLoginActivity screen = start(GpLoginActivity.class);
        LoginJobsTest.draw(screen.lockView, 0, 1, 2, 5, 8);
        assertEquals(TransferActivity.class.getName(), awaitStarted());
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals("", GPLoginManager.getInstance().getGpPwd(app));
    }

    /**
     * Three points are refused as too few. A second draw that differs from the first shows the
     * mismatch text but keeps the first draw, so drawing that first pattern again finishes the
     * screen.
     */
    @Test
    public void aNewPatternNeedsFourPointsAndTheSameSecondDraw() {
        login();
        SetGraphicPasswordActivity set = start(SetGraphicPasswordActivity.class);
        LoginJobsTest.draw(set.lockView, 0, 1, 2);
        assertEquals(app.getString(R.string.set_graphicpwd_txt_notenough), set.infoText.getText().toString());
        LoginJobsTest.draw(set.lockView, 0, 1, 2, 5);
        LoginJobsTest.draw(set.lockView, 0, 1, 2, 4);
        assertEquals(app.getString(R.string.pattern_code_not_match), set.infoText.getText().toString());
        assertFalse(set.isFinishing());
        LoginJobsTest.draw(set.lockView, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
    }
}
