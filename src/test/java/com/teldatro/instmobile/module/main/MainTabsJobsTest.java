/*
 * Exercises MainActivity's bottom tabs after a login: the home page with assets, notice and menu,
 * the products tab's product and fund pages with pull to refresh, the assets tab and the security
 * tab. Tab fragments are looked up by a tag equal to the menu view's id as a string, and pager
 * pages by class among the manager's fragments. Asynchronous loads are awaited with idleUntil on
 * view state, and server.state() is edited to change what the next reply holds. One test holds
 * back AsyncTask work to run it after the activity is destroyed.
 */
package com.teldatro.instmobile.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.asset.AssetFragment;
import com.teldatro.instmobile.module.asset.MacActivity;
import com.teldatro.instmobile.module.asset.VipOwnActivity;
import com.teldatro.instmobile.module.home.HomeFragment;
import com.teldatro.instmobile.module.register.RegisterRNStepOneActivity;
import com.teldatro.instmobile.module.sec.SecFragment;
import com.teldatro.instmobile.module.vip.FinFragment;
import com.teldatro.instmobile.module.vip.FundFragment;
import com.teldatro.instmobile.module.vip.VipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The main screen's home, products, assets and security tabs. */
public class MainTabsJobsTest extends AppTest {

    /**
     * The home page must show a real balance from AccountManager rather than the placeholder "--".
     * Menu row 2 switches to the products tab by hiding home, and row 0 opens MacActivity.
     */
    @Test
    public void homeShowsTheCustomerAssetsAndTheLatestNoticeAndItsMenuSwitchesTabs() {
        login();
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) tab(main, R.id.main_menu_home);
        View notice = home.getView().findViewById(R.id.tv_home_notice);
        idleUntil("notice", () -> notice.getVisibility() == View.VISIBLE);
        String balance = AccountManager.getInstance().getAccount().getAssetInfo().getMaaccobalance();
        assertFalse("--".equals(balance));
        assertTrue(texts(home.getView()).contains(balance));
        ListView menu = (ListView) home.getView().findViewById(R.id.lv_home_menu);
        menu.performItemClick(null, 2, 2);
        // The tab switch shows in the fragments only after a step.
        step();
        assertTrue(tab(main, R.id.main_menu_vip).isVisible());
        assertTrue(home.isHidden());
        menu.performItemClick(null, 0, 0);
        assertEquals(MacActivity.class.getName(), awaitStarted());
    }

    /**
     * Expects 2 products and then 3 funds. A pull to refresh must install a new adapter, which is
     * how the reload is detected, and the default login's user sees no real-name prompt.
     */
    @Test
    public void productsTabListsProductsAndFundsAndAPullReloadsThem() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_menu_vip).performClick();
        step();
        VipFragment vip = (VipFragment) tab(main, R.id.main_menu_vip);
        // Product and fund pages are not registered under menu tags, so they are found by class.
        FinFragment fin = find(main, FinFragment.class);
        ListView products = (ListView) fin.getView().findViewById(R.id.lv_vip_list);
        idleUntil("product list", () -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        ListAdapter first = products.getAdapter();
        ((PullToRefreshBase<?>) fin.getView().findViewById(R.id.pulltorefresh)).setRefreshing();
        // Adapter identity is compared because the reload can bring back the same two items.
        idleUntil("reloaded products", () -> products.getAdapter() != first);
        assertNotSame(first, products.getAdapter());
        ((ViewPager) vip.getView().findViewById(R.id.vip_pager)).setCurrentItem(1);
        step();
        FundFragment fund = find(main, FundFragment.class);
        ListView funds = (ListView) fund.getView().findViewById(R.id.lv_fund_list);
        idleUntil("fund list", () -> funds.getAdapter() != null && funds.getAdapter().getCount() == 3);
        assertEquals(View.GONE, fin.getView().findViewById(R.id.go_realname_ll).getVisibility());
    }

    /**
     * Logging in with the admin's second institution gives a user whose products page shows the
     * real-name prompt, and its button opens the first profile step.
     */
    @Test
    public void productsSendAUserWithoutRealNameToTheProfileSteps() {
        login(ADMIN_MOBILE, "91440300MA5D000022", "1", ADMIN_ROLE, ADMIN_PWD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_menu_vip).performClick();
        step();
        FinFragment fin = find(main, FinFragment.class);
        View goRealName = fin.getView().findViewById(R.id.go_realname_ll);
        assertEquals(View.VISIBLE, goRealName.getVisibility());
        fin.getView().findViewById(R.id.go_realname_btn).performClick();
        assertEquals(RegisterRNStepOneActivity.class.getName(), awaitStarted());
    }

    @Test
    public void closingTheAppBeforeTheRealNamePromptsBlurDoesNotCrash() {
        login(ADMIN_MOBILE, "91440300MA5D000022", "1", ADMIN_ROLE, ADMIN_PWD);
        // the product, fund and asset pages blur themselves off the main thread; here that waits until the app is closed
        List<Runnable> blurs = new ArrayList<>();
        // From here on, every AsyncTask started is added to the list instead of being executed.
        ShadowPausedAsyncTask.overrideExecutor(blurs::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_menu_vip).performClick();
        step();
        ListView products = (ListView) find(main, FinFragment.class).getView().findViewById(R.id.lv_vip_list);
        idleUntil("product list", () -> products.getAdapter() != null);
        main.findViewById(R.id.main_menu_asset).performClick();
        step();
        // The activity goes through pause, stop and destroy while the blurs queued by the products
        // and asset tabs are still held.
        controller.pause().stop().destroy();
        // The held tasks now run after the views are gone; the test passes if this and the
        // following step do not throw.
        blurs.forEach(Runnable::run);
        step();
    }

    /**
     * Waits for the home load to replace "--", so the total read after switching tabs is a real
     * figure. A balance change on the server and a pull refresh must then give a new total shown
     * on the page, and the VIP asset row opens VipOwnActivity.
     */
    @Test
    public void assetsTabShowsTheInstitutionAndRefreshesAndOpensItsScreens() {
        login();
        MainActivity main = start(MainActivity.class);
        idleUntil("home assets", () -> !"--".equals(AccountManager.getInstance().getAccount().getAssetInfo().getTotalasset()));
        main.findViewById(R.id.main_menu_asset).performClick();
        step();
        AssetFragment asset = (AssetFragment) tab(main, R.id.main_menu_asset);
        assertTrue(texts(asset.getView()).contains("示例科技有限公司"));
        String total = AccountManager.getInstance().getAccount().getAssetInfo().getTotalasset();
        assertTrue(texts(asset.getView()).contains(total));
        // Changes the first institution's balance so the refreshed total must differ from the
        // stored one.
        server.state().getAsJsonArray("institutions").get(0).getAsJsonObject().addProperty("balance", "6000000.00");
        ((PullToRefreshBase<?>) asset.getView().findViewById(R.id.pulltorefresh)).setRefreshing();
        idleUntil("refreshed assets", () -> !total.equals(AccountManager.getInstance().getAccount().getAssetInfo().getTotalasset()));
        assertTrue(texts(asset.getView()).contains(AccountManager.getInstance().getAccount().getAssetInfo().getTotalasset()));
        // Takes any start left over from the tab work, so awaitStarted sees the one the row click
        // causes.
        nextStarted();
        asset.getView().findViewById(R.id.asset_vip_asset_ll).performClick();
        assertEquals(VipOwnActivity.class.getName(), awaitStarted());
    }

    @Test
    public void securityTabShowsAndTabsKeepTheirPages() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_menu_sec).performClick();
        step();
        Fragment sec = tab(main, R.id.main_menu_sec);
        assertTrue(sec instanceof SecFragment && sec.isVisible());
        assertTrue(main.findViewById(R.id.main_menu_sec).isSelected());
        assertTrue(texts(sec.getView()).contains(app.getString(R.string.sec_fragment_txt1)));
        Fragment home = tab(main, R.id.main_menu_home);
        main.findViewById(R.id.main_menu_home).performClick();
        step();
        // The same home fragment object returns instead of a new one, and security is hidden
        // rather than removed.
        assertTrue(home == tab(main, R.id.main_menu_home) && home.isVisible() && sec.isHidden());
    }

    private static Fragment tab(MainActivity main, int id) {
        // Tabs carry their menu view id as a string tag; this gives null if no fragment has that
        // tag.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or throws
     * AssertionError when there is none.
     */
    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
