/*
 * Handles a selection in the enterprise ID type picker: it shows the chosen entry's type name in
 * the activity's label and stores that entry's type number in the registration info shared through
 * RegisterManager.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.OptionsPickerView;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class EntprIdTypeSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final RegisterStepTwoActivity activity;

    EntprIdTypeSelectListener(RegisterStepTwoActivity activity1) {
        activity = activity1;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        activity.legalIdTypeTv.setText(activity.certTypes.get(options1).getTypename());
        // Only options1 is read, and it indexes certTypes twice, so the list must not change
        // between showing the picker and this callback.
        RegisterManager.getInstance().getRegisterInfo().setEntpridtype(activity.certTypes.get(options1).getTypeno());
    }
}
