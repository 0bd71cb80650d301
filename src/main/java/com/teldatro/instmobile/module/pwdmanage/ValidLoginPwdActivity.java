/*
 * Checks the user's current login password before letting them change it.
 * ValidLoginPwdClickListener validates the field, shows a loading dialog and calls
 * PwdManager.validLoginPwd with this activity as callback. onResult hides the dialog and, on
 * success, opens ModifyLoginPwdActivity with the entered password and the CHANGE_PWD_TYPE value.
 * For types "0" and "2" the back button is hidden, leaving needs a double back press, and this
 * screen stays open to forward the modify screen's outcome. For other types it hands over to
 * ModifyLoginPwdActivity and finishes at once.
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

/**
 * 校验登录密码
 */
public class ValidLoginPwdActivity extends BaseBackActionBarActivity implements BusCallback
{
    EditText pwdInput;
    
    View submitButton;
    
    /**
     * 显示密码
     */
    CheckBox showPwdCheckBox;
    
    /**
     * Read from CHANGE_PWD_TYPE in initActionBar. It is null when a caller used an overload
     * without that extra, and then every check below takes the path for types other than "0" and
     * "2".
     */
    String changePwdType;
    
    private final long exitIntervalMillis = 2000L;

    /**
     * Starts at 0, so the first back press is always far outside the window and shows the toast
     * instead of leaving.
     */
    private long lastBackTime = 0L;
    
    @Override
    public void initActionBar(ActionBar bar)
    {
        super.initActionBar(bar);
        changePwdType = this.getIntent().getStringExtra("CHANGE_PWD_TYPE");
        // Both branches set the same title; only types "0" and "2" also hide the back button.
        if ("0".equals(changePwdType) || "2".equals(changePwdType)) {
            showActionBar("修改登录密码");
            hideBackBtn();
        }
        else {
            showActionBar("修改登录密码");
        }
    }
    
    @Override
    public void initView()
    {
        super.initView();
        
        setContentView(R.layout.pm_valid_login_pwd_activity);
        
        pwdInput = findViewById(R.id.pm_valid_login_pwd_et);
        
        submitButton = findViewById(R.id.pm_valid_pwd_submit_btn);
        
        showPwdCheckBox = findViewById(R.id.pm_valid_login_pwd__cb);
        
        submitButton.setOnClickListener(new ValidLoginPwdClickListener(this));
        
        showPwdCheckBox.setOnCheckedChangeListener(new ValidLoginPwdCheckedListener(this));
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
        // The dialog is hidden before anything else so it also closes on failure. A failed check
        // does nothing more, and the user can edit the password and submit again.
        WidgetUtil.hideProgressDlg(loadingDialog);
        
        HtfNetUtils.dealErrorResult(result, this);
        
        if (HtfNetUtils.isSuccessed(result)) {
            if ("0".equals(changePwdType)) {
                // Requests 1005 and 1008 are handled alike by onActivityResult, which does not
                // check requestCode.
                ModifyLoginPwdActivity.startActivityForResult(this,
                        1005,
                        pwdInput.getText().toString(),
                        changePwdType);
            }
            else if("2".equals(changePwdType)){
                ModifyLoginPwdActivity.startActivityForResult(this,
                        1008,
                        pwdInput.getText().toString(),
                        changePwdType);
            }else {
                // For other types nothing waits for the modify screen, so this screen finishes
                // right after starting it.
                ModifyLoginPwdActivity.startActivity(this, pwdInput.getText().toString(), changePwdType);
                this.finish();
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the default cancel from a back press on the
        // modify screen, becomes RESULT_CANCELED for this screen's caller. The screen finishes in
        // either case.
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
        intent.setClass(context, ValidLoginPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ValidLoginPwdActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, ValidLoginPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode, String changePwdType)
    {
        Intent intent = new Intent(activity, ValidLoginPwdActivity.class);
        intent.putExtra("CHANGE_PWD_TYPE", changePwdType);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void onBackPressed()
    {
        // Types "0" and "2" ask for a second press before leaving; other types close as usual.
        if ("0".equals(changePwdType) || "2".equals(changePwdType)) {
            // An open fragment back stack entry is popped first; the double-press timer applies
            // only when the stack is empty.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                long currentTime = System.currentTimeMillis();
                // Example: presses at 0 ms and 1500 ms leave the screen. Presses at 0 ms and 2500
                // ms show the toast again and restart the 2000 ms window from the second press.
                if (currentTime - lastBackTime < exitIntervalMillis) {
                    super.onBackPressed();
                }
                else {
                    ToastUtils.show(this, "再按一次退出程序");
                    lastBackTime = currentTime;
                }
            }
            else {
                getSupportFragmentManager().popBackStack();
            }
        }
        else {
            super.onBackPressed();
        }
    }
}
