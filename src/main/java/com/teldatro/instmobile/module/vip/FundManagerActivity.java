/*
 * Shows one screen of fund-manager cards built from a list passed in the starting intent.
 * startActivity(Activity, ArrayList) stores the list under MANAGER_LIST and starts the screen.
 * initView reads the list back and calls addManagerView once per entry, in list order; each call
 * inflates a card, appends it to managerListLayout and fills its texts and avatar. The list is
 * read only during view setup, so the cards reflect the intent as it was when the screen opened.
 * onResult exists to satisfy BusCallback and has an empty body, and initData adds nothing to the
 * base class.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.module.vip.model.FundManagerInfo;

import java.util.ArrayList;

/**
 * 
 *<Pre>
 * 基金经理详情页
 *</Pre>
 */
public class FundManagerActivity extends BaseBackActionBarActivity implements BusCallback
{
    /**
     * Container that each card is appended to, in list order; it is assigned in initView before
     * any card is added, and addManagerView relies on that.
     */
    LinearLayout managerListLayout;
    
    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
        showActionBar("基金经理详情");
    }

    @Override
    public void initView()
    {
        super.initView();
        setContentView(R.layout.fund_manager_activity);
        managerListLayout=(LinearLayout) findViewById(R.id.md_manager_list_ll);
        // Reads the MANAGER_LIST extra. Only startActivity(Activity, ArrayList) puts it in the
        // intent, so the list is null when the screen is opened another way.
        @SuppressWarnings("unchecked")
        ArrayList<FundManagerInfo> managerList=(ArrayList<FundManagerInfo>)getIntent().getSerializableExtra("MANAGER_LIST");
        
        // A missing or empty list adds no rows and leaves the layout empty.
        if(managerList!=null)
        for(FundManagerInfo info:managerList)
        {
            addManagerView(info);
        }
    }

    @Override
    public void initData(Bundle mSavedInstanceState)
    {
        super.initData(mSavedInstanceState);
        
    }
    
    private void addManagerView(FundManagerInfo info)
    {
        LayoutInflater inflater=LayoutInflater.from(this);   
        // Inflating with a null parent means the layout_* attributes on the card's root are not
        // applied; addView then gives the card the container's default layout params.
        View itemView= inflater.inflate(R.layout.fund_manager_layout, null);
        TextView nameTv=(TextView) itemView.findViewById(R.id.md_manger_name_tv);
        TextView nationTv=(TextView) itemView.findViewById(R.id.md_nation_tv);
        TextView eduTv=(TextView) itemView.findViewById(R.id.md_edu_tv);
        TextView infoTv=(TextView) itemView.findViewById(R.id.md_mananger_info_tv);
        TextView detailTv=(TextView) itemView.findViewById(R.id.md_manager_detail_tv);
        TextView dateTv=(TextView) itemView.findViewById(R.id.md_mananger_date_tv);
        ImageView headerIv=(ImageView) itemView.findViewById(R.id.fund_header_iv);
        // The card is added before its fields are filled; the texts and image are set on the same
        // view objects, so this order does not change what is shown.
        managerListLayout.addView(itemView);
        nameTv.setText(info.getName());
        infoTv.setText(info.getResume());
        detailTv.setText(info.getResume());
        dateTv.setText(info.getWorkduration());
        // The avatar is loaded only when StringUtil.isAllEmpty reports the URL as non-empty;
        // otherwise the image view keeps what the layout gives it.
        if(!StringUtil.isAllEmpty(info.getAvataurl()))
        {
            // 头像地址中的 "null" 替换为站点地址
            String headerUrl=info.getAvataurl().indexOf("null")>-1?info.getAvataurl().replace("null", "http://company.example"):info.getAvataurl();
            // Loading goes through the base-class helper, with mananger_default passed as the
            // default image for the view.
            loadAyncImageView(headerIv, headerUrl, R.drawable.mananger_default);
        }
    }
    
    /**
     * Puts no MANAGER_LIST extra, so this path opens a screen with no cards;
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start it.
     */
    public static void startActivity(Context mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, FundManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity,ArrayList<FundManagerInfo> managerList)
    {
        Intent intent = new Intent();
        // ArrayList is Serializable, so the list travels as one Serializable extra; each
        // FundManagerInfo must also be serializable for the intent to be written.
        intent.putExtra("MANAGER_LIST", managerList);
        intent.setClass(mActivity, FundManagerActivity.class);
        mActivity.startActivity(intent);
        // Runs after startActivity so the transition applies to this launch.
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     * No request in this class passes this activity as its callback, and the body is empty.
     */
    @Override
    public void onResult(BusResult result)
    {
        
    }
}
