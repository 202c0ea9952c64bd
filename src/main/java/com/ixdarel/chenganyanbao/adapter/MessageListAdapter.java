/*
 * Binds one group's messages for the nested RecyclerView that MessageExpandAdapter builds per
 * group, showing each message's send time and content.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Item> {
	private List<MessageListBean> list = new ArrayList<>();
	private Context context;

	public MessageListAdapter(Context context,List<MessageListBean> value){

		this.context = context;
		// Keeps the given list as is; the owner builds a new adapter whenever the group is bound
		// again.
		this.list = value;
	}

	@Override
	public Item onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.systemmsg_list_item, parent, false);
		return new Item(inflate);
	}

	@Override
	public void onBindViewHolder(Item holder, int position) {
		if (list.size() > 0) {
			// The read marker is always shown, whatever the message's state.
			holder.is_read_view.setVisibility(View.VISIBLE);
			// Appending an empty string turns the send time into text whatever its type.
			holder.time_tv.setText(list.get(position).getSendTime() + "");
			holder.content_tv.setText(list.get(position).getMsgContent());
		}



	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	class Item extends RecyclerView.ViewHolder {
		LinearLayout maiItem_LLyt;
		TextView date_tv;
		View is_read_view;
		TextView tv_message_title;
		TextView time_tv;
		TextView content_tv;

		public Item(View itemView) {
			super(itemView);
			maiItem_LLyt = (LinearLayout) itemView.findViewById(R.id.maiItem_LLyt);
			date_tv = (TextView) itemView.findViewById(R.id.date_tv);
			is_read_view = itemView.findViewById(R.id.is_read_view);
			tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
			time_tv = (TextView) itemView.findViewById(R.id.time_tv);
			content_tv = (TextView) itemView.findViewById(R.id.content_tv);
		}
	}
}
