/*
 * Shows vehicle-inspection attachments as an expandable list: each group is a labelled part and
 * each child row holds a grid of attachments backed by its own AttachGVAddAdapter. The grid is set
 * up differently for the video part, the engine-recording part and photo parts. Taps, deletes,
 * record clicks and play clicks are turned into callbacks that carry the group and child
 * positions, so the hosting screen can change listChildAdd and push it back through setData. Audio
 * playback goes through one AudioPlayerUtil held by the adapter, or through a fresh MediaPlayer
 * for remote URLs.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.AttachData;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.utils.AudioPlayerUtil;
import com.ixdarel.chenganyanbao.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExpandAdapter extends BaseExpandableListAdapter{

	public Context context;
	public List<AttachGroupData> listGroup;
	/**
	 * Three levels deep: group index, then child row, then the attachment items shown in that
	 * row's grid; for photo parts the last item is the add slot rather than a real photo.
	 */
	public List<List<List<AttachData>>> listChildAdd;
	/**
	 * Created on the first play click and stopped before each later local playback, so at most one
	 * local recording plays through it at a time.
	 */
	private AudioPlayerUtil player;


	public void setImgDelClickListener(OnImgDelClickListener l) {
		mImgDelClickListener = l;
	}
	private OnImgDelClickListener mImgDelClickListener;
	public interface OnImgDelClickListener{//删除图片回调
		void ondelClick(View view,int position,int groupPosition,int childPosition);
	}
	public void setOnAddClickListener(OnAddClickListener l) {
		mAddClickListener = l;
	}
	private OnAddClickListener mAddClickListener;
	public interface OnAddClickListener{//添加图片
		void onAddClick(View view,int position,int groupPosition,int childPosition);
	}

	public void setOnVideoListener(OnVideoListener l) {
		mOnVideoListener = l;
	}
	private OnVideoListener mOnVideoListener;
	public interface OnVideoListener{//点击视频
		void onVideoClick(int position,int groupPosition,int childPosition);
	}

	public void setOnRecordListener(OnImgRecordListener l) {
		mOnImgRecordListener = l;
	}
	private OnImgRecordListener mOnImgRecordListener;
	public interface OnImgRecordListener{//录音
		void OnImgRecordClick(View view,int position,int groupPosition,int childPosition);
	}
	public void setOnStrartPlayListener(OnStrartPlayListener l) {
		mOnStrartPlayListener = l;
	}
	private OnStrartPlayListener mOnStrartPlayListener;
	public interface OnStrartPlayListener{
		void OnStartPlayClick(AudioPlayerUtil view,MediaPlayer mediaPlayer);
	}
	/**
	 * Replaces only the child data; listGroup stays as given to the constructor, so both lists
	 * must keep matching group counts.
	 */
	public void setData(List<List<List<AttachData>>> list){
		this.listChildAdd = list;
		notifyDataSetChanged();
	}
	public ExpandAdapter(Context context, List<AttachGroupData> listGroup,List<List<List<AttachData>>> listChild){
		this.context = context;
		this.listGroup = listGroup;
		this.listChildAdd = listChild;
	}
	@Override
	public int getGroupCount() {
		return listGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the outer list by group index, so listChildAdd needs an entry for every group in
		// listGroup.
		return listChildAdd.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listChildAdd.get(groupPosition).get(childPosition);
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
		// Ids are plain positions, so they change whenever groups or children move.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHoldeGroup viewHoldeGroup;
		if (convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_test_attachment_group, null);
			viewHoldeGroup = new ViewHoldeGroup();
			viewHoldeGroup.vLine = convertView.findViewById(R.id.v_line);
			viewHoldeGroup.llTitle = (LinearLayout)convertView.findViewById(R.id.ll_title);
			viewHoldeGroup.tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
			viewHoldeGroup.tvStar = (TextView)convertView.findViewById(R.id.tv_star);
			viewHoldeGroup.tvPartTitle = (TextView)convertView.findViewById(R.id.tv_title_part);
			convertView.setTag(viewHoldeGroup);
		}else {
			viewHoldeGroup = (ViewHoldeGroup)convertView.getTag();
		}
		// Only a group marked first shows the section header; before it, a divider line is shown
		// unless this is group 0.
		if(listGroup.get(groupPosition).isFirst()){
			if(groupPosition > 0){
				viewHoldeGroup.vLine.setVisibility(View.VISIBLE);
				viewHoldeGroup.vLine.setBackgroundColor(Color.parseColor("#F2F2F4"));
			}
			viewHoldeGroup.llTitle.setVisibility(View.VISIBLE);
			viewHoldeGroup.tvTitle.setText(listGroup.get(groupPosition).getTitle());
		}else {
			viewHoldeGroup.llTitle.setVisibility(View.GONE);
			viewHoldeGroup.vLine.setVisibility(View.GONE);
		}
		// Runs after the block above and overrides it, so group 0 always gets a visible white line
		// whether or not it is marked first; other groups not marked first get no line at all.
		if(groupPosition == 0){
			viewHoldeGroup.vLine.setVisibility(View.VISIBLE);
			viewHoldeGroup.vLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}

		if(listGroup.get(groupPosition).isNeed()){
			viewHoldeGroup.tvStar.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE rather than GONE keeps the star's space, so part titles stay aligned with
			// or without the star.
			viewHoldeGroup.tvStar.setVisibility(View.INVISIBLE);
		}
		viewHoldeGroup.tvPartTitle.setText(listGroup.get(groupPosition).getPartTitle());

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHoldeChild viewHoldeChild;
		if (convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_test_attachment_child, null);
			viewHoldeChild = new ViewHoldeChild();
			viewHoldeChild.gvChild = (MyGridView)convertView.findViewById(R.id.gv_child);
			convertView.setTag(viewHoldeChild);
		}else {
			viewHoldeChild = (ViewHoldeChild)convertView.getTag();
		}
		// A new grid adapter is built on every bind, so recycled rows never reuse another row's
		// data or listeners.
		final AttachGVAddAdapter attachGVAddAdapter = new AttachGVAddAdapter(context, listChildAdd.get(groupPosition).get(childPosition));
		// Part titles are compared after trimming, so surrounding spaces in the data still match
		// the video or engine-recording part.
		if("检测视频".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){
			attachGVAddAdapter.setType("video");
		}
		if("发动机录音（启动后）".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){
			attachGVAddAdapter.setType("voice");
		}
		viewHoldeChild.gvChild.setAdapter(attachGVAddAdapter);
		viewHoldeChild.gvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/** 检测视频 或者录音 不用跳转 所以走这里 */
				if("检测视频".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){
					mOnVideoListener.onVideoClick(position,groupPosition,childPosition);
				}else if("发动机录音（启动后）".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){
					// Video and engine-recording grids skip photo handling and only report the tap
					// through their own callbacks.
					attachGVAddAdapter.setType("voice");
					mOnImgRecordListener.OnImgRecordClick(view,position,groupPosition,childPosition);
				} else {
					// The last grid item is the add slot. For example, a row of 4 items (3 photos
					// plus the slot) sends a tap at position 3 to onAddClick, while a tap at
					// position 1 opens the photo detail screen with index 1.
					if(position == listChildAdd.get(groupPosition).get(childPosition).size()-1){
						mAddClickListener.onAddClick(view,position,groupPosition,childPosition);
					}else {
						Intent intent = new Intent(context, CarPhotoDetail_Aty.class);
						intent.putExtra("index", position);
						intent.putExtra("title", listGroup.get(groupPosition).getPartTitle());
						ArrayList<String> list = new ArrayList<String>();
						// Stops one short of the end so the add slot's URL is left out; in the
						// 4-item example the detail screen gets 3 URLs.
						for (int i = 0; i < listChildAdd.get(groupPosition).get(childPosition).size()-1;i++){
							list.add(listChildAdd.get(groupPosition).get(childPosition).get(i).getUrl());
						}
						intent.putStringArrayListExtra("list", list);
						context.startActivity(intent);
					}
				}
			}
		});
		attachGVAddAdapter.setOnDelClickListener(new AttachGVAddAdapter.OnDelClickListener() {
			@Override
			public void onDelClick(View view, int position) {
				mImgDelClickListener.ondelClick(view,position,groupPosition,childPosition);
			}
		});
		attachGVAddAdapter.setOnRecordListener(new AttachGVAddAdapter.OnRecordListener() {
			@Override
			public void OnRecordClick(View view,int position) {
				mOnImgRecordListener.OnImgRecordClick(view,position,groupPosition,childPosition);
			}
		});
		attachGVAddAdapter.setOnPlayListener(new AttachGVAddAdapter.OnClickPlayListener() {
			@Override
			public void OnPlayClick(View view, int position) {
				// The first play click creates the shared player. Later clicks stop whatever it is
				// playing before choosing a source.
				if(player == null){
					player = new AudioPlayerUtil();
				}else {
					player.stop();
				}
				//录音过后
				if(listChildAdd.get(groupPosition).get(childPosition).get(position).getUris() != null){
					// Items that carry URIs are played through the shared player, and that player
					// is then handed to the start listener with a null MediaPlayer.
					player.start(context, listChildAdd.get(groupPosition).get(childPosition).get(position).getUris(), new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {

						}
					});
					mOnStrartPlayListener.OnStartPlayClick(player,null);
				}
				//第一次播放
				else if(!TextUtils.isEmpty(listChildAdd.get(groupPosition).get(childPosition).get(position).getUrl())){
					// Items with a URL but no URIs get a new MediaPlayer each click; this player
					// is separate from the shared one and is not stopped by later clicks.
					MediaPlayer mediaPlayer = new MediaPlayer();
					try {
						mediaPlayer.setDataSource(listChildAdd.get(groupPosition).get(childPosition).get(position).getUrl());
					} catch (IOException e) {
						e.printStackTrace();
						// If the data source cannot be set, the player is released at once and the
						// click ends after the toast.
						mediaPlayer.release();
						Toast.makeText(context,"地址有误",Toast.LENGTH_LONG).show();
						return;
					}
					// Preparation runs in the background; playback starts and the start listener
					// gets the prepared MediaPlayer (with a null player) only in onPrepared.
					mediaPlayer.prepareAsync();
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
							mOnStrartPlayListener.OnStartPlayClick(null,mp);
						}
					});
				}else{
					// Items with neither URIs nor a non-empty URL have nothing to play, so only
					// the toast is shown.
					Toast.makeText(context,"地址有误",Toast.LENGTH_LONG).show();
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Holds the group row's views so recycled convertViews skip the findViewById lookups.
	 */
	class ViewHoldeGroup{
		LinearLayout llTitle;
		TextView tvTitle;
		View vLine;
		TextView tvStar;
		TextView tvPartTitle;

	}
	class ViewHoldeChild{
		MyGridView gvChild;
	}
}
