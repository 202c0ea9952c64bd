/*
 * Shows bank names in a RecyclerView, one text row per string, with the whole list replaced
 * through setList.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.chenganyanbao.R;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.Item> {
    private Context context;
    private List<String> list = new ArrayList<>();

    public BankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept by reference and every row is redrawn.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        return new Item(inflate);
    }

    @Override
    public void onBindViewHolder(Item holder, final int position) {
        // Skips binding when the list is empty.
        if (list.size() > 0) {
            holder.tv_bank_name.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the name TextView of one row so binding needs no lookup.
     */
    class Item extends RecyclerView.ViewHolder {
        private TextView tv_bank_name;

        public Item(View itemView) {
            super(itemView);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
        }
    }

}
