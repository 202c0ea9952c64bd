/*
 * Lists the training items of one type, named by the "title" intent extra, in a pull-to-refresh
 * grid with paging. A pull-to-refresh resets paging to page 1 and a load-more asks for the next
 * page. Both go through initData, which posts the token, the type, the page number and a page size
 * of 10 to the query URL. Answers are handled on the UI thread, where stale answers are dropped by
 * the sequence check, beans are appended to the shared list, and a short page ends paging. Tapping
 * a row opens the detail activity with that row's bean.
 */
package com.ixdarel.chenganyanbao.peixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.TrainListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PieXun_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;
    @BindView(R.id.lv_train_list)
    MyGridView lv_train_list;
    private PeiXunAdapter mAdapter,adapter;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    /**
     * Holds every loaded row in order. After the first setList the adapter holds this same list
     * object, so a clear or add here changes what the adapter shows at its next notify.
     */
    private List<TrainListBean> list=new ArrayList<>();
    private String title;
    /**
     * The last page asked for. It starts at 1, is raised by load-more and is lowered again by
     * loadFailed.
     */
    private int page=1;
    /**
     * isRefreshing and isLoading tell finishPull which indicator to stop.
     */
    private boolean isRefreshing=false;
    private boolean isLoading=false;
    /**
     * Becomes false once a page returns fewer than pageCount rows; a refresh sets it back to true.
     */
    private boolean isMore=true;
    /**
     * Bumped by each page 1 request; answers to requests sent before it are dropped.
     */
    private int refreshSeq=0;
    /**
     * Sent as the "limit" field, and also used as the short-page threshold for isMore.
     */
    private int pageCount=10;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.peixun_aty);
        TAG="===PieXun_Aty===";
        ButterKnife.bind(this);
        // The title sets the title bar text and is also sent as the request's trainingtypename.
        title=getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        titleBar.setTitle(title);
        mAdapter=new PeiXunAdapter(this);
        lv_train_list.setAdapter(mAdapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new PullListener(){
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A refresh starts over: paging is reopened, page goes back to 1, and the list is
                // emptied so page 1 replaces the old rows instead of being appended.
                isRefreshing=true;
                isMore=true;
                page=1;
                list.clear();
                initData(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                isLoading=true;
                // When isMore is false no request is sent, and the footer is finished with code 2
                // instead of the 0 that finishPull uses.
                if (isMore){
                    // For example, after page 3 has loaded this asks for page 4; if that fails,
                    // loadFailed sets page back to 3 so the next load-more asks for page 4 again.
                    page++;
                    initData(page);
                }else {
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
    }

    private void initData(final int page) {
        if(page==1) list.clear();
        // Page-1 requests take a new number and later pages reuse the current one. For example,
        // with refreshSeq at 2, a load-more for page 3 captures 2; a refresh then raises
        // refreshSeq to 3, so the page 3 answer sees 2 != 3 and is ignored.
        final int seq=page==1?++refreshSeq:refreshSeq;
        FormBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("trainingtypename",title)
                .add("page",page+"")
                .add("limit",pageCount+"")
                .build();
        Request request=new Request.Builder()
                .url(HttpUrl.getQueryListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Both callbacks run on an OkHttp worker thread; every branch that touches views or shared
        // fields first moves to the UI thread, where the seq check reads the latest refreshSeq.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends with no UI update, so neither indicator is stopped here.
                if (call.isCanceled()){
                }else {
                    MyLog.i(TAG,"onFailure="+e.toString());
                    // On failure the toast depends on whether the device is connected.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq!=refreshSeq) return;
                            loadFailed(page);
                            if (CommonUtils.isConnected(PieXun_Aty.this)){
                                toMsg("请求失败");
                            }else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the worker thread before
                // moving to the UI thread.
                final String body=response.body().string();
                MyLog.i(TAG,"str=="+body);
                if (response.isSuccessful()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq!=refreshSeq) return;
                            // The indicators stop before parsing, so they end whatever the flag
                            // turns out to be.
                            finishPull();
                            JSONObject object = JSON.parseObject(body);
                            String flag=object.getString("flag");
                            // A flag of "0" means success. Otherwise a tokenIsValid of "false"
                            // shows the re-login toast and closes every activity through
                            // BaseActivity.finishAll, and any other answer shows the server's msg.
                            if ("0".equals(flag)){
                                JSONArray dataArray=object.getJSONArray("data");
                                // An empty answer hides the list and shows the hint only when
                                // nothing is loaded; an empty next page just ends the paging.
                                if (dataArray.size() == 0 && list.isEmpty()){
                                    tv_hint_txt.setVisibility(View.VISIBLE);
                                    lv_train_list.setVisibility(View.GONE);
                                    tv_hint_txt.setText("暂无内容");
                                }else {
                                    tv_hint_txt.setVisibility(View.GONE);
                                    lv_train_list.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataArray.size(); i++) {
                                        JSONObject obj = dataArray.getJSONObject(i);
                                        TrainListBean bean=JSON.toJavaObject(obj,TrainListBean.class);
                                        list.add(bean);
                                    }
                                    // With pageCount 10, a page of 7 rows sets isMore to false, so
                                    // the next load-more sends no request. A full page of 10
                                    // leaves isMore true, so one more request may come back empty.
                                    if (dataArray.size()<pageCount) isMore=false;
                                    // The adapter now refers to list and redraws from it.
                                    mAdapter.setList(list);
                                }
                            }else if("false".equals(object.getString("tokenIsValid"))){
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                }else {
                    // A non-2xx status is handled like a network failure, but the toast is the
                    // fixed failure text and connectivity is not checked.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq!=refreshSeq) return;
                            loadFailed(page);
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * A failed request: the indicators stop, the failed page is asked for again by the next
     * load-more, and the list is hidden when nothing is loaded.
     */
    private void loadFailed(int page) {
        finishPull();
        // Only pages after the first are stepped back; a failed page 1 leaves page at 1.
        if (page>1) this.page=page-1;
        if (list.isEmpty()){
            tv_hint_txt.setVisibility(View.VISIBLE);
            lv_train_list.setVisibility(View.GONE);
            tv_hint_txt.setText("暂无内容");
        }
    }

    /**
     * Called on the UI thread once the current request ends, so the refresh and load indicators
     * stop whatever the request's outcome.
     */
    private void finishPull() {
        if (isRefreshing){
            refreshLayout.refreshFinish(0);
            isRefreshing=false;
        }
        if (isLoading){
            refreshLayout.loadmoreFinish(0);
            isLoading=false;
        }
    }

    /**
     * An inner class, so rows can load images with Glide tied to the activity and can start the
     * detail activity.
     */
    private class PeiXunAdapter extends BaseAdapter{
        /**
         * Empty until setList replaces it with the activity's list.
         */
        private List<TrainListBean> list=new ArrayList<>();
        private LayoutInflater mInflater;
        public PeiXunAdapter(Context context) {
            mInflater=LayoutInflater.from(context);
        }

        public void setList(List<TrainListBean> list){
            this.list=list;
            notifyDataSetChanged();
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
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MyViewHolder holder;
            // A recycled row reuses the holder stored in its tag; a new row is inflated without
            // attaching it, and its holder is stored in the tag.
            if (view!=null){
                holder= (MyViewHolder) view.getTag();
            }else {
                view=mInflater.inflate(R.layout.peixun_list_item,viewGroup,false);
                holder=new MyViewHolder(view);
                view.setTag(holder);
            }
            // The item's video URL is loaded as an image into the icon, and the nodata image is
            // shown if that load fails.
            Glide.with(PieXun_Aty.this)
                    .load(list.get(i).getVideoUrl())
                    .apply(RequestOptions.errorOf(R.mipmap.nodata))
                    .into(holder.icon_iv);
            holder.content_tv.setText(list.get(i).getCurriculumname());
            holder.time_tv.setText(list.get(i).getTime());
            // The listener is set again on every bind, so a recycled row opens the bean at its
            // current position.
            holder.maiItem_LLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(PieXun_Aty.this,PieXun_Info_Aty.class);
                    // The bean is passed under the key "bean"; the cast throws ClassCastException
                    // unless TrainListBean is Serializable.
                    intent.putExtra("bean", (Serializable)list.get(i));
                    startActivity(intent);
                }
            });
            return view;
        }
    }
    /**
     * Static, so the holder keeps no reference to the activity. ButterKnife.bind in the
     * constructor fills its four fields through PieXun_Aty$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder {
        @BindView(R.id.maiItem_LLyt)
        LinearLayout maiItem_LLyt;
        @BindView(R.id.img_iv)
        ImageView icon_iv;
        @BindView(R.id.pxjj_tv)
        TextView content_tv;
        @BindView(R.id.time_tv)
        TextView time_tv;


        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
