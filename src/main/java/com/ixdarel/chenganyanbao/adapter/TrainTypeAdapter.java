/*
 * Lists training categories in a RecyclerView, each row showing a category name with a matching
 * icon. setData swaps in the TrainTypeBean list and redraws every row. Tapping a row's inner
 * layout opens PieXun_Aty with the category name passed as the title extra.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.TrainTypeBean;
import com.ixdarel.chenganyanbao.peixun.activity.PieXun_Aty;

import java.util.ArrayList;
import java.util.List;

public class TrainTypeAdapter extends RecyclerView.Adapter<TrainTypeAdapter.Item> {
    private List<TrainTypeBean> list = new ArrayList<>();
    private Context context;

    public TrainTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setData(List<TrainTypeBean> list) {
        // Keeps the caller's list itself and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_train_type, parent, false);
        Item item = new Item(view);
        return item;
    }

    @Override
    public void onBindViewHolder(final Item holder, final int position) {
        if (list.size() > 0) {


            holder.content_tv.setText(list.get(position).getName());

            // Icons are chosen by exact name match against three known categories. For example, a
            // bean named 营销培训 gets yxpx_img.
            if ("延保产品培训".equals(list.get(position).getName())) {
                holder.icon_iv.setImageResource(R.mipmap.ybcppx_img);
            } else if ("营销培训".equals(list.get(position).getName())) {
                holder.icon_iv.setImageResource(R.mipmap.yxpx_img);
            } else if ("理赔培训".equals(list.get(position).getName())) {
                holder.icon_iv.setImageResource(R.mipmap.lppx_img);
            } else {
                // Unknown names clear the image, so a recycled row does not keep the icon from the
                // category it showed before.
                holder.icon_iv.setImageDrawable(null);
            }

            // The listener goes on the inner layout rather than itemView, so only taps inside that
            // layout open training. The name is read from the list again at click time, using the
            // position captured at bind.
            holder.ybcppx_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PieXun_Aty.class);
                    intent.putExtra("title",list.get(position).getName());
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's clickable layout, icon and name view, found once when the row is created.
     */
    class Item extends RecyclerView.ViewHolder {
        private LinearLayout ybcppx_ll;
        private ImageView icon_iv;
        private TextView content_tv;

        public Item(View itemView) {
            super(itemView);

            ybcppx_ll = (LinearLayout) itemView.findViewById(R.id.ybcppx_ll);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
        }
    }
}
