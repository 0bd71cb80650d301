/*
 * Static helpers for list and form screens: an inflated empty-state view, colouring of signed
 * numeric text, and validation of an amount typed into an EditText. The three colour methods share
 * one rule, red when the text has no minus sign and green when it has one, and differ only in how
 * the text is formatted. checkInputAmt shows a toast for the first check that fails and returns
 * false; text that does not parse counts as 0 through parseAmt.
 */
package com.teldatro.instmobile.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.R;

public class ViewUtil 
{

    public static View createEmptyView(Context context)
    {
        // A null context yields null instead of a view; the layout is inflated with no parent, so
        // its root layout params are ignored until it is attached.
        if (context != null)
        {
        	View emptyView=LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            return emptyView;
        }
        return null;
    }

    
    public static void setTextViewColor(Context context, TextView textView, String data)
    {
    	if (!StringUtil.isAllEmpty(data) && textView != null)
    	{
    		// A '-' anywhere marks the value as negative: "-3.2" is green, while "3.2" and "0" are
    		// red. Null or empty data, or a null textView, leaves the view unchanged.
    		if (data.indexOf("-") < 0)
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.RED));
    			textView.setText(data);
    		}
    		else
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.GREEN));
    			textView.setText(data);
    		}
    	}
    }
    
    
    public static void setPecentTextViewColor(Context context, TextView textView, String data)
    {
    	if (!StringUtil.isAllEmpty(data) && textView != null)
    	{
    		if (data.indexOf("-") < 0)
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.RED));
    			// The sign test uses the raw data, while the shown text is the NumberTool.percent
    			// result.
    			textView.setText(NumberTool.percent(data));
    			
    		}
    		else
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.GREEN));
    			textView.setText(NumberTool.percent(data));
    		}
    	}
    }
    
    
    public static void addPecentTextViewColor(Context context, TextView textView, String data)
    {
    	if (!StringUtil.isAllEmpty(data) && textView != null)
    	{
    		if (data.indexOf("-") < 0)
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.RED));
    			// The data is shown as given with '%' appended, so "-1.5" becomes "-1.5%" in
    			// green.
    			textView.setText(data+"%");
    			
    		}
    		else
    		{
    			textView.setTextColor(context.getResources().getColor(R.color.GREEN));
    			textView.setText(data+"%");
    		}
    	}
    }
    
    
    
    /**
     * 检查输入金额
     */
    public static boolean checkInputAmt(Context activity, EditText et_subTransferAmt)
    {
    	// Commas are removed before parsing, so "1,000.50" becomes 1000.50. The text must then
    	// parse as a double, otherwise it is rejected like an amount below 0.01.
    	String subTransferAmt=et_subTransferAmt.getText().toString().trim().replaceAll(",", "");
		boolean isOk=true;
		if(subTransferAmt.length()==0)
		{
			isOk=false;
			ToastUtils.show(activity,"请输入金额");
		}
		else if(parseAmt(subTransferAmt)<0.01)
		{
			// Text such as "abc" or "1.2.3" also lands here, because parseAmt turns it into 0, so
			// it gets the same message as "0.005".
			isOk=false;
			ToastUtils.show(activity,"输入金额必须大于0.01");
		}
		return isOk;
    }

    private static double parseAmt(String amt)
    {
    	try
    	{
    		// Double.parseDouble also accepts forms like "1e3" or a leading '+', so these pass as
    		// ordinary amounts, "1e3" as 1000.
    		return Double.parseDouble(amt);
    	}
    	catch (NumberFormatException e)
    	{
    		return 0;
    	}
    }
    
    

    
    
}
