/*
 * Shows one training course taken from the launching intent and plays its video URL in a VideoView
 * with a MediaController. onInit sets the layout, binds the views and reads the course, then
 * initView fills the name and time or shows the hint text instead. The hint is used when there is
 * no course or no URL. Playback is paused in onPause and stopped in onDestroy, so the player does
 * not keep running once the screen is left.
 */
package com.ixdarel.chenganyanbao.peixun.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.TrainListBean;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 培训详情
 * Shows one course (extra "bean", a TrainListBean) and plays its video.
 */
public class PieXun_Info_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.vv_video)
    VideoView vv_video;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;

    private TrainListBean bean;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.peixun_info_aty);
        TAG = "===PieXun_Info_Aty===";
        // Binding must follow setContentView, because the bound views are looked up in that layout
        // and initView uses them right away.
        ButterKnife.bind(this);
        // This is null when the intent has no "bean" extra, and initView checks for that before
        // reading any course field.
        bean = (TrainListBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        titleBar.setTitle("培训详情");
        // Without a course, only the hint is visible and no player or controller is ever created.
        if (bean == null) {
            tv_hint_txt.setVisibility(View.VISIBLE);
            vv_video.setVisibility(View.GONE);
            return;
        }
        tv_name.setText(CommonUtils.getStr(bean.getCurriculumname()));
        tv_time.setText(CommonUtils.getStr(bean.getTime()));

        String url = bean.getVideoUrl();
        // A null or empty URL takes the same fallback, so setVideoURI is never given an empty
        // string.
        if (TextUtils.isEmpty(url)) {
            tv_hint_txt.setVisibility(View.VISIBLE);
            vv_video.setVisibility(View.GONE);
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(vv_video);
        vv_video.setMediaController(controller);
        vv_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toMsg("视频无法播放");
                // Returning true tells VideoView the error is handled, so it skips its own error
                // dialog and only the toast appears.
                return true;
            }
        });
        vv_video.setVideoURI(Uri.parse(url));
        // VideoView defers the actual start until the media is prepared, so calling start right
        // after setVideoURI is enough.
        vv_video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing avoids touching a player that never started, as on the
        // hint-only path.
        if (vv_video.isPlaying()) {
            vv_video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        vv_video.stopPlayback();
        super.onDestroy();
    }
}
