/*
 * Shows a full-screen, swipeable series of guide pages and closes itself once the user leaves from
 * the last one. initViews wires a ViewPager to a fragment adapter and a page indicator.
 * PageChangeListener flips the shared gesture listener's canExit flag when the final page is
 * selected. TouchListener feeds the pager's touches to a GestureDetector backed by that listener.
 * A left fling on the last page, or a tap on the last page's image, goes through onBackPressed,
 * which finishes the activity and plays the right-push exit animation.
 */
package com.teldatro.instmobile.module.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

import com.brilevan.base.component.activity.BaseActionBarActivity;
import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.view.CirclePageIndicator;

@SuppressLint("NewApi")
public class GuideActivity extends BaseActionBarActivity {

	/**
	 * Page drawables in display order; the adapter's count and the last-page check in
	 * PageChangeListener both use its length, so with four entries index 3 is the only page
	 * allowed to exit.
	 */
	int[] guideImages = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };

	ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	CirclePageIndicator indicator;
	/**
	 * Shared with PageChangeListener, which sets canExit on it, and with the GestureDetector built
	 * in initViews.
	 */
	GuideGestureListener gestureListener = new GuideGestureListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since a window feature can't be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		initViews();
	}

	private void initViews() {
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		GestureDetector gestureDetector = new GestureDetector(this,
				gestureListener);
		// The listener is set on the indicator, which is bound to the pager just above, rather
		// than on the pager itself.
		indicator.setOnPageChangeListener(new PageChangeListener(this));
		// Every touch on the pager reaches the gesture detector first.
		viewPager.setOnTouchListener(new TouchListener(this,gestureDetector));
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, GuideActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * The caller receives requestCode back in its result callback when this activity finishes.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent;
		intent = new Intent(activity, GuideActivity.class);
		activity.startActivityForResult(intent, requestCode);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has finished the activity, so the right-push animation replaces the
		// default exit transition.
		onFinishActivity();
	}

	 @SuppressLint("NewApi")
	protected void onFinishActivity() {
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}

	class GuideGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		private boolean canExit=false;
		
		/**
		 * Thresholds in pixels and in pixels per second, the units of MotionEvent coordinates and
		 * fling velocities.
		 */
		private int minSwipeDistance = 100;
		private int minSwipeVelocity = 200;

		
		public void setCanExit(boolean can){
			this.canExit=can;
		}

		public boolean onSingleTapUp(MotionEvent event) {
			if(canExit){
				
			}
			return false;
		}
		
		 /**
		  * Example: a fling from x=500 to x=350 at vX=-300 moves 150 left (over 100) at speed 300
		  * (over 200); with canExit true it closes the guide and reports the event handled,
		  * otherwise the base listener's result is returned.
		  */
		 public boolean onFling(MotionEvent e1, MotionEvent e2, float vX,
                 float vY) {
			boolean bool;
		      if ((e1.getX() - e2.getX() > this.minSwipeDistance)
		              && (Math.abs(vX) > this.minSwipeVelocity)&&(canExit)) {
		            onBackPressed();
		            bool=true;
		      } else {
		            if ((e2.getX() - e1.getX() > this.minSwipeDistance)
		                        && (Math.abs(vX) > this.minSwipeVelocity)) {
		                }
		              bool = super.onFling(e1, e2, vX, vY);
		      }
		      return bool;
	}
}

	private class GuidePagerAdapter extends FragmentPagerAdapter {

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return createFragment(position);
		}

		public BaseFragment createFragment(int position) {
			BaseFragment baseFragment = null;
			// Positions 0 to 2 get plain image pages and 3 gets the closing page; any other
			// position yields null, and getCount keeps requests within 0 to 3 while guideImages
			// holds four entries.
			switch(position){
			case 0:
			case 1:
			case 2:
	            baseFragment = GuideImageViewFragment.newInstance(guideImages[position]);
	            break;
			case 3:
	            baseFragment = GuideLastFragment.newInstance(guideImages[position]);
	            break;
			}
			return baseFragment;
		}

		@Override
		public int getCount() {
			return guideImages.length;
		}
	}
}
