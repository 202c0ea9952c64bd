/*
 * Feeds a grid of attachment cells from a list of AttachData. The last entry is drawn as an "add"
 * button, and every earlier entry as an attachment with a delete icon. type, set through setType,
 * selects the look: "video" and "voice" use fixed icons, and any other value loads the entry's uri
 * or, if that is null, its url through Glide. Taps go to three listeners set from outside: delete,
 * record (voice only) and play. The delete handler also removes the entry from the list and
 * refreshes the grid.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.AttachData;

import java.util.List;

public class AttachGVAddAdapter extends BaseAdapter {
    private OnDelClickListener mDelClickListener;
    private OnRecordListener mOnRecordListener;
    private OnClickPlayListener mOnClickPlayListener;
    Context mContext;
    private List<AttachData> mData;
    /**
     * Defaults to "img", which takes the default image branch in getView.
     */
    private String type = "img";

    public AttachGVAddAdapter(Context context, List<AttachData> data) {
        super();
        this.mContext = context;
        this.mData = data;
    }

    public void setOnDelClickListener(OnDelClickListener listener) {
        mDelClickListener = listener;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        mOnRecordListener = listener;
    }

    public void setOnPlayListener(OnClickPlayListener listener) {
        mOnClickPlayListener = listener;
    }

    /**
     * The list is kept by reference and the adapter removes from it on delete, so the caller's
     * list shrinks too.
     */
    public void setData(List<AttachData> array) {
        mData = array;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    public int getCount() {
        // Counts every entry including the trailing one drawn as the add button, so a list of
        // three gives two attachments and one add cell.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated once and their children cached in a ViewHolder stored in the tag, so
        // recycled cells skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attach_img, null);
            holder = new ViewHolder();
            holder.mImg = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.rlRecord = (RelativeLayout) convertView.findViewById(R.id.rl_record);
            holder.ivRecord = (ImageView) convertView.findViewById(R.id.iv_record);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // the last cell is the "add" button, the others show attachments
        if (position < mData.size() - 1) {
            holder.ivDel.setVisibility(View.VISIBLE);
            switch (type){
                case "video":
                    Glide.with(mContext).load(R.mipmap.ic_paly_voices).into(holder.mImg);
                    break;
                case "voice":
                    holder.rlRecord.setVisibility(View.VISIBLE);
                    holder.mImg.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.mipmap.ic_plays).into(holder.ivRecord);
                    break;
                // Image attachments use the uri when it is not null and otherwise the url.
                default:
                    if (mData.get(position).getUris() != null) {
                        Glide.with(mContext).load(mData.get(position).getUris()).into(holder.mImg);
                    } else {
                        Glide.with(mContext).load(mData.get(position).getUrl()).into(holder.mImg);
                    }
                    break;
            }
        } else {
            holder.ivDel.setVisibility(View.INVISIBLE);
            if ("voice".equals(type)) {
                holder.rlRecord.setVisibility(View.GONE);
                holder.mImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.add_voice).into(holder.mImg);
            } else if("video".equals(type)){
                Glide.with(mContext).load(R.mipmap.add_video).into(holder.mImg);
            }else{
                Glide.with(mContext).load(R.mipmap.add_photo).into(holder.mImg);
            }

        }
        // A final copy so the click handler can reach the holder.
        final ViewHolder finalHolder = holder;
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除按钮
                if ("voice".equals(type)) {
                    finalHolder.rlRecord.setVisibility(View.GONE);
                    finalHolder.mImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.add_voice).into(finalHolder.mImg);
                } else if("video".equals(type)){
                    finalHolder.rlRecord.setVisibility(View.GONE);
                    finalHolder.mImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.add_video).into(finalHolder.mImg);
                }
                // The delete listener is told first, with the position before removal, and then
                // the entry is removed and the grid redrawn; the listener must be set before any
                // delete icon is tapped, since it is called directly.
                mDelClickListener.onDelClick(v, position);
                mData.remove(position);
                notifyDataSetChanged();
            }
        });
        // The record listener is wired only in voice mode, on the image that shows the add-voice
        // icon.
        if ("voice".equals(type)) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRecordListener.OnRecordClick(v, position);
                }
            });
        }
        // Play taps on the record area are passed on with the cell's position; getView shows this
        // area only for voice attachments.
        holder.rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickPlayListener.OnPlayClick(v, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivDel;
        ImageView mImg;
        RelativeLayout rlRecord;
        ImageView ivRecord;
        TextView tvTime;
    }

    public interface OnDelClickListener {
        void onDelClick(View v, int position);
    }

    public interface OnRecordListener {
        void OnRecordClick(View v, int position);
    }

    public interface OnClickPlayListener {
        void OnPlayClick(View v, int position);
    }
}
