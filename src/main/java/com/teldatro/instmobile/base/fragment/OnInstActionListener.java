/*
 * Callbacks a host supplies to learn which action-bar tab was tapped.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

public interface OnInstActionListener {
  public void onFinClickListener(View v);
  public void onFundClickListener(View v);
}
