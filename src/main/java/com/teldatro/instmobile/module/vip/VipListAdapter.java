/*
 * Binds a list of VipListItem to rows of the vip_list_item layout, reusing recycled rows through a
 * ViewHolder kept in each row's tag. The list is held by reference, so its contents at each
 * getView call decide what is drawn.
 */
package com.teldatro.instmobile.module.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.module.vip.model.VipListItem;

import java.util.List;

public class VipListAdapter extends BaseAdapter
{
	private List<VipListItem> items;
	private Context context;

	public VipListAdapter(Context context, List<VipListItem> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public VipListItem getItem(int position)
	{
		return items.get(position);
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
		// A recycled row with a ViewHolder tag is reused as is; a missing row or tag inflates a
		// fresh row and caches its five views in a new holder.
		ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : null;

		if (convertView != null && holder != null)
		{
			holder = (ViewHolder) convertView.getTag();
		}
		else
		{
			// Inflated with a null parent, so the root view's layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.vip_list_item, null);
			holder = new ViewHolder();
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.basicYield = (TextView) convertView.findViewById(R.id.tv_basic_yield);
			holder.basicYieldName = (TextView) convertView.findViewById(R.id.tv_basic_yield_name);
			holder.orderTag = (TextView)convertView.findViewById(R.id.tv_is_order);
			holder.instLimit = (TextView)convertView.findViewById(R.id.tv_inst_limit);
			convertView.setTag(holder);

		}

		VipListItem item = getItem(position);

		holder.productName.setText(item.getProductname());

		// A null yield or yield name clears that view's text.
		if (item.getBasicyield() != null)
		{
			holder.basicYield.setText(NumberTool.percent(item.getBasicyield()));
		}
		else
		{
			holder.basicYield.setText("");
		}
		if (item.getYieldname() != null)
		{
			holder.basicYieldName.setText(item.getYieldname());
		}
		else
		{
			holder.basicYieldName.setText("");
		}

		holder.instLimit.setText(item.getInvestperiod());

		// Both branches set visibility because rows are recycled; without the GONE branch a reused
		// row would keep an order tag from an earlier item.
		if (item.isIsorder()){
			holder.orderTag.setVisibility(View.VISIBLE);
		}else {
			holder.orderTag.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder
	{
		TextView productName;
		TextView basicYield;
		TextView basicYieldName;
		TextView orderTag;
		TextView instLimit;
	}
}
