/*
 * Shows the claims on the workbench in a pull-to-refresh list, ten per request. Pulling down
 * resets paging and reloads page 1; pulling up asks for the next page while isMore holds. initData
 * posts the token and page, and its callbacks, run on the UI thread, either replace or extend the
 * shared list, set isMore and the empty label, or undo the page step on failure; finishPull then
 * ends whichever gesture is open. The adapter draws each ClaimWorkData into an item_report row
 * through ClaimWorkHolder and opens the detail screen on tap.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ClaimWorkData;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Search_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 索赔工作台: paged list (10 per page) of the claims on the workbench. The search icon opens
 * Search_Aty in "claim_work" mode; a row opens ClaimWorkInfo_Aty.
 */
public class ClaimWork_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv_content)
    ListView mListView;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.mlv_content)
    MyListView lvContent;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * The same list object is handed to the adapter in initView, so clearing or extending it here
     * changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<ClaimWorkData> list = new ArrayList<>();
    private ClaimWorkAdapter mAdapter;
    /**
     * Number of the last page asked for; the load-more path raises it before the request and the
     * failure paths lower it back.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading record which gesture is waiting, so finishPull closes only that
     * one.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Turns false once a page brings fewer than ten rows and back to true on the next refresh.
     */
    private boolean isMore = true;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_claim_work);
        TAG = "===ClaimWork_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("索赔工作台");
        titleBar.setRightDrawable(R.mipmap.search);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "claim_work");
                ActivitySkipUtil.skipActivity(ClaimWork_Aty.this, Search_Aty.class, bundle);
            }
        });
        // Rows live in the list inside the pull layout; the plain list stays hidden.
        mListView.setVisibility(View.GONE);
        mAdapter = new ClaimWorkAdapter(this);
        mAdapter.setList(list);
        lvContent.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A refresh restarts paging at 1 and allows load-more again.
                isRefreshing = true;
                isMore = true;
                currPage = 1;
                initData(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                if (isMore) {
                    isLoading = true;
                    currPage++;
                    initData(currPage);
                } else {
                    // With no more pages the gesture is ended at once with 2, without a request.
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
        // The first page is requested only from onRefresh, never directly from initView.
        refreshLayout.autoRefresh();
    }

    private void initData(final int page) {
        // key is always sent empty, so this list is never filtered; the size check against 10 in
        // onResponse assumes this limit.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", page + "")
                .add("limit", "10")
                .add("key", "")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.claimWorkListUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A canceled call is only logged.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a load-more whose page is still current is rolled back: if currPage
                        // is 3 and page 3 fails, currPage returns to 2 so the next pull asks for 3
                        // again; if a refresh has since reset currPage to 1, the stale failure
                        // leaves it alone.
                        if (page > 1 && currPage == page) {
                            currPage = page - 1;
                        }
                        // 1 ends the open gesture as failed.
                        finishPull(1);
                        if (CommonUtils.isConnected(ClaimWork_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + data);
                        JSONObject object = JSON.parseObject(data);
                        if ("0".equals(object.getString("flag"))) {
                            JSONArray array = object.getJSONObject("data").getJSONArray("list");
                            // Page 1 replaces the list instead of adding to it, which is what
                            // makes pull-down a full reload.
                            if (page == 1) {
                                list.clear();
                            }
                            // A short page marks the end: with 7 rows isMore becomes false and the
                            // next pull-up ends without a request; exactly 10 rows leaves it true,
                            // so one more request may come back empty.
                            if (array.size() < 10) {
                                isMore = false;
                            }
                            if (array.size() > 0) {
                                list.addAll(array.toJavaList(ClaimWorkData.class));
                            } else if (page > 1) {
                                // An empty later page undoes the increment made by load-more.
                                currPage = page - 1;
                            }
                            // The empty label follows the combined list, not the last page, so an
                            // empty later page keeps earlier rows visible.
                            tvNo.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            mAdapter.notifyDataSetChanged();
                            finishPull(0);
                        } else {
                            // Server refusals roll back the page step by the same rule as network
                            // failures.
                            if (page > 1 && currPage == page) {
                                currPage = page - 1;
                            }
                            finishPull(1);
                            // tokenIsValid "false" closes every activity through
                            // BaseActivity.finishAll instead of showing msg.
                            if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends whichever gesture is waiting: 0 success, 1 failure.
     */
    private void finishPull(int result) {
        // Both flags are checked separately, so if a refresh and a load-more are waiting together
        // both end with the same result.
        if (isRefreshing) {
            refreshLayout.refreshFinish(result);
            isRefreshing = false;
        }
        if (isLoading) {
            refreshLayout.loadmoreFinish(result);
            isLoading = false;
        }
    }

    /**
     * Reads from the activity's list once setList has run; its own initial list is replaced there.
     */
    private class ClaimWorkAdapter extends BaseAdapter {
        private List<ClaimWorkData> list = new ArrayList<>();
        private LayoutInflater mInflater;

        public ClaimWorkAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setList(List<ClaimWorkData> list) {
            this.list = list;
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
            // The position serves as the id, so ids do not stay with an item across refreshes.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ClaimWorkHolder holder;
            // A recycled row already carries its holder in its tag, so a row is only inflated and
            // bound when convertView is null.
            if (convertView != null) {
                holder = (ClaimWorkHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new ClaimWorkHolder(convertView);
                convertView.setTag(holder);
            }
            // Every text is set on each call, because a recycled row still shows the previous
            // item's values.
            holder.tvCar.setText(CommonUtils.getStr(list.get(i).getCarmodel()));
            holder.tvStatu.setText(CommonUtils.getStr(list.get(i).getStatus()));
            holder.tvTitle1.setText("VIN号：" + CommonUtils.getStr(list.get(i).getCarframeCode()));
            holder.tvTitle2.setText("理赔编号：" + CommonUtils.getStr(list.get(i).getTheClaimNumber()));
            holder.tvTitle3.setText("理赔员：");
            holder.tvPlan.setText(CommonUtils.getStr(list.get(i).getClaimsMember()));
            holder.tvTitle4.setText("维修点：");
            holder.tvDate.setText(CommonUtils.getStr(list.get(i).getMaintenancePoint()));
            holder.tvTitle5.setText("未处理天数：");
            holder.tvNum.setText(list.get(i).getDay() + "");
            holder.tvTitle6.setText("报案日期：");
            holder.tvTotal.setText(CommonUtils.getStr(list.get(i).getReportingTime()));
            // The row layout is shared, so this screen adds 10 dp below the totals block and hides
            // the divider and button bar on every bind.
            holder.llTotal.setPadding(0, 0, 0, CommonUtils.dp2px(ClaimWork_Aty.this, 10));
            holder.vLine.setVisibility(View.GONE);
            holder.llBtn.setVisibility(View.GONE);
            // A new listener is set on each bind so it captures this call's position i; a recycled
            // row then opens the item it now shows, passing its claim number and contract code to
            // ClaimWorkInfo_Aty.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("claimNum", CommonUtils.getStr(list.get(i).getTheClaimNumber()));
                    bundle.putString("contract_code", CommonUtils.getStr(list.get(i).getContractCode()));
                    ActivitySkipUtil.skipActivity(ClaimWork_Aty.this, ClaimWorkInfo_Aty.class, bundle);
                }
            });
            return convertView;
        }
    }

    /**
     * Static so it holds no activity reference; the constructor lets ButterKnife fill its fields
     * from the row view.
     */
    static class ClaimWorkHolder {
        @BindView(R.id.ll_layout)
        LinearLayout layout;
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.tv_statu)
        TextView tvStatu;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_title3)
        TextView tvTitle3;
        @BindView(R.id.tv_plan)
        TextView tvPlan;
        @BindView(R.id.tv_title4)
        TextView tvTitle4;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title5)
        TextView tvTitle5;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title6)
        TextView tvTitle6;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.ll_total)
        LinearLayout llTotal;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;

        ClaimWorkHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
