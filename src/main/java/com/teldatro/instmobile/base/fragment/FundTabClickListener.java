/*
 * Click handler for the fund tab, the mirror of the VIP one: it selects the clicked view,
 * deselects the VIP tab and reports the click through onFundClickListener.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

class FundTabClickListener implements View.OnClickListener {
  final InstBaseFragment fragment;
  FundTabClickListener(InstBaseFragment instBaseFragment) {
    fragment=instBaseFragment;
  }

  @Override
  public void onClick( View v ) {
    v.setSelected( true );
    ( (InstBaseFragment)fragment).vipTab.setSelected( false );
    ( (InstBaseFragment)fragment ).actionListener.onFundClickListener( v );
  }
}
