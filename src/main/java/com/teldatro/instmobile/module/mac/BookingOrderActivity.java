/*
 * Screen for a booking order: it shows the booking title, loads its layout, and on submit checks
 * the entered amount through ViewUtil.checkInputAmt via BookingSubmitListener. startActivity opens
 * it from any activity with the shared transition animation.
 */
package com.teldatro.instmobile.module.mac;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.utils.ViewUtil;

public class BookingOrderActivity extends BaseBackActionBarActivity {

    View submitButton;

    EditText amountEditText;

    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("预约下单");
    }

    @Override
    public void initView() {
        super.initView();
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.booking_order_activity);
        submitButton = findViewById(R.id.btn_submit);
        amountEditText = (EditText) findViewById(R.id.bo_amt_et);
        submitButton.setOnClickListener(new BookingSubmitListener(this));
    }


    /**
     * Only the amount field is checked; the result of ViewUtil.checkInputAmt is returned
     * unchanged.
     */
    public boolean checkInput(){
        return ViewUtil.checkInputAmt(this, amountEditText);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BookingOrderActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
}
