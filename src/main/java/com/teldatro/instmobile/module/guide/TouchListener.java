/*
 * Passes every touch on the guide pager to the activity's GestureDetector, so flings reach
 * GuideGestureListener.
 */
package com.teldatro.instmobile.module.guide;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener { 
	final GuideActivity activity;
	final GestureDetector gestureDetector;
	
	TouchListener(GuideActivity guideActivity,GestureDetector detector){
		this.activity=guideActivity;
		gestureDetector=detector;
	}
	
    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event)
    {
      // Returning true consumes the event and keeps it from the pager's own touch handling; false
      // lets the pager page as usual.
      return gestureDetector.onTouchEvent(event);
    }
}
