/*
 * Exercises the holding and cash account screens after a login that also fetches the customer's
 * assets and stores them on the account. Each test opens a screen through follow with the host
 * activity, waits until its list has the expected rows, and compares totals and detail texts with
 * the server's seeded values.
 */
package com.teldatro.instmobile.module.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevan.base.module.BusResult;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.MacProfitActivity;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.teldatro.instmobile.module.mac.RechargeActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

/** VIP, fund and pledged holdings with the fund detail, the cash account with its yields and profits. */
public class AssetJobsTest extends AppTest {

    @Before
    public void loginWithAssets() {
        login();
        // the home tab loads the assets that these screens show their totals from
        BusResult assets = call(cb -> AccountManager.getInstance().getCustAsset(cb));
        AccountManager.getInstance().getAccount().setAssetInfo((AssetInfo) assets.getData());
    }

    /**
     * Accepts a plain ListView or a pull-to-refresh one and adds the list's header views to the
     * expected count, so 2 fund rows under one header wait for 3. The adapter is returned so
     * callers can build row views from it.
     */
    private static ListAdapter awaitRows(Activity activity, int listId, int rows) {
        android.view.View view = activity.findViewById(listId);
        ListView list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
        // a pull to refresh list counts its pull header as row 0
        int count = rows + list.getHeaderViewsCount();
        idleUntil("rows of " + activity.getClass().getSimpleName(),
                () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void holdingsListTheInstitutionsVipFundAndPledgedAssets() {
        VipOwnActivity vip = follow(VipOwnActivity.class, () -> VipOwnActivity.startActivity(host()));
        awaitRows(vip, R.id.vip_own_lv, 1);
        assertEquals("1000000.00", text(vip, R.id.vip_own_total_asset));

        FundOwnActivity funds = follow(FundOwnActivity.class, () -> FundOwnActivity.startActivity(host()));
        ListAdapter rows = awaitRows(funds, R.id.fund_own_lv, 2);
        // The fund total is compared with the stored asset info instead of a fixed string, so it
        // follows whatever the fetched assets hold.
        assertEquals(AccountManager.getInstance().getAccount().getAssetInfo().getFundasset(),
                text(funds, R.id.fund_own_total_asset));
        ListView list = funds.findViewById(R.id.fund_own_lv);
        FundOwnDetailActivity detail = follow(FundOwnDetailActivity.class,
                () -> list.performItemClick(rows.getView(1, null, list), 1, 1));
        assertEquals("示例成长股票", text(detail, R.id.fund_product_name_tv));
        assertEquals("(000303)", text(detail, R.id.fund_product_code_tv));
        // the profit is the market value less the seed's cost of 118000.00
        assertEquals(new BigDecimal(text(detail, R.id.fund_own_asset_tv)).subtract(new BigDecimal("118000.00")),
                new BigDecimal(text(detail, R.id.fund_totalprofit_tv)));

        PledgeAssetActivity pledged = follow(PledgeAssetActivity.class, () -> PledgeAssetActivity.startActivity(host()));
        awaitRows(pledged, R.id.pledge_asset_lv, 1);
        assertEquals("45000.00", text(pledged, R.id.pledge_asset_total_asset));
    }

    @Test
    public void cashAccountShowsItsYieldChartAndProfitRecords() {
        MacActivity mac = follow(MacActivity.class, () -> MacActivity.startActivity(host()));
        assertEquals("5000000.00", mac.totalMacAssetTv.getText().toString());
        // The yields come back from a request, so the 7 points are awaited, while the 30-point
        // series after the click is expected at once.
        idleUntil("7 days of yields", () -> mac.lineGraph.getLineValueList().size() == 7);
        assertTrue(mac.macYieldTv.getText().toString(), mac.macYieldTv.getText().toString().endsWith("%"));
        mac.oneBtn.performClick();
        assertEquals(30, mac.lineGraph.getLineValueList().size());

        // The recharge screen is only checked to open from the button.
        follow(RechargeActivity.class, () -> mac.rechargeBtn.performClick());

        MacProfitActivity profits = follow(MacProfitActivity.class, () -> MacProfitActivity.startActivity(host()));
        awaitRows(profits, R.id.lv_mac_profit_record, 30);
    }
}
