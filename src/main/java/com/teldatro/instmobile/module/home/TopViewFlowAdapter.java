/*
 * Supplies the two kinds of page in the home top flow from a list of AssetInfo. The page type
 * follows position%2: even positions show balance and profits, odd positions show yield and
 * profitperw. notifyDataSetChanged replaces the data with a copy of the caller's list and
 * refreshes. Each page gets a TopItemClickListener that reports its asset to the optional
 * listener.
 */
package com.teldatro.instmobile.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevan.common.utils.text.StringUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.module.account.model.AssetInfo;

import java.util.ArrayList;

public class TopViewFlowAdapter extends BaseAdapter{

	private String tag = "TopViewFlowAdapter"; 
	
	private Context context;
	ArrayList<AssetInfo> assets = null;
	OnTopViewFlowItemClickListener itemClickListener;
	
	public TopViewFlowAdapter(Context context,OnTopViewFlowItemClickListener listener){
		this.context = context;
		this.itemClickListener = listener;
	}

	/**
	 * The list is cloned as a shallow ArrayList copy, so later changes to the caller's list don't
	 * reach the adapter, and clearing the old copy doesn't touch the caller's list.
	 */
	public void notifyDataSetChanged(ArrayList<AssetInfo> m){
		if(assets != null){
			assets.clear();
		}
		assets =  (ArrayList<AssetInfo>) m.clone();
	    super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Zero until the first notifyDataSetChanged.
		return assets != null?assets.size():0;
	}

	@Override
	public AssetInfo getItem(int position) {
		// Indexing by position%size lets positions past the end of the list wrap around.
		return assets != null?assets.get(position%assets.size()):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		AssetInfo asset = getItem(position);
		switch(position%2){
		case 0:
			// A fresh view is inflated on each call, replacing convertView.
			view =  inflater.inflate(R.layout.home_top_mac_asset,null);
			TextView totalAssetTV = (TextView)view.findViewById(R.id.tv_home_top_total_mac_asset);
			TextView lastProfitTV = (TextView)view.findViewById(R.id.tv_home_top_last_mac_profit);
			TextView totalProfitTV = (TextView)view.findViewById(R.id.tv_home_top_total_mac_profit);
			// Balance display: empty gives the no-assets text and "--" is shown as is. Otherwise
			// commas are stripped and the value parsed: "1,234.50" becomes 1234.5 and the original
			// string is shown, while "0.00" or an unparseable value leaves 0 and gives the
			// no-assets text.
			if(StringUtil.isAllEmpty(asset.getMaaccobalance())){
				totalAssetTV.setText("暂无资产");
			}else{
				if("--".equals(asset.getMaaccobalance())){
					totalAssetTV.setText(asset.getMaaccobalance());
				}else{
					String str = asset.getMaaccobalance().replaceAll(",", "");
					double dStr = 0;
					try{
						dStr = Double.parseDouble(str);
					}catch(Exception e){
						e.printStackTrace();
					}
					if(dStr<=0){
						totalAssetTV.setText("暂无资产");	
					}else{
						totalAssetTV.setText(asset.getMaaccobalance());
					}
				}
			}
			lastProfitTV.setText(asset.getMaclastprofit());
			totalProfitTV.setText(asset.getMactotalprofit());
			break;
		case 1:
			view =  inflater.inflate(R.layout.home_top_mac_profit,null);
			TextView profitTV = (TextView)view.findViewById(R.id.tv_home_top_mac_profit);
			TextView millionProfitTV = (TextView)view.findViewById(R.id.tv_home_top_million_profit);
			// If NumberTool.percent3 throws, the yield falls back to "--".
			try{
				profitTV.setText(NumberTool.percent3(asset.getYield()));
			}catch(Exception e){
				profitTV.setText("--");
			}
			millionProfitTV.setText(asset.getProfitperw());
			break;
		}
		// Gives each page its position as its view id.
		view.setId(position);
		view.setOnClickListener(new TopItemClickListener(this,position));
		return view;
	}
	
	public interface OnTopViewFlowItemClickListener{
		public void onOnTopViewFlowItemClicked(AssetInfo info);
	}
	
}
