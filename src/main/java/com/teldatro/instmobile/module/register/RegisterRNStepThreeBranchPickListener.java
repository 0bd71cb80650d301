/*
 * Branch picker selection handler that fills the bank number view and the query box from the
 * chosen branch. It also stores the branch name and inner number on the activity.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.OptionsPickerView;
import com.teldatro.instmobile.module.register.model.BankBranch;

class RegisterRNStepThreeBranchPickListener implements OptionsPickerView.OnOptionsSelectListener {
    private final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeBranchPickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        activity.bankIdTv.setText(((BankBranch) activity.branchList.get(options1))
                .getInnerno());

        // 名称显示到查询框
        activity.queryKeywordEt.setText(((BankBranch) activity.branchList.get(options1))
                .getBranchname());

        // The stored fields are read from the same branchList entry, options1, so they always
        // match the text on screen. The other picker levels are ignored.
        activity.branchName = ((BankBranch) activity.branchList.get(options1)).getBranchname();
        activity.branchCode = ((BankBranch) activity.branchList.get(options1))
                .getInnerno();
    }
}
