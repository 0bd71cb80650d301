/*
 * Login screen that gathers a phone number, an institution number, a role and a password, then
 * submits them through AccountManager. A lookup by phone number comes first: its reply fills
 * parallel lists of institution numbers and types, builds two popups, and auto-selects when only
 * one number or role exists. Both network replies return to onResult, where what 1 is the login
 * and what 2 the institution lookup. The real phone number lives in mobileNo while the field may
 * show a masked copy.
 */
package com.teldatro.instmobile.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.DataConcealUtil;
import com.teldatro.instmobile.common.utils.DialogUtil;
import com.teldatro.instmobile.common.utils.KeyBoardUtil;
import com.teldatro.instmobile.common.utils.PopupUtil;
import com.teldatro.instmobile.common.view.ClearableEditText;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.InstNosModel;
import com.teldatro.instmobile.module.login.model.LoginModel;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements BusCallback {

    private View loginButton;
    TextView instIdNoText;
    TextView instRoleText;
    ClearableEditText mobileEdit;
    EditText pwdEdit;
    PopupUtil instNoPopup;
    PopupUtil rolePopup;

    private View forgotPwdView;
    private View registerView;

    SquareProgressDialog progressDialog;


    /**
     * Institution number and type picked from the lists; both start empty and are sent with the
     * login request.
     */
    String selectedInstIdNo = "";
    String selectedInstIdType = "";
    /**
     * Unmasked phone number used for every request; the edit field may show only the masked form.
     */
    String mobileNo = "";
    /**
     * Parallel to instIdTypeList: index i of one pairs with index i of the other, so both are
     * cleared and filled together.
     */
    List<String> instIdNoList = new ArrayList<String>();
    List<String> instIdTypeList = new ArrayList<String>();
    List<String> roleList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.login_activity);
        loginButton = findViewById(R.id.btn_do_login);
        instIdNoText = (TextView) findViewById(R.id.et_inst_idno);
        instRoleText = (TextView) findViewById(R.id.et_inst_role);
        mobileEdit = (ClearableEditText) findViewById(R.id.et_mobile_no);
        pwdEdit = (EditText) findViewById(R.id.et_login_pwd);
        forgotPwdView = findViewById(R.id.tv_forgot_pwd);
        registerView = findViewById(R.id.tv_register);

        mobileEdit.setFocusable(true);
        mobileEdit.setFocusableInTouchMode(true);

        String mobile = "";
        if (AccountManager.getInstance().getAccount() != null){
            mobile = AccountManager.getInstance().getAccount().getMobileNo();
        }
        if(!StringUtil.isAllEmpty(mobile)){
            mobileNo = mobile;
            mobileEdit.setText(DataConcealUtil.toConcealMobile(mobile));
        }

        bindListeners();
    }

    private void bindListeners() {
        pwdEdit.setOnKeyListener(this.keyListener);
        mobileEdit.setListener(new LoginClearTextListener(this));
        mobileEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
        instIdNoText.setOnClickListener(new LoginFirstClickListener(this));
        instRoleText.setOnClickListener(new LoginSecondClickListener(this));
        loginButton.setOnClickListener(new LoginThirdClickListener(this));
        forgotPwdView.setOnClickListener(new LoginFourthClickListener(this));
        registerView.setOnClickListener(new RegisterNavClickListener(this));

    }

    /**
     * Field initializers run when the instance is built, before onCreate, so this listener already
     * exists when bindListeners uses it.
     */
    private View.OnKeyListener keyListener = new LoginEnterKeyListener(this);

    final void onInstNoClick(){
        roleList.clear();
        if(!instIdNoList.isEmpty()){
            // A non-empty list means a lookup already succeeded, so the existing popup is reused
            // instead of asking the server again.
            instNoPopup.showPopupWindow(findViewById(R.id.ll_login_root));
        }else{
            if(StringUtil.isAllEmpty(mobileEdit.getText().toString())){
                ToastUtils.show(this,"手机号码不能为空");
            }else if(mobileEdit.getText().toString().length()<11){
                ToastUtils.show(this,"手机号码小于11位");
            }else{
                AccountManager.getInstance().getInstNos(mobileNo, this);
            }
        }
    }

    final void onRoleClick(){
        // Roles can only be chosen after a lookup and an institution number; without a lookup the
        // same phone checks as onInstNoClick run and a lookup is started.
        if(!instIdNoList.isEmpty()){
            if(StringUtil.isAllEmpty(instIdNoText.getText().toString())){
                ToastUtils.show(this,"请先选择营业证号码");
            }else if(!roleList.isEmpty()){
                rolePopup.showPopupWindow(findViewById(R.id.ll_login_root));
            }else{
                ToastUtils.show(this,"没有用户角色");
            }
        }else{
            if(StringUtil.isAllEmpty(mobileEdit.getText().toString())){
                ToastUtils.show(this,"手机号码不能为空");
            }else if(mobileEdit.getText().toString().length()<11){
                ToastUtils.show(this,"手机号码小于11位");
            }else{
                AccountManager.getInstance().getInstNos(mobileNo, this);
            }
        }
    }

    final void doLogin(){
        if (validateLoginInput()){
            // Kept in progressDialog so onResult can hide it when the login reply arrives, whether
            // or not it succeeded.
            progressDialog = WidgetUtil.showLoading(LoginActivity.this, "登录中...");

            String pwdStr = pwdEdit.getText().toString();
            String roleType = instRoleText.getText().toString();

            // The role is sent as the exact displayed text, so the role list entries double as
            // request values.
            AccountManager.getInstance().login(mobileNo,selectedInstIdNo,roleType,selectedInstIdType, pwdStr, this);
        }
    }

    final void showResetPwdDialog(){
        String role = instRoleText.getText().toString();

        // Picks the dialog by comparing the role text with a fixed administrator label; any other
        // or empty role gets the title dialog.
        if("管理员".equals(role)){
            DialogUtil.showMessageDialog("管理员的登录密码重置需致电客服(400-000-0000)或客户经理,审核后我们将会短信发送到您的手机上。","我知道了",this);
        }else{
            DialogUtil.showTitleDialog("登录密码重置请联系管理员", "我知道了", this);
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast; password length must be 6
     * to 18 inclusive, so 5 and 19 characters are both rejected.
     */
    final boolean validateLoginInput(){
        boolean success = false;
        if(StringUtil.isAllEmpty(mobileEdit.getText().toString())){
            ToastUtils.show(this,"手机号码不能为空");
        }else if(mobileEdit.getText().toString().length()<11){
            ToastUtils.show(this,"手机号码小于11位");
        }else if(StringUtil.isAllEmpty(pwdEdit.getText().toString())){
            ToastUtils.show(this,"请输入密码");
        }else if(StringUtil.isAllEmpty(instIdNoText.getText().toString())){
            ToastUtils.show(this, "请选择营业证号码");
        }else if(StringUtil.isAllEmpty(instRoleText.getText().toString())){
            ToastUtils.show(this,"请选择用户角色");
        }else if(pwdEdit.getText().toString().length() < 6){
            ToastUtils.show(this,"密码必须大于六位");
        }else if(pwdEdit.getText().toString().length() > 18){
            ToastUtils.show(this,"密码必须小于18位");
        }else{
            success = true;
        }

        return success;
    }

    @Override
    public void initData(Bundle inState) {
    }

    public static void startActivity(Context context) {
       Intent intent = new Intent();
       intent.setClass(context, LoginActivity.class);
       // Needed because the context may not be an Activity, and starting an activity from a
       // non-Activity context requires a new task.
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResult(BusResult result) {
        // Called for every reply before branching on what.
        HtfNetUtils.dealErrorResult(result, this);
        switch (result.what) {
            case 1:
                // Hidden before checking the result so a failed login does not leave the loading
                // dialog on screen.
                WidgetUtil.hideProgressDlg(progressDialog);
                if(result.getResult() == 1){
                    LoginModel model = (LoginModel) result.getData();
                    AccountManager.getInstance().doOnLoginSuccessed(model, this);

                    // RESULT_OK lets a caller that used startActivityForResult know the login
                    // finished.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 2:
                // All three lists are emptied before parsing so a repeated lookup replaces earlier
                // entries rather than appending; on failure they stay empty and the next tap asks
                // again.
                roleList.clear();
                instIdNoList.clear();
                instIdTypeList.clear();
                if(result.getResult() == 1){
                    handleInstNos((InstNosModel) result.getData());

                }
                break;
        }
    }



    private void handleInstNos(InstNosModel model) {
        for (InstNosModel.InstNosRole role : model.getInstnorolelist()){
                instIdNoList.add(role.getInstidno());
                instIdTypeList.add(role.getInstidtype());
        }
        // No entries in the reply means the number has no institutions.
        if(instIdNoList.isEmpty()){
            ToastUtils.show(this,"手机号码未注册，请重新输入");
        }else{
            KeyBoardUtil.closeKeyBoard(this);
            // Old popups are dismissed and dropped so only the pair built from the current lists
            // stays attached.
            if (instNoPopup != null){
                instNoPopup.dismiss();
                instNoPopup = null;
            }
            if (rolePopup != null){
                rolePopup.dismiss();
                rolePopup = null;
            }

            instNoPopup = new PopupUtil(this, instIdNoList, true);
            rolePopup = new PopupUtil(this, roleList, false);
            rolePopup.setOnDismissListener(new InstNoDismissListener(this));

            //如果只有一个证件号码，直接显示角色列表
            if(instIdNoList.size() == 1){
                // Single institution: select index 0 of both parallel lists and load the roles of
                // the first reply entry; one role is filled in directly, several open the role
                // popup.
                selectedInstIdNo = instIdNoList.get(0);
                selectedInstIdType = instIdTypeList.get(0);
                instIdNoText.setText(DataConcealUtil.toConcealInstNo(selectedInstIdNo));
                //载入该号码的角色
                roleList.clear();
                roleList.addAll(model.getInstnorolelist().get(0).getRolelist());
                if(roleList.size() == 1){
                    instRoleText.setText("" + roleList.get(0));
                }else{
                    rolePopup.showPopupWindow(findViewById(R.id.ll_login_root));
                }

                // Hidden because there is nothing to choose, yet its text was set above so
                // validateLoginInput still passes its institution check.
                instIdNoText.setVisibility(View.GONE);
            }else{
                instIdNoText.setVisibility(View.VISIBLE);
                instNoPopup.showPopupWindow(findViewById(R.id.ll_login_root));
            }

            // Receives the full reply model, which holds the role list of each institution entry.
            instNoPopup.setOnDismissListener(new InstNoSelectDismissListener(this, model));
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher instead of finishing, so this screen stays in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
