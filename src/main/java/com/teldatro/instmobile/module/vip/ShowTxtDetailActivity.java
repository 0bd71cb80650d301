/*
 * Shows one titled block of text: the TITLE extra becomes the action-bar title and CONTENT fills
 * the single text view. initView reads both from the intent and passes them to showDetail.
 * VipDetailActivity opens this screen through startActivity(Context, String, String) for its two
 * text sections.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;

/**
 * 
 *<Pre>
 *投资目标，投资范围 详情 界面
 *</Pre>
 */
public class ShowTxtDetailActivity extends BaseBackActionBarActivity
{
    TextView contentTv;

    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        // No title is set here; showDetail sets it from the intent once the view has been built.
        super.initActionBar(mActionBar);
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
        setContentView(R.layout.show_detail_activity);
        contentTv = (TextView) this.findViewById(R.id.sd_content_tv);
        Intent intent=this.getIntent();
        String title=intent.getStringExtra("TITLE");
        String content=intent.getStringExtra("CONTENT");
        showDetail(title,content);
    }

    private void showDetail(String title,String content){
        showActionBar(title);
        // TextView.setText(null) shows empty text, so a missing CONTENT extra leaves the view
        // blank.
        contentTv.setText(content);
    }
    public static void startActivity(Context mActivity,String title,String content)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, ShowTxtDetailActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
    
    /**
     * Puts no extras, so both title and content arrive as null.
     */
    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, ShowTxtDetailActivity.class);
        mActivity.startActivity(intent);
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, ShowTxtDetailActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
