/*
 * Shows one full-size guide image. newInstance stores the drawable id in the fragment's arguments,
 * initData reads it back into imageResId, and initView inflates the layout and sets that image.
 */
package com.teldatro.instmobile.module.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilevan.base.component.activity.BaseFragment;
import com.teldatro.instmobile.R;

public class GuideImageViewFragment extends BaseFragment  {

	private int  imageResId;
	ImageView imageView;
	
	public static GuideImageViewFragment newInstance(int imgsId) {
		GuideImageViewFragment fragment = new GuideImageViewFragment();
		Bundle args = new Bundle();
		// Keeping the id in the arguments rather than only in a field lets it be restored when the
		// system recreates the fragment.
		args.putInt("imgvID", imgsId);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getArguments() != null)
			imageResId = getArguments().getInt("imgvID");
	}

	@Override
	public View initView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.guide_imgv_fragment, container, false);
		imageView = (ImageView) view.findViewById(R.id.imageView1);
		// Relies on initData having run first; otherwise imageResId is still 0.
		imageView.setImageResource(imageResId);
		// These params came from inflating against container, so changing them in place makes the
		// image fill its parent.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		return view;
	}
}
