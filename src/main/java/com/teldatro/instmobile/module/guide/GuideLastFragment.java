/*
 * Shows the final guide image and closes the guide when it is tapped. The drawable id travels
 * through the arguments as in GuideImageViewFragment, and a LastPageClickListener on the image
 * calls exit.
 */
package com.teldatro.instmobile.module.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilevan.base.component.activity.BaseFragment;
import com.teldatro.instmobile.R;

public class GuideLastFragment extends BaseFragment {

	private int  imageResId;
	ImageView imageView;
	
	public static GuideLastFragment newInstance(int imgsId) {
		GuideLastFragment fragment = new GuideLastFragment();
		Bundle args = new Bundle();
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
		View view = inflater.inflate(R.layout.guide_last_fragment, container, false);
		imageView = (ImageView) view.findViewById(R.id.imageView1);
		imageView.setImageResource(imageResId);
		// This tap is the second way out of the guide, besides the left fling handled by
		// GuideActivity's gesture listener.
		imageView.setOnClickListener(new LastPageClickListener(this));
		return view;
	}
	@SuppressLint("NewApi")
	public void exit(){
		// In GuideActivity this finishes the activity and plays its right-push exit animation.
		getActivity().onBackPressed();
	}
}
