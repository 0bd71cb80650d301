/*
 * Shows a password-change result screen: initActionBar picks the title from the int extra "type",
 * and initView puts the string extra "content" into the result text. Callers start it through one
 * of three static helpers, and only the Activity-plus-content overload sets both extras. On back
 * it reports RESULT_OK to a caller that used startActivityForResult.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;

/**
 * 密码修改成功
 */
public class SuccessedActivity extends BaseBackActionBarActivity
{
    TextView resultText; // 显示信息
    
    @Override
    public void initActionBar(ActionBar bar)
    {
        super.initActionBar(bar);
        
        // A missing extra reads as 0, so screens started without a type get the login-password
        // title; values other than 0 and 1 leave the title unset here.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                // 修改登录密码
                showActionBar("修改登录密码");
                break;
            case 1:
                // 修改交易密码
                showActionBar("修改交易密码");
                break;
            default:
                break;
        }
    }
    
    @Override
    public void initView()
    {
        super.initView();
        
        // The layout is set after super.initView(), and resultText has to be looked up after this
        // call, because findViewById searches the current content view.
        setContentView(R.layout.pm_successed);
        
        resultText = findViewById(R.id.pm_successed_tv);
        
        // This is null when the screen was started through the Context or startActivityForResult
        // overload, because those put no content extra.
        String resultStr = getIntent().getStringExtra("content");
        
        // 显示不同的文字
        resultText.setText(resultStr);
    }
    
    public static void startActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, SuccessedActivity.class);
        // The flag is needed because the caller may pass a non-Activity Context, and Android lets
        // such a context start an activity only with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity activity, String content, int type)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SuccessedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }
    
    /**
     * Puts no extras, so the screen shows the login-password title and no content text, and its
     * back press delivers RESULT_OK for requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, SuccessedActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void onBackPressed()
    {
        // 结果需在关闭页面之前设置
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
