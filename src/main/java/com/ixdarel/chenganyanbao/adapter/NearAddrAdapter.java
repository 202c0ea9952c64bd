/*
 * Lists nearby places found by AMap search, one PoiItem per row with its title and snippet
 * address. Row taps and taps on the navigation label are passed to optional listeners together
 * with the adapter position.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixdarel.chenganyanbao.R;

import java.util.ArrayList;
import java.util.List;

public class NearAddrAdapter extends RecyclerView.Adapter<NearAddrAdapter.Item> {

	private List<PoiItem> list = new ArrayList<>();
	private Context context;

	/**
	 * Replaces the list and redraws all rows; a new search result takes the place of the old one.
	 */
	public void setList(List<PoiItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	public NearAddrAdapter(Context context){
		this.context = context;
	}
	@Override
	public NearAddrAdapter.Item onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_repair_station, parent, false);
		return new Item(inflate);
	}

	@Override
	public void onBindViewHolder(final NearAddrAdapter.Item holder, final int position) {
		if(list.size() > 0){
			// The title is trimmed before display, while the snippet is shown as it comes.
			holder.tvAddr.setText(list.get(position).getTitle().toString().trim());
			holder.tvAddrDetail.setText(list.get(position).getSnippet());
			// The blank check reads the text back from the view after trimming, so a snippet of
			// only spaces also hides the line.
			if("".equals(holder.tvAddrDetail.getText().toString().trim())){
				holder.tvAddrDetail.setVisibility(View.GONE);
			}else {
				// recycled holders may have been hidden by an earlier item
				holder.tvAddrDetail.setVisibility(View.VISIBLE);
			}
			// Listeners are checked at bind time; rows bound before a listener is set get no click
			// handler until they are bound again.
			if(mItemClickListener != null){
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position comes from this bind, so it points at the item the row
						// showed when it was last bound.
						mItemClickListener.onItemClick(holder.itemView,position);
					}
				});
			}
			if(mNaviClickListener != null){
				holder.tvNavi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mNaviClickListener.onNaviClick(holder.itemView,position);
					}
				});
			}
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	class Item extends RecyclerView.ViewHolder {
		private TextView tvAddr,tvAddrDetail,tvNavi;
		public Item(View itemView) {
			super(itemView);
			tvAddr = (TextView)itemView.findViewById(R.id.tv_name);
			tvAddrDetail = (TextView)itemView.findViewById(R.id.tv_addr);
			tvNavi = (TextView)itemView.findViewById(R.id.tv_navigation);
		}
	}

	private OnItemClickListener mItemClickListener;
	private OnNaviClickListener mNaviClickListener;
	public void setOnItemClickListener(OnItemClickListener l){
		mItemClickListener = l;
	}
	public void setOnNaviClickListener(OnNaviClickListener l){
		mNaviClickListener = l;
	}
	public interface OnItemClickListener{
		void onItemClick(View v,int position);
	}
	public interface OnNaviClickListener{
		void onNaviClick(View v,int position);
	}
}
