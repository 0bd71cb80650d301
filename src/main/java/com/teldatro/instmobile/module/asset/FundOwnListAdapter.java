/*
 * Adapts a list of FundAsset into rows of the fund_own_item layout. getView reuses a row and its
 * ViewHolder from the view's tag when both exist, and otherwise inflates a new row. bindView then
 * writes the fund's fields into the holder. The list is kept as the reference passed in, and
 * getItemId returns 0 for every row.
 */
package com.teldatro.instmobile.module.asset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevan.common.utils.text.StringUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.asset.model.FundAsset;

import java.util.List;

/**
 * 基金资产listview适配器
 */
public class FundOwnListAdapter extends BaseAdapter {
	private Context context;
	private List<FundAsset> assets;

	public FundOwnListAdapter(Context context, List<FundAsset> assets) {
		super();
		this.context = context;
		this.assets = assets;
	}

	@Override
	public int getCount() {
		return assets.size();
	}

	@Override
	public FundAsset getItem(int position) {
		return assets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,  ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled view whose tag holds no holder is thrown away and rebuilt rather than reused.
		if (convertView == null || holder == null) {
			holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fund_own_item, null);
			holder.productNameText = (TextView) convertView
					.findViewById(R.id.fund_product_name_tv);
			holder.productCodeText = (TextView) convertView
					.findViewById(R.id.fund_product_code_tv);
			holder.ownAssetText = (TextView) convertView
					.findViewById(R.id.fund_own_asset_tv);
			holder.netValueText = (TextView) convertView
					.findViewById(R.id.fund_netvalue_tv);
			holder.totalProfitText = (TextView) convertView
					.findViewById(R.id.fund_totalprofit_tv);
			holder.profitText = (TextView) convertView
					.findViewById(R.id.fund_profit_tv);
			holder.yieldDateText= (TextView) convertView
					.findViewById(R.id.fund_yield_date_tv);
			convertView.setTag(holder);
		}
		FundAsset item = getItem(position);
		bindView(item, holder);
		return convertView;
	}

	private class ViewHolder {
		/** 基金名称 **/
		TextView productNameText;
		/** 基金编码 **/
		TextView productCodeText;
		/** 持有资产 **/
		TextView ownAssetText;
		/** 净值 **/
		TextView netValueText;
		/** 累计盈亏 **/
		TextView totalProfitText;
		/** 涨跌幅 **/
		TextView profitText;
		/**净值日期**/
		TextView yieldDateText;
	}

	/**
	 * 适配器数据绑定
	 * 
	 * @param item
	 * @param holder
	 */
	private void bindView(FundAsset item, ViewHolder holder) {
		holder.productNameText.setText(item.getFundnm());
		holder.productCodeText.setText("(" + item.getFundid() + ")");
		holder.ownAssetText.setText(item.getMarketvalue());
		// An empty net value shows the default_label string instead.
		if (!StringUtil.isAllEmpty(item.getNavvalue()))
			holder.netValueText.setText(item.getNavvalue());
		else
			holder.netValueText.setText(R.string.default_label);
		// Only a 10-character date is reformatted. For example, yyyy-MM-dd becomes yyyy/MM/dd,
		// substring(5) drops the year and its slash, and the row shows (MM/dd).
		if (!StringUtil.isAllEmpty(item.getNavdate())&&item.getNavdate().length()==10) {
			String date = item.getNavdate().replaceAll("-", "/");
			String dateString = date.substring(5);
			holder.yieldDateText.setText("(" + dateString + ")");
		} else {
			// The date is cleared explicitly because recycled rows would otherwise keep an earlier
			// fund's date.
			holder.yieldDateText.setText("");
		}
		// ViewUtil sets both the text and the color of the cumulative profit and of the daily
		// growth rate.
		ViewUtil.setTextViewColor(context, holder.totalProfitText,
				item.getBalanceprofit());
		ViewUtil.addPecentTextViewColor(context, holder.profitText,
				item.getDailygrowthrate());

	}

}
