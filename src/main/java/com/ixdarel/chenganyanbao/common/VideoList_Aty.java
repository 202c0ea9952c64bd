/*
 * Reads local videos from the media store into a list that an inner BaseAdapter renders, with
 * Glide drawing each thumbnail from the file path. onInit binds the views and runs the first
 * query. A finished recording triggers loadVideos again through onActivityResult. The list is
 * shared by the adapter and the item click handler, so ListView positions index it directly, and
 * every change to it must end with notifyDataSetChanged.
 */
package com.ixdarel.chenganyanbao.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频列表。点选一个视频后以 6666 返回，Parcelable 附加 "video"（VideoInfo）；
 * 直接返回时不带 Intent（调用方只判断 data 是否为空）。右上角"录像"可先拍一段再选。
 */
public class VideoList_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv_video)
    ListView mListView;
    @BindView(R.id.tv_nodata)
    TextView noData;

    private List<VideoInfo> list = new ArrayList<>();
    private VideoAdapter adapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the window and throws on missing required ids.
        setContentView(R.layout.activity_video_list);
        TAG = "===VideoList_Aty===";
        ButterKnife.bind(this);

        titleBar.setTitle("选择视频");
        titleBar.setRightText("录像");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // resolveActivity returns null when no app handles video capture; starting the
                // intent anyway would throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, HttpComment.VIDEO_RECORD_REQUEST);
                } else {
                    toMsg("没有可用的录像应用");
                }
            }
        });

        adapter = new VideoAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes list directly, which matches the adapter because getItem reads
                // the same list.
                data.putExtra("video", list.get(position));
                setResult(HttpComment.RESULT_OK, data);
                finish();
            }
        });
        loadVideos();
    }

    //查询本机视频
    private void loadVideos() {
        list.clear();
        // Column order matters: the reads below use indexes 0, 1 and 2 for DATA, TITLE and
        // DURATION.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            // Sorted by DATE_ADDED descending, so the newest videos come first; a null cursor
            // fails the loop condition and counts as no rows.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, since the path is what gets returned and what
                // Glide loads.
                if (path == null) {
                    continue;
                }
                VideoInfo info = new VideoInfo();
                info.setFilePath(path);
                info.setTitle(cursor.getString(1));
                info.setDuration(cursor.getLong(2));
                list.add(info);
            }
        } catch (Exception e) {
            // 没有读取权限或媒体库不可用时按无视频处理
            MyLog.i(TAG, "query videos failed: " + e);
        } finally {
            // The cursor is closed on every path; rows read before an exception stay in the list.
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        // Only one of the two is shown: zero rows shows tv_nodata and hides the ListView.
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares against the platform RESULT_OK sent by the recorder, not the
        // HttpComment.RESULT_OK this screen returns; a cancelled recording leaves the list
        // unchanged.
        if (requestCode == HttpComment.VIDEO_RECORD_REQUEST && resultCode == RESULT_OK) {
            loadVideos();
        }
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives 125 s and "02:05", 3725000 ms gives 3725
     * s and "62:05"; leftover milliseconds are dropped.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private class VideoAdapter extends BaseAdapter {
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
        public View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(VideoList_Aty.this).inflate(R.layout.item_video_list, parent, false);
            }
            VideoInfo info = list.get(i);
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_duration)).setText(formatDuration(info.getDuration()));
            Glide.with(VideoList_Aty.this).load(info.getFilePath()).into(ivThumb);
            return convertView;
        }
    }
}
