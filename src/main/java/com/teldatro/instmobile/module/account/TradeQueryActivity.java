/*
 * Shows trade records in a three-page view pager titled from TAB_TITLES, with a TabPageIndicator
 * bound to the pager. The three record fragments are created once as fields, and PagerAdapter2
 * hands out those same instances by position. Because getItemPosition always returns
 * POSITION_NONE, every page is rebuilt on a data change. instantiateItem can then swap a cached
 * fragment for the array's instance when that page's reset flag is set. Static helpers launch the
 * screen from a context, from an activity with animation, or for a result.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.view.viewpagerindicator.TabPageIndicator;

/**
 * 交易记录
 */
public class TradeQueryActivity extends BaseBackActionBarActivity {

	/**
	 * Tab titles in page order; their count sets the pager's page count.
	 */
	private static final String[] TAB_TITLES = { "现金宝", "高收益产品", "基  金" };

	MacRecordFragment macFragment = new MacRecordFragment();
	VipRecordFragment vipFragment = new VipRecordFragment();
	FundRecordFragment fundFragment = new FundRecordFragment();
	/**
	 * Kept in the same order as TAB_TITLES, so page 0 pairs the first title with macFragment.
	 */
	Fragment[] fragments = { macFragment, vipFragment, fundFragment };
	/**
	 * Holds one reset flag per page index, which instantiateItem reads and clears using the
	 * position modulo this array's length.
	 */
	boolean[] pendingReset = { false, false, false, false };

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.trade_record_activity);
		showActionBar("交易记录");
		PagerAdapter2 adapter = new PagerAdapter2(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	class PagerAdapter2 extends FragmentPagerAdapter {

		FragmentManager fragmentManager;

		public PagerAdapter2(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
		}

		@Override
		public Fragment getItem(int arg0) {
			// FragmentPagerAdapter calls getItem only when no fragment is already cached under the
			// page's tag. The modulo keeps any position inside the three-element array.
			return fragments[arg0 % fragments.length];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns either the fragment already cached for this page or a new one
			// from getItem. Its tag is kept so that a replacement can be added under the same
			// name.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			String tag = fragment.getTag();
			// replace the cached fragment when this page is flagged for reset
			if (pendingReset[position % pendingReset.length]) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.remove(fragment);
				fragment = fragments[position % fragments.length];
				ft.add(container.getId(), fragment, tag);
				ft.attach(fragment);
				// commit schedules the transaction instead of running it at once. The flag is then
				// cleared so the next instantiation keeps the fragment.
				ft.commit();
				pendingReset[position % pendingReset.length] = false;
			}

			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate
			// all pages, which lets instantiateItem act on any reset flags.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public int getCount() {
			return TAB_TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TAB_TITLES[position % TAB_TITLES.length];
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, TradeQueryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, TradeQueryActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public static void startActivityForResult(Activity activty, int requestCode) {
		Intent intent = new Intent(activty, TradeQueryActivity.class);
		activty.startActivityForResult(intent, requestCode);
	}
}
