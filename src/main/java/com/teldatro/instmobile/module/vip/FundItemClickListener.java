/*
 * Opens fund detail for a tapped row: the position is logged, the FundItem is read from the
 * fragment's adapter at that position, and just its fund id, not the whole item, goes to
 * FundDetailActivity.startActivity.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;
import android.widget.AdapterView;

import com.brilevan.component.log.AFLog;
import com.teldatro.instmobile.module.vip.model.FundItem;

class FundItemClickListener implements AdapterView.OnItemClickListener {

    FundItemClickListener(FundFragment fragment) {
        this.fragment = fragment;
    }

    final FundFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AFLog.i("position", "" + position);
        FundItem item = fragment.adapter.getItem(position);
        FundDetailActivity.startActivity(fragment.getActivity(), item.getFundid());
    }
}
