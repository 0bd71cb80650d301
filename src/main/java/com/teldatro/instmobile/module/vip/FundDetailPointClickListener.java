/*
 * Point-click listener for the fund detail LineGraph; it keeps the activity reference, and onClick
 * ignores the clicked position and value.
 */
package com.teldatro.instmobile.module.vip;

import com.teldatro.instmobile.common.view.linegraph.LineGraph;

class FundDetailPointClickListener implements LineGraph.OnPointClickedListener {

    FundDetailPointClickListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    final FundDetailActivity activity;

    @Override
    public void onClick(int position, int data) {
    }
}
