/*
 * Exercises operator management from an administrator's user list, checking each change in the
 * server's operators array. Setup logs in and opens the list, expecting three rows. Screens that
 * the list starts for a result are launched with started() from the intent it recorded.
 * returnResult feeds their result code and intent back once they finish, in place of the platform.
 * The tests rely on rows 0 and 1 being operators 2002 and 2003 in the list order.
 */
package com.teldatro.instmobile.module.usermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The administrator lists, adds, edits and deletes operators and resets their passwords. */
public class UserJobsTest extends AppTest {

    private UserManageActivity users;

    @Before
    public void openUserList() {
        login();
        UserManageActivity.startActivity(host());
        // The screen is started from the intent that startActivity recorded, so it gets the same
        // extras as in the app.
        users = start(UserManageActivity.class, nextStarted());
        awaitRows(3);
    }

    private void awaitRows(int rows) {
        // The adapter is null before the first load, and the count must match exactly; for
        // example, after an add the wait is for 4.
        idleUntil(rows + " operators", () -> users.userListView.getAdapter() != null && users.userListView.getAdapter().getCount() == rows);
    }

    /**
     * Same first-match scan as elsewhere; it returns null once an operator is deleted.
     */
    private JsonObject operator(String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray("operators")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private View row(int position) {
        ListView list = users.userListView;
        // The row view is built directly from the adapter, so it exists even when the list has not
        // been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Starts what the list screen started for a result, lets it run, and hands its result back. */
    private <T extends Activity> T started(Class<T> type) {
        // peek leaves the recorded request in place for returnResult to take.
        return start(type, shadowOf(users).peekNextStartedActivityForResult().intent);
    }

    private void returnResult(Activity from) {
        // The result is read only once the screen has finished and set it; taking the request here
        // pairs it with the one started() peeked.
        idleUntil("screen done", from::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(users).getNextStartedActivityForResult();
        shadowOf(users).receiveResult(asked.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void addEditAndDeleteOperators() {
        users.getSupportActionBar().getCustomView().findViewById(R.id.add_new_ib).performClick();
        AddNewUserActivity add = started(AddNewUserActivity.class);
        // The first click starts the role load and the second, once roles have arrived, opens the
        // popup that lists them.
        add.roleTypeSelectLayout.performClick();
        idleUntil("roles", () -> !add.roleTypes.isEmpty());
        add.roleTypeSelectLayout.performClick();
        ListView roles = add.rolePopup.getContentView().findViewById(R.id.lv_pop);
        // Position 0 is the first role, which the server stores as rolecode "00002".
        roles.performItemClick(roles.getAdapter().getView(0, null, roles), 0, 0);
        assertEquals("经办员", add.roleTypeTv.getText().toString());
        add.userNameEt.setText("周五");
        add.mobileNoEt.setText("13800000009");
        add.idNoEt.setText("11010519491231002X");
        add.btnSave.performClick();
        assertEquals("新增用户成功!", awaitToast());
        assertEquals("00002", operator("mobileno", "13800000009").get("rolecode").getAsString());
        returnResult(add);
        // Only after the result reaches the list does it reload to four rows.
        awaitRows(4);

        row(0).findViewById(R.id.um_edit_btn).performClick();
        EditNewUserActivity edit = started(EditNewUserActivity.class);
        assertEquals("孙三", edit.userNameEt.getText().toString());
        edit.userNameEt.setText("孙三丰");
        ShadowToast.reset();
        edit.btnSave.performClick();
        assertEquals("修改成功!", awaitToast());
        assertEquals("孙三丰", operator("serialid", "2002").get("opname").getAsString());
        returnResult(edit);

        row(0).findViewById(R.id.um_delete_btn).performClick();
        // Deletion takes effect only once the confirm dialog's positive button is pressed.
        latestDialog().findViewById(R.id.positiveButton).performClick();
        awaitRows(3);
        assertNull(operator("serialid", "2002"));
    }

    @Test
    public void resetsAnOperatorsTradePasswordWithTheAdminsTradePassword() {
        // The old hash is kept to prove that the reset changed it.
        String before = operator("serialid", "2003").get("tradepwd").getAsString();
        row(1).findViewById(R.id.um_reset_tradepwd_btn).performClick();
        TradePwdActivity pwd = started(TradePwdActivity.class);
        ((EditText) pwd.findViewById(R.id.trade_dialog_input_pwd_et)).setText("trade123");
        // The check screen takes the administrator's own trade password, not the operator's.
        pwd.findViewById(R.id.trade_dialog_valid_tv).performClick();
        returnResult(pwd);
        assertEquals("密码重置成功！", awaitToast());
        JsonObject reviewer = operator("serialid", "2003");
        // The flag "y" marks the operator's trade password as reset.
        assertEquals("y", reviewer.get("istradepwdreset").getAsString());
        assertNotEquals(before, reviewer.get("tradepwd").getAsString());
    }
}
