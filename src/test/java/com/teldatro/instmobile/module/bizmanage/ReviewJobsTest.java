/*
 * Seeds the reviewer operator with the admin's passwords in the server state, logs in as the
 * reviewer, and waits until the assets tab shows an open count of 2 before opening the review list
 * with items T1006 and T1007. Each test clicks a row button, confirms the prompt, starts the trade
 * password screen from the intent the list asked for, types a password, and hands the result back
 * to the list itself. Outcomes are checked in the server state (status C after approve, Y after
 * cancel, F after close, N while untouched), in the list's items and in the singleton's open
 * count.
 */
package com.teldatro.instmobile.module.bizmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.bizmanage.manager.BmManager;
import com.teldatro.instmobile.module.main.MainActivity;
import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The reviewer approves, cancels and closes items through his trade password; the open count follows. */
public class ReviewJobsTest extends AppTest {

    private BizManageActivity biz;

    /** The reviewer (00003, 13800000003) gets the admin's login and trade passwords, then opens the review list. */
    @Before
    public void openReviewList() {
        JsonObject admin = operator("2001");
        // Copying both passwords lets the reviewer log in with ADMIN_PWD and confirm with
        // trade123.
        operator("2003").addProperty("loginpwd", admin.get("loginpwd").getAsString());
        operator("2003").addProperty("tradepwd", admin.get("tradepwd").getAsString());
        login("13800000003", "复核员", ADMIN_PWD);
        // the open count is kept by a singleton: the main screen asks the server for it on entry
        BmManager.getInstance().setUnApproveCount(0);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_menu_asset).performClick();
        idleUntil("open count on the assets tab", () -> {
            TextView dot = main.findViewById(R.id.tv_asset_biz_manage_dot);
            // The dot must be shown and read exactly 2, one for each open item.
            return dot != null && dot.isShown() && "2".equals(dot.getText().toString());
        });
        biz = follow(BizManageActivity.class, () -> BizManageActivity.startActivity(host()));
        awaitItems("T1006", "T1007");
    }

    private String status(String serialno) {
        JsonObject inst = server.state().getAsJsonArray("institutions").get(0).getAsJsonObject();
        // Looks only in the first institution of the server state.
        return find("reviews", "serialno", serialno, inst).get("status").getAsString();
    }

    /**
     * A linear search returning the first element whose key matches; no match fails the test with
     * the list and value named.
     */
    private static JsonObject find(String list, String key, String value, JsonObject in) {
        for (JsonElement e : in.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value + " in " + list);
    }

    private void awaitItems(String... serialnos) {
        // Unwrapping the header adapter gives positions without the pull header, so position 0 is
        // the first review item.
        BizManageAdapter adapter = (BizManageAdapter) ((HeaderViewListAdapter) biz.listView.getRefreshableView().getAdapter())
                .getWrappedAdapter();
        idleUntil("review items", () -> {
            // The items must match in number and in order; called with no arguments, it waits for
            // an empty list.
            if (adapter.getCount() != serialnos.length) {
                return false;
            }
            for (int i = 0; i < serialnos.length; i++) {
                if (!serialnos[i].equals(adapter.getItem(i).getSerialno())) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Clicks a row's button and confirms the prompt; returns the trade password screen it opens. */
    private TradePwdActivity confirm(int row, int button) {
        ListView list = biz.listView.getRefreshableView();
        View item = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(row, null, list);
        // The button's parent row must be visible, or the click would act on a button the user
        // cannot reach.
        assertEquals(View.VISIBLE, ((View) item.findViewById(button).getParent()).getVisibility());
        item.findViewById(button).performClick();
        latestDialog().findViewById(R.id.positiveButton).performClick();
        // Peek leaves the started intent queued, so returnResult can later take it with
        // getNextStartedActivityForResult.
        return start(TradePwdActivity.class, shadowOf(biz).peekNextStartedActivityForResult().intent);
    }

    private static void enter(TradePwdActivity pwd, String text) {
        // Clears earlier toasts so the one awaited afterwards answers this password.
        ShadowToast.reset();
        ((EditText) pwd.findViewById(R.id.trade_dialog_input_pwd_et)).setText(text);
        pwd.findViewById(R.id.trade_dialog_valid_tv).performClick();
    }

    /** Hands the password screen's result back to the review list. */
    private void returnResult(TradePwdActivity pwd) {
        // The screen finishing is the sign that the password was accepted; only then are its
        // result code and intent passed to the list through the queued request.
        idleUntil("password accepted", pwd::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(biz).getNextStartedActivityForResult();
        shadowOf(biz).receiveResult(asked.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
    }

    @Test
    public void approveAndCancelUpdateTheItemsAndTheOpenCount() {
        // Approving row 0 (T1006) leaves T1007 alone in the list and the open count at 1.
        returnResult(entered(confirm(0, R.id.bm_approve_btn), "trade123"));
        assertEquals("复核成功!", awaitToast());
        awaitItems("T1007");
        assertEquals("C", status("T1006"));
        idleUntil("open count", () -> BmManager.getInstance().getUnApproveCount() == 1);

        ShadowToast.reset();
        // After the approval, row 0 is T1007, so this cancels it, leaving no items and a count of
        // 0.
        returnResult(entered(confirm(0, R.id.bm_cancel_btn), "trade123"));
        assertEquals("撤单成功!", awaitToast());
        assertEquals("Y", status("T1007"));
        awaitItems();
        idleUntil("open count", () -> BmManager.getInstance().getUnApproveCount() == 0);
    }

    @Test
    public void closeAsksAgainAfterAWrongTradePassword() {
        TradePwdActivity pwd = confirm(0, R.id.bm_close_btn);
        enter(pwd, "wrong123");
        assertEquals("交易密码错误", awaitToast());
        // A wrong password keeps the screen open with its input row visible, and the item's status
        // on the server stays N.
        assertFalse(pwd.isFinishing());
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.input_trade_pwd_rl).getVisibility());
        assertEquals("N", status("T1006"));

        returnResult(entered(pwd, "trade123"));
        assertEquals("关闭成功!", awaitToast());
        assertEquals("F", status("T1006"));
        awaitItems("T1007");
        idleUntil("open count", () -> BmManager.getInstance().getUnApproveCount() == 1);
    }

    @Test
    public void aWaitingQuickRedeemOrPledgeItemHasNoCancelButton() {
        ListView list = biz.listView.getRefreshableView();
        BizManageAdapter adapter = (BizManageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // T1007 first shows its cancel row with the kind it was loaded with.
        assertEquals(View.VISIBLE, cancelRow(adapter, list));
        for (String kind : new String[] {"952", "988", "989"}) {
            // The item is changed only in the adapter, with no reload, and both fields get the
            // same kind; the kind is the assertion message, so a failure names it.
            adapter.getItem(1).setApkind(kind);
            adapter.getItem(1).setTradetp(kind);
            assertEquals(kind, View.GONE, cancelRow(adapter, list));
        }
    }

    /** The visibility of the cancel row of T1007, the item in status W. */
    private static int cancelRow(BizManageAdapter adapter, ListView list) {
        return ((View) adapter.getView(1, null, list).findViewById(R.id.bm_cancel_btn).getParent()).getVisibility();
    }

    /**
     * Returns the screen so that entering a password and handing back its result can be written as
     * one call.
     */
    private static TradePwdActivity entered(TradePwdActivity pwd, String text) {
        enter(pwd, text);
        return pwd;
    }
}
