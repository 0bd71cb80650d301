/*
 * Normalises a typed amount in afterTextChanged only; the two other callbacks do nothing.
 */
package com.teldatro.instmobile.module.mac;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 取现金额输入：金额最多保留两位小数，以小数点开头时补0
 */
class TakebackAmountWatcher implements TextWatcher {

    final TakebackActivity activity;

    TakebackAmountWatcher(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = s.toString();
        // 每次修改会再次进入此方法，改完后文本不再满足条件即停止
        if (amount.startsWith(".")) {
            // The text ".5" becomes "0.5". The insert re-enters this method, which then applies
            // the decimal check.
            s.insert(0, "0");
            return;
        }
        int dot = amount.indexOf('.');
        // Digits after the dot are length − dot − 1. For "12.345", dot is 2 and 6 − 2 − 1 = 3, so
        // index 5 onward is deleted and "12.34" is left.
        if (dot >= 0 && amount.length() - dot - 1 > 2) {
            s.delete(dot + 3, amount.length());
        }
    }
}
