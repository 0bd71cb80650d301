/*
 * Wraps DatePickerDialog to pick a date. The calendar field holds the date the dialog opens on:
 * setTime seeds it, and each confirmed pick overwrites it before the listener sees it, so the next
 * show() starts there.
 */
package com.brilevan.common.view.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器：show() 弹出日期对话框，确定后把选中的日期交给 OnTimeSelectListener，
 * 下次打开从上次选中的日期开始。
 */
public class TimePickerView {

    /** 选择的内容：年月日 */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    /**
     * Starts at the current moment. A pick changes only year, month and day, so the reported Date
     * keeps the time of day from setTime or from creation.
     */
    private final Calendar calendar = Calendar.getInstance();
    private boolean cancelable = true;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        // Null falls back to now.
        calendar.setTime(date != null ? date : new Date());
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based here, matching Calendar.MONTH.
                calendar.set(year, month, dayOfMonth);
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(calendar.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
