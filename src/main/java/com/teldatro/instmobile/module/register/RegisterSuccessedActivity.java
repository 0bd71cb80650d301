/*
 * Screen shown after registration that logs the new account in again, then opens either the
 * transfer screen or the main screen. Both buttons run relogin, which sends a login built from the
 * stored institution info, operator info and registration password. onResult handles the reply,
 * saves it through AccountManager and picks the target from the toProfile flag. The target gets an
 * extra saying whether to show the profile; then exitApp runs and this screen finishes.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.login.model.LoginModel;
import com.teldatro.instmobile.module.main.MainActivity;
import com.teldatro.instmobile.module.main.TransferActivity;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

public class RegisterSuccessedActivity extends BaseBackActionBarActivity
        implements View.OnClickListener, BusCallback {
    /**
     * Intent extra key; goHome sends false under it and goProfile sends true.
     */
    public static final String IS_GO_PROFIlE = "is_go_profile";
    private View goHomeBtn;
    private View goRealnameBtn;

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("注册页面");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.register_successed_activity);

        goHomeBtn = findViewById(R.id.go_home_btn);
        goRealnameBtn = findViewById(R.id.go_realname_btn);

        goHomeBtn.setOnClickListener(this);
        goRealnameBtn.setOnClickListener(this);

    }

    public static void startActivity(Context context) {
        Intent i = new Intent();
        i.setClass(context, RegisterSuccessedActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, RegisterSuccessedActivity.class);
        activity.startActivity(i);
        AnimationUtil.applyAnimation(activity, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The realname button clears toProfile and so ends in goProfile, while the home button
            // sets it and ends in goHome.
            case R.id.go_realname_btn:{
                toProfile = false;
                relogin();
                break;
            }
            case R.id.go_home_btn:{
                toProfile = true;
                relogin();
                break;
            }
        }
    }

    private void relogin() {
        loadingDialog = WidgetUtil.showLoading(this, "请稍等...");

        // If reading the password throws, the login still goes out with this initial value.
        String mPassword = "";

        try {
            mPassword = RegisterManager.getInstance().getRegisterInfo().getPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The institution ID number serves as the account name. It is paired with its ID type, the
        // operator's mobile number and a fixed user type.
        String mAccount = AccountManager.getInstance().getAccount().getInstInfo().getInstidno();
        String idtype = AccountManager.getInstance().getAccount().getInstInfo().getInstidtype();
        String mobileno = AccountManager.getInstance().getAccount().getOperatorInfo().getMobileno();
        String userType = "管理员";

        AccountManager.getInstance().login(mobileno, mAccount, userType, idtype, mPassword, this);
    }

    @Override
    public void onResult(BusResult result) {
        // Every reply goes to the shared error handler first. Only code 1 is handled further, and
        // only that case hides the loading dialog.
        HtfNetUtils.dealErrorResult(result, this);
        switch (result.what) {
            case 1: {
                WidgetUtil.hideProgressDlg(loadingDialog);

                // A result of 1 counts as success; otherwise the reply's error description is
                // shown and this screen stays open.
                if (result.getResult() == 1) {

                    LoginModel model = (LoginModel) result.getData();
                    AccountManager.getInstance().doOnLoginSuccessed(model, this);

                    if (toProfile) {
                        goHome();
                    } else {
                        goProfile();
                    }
                } else {
                    ToastUtils.show(this, result.getErrDescrip());
                }
                break;
            }
        }
    }
    /**
     * Starts true, and each button sets it before relogin, so onResult always sees the latest
     * choice.
     */
    private boolean toProfile = true;

    /**
     * Opens MainActivity with the profile extra set to !toProfile, which is true on this path.
     */
    public void goProfile() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra(IS_GO_PROFIlE, !toProfile);
        intent.setClass(getApplication(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        InstApplication.exitApp();
        finish();
    }

    /**
     * Opens TransferActivity with the profile extra set to false, since toProfile is true on this
     * path.
     */
    public void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra(IS_GO_PROFIlE, !toProfile);
        intent.setClass(getApplication(), TransferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        InstApplication.exitApp();
        finish();
    }

}
