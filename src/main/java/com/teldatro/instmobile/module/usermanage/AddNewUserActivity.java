/*
 * Collects a new user's role, name, mobile number and ID-card number under a custom action bar
 * with its own back button. Click handling lives in listener objects that receive this activity.
 * validateInput runs the field checks in a fixed order and toasts the first failure. Server
 * replies arrive in onResult: a successful code 18 reply carries a RoleListModel that refills
 * roleTypes, and a successful code 20 reply shows a toast and closes the screen. Static helpers
 * start the screen from a plain Context, from an Activity with a transition animation, or for a
 * result.
 */
package com.teldatro.instmobile.module.usermanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.teldatro.instmobile.module.usermanage.model.RoleListModel;
import com.teldatro.instmobile.module.usermanage.model.RoleType;

import java.util.ArrayList;

public class AddNewUserActivity extends BaseBackActionBarActivity implements
        BusCallback {

    public final int REQ_CODE_ADDNEW = 1200;

    View roleTypeSelectLayout;
    TextView roleTypeTv;
    EditText userNameEt;
    EditText idNoEt;
    EditText mobileNoEt;
    View btnSave;
    OperatorInfo operatorInfo = new OperatorInfo();

    RolePopup rolePopup;
    /**
     * onResult refills this list in place, so the same ArrayList instance lasts for the whole
     * activity.
     */
    ArrayList<RoleType> roleTypes = new ArrayList<RoleType>();

    @Override
    public void initActionBar(ActionBar actionBar) {
        setupActionBar();
        super.initActionBar(actionBar);
    }

    /**
     * Replaces the default home icon and title with um_add_actionbar. Inflating against a
     * throwaway LinearLayout with attachToRoot false resolves the root's layout parameters without
     * attaching the view. The custom view appears once setDisplayShowCustomEnabled is called.
     */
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
        titleTextview.setText("新增用户");
        closeBtn.setOnClickListener(new AddNewUserCancelListener(this));
        bar.setCustomView(actionbarView);
        bar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before the findViewById calls below, which return null until a content view is
        // set.
        setContentView(R.layout.um_addnew_activity);
        roleTypeSelectLayout = findViewById(R.id.um_roletype_select_rl);
        roleTypeTv = (TextView) findViewById(R.id.um_role_type_tv);
        userNameEt = (EditText) findViewById(R.id.um_add_user_name_tv);
        idNoEt = (EditText) findViewById(R.id.um_add_idno_tv);
        mobileNoEt = (EditText) findViewById(R.id.um_add_mobileno_tv);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new AddNewUserSubmitListener(this));
        roleTypeSelectLayout.setOnClickListener(new RoleSelectListener(this));
    }

    /**
     * Checks run in the order role, name, mobile, ID card. The first failure shows its toast and
     * returns false, so one message appears per attempt. The role is read from the text of
     * roleTypeTv, so it must already have been written there.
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
        // Only a lower bound applies: "1381234567" (10 characters) is rejected, while 11 or more
        // characters pass.
        if (mobileNoEt.getText().toString().length() < 11) {
            ToastUtils.show(this, "手机号码小于11位");
            return false;
        }
        if (StringUtil.isAllEmpty(idNoEt.getText().toString())) {
            ToastUtils.show(this, "请输入身份证号码");
            return false;
        }
        // Runs after the emptiness check, so a blank field gets the more specific message. Whether
        // the number is valid is decided entirely by IDCardUtil.isIDCard.
        if (!IDCardUtil.isIDCard(idNoEt.getText().toString())) {
            ToastUtils.show(this, "请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    @Override
    public void onResult(BusResult result) {
        // The dialog is hidden before any branching, so it also closes on failures. Error replies
        // go to HtfNetUtils, and the switch runs only on success.
        WidgetUtil.hideProgressDlg(loadingDialog);
        HtfNetUtils.dealErrorResult(result, this);
        if (HtfNetUtils.isSuccessed(result)) {
            switch (result.what) {
                case 18:
                    RoleListModel model = (RoleListModel) result.getData();
                    // A null or empty role list keeps the previous roles. clear plus addAll keeps
                    // the same instance, so a RoleAdapter built over roleTypes sees the new
                    // entries on its next getCount and getView calls.
                    if (model.getRolelist() != null
                            && !model.getRolelist().isEmpty()) {
                        roleTypes.clear();
                        roleTypes.addAll(model.getRolelist());
                    }
                    break;
                case 20:
                    ToastUtils.show(this, "新增用户成功!");
                    finish();
                    break;

            }

        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity, such as the
     * application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddNewUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddNewUserActivity.class);
        activity.startActivity(intent);
        AnimationUtil
                .applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity fromActivity, int code) {
        Intent intent = new Intent(fromActivity, AddNewUserActivity.class);
        fromActivity.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

        }
    }

}
