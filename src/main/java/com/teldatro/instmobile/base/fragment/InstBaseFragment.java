/*
 * Fragment base class that installs a shared custom action bar with user-center and trade-record
 * buttons, two red-dot badges and, for one title, a pair of VIP and fund tabs. The listener
 * classes in this package read its package-private fields for the tabs, badges and action
 * listener. Each dot view's tag serves as the message type key handed to MsgManager, both when
 * dots are refreshed and when a push message arrives. Loading dialogs are shown and hidden through
 * WidgetUtil and kept in loadingDialog.
 */
package com.teldatro.instmobile.base.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.brilevan.component.push.model.PushMsgBean;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.view.viewpagerindicator.TabPageIndicator;
import com.teldatro.instmobile.module.account.manager.MsgManager;

public class InstBaseFragment extends BaseFragment {

  /**
   * Package-private so the tab listeners can clear each other's selection; null until
   * showCustomActionBar has run.
   */
  View fundTab;
  View vipTab;
  public TabPageIndicator indicator;
  public View barTradeRed;
  public View barAccRed;
  public SquareProgressDialog loadingDialog = null;

  /**
   * Set through setOnInstActionClickListener, and it must be set before either tab is tapped.
   */
  OnInstActionListener actionListener;

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
  }

  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
    return super.onCreateView( inflater, container, savedInstanceState );
  }

  public void showCustomActionBar( String title ) {
    ActionBar actionBar = getAAFActionBar();
    // With no action bar nothing is built, and the tab and dot fields keep their earlier values.
    if ( actionBar != null ) {
      actionBar.setHomeButtonEnabled( false );
      actionBar.setDisplayShowTitleEnabled( false );
      actionBar.setDisplayShowHomeEnabled( false );
      //添加自定义的视图
      View customView = LayoutInflater.from( getActivity() ).inflate( R.layout.main_actionbar, new LinearLayout( getActivity
                                                                                                               () ), false );
      View userCenterIb = customView.findViewById( R.id.user_center_ib );
      View tradeRecordIb = customView.findViewById( R.id.trade_record_ib );
      TextView titleTv = ( TextView ) customView.findViewById( R.id.title );
      View vipTitleLl = customView.findViewById( R.id.vip_title_ll );
      vipTab = customView.findViewById( R.id.tab_vip_btn );
      fundTab = customView.findViewById( R.id.tab_fund_btn );
      vipTab.setOnClickListener( new FinTabClickListener( this ) );
      fundTab.setOnClickListener( new FundTabClickListener( this ) );
      titleTv.setText( title );
      // Only this exact title shows the tab pair in place of the text title, and it hides the
      // trade-record button while keeping its space.
      if ( "理财产品".equals( title ) ) {
        vipTitleLl.setVisibility( View.VISIBLE );
        titleTv.setVisibility( View.GONE );
        tradeRecordIb.setVisibility( View.INVISIBLE );
      } else {
        vipTitleLl.setVisibility( View.GONE );
        titleTv.setVisibility( View.VISIBLE );
        tradeRecordIb.setVisibility( View.VISIBLE );
      }
      barTradeRed = customView.findViewById( R.id.trade_record_reddot_iv );
      barAccRed = customView.findViewById( R.id.user_center_reddot_iv );
      //红点
      initRedDots();
      userCenterIb.setOnClickListener( new UserCenterClickListener( this ) );
      tradeRecordIb.setOnClickListener( new TradeRecordClickListener( this ) );


      actionBar.setCustomView( customView );
      actionBar.setDisplayShowCustomEnabled( true );
    }

  }

  /**
   * Keeps exactly one of the two tabs selected, matching what the tab click listeners do on a tap.
   */
  public void setSelectFinTab() {
    fundTab.setSelected( false );
    vipTab.setSelected( true );
  }

  public void setSelectFundTab() {
    fundTab.setSelected( true );
    vipTab.setSelected( false );
  }

  public void showLoading() {
    loadingDialog = WidgetUtil.showLoading( getActivity() );
  }

  public void hidLoading() {
    WidgetUtil.hideProgressDlg( loadingDialog );
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes both badges on every resume; showCustomActionBar must have assigned the dot views
    // before this runs.
    initRedDots();
  }

  private void initRedDots() {
    // Each dot view's tag names the message type it tracks, and the layout must set it, since
    // toString is called on it.
    MsgManager.getInstance().initDot( barAccRed, barAccRed.getTag().toString() );
    MsgManager.getInstance().initDot( barTradeRed, barTradeRed.getTag().toString() );
  }

  @Override
  public void onHiddenChanged( boolean hidden ) {
    super.onHiddenChanged( hidden );

  }

  @Override
  public void onPushMsg( Object msgBean ) {
    super.onPushMsg( msgBean );
    // Null messages are ignored; any other object is cast to PushMsgBean.
    if ( msgBean != null ) {
      PushMsgBean bean = ( PushMsgBean ) msgBean;
      String msgType = bean.getType();
      // Both checks run, so a message type that equals both tags lights both dots.
      if ( msgType.equals( barTradeRed.getTag().toString() ) ) {
        MsgManager.getInstance().showDot( barTradeRed, barTradeRed.getTag().toString() );
      }
      if ( msgType.equals( barAccRed.getTag().toString() ) ) {
        MsgManager.getInstance().showDot( barAccRed, barAccRed.getTag().toString() );
      }
    }
  }

  public void setOnInstActionClickListener( OnInstActionListener listener ) {
    actionListener = listener;
  }

}
