/*
 * Withdrawal screen: the user picks a withdrawal type from TbTypePopup, enters an amount and, for
 * the quick type, ticks the agreement before submitting. Helper listeners share this activity's
 * package-visible views: the type listeners rewrite typeTextView and show or hide quickProLayout,
 * and the submit listener calls checkInput. The text shown in typeTextView is the only record of
 * the chosen type.
 */
package com.teldatro.instmobile.module.mac;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.utils.ViewUtil;

public class TakebackActivity extends BaseBackActionBarActivity {

    TextView typeTextView;

    View submitButton;

    EditText amountEditText;

    CheckBox readCheckBox;

    View quickProLayout;

    LinearLayout readLayout;

    View selectTypeLayout;

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("取现");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.takeback_activity);
        typeTextView = (TextView) findViewById(R.id.tb_type_tv);
        submitButton = findViewById(R.id.btn_submit);
        amountEditText = (EditText) findViewById(R.id.tb_amt_et);
        readCheckBox = (CheckBox) findViewById(R.id.tb_has_read_cb);
        readLayout = (LinearLayout) findViewById(R.id.tb_has_read_ll);
        quickProLayout = findViewById(R.id.tb_quick_pro_ll);
        selectTypeLayout = findViewById(R.id.tb_select_type_rl);

        // Tapping the whole readLayout toggles the checkbox, and every edit to the amount field is
        // passed to TakebackAmountWatcher.
        submitButton.setOnClickListener(new TakebackSubmitListener(this));
        selectTypeLayout.setOnClickListener(new TakebackTypeListener(this));
        readLayout.setOnClickListener(new TakebackAgreeToggleListener(this));
        amountEditText.addTextChangedListener(new TakebackAmountWatcher(this));
    }

    /**
     * Returns true only when the amount passes ViewUtil.checkInputAmt. It also requires the
     * agreement box to be checked when the type text equals tb_pop_quik_takeback.
     */
    public boolean checkInput(){
        // The type is identified by comparing typeTextView's text with the two string resources;
        // if it matches neither, the user gets a toast and the method returns false.
        boolean result = false;
        if(!getResources().getString(R.string.tb_pop_common_takeback).contentEquals(typeTextView.getText())
                && !getResources().getString(R.string.tb_pop_quik_takeback).contentEquals(typeTextView.getText())){
            ToastUtils.show(this,"请选择取现方式");
        }else{
            // An amount failure returns at once, so the agreement is looked at only after the
            // amount passes.
            boolean res = ViewUtil.checkInputAmt(this, amountEditText);
            if(!res){
                return false;
            }
            if(getResources().getString(R.string.tb_pop_quik_takeback).equals(typeTextView.getText())){
                if(!readCheckBox.isChecked()){
                    ToastUtils.show(this, "请勾选取现协议");
                    return false;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Each call builds a new popup wired to the two type listeners, anchored at tb_root_ll.
     */
    final void showTypePopup() {
        TbTypePopup popup = new TbTypePopup(this, new TakebackCommonTypeListener(this), new TakebackQuickTypeListener(this));
        popup.showPopupWindow(findViewById(R.id.tb_root_ll));
    }


    /**
     * Static entry point used by other screens; it applies the shared transition right after
     * starting the activity.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TakebackActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
}
