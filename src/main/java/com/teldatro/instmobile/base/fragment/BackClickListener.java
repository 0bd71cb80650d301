/*
 * Click handler for the custom action bar's back button; it finishes the activity it was built
 * with, giving plain back navigation.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final BaseBackActionBarActivity activity;

  BackClickListener(BaseBackActionBarActivity baseBackActionBarActivity) {
    activity=baseBackActionBarActivity;
  }

  @Override
  public void onClick( View v ) {
    activity.finish();
  }
}
