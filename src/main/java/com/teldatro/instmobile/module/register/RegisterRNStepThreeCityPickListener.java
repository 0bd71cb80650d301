/*
 * Province and city picker handler that stores the chosen names on the activity and shows them
 * together as one label.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

class RegisterRNStepThreeCityPickListener implements OptionsPickerView.OnOptionsSelectListener {

    private final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeCityPickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // 返回的分别是三个级别的选中位置
        activity.provinceName = (String) activity.provinceNames.get(options1);
        // option2 indexes the city list that belongs to province options1; for example, (2, 0)
        // takes cityLists[2][0]. The label joins both names with no separator.
        activity.cityName = (String) ((ArrayList) activity.cityLists.get(options1))
                .get(option2);

        String tx = activity.provinceName
                + activity.cityName;
        activity.selectLocationTv.setText(tx);
    }
}
