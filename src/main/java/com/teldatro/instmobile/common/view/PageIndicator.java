package com.teldatro.instmobile.common.view;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager that follows its page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    
  /**
   * <p>
   * Notify the indicator that the fragment list has changed.
   * </p>
   */
  public void notifyDataSetChanged();

  /**
   * <p>
   * Set the current page of both the ViewPager and indicator.
   * </p>
   * 
   * @param item
   */
  public void setCurrentItem(int item);

  /**
   * <p>
   * Set a page change listener which will receive forwarded events.
   * </p>
   * 
   * @param listener
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  /**
   * Bind the indicator to a ViewPager.
   * 
   * @param view
   */
  public void setViewPager(ViewPager view);

  /**
   * Bind the indicator to a ViewPager.
   * 
   * @param view
   * @param initialPosition
   */
  public void setViewPager(ViewPager view, int initialPosition);

}
