/*
 * Asks for a password in a dialog-styled screen and returns it to the caller once the check
 * succeeds. The confirm click and the Enter key both run isInputValid, showProgress and submitPwd,
 * which sends the text to PwdManager with this activity as BusCallback. onResult then either
 * returns the launching intent with RESULT_OK or restores the input view for another try. The
 * close button returns RESULT_CANCELED instead. Callers choose which password is checked through
 * the PWD_TYPE extra of the startActivityForResult overloads.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

/**
 * 输入交易密码弹窗
 */
public class TradePwdActivity extends BaseActivity implements BusCallback
{
    private View validProgressLayout;
    
    private View validVisibleLayout;
    
    private EditText pwdInput;
    
    private View inputLayout;
    
    private View closeButton;
    
    /**
     * Built when the activity is constructed, then attached to pwdInput in onCreate so that Enter
     * submits the same way as the confirm button.
     */
    private View.OnKeyListener keyListener = new TradePwdKeyListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_pwd_dialog);

        validVisibleLayout = findViewById(R.id.valid_visible_rl);
        
        validProgressLayout = findViewById(R.id.valid_tradepwd_pb_rl);
        
        inputLayout = findViewById(R.id.input_trade_pwd_rl);
        
        closeButton = findViewById(R.id.trade_pwd_close_btn);
        
        pwdInput = findViewById(R.id.trade_dialog_input_pwd_et);
        pwdInput.setOnKeyListener(keyListener);
        
        findViewById(R.id.trade_dialog_valid_tv).setOnClickListener(new TradePwdConfirmClickListener(this));
        
        closeButton.setOnClickListener(new TradePwdCloseClickListener(this));
    }
    
    @Override
    public void initView()
    {
    }
    
    @Override
    public void initData(Bundle bundle)
    {
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        GPLoginManager.getInstance().checkGpLoginTagPage(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        GPLoginManager.getInstance().saveAppGoBackgroundTime(TradePwdActivity.this);
    }
    
    /**
     * 请求各类校验
     */
    final void submitPwd()
    {
        // "1" checks the login password and "2" the trade password. Any other value, including a
        // missing extra from the startActivity overloads, checks the trade password.
        final String pwdType = getIntent().getStringExtra("PWD_TYPE");
        
        if ("1".equals(pwdType)) // 登录密码
        {
            PwdManager.getInstance().validLoginPwd(pwdInput.getText().toString(), this);
        }
        else // 交易密码
        {
            PwdManager.getInstance().validTradePwd(pwdInput.getText().toString(), this);
        }
    }
    
    /**
     * 输入校验
     */
    final boolean isInputValid()
    {
        // Empty input and lengths outside 6 to 18 inclusive each show a toast and return false.
        // For example, 5 or 19 characters are refused, while 6 and 18 are accepted.
        if (StringUtil.isAllEmpty(pwdInput.getText().toString())) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }
        else if (pwdInput.getText().toString().length() >= 6 && pwdInput.getText().toString().length() <= 18) {
            return true;
        }
        else {
            ToastUtils.show(this, "密码必须大于等于6位且小于等于18位");
            return false;
        }
    }
    
    /**
     * 显示进度条
     */
    final void showProgress()
    {
        // INVISIBLE rather than GONE keeps the input area's space in the layout while the progress
        // view is shown.
        validProgressLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.INVISIBLE);
    }
    
    /**
     * 显示输入密码界面
     */
    private void showInput()
    {
        // Reverses showProgress; onResult calls it after a failed check so the user can retype the
        // password.
        validProgressLayout.setVisibility(View.INVISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Puts no PWD_TYPE, so submitPwd checks the trade password. Because the screen is started with
     * startActivity, no result comes back to the caller.
     */
    public static void startActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, TradePwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TradePwdActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 4);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode, String checkType)
    {
        Intent intent = new Intent(activity, TradePwdActivity.class);
        intent.putExtra("PWD_TYPE", checkType);
        activity.startActivityForResult(intent, requestCode);
        AnimationUtil.applyAnimation(activity, 4);
    }
    
    public static void startActivityForResult(final Activity activity,
            final int requestCode,
            final String checkType,
            final String serialId,
            final String instituteId)
    {
        Intent intent = new Intent(activity, TradePwdActivity.class);
        intent.putExtra("PWD_TYPE", checkType);
        // SERIAL_ID and INSTITUTEID are not read in this class. Because onResult returns
        // getIntent() itself, the caller gets them back together with the password.
        intent.putExtra("SERIAL_ID", serialId);
        intent.putExtra("INSTITUTEID", instituteId);
        activity.startActivityForResult(intent, requestCode);
        AnimationUtil.applyAnimation(activity, 4);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode, String checkType, int type)
    {
        Intent intent = new Intent(activity, TradePwdActivity.class);
        intent.putExtra("PWD_TYPE", checkType);
        // POSITION likewise comes back unchanged in the result intent on success.
        intent.putExtra("POSITION", type);
        activity.startActivityForResult(intent, requestCode);
        AnimationUtil.applyAnimation(activity, 4);
    }
    
    @Override
    public void onResult(BusResult result)
    {
        // HtfNetUtils.dealErrorResult runs for every result before the success check. On success
        // the entered text is stored under TRADE_PWD, even when PWD_TYPE "1" checked the login
        // password. The launching intent, with all its extras, is then returned as the result
        // data.
        HtfNetUtils.dealErrorResult(result, this);
        if (HtfNetUtils.isSuccessed(result)) {
            getIntent().putExtra("TRADE_PWD", pwdInput.getText().toString());
            setResult(RESULT_OK, getIntent());
            finish();
        }
        else {
            // 重新显示密码输入界面
            showInput();
        }
    }
}
