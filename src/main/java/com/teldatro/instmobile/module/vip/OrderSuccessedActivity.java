/*
 * Shows the confirmation after an order request succeeds: a message whose middle part, the host
 * field, is drawn in a highlight colour, and a button that uses a GoAccountClickListener built
 * from this activity. initView builds the whole message from fixed text, so what is shown does not
 * depend on how the screen was started.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;

public class OrderSuccessedActivity extends BaseBackActionBarActivity
{
    View goAccountView;
    TextView messageTv;
    /**
     * Its length bounds the colour span, so changing this text keeps the highlight covering all of
     * it.
     */
    String host = "qy.company.example";

    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
        showActionBar("申请预约码");
    }

    @Override
    public void initData(Bundle mSavedInstanceState)
    {
        super.initData(mSavedInstanceState);
    }

    @Override
    public void initView()
    {
        super.initView();
        setContentView(R.layout.order_successed_activity);
        goAccountView = findViewById(R.id.btn_goacc);
        messageTv = (TextView) this.findViewById(R.id.order_successed_tv);
        SpannableString first = new SpannableString("预约申请成功,我们将预约码以短信形式发送至你的手机号码!"
            + "手机端暂不支持交易，请前往");
        String op = "进行操作。";
        SpannableString second = new SpannableString(op);
        SpannableString third = new SpannableString(host);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the host from taking on
        // the colour.
        third.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_DF2D1F)),
            0,
            host.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Spans on the appended SpannableStrings are copied into the builder at their new offsets,
        // so the colour survives the append.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(first);
        // The append order is first, third, second, so the highlighted host sits between the two
        // sentences; the variable names do not follow display order.
        ssb.append(third);
        ssb.append(second);
        messageTv.setText(ssb);

        goAccountView.setOnClickListener(new GoAccountClickListener(this));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start it.
     */
    public static void startActivity(Context mActivity, String title, String content)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderSuccessedActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderSuccessedActivity.class);
        mActivity.startActivity(intent);
        // Called after startActivity so the transition applies to this launch.
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, OrderSuccessedActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
