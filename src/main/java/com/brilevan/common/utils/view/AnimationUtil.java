/*
 * Maps one of four integer animation types to enter and exit animation resources and applies them
 * as the activity's pending transition. This only takes effect when called right after
 * startActivity or finish.
 */
package com.brilevan.common.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.brilevan.R;

/**
 * 功能跳转动画
 * 
 */
public class AnimationUtil {
	
	/**动画样式*/
	/**左向右*/
	public final static int ANI_TYPE_LEFT2RIGHT = 1;
	/**右向左*/
	public final static int ANI_TYPE_RIGHT2LEFT = 2;
	/**放大缩小*/
	public final static int ANI_ZOON_OUT_IN = 3;
	/**渐显渐隐*/
	public final static int ANI_FADE = 4;
	
	/**
	 * 打开动画(仅有打开动画)
	 */
	@SuppressLint("NewApi") 
	public static void applyAnimation(Activity activity,int type){
		// A type outside the four constants matches no case, so the system default transition
		// stays in place.
		switch (type) {
			case ANI_TYPE_LEFT2RIGHT:
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case ANI_TYPE_RIGHT2LEFT:
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case ANI_ZOON_OUT_IN:
				activity.overridePendingTransition(R.anim.zoon_out_in, R.anim.zoon_out_in);
				break;
			case ANI_FADE:
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
		}
	}
	
}
