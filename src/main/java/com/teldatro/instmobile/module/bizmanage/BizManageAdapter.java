/*
 * Binds each ReviewItem to a list row that shows its name, status, type, amounts and date, and
 * chooses the action buttons the row offers from its status and the operator's role code. Statuses
 * C, Y and F offer no actions, W may offer cancel, and any other status may offer approve and
 * close, with BmManager deciding permission. Each button gets a listener that carries the row
 * position into the confirm dialog flow.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.bizmanage.manager.BmManager;
import com.teldatro.instmobile.module.bizmanage.model.ReviewItem;

import java.util.List;

public class BizManageAdapter extends BaseAdapter{

    /**
     * Read by the click listeners to show dialogs; their dialog listeners cast it to
     * BizManageActivity, so the adapter must be built with that activity.
     */
    Context context;
    /**
     * The same list instance the activity fills, so the adapter sees its changes after
     * notifyDataSetChanged.
     */
    private List<ReviewItem> items;

    public BizManageAdapter(Context context, List<ReviewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReviewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it carries a holder tag; otherwise a new row is
        // inflated and its views are looked up.
        ViewHolder holder = (convertView != null) ? (ViewHolder)convertView.getTag() : null;
        if (convertView == null || holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item, null);
            holder = new ViewHolder();
            holder.approveBtn = convertView.findViewById(R.id.bm_approve_btn);
            holder.closeBtn = convertView.findViewById(R.id.bm_close_btn);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.bm_product_name_tv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.bm_status_tv);
            holder.bizTypeTv = (TextView) convertView.findViewById(R.id.bm_biz_type_tv);
            holder.amountTv = (TextView) convertView.findViewById(R.id.bm_amt_tv);
            holder.tradeAmountTv = (TextView) convertView.findViewById(R.id.bm_trade_amt_tv);
            holder.tradeDateTv = (TextView) convertView.findViewById(R.id.bm_trade_date_tv);
            holder.cancelLayout = convertView.findViewById(R.id.biz_cancel_ll);
            holder.dealLayout = convertView.findViewById(R.id.biz_deal_ll);
            holder.cancelBtn = convertView.findViewById(R.id.bm_cancel_btn);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        ReviewItem model = getItem(position);
        holder.productNameTv.setText(model.getFundnm());
        holder.statusTv.setText(model.getStatusdesc());
        holder.bizTypeTv.setText(model.getApkinddesc());
        holder.amountTv.setText(model.getAmount());
        holder.tradeDateTv.setText(model.getTradedt());
        holder.tradeAmountTv.setText(model.getTradefee());
        String roleCode = AccountManager.getInstance().getAccount().getOperatorInfo().getRolecode();
        //直销复核 撤单Y，复核完成C，交易关闭F都是不允许有操作【拒绝】【复核】/【撤单】
        if("C".equalsIgnoreCase(model.getStatus()) ||
                "Y".equalsIgnoreCase(model.getStatus()) ||
                "F".equalsIgnoreCase(model.getStatus())) {
            holder.statusTv.setTextColor(Color.GRAY);
            holder.dealLayout.setVisibility(View.GONE);
            holder.cancelLayout.setVisibility(View.GONE);
        } else if("W".equalsIgnoreCase(model.getStatus())) { //直销只有待申请的有撤单按钮
            holder.dealLayout.setVisibility(View.GONE);
            // Cancel shows only when BmManager allows it for this item and the operator's role
            // code.
            boolean flag = BmManager.getInstance().checkCancel(model, roleCode);
            if (flag) {
                holder.cancelLayout.setVisibility(View.VISIBLE);
            } else {
                holder.cancelLayout.setVisibility(View.GONE);
            }
        } else { //直销其他的有复核或者关闭/拒绝按钮
            holder.cancelLayout.setVisibility(View.GONE);
            // The approve and close area shows if either check passes; checkClosed is asked only
            // when checkApprove fails.
            boolean flag = BmManager.getInstance().checkApprove(model, roleCode);
            if(!flag) {
               flag = BmManager.getInstance().checkClosed(model, roleCode);
            }
            if(flag) {
                holder.dealLayout.setVisibility(View.VISIBLE);
            } else { //该权限下无复核与关闭权限
                holder.dealLayout.setVisibility(View.GONE);
            }
        }

        // New listeners are attached on every bind so each button carries the row's current
        // position, which comes back in onActivityResult.
        holder.approveBtn.setOnClickListener(new ApproveClickListener(this, position));
        holder.closeBtn.setOnClickListener(new CloseClickListener(this, position));
        holder.cancelBtn.setOnClickListener(new CancelClickListener(this, position));

        return convertView;
    }

    private class ViewHolder {
        View approveBtn;
        View closeBtn;
        TextView productNameTv;
        TextView statusTv;
        TextView bizTypeTv;
        TextView amountTv;
        TextView tradeDateTv;
        TextView tradeAmountTv;
        View cancelLayout;
        View dealLayout;
        View cancelBtn;
    }
}
