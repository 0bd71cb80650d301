/*
 * Hosts the final registration step as two tabs in a ViewPager, driven by a TabPageIndicator. The
 * adapter maps even positions to RegisterRNThreeCertFragment and odd positions to
 * RegisterRNOneCertFragment. Its instantiateItem also keeps weak references to fragments in a map
 * keyed by tab title and shows them through its own fragment transaction.
 */
package com.teldatro.instmobile.module.register;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brilevan.base.component.activity.BaseFragment;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.view.viewpagerindicator.TabPageIndicator;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Deprecated
public class RegisterRNStepFourActivity extends BaseBackActionBarActivity {
    /**
     * The array length sets the page count, and each title doubles as the key under which
     * instantiateItem stores its fragment reference.
     */
    private static final String[] pageTitles = {
            "一证三码/三证三码",
            "一证一码"
    };

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.register_realname_step4);
        // The action bar shows a fixed title for the profile completion step.
        showActionBar("完善资料");
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fm);


        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // The indicator is bound only after the pager has its adapter, so the tabs can use
        // getPageTitle.
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }

    /**
     * Last fragment looked up or created in instantiateItem.
     */
    private WeakReference<Fragment> currentFragment;
    /**
     * Weak references let fragments be collected while still in the map, so get can return null
     * for a stored entry.
     */
    private HashMap<String, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    class TabPagerAdapter extends FragmentPagerAdapter {
        android.support.v4.app.FragmentManager fragmentManager;

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            // Position 0 gives RegisterRNThreeCertFragment and position 1
            // RegisterRNOneCertFragment; the default case is reached only for a negative position,
            // where % returns -1.
            switch (position % 2) {
                case 0: {
                    f = new RegisterRNThreeCertFragment();
                    break;
                }
                case 1: {
                    f = new RegisterRNOneCertFragment();
                    break;
                }
                default: {
                    f = new RegisterRNThreeCertFragment();
                    break;
                }
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment returned to the pager is the one from the superclass. On the first
            // visit of a title, getItem is called again below and that second instance is added to
            // the container in a separate transaction.
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();

            // Looked up by the page's title, so each of the two titles gets at most one map entry.
            currentFragment = fragmentRefs.get(RegisterRNStepFourActivity.pageTitles[position]);
            if (currentFragment == null) {
                currentFragment = new WeakReference<Fragment>(getItem(position));
                fragmentRefs.put(pageTitles[position], currentFragment);
                transaction.add(container.getId(), currentFragment.get());
            }
            transaction.show(currentFragment.get());

            WeakReference<Fragment> fragmentRef = fragmentRefs.get(RegisterRNStepFourActivity.pageTitles[position]);
            if (fragmentRef != null && fragmentRef.get() != null)
                transaction.hide(fragmentRef.get());

            fragmentRef = fragmentRefs.get(RegisterRNStepFourActivity.pageTitles[position]);
            if (fragmentRef != null && fragmentRef.get() != null)
                transaction.hide(fragmentRef.get());

            fragmentRef = fragmentRefs.get(RegisterRNStepFourActivity.pageTitles[position]);
            if (fragmentRef != null && fragmentRef.get() != null)
                transaction.hide(fragmentRef.get());

            // Commit schedules the transaction on the main thread; it is separate from the
            // adapter's own transaction.
            transaction.commit();
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the two titles for any non-negative position.
            return pageTitles[position % pageTitles.length];
        }
    }

}
