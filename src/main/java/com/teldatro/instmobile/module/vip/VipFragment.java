/*
 * Hosts a two-page ViewPager with FinFragment at position 0 and FundFragment at position 1,
 * picking the starting page from VipMananger.isSelectFund() when the view is built and again
 * whenever the fragment is shown. The package-private fields currentTab and pager are shared with
 * VipPageChangeListener and VipInstActionListener, which switch pages and keep currentTab in step,
 * while TabPagerAdapter also writes currentTab as pages are instantiated. Each programmatic
 * selection here is paired with a setSelectFinTab or setSelectFundTab call.
 */
package com.teldatro.instmobile.module.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.InstBaseFragment;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.view.CoverViewPager;

/**
 * 理财产品主界面
 */
public class VipFragment extends InstBaseFragment implements BusCallback {

    /**
     * Array order fixes page positions (0 products, 1 funds) and its length is the page count the
     * adapter reports.
     */
    private static final String[] tabTitles = new String[]{"理财产品", "基  金"};

    /**
     * Position of the tab in use; written here, by both listeners and by
     * TabPagerAdapter.instantiateItem.
     */
    int currentTab = 0;

    CoverViewPager pager;
    private TabPagerAdapter pagerAdapter;

    private View realnameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        showCustomActionBar("理财产品");
        View view = inflater.inflate(R.layout.vip_fragment, container, false);

        // The adapter is built on the activity's support fragment manager, not this fragment's
        // child manager.
        pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        pager = (CoverViewPager) view.findViewById(R.id.vip_pager);

        realnameLayout = view.findViewById(R.id.go_realname_ll);

        // The adapter is attached before setCurrentItem so the pager has pages to select.
        pager.setAdapter(pagerAdapter);
        if (VipMananger.getInstance().isSelectFund()) {
            setSelectFundTab();
            currentTab = 1;
            pager.setCurrentItem(1);
        } else {
            setSelectFinTab();
            currentTab = 0;
            pager.setCurrentItem(0);
        }

        // Attached only after the initial selection, so setCurrentItem above does not reach
        // onPageSelected; that is why the tab highlight is set by hand first.
        pager.setOnPageChangeListener(new VipPageChangeListener(this));

        setOnInstActionClickListener(new VipInstActionListener(this));

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only on becoming visible again is the stored fund/product choice re-read and applied.
        if (!hidden) {
            showCustomActionBar("理财产品");
            if (VipMananger.getInstance().isSelectFund()) {
                setSelectFundTab();
                currentTab = 1;
                pager.setCurrentItem(1);
            } else {
                setSelectFinTab();
                currentTab = 0;
                pager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(BusResult result) {
    }

    // 添加感兴趣的事件
    @Override
    public void addInterestedThings() {
        super.addInterestedThings();

    }

    // 删除感兴趣的事件
    @Override
    public void removeInterestedThings() {
        super.removeInterestedThings();
    }


    class TabPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Positions wrap by the title count; with a count of two just cases 0 and 1 occur, and
            // the default branch also yields a FundFragment.
            switch (position % tabTitles.length) {
                case 0:
                    fragment = new FinFragment();
                    break;
                case 1:
                    fragment = new FundFragment();
                    break;
                default:
                    fragment = new FundFragment();
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Records the position being instantiated; the pager can instantiate a neighbouring
            // page besides the shown one, so this holds the latest call's position.
            currentTab = position;
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }
}
