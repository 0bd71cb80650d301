/*
 * Shows a dialog with one or two NumberPicker columns built from the caller's lists and reports
 * the chosen indices. setPicker and the setters only store settings. show() reads them, fills each
 * picker through fill(), and with linkage refills the second column whenever the first changes. On
 * confirm the positions are copied back into selected1 and selected2, so a later show() opens on
 * them. Item labels come from a public getPickerViewText() found by reflection, or from
 * toString().
 */
package com.brilevan.common.view.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 选项选择器：一列，或两列联动（第二列随第一列的选中项变化）。show() 弹出对话框，
 * 确定后把各列选中的位置交给 OnOptionsSelectListener。
 * 列表在 show() 时读取，调用方在 setPicker 之后原地更新列表即可。
 * 选项的文字取其 getPickerViewText()，没有该方法时取 toString()。
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private String title;
    /**
     * Text sizes in sp. Zero or less keeps the picker's default size.
     */
    private float textSize1;
    private float textSize2;
    private boolean cyclic1;
    private boolean cyclic2;
    /**
     * Positions preselected by show(). They are clamped to the column range there and are
     * overwritten by a confirmed choice.
     */
    private int selected1;
    private int selected2;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /**
     * Single-column form, with no second list and no linkage.
     */
    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /**
     * With linkage, options2Items.get(i) is the second column for first-column item i. Without
     * linkage only options2Items.get(0) is used.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 各列文字大小（sp） */
    public void setTextSize(float size1, float size2, float size3) {
        this.textSize1 = size1;
        this.textSize2 = size2;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    /** 打开时各列默认选中的位置；只有一列时只用 option1 */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.selected1 = option1;
        this.selected2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final NumberPicker picker1 = newPicker(textSize1);
        layout.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        fill(picker1, options1Items, selected1, cyclic1);

        final NumberPicker picker2;
        // A second column appears whenever a second list was given, even an empty one.
        if (options2Items != null) {
            picker2 = newPicker(textSize2);
            layout.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            // The second column is chosen from picker1's clamped value, so it always matches the
            // item the first column actually shows.
            fill(picker2, secondColumn(picker1.getValue()), selected2, cyclic2);
            if (linkage) {
                picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Keeps the current second position when the group changes, and fill
                        // clamps it. Moving from position 4 in a group of 5 to a group of 2 lands
                        // on position 1.
                        fill(picker2, secondColumn(newVal), picker2.getValue(), cyclic2);
                    }
                });
            }
        } else {
            picker2 = null;
        }

        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 没有选项时没有可选的结果
                        if (options1Items == null || options1Items.isEmpty()) {
                            return;
                        }
                        selected1 = picker1.getValue();
                        // The third position passed to the listener is always 0.
                        selected2 = picker2 != null ? picker2.getValue() : 0;
                        // A group with no items shows one blank entry, so confirming on it reports
                        // nothing.
                        if (picker2 != null && secondColumn(selected1).isEmpty()) {
                            return;
                        }
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(selected1, selected2, 0);
                        }
                    }
                }).show();
    }

    private ArrayList<T> secondColumn(int option1) {
        // 不联动时第二列始终是第一组
        int index = linkage ? option1 : 0;
        // A null list or an index out of range gives an empty list, so callers never need a null
        // check.
        if (options2Items == null || index < 0 || index >= options2Items.size()) {
            return new ArrayList<T>();
        }
        ArrayList<T> items = options2Items.get(index);
        return items != null ? items : new ArrayList<T>();
    }

    private NumberPicker newPicker(float textSize) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size.
        if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static <E> void fill(NumberPicker picker, ArrayList<E> items, int selected, boolean cyclic) {
        int count = items != null ? items.size() : 0;
        // At least one entry is kept, so a null or empty list shows a single blank row and the
        // picker's 0..length-1 range stays valid.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = itemText(items.get(i));
        }
        // 先清空显示值，避免新旧数组长度与取值范围不一致
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        // Clamps the requested position into 0..length-1. For example, 7 on a 3-item column
        // becomes 2, and -1 becomes 0.
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private static String itemText(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // getMethod finds only public methods, inherited ones included. Any failure, such as a
            // missing method, falls back to toString().
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text != null ? text.toString() : "";
        } catch (Exception e) {
            return item.toString();
        }
    }
}
