/*
 * Builds one row per fund for a list view, from a list of FundItem held by reference. getView
 * reuses row views through a ViewHolder stored as the view's tag. It fills the name, net value and
 * quarterly return, then the buy rates or blanks, then the daily growth or hides it. It always
 * strikes through the original buy rate.
 */
package com.teldatro.instmobile.module.vip;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevan.common.utils.text.StringUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.vip.model.FundItem;

import java.util.List;

public class FundListAdapter extends BaseAdapter {

    private Context context;
    private List<FundItem> items;
    private  class ViewHolder{
        TextView   productName;
        TextView   nav;
        TextView   navGrow;
        TextView   feeType;
        TextView   threeMonthYield;
        TextView   buyRate;
        TextView   buyRateDiscount;

    }

    /**
     * The list is kept as passed; later changes to it show up through getCount and getItem.
     */
    public  FundListAdapter(Context context, List<FundItem> itemList){
        this.context=context;
        this.items=itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FundItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view that carries no ViewHolder tag is inflated again rather than used.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (convertView == null || holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fund_list_item, null);
            holder = new ViewHolder();
            holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.nav = (TextView) convertView.findViewById(R.id.tv_nav);
            holder.navGrow = (TextView) convertView.findViewById(R.id.tv_nav_grow);
            holder.threeMonthYield = (TextView) convertView.findViewById(R.id.tv_threemonth_yeild);
            holder.feeType = (TextView) convertView.findViewById(R.id.tv_fee_type);
            holder.buyRate = (TextView) convertView.findViewById(R.id.tv_buyrate);
            holder.buyRateDiscount = (TextView) convertView.findViewById(R.id.tv_buyrate_discount);
            // Storing the holder as the tag is what lets later calls skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        FundItem item  = getItem(position);
        holder.productName.setText(item.getFundnm());
        holder.nav.setText(item.getNav());
        ViewUtil.addPecentTextViewColor(context, holder.threeMonthYield, item.getQuarterreturn());

        // When the original rate is empty, both rate views are cleared, so a recycled row never
        // keeps another fund's rates.
        if(!StringUtil.isAllEmpty(item.getOrigsubratio())){
            ViewUtil.addPecentTextViewColor(context, holder.buyRate, item.getOrigsubratio());
            ViewUtil.addPecentTextViewColor(context, holder.buyRateDiscount, item.getRealsubratio());
        } else {
            holder.buyRate.setText("");
            holder.buyRateDiscount.setText("");
        }
        if(!StringUtil.isAllEmpty(item.getDailygrowthrate())){
            holder.navGrow.setVisibility(View.VISIBLE);
            ViewUtil.addPecentTextViewColor(context, holder.navGrow, item.getDailygrowthrate());
            // addPecentTextViewColor sets the text first, and the result is then wrapped in
            // parentheses.
            holder.navGrow.setText("(" + holder.navGrow.getText() + ")");
        } else {
            // The text is cleared and the view hidden, so a recycled row does not show an earlier
            // fund's growth.
            holder.navGrow.setText("");
            holder.navGrow.setVisibility(View.GONE);
        }
        // Applied on every bind. setFlags replaces the whole flag set, so the original rate always
        // shows crossed out.
        holder.buyRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return  convertView;
    }
}
