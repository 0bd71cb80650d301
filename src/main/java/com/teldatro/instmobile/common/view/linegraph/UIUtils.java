package com.teldatro.instmobile.common.view.linegraph;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen facts for the charts.
 */
public class UIUtils {

	/**
	 * The screen size in pixels: x is the width, y the height.
	 */
	public static Point getSysScreen(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
