package com.teldatro.instmobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Shadows;

/** Jobs 4-7: password login, gesture login, setting the gesture, logout. */
public class LoginJobsTest extends AppTest {

    @Test
    public void passwordLoginFetchesTheInstitutionThenStoresTheAccount() {
        LoginActivity screen = start(LoginActivity.class);
        screen.mobileEdit.setText(ADMIN_MOBILE);
        for (int i = 0; i < 40; i++) step();
        System.out.println("DBG " + screen.instIdNoList + " " + screen.roleList + " toast=" + latestToast() + " popup=" + screen.rolePopup + " " + (screen.rolePopup != null ? screen.rolePopup.isShowing() : false) + " role=" + screen.instRoleText.getText());
        // The admin's mobile holds two roles in one institution: the ID is filled, the role popup opens.
        idleUntil("role popup", () -> screen.rolePopup != null && screen.rolePopup.isShowing());
        assertEquals("91************0011", screen.instIdNoText.getText().toString());
        ListView roles = (ListView) screen.rolePopup.getContentView().findViewById(R.id.lv_pop);
        int admin = screen.roleList.indexOf(ADMIN_ROLE);
        roles.performItemClick(null, admin, admin);
        assertEquals(ADMIN_ROLE, screen.instRoleText.getText().toString());
        screen.pwdEdit.setText(ADMIN_PWD);
        screen.findViewById(R.id.btn_do_login).performClick();
        idleUntil("login reply", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(AccountManager.getInstance().isLogin());
        assertFalse(AccountManager.getInstance().getAccount().getSessionId().isEmpty());
    }
}
