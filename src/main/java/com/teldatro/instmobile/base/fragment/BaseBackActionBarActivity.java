/*
 * Activity base class that swaps the stock action bar for a layout with a back button and a title,
 * and can show or hide a shared loading dialog. The bar is built in initData, so showActionBar and
 * hideBackBtn work only after that has run. onPause and onResume report each trip to the
 * background and back to GPLoginManager.
 */
package com.teldatro.instmobile.base.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.component.activity.BaseActionBarActivity;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

public class BaseBackActionBarActivity extends BaseActionBarActivity {

  View         backButton;
  TextView     titleView;
  public SquareProgressDialog loadingDialog=null;
  @Override
  public void initActionBar(ActionBar actionBar) {
    super.initActionBar(actionBar);
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
  }

  @Override
  public void initData( Bundle extra ) {
    // The custom bar is inflated before the base class sets up its data, so titleView and
    // backButton are already assigned when that setup runs.
    setupActionBar();
    super.initData( extra );
  }

  private void setupActionBar() {
    ActionBar actionBar = this.getAAFActionBar();
    actionBar.setHomeButtonEnabled(false);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    //添加自定义的视图_左边返回上一页
    View customView = LayoutInflater.from(this).inflate(R.layout.common_back_actionbar, new LinearLayout(this), false);
    backButton = customView.findViewById(R.id.btn_back_ib);
    titleView = (TextView) customView.findViewById(R.id .title);
    backButton.setOnClickListener( new BackClickListener(this));

    actionBar.setCustomView(customView);
    actionBar.setDisplayShowCustomEnabled(true);

  }

  public void showActionBar( String title ) {
    titleView.setText( title );
  }
  public void showLoading(){
    loadingDialog= WidgetUtil.showLoading(this);
  }

  public void hideBackBtn(){
    backButton.setVisibility( View.GONE );
  }
  public  void hideLoading(){
    // Passes whatever loadingDialog holds, which stays null until showLoading has run at least
    // once.
    WidgetUtil.hideProgressDlg(loadingDialog);
  }

  @Override
  protected void onResume() {
    super.onResume();
    GPLoginManager.getInstance().checkGpLoginTagPage(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    GPLoginManager.getInstance().saveAppGoBackgroundTime(this);
  }
}
