/*
 * Drives the account screens against the test server that AppTest provides: each test logs in,
 * starts a screen, and idles the main looper until list rows, texts or flags reach their expected
 * values. Some tests edit the server's JSON state to change what the next reply holds, or read it
 * back to check what a screen sent. Clicks that start another screen are checked either through
 * the next started intent or by following into that screen.
 */
package com.teldatro.instmobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.view.RedPointView;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.main.MessageDetailActivity;
import com.teldatro.instmobile.module.usermanage.UserManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Trade records, account home with its red dots and institution info, messages, settings. */
public class AccountJobsTest extends AppTest {

    /**
     * The adapter count must equal the records plus one, so 2 records wait for a count of 3.
     */
    private static void awaitRows(ListView list, int rows) {
        // the pull header counts as row 0
        idleUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1);
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the view's private flag by reflection; a missing or renamed field turns into an
     * AssertionError, so the test fails rather than reading a wrong value.
     */
    private static boolean dotShown(RedPointView view) {
        try {
            Field shown = RedPointView.class.getDeclaredField("redPointShown");
            shown.setAccessible(true);
            return shown.getBoolean(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tradeQueryShowsCashVipAndFundRecords() {
        login();
        TradeQueryActivity query = start(TradeQueryActivity.class);
        // The cash list is expected to hold 2 records and the VIP list 1.
        awaitRows(query.macFragment.listView.getRefreshableView(), 2);
        awaitRows(query.vipFragment.listView.getRefreshableView(), 1);
        // a reload that comes back empty takes the old record away
        server.state().getAsJsonArray("institutions").get(0).getAsJsonObject().getAsJsonArray("viptrades").remove(0);
        // Starting the refresh from code makes the list reload, and only its header may be left
        // afterwards.
        query.vipFragment.listView.setRefreshing();
        awaitRows(query.vipFragment.listView.getRefreshableView(), 0);
        ((ViewPager) query.findViewById(R.id.pager)).setCurrentItem(2);
        // Lets the newly selected fund page attach and send its request before its rows are
        // awaited.
        step();
        awaitRows(query.fundFragment.listView.getRefreshableView(), 4);
        assertTrue(texts(query), texts(query).contains("基  金"));
    }

    @Test
    public void accountHomeShowsTheRedDotsAndOpensInstitutionInfo() {
        login();
        AccountInfoActivity home = start(AccountInfoActivity.class);
        assertEquals("管理员", home.loginRoleTv.getText().toString());
        assertEquals("示例科技有限公司", home.instNameTv.getText().toString());
        // the screen asks for the red dot menu tree (user/reddot.service) and shows the dots it marks
        idleUntil("user management dot", () -> dotShown(home.umManageTv));

        home.userManageRl.performClick();
        // The dot is checked at once after the click, with no wait, so clearing it must happen
        // within the click itself.
        assertFalse("user management dot after a visit", dotShown(home.umManageTv));
        assertEquals(UserManageActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.instInfoRl.performClick();
        InstInfoActivity info = next(InstInfoActivity.class);
        // The institution details come back from a request, so the email is awaited before any of
        // the other fields are read.
        idleUntil("institution", () -> "finance@example.com".equals(info.emailTv.getText().toString()));
        assertEquals("工商银行上海浦东支行", info.bankNameTv.getText().toString());
        assertTrue(texts(info), texts(info).contains("邮政编码|200120|"));
    }

    @Test
    public void myMessagesOpenTheirDetail() {
        login();
        MyMessageActivity messages = start(MyMessageActivity.class);
        ListView list = messages.listView.getRefreshableView();
        awaitRows(list, 3);
        // the newest first, below the list's pull header (row 0)
        list.performItemClick(null, 2, 2);
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        idleUntil("message detail", () -> "系统升级通知".equals(text(detail, R.id.msg_detail_title_tv)));
        assertEquals("本周六凌晨系统升级，期间暂停交易。", text(detail, R.id.msg_detail_content_tv));
        assertEquals("2026-12-01", text(detail, R.id.msg_detail_date_tv));
    }

    @Test
    public void settingsTurnNoticesOffAndSendASuggestion() {
        login();
        SettingActivity settings = start(SettingActivity.class);
        settings.msgToggle.setChecked(true);
        JsonObject admin = operator("2001");
        // Operator 2001's notice field may be missing until the first change reaches the server,
        // hence the has check before reading it.
        idleUntil("notices on", () -> "1".equals(admin.has("notice") ? admin.get("notice").getAsString() : ""));
        settings.msgToggle.setChecked(false);
        idleUntil("notices off", () -> "0".equals(admin.get("notice").getAsString()));
        // Turning notices off must reach the local account as well as the server record.
        idleUntil("stored", () -> !AccountManager.getInstance().getAccount().isAcceptMsg());

        settings.aboutRow.performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        settings.suggestRow.performClick();
        SugguestActivity suggest = next(SugguestActivity.class);
        // An empty submission is rejected with a toast straight away, read without waiting, so no
        // request is needed for it.
        suggest.submitButton.performClick();
        assertEquals("请输入反馈内容", latestToast());
        // Cleared so the success toast awaited below cannot be confused with the earlier warning.
        ShadowToast.reset();
        suggest.contentInput.setText("希望增加基金定投功能");
        suggest.submitButton.performClick();
        assertEquals("意见反馈成功!", awaitToast());
        // The server keeps each suggestion it receives; the first entry must hold the text typed
        // above.
        assertEquals("希望增加基金定投功能", server.state().getAsJsonArray("suggestions").get(0).getAsJsonObject()
                .get("content").getAsString());
    }
}
