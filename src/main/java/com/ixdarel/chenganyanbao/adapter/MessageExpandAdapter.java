/*
 * Groups messages under date-like keys in an expandable list. Each group has exactly one child
 * row, and that row holds a RecyclerView that shows every message of the group through a
 * MessageListAdapter. keyList and list are matched by index, so setData or the constructor must
 * pass them in the same order and with the same length.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * One inner list per group, in the same order as keyList.
	 */
	private  List<List<MessageListBean>> list = new ArrayList<>();
	private List<String> keyList = new ArrayList<>();
	public Context context;


	public void setData(List<String> keys,List<List<MessageListBean>> value){

		this.keyList = keys;
		this.list = value;
		notifyDataSetChanged();
	}
	public MessageExpandAdapter(Context context, List<String> listGroup,List<List<MessageListBean>> listChild){
		this.context = context;
		this.keyList = listGroup;
		this.list = listChild;
	}
	@Override
	public int getGroupCount() {
		return keyList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child, the nested list, however many messages the group has; an empty group
		// still gets a row with an empty list.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return keyList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only child position 0 is ever asked for, so this gives the group's first message rather
		// than the whole list.
		return list.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHoldeGroup viewHoldeGroup;
		if (convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.systemmsg_title_item, null);
			viewHoldeGroup = new ViewHoldeGroup();
			viewHoldeGroup.date_tv = (TextView)convertView.findViewById(R.id.date_tv);
			convertView.setTag(viewHoldeGroup);
		}else {
			viewHoldeGroup = (ViewHoldeGroup)convertView.getTag();
		}

		viewHoldeGroup.date_tv.setText(keyList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHoldeChild viewHoldeChild;
		if (convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.message_list_item, null);
			viewHoldeChild = new ViewHoldeChild();
			viewHoldeChild.msg_rv = (RecyclerView) convertView.findViewById(R.id.msg_rv);
			convertView.setTag(viewHoldeChild);
		}else {
			viewHoldeChild = (ViewHoldeChild)convertView.getTag();
		}

		// A new layout manager and a new adapter are set on every bind, so a recycled row never
		// shows another group's messages.
		viewHoldeChild.msg_rv.setLayoutManager(new LinearLayoutManager(context));
		MessageListAdapter messageListAdapter = new MessageListAdapter(context, list.get(groupPosition));

		viewHoldeChild.msg_rv.setAdapter(messageListAdapter);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	class ViewHoldeGroup{
		TextView date_tv;
	}
	class ViewHoldeChild{

		RecyclerView msg_rv;
	}
}
