/*
 * Opens the VIP detail screen for a tapped list row: the row position is logged, used to fetch the
 * VipListItem from the fragment's adapter, and that item is passed to
 * VipDetailActivity.startActivity.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;
import android.widget.AdapterView;

import com.brilevan.component.log.AFLog;
import com.teldatro.instmobile.module.vip.model.VipListItem;

class FinItemClickListener implements AdapterView.OnItemClickListener {

    FinItemClickListener(FinFragment fragment) {
        this.fragment = fragment;
    }

    final FinFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AFLog.i("position", "" + position);
        VipListItem item = fragment.adapter.getItem(position);
        VipDetailActivity.startActivity(fragment.getActivity(), item);
    }
}
