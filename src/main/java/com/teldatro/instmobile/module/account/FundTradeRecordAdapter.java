/*
 * Adapter that renders each FundTradeInfo in the given list as one row of the trade record item
 * layout. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged. getView reuses a recycled row when its tag holds a ViewHolder and
 * otherwise inflates a new one. bindView then writes the fund name, trade type, amount, date and
 * status into the holder's text views.
 */
package com.teldatro.instmobile.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.model.FundTradeInfo;

import java.util.List;

public class FundTradeRecordAdapter extends BaseAdapter {

    private List<FundTradeInfo> records;
    private Context context;


    public FundTradeRecordAdapter(Context context, List<FundTradeInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public FundTradeInfo getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view whose tag is not set is treated like no view, and a new row is inflated.
        ViewHolder holder = convertView==null? null:(ViewHolder) convertView.getTag();
        if (convertView == null || holder == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the item's root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_trade_record_item, null);
            holder.instNameTv = (TextView) convertView.findViewById(R.id.tr_instname_tv);
            holder.tradeTypeTv = (TextView) convertView.findViewById(R.id.tr_tradetyp_tv);
            holder.tradeAmtTv = (TextView) convertView.findViewById(R.id.tr_tradeamt_tv);
            holder.workDateTv = (TextView) convertView.findViewById(R.id.tr_workdate_tv);
            holder.tradeStatusTv = (TextView) convertView.findViewById(R.id.tr_tradestatus_tv);
            convertView.setTag(holder);
        } else {
            // Reads the tag again; holder already has this same value from the check above.
            holder = (ViewHolder) convertView.getTag();
        }

        final FundTradeInfo item = getItem(position);

        bindView(item, holder);

        return convertView;
    }

    private void bindView(final FundTradeInfo item, ViewHolder holder) {
        holder.instNameTv.setText(item.getFundnm());  //基金名称
        holder.tradeTypeTv.setText(item.getTradetype());  //投资类型
        // A null amount clears the amount view, so a reused view shows no other record's value.
        if(item.getAmount() != null){
            holder.tradeAmtTv.setText(item.getAmount());  //投资金额
        } else {
            holder.tradeAmtTv.setText("");
        }
        holder.workDateTv.setText(item.getTradedate());  //业务日期
        holder.tradeStatusTv.setText(item.getStatusdesc());  //业务状态
    }

    /**
     * Caches a row's five text views so that binding a reused row skips findViewById.
     */
    private class ViewHolder {
        TextView instNameTv;
        TextView tradeTypeTv;
        TextView tradeAmtTv;
        TextView workDateTv;
        TextView tradeStatusTv;
    }
}
