/*
 * Same registration step as the product tab: the current account's operator info supplies its
 * profileintegrate value, which goes with FundFragment's host activity to
 * RegisterManager.goRNStep.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class FundRegisterClickListener implements View.OnClickListener {

    FundRegisterClickListener(FundFragment fragment) {
        this.fragment = fragment;
    }

    final FundFragment fragment;

    @Override
    public void onClick(View v) {
        String status = AccountManager.getInstance().getAccount().getOperatorInfo().getProfileintegrate();
        RegisterManager.getInstance().goRNStep(fragment.getActivity(), status);
    }
}
