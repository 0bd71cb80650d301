/*
 * Handles a row tap in the popup list: it copies the tapped row's string and index onto the popup,
 * then dismisses it, so the popup's getters hold the choice afterwards.
 */
package com.teldatro.instmobile.common.utils;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener 
{
		
		final PopupUtil popup;
		final List items;
		
		PopupItemClickListener(PopupUtil popup, List items)
		{
			this.popup = popup;
			this.items = items;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// The cast expects String elements, and position indexes items directly, so items must
			// have the same order as the adapter rows.
			popup.selectedValue=(String)this.items.get(position);
			popup.selectPosition=position;
			popup.dismiss();
		}


}
