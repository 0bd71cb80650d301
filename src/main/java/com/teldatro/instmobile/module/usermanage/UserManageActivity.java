/*
 * Lists operators in a swipeable list and sends their management actions to the server. initData
 * shows a loading dialog and asks UserManager for the list. onResult rebuilds the adapter from a
 * successful code 17 reply, shows a toast on code 22 and reloads the list on code 21. Child
 * screens return through onActivityResult. Password-reset results pass their extras to
 * PwdManager.resetPwd with type "1" or "2", and returns for the add or update codes reload the
 * list. The action bar's add and close buttons each get a listener built with this activity.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.swipelistview.SwipeListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;
import com.teldatro.instmobile.module.usermanage.model.UserListModel;

public class UserManageActivity extends BaseBackActionBarActivity implements BusCallback {

    /**
     * Request codes matched in onActivityResult; the switch ignores a child screen started with
     * any other code.
     */
    public static final int REQ_CODE_RESET_LOGIN = 1400;
    public static final int REQ_CODE_RESET_TRADE = 1401;
    public static final int REQ_CODE_ADD_NEW_USER = 1402;
    public static final int REQ_CODE_UPADE_USER = 1403;

    SwipeListView userListView;
    UserListAdapter userListAdapter;

    @Override
    public void initActionBar(ActionBar actionBar) {
        setupActionBar();
        super.initActionBar(actionBar);
    }

    /**
     * Same custom action bar pattern as the user screens, but um_actionbar also carries the
     * add-user button, wired to an AddUserClickListener built with this activity.
     */
    private void setupActionBar() {
        ActionBar bar = this.getAAFActionBar();
        bar.setHomeButtonEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionbarView = inflater.inflate(R.layout.um_actionbar,
                new LinearLayout(this), false);
        View closeBtn = actionbarView.findViewById(R.id.btn_back_ib);
        TextView titleTextview = (TextView) actionbarView.findViewById(R.id.title);
        View addNewUserView = actionbarView.findViewById(R.id.add_new_ib);
        addNewUserView.setOnClickListener(new AddUserClickListener(this));
        titleTextview.setText("用户管理");
        closeBtn.setOnClickListener(new UserManageCloseListener(this));
        bar.setCustomView(actionbarView);
        bar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept in loadingDialog so onResult can close it when the list reply arrives.
        loadingDialog = WidgetUtil.showLoading(UserManageActivity.this);
        UserManager.getInstance().getUserList(this);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.user_manage_activity);
        // The list gets no adapter here; one is set when the list reply reaches onResult.
        userListView = (SwipeListView) findViewById(R.id.user_mananage_sv);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserManageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UserManageActivity.class);
        activity.startActivity(intent);
        AnimationUtil
                .applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity fromActivity, int code) {
        Intent intent = new Intent(fromActivity, UserManageActivity.class);
        fromActivity.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_RESET_LOGIN:
                // Extras are read only for RESULT_OK. Other results skip the reset, so a null data
                // intent is never dereferenced here.
                if (RESULT_OK == resultCode) {
                    // getStringExtra returns null for a missing key, and those nulls are passed to
                    // resetPwd unchanged.
                    String pwd = data.getStringExtra("TRADE_PWD");
                    String serialId = data.getStringExtra("SERIAL_ID");
                    String instituteId = data.getStringExtra("INSTITUTEID");
                    // success
                    PwdManager.getInstance().resetPwd(pwd, instituteId, serialId, "1", this);
                }
                break;
            case REQ_CODE_RESET_TRADE:
                // Same flow as the login reset, except resetPwd receives type "2" instead of "1".
                if (RESULT_OK == resultCode) {
                    String pwd = data.getStringExtra("TRADE_PWD");
                    String serialId = data.getStringExtra("SERIAL_ID");
                    String instituteId = data.getStringExtra("INSTITUTEID");
                    // success
                    PwdManager.getInstance().resetPwd(pwd, instituteId, serialId, "2", this);
                }
                break;
            // Reloads for any result code, so a cancelled add also sends a fresh list request.
            case REQ_CODE_ADD_NEW_USER:
                // 新增用户返回
                UserManager.getInstance().getUserList(this);
                break;
            case REQ_CODE_UPADE_USER:
                // 修改用户返回
                UserManager.getInstance().getUserList(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(BusResult result) {
        // Error replies are handled first; the switch runs only for successful replies.
        HtfNetUtils.dealErrorResult(result, this);
        WidgetUtil.hideProgressDlg(loadingDialog);
        if (HtfNetUtils.isSuccessed(result)) {
            switch (result.what) {
                case 17:
                    UserListModel model = (UserListModel) result.getData();
                    // A non-empty list gets a new adapter and swipe listener each time, replacing
                    // whatever the list held before.
                    if (model.getOperatorList() != null
                            && !model.getOperatorList().isEmpty()) {
                        userListAdapter = new UserListAdapter(this, model.getOperatorList(),
                                userListView);
                        userListView.setAdapter(userListAdapter);
                        userListView.setSwipeListViewListener(new UserManageSwipeListener(this));
                    } else {
                        // An empty list still replaces the adapter so stale rows disappear, but no
                        // swipe listener is set. A null list leaves the previous adapter in place.
                        if(model.getOperatorList() != null && model.getOperatorList().isEmpty()){
                            userListAdapter = new UserListAdapter(this, model.getOperatorList(),
                                    userListView);
                            userListView.setAdapter(userListAdapter);
                        }
                        // The empty view is built and added full-screen over the content only
                        // once; later empty replies find it already set on the list and reuse it.
                        if (userListView.getEmptyView() == null) {
                            View emptyView = ViewUtil.createEmptyView(this);
                            this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            userListView.setEmptyView(emptyView);
                        }
                    }
                    break;
                case 22:
                    ToastUtils.show(this, "密码重置成功！");
                    break;
                case 21:
                    // Sends a fresh list request without reopening the loading dialog.
                    UserManager.getInstance().getUserList(this);
                    break;
            }
        }
    }
}
