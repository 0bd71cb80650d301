/*
 * Walks the login and trade password screens through their click flows and checks both the toasts
 * they show and what the stub server stored. Each change flow passes a check screen, then a change
 * screen, then a success screen, taken in that order with next() as the screen the previous one
 * started. Stored passwords are compared with SecurityUtil.encrypt of the typed text, so the test
 * checks the form the app sent. Operator 2001's server record is where the tests read results, and
 * where they preset the reset and no-trade-password states before login.
 */
package com.teldatro.instmobile.module.pwdmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.teldatro.instmobile.common.utils.SecurityUtil;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change and reset of the login password; set, check and change of the trade password. */
public class PasswordJobsTest extends AppTest {

    /**
     * Clears earlier toasts so a later latestToast or awaitToast reads only this submission's
     * message. When second is non-null it gets the same text, so the pair always matches; pass
     * null for single-field screens, or to leave the second field as set elsewhere.
     */
    private static void submit(EditText first, EditText second, String pwd, android.view.View button) {
        ShadowToast.reset();
        first.setText(pwd);
        if (second != null) {
            second.setText(pwd);
        }
        button.performClick();
    }

    @Test
    public void changeLoginPasswordFromThePasswordScreen() throws Exception {
        login();
        PasswordManageActivity manage = start(PasswordManageActivity.class);
        manage.findViewById(R.id.pm_change_login_pwd_rl).performClick();
        ValidLoginPwdActivity valid = next(ValidLoginPwdActivity.class);
        // A wrong password shows an error toast and keeps the user on the check screen, so the
        // same screen is reused for the correct try.
        submit(valid.pwdInput, null, "wrong123", valid.submitButton);
        assertEquals("登录密码错误", awaitToast());
        submit(valid.pwdInput, null, ADMIN_PWD, valid.submitButton);
        ModifyLoginPwdActivity modify = next(ModifyLoginPwdActivity.class);

        // Only the second field goes through submit, so the fields hold "newpass1" and "newpass2".
        // The mismatch toast is read with latestToast, without waiting, because it appears on the
        // click itself.
        modify.loginPwdEdit.setText("newpass1");
        submit(modify.loginPwdAgainEdit, null, "newpass2", modify.submitBtn);
        assertEquals("两次密码输入不一致", latestToast());
        submit(modify.loginPwdEdit, modify.loginPwdAgainEdit, "newpass1", modify.submitBtn);
        SuccessedActivity done = next(SuccessedActivity.class);
        assertEquals("恭喜您！登录密码设置成功。", done.resultText.getText().toString());
        // The stored loginpwd must equal the encrypted form of the new text, not of the old
        // ADMIN_PWD.
        assertEquals(SecurityUtil.encrypt("newpass1"), operator("2001").get("loginpwd").getAsString());
    }

    @Test
    public void theBackKeyLeavesThePasswordChecksOpenedFromThePasswordScreen() {
        login();
        PasswordManageActivity manage = start(PasswordManageActivity.class);
        manage.findViewById(R.id.pm_change_login_pwd_rl).performClick();
        ValidLoginPwdActivity login = next(ValidLoginPwdActivity.class);
        // The back key must finish the check screen while the password screen below it stays
        // usable for the next click.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        manage.findViewById(R.id.pm_change_trade_pwd_rl).performClick();
        ValidTradePwdActivity trade = next(ValidTradePwdActivity.class);
        trade.onBackPressed();
        assertTrue(trade.isFinishing());
    }

    @Test
    public void aResetLoginPasswordMustBeChangedBeforeGoingOn() throws Exception {
        // Setting the flag to "y" before login puts the operator in the reset-password state.
        operator("2001").addProperty("isloginpwdreset", "y");
        login();
        // as TransferActivity asks after a login with a reset password
        ValidLoginPwdActivity.startActivityForResult(host(), 1, "2");
        ValidLoginPwdActivity valid = next(ValidLoginPwdActivity.class);
        submit(valid.pwdInput, null, ADMIN_PWD, valid.submitButton);
        ModifyLoginPwdActivity modify = next(ModifyLoginPwdActivity.class);
        submit(modify.loginPwdEdit, modify.loginPwdAgainEdit, "newpass1", modify.submitBtn);
        assertEquals("密码修改成功!", awaitToast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The server clears the reset flag to "n" once the new password is saved.
        assertEquals("n", operator("2001").get("isloginpwdreset").getAsString());
    }

    @Test
    public void setCheckAndChangeTheTradePassword() throws Exception {
        // An empty trade password is the state in which the set-trade screen applies.
        operator("2001").addProperty("tradepwd", "");
        login();
        SetTradeActivity set = start(SetTradeActivity.class);
        set.tradePwdEdit.setText("trade456");
        submit(set.tradePwdAgainEdit, null, "trade457", set.nextBtn);
        assertEquals("两次密码输入不一致", latestToast());
        submit(set.tradePwdEdit, set.tradePwdAgainEdit, "trade456", set.nextBtn);
        assertEquals("交易密码设置成功!", awaitToast());
        assertEquals(SecurityUtil.encrypt("trade456"), operator("2001").get("tradepwd").getAsString());

        PasswordManageActivity manage = start(PasswordManageActivity.class);
        manage.findViewById(R.id.pm_change_trade_pwd_rl).performClick();
        ValidTradePwdActivity valid = next(ValidTradePwdActivity.class);
        submit(valid.pwdInput, null, "trade123", valid.submitButton);
        assertEquals("交易密码错误", awaitToast());
        // A wrong trade password must not close the check screen, so the user can retry on it.
        assertFalse(valid.isFinishing());
        submit(valid.pwdInput, null, "trade456", valid.submitButton);
        ModifyTradePwdActivity modify = next(ModifyTradePwdActivity.class);
        submit(modify.tradePwdEdit, modify.tradePwdAgainEdit, "trade789", modify.submitBtn);
        SuccessedActivity done = next(SuccessedActivity.class);
        assertEquals("恭喜您！交易密码设置成功。", done.resultText.getText().toString());
        assertEquals(SecurityUtil.encrypt("trade789"), operator("2001").get("tradepwd").getAsString());
    }
}
