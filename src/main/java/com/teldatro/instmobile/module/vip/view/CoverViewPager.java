package com.teldatro.instmobile.module.vip.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the product tabs (VipFragment); the pages are switched by the header tabs and by
 * swiping.
 */
public class CoverViewPager extends ViewPager {

	public CoverViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
