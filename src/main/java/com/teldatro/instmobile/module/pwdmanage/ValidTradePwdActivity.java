/*
 * Checks the current trade password before the change screen opens. ValidTradePwdClickListener
 * validates the field, shows a loading dialog and calls PwdManager.validTradePwd with this
 * activity as callback. onResult hides the dialog and, on success, opens ModifyTradePwdActivity
 * with the entered password and the TRADE_PWD_TYPE value. For types "0" and "2" the back button is
 * hidden, and leaving needs a second back press, which logs the account out. For those types the
 * screen also waits to forward the modify screen's result to its own caller.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;

/**
 * 校验交易密码
 */
public class ValidTradePwdActivity extends BaseBackActionBarActivity implements BusCallback
{
    EditText pwdInput;
    
    View submitButton;
    
    /**
     * 显示密码
     */
    CheckBox showPwdCheckBox;
    
    /**
     * initActionBar replaces the "" start value with the extra, which is null when a caller used
     * an overload without it. The constant-first equals checks send both "" and null down the
     * default path.
     */
    String tradePwdType = "";

    private final long exitIntervalMillis = 2000L;
    
    /**
     * Starts at 0, so the first back press always shows the toast instead of leaving.
     */
    private long lastBackTime = 0L;

    @Override
    public void initActionBar(ActionBar bar)
    {
        super.initActionBar(bar);
        tradePwdType = this.getIntent().getStringExtra("TRADE_PWD_TYPE");
        if("0".equals(tradePwdType)||"2".equals(tradePwdType)){
            showActionBar("修改交易密码");
            hideBackBtn();
        }else {
            showActionBar("修改交易密码");
        }
    }
    
    @Override
    public void initView()
    {
        super.initView();
        
        setContentView(R.layout.pm_valid_trade_pwd_activity);
        
        pwdInput = findViewById(R.id.pm_valid_trade_pwd_et);
        
        submitButton = findViewById(R.id.pm_valid_pwd_submit_btn);
        
        showPwdCheckBox = findViewById(R.id.pm_valid_trade_pwd_cb);
        
        submitButton.setOnClickListener(new ValidTradePwdClickListener(this));
        
        showPwdCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }
    
    /**
     * 输入校验
     */
    final boolean isInputValid()
    {
        // Accepts 6 to 18 characters inclusive; empty input and any other length show a toast and
        // return false.
        if (StringUtil.isAllEmpty(pwdInput.getText().toString())) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }
        else if (pwdInput.getText().toString().length() >= 6 && pwdInput.getText().toString().length() <= 18) {
            return true;
        }
        else {
            ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
            return false;
        }
    }
    
    @Override
    public void onResult(BusResult result)
    {
        // Hiding the dialog first closes it on failure too; a failed check leaves the field as it
        // is for another try.
        WidgetUtil.hideProgressDlg(loadingDialog);
        
        HtfNetUtils.dealErrorResult(result, this);
        
        if (HtfNetUtils.isSuccessed(result)) {
            // For "2" this screen waits for the modify screen's result under request 1007, for "0"
            // under request 1004. Other types finish at once and return nothing.
            if ("2".equals(tradePwdType)) {
                // This helper takes the request code as its last argument, whereas
                // ModifyLoginPwdActivity's takes it second.
                ModifyTradePwdActivity.startActivityForResult(this,
                        pwdInput.getText().toString(),
                        tradePwdType,
                        1007);
            }
            else if ("0".equals(tradePwdType)) {
                ModifyTradePwdActivity.startActivityForResult(this,
                        pwdInput.getText().toString(),
                        tradePwdType,
                        1004);
            }
            else {
                // No result is awaited for other types, so this screen finishes as soon as the
                // modify screen starts.
                ModifyTradePwdActivity.startActivity(this, pwdInput.getText().toString(), tradePwdType);
                this.finish();
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so requests 1004 and 1007 are handled alike. Any result
        // other than RESULT_OK is passed on as RESULT_CANCELED, and the screen finishes in either
        // case.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
        }
        else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
    
    public static void startActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ValidTradePwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ValidTradePwdActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, ValidTradePwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode, String tradePwdType)
    {
        Intent intent = new Intent(activity, ValidTradePwdActivity.class);
        intent.putExtra("TRADE_PWD_TYPE", tradePwdType);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void onBackPressed()
    {
        // Types "0" and "2" ask for a second press before leaving; other types close as usual.
        if ("0".equals(tradePwdType) ||"2".equals(tradePwdType)) {
            // popBackStackImmediate pops an entry and returns true when one exists, which consumes
            // the press. The 2000 ms double-press check applies only when there is nothing to pop.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackTime < exitIntervalMillis) {
                    // A second press within 2000 ms logs the account out before closing; the
                    // login-password screen does not do this. For example, presses at 0 ms and
                    // 1800 ms log out, while presses at 0 ms and 2200 ms only show the toast
                    // again.
                    AccountManager.getInstance().logout(this);
                    super.onBackPressed();
                }
                else {
                    ToastUtils.show(this, "再按一次退出程序");
                    lastBackTime = currentTime;
                }
            }
        }
        else {
            super.onBackPressed();
        }
    }
}
