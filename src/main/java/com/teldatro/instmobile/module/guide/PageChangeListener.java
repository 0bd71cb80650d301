/*
 * Keeps GuideActivity's gesture listener in step with the pager, so the exit fling is allowed only
 * on the last page.
 */
package com.teldatro.instmobile.module.guide;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final GuideActivity activity;
	
	PageChangeListener(GuideActivity guideActivity) {
		activity=guideActivity;
	}

    public void onPageSelected(int position) {
    	// With four images only position 3 enables exit; selecting any earlier page turns it off
    	// again.
    	if(position==activity.guideImages.length-1){
    		activity.gestureListener.setCanExit(true);
    	}else{
    		activity.gestureListener.setCanExit(false);
    	}
    }

	@Override
	public void onPageScrollStateChanged(int state) {
			
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
}
