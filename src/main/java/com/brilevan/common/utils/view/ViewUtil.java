package com.brilevan.common.utils.view;

import android.view.View;

/**
 * View 工具
 */
public class ViewUtil {
	/**
	 * view 为 null 时不做处理
	 */
	public static void setViewOnClickListener(View view, View.OnClickListener listener) {
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}
}
