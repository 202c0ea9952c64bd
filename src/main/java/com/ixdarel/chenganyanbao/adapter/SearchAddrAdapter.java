/*
 * Shows AMap input-tip results in a RecyclerView, one row per Tip with its name, its address and a
 * navigation label. Callers feed rows through setList, which swaps the list and redraws every row.
 * Row taps and navigation taps reach two separate callbacks, which are wired onto each row as it
 * is bound. A static helper builds text in which the first match of a keyword is tinted in a given
 * color.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.ixdarel.chenganyanbao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddrAdapter extends RecyclerView.Adapter<SearchAddrAdapter.Item> {
    /**
     * Starts empty, so getItemCount returns 0 before setList is first called.
     */
    private List<Tip> list = new ArrayList<>();
    private Context context;
    private String str;
    /**
     * 定义点击事件
     */
    private OnItemClickListener mItemClickListener;
    private setAdress adress;

    public void setcFont(String str) {
        this.str = str;
    }

    public SearchAddrAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setList(List<Tip> list) {
        // Keeps the caller's list itself, so later changes to it show only after another notify.
        this.list = list;
        notifyDataSetChanged();
    }


    public void setAdress(setAdress adress) {
        this.adress = adress;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_station, parent, false);
        SearchAddrAdapter.Item item = new SearchAddrAdapter.Item(view);
        return item;
    }

    @Override
    public void onBindViewHolder(final Item holder, final int position) {
        if (list.size() > 0) {
            holder.tvAddr.setText(list.get(position).getName().toString().trim());
            holder.tvAddrDetail.setText(list.get(position).getAddress());
        // Rows whose address is empty or only whitespace hide the detail line. The else branch
        // restores it, because a recycled holder may have been hidden for an earlier tip.
        if ("".equals(holder.tvAddrDetail.getText().toString().trim())){
            holder.tvAddrDetail.setVisibility(View.GONE);
        } else {
            holder.tvAddrDetail.setVisibility(View.VISIBLE);
        }
            // Each listener is attached only if it was registered before this row was bound, so
            // rows bound earlier get no handler.
            if (mItemClickListener != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            // Taps on the navigation label go to a separate callback, which still receives the
            // whole row view and the bound position.
            if (mNaviClickListener != null) {
                holder.tvNavi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mNaviClickListener.onNaviClick(holder.itemView, position);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the row's name, address and navigation views, looked up once when the row is created.
     */
    class Item extends RecyclerView.ViewHolder {
        private TextView tvAddr;
        private TextView tvAddrDetail;
        private TextView tvNavi;

        public Item(View itemView) {
            super(itemView);
            tvAddr = itemView.findViewById(R.id.tv_name);
            tvAddrDetail = itemView.findViewById(R.id.tv_addr);
            tvNavi = itemView.findViewById(R.id.tv_navigation);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    private OnNaviClickListener mNaviClickListener;
    public void setOnNaviClickListener(OnNaviClickListener l) {
        mNaviClickListener = l;
    }


    public  interface setAdress{
        void  setAd(int pos);
    }
    public interface OnNaviClickListener {
        void onNaviClick(View imageView, int p);
    }

    public interface OnItemClickListener {
        void onItemClick(View imageView, int p);
    }

    /**
     * Returns a styled copy of text with only the first occurrence of keyword colored. For
     * example, text "Main Street 5" with keyword "Street" gives start 5, so the span covers 5 to
     * 11. If keyword is absent, indexOf gives -1 and the text comes back uncolored.
     */
    public static CharSequence matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int start = text.indexOf(keyword);
        if (start != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text later inserted at
            // either edge of the match.
            ssb.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
}
