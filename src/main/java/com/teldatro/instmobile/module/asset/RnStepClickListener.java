/*
 * On click, reads the operator's profileintegrate value from the cached account and passes it,
 * together with the fragment's activity, to RegisterManager.goRNStep.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class RnStepClickListener implements View.OnClickListener {

    final AssetFragment fragment;

    RnStepClickListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String reportstatus  = AccountManager.getInstance().getAccount().getOperatorInfo().
                getProfileintegrate();
        RegisterManager.getInstance().goRNStep(fragment.getActivity(), reportstatus);
    }

}
