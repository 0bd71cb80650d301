/*
 * Opens product and fund screens against the stub server, checks the texts they render, and books
 * a product end to end. Screens are reached with follow, which runs a click or start call and
 * returns the screen it started; detail screens then wait for their server data. Booking needs the
 * senior user, so loginSenior gives that operator the admin's login password and preloads the
 * assets the order screen reads. The balance helper reads the first institution's balance, which
 * these tests expect at 5000000.00 before booking. A valid order must lower that balance, and a
 * refused one must leave it unchanged.
 */
package com.teldatro.instmobile.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilevan.base.module.BusResult;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.teldatro.instmobile.module.vip.model.VipListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Product detail with its fee and texts, booking a product, fund detail with chart, NAV list and manager. */
public class ProductJobsTest extends AppTest {

    /** The senior user (00004) of institution 1001 may book products; he gets the admin's password here. */
    private void loginSenior() {
        // Copying the stored hash lets the senior user log in with ADMIN_PWD.
        operator("2004").addProperty("loginpwd", operator("2001").get("loginpwd").getAsString());
        login(ADMIN_MOBILE, "高级用户", ADMIN_PWD);
        // the home tab loads the assets that the order screen shows its balance from
        BusResult assets = call(cb -> AccountManager.getInstance().getCustAsset(cb));
        // The fetched assets are stored on the account before any order screen opens, so its
        // balance line has data.
        AccountManager.getInstance().getAccount().setAssetInfo((AssetInfo) assets.getData());
    }

    private String balance() {
        // The first entry of institutions is read as the institution being booked for.
        return server.state().getAsJsonArray("institutions").get(0).getAsJsonObject().get("balance").getAsString();
    }

    private VipDetailActivity openProduct(String id, String name) {
        // Only id and name are set; the detail screen loads everything else itself.
        VipListItem item = new VipListItem();
        item.setProductid(id);
        item.setProductname(name);
        VipDetailActivity detail = follow(VipDetailActivity.class, () -> VipDetailActivity.startActivity(host(), item));
        // detail stays null until the server's reply arrives.
        idleUntil("product detail", () -> detail.detail != null);
        return detail;
    }

    @Test
    public void productDetailOpensItsTradeFeeAndTexts() {
        login();
        VipDetailActivity detail = openProduct("V0001", "稳盈一号专户");
        assertEquals("业绩比较基准", detail.yieldNameTv.getText().toString());
        assertEquals("4.50%", detail.yieldTv.getText().toString());
        assertEquals("投资期限    180天", detail.instLimitTv.getText().toString());
        assertEquals("示例托管银行", detail.trusteeTv.getText().toString());
        // administrators book nothing: the order row stays hidden
        assertEquals(View.GONE, detail.applyView.getVisibility());

        TradeFeeActivity fee = follow(TradeFeeActivity.class, () -> detail.tradeFeeView.performClick());
        // texts() ends each text with "|", so a view holding only 0.10% reads "0.10%|".
        assertEquals("0.10%|", texts(fee.findViewById(R.id.subrate_tv)));
        assertEquals("0.30%|", texts(fee.findViewById(R.id.manage_ratio_tv)));
        assertEquals("0.05%|", texts(fee.findViewById(R.id.trustee_ratio_tv)));

        ShowTxtDetailActivity scope = follow(ShowTxtDetailActivity.class, () -> detail.investScopeView.performClick());
        assertEquals("债券、货币市场工具及银行存款。", scope.contentTv.getText().toString());
    }

    @Test
    public void orderPlacesTheBookingAndShowsTheSuccessScreen() {
        loginSenior();
        VipDetailActivity detail = openProduct("V0001", "稳盈一号专户");
        // Unlike the administrator, the senior user sees the order row.
        assertEquals(View.VISIBLE, detail.applyView.getVisibility());
        OrderActivity order = follow(OrderActivity.class, () -> detail.applyView.performClick());
        assertEquals("稳盈一号专户", order.productNameTv.getText().toString());
        assertEquals("5000000.00元", order.balanceTv.getText().toString());
        // The whole screen text is the failure message, and the minimum amount must sit in its own
        // labelled field.
        assertTrue(texts(order), texts(order).contains("起投金额|" + order.limitTv.getText() + "|"));

        order.amountEt.setText("200000");
        order.orderButton.performClick();
        assertEquals(OrderSuccessedActivity.class.getName(), awaitStarted());
        assertTrue(order.isFinishing());
        // 5000000.00 less the 200000 booked leaves 4800000.00.
        assertEquals("4800000.00", balance());
    }

    @Test
    public void orderChecksTheAmountAndShowsTheServersRefusal() {
        loginSenior();
        VipDetailActivity detail = openProduct("V0001", "稳盈一号专户");
        OrderActivity order = follow(OrderActivity.class, () -> detail.applyView.performClick());

        order.orderButton.performClick();
        // An empty amount is refused at once, before any server call.
        assertEquals("请输入预约金额", latestToast());

        ShadowToast.reset();
        // One cent more than the 5000000.00 balance, so the server refuses it; the screen stays
        // open and the balance is unchanged.
        order.amountEt.setText("5000000.01");
        order.orderButton.performClick();
        assertEquals("预约金额超过现金宝可用余额", awaitToast());
        assertFalse(order.isFinishing());
        assertEquals("5000000.00", balance());
    }

    @Test
    public void fundDetailDrawsItsRangesAndOpensNavListAndManager() {
        login();
        FundDetailActivity fund = follow(FundDetailActivity.class, () -> FundDetailActivity.startActivity(host(), "000202"));
        // The default one-month range gives 30 points, and the wait needs both name and points.
        idleUntil("fund detail and navs", () -> "示例稳健债券".equals(fund.fundNameText.getText().toString())
                && fund.lineGraph.getLineValueList().size() == 30);
        assertEquals("(000202)", fund.fundCodeText.getText().toString());
        assertEquals("卖出：T+3日确认，T+4日资金到账", fund.redeemRegularText.getText().toString());

        fund.yearButton.performClick();
        // The year range gives 365 points.
        idleUntil("a year of navs", () -> fund.lineGraph.getLineValueList().size() == 365);
        assertEquals(365, fund.lineGraph.getLineDateList().size());
        assertTrue(fund.yearButton.isSelected());
        // Range buttons exclude each other, so selecting the year must clear one month.
        assertFalse("the one-month range stayed selected", fund.oneMonthButton.isSelected());

        // Changing the second fund's first redeem fee on the server means the new value can only
        // appear if the refresh reloads.
        server.state().getAsJsonArray("funds").get(1).getAsJsonObject().getAsJsonArray("redeemfeelist")
                .get(0).getAsJsonObject().addProperty("fee", "1.20%");
        fund.refreshScrollView.setRefreshing();
        idleUntil("refreshed fees", () -> texts(fund.tradeFeeLayout).contains("1.20%"));
        assertEquals(2, fund.tradeFeeLayout.getChildCount());

        NavListActivity navs = follow(NavListActivity.class, () -> fund.netValueLayout.performClick());
        idleUntil("nav list", () -> navs.listView.getRefreshableView().getAdapter() != null
                && navs.listView.getRefreshableView().getAdapter().getCount() == 365 + 1); // and the pull header

        FundManagerActivity manager = follow(FundManagerActivity.class, () -> fund.managerLayout.performClick());
        assertTrue(texts(manager), texts(manager).contains("李华"));
    }
}
