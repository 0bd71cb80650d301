/*
 * Account home screen. initView binds the layout and shows the user-management row and its two
 * dividers only when the operator's role equals the administrator string. It fills the institution
 * name, masked ID number, role and masked mobile number from the AccountManager account, then asks
 * MsgManager for red-dot state with this activity as callback. onResult stores a successful
 * red-dot reply and redraws both badges. onClick sends each row to its screen, updating dots first
 * where needed, and the exit button hands off to AccountManager to log out.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.view.RedPointView;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MsgManager;
import com.teldatro.instmobile.module.account.model.InstInfo;
import com.teldatro.instmobile.module.account.model.MyRedDotModel;
import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.teldatro.instmobile.module.pwdmanage.PasswordManageActivity;
import com.teldatro.instmobile.module.usermanage.UserManageActivity;

/**
 * 个人主页 主界面
 */
public class AccountInfoActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

    TextView instNameTv, instIdNoTv, loginAccTv, loginRoleTv;
    View myMessageRl, instInfoRl, settingRl, exitBtn, userManageRl, pwdManageRl;
    /**
     * Red-dot badges. Each view's tag holds the key MsgManager uses for its dot, so the layout
     * must give each one a tag, or getTag().toString() throws.
     */
    RedPointView umManageTv, pmManageTv;

    public void initActionBar(ActionBar ab) {
        super.initActionBar(ab);
        showActionBar("账户信息");
    }

    public void initView() {
        super.initView();
        setContentView(R.layout.account_info_activity);

        instNameTv = (TextView) findViewById(R.id.ai_instname);
        instIdNoTv = (TextView) findViewById(R.id.ai_instidno);
        loginAccTv = (TextView) findViewById(R.id.ai_login_acc);
        loginRoleTv = (TextView) findViewById(R.id.ai_login_role);
        instInfoRl = findViewById(R.id.inst_info_rl);
        myMessageRl = findViewById(R.id.ai_mymessage_rl);
        settingRl = findViewById(R.id.ai_setting_rl);
        exitBtn = findViewById(R.id.btn_exit);
        umManageTv = (RedPointView) findViewById(R.id.ai_um_manage_tv);
        pmManageTv = (RedPointView) findViewById(R.id.ai_pm_manage_tv);
        userManageRl = findViewById(R.id.ai_user_manage_rl);

        // Needs a logged-in account with operator info. The role is read only here, so a role
        // change shows only after the view is built again.
        String loginUserRole = AccountManager.getInstance().getAccount().getOperatorInfo().getRole();

        pwdManageRl = findViewById(R.id.ai_pwd_manage_rl);

        // Putting the constant first keeps a null role from throwing; a null role or any other
        // role hides user management.
        if ("管理员".equals(loginUserRole)) {
            findViewById(R.id.ai_mymessage_divider_v).setVisibility(View.VISIBLE);
            findViewById(R.id.ai_mymessage_divider_hv).setVisibility(View.VISIBLE);
            userManageRl.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ai_mymessage_divider_v).setVisibility(View.GONE);
            findViewById(R.id.ai_mymessage_divider_hv).setVisibility(View.GONE);
            userManageRl.setVisibility(View.GONE);
        }

        myMessageRl.setOnClickListener(this);
        instInfoRl.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        userManageRl.setOnClickListener(this);
        pwdManageRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);

        // Dots are drawn first from the state MsgManager already holds. getRedDot then asks for
        // fresh state, which comes back through onResult.
        setupActionBar();
        bindInfo();
        MsgManager.getInstance().getRedDot(this);
    }

    /**
     * 红点列表返回后更新本地红点状态并重新展示
     */
    @Override
    public void onResult(BusResult result) {
        // A failed reply changes nothing, and the badges keep the state drawn earlier.
        if (HtfNetUtils.isSuccessed(result)) {
            MsgManager.getInstance().setRedDot((MyRedDotModel) result.getData());
            setupActionBar();
        }
    }

    /**
     * Redraws only the two badge views from MsgManager's current state, keyed by each view's tag.
     * It runs in initView and after each successful red-dot reply.
     */
    private void setupActionBar() {
        MsgManager.getInstance().initDot(umManageTv, umManageTv.getTag().toString());
        MsgManager.getInstance().initDot(pmManageTv, pmManageTv.getTag().toString());
    }

    /**
     * The institution ID and mobile number come already masked from AccountManager; only the name
     * and role are shown as stored.
     */
    private void bindInfo() {
        OperatorInfo operatorInfo = AccountManager.getInstance().getAccount().getOperatorInfo();
        InstInfo instInfo = AccountManager.getInstance().getAccount().getInstInfo();

        instNameTv.setText(instInfo.getInstname());
        instIdNoTv.setText(AccountManager.getInstance().getConcealInstIdNo());
        loginRoleTv.setText(operatorInfo.getRole());
        loginAccTv.setText(AccountManager.getInstance().getConcealMoibleNo());
    }

    //跳转
    public static void startActivity(Context c) {
        Intent intent = new Intent();
        intent.setClass(c, AccountInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, AccountInfoActivity.class);
        from.startActivity(intent);
        AnimationUtil.applyAnimation(from, 1);
    }

    /**
     * Launches with no transition animation; the caller gets the result in onActivityResult under
     * requestCode.
     */
    public static void startActivityForResult(Activity from, int requestCode) {
        Intent intent = new Intent(from, AccountInfoActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inst_info_rl:
                InstInfoActivity.startActivity(this);
                break;
            case R.id.ai_user_manage_rl:
                // commitUm updates the user-management dot state before showDot redraws the badge.
                // The password row only redraws and commits nothing.
                MsgManager.getInstance().getMyRedDot().commitUm();
                MsgManager.getInstance().showDot(umManageTv, umManageTv.getTag().toString());
                UserManageActivity.startActivity(this);
                break;
            case R.id.ai_pwd_manage_rl:
                MsgManager.getInstance().showDot(pmManageTv, pmManageTv.getTag().toString());
                PasswordManageActivity.startActivity(this);
                break;
            case R.id.ai_mymessage_rl:
                //跳转到我的消息页面
                MyMessageActivity.startActivity(this);
                break;
            case R.id.ai_setting_rl:
                //跳转到设置页面
                SettingActivity.startActivity(this);

                break;
            case R.id.btn_exit:
                // Logout is handed to AccountManager with this activity as context; this method
                // does not finish the screen itself.
                AccountManager.getInstance().logout(this);
                break;
        }
    }
}
