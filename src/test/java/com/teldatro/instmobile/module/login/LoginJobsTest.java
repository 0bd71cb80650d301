package com.teldatro.instmobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.PopupUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

/** Jobs 4-7: password login, gesture login, setting the gesture, logout. */
public class LoginJobsTest extends AppTest {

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
        idleUntil("login reply", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals("2001", AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid());
        assertFalse(AccountManager.getInstance().getAccount().getSessionId().isEmpty());
    }

    static void pick(PopupUtil popup, List<String> items, String value) {
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_pop);
        int position = items.indexOf(value);
        list.performItemClick(null, position, position);
    }
}
