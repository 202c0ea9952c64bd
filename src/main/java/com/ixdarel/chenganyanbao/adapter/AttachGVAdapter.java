/*
 * Adapts a list of attachment URL strings to grid cells, one cell per entry, with the list
 * position as the item id. getView reuses a recycled cell through the ViewHolder stored in its
 * tag. Glide then loads a fixed play icon for video entries, or otherwise the URL itself with a
 * fallback image if the load fails.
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

import java.util.List;

/**
 * Grid of attachment URLs: pictures are loaded as thumbnails, ".mp4" entries show a video icon.
 * Taps are handled by the host grid's item click listener.
 */
public class AttachGVAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> list;

    public AttachGVAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled cell to reuse. The holder is stored as the tag so
        // that later calls for a reused cell skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_attachment_gv_child, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.img = view.findViewById(R.id.iv_child);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String url = list.get(position);
        // The test ignores case and matches any URL ending in "mp4", so "clip.MP4" shows the play
        // icon. A null entry skips the test and goes to the URL branch.
        if (url != null && url.toLowerCase().endsWith("mp4")) {
            Glide.with(mContext).load(R.mipmap.ic_play_video).into(viewHolder.img);
        } else {
            // The error image replaces the thumbnail when the URL cannot be loaded.
            Glide.with(mContext).load(url)
                    .apply(RequestOptions.errorOf(R.mipmap.nodata))
                    .into(viewHolder.img);
        }
        return view;
    }

    class ViewHolder {
        ImageView img;
    }
}
