/*
 * Click handler for the VIP tab: it marks the clicked view selected, deselects the fund tab, then
 * forwards the click to the fragment's action listener, which must already be set.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

class FinTabClickListener implements View.OnClickListener {

  final InstBaseFragment fragment;
  FinTabClickListener(InstBaseFragment instBaseFragment) {

    fragment=instBaseFragment;
  }
  @Override
  public void onClick( View v ) {
    v.setSelected( true );
    ( (InstBaseFragment)fragment ).fundTab.setSelected( false );
    ( (InstBaseFragment)fragment).actionListener.onFinClickListener( v );
  }
}
