/*
 * Adapts message objects to list rows and recycles row views through a holder kept in each view's
 * tag. getView inflates a new row only when it is given no reusable view with a holder. bindView
 * fills in the content, title and publish date, and picks the type label and background colour
 * from the message type.
 */
package com.teldatro.instmobile.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.model.Message;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and not copied. The activity builds a new adapter for each result instead
	 * of changing this list.
	 */
	private List<Message> messages;

	public MyMessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Message getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		TextView contentView;
		TextView typeView;
		TextView dateView;
		TextView titleView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : null;
		// A missing view and a view without a tag both get a newly inflated row, whose holder is
		// then stored as that row's tag.
		if (holder == null || convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_message_item, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.mm_content_tv);
			holder.titleView = (TextView) convertView.findViewById(R.id.mm_title_tv);
			holder.typeView = (TextView) convertView.findViewById(R.id.mm_type_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.mm_publishdate_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Message model = getItem(position);
		bindView(model, holder);
		return convertView;
	}

	private void bindView(Message model, ViewHolder holder) {
		holder.contentView.setText(model.getContent());
		holder.titleView.setText(model.getTitle());
		// Only the exact string "0" selects the first label and the message colour. Calling equals
		// on the literal also stops a null type from throwing, and null goes to the notice branch
		// like any other value.
		if ("0".equals(model.getMessagetype())) {
			holder.typeView.setText("消息");
			holder.typeView.setBackgroundResource(R.color.message_type_color);
		} else {
			holder.typeView.setBackgroundResource(R.color.notice_type_color);
			holder.typeView.setText("通知");
		}
		holder.dateView.setText(model.getPublishdate());
	}

}
