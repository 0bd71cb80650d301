/*
 * Collects a phone number, an SMS code and a password twice, then passes them on to the second
 * registration step. requestSmsCode asks RegisterManager to send a code and starts a Handler
 * countdown run by RegisterStepOneCountdownTask, and onPause cancels that countdown. The reply
 * with what 29 stores the serial number. The next button checks all fields through checkInput and
 * sends that serial number with the typed code to validSms. A successful reply with what 31 calls
 * submitRegister, which stores an RNRegisterInfo in RegisterManager, opens RegisterStepTwoActivity
 * and finishes this screen.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.register.model.RNRegisterInfo;

public class RegisterStepOneActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

    private EditText phoneEt, validCodeEt, loginPwdEt, repeatPwdEt;

    Button getCodeButton;
    
    private View nextStepButton;

    /**
     * Starting value of the countdown, reset on each code request; updateCountdownText formats it
     * into the resend button text.
     */
    private final int initialCountdown = 120;
    int countdown = initialCountdown;
    /**
     * Delay in milliseconds before the countdown task runs after startCountdown.
     */
    private final int tickIntervalMs = 1000;
    
    /**
     * Serial number from the send-SMS reply; it stays empty until that reply arrives, so validSms
     * can be called with an empty value.
     */
    private String serialNo="";

    /**
     * The Handler is created on the thread that builds the activity, so countdownTask runs there.
     */
    Handler handler = new Handler();
    /**
     * The task receives this activity; stopCountdown removes it from the handler.
     */
    private Runnable countdownTask = new RegisterStepOneCountdownTask(this);

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("注册页面");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.register_step1_identify_code);

        phoneEt = (EditText) findViewById(R.id.ro_phone_et);
        validCodeEt = (EditText) findViewById(R.id.ro_valid_code_et);
         loginPwdEt = (EditText) findViewById(R.id.ro_login_pwd_et);
         repeatPwdEt = (EditText) findViewById(R.id.ro_repeat_pwd_et);
        getCodeButton = (Button) findViewById(R.id.get_identify_code_tv);
        nextStepButton = findViewById(R.id.next_step_btn);
        
        nextStepButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because a Context that is not an Activity can only start an
     * activity that way.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterStepOneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterStepOneActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }

    private boolean checkInput() {

        // Checks run in a fixed order and only the first failure is shown as a toast; a
        // 10-character phone number such as 1380013800 stops at the length check before the code
        // is checked.
        boolean checkOK = false;

        if (StringUtil.isAllEmpty(phoneEt.getText()
            .toString())) {
            ToastUtils.show(this, "手机号码不能为空");
            
        } else if (phoneEt.getText()
            .toString()
            .length() < 11) {
            ToastUtils.show(this, "手机号码小于11位");
            
        } else if (StringUtil.isAllEmpty(validCodeEt.getText()
            .toString())) {
            ToastUtils.show(this, "短信验证码不能为空");
            
        } else if (validCodeEt.getText()
            .toString()
            .length() != 6) {
            ToastUtils.show(this, "请输6位短信验证码");
            
        }  else if (StringUtil.isAllEmpty(loginPwdEt.getText()
            .toString())) {
            ToastUtils.show(this, "请输入登录密码");
            
        } else if (loginPwdEt.getText()
                .toString()
                .length() < 6||loginPwdEt.getText()
                .toString()
                .length() > 18) {
            ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
            
        } else if (StringUtil.isAllEmpty(repeatPwdEt.getText()
                .toString())) {
            
            ToastUtils.show(this, "请再次输入密码");
            
        }else if (!loginPwdEt.getText()
                .toString().equals(repeatPwdEt.getText()
	                .toString())) {
	            
	            ToastUtils.show(this, "两次密码输入不一致");
	            
	        }else {
        	checkOK = true;
        }
        return checkOK;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_identify_code_tv:
                requestSmsCode();
                break;
            case R.id.next_step_btn:
            	// The code is sent with serialNo for validation; the password and phone are kept
            	// only if this succeeds, in submitRegister.
            	if(checkInput())
            	RegisterManager.getInstance().validSms(serialNo, validCodeEt.getText().toString(), this);
                break;
        }
    }

    private void requestSmsCode() {
        // Repeats only the phone checks from checkInput, so a code can be requested before the
        // other fields are filled.
        if (StringUtil.isAllEmpty(phoneEt.getText().toString())) {
            ToastUtils.show(this, "手机号码不能为空");
                        
        } else if (phoneEt.getText().toString().length() < 11) {
            ToastUtils.show(this, "手机号码小于11位");
            
        }else{
        	RegisterManager.getInstance().sendSms(phoneEt.getText().toString(),"001", this);
             // The countdown is reset and started right after the request is sent, without waiting
             // for the reply.
             countdown = initialCountdown;
             startCountdown();
        }

    }

    private void startCountdown() {
        // Schedules a single run of countdownTask one interval from now.
        handler.postDelayed(countdownTask, tickIntervalMs);
    }

    final void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    final void updateCountdownText() {
        // Builds the button text from the register_send_repeat_hint string with the current
        // countdown value filled in.
        String hint = getString(R.string.register_send_repeat_hint, countdown);
        getCodeButton.setText(hint);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending task stops the countdown while the screen is not in front.
        stopCountdown();
    }

    @Override
    public void onResult(BusResult result) {
        // Error handling runs for every reply; only a successful one is dispatched on result.what
        // below.
        HtfNetUtils.dealErrorResult(result, this);
        if(HtfNetUtils.isSuccessed(result)){
        	switch (result.what) {
    		case 29:
    			// The success payload of reply 29 is cast to String and kept for the next validSms
    			// call.
    			serialNo = (String) result.getData();
    			break;
    		case 31:
    			submitRegister();
    			break;
    		default:
    			break;
            }
        }        
    }
    
    /**
     * Stores what later steps need in RegisterManager, then finishes this screen after starting
     * step two, so Back does not return here.
     */
    private void submitRegister(){
    	RNRegisterInfo info = new RNRegisterInfo();
    	info.setAdminphone(phoneEt.getText().toString());
    	info.setSerialno(serialNo);
    	info.setPassword(loginPwdEt.getText().toString());
    	RegisterManager.getInstance().setRegisterInfo(info);
    	RegisterStepTwoActivity.startActivity(this);
    	finish();
    }
}
