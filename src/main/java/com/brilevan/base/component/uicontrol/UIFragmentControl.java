/*
 * Performs fragment transactions in a container view of the given FragmentActivity.
 * replaceFragment swaps the container contents without a back-stack entry, pushFragment adds on
 * top and records a back-stack entry that popFragment can undo, and popFragment finishes the
 * activity when the back stack is empty. hasFragment returns true when the back stack is empty.
 */
package com.brilevan.base.component.uicontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class UIFragmentControl {
	private static final String tag = null;

	private FragmentActivity mFragmentAct = null;

	public UIFragmentControl(FragmentActivity fragmentActivity) {
		if (fragmentActivity == null)
			throw new RuntimeException("UIFragmentControl construct arg fatal error!");

		mFragmentAct = fragmentActivity;
	}

	public void replaceFragment(int fragRes, Fragment currentFrag, Bundle extra) {
		FragmentManager mgr = mFragmentAct.getSupportFragmentManager();
		FragmentTransaction tran = mgr.beginTransaction();

		if (extra != null) {
			// A null extra leaves the fragment's existing arguments in place.
			currentFrag.setArguments(extra);
		}

		tran.replace(fragRes, currentFrag);
		// commit throws IllegalStateException if the activity state is already saved, unlike the
		// commitAllowingStateLoss used in pushFragment.
		tran.commit();
	}

	public void pushFragment(int fragRes, Fragment currentFrag, Bundle extra) {
		FragmentManager mgr = mFragmentAct.getSupportFragmentManager();
		FragmentTransaction tran = mgr.beginTransaction();

		if (extra != null) {
			currentFrag.setArguments(extra);
		}

		tran.add(fragRes, currentFrag);
		// An unnamed back-stack entry lets a single popBackStack undo this add.
		tran.addToBackStack(null);

		tran.commitAllowingStateLoss();
	}

	public void popFragment(int fragRes, Fragment currentFrag) {
		// 回退栈为空时直接关闭 Activity
		if (hasFragment()) {
			mFragmentAct.finish();
		} else {
			FragmentManager mgr = mFragmentAct.getSupportFragmentManager();

			// Pops only when currentFrag is the fragment now shown in fragRes; otherwise nothing
			// happens.
			if (mgr.findFragmentById(fragRes) == currentFrag) {
				mFragmentAct.getSupportFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * 回退栈为空时返回 true
	 */
	public boolean hasFragment() {
		FragmentManager mgr = mFragmentAct.getSupportFragmentManager();
		return mgr.getBackStackEntryCount() < 1;
	}

	public void popTopFragment(int fragRes) {
	}

	public void clearAllFragment() {
	}
}
