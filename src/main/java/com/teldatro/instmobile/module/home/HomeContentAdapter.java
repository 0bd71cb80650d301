/*
 * Builds the rows of the home menu list from HomeContentItem entries, each showing a name and a
 * secondary name. Rows whose item is not open hide the trailing next view and recolor the name.
 */
package com.teldatro.instmobile.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.home.model.HomeContentItem;

import java.util.List;

public class HomeContentAdapter extends BaseAdapter {
	private List<HomeContentItem> items;
	private Context context;
	
	public HomeContentAdapter(Context context,List<HomeContentItem> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public HomeContentItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no state from an
		// earlier item carries over and the open case needs no reset.
		View view = LayoutInflater.from(context).inflate(R.layout.home_content_item, parent,false);
		TextView nameTV = (TextView)view.findViewById(R.id.tv_home_content_item_name);
		TextView nextNameTV = (TextView)view.findViewById(R.id.tv_home_content_item_next_name);
		View nextView =  view.findViewById(R.id.tv_home_content_item_next);
		HomeContentItem item = getItem(position);
		nameTV.setText(item.getItemName());
		nextNameTV.setText(item.getItemNextName());
		if(!item.isOpen()){
			// INVISIBLE keeps the view's space, so closed rows stay aligned with open ones.
			nextView.setVisibility(View.INVISIBLE);
			nameTV.setTextColor(context.getResources().getColor(R.color.home_context_next_txt_color));
		}
		return view;
	}

}
