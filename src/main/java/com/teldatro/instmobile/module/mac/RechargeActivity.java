/*
 * Recharge screen: a custom action bar with a title, a back button that closes the screen and a
 * right-hand button that opens BookingOrderActivity, above a WebView showing a web page. The
 * custom bar is installed before the base class sets up its own bar.
 */
package com.teldatro.instmobile.module.mac;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;

public class RechargeActivity extends BaseBackActionBarActivity {

    WebView webView;

    @Override
    public void initActionBar(ActionBar actionBar) {
        setupActionBar();
        super.initActionBar(actionBar);
    }

    /**
     * Hides the standard home and title so only the inflated custom view shows; both listeners
     * keep a reference to this activity.
     */
    private void setupActionBar() {
        ActionBar actionBar = getAAFActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The throwaway LinearLayout only supplies layout parameters for inflation; passing false
        // keeps the view unattached until setCustomView.
        View mCustomView = mInflater.inflate(R.layout.right_btn_actionbar, new LinearLayout(this), false);
        View backView = mCustomView.findViewById(R.id.btn_back_ib);
        TextView textView = (TextView) mCustomView.findViewById(R.id.title);
        textView.setText("现金宝充值") ;
        View view = mCustomView.findViewById(R.id.ab_right_rl);
        textView = (TextView) mCustomView.findViewById(R.id.ab_right_btn_txt_tv);
        textView.setText("预约下单");
        view.setOnClickListener(new RechargeBookingListener(this));
        backView.setOnClickListener(new RechargeBackListener(this));
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.recharge_activity);
        webView = (WebView) findViewById(R.id.r_profit_rule_wv);
        WebSettings settings = webView.getSettings();
        // JavaScript and file access are enabled so the loaded page can run scripts and open local
        // file URLs.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.loadUrl("http://www.baidu.com");
        // With a plain WebViewClient, links tapped in the page load inside this WebView instead of
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }


    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
}
