/*
 * User-center button handler: it opens AccountInfoActivity from the fragment's activity, then
 * passes the account badge and its tag to MsgManager.showDot, the reverse of the trade-record
 * handler's order.
 */
package com.teldatro.instmobile.base.fragment;

import android.view.View;

import com.teldatro.instmobile.module.account.AccountInfoActivity;
import com.teldatro.instmobile.module.account.manager.MsgManager;

class UserCenterClickListener implements View.OnClickListener {
  final InstBaseFragment fragment;

  UserCenterClickListener(InstBaseFragment instBaseFragment) {
    fragment=instBaseFragment;
  }
  @Override
  public void onClick( View v ) {
    AccountInfoActivity.startActivity( fragment.getActivity() );
    MsgManager.getInstance().showDot( fragment.barAccRed, fragment.barAccRed.getTag().toString());
  }
}
