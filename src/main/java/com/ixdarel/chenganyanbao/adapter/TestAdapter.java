/*
 * Drives an expandable list of inspection attachments. Each AttachGroupData group is a header row
 * with exactly one child row, which holds a grid of all the group's file URLs. A group row shows
 * an optional section title, a divider, a star flag and the part title, and the child row builds a
 * TestGVAdapter over the group's URL array. Tapping a grid cell picks an action from the group's
 * part title: the video title opens the file in an external player, the engine recording title
 * streams it through a MediaPlayer and hands it to the OnPlayListener, and any other title opens a
 * photo viewer.
 */
package com.ixdarel.chenganyanbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<AttachGroupData> listGroup;

    /**
     * Receives each MediaPlayer once it has started. It must be set before any recording cell is
     * tapped, because onPrepared calls it without a check.
     */
    private OnPlayListener mOnPlayListener;

    public TestAdapter(Context context, List<AttachGroupData> listGroup) {
        this.context = context;
        this.listGroup = listGroup;
    }

    public void setOnVideoListener(OnPlayListener l) {
        mOnPlayListener = l;
    }

    @Override
    public int getGroupCount() {
        return listGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the grid that shows all of the group's files.
        return 1;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return listGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole URL array whatever childPosition is, to match the single child per
        // group.
        return listGroup.get(groupPosition).getImgUrls();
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        ViewHoldeGroup viewHolder;
        // Inflates the header only for a new view and caches its subviews in a holder stored as
        // the view's tag, so a recycled view needs only a cast.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_test_attachment_group, null);
            viewHolder = new ViewHoldeGroup();
            viewHolder.vLine = v.findViewById(R.id.v_line);
            viewHolder.llTitle = v.findViewById(R.id.ll_title);
            viewHolder.tvTitle = v.findViewById(R.id.tv_title);
            viewHolder.tvStar = v.findViewById(R.id.tv_star);
            viewHolder.tvPartTitle = v.findViewById(R.id.tv_title_part);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoldeGroup) v.getTag();
        }

        // A group flagged isFirst opens a new section. It shows the section title and, everywhere
        // but the top, a light grey divider. Other groups hide both.
        if (listGroup.get(groupPosition).isFirst()) {
            if (groupPosition > 0) {
                viewHolder.vLine.setVisibility(View.VISIBLE);
                viewHolder.vLine.setBackgroundColor(Color.parseColor("#F2F2F4"));
            }

            viewHolder.llTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(listGroup.get(groupPosition).getTitle());
        } else {
            viewHolder.llTitle.setVisibility(View.GONE);
            viewHolder.vLine.setVisibility(View.GONE);
        }

        // Runs after the section branch, so the top row's line is visible and white even when that
        // group is not flagged isFirst.
        if (groupPosition == 0) {
            viewHolder.vLine.setVisibility(View.VISIBLE);
            viewHolder.vLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        // The star shows when the group's isNeed flag is set. INVISIBLE keeps its space in the
        // layout.
        if (listGroup.get(groupPosition).isNeed()) {
            viewHolder.tvStar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvStar.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvPartTitle.setText(listGroup.get(groupPosition).getPartTitle());
        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View v, ViewGroup parent) {
        ViewHoldeChild viewHolder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_test_attachment_child, null);
            viewHolder = new ViewHoldeChild();
            viewHolder.gvChild = v.findViewById(R.id.gv_child);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoldeChild) v.getTag();
        }

        // A new grid adapter is built on every bind, so a recycled child view always shows the
        // current group's URLs.
        final TestGVAdapter attachGvAdapter = new TestGVAdapter(context, listGroup.get(groupPosition).getImgUrls());

        // The engine recording title switches the grid to voice mode, where each cell shows a play
        // icon instead of loading the URL as an image.
        if ("发动机录音（启动后）".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){
            attachGvAdapter.setType("voice");
        }
        viewHolder.gvChild.setAdapter(attachGvAdapter);
        // The click handler is replaced on each bind and captures groupPosition. The value i is
        // the tapped cell's index into the group's URL array.
        viewHolder.gvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("检测视频".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())) {

                    String fileExample = listGroup.get(groupPosition).getImgUrls()[i];
                    // The MIME type comes from the URL's extension: a URL ending in clip.mp4 gives
                    // mp4 and then video/mp4, which lets the system match a player for that type.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileExample);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    //可以自动匹配对应的设备播放
                    mediaIntent.setDataAndType(Uri.parse(fileExample), mimeType);
                    context.startActivity(mediaIntent);

                }else if ("发动机录音（启动后）".equals(listGroup.get(groupPosition).getPartTitle().toString().trim())){

                    // Creates a fresh player for each tap. prepareAsync buffers in the background
                    // and returns at once, so playback begins only in the prepared callback below.
                    MediaPlayer player = new  MediaPlayer();
                    try {
                        player.setDataSource(listGroup.get(groupPosition)
                                .getImgUrls()[i]);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        player.release();
                        Toast.makeText(context,"地址有误",Toast.LENGTH_LONG).show();
                        return;
                    }

                   /*
                    通过OnPreparedListener得到是否准备好缓冲的回调，
                    只有在start执行后才算真正开始播放音频，
                    所以prepare完后必须得执行start，否则不会有声音。
                    */
                    //prepare缓冲完成后的监听
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            //缓冲完成, 播放之
                            mp.start();

                            // Passes the started player to the registered OnPlayListener.
                            mOnPlayListener.onPlayClick(mp);
                        }

                    });

                }
                  else {

                    // Any other part opens the photo viewer at the tapped index, with the part
                    // title and all of the group's URLs.
                    Intent intent = new Intent(context, CarPhotoDetail_Aty.class);
                    intent.putExtra("index", i);
                    intent.putExtra("title", listGroup.get(groupPosition).getPartTitle());
                    List<String> list = Arrays.asList(listGroup.get(groupPosition).getImgUrls());
                    // Copied into an ArrayList because putStringArrayListExtra takes that type,
                    // while Arrays.asList is declared as a plain List.
                    ArrayList<String> strings = new ArrayList<>(list);
                    intent.putStringArrayListExtra("list", strings);
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected.
        return true;
    }

    class ViewHoldeGroup {
        LinearLayout llTitle;
        TextView tvTitle;
        View vLine;
        TextView tvStar;
        TextView tvPartTitle;
    }

    class ViewHoldeChild {
        MyGridView gvChild;
    }

    /**
     * Callback that receives a MediaPlayer after it has started playing a tapped engine recording.
     */
    public interface OnPlayListener {
        void onPlayClick(MediaPlayer mediaPlayer);
    }
}
