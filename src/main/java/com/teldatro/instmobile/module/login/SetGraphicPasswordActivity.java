/*
 * Screen for setting a new gesture password or, on the modify path, changing an existing one.
 * bindViews reads the target type, saves the current gesture password and wires the board to
 * GraphicPasswordCompleteListener, which checks the old gesture when needed and passes new draws
 * to handleDrawComplete. A first draw of at least four points is written through the board, lights
 * the matching preview cells, and switches the board to GraphicConfirmCompleteListener, which
 * calls showMismatch or onSetSuccess. Cancel, skip, Back and the reset dialog's confirm button
 * write savedGpPwd back. onSetSuccess turns gesture login on and returns RESULT_OK.
 */
package com.teldatro.instmobile.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.view.lock.LocusPassWordView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

/**
 * BusCallback delivers network results to onResult, where success ends setup the same way a
 * matching confirmation does.
 */
public class SetGraphicPasswordActivity extends BaseActivity implements
        BusCallback {

    /**
     * Only ACTION_TARGET_MODIFYPASSWORD changes behaviour in the shown code; a missing extra reads
     * as ACTION_TARGET_TO_HOME (0).
     */
    public static final int ACTION_TARGET_TO_HOME = 0;
    public static final int ACTION_TARGET_TO_CURRENT = 1;
    public static final int ACTION_TARGET_MODIFYPASSWORD = 2;
    public static final int ACTION_TARGET_BIND_CARD = 3;

    /**
     * Key of the target type extra, written by the static start helpers and read in bindViews.
     */
    public static String PARAM_TARGET_TYPE = "params_target_type";

    /**
     * False until the first valid draw is handled, so the preview grid is lit only once.
     */
    private boolean firstInputDone;
    TextView actionBarText;
    TextView infoText;
    TextView resetText;
    TextView cancelOtherText;
    LocusPassWordView lockView;
    TableLayout passwordLayout;
    /**
     * Preview cells in the board's point order: index 0 maps to point1, up to index 8 on point9.
     */
    private ImageView point1;
    private ImageView point2;
    private ImageView point3;
    private ImageView point4;
    private ImageView point5;
    private ImageView point6;
    private ImageView point7;
    private ImageView point8;
    private ImageView point9;

    /**
     * Starts true; cleared in bindViews when no gesture is stored for the account, or by
     * GraphicPasswordCompleteListener once the old gesture matches.
     */
    boolean needOldVerify = true;
    /**
     * Latest draw as comma-separated point indices, e.g. "0,4,8,5"; set to "" after a failed
     * old-gesture check.
     */
    String inputPassword;
    // 用来返回之前的手势密码
    String savedGpPwd;
    int targetType;
    /**
     * Failed old-gesture attempts; the fifth brings up the logout dialog.
     */
    int errorCount;

    @Override
    public void onCreate(Bundle arg0) {
        // requestWindowFeature must come before content is set, so it runs ahead of bindViews,
        // which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        this.bindViews();
    }

    /**
     * 绑定视图 根据传参判断是"修改手势密码"还是"设置手势密码"
     * "修改手势密码"时需要首先验证本来的手势密码,验证通过后再输入新的手势密码
     */
    private void bindViews() {
        setContentView(R.layout.gplock_setting_activity);
        passwordLayout = (TableLayout) findViewById(R.id.setpassword_layout);

        point1 = (ImageView) findViewById(R.id.setpassword_num1);
        point2 = (ImageView) findViewById(R.id.setpassword_num2);
        point3 = (ImageView) findViewById(R.id.setpassword_num3);
        point4 = (ImageView) findViewById(R.id.setpassword_num4);
        point5 = (ImageView) findViewById(R.id.setpassword_num5);
        point6 = (ImageView) findViewById(R.id.setpassword_num6);
        point7 = (ImageView) findViewById(R.id.setpassword_num7);
        point8 = (ImageView) findViewById(R.id.setpassword_num8);
        point9 = (ImageView) findViewById(R.id.setpassword_num9);

        actionBarText = (TextView) findViewById(R.id.setpassword_actionbar);
        infoText = (TextView) findViewById(R.id.setpassword_info);
        resetText = (TextView) findViewById(R.id.setpassword_reset);
        cancelOtherText = (TextView) findViewById(R.id.setpassword_cancel_other);

        // Defaults to 0 when the activity was started without the extra.
        targetType = getIntent().getIntExtra(PARAM_TARGET_TYPE, 0);

        savedGpPwd = GPLoginManager.getInstance().getGpPwd(this);

        // The modify path hides the preview grid and cancel button and shows the reset and skip
        // texts; GraphicPasswordCompleteListener undoes each of these once the old gesture
        // matches.
        if (targetType == ACTION_TARGET_MODIFYPASSWORD) {
            actionBarText.setText(getString(R.string.set_graphicpwd_txt_input));
            passwordLayout.setVisibility(View.GONE);
            resetText.setVisibility(View.VISIBLE);
            cancelOtherText.setVisibility(View.VISIBLE);
            findViewById(R.id.setpassword_cancel).setVisibility(View.GONE);
        } else {
            actionBarText.setText(getString(R.string.set_graphicpwd_actionbar));
        }

        lockView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        lockView.setLocus_arrow(BitmapFactory.decodeResource(getResources(),R.drawable.locus_arrow_blue));

        lockView.setShowArrow(true);
        lockView.setOnCompleteListener(new GraphicPasswordCompleteListener(this));

        // 未设置过手势密码，则不需要验证原密码
        if (lockView.isPasswordEmpty(AccountManager.getInstance().getAccount()
                .getMobileNo())) {
            needOldVerify = false;
        }
        findViewById(R.id.setpassword_cancel).setOnClickListener(new GraphicCancelClickListener(this));

        cancelOtherText.setOnClickListener(new GraphicSkipClickListener(this));

        resetText.setOnClickListener(new GraphicResetClickListener(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResult(BusResult result) {
        // Errors are passed to HtfNetUtils first; only a successful result ends setup.
        HtfNetUtils.dealErrorResult(result, this);
        if(HtfNetUtils.isSuccessed(result)){
            onSetSuccess();
        }
    }

    final void showLogoutDialog() {
        // The positive button, labelled cancel, does nothing; the negative button restores the
        // saved gesture and logs out.
        new AlertDialog.Builder(SetGraphicPasswordActivity.this)
                .setMessage(R.string.graphic_login_dialog_msg)
                .setPositiveButton(getString(R.string.public_btn_cancel),
                        new GraphicEmptyDialogListener(this))
                .setNegativeButton(
                        getString(R.string.graphic_login_dialog_btn),
                        new GraphicLogoutNegativeListener(this)).create().show();
    }

    final void handleDrawComplete() {
        // Split happens before the empty check; an empty draw returns with no change. Example:
        // "0,1,2" has 3 points and only shows the not-enough message, keeping the same listener
        // and firstInputDone.
        String[] mPassword1 = inputPassword.split(",");
        if (StringUtil.isAllEmpty(inputPassword)) {
            return;
        }
        // 输入的点少于四个
        if (mPassword1.length < 4) {
            infoText.setText(getString(R.string.set_graphicpwd_txt_notenough));

        } else {
            // The first valid draw is written through the board, keyed by the account's mobile
            // number, before it has been confirmed.
            lockView.resetPassWord(
                    SetGraphicPasswordActivity.this,
                    inputPassword,
                    AccountManager.getInstance().getAccount()
                            .getMobileNo());
            if (firstInputDone == false) {
                actionBarText
                        .setText(getString(R.string.set_graphicpwd_txt_draw_confirm));
                infoText.setText("");
                for (String str : inputPassword.split(",")) {
                    // Example: "0,1,2,5" lights point1, point2, point3 and point6; indices outside
                    // 0 to 8 are ignored, and a non-numeric piece throws NumberFormatException.
                    switch (Integer.parseInt(str)) {
                        case 0:
                            point1.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 1:
                            point2.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 2:
                            point3.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 3:
                            point4.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 4:
                            point5.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 5:
                            point6.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 6:
                            point7.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 7:
                            point8.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        case 8:
                            point9.setImageDrawable(getResources().getDrawable(
                                    R.drawable.circle_blue));
                            break;
                        default:
                            break;
                    }

                }

            }

            // The board is cleared and its listener swapped, so the next draw is compared by
            // GraphicConfirmCompleteListener instead of coming back here.
            lockView.clearPassword();
            // 再次绘制以确认手势密码
            lockView.setOnCompleteListener(new GraphicConfirmCompleteListener(this));
            firstInputDone = true;
        }

    }

    /**
     * The confirm listener stays in place, so the user can redraw and be compared with the same
     * first draw.
     */
    final void showMismatch() {
        infoText.setText(getString(R.string.pattern_code_not_match));
        lockView.error();
        lockView.clearPassword();
    }

    /**
     * Records the background time and switches gesture login on, then returns RESULT_OK with a
     * copy of the launch intent.
     */
    final void onSetSuccess() {
        ToastUtils.show(SetGraphicPasswordActivity.this,
                R.string.pattern_code_set_success);
        GPLoginManager.getInstance().saveAppGoBackgroundTime(
                SetGraphicPasswordActivity.this);
        GPLoginManager.getInstance().setGpLoginOn(
                SetGraphicPasswordActivity.this);
        // 刷新手势密码开关状态
        setResult(RESULT_OK, new Intent(getIntent()));
        finish();
    }

    @Override
    public void onBackPressed() {
        // 保留之前的手势密码
        GPLoginManager.getInstance().saveGpPwd(
                SetGraphicPasswordActivity.this, savedGpPwd);
        super.onBackPressed();
    }

    /**
     * Starts without the extra, so the target type reads as 0.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,
                SetGraphicPasswordActivity.class));
    }

    public static void startActivity(Activity activity, int targetType) {
        Intent intent = new Intent(activity, SetGraphicPasswordActivity.class);
        intent.putExtra(PARAM_TARGET_TYPE, targetType);
        activity.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK from the cancel button and from onSetSuccess; skip and Back
     * set no result.
     */
    public static void startActivityForResult(Activity activity,
                                              int targetType, int requestCode) {
        Intent intent = new Intent(activity, SetGraphicPasswordActivity.class);
        intent.putExtra(PARAM_TARGET_TYPE, targetType);
        activity.startActivityForResult(intent, requestCode);
    }

}
