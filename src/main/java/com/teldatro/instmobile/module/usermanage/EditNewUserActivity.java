/*
 * Edits an existing user on the same form layout as the add screen, prefilled from the
 * OperatorInfo carried by the launching intent. The role is shown but cannot be re-picked: its
 * selector icon is hidden and the role row gets no click listener. initData shows a loading dialog
 * and requests the role list. onResult hides the dialog for every reply and acts only on a
 * successful code 19 reply, which shows a toast and closes the screen. validateInput applies the
 * same ordered checks as the add screen.
 */
package com.teldatro.instmobile.module.usermanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.IDCardUtil;
import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;

public class EditNewUserActivity extends BaseBackActionBarActivity implements
        BusCallback {

    public final int REQ_CODE_EDITUSER = 1100;

    View roleTypeSelectLayout;
    TextView roleTypeTv;
    EditText userNameEt;
    EditText mobileNoEt;
    EditText idNoEt;
    View btnSave;
    /**
     * fillFields assigns this from the intent extra; it is null until initView has run.
     */
    OperatorInfo operatorInfo;

    @Override
    public void initActionBar(ActionBar actionBar) {
        setupActionBar();
        super.initActionBar(actionBar);
    }

    private void setupActionBar() {
        ActionBar bar = this.getAAFActionBar();
        bar.setHomeButtonEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionbarView = inflater.inflate(R.layout.um_add_actionbar,
                new LinearLayout(this), false);
        View closeBtn = actionbarView.findViewById(R.id.btn_back_ib);
        TextView titleTextview = (TextView) actionbarView.findViewById(R.id.title);
        titleTextview.setText("编辑用户");
        closeBtn.setOnClickListener(new EditNewUserCancelListener(this));
        bar.setCustomView(actionbarView);
        bar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.um_addnew_activity);
        roleTypeSelectLayout = findViewById(R.id.um_roletype_select_rl);
        roleTypeTv = (TextView) findViewById(R.id.um_role_type_tv);
        userNameEt = (EditText) findViewById(R.id.um_add_user_name_tv);
        mobileNoEt = (EditText) findViewById(R.id.um_add_mobileno_tv);
        idNoEt = (EditText) findViewById(R.id.um_add_idno_tv);
        // With the selector arrow hidden and no listener on roleTypeSelectLayout, the role is
        // display-only.
        findViewById(R.id.pm_role_select_iv).setVisibility(View.GONE);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new EditNewUserSubmitListener(this));
        // Runs last because it writes into the views looked up above.
        fillFields();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept in the inherited loadingDialog field so onResult can hide it when the role-list
        // request answers.
        loadingDialog = WidgetUtil.showLoading(EditNewUserActivity.this);
        UserManager.getInstance().getRoleList(this);
    }

    /**
     * Checks run in the order role, name, mobile, ID card. The first failure shows a toast and
     * returns false, so only one message shows per attempt.
     */
    final boolean validateInput() {

        if (StringUtil.isAllEmpty(roleTypeTv.getText().toString())) {
            ToastUtils.show(this, "请选择用户角色");
            return false;
        }
        if (StringUtil.isAllEmpty(userNameEt.getText().toString())) {
            ToastUtils.show(this, "请输入用户姓名");
            return false;
        }

        if (StringUtil.isAllEmpty(mobileNoEt.getText().toString())) {
            ToastUtils.show(this, "请输入手机号码");
            return false;
        }
        // A 10-character number fails here; 11 or more characters pass, because no upper bound is
        // checked.
        if (mobileNoEt.getText().toString().length() < 11) {
            ToastUtils.show(this, "手机号码小于11位");
            return false;
        }
        if (StringUtil.isAllEmpty(idNoEt.getText().toString())) {
            ToastUtils.show(this, "请输入身份证号码");
            return false;
        }
        // Writes the isIDCard result to standard output; the decision below calls isIDCard again
        // on the same text.
        System.out.println("======" + IDCardUtil.isIDCard(idNoEt.getText().toString()));
        if (!IDCardUtil.isIDCard(idNoEt.getText().toString())) {
            ToastUtils.show(this, "请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    /**
     * Precondition: the intent must carry an OperatorInfo under "OPERATORINFO". Of the start
     * helpers here, only startActivity(Activity, OperatorInfo, int) puts it there. Without it,
     * getSerializableExtra returns null and the getRolename call throws NullPointerException.
     */
    private void fillFields() {
        operatorInfo = (OperatorInfo) getIntent().getSerializableExtra("OPERATORINFO");
        roleTypeTv.setText(operatorInfo.getRolename());
        userNameEt.setText(operatorInfo.getOpname());
        mobileNoEt.setText(operatorInfo.getMobileno());
        idNoEt.setText(operatorInfo.getIdno());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EditNewUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EditNewUserActivity.class);
        activity.startActivity(intent);
        AnimationUtil
                .applyAnimation(activity, 1);
    }

    /**
     * Passes the user to edit as a Serializable extra and starts for a result, so the caller's
     * onActivityResult runs with code once this screen finishes. AnimationUtil transition 1 is
     * applied afterwards.
     */
    public static void startActivity(Activity activity,
            OperatorInfo operatorInfo, int code) {
        Intent intent = new Intent();
        intent.putExtra("OPERATORINFO", operatorInfo);
        intent.setClass(activity, EditNewUserActivity.class);
        activity.startActivityForResult(intent, code);
        AnimationUtil
                .applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity fromActivity, int code) {
        Intent intent = new Intent(fromActivity, EditNewUserActivity.class);
        fromActivity.startActivityForResult(intent, code);
    }

    @Override
    public void onResult(BusResult result) {
        // Hides the dialog from initData for every reply, failures included, before error handling
        // and the success switch run.
        WidgetUtil.hideProgressDlg(loadingDialog);
        HtfNetUtils.dealErrorResult(result, this);
        if (HtfNetUtils.isSuccessed(result)) {
            switch (result.what) {
                case 19:
                    ToastUtils.show(this, "修改成功!");
                    finish();
                    break;

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

        }
    }

}
