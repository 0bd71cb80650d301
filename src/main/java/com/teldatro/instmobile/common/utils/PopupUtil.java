/*
 * Builds a full-width popup list of strings that the caller shows with showPopupWindow and reads
 * back through the getters after a tap. The constructor inflates the list layout and fills the
 * adapter either with the raw strings or with each one passed through
 * DataConcealUtil.toConcealInstNo. It then wires a PopupItemClickListener that writes
 * selectedValue and selectPosition into this object before dismissing. The height is a third of
 * the screen, so longer lists scroll inside the ListView.
 */
package com.teldatro.instmobile.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilevan.common.utils.app.DeviceUtil;
import com.teldatro.instmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择框
 */
public class PopupUtil extends PopupWindow 
{

	private View conentView;
	private ListView listView;
	/**
	 * Filled only when codeHidden is true, with the concealed copies; otherwise it stays empty and
	 * the adapter reads the caller's list.
	 */
	List<String> items = new ArrayList<String>();
	/**
	 * Stays null until a row is tapped or the setter is called.
	 */
	String selectedValue;
	
	/**
	 * Starts at 0, the same value a tap on the first row stores, so selectedValue being null is
	 * what shows that nothing was chosen.
	 */
	int selectPosition;

	public PopupUtil(final Activity context, List<String> list, boolean codeHidden) 
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_listview_win,new LinearLayout(context), false);
		listView = (ListView) conentView.findViewById(R.id.lv_pop);
		items.clear();
		if (codeHidden) 
		{
			for (String item : list)
				items.add(DataConcealUtil.toConcealInstNo(item));
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.pop_listview_item, items);
			listView.setAdapter(adapter);
		} 
		else 
		{	
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.pop_listview_item, list);
			listView.setAdapter(adapter);		
		}

		// The listener gets the caller's original list rather than items, so a tap stores the real
		// string even when the rows show concealed text; both lists have the same order.
		listView.setOnItemClickListener(new PopupItemClickListener(this, list));

		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(DeviceUtil.getScreenHeight() / 3);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置可在窗体外点击消失
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个灰色的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0xff888888);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	public void showPopupWindow(View parent) 
	{
		int screenHeight=DeviceUtil.getScreenHeight();
		// Works as a toggle: calling it while the popup is showing closes it instead of showing it
		// again.
		if (!this.isShowing()) 
		{
			// 显示popupwindow
			this.showAtLocation(parent, Gravity.BOTTOM|Gravity.RIGHT, 0,-screenHeight);
		} 
		else 
		{
			this.dismiss();
		}
	}

	public String getSelectedValue()
	{
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue)
	{
		this.selectedValue = selectedValue;
	}

	public int getSelectPosition() 
	{
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) 
	{
		this.selectPosition = selectPosition;
	}



}
