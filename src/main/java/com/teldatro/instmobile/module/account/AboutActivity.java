/*
 * Shows a static about screen. initActionBar sets the action bar title and initView sets the
 * about_activity layout as content. The static startActivity opens this screen from another
 * activity and then applies the AnimationUtil transition with argument 1, the same call the other
 * account screens use.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;

public class AboutActivity extends BaseBackActionBarActivity{

    @Override
    public void initActionBar(ActionBar ab) {
        super.initActionBar(ab);
        showActionBar("关于");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.about_activity);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity from){
        Intent intent = new Intent();
        intent.setClass(from, AboutActivity.class);
        from.startActivity(intent);
        // Called right after startActivity, so it follows the launch of this screen.
        AnimationUtil.applyAnimation(from, 1);
    }
}
