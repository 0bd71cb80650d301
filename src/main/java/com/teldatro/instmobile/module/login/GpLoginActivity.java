/*
 * Screen that checks a drawn unlock pattern and routes onward once the check succeeds. A success
 * result arriving through onResult records the background time, then either opens the main screen
 * or just closes, depending on the target type in the launching intent. Each local failure raises
 * a counter shown in the error text, and from the fifth one a non-cancelable dialog appears.
 * Server error code 10000 instead wipes the stored pattern and logs out, and back needs two
 * presses.
 */
package com.teldatro.instmobile.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.view.lock.LocusPassWordView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.TipHelper;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.main.MainActivity;

public class GpLoginActivity extends BaseActivity implements BusCallback {

    public final static int ACTION_TARGET_TO_HOME = 0;

    public final static int ACTION_TARGET_TO_CURRENT = 1;

    public static String PARAM_TARGET_TYPE = "param_target_type";

    private TextView infoText;
    LocusPassWordView lockView;
    /**
     * Count of failed attempts for this instance, starting at 0; only onVerifyFailed raises it.
     */
    private int failCount;
    boolean exitPending;

    @Override
    public void initView() {

    }

    @Override
    public void initData(final Bundle inState) {
    }

    @Override
    public void onCreate(Bundle inState) {
        // Must run before setContentView in initViews, because Android refuses a window feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(inState);

        initViews();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.gplock_activity);
        lockView = (LocusPassWordView)findViewById(R.id.mLocusPassWordView);
        infoText = (TextView)findViewById(R.id.gplogin_info);
    }

    private void bindListeners() {
        lockView.setOnCompleteListener(new GpLoginLocusListener(this));
        findViewById(R.id.gp_reset).setOnClickListener(new GpLoginClickListener(this));
    }

    private void onVerifySuccess() {
        GPLoginManager.getInstance().saveAppGoBackgroundTime(this);

        // A missing extra defaults to 0, which equals ACTION_TARGET_TO_HOME, so a launch through
        // startActivity(Activity) opens the main screen; ACTION_TARGET_TO_CURRENT or any other
        // value just finishes and returns to the caller.
        int targetType = getIntent().getIntExtra(PARAM_TARGET_TYPE, 0);
        if (targetType == ACTION_TARGET_TO_HOME) {
            MainActivity.startActivity(this);
            finish();
        } else {
            finish();
        }
    }

    final void onVerifyFailed() {
        failCount++;
        showErrorFeedback();
        lockView.clearPassword();
        // Uses >= so the dialog appears again on the sixth and later failures, since the counter
        // is not reset here.
        if (failCount >= 5) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.graphic_login_error_notmatch)
                    .setPositiveButton(getString(R.string.public_btn_sure), new GpLogoutDialogListener(this))
                    .setCancelable(false).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void showErrorFeedback() {
        infoText.setTextColor(getResources().getColor(R.color.result_error));
        // The error text carries the running count, e.g. the third failure formats the string with
        // 3.
        infoText.setText(getString(R.string.graphic_login_faild, failCount));
        TipHelper.Vibrate(this, new long[]{100, 400}, false);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        infoText.startAnimation(shake);
    }

    final void showResetDialog() {
        // The cancel label sits on the positive button with GpEmptyDialogListener, and
        // GpClearPwdDialogListener is attached to the negative button.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.graphic_login_dialog_msg)
                .setPositiveButton(getString(R.string.public_btn_cancel),
                        new GpEmptyDialogListener(this))
                .setNegativeButton(getString(R.string.graphic_login_dialog_btn),
                        new GpClearPwdDialogListener(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is still set logs out first, then lets the default back handling
        // close the screen.
        if (exitPending){
            AccountManager.getInstance().logout(this);
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "再按一次退出" ,Toast.LENGTH_SHORT).show();
            // Handler() binds to the looper of the calling thread, here the main thread, so the
            // runnable runs there after 2000 ms.
            new Handler().postDelayed(new ResetGpFlagRunnable(this),2000);
        }
    }

    @Override
    public void onResult(BusResult result) {
        // Error code 10000 removes the saved pattern and logs out; any other error only clears the
        // drawn pattern and toasts the server description, and failCount is left unchanged.
        if(!HtfNetUtils.isSuccessed(result)){
            if(10000L == result.getErrCode() ){
                GPLoginManager.getInstance().clearGpPwd(this);
                AccountManager.getInstance().logout(this);
            }else{
                lockView.clearPassword();
                ToastUtils.show(this, ""+ result.getErrDescrip());
            }
        }else {
            onVerifySuccess();
        }
    }

    /**
     * No target extra is set, so onVerifySuccess treats this launch as ACTION_TARGET_TO_HOME.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity,GpLoginActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity,int targetType){
        Intent intent = new Intent(activity,GpLoginActivity.class);
        intent.putExtra(PARAM_TARGET_TYPE, targetType);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, int targetType){
        Intent intent = new Intent(activity, GpLoginActivity.class);
        intent.putExtra(PARAM_TARGET_TYPE, targetType);
        activity.startActivityForResult(intent, requestCode);
    }
}
