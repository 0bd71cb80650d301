/*
 * Bank picker selection handler that copies the chosen bank's name into the bank label and stores
 * its number and name on the activity.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.OptionsPickerView;
import com.teldatro.instmobile.module.register.model.BankInfo;

class RegisterRNStepThreeBankPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeBankPickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        String tx = ((BankInfo) activity.bankList.get(options1))
                .getBankname();
        // Only the first-level index is used: options1 indexes bankList directly, and the other
        // two levels are ignored.
        activity.selectBankTv.setText(tx);

        /** 银行代码 */
        activity.bankId = ((BankInfo) activity.bankList.get(options1)).getInbankno();
        activity.bankName = ((BankInfo) activity.bankList.get(options1)).getBankname();
    }
}
