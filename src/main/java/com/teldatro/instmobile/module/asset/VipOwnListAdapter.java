/*
 * Adapts VipOwnListItem records for a ListView. It inflates vip_own_item rows, caches their six
 * TextViews in a ViewHolder stored as the view's tag, and fills them in bindItem. The list is held
 * by reference, so getCount and getItem always reflect its current contents.
 */
package com.teldatro.instmobile.module.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.module.asset.model.VipOwnListItem;

import java.util.List;

public class VipOwnListAdapter extends BaseAdapter {

    private Context context;

    private List<VipOwnListItem> items;

    /**
     * items must not be null, because getCount calls size() on it.
     */
    public VipOwnListAdapter(Context context, List<VipOwnListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VipOwnListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids do not tell items apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view with no tag gives a null holder and is rebuilt like a new row.
        ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : null;

        if (convertView == null || holder == null) {
            // 还没有缓存，重新生成新的VIEW
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_own_item, null);

            holder.productNameTv = (TextView)convertView.findViewById(R.id.own_item_product_name_tv);
            holder.ownAssetTv = (TextView)convertView.findViewById(R.id.own_item_own_asset_tv);
            holder.yieldTv = (TextView)convertView.findViewById(R.id.own_item_yield_tv);
            holder.buyDateTv = (TextView) convertView.findViewById(R.id.own_item_buy_date_tv);
            holder.dueDateTv = (TextView) convertView.findViewById(R.id.own_item_due_date_tv);
            holder.yieldLabelTv = (TextView) convertView.findViewById(R.id.own_item_yield_label_tv);
            convertView.setTag(holder);
        } else {
            // 如果有缓存，直接读取
            holder = (ViewHolder) convertView.getTag();
        }
        VipOwnListItem item=getItem(position);
        // Binding runs for new and recycled rows alike, so every field is overwritten and no stale
        // text carries over.
        bindItem(item,holder);
        return convertView;
    }

    private void bindItem(VipOwnListItem item, ViewHolder holder){
        holder.productNameTv.setText(item.getProductname());
        holder.ownAssetTv.setText(item.getAmt());
        // The expected yield is formatted by NumberTool.percent. The other fields are shown as the
        // item returns them.
        holder.yieldTv.setText(NumberTool.percent(item.getExpectedyield()));
        // The label text comes from each item's yield name, so the label can differ from row to
        // row.
        holder.yieldLabelTv.setText(item.getYieldName());
        holder.buyDateTv.setText(item.getBuydate());
        holder.dueDateTv.setText(item.getDuedate());
    }

    private class ViewHolder{
        TextView productNameTv;
        TextView ownAssetTv;
        TextView yieldTv;
        TextView yieldLabelTv;
        TextView buyDateTv;
        TextView dueDateTv;
    }
}
