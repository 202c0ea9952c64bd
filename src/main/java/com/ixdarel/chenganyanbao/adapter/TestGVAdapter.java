/*
 * Feeds a grid of attachment cells from a string array, one ImageView per entry, and loads each
 * cell through Glide. In the default image mode each cell loads its URL. After setType("voice")
 * every cell shows the same play icon instead. A failed load falls back to the nodata image.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;

public class TestGVAdapter extends BaseAdapter {

    private Context mContext;
    private String[] itemGridList = null;
    /**
     * Only "voice" changes behaviour. Any other value, including this default, loads the entries
     * as images.
     */
    private String type ="img";
    /**
     * Sends no notify, so it should be called before the grid is given this adapter, as
     * TestAdapter does.
     */
    public void setType(String type) {
        this.type = type;
    }

    public TestGVAdapter(Context context,String[] list){
        this.mContext = context;
        itemGridList = list;
    }

    @Override
    public int getCount() {
        return itemGridList.length;
    }

    @Override
    public Object getItem(int i) {
        return itemGridList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Reuses the inflated cell and its cached ImageView when the grid passes back a recycled
        // view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_attachment_gv_child, null);
            viewHolder = new ViewHolder();
            viewHolder.img = view.findViewById(R.id.iv_child);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // In voice mode the array entry is not loaded at all, but the entry still counts as one
        // cell.
        if ("voice".equals(type)){

            Glide.with(mContext).load(R.mipmap.ic_paly_voices)
                    .apply(RequestOptions.errorOf(R.mipmap.nodata))
                    .into(viewHolder.img);

        }else {

            Glide.with(mContext).load(itemGridList[position])
                    .apply(RequestOptions.errorOf(R.mipmap.nodata))
                    .into(viewHolder.img);
        }

        return view;
    }

    class ViewHolder {
        ImageView img;
    }
}
