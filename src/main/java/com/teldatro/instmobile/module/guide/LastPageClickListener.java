/*
 * Forwards a click on the last guide image to GuideLastFragment.exit, which closes the guide.
 */
package com.teldatro.instmobile.module.guide;

import android.view.View;

class LastPageClickListener implements View.OnClickListener {

	final GuideLastFragment fragment;
	
	LastPageClickListener(GuideLastFragment lastFragment) {
	    this.fragment = lastFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.exit();
	}
}
