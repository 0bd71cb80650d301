/*
 * Trade-record button handler: it passes the trade badge and its tag to MsgManager.showDot, then
 * opens TradeQueryActivity from the fragment's activity. The badge must already have been looked
 * up by showCustomActionBar.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

import com.teldatro.instmobile.module.account.TradeQueryActivity;
import com.teldatro.instmobile.module.account.manager.MsgManager;

class TradeRecordClickListener implements View.OnClickListener {
  final InstBaseFragment fragment;
  TradeRecordClickListener(InstBaseFragment instBaseFragment) {
    fragment=instBaseFragment;
  }
  @Override
  public void onClick( View v ) {
    MsgManager.getInstance().showDot( fragment.barTradeRed, fragment.barTradeRed.getTag().toString());
    TradeQueryActivity.startActivity( fragment.getActivity() );
  }
}
