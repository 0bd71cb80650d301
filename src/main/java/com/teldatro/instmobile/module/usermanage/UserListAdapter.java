/*
 * Binds OperatorInfo entries to um_listview_item rows for a SwipeListView, showing name, mobile
 * number, role and ID number. getView reuses a row when it carries a ViewHolder tag. It then binds
 * fresh click listeners and the row's text for the current position. Each of the four row buttons
 * gets a listener built with this adapter and the position.
 */
package com.teldatro.instmobile.module.usermanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevan.common.view.swipelistview.SwipeListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.login.model.OperatorInfo;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    Context context;
    List<OperatorInfo> operators;
    SwipeListView swipeListView;
    /**
     * Caches each row's child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView userNameTv;
        TextView mobileNoTv;
        TextView roleTv;
        TextView idNoTv;
        View resetLoginPwdBtn;
        View resetTradePwdBtn;
        View editBtn;
        View deleteBtn;
    }

    /**
     * The list is kept by reference, so getCount and getItem follow its current contents; it must
     * be non-null.
     */
    public UserListAdapter(Context context, List<OperatorInfo> operators,
            SwipeListView swipeListView) {
        this.context = context;
        this.operators = operators;
        this.swipeListView = swipeListView;
    }

    @Override
    public int getCount() {
        return operators.size();
    }

    @Override
    public OperatorInfo getItem(int index) {
        return operators.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        // A recycled view without a tag gives a null holder, and that case is handled like a
        // missing view: a fresh row is inflated and tagged.
        if ((convertView == null) || (holder == null)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.um_listview_item, null);
            holder = new ViewHolder();
            holder.userNameTv = (TextView) convertView.findViewById(R.id.um_username_tv);
            holder.mobileNoTv = (TextView) convertView.findViewById(R.id.um_mobileno_tv);
            holder.roleTv = (TextView) convertView.findViewById(R.id.um_role_tv);
            holder.idNoTv = (TextView) convertView.findViewById(R.id.um_idno_tv);
            holder.deleteBtn = convertView.findViewById(R.id.um_delete_btn);
            holder.editBtn = convertView.findViewById(R.id.um_edit_btn);
            holder.resetLoginPwdBtn = convertView.findViewById(R.id.um_reset_loginpwd_btn);
            holder.resetTradePwdBtn = convertView.findViewById(R.id.um_reset_tradepwd_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are rebuilt on every bind because each one captures the position. Keeping a
        // recycled row's old listeners would act on the operator that row showed before.
        bindClickListeners(holder, position);
        bindItem(holder, position);
        return convertView;
    }

    /**
     * Copies the operator's name, mobile number, role name and ID number into the cached views.
     */
    private void bindItem(ViewHolder holder, int position) {
        OperatorInfo operator = getItem(position);
        holder.userNameTv.setText(operator.getOpname());
        holder.mobileNoTv.setText(operator.getMobileno());
        holder.roleTv.setText(operator.getRolename());
        holder.idNoTv.setText(operator.getIdno());
    }

    private void bindClickListeners(ViewHolder holder, int position) {
        holder.resetLoginPwdBtn.setOnClickListener(new UserListSetTradePwdListener(this, position));
        holder.resetTradePwdBtn.setOnClickListener(new UserListResetTradePwdListener(this, position));
        holder.editBtn.setOnClickListener(new UserEditClickListener(this, position));
        holder.deleteBtn.setOnClickListener(new UserDeleteClickListener(this, position));
    }

}
