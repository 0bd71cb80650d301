/*
 * Handles each gesture drawn on the set-gesture screen. The draw is stored on the activity and
 * passed to handleDrawComplete unless the modify path still needs the old gesture checked. While
 * needOldVerify is set, the draw is checked against the stored gesture instead. A wrong draw
 * shakes the info text and raises the error count, and from the fifth failure on a non-cancelable
 * logout dialog appears. A right draw shows the new-gesture layout and clears needOldVerify, so
 * later draws go to handleDrawComplete.
 */
package com.teldatro.instmobile.module.login;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.view.lock.LocusPassWordView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.TipHelper;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class GraphicPasswordCompleteListener implements LocusPassWordView.OnCompleteListener {
    final SetGraphicPasswordActivity activity;

    GraphicPasswordCompleteListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String mPassword) {
        // Kept on the activity because handleDrawComplete and the confirm listener read it from
        // there.
        activity.inputPassword = mPassword;
        // 无需验证原手势密码时，直接处理本次绘制
        if (!(activity.targetType == SetGraphicPasswordActivity.ACTION_TARGET_MODIFYPASSWORD && activity.needOldVerify)) {
            activity.handleDrawComplete();
        }

        // 从修改密码入口过来，需要先验证原手势密码是否正确
        if (activity.needOldVerify) {
            boolean isOriginalMatched = activity.lockView.verifyPassword(mPassword,
                    AccountManager.getInstance().getAccount().getMobileNo());
            if (!isOriginalMatched) {
                // 提示登录密码错误
                TipHelper.Vibrate(activity, new long[]{100, 400}, false);
                Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_x);
                activity.infoText.startAnimation(shake);
                // errorCount is never reset in the shown code, so failures add up over the life of
                // the screen.
                activity.errorCount++;
                activity.infoText.setText(activity.getString(R.string.graphic_login_faild,
                        activity.errorCount));
                activity.lockView.clearPassword();
                // Emptied so a failed old-gesture draw leaves nothing behind for later comparison.
                activity.inputPassword = "";

                // The count keeps rising, so the fifth wrong draw and every one after it shows the
                // dialog; setCancelable(false) leaves its logout button as the only way out.
                if (activity.errorCount >= 5) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.graphic_login_error_notmatch)
                            .setPositiveButton(activity.getString(R.string.public_btn_sure),
                                    new GraphicLogoutDialogListener(this)).setCancelable(false)
                            .create() // 创建AlertDialog对象
                            .show(); // 显示对话框
                }

            } else {
                ToastUtils.show(activity, "手势密码输入正确,请输入新的手势密码");
                activity.actionBarText
                        .setText(activity.getString(R.string.set_graphicpwd_actionbar));
                activity.infoText.setText("");
                // 原手势密码验证通过
                activity.passwordLayout.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.setpassword_cancel).setVisibility(View.VISIBLE);
                activity.resetText.setVisibility(View.GONE);
                activity.cancelOtherText.setVisibility(View.GONE);
                // 返回设置手势密码界面
                activity.needOldVerify = false;
                // Cleared after needOldVerify is dropped so the board is empty for the first draw
                // of the new gesture.
                activity.lockView.clearPassword();
            }
        }
    }
}
