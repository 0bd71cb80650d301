/*
 * Adapts a list of FundNav entries into mac_pw_yield_item rows, each showing a nav value and its
 * date. The two TextViews of a row are kept in a ViewHolder.
 */
package com.teldatro.instmobile.module.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.vip.model.FundNav;

import java.util.List;

public class PwYieldAdapter extends BaseAdapter {

    /**
     * navs is held by reference and must not be null, because getCount reads its size.
     */
    public PwYieldAdapter(List<FundNav> navs, Context context) {
        this.navs = navs;
        this.context = context;
    }

    List<FundNav> navs;
    Context context;

    @Override
    public int getCount() {
        return navs.size();
    }

    @Override
    public FundNav getItem(int position) {
        return navs.get(position);
    }

    /**
     * Returns 0 for every position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView != null ? (ViewHolder)convertView.getTag() : null;
        if (convertView == null || holder == null) {
            // 还没有缓存，重新生成新的VIEW
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.mac_pw_yield_item, null);
            holder.dateTv = (TextView) convertView.findViewById(R.id.pwi_yield_date_tv);
            holder.valueTv = (TextView) convertView.findViewById(R.id.pwi_yield_value_tv);
            // The value and date shown come from the FundNav at this position.
            FundNav fundNav = getItem(position);
            holder.valueTv.setText(fundNav.getNav());
            holder.dateTv.setText(fundNav.getNavdate());

        } else {
            // 如果有缓存，直接读取
            holder = (ViewHolder)convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder{
        TextView dateTv;
        TextView valueTv;
    }
}
