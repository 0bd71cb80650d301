/*
 * Switches the splash screen's views by the outcome of a Universal Image Loader request: a failed
 * load reveals the activity's completeImage, while a finished load hides it and shows adImage and
 * footerView instead; start and cancel events change nothing.
 */
package com.teldatro.instmobile.module.main;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SplashImageLoadingListener implements ImageLoadingListener{

	@Override
	public void onLoadingCancelled(String imageUri, View view) {		
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.e("SplashActivity","图片加载失败你妹。。。。。");
		// Only completeImage is touched on failure, so adImage and footerView keep whatever
		// visibility the activity gave them.
		activity.completeImage.setVisibility(View.VISIBLE);
		
	}
	
	final SplashActivity activity;

	SplashImageLoadingListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		activity.completeImage.setVisibility(View.GONE);// 取消默认图片显示
		activity.adImage.setVisibility(View.VISIBLE);
		activity.footerView.setVisibility(View.VISIBLE);
	}

}
