/*
 * Shows training categories in a three-column grid and up to six training courses in a two-column
 * grid, each filled by its own asynchronous form POST that carries the app token. onInit binds the
 * views, sets up both lists, then fires both requests, and pull-to-refresh fires both again. Each
 * callback reads the body on the OkHttp thread and does all view work through runOnUiThread. A
 * "flag" of "0" means success and the "data" array is parsed into beans; any other flag shows the
 * server's "msg". Tapping a course opens the detail screen with that course's bean.
 */
package com.ixdarel.chenganyanbao.peixun.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.TrainTypeAdapter;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.TrainListBean;
import com.ixdarel.chenganyanbao.bean.TrainTypeBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.peixun.activity.PieXun_Info_Aty;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uses client, context, TAG and toMsg without declaring them, so they come from BaseFragment.
 */
public class PeiXun_fmt extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;//刷新对象

    @BindView(R.id.peiXun_RV)
    MyRecycleView peiXun_RV;

    @BindView(R.id.rv_type)
    MyRecycleView rv_type;

    /**
     * Shown with a placeholder text and ll_layout hidden when a request fails; a successful
     * response hides it and shows ll_layout again.
     */
    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    /**
     * Becomes visible only after the course list request succeeds.
     */
    @BindView(R.id.tv_new_peixun)
    TextView tv_new_peixun;

    /**
     * Holds the courses from the latest successful list response, capped at six, and is handed to
     * the adapter as-is.
     */
    private List<TrainListBean> list = new ArrayList<>();
    private PeiXunAdapter adapter;
    private Unbinder unbinder;
    private TrainTypeAdapter trainTypeAdapter;
    /**
     * Holds every category from the latest successful type response; a new list is built on each
     * response.
     */
    private List<TrainTypeBean> typeList = new ArrayList<>();

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView dereferences the bound fields
        // straight away.
        View mRootView = inflater.inflate(R.layout.peixun_fmt, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // TAG is assigned before either request is built because it serves as both the log tag and
        // the OkHttp request tag.
        TAG = "===" + "PeiXun_fmt" + "===";
        initView();
        initType();
        initData();
        return mRootView;
    }

    private void initView() {
        refresh_layout.setColorSchemeColors(getActivity().getResources().getColor(R.color.bg_ffa000), getActivity().getResources().getColor(R.color.bg_blue_00A0E9));
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests rerun, and each callback stops the spinner on its own, so
                // whichever answers first ends the refresh animation.
                initType();
                initData();
            }
        });
        // Categories go three per row and courses two per row.
        rv_type.setLayoutManager(new GridLayoutManager(context, 3));
        trainTypeAdapter = new TrainTypeAdapter(getActivity());
        rv_type.setAdapter(trainTypeAdapter);
        peiXun_RV.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PeiXunAdapter();
        peiXun_RV.setAdapter(adapter);
    }

    /**
     * Requests the category list and fills trainTypeAdapter; this runs independently of initData,
     * with no ordering between the two.
     */
    private void initType() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getQueryTypeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue returns at once and calls back on a background thread, which is why every view
        // change below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call gets no UI update, so no error text or toast is shown for it.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_layout.setRefreshing(false);
                            tv_hint_txt.setVisibility(View.VISIBLE);
                            ll_layout.setVisibility(View.GONE);
                            tv_hint_txt.setText("暂无培训");
                            // The toast tells a server failure apart from a missing connection,
                            // based on the current network state.
                            if (CommonUtils.isConnected(getActivity())) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and string() consumes it, so it can be
                // read only once, here.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_layout.setRefreshing(false);
                            // A new list is started on every response, so a refresh replaces the
                            // types instead of adding to them.
                            typeList = new ArrayList<>();
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            // Only the string "0" counts as success; a missing flag gives null and
                            // falls into the message branch.
                            if ("0".equals(flag)) {
                                tv_hint_txt.setVisibility(View.GONE);
                                ll_layout.setVisibility(View.VISIBLE);
                                JSONArray data = object.getJSONArray("data");
                                // Each array element becomes one bean, kept in server order.
                                for (int i = 0; i < data.size(); i++) {
                                    TrainTypeBean bean = JSON.toJavaObject(data.getJSONObject(i), TrainTypeBean.class);
                                    typeList.add(bean);
                                }
                                trainTypeAdapter.setData(typeList);
                            } else {
                                String msg = object.getString("msg");
                                toMsg(msg);
                            }
                        }
                    });
                } else {
                    // On a non-2xx status the spinner stops and a toast appears, while the lists
                    // already shown stay as they were.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_layout.setRefreshing(false);
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the course list for the lower grid, using the same token form and tag as initType
     * but a different URL.
     */
    private void initData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getQueryListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh_layout.setRefreshing(false);
                            tv_hint_txt.setVisibility(View.VISIBLE);
                            ll_layout.setVisibility(View.GONE);
                            tv_hint_txt.setText("暂无培训");
                            if (CommonUtils.isConnected(getActivity())) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new list is started before parsing so a refresh replaces the courses
                            // rather than adding to them.
                            list = new ArrayList<>();
                            refresh_layout.setRefreshing(false);
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            if ("0".equals(flag)) {
                                tv_hint_txt.setVisibility(View.GONE);
                                ll_layout.setVisibility(View.VISIBLE);
                                tv_new_peixun.setVisibility(View.VISIBLE);
                                JSONArray data = object.getJSONArray("data");
                                // The bound is the smaller of the array size and six: 10 items
                                // give 6 beans, and 4 items give 4.
                                for (int i = 0; i < (data.size() > 6 ? 6 : data.size()); i++) {
                                    TrainListBean bean = JSON.toJavaObject(data.getJSONObject(i), TrainListBean.class);
                                    list.add(bean);
                                }
                                adapter.setData(list);
                            } else {
                                String msg = object.getString("msg");
                                toMsg(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Inner class, so it reads the fragment's context and getActivity and starts activities
     * through the fragment.
     */
    class PeiXunAdapter extends RecyclerView.Adapter<PeiXunAdapter.MyViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 until the first setData call.
         */
        private List<TrainListBean> list = new ArrayList<>();

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the caller's list by reference and redraws every row. The fragment builds a fresh
         * list per response, so this list is not mutated after the handoff.
         */
        public void setData(List<TrainListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.peixun_list_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The thumbnail is loaded from the course's video URL, and the nodata image is shown
            // if the load fails.
            Glide.with(getActivity())
                    .load(list.get(position).getVideoUrl())
                    .apply(RequestOptions.errorOf(R.mipmap.nodata)).into(holder.icon_iv);
            holder.content_tv.setText(list.get(position).getCurriculumname());
            holder.time_tv.setText(list.get(position).getTime());

            // The listener is set again on every bind, so a recycled row always opens the course
            // at its current position.
            holder.maiItem_LLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PieXun_Info_Aty.class);
                    // The cast needs TrainListBean to be Serializable, or a ClassCastException is
                    // thrown at click time; the detail screen reads it under the key "bean".
                    intent.putExtra("bean", (Serializable) list.get(position));
                    startActivity(intent);
                }
            });
        }

        /**
         * Looks up the row's child views once per holder so each bind only sets their contents.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout maiItem_LLyt;
            ImageView icon_iv;
            TextView content_tv;
            TextView time_tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                maiItem_LLyt = itemView.findViewById(R.id.maiItem_LLyt);
                icon_iv = itemView.findViewById(R.id.img_iv);
                content_tv = itemView.findViewById(R.id.pxjj_tv);
                time_tv = itemView.findViewById(R.id.time_tv);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binding, so they are null after the
        // view is destroyed.
        unbinder.unbind();
    }

    /**
     * 优化的截取视频缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     * @return 指定大小的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;

        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            // Scales and centre-crops to exactly width by height. OPTIONS_RECYCLE_INPUT recycles
            // the full-size frame, so only the returned bitmap may be used.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    //获取缩略图
    public static Bitmap getVideoThumb(String path) {
        // Takes a frame without resizing it; getFrameAtTime with no arguments lets the platform
        // pick a representative frame.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                // Runs in finally so the retriever's native resources are freed even when
                // setDataSource throws.
                media.release();
            } catch (Exception e) {
                // Release failures are ignored.
            }
        }
    }
}
