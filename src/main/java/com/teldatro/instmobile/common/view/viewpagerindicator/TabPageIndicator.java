/*
 * The indicator is the ViewPager's own page listener. onPageSelected and setCurrentItem both
 * recolour the tabs and scroll the selected tab towards the centre. A tab click only asks the
 * pager to change page, and the highlight then follows through onPageSelected.
 * notifyDataSetChanged rebuilds all tabs from the adapter. setViewPager must run before
 * setCurrentItem or notifyDataSetChanged.
 */
package com.teldatro.instmobile.common.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.instmobile.common.view.PageIndicator;

/**
 * A row of tabs titled by the adapter's getPageTitle. Tapping a tab shows its page; the tab of the
 * current page is highlighted. Page events are forwarded to the listener set with
 * setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private static final int COLOR_SELECTED = Color.parseColor("#2E8AE6");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	/**
	 * This is the only child of the scroll view and holds one TextView per page.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill-viewport stretches the tab row to the view's width when the tabs would be narrower,
		// so weighted tabs share that width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// The indicator detaches from any earlier pager, so it does not follow two pagers at once.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// Tabs are built at once from the new pager's adapter.
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Old tabs are removed first, so repeated calls do not pile up duplicates.
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// A pager without an adapter gets no tabs.
		int count = adapter != null ? adapter.getCount() : 0;
		// Every side of a tab gets 12dp of padding; at density 2 this is 24px.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			// A null title shows as an empty tab rather than throwing.
			tab.setText(title != null ? title : "");
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			// Each listener keeps its own index, so a click selects that tab's page.
			tab.setOnClickListener(new TabClickListener(i));
			// A width of 0 with weight 1 gives every tab an equal share of the row.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		// The highlight is applied to the pager's current page after a rebuild.
		selectTab(viewPager.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		// The tab is highlighted directly, so it is right even when the pager reports no page
		// change.
		selectTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	private void selectTab(int position) {
		// Every tab is visited, so exactly one tab is left selected when the position is in range.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
		// getChildAt returns null for an out-of-range position, which skips the scroll.
		View tab = tabLayout.getChildAt(position);
		if (tab != null) {
			// This centres the tab. With a tab left of 300, a tab width of 100 and a view width of
			// 400, it scrolls to 300 - 150 = 150.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	private class TabClickListener implements OnClickListener {
		private final int index;

		TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}
}
