/*
 * Shows or masks the password typed into ValidTradePwdActivity's pwdInput when the bound checkbox
 * changes, by swapping the field's input type.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ValidTradePwdActivity activity;

	PasswordVisibilityListener(ValidTradePwdActivity activity){
		this.activity = activity;
	}
	  
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
    		boolean isChecked) {
        // Checked switches to the visible password variation and unchecked restores the masked
        // one, and both keep TYPE_CLASS_TEXT.
        if (isChecked) {
        	activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
        	activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }            
    }
}
