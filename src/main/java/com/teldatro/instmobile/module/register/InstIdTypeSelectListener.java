/*
 * Handles a selection in the institution ID type picker: it shows the chosen entry's description
 * in the activity's label and stores that entry's type code in the registration info shared
 * through RegisterManager.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.OptionsPickerView;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class InstIdTypeSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final RegisterStepTwoActivity activity;

    InstIdTypeSelectListener(RegisterStepTwoActivity activity1) {
        activity = activity1;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        activity.instIdTypeTv.setText(activity.instCertTypes.get(options1).getIdtypedesc());
        // Only options1 is used, and it indexes instCertTypes twice. A null registration info from
        // RegisterManager makes this call throw.
        RegisterManager.getInstance().getRegisterInfo().setInstidtype(activity.instCertTypes.get(options1).getIdtype());
    }
}
