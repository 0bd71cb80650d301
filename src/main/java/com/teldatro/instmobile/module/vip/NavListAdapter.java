/*
 * Adapts a list of FundNav entries to rows that show a date, a net value and a daily growth rate.
 * getView reuses a recycled row when it carries a ViewHolder tag and inflates a new one otherwise,
 * then fills the holder's three text views from getItem for that position.
 */
package com.teldatro.instmobile.module.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.vip.model.FundNav;

import java.util.List;

/**
 * 
 *<Pre>
 * nav列表适配器
 *</Pre>
 */
public class NavListAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Held by reference, not copied; getCount and getItem read it directly, so it must not be
     * null.
     */
    private List< FundNav> navs;

    public NavListAdapter(Context context, List<FundNav> navs)
    {
        this.context = context;
        this.navs = navs;
    }

    @Override
    public int getCount()
    {
        return navs.size();
    }

    @Override
    public FundNav getItem(int position)
    {
        return navs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView!=null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view without a ViewHolder tag is treated like no view at all and is replaced
        // by a fresh inflation.
        if (holder == null || convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nav_list_item,null);
            holder.dateTv = (TextView) convertView.findViewById(R.id.nl_nav_date_tv);
            holder.valueTv = (TextView) convertView.findViewById(R.id.nl_nav_value_tv);
            holder.dailyTv = (TextView) convertView.findViewById(R.id.nl_nav_daily_tv);
            convertView.setTag(holder);
        }
        
        
        FundNav model=getItem(position);
        holder.dateTv.setText(model.getNavdate());
        holder.valueTv.setText(model.getNav());
        // The daily growth rate goes to ViewUtil together with the view, instead of being set
        // directly like the other two fields.
        ViewUtil.addPecentTextViewColor(context, holder.dailyTv, model.getDailygrowthrate());
        return convertView;
    }
    
    class ViewHolder
    {
        TextView dateTv;
        TextView valueTv;
        TextView dailyTv;
    }
    
}
