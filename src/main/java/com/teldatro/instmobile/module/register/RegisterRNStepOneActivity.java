/*
 * Collects and confirms a trade password in the first registration step and submits it. The next
 * button runs setupActionBar, which calls validateInput and, if every check passes, sends the
 * password through PwdManager with this activity as callback. onResult hides the loading dialog
 * and, on success, opens step two and finishes this screen. Two static helpers start the activity,
 * one from any Context and one from an Activity with a transition animation.
 */
package com.teldatro.instmobile.module.register;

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
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

public class RegisterRNStepOneActivity extends BaseBackActionBarActivity implements View.OnClickListener,BusCallback {
    View nextButton;
    private CheckBox validTradePwdCheckBox;
    EditText tradePwdEdit;
    EditText tradePwdAgainEdit;//确认 交易密码

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        // Sets the action bar title after the base class has set up the bar.
        showActionBar("完善资料");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.register_realname_step1);
        nextButton = findViewById(R.id.next_btn);
        tradePwdEdit    = (EditText) findViewById(R.id.pm_reset_trade_pwd_et);
        tradePwdAgainEdit   = (EditText) findViewById(R.id.pm_reset_trade_pwd_again_et);
        validTradePwdCheckBox = (CheckBox) findViewById(R.id.pm_valid_trade_pwd_cb);

        nextButton.setOnClickListener(this);
        // The check-change listener receives this activity, so it can reach the password fields.
        validTradePwdCheckBox.setOnCheckedChangeListener(new RegisterRNStepOneCheckedListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The next button triggers validation and, when it passes, submission.
                setupActionBar();
                break;
        }
    }

    /**
     * 下一步点击
     */
    private void setupActionBar() {
        if (validateInput()) {
            //提交交易密码
            loadingDialog = WidgetUtil.showLoading(this);
            // Only the first field is sent; the second field is used only for the equality check.
            PwdManager.getInstance().setTradePwd(tradePwdEdit.getText().toString(), this);
        }
    }

    /**
     * Checks run in order and only the first failing one shows its toast. The length rule is 6 to
     * 18 characters inclusive, so a 5-character entry fails, while 6 or 18 characters pass on to
     * the confirmation checks.
     */
    private boolean validateInput() {
        if (StringUtil.isAllEmpty(tradePwdEdit.getText().toString())) {
            ToastUtils.show(this, "请输入交易密码");
        } else if (tradePwdEdit.getText().toString().length() < 6 || tradePwdEdit.getText().toString().length() > 18) {
            ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
        } else if (StringUtil.isAllEmpty(tradePwdAgainEdit.getText().toString())) {
            ToastUtils.show(this, "请再次输入交易密码");
        } else if (!tradePwdEdit.getText().toString().equals(tradePwdAgainEdit.getText().toString())) {
            ToastUtils.show(this, "两次密码输入不一致");
        } else {
            return true;
        }
        return false;
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterRNStepOneActivity.class);
        // NEW_TASK is required by Android when an activity is started from a Context that is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterRNStepOneActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }


    @Override
    public void onResult(BusResult result) {
        // Errors go to the shared handler first, and the dialog is hidden for every result. On
        // success step two is started and this activity finishes, so back does not return to the
        // password form.
        HtfNetUtils.dealErrorResult(result,this);
        WidgetUtil.hideProgressDlg(loadingDialog);
        if (HtfNetUtils.isSuccessed(result)) {
            ToastUtils.show(this, "交易密码设置成功!");
            RegisterRNStepTwoActivity.startActivity(RegisterRNStepOneActivity.this);
            finish();
        }
    }

}
