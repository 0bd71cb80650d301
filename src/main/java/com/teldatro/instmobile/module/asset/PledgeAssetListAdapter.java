/*
 * Adapts a list of PledgeAsset records for a ListView. It inflates pledge_asset_item rows, caches
 * their TextViews in a ViewHolder stored as the view's tag, and fills them in bindItem. The list
 * is held by reference, so getCount and getItem always reflect its current contents.
 */
package com.teldatro.instmobile.module.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.asset.model.PledgeAsset;

import java.util.List;

public class PledgeAssetListAdapter extends BaseAdapter {

    private Context context;

    private List<PledgeAsset> assets ;

    /**
     * assets must not be null, because getCount calls size() on it.
     */
    public PledgeAssetListAdapter(Context context, List<PledgeAsset> assets) {
        this.context = context;
        this.assets = assets;
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public PledgeAsset getItem(int position) {
        return assets.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.pledge_asset_item, null);

            holder.productNameTv = (TextView)convertView.findViewById(R.id.fund_product_name_tv);
            holder.productCodeTv = (TextView)convertView.findViewById(R.id.fund_product_code_tv);
            holder.lendAmtTv = (TextView)convertView.findViewById(R.id.lend_amt_tv);
            holder.dateRateTv = (TextView) convertView.findViewById(R.id.date_rate_tv);
            holder.lendDateTv = (TextView) convertView.findViewById(R.id.lenddate_tv);
            holder.lastReqpayDateTv = (TextView) convertView.findViewById(R.id.last_reqpay_date_tv);
            convertView.setTag(holder);
        } else {
            // 如果有缓存，直接读取
            holder = (ViewHolder) convertView.getTag();
        }
        PledgeAsset data=getItem(position);
        // Binding runs for new and recycled rows alike, so every field is overwritten each time
        // and no stale text carries over.
        bindItem(data,holder);
        return convertView;
    }

    private void bindItem(PledgeAsset item, ViewHolder holder){
        holder.productNameTv.setText(item.getFundnm());
        // The fund id is wrapped in parentheses, so an id of ABC shows as (ABC).
        holder.productCodeTv.setText("(" + item.getFundid() + ")");
        holder.lendAmtTv.setText(item.getSubamt());
        holder.lendDateTv.setText(item.getLenddate());
        holder.lastReqpayDateTv.setText(item.getLastpaybackdate());
        // The day rate is set through ViewUtil.setPecentTextViewColor, which gets the context and
        // the view, rather than through a plain setText.
        ViewUtil.setPecentTextViewColor(context,holder.dateRateTv,item.getDayrate());

    }

    private class ViewHolder{
        TextView productNameTv;
        TextView productCodeTv;
        TextView lendAmtTv;
        TextView dateRateTv;
        TextView lendDateTv;
        TextView lastReqpayDateTv;
    }
}
