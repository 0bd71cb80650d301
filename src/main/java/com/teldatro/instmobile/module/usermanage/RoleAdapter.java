/*
 * Adapts a list of RoleType entries for a list view, showing each role's desc text in a
 * role_list_item row. Every call reads the list it was given, so in-place changes to that list are
 * seen by later calls.
 */
package com.teldatro.instmobile.module.usermanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.usermanage.model.RoleType;

import java.util.List;

public class RoleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; must be non-null, since getCount calls size() on it.
     */
    private List<RoleType> roleTypes;

    public RoleAdapter(Context context, List<RoleType> roleTypes) {
        this.context = context;
        this.roleTypes = roleTypes;
    }

    @Override
    public int getCount() {
        return roleTypes.size();
    }

    @Override
    public RoleType getItem(int index) {
        return roleTypes.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        // Inflates a new row on each call and sets role_name_tv to the role's desc.
        View roleView = LayoutInflater.from(context).inflate(R.layout.role_list_item, null);
        ((TextView) roleView.findViewById(R.id.role_name_tv)).setText(roleTypes.get(position).getDesc());
        return roleView;
    }

}
