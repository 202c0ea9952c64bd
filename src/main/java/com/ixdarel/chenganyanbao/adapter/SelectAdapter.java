/*
 * Lists a fixed array of string options in a RecyclerView and marks the one equal to the current
 * choice with blue text and a check icon. The caller sets the options through setList and the
 * chosen value through setChooseItem. The tapped index comes back through an item click callback.
 * A divider line separates the rows, and the last row leaves it out.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.Item> {
    /**
     * Starts null, so setList must be called before the adapter is asked for its count.
     */
    private String[] list;
    private String chooseItem;
    private Context context;

    /**
     * 定义点击事件
     */
    private OnItemClickListener mItemClickListener;

    public SelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setList(String[] list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置选中的item
     */
    public void setChooseItem(String str) {
        // Sends no notify, so rows already on screen keep their old highlight until they are
        // rebound. The value must be non-null by the time rows bind, because binding calls equals
        // on it.
        this.chooseItem = str;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
        Item item = new SelectAdapter.Item(view);
        return item;
    }

    @Override
    public void onBindViewHolder(final Item holder, final int position) {
        if (list.length > 0) {
            holder.tvTitle.setText(list[position]);
            // A row is highlighted only when its text matches the choice and the choice is not
            // empty. INVISIBLE, rather than GONE, keeps the icon's space in the layout.
            if (chooseItem.equals(list[position]) && !"".equals(chooseItem)) {
                holder.tvTitle.setTextColor(Color.parseColor("#00A0E9"));
                holder.ivChoose.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"));
                holder.ivChoose.setVisibility(View.INVISIBLE);
            }

            // With five options, only position 4 hides its divider.
            if (position == list.length -1) {
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }

            // The handler is attached only if a listener was set before this bind, and it reports
            // the position captured here.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.length;
    }


    class Item extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivChoose;
        private View vLine;

        public Item(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            vLine = itemView.findViewById(R.id.v_line);

        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View imageView, int p);
    }
}
