/*
 * Shows a list of report records, either claim reports or claim applications depending on the
 * "type" argument, fetched from the server with OkHttp and drawn by an inner BaseAdapter. The
 * "is_all" argument picks one of two modes: a one-shot request for up to 999 rows under tab "part"
 * into a plain ListView, or a pull-to-refresh layout that pages 10 rows at a time under tab "all".
 * Both request methods post either the response body or an "onFailure" marker to a Handler, and
 * message code 101 or 102 tells it which list to fill and whether paging state must be settled. An
 * EventBus "report_update" event restarts the load for the active mode; registration in onInit is
 * paired with unregistration in onDestroyView.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.ReportRecord;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.ClaimApplyReport_Aty;
import com.ixdarel.chenganyanbao.lipei.ReportRecordDetail_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyListView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportList_fmt extends BaseFragment {

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.mlv_content)
    MyListView mlvContent;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.tv_hint_txt)
    TextView tvNo;

    /**
     * Rows for the non-paged mode, replaced wholesale by handler case 101 and read by position in
     * the ListView item click listener.
     */
    private List<ReportRecord> list = new ArrayList<>();  //报案记录
    /**
     * Rows for the paged mode, appended page by page in handler case 102 and emptied on
     * pull-to-refresh and on update events.
     */
    private List<ReportRecord> list_all = new ArrayList<>();  //报案记录
    private Unbinder unbinder;
    ReportAdapter mAdapter;
    /**
     * Copied from the "is_all" argument; true selects the paged pull-to-refresh mode, false the
     * single 999-row request.
     */
    private boolean isRefresh = false;
    /**
     * Fragment kind from the arguments. Most branches test it against "report" and send every
     * other value down the claim path, while onMessageEvent tests it against "claim" instead.
     */
    private String type;
    /**
     * One-based number of the last page requested in paged mode; onLoadMore advances it and the
     * handler steps it back when that page yields nothing.
     */
    private int currPage = 1;
    /**
     * Set by onRefresh so the handler knows to close the refresh indicator; it is cleared once
     * refreshFinish has been called.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onLoadMore so the handler closes the load-more indicator and, on failure, undoes the
     * page advance.
     */
    private boolean isLoading = false;
    /**
     * Cleared when a paged response holds fewer than 10 rows, after which onLoadMore closes the
     * gesture at once without a request.
     */
    private boolean isMore = true;
    /**
     * A single Bundle reused for every row click; each click overwrites the same keys for its type
     * before starting the next screen.
     */
    Bundle bundle = new Bundle();
    /**
     * Sent as "readself" with every request, and set in initData from CommonUtils for the
     * permission code that matches the type.
     */
    private int isReadSelf = 1;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_report_list, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        TAG = "===ReportList_fmt===";
        initData();
        return mRootView;
    }

    /**
     * Expects the fragment to carry arguments containing "type" and "is_all". It builds the
     * adapter, chooses the mode and wires up the click and pull listeners.
     */
    private void initData() {
        mAdapter = new ReportAdapter(getActivity());

        Bundle args = getArguments();
        type = args.getString("type");
        isRefresh = args.getBoolean("is_all");

        // The same permission code picked here is passed to getPermissionStr as "hasPerm" by the
        // matching request method.
        if ("report".equals(type)) {
            isReadSelf = CommonUtils.getReadSelf("WGowVG");
        } else {
            isReadSelf = CommonUtils.getReadSelf("nGjzQG");
        }
        MyLog.i(TAG, isReadSelf + "");

        // Paged mode shows the refresh layout and its inner list. No request is made here; every
        // page load in this mode goes through the refresh listener registered below.
        if (isRefresh) {
            refreshLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mlvContent.setAdapter(mAdapter);
            refreshLayout.autoRefresh();
        } else {
            refreshLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(mAdapter);
            if ("report".equals(type)) {
                initReportRecordData(1, 999, "part", false);
            } else {
                initClaimReportData(1, 999, "part", false);
            }
        }

        // Registered on mListView, so it serves the non-paged mode and reads from list, which
        // handler case 101 keeps in step with the adapter.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if ("report".equals(type)) {
                    bundle.putString("status", CommonUtils.getStr(list.get(position).getStatus()));
                    bundle.putString("claimNum", CommonUtils.getStr(list.get(position).getTheClaimNumber()));
                    bundle.putString("contract_id", CommonUtils.getStr(list.get(position).getId() + ""));
                    bundle.putString("contract_type", CommonUtils.getStr(list.get(position).getContractType()));
                    ActivitySkipUtil.skipActivity(getActivity(), ReportRecordDetail_Aty.class, bundle);
                } else {
                    bundle.putString("claimNum", CommonUtils.getStr(list.get(position).getTheClaimNumber()));
                    ActivitySkipUtil.skipActivity(getActivity(), ClaimApplyReport_Aty.class, bundle);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                isRefreshing = true;
                isMore = true;
                currPage = 1;
                list_all.clear();
                mAdapter.notifyDataSetChanged();
                if ("report".equals(type)) {
                    initReportRecordData(1, 10, "all", true);
                } else {
                    initClaimReportData(1, 10, "all", true);
                }

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                if (isMore) {
                    isLoading = true;
                    // The page is advanced before the request. The handler steps it back if that
                    // page comes back empty or fails.
                    currPage += 1;
                    if ("report".equals(type)) {
                        initReportRecordData(currPage, 10, "all", true);
                    } else {
                        initClaimReportData(currPage, 10, "all", true);
                    }
                } else {
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
    }

    //获取 报案记录列表数据
    private void initReportRecordData(int currentPage, int pageSize,  String type,final boolean is_all) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", currentPage + "")
                .add("limit", pageSize + "")
                .add("tab", type)
                .add("key", "")
                .add("readself", isReadSelf + "")
                .add("hasPerm", CommonUtils.getPermissionStr("WGowVG")) // 权限编号
                .build();
        // Tagging with TAG lets calls be found by tag later; the canceled check below is what
        // keeps a canceled call from posting anything.
        Request request = new Request.Builder()
                .url(HttpUrl.ReportRecordListUrl)
                .post(body)
                .tag(TAG)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A canceled call posts no message, so the handler leaves the refresh flags and
                // indicators untouched for it.
                if (!call.isCanceled()) {
                    Message message = Message.obtain();
                    message.obj = "onFailure";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads and closes the whole body on the OkHttp worker thread. A successful
                // status posts the body. Other statuses post the "onFailure" marker.
                String data = response.body().string();
                if (response.isSuccessful()) {
                    Message message = Message.obtain();
                    message.obj = data;
                    if (is_all) {
                        message.what = 102;
                    } else {
                        message.what = 101;
                    }
                    handler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    message.obj = "onFailure";
                    handler.sendMessage(message);
                }

            }
        });

    }

    //获取理赔报案列表数据， 理赔申请
    private void initClaimReportData(int currentPage, int pageSize, String type, final boolean is_all) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", currentPage + "")
                .add("limit", pageSize + "")
                .add("tab", type)
                .add("key", "")
                .add("readself", isReadSelf + "")
                .add("hasPerm", CommonUtils.getPermissionStr("nGjzQG")) // 权限编号
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.ClaimReportListUrl)
                .post(body)
                .tag(TAG)
                .build();
        for (int i = 0; i < body.size(); i++) {
            MyLog.i(TAG, body.name(i).toString() + "=" + body.value(i).toString());
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message message = Message.obtain();
                    message.obj = "onFailure";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads and closes the body on the worker thread, then posts it with code 102 or
                // 101 on success, or posts the "onFailure" marker for any other status.
                String data = response.body().string();
                if (response.isSuccessful()) {
                    Message message = Message.obtain();
                    message.obj = data;
                    if (is_all) {
                        message.what = 102;
                    } else {
                        message.what = 101;
                    }
                    handler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    message.obj = "onFailure";
                    handler.sendMessage(message);
                }

            }
        });

    }

    /**
     * Delivered on the main thread, so lists and adapter can be touched directly. In paged mode
     * the emptied list_all is filled again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("report_update".equals(event.getMessage())) {
            // In paged mode this repeats the onRefresh reset of page, isMore and list_all, but
            // leaves isRefreshing false, so no refresh indicator is finished when the reply comes.
            if (isRefresh) {
                list_all.clear();
                mAdapter.notifyDataSetChanged();
                currPage = 1;
                isMore = true;
                if ("claim".equals(type)) {
                    initClaimReportData(currPage, 10, "all", true);
                } else {
                    initReportRecordData(currPage, 10, "all", true);
                }
            } else {
                list.clear();
                mAdapter.notifyDataSetChanged();
                if ("claim".equals(type)) {
                    initClaimReportData(1, 999, "part", false);
                } else {
                    initReportRecordData(1, 999, "part", false);
                }
            }

        }
    }

    /**
     * Created with the Looper of the thread that constructs the fragment; messages sent from
     * OkHttp worker threads are handled there, which is where the views and lists are changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message carries a String: either the raw response body or the "onFailure"
            // marker, which also marks non-success HTTP statuses.
            String data = (String) msg.obj;
            if (!data.equals("onFailure")) {
                MyLog.i(TAG, data);
                JSONObject object = JSON.parseObject(data);
                // A flag of "0" is the only server reply treated as success; any other flag goes
                // to the error branch below.
                if ("0".equals(object.getString("flag"))) {
                    JSONArray array;
                    switch (msg.what) {
                        case 101:
                            // Case 101 swaps in a new list parsed from data.list. An empty array
                            // only shows the hint text and keeps whatever rows were shown before.
                            array = object.getJSONObject("data").getJSONArray("list");
                            if (array.size() > 0) {
                                tvNo.setVisibility(View.GONE);
                                list = array.toJavaList(ReportRecord.class);
                                mAdapter.setList(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                tvNo.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 102:
                            array = object.getJSONObject("data").getJSONArray("list");
                            // A page shorter than the limit of 10 is taken as the last one. For
                            // example, if page 3 returns 4 rows, isMore turns false and the next
                            // load-more closes with code 2.
                            if (array.size() < 10) {
                                isMore = false;
                            }
                            // Rows are appended to list_all, and the adapter is pointed at that
                            // growing list each time, so earlier pages stay visible.
                            if (array.size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                for (int i = 0; i < array.size(); i++) {
                                    list_all.add(JSONArray.parseObject(array.get(i).toString(), ReportRecord.class));
                                }
                                mAdapter.setList(list_all);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page shows the no-data text. An empty later page
                                // steps currPage back, so page 3 coming back empty leaves currPage
                                // at 2.
                                if (currPage == 1) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    currPage--;
                                }
                            }
                            // 下滑刷新加载状态
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(0);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(0);
                                isLoading = false;
                            }
                            break;
                    }
                } else {
                    // 下滑刷新加载状态
                    if (isRefreshing) {
                        refreshLayout.refreshFinish(1);
                        isRefreshing = false;
                    }
                    if (isLoading) {
                        refreshLayout.loadmoreFinish(1);
                        isLoading = false;
                        currPage--;
                    }
                    // A tokenIsValid of "false" shows an expiry notice and finishes every activity
                    // through BaseActivity; otherwise the server's msg is shown.
                    if ("false".equals(object.getString("tokenIsValid"))) {
                        toMsg("账号已过时，请重新登录");
                        BaseActivity.finishAll();
                    } else {
                        toMsg(object.getString("msg"));
                    }
                }
            } else {
                // 下滑刷新加载状态
                if (isRefreshing) {
                    refreshLayout.refreshFinish(1);
                    isRefreshing = false;
                }
                if (isLoading) {
                    refreshLayout.loadmoreFinish(1);
                    isLoading = false;
                    currPage--;
                }
                if (CommonUtils.isConnected(getActivity())) {
                    toMsg("请求失败");
                } else {
                    toMsg("请确保网络状态良好");
                }
            }
        }
    };


    /**
     * Shows whichever list setList last handed it. It keeps that reference, so changes the
     * fragment makes to the list show up after notifyDataSetChanged.
     */
    private class ReportAdapter extends BaseAdapter {
        private List<ReportRecord> list = new ArrayList<>();
        private LayoutInflater mInflater;

        public ReportAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the backing list and refreshes the view itself, so the later
         * notifyDataSetChanged calls in the handler repeat that refresh.
         */
        public void setList(List<ReportRecord> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the holder stored in the view tag. Because type is fixed for the fragment, every
         * row takes the same branch, so what one branch hides or pads never has to be undone on a
         * recycled view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ReportViewHolder mReportViewHolder;
            if (convertView != null) {
                mReportViewHolder = (ReportViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_report, parent, false);
                mReportViewHolder = new ReportViewHolder(convertView);
                convertView.setTag(mReportViewHolder);
            }
            mReportViewHolder.tvCar.setText(CommonUtils.getStr(list.get(position).getBrandCar()) + " " + CommonUtils.getStr(list.get(position).getCarmodel()));
            mReportViewHolder.tvStatu.setText(CommonUtils.getStr(list.get(position).getStatus()));
            mReportViewHolder.tvTitle1.setText("VIN号：" + CommonUtils.getStr(list.get(position).getCarframeCode()));
            mReportViewHolder.tvTitle2.setText("理赔编号：" + CommonUtils.getStr(list.get(position).getTheClaimNumber()));
            if ("report".equals(type)) {
                mReportViewHolder.tvTitle3.setText("故障描述：");
                // Report rows limit the fault description to one line with a trailing ellipsis, so
                // long descriptions keep every row the same height.
                mReportViewHolder.tvPlan.setMaxLines(1);
                mReportViewHolder.tvPlan.setEllipsize(TextUtils.TruncateAt.END);
                mReportViewHolder.tvPlan.setText(CommonUtils.getStr(list.get(position).getFaultDescription()));
                mReportViewHolder.tvTitle4.setText("故障地址：");
                mReportViewHolder.tvDate.setText(CommonUtils.getStr(list.get(position).getAddress()));
                mReportViewHolder.tvTitle5.setText("报案人：");
                mReportViewHolder.tvNum.setText(CommonUtils.getStr(list.get(position).getReportPerson()));
                mReportViewHolder.llNum.setPadding(0, 0, 0, CommonUtils.dp2px(getActivity(), 10.0F));

            } else {
                mReportViewHolder.tvTitle3.setText("维修点：");
                mReportViewHolder.tvPlan.setText(CommonUtils.getStr(list.get(position).getMaintenancePoint()));
                mReportViewHolder.tvTitle4.setText("报案时间：");
                mReportViewHolder.tvDate.setText(CommonUtils.getStr(list.get(position).getReportingTime()));
                mReportViewHolder.llDate.setPadding(0, 0, 0, CommonUtils.dp2px(getActivity(), 10.0F));
                // Claim rows have no reporter line, so the bottom padding moves to the date row
                // and the reporter row is hidden.
                mReportViewHolder.llNum.setVisibility(View.GONE);
            }
            // The total, divider and button areas of the shared item layout are hidden for both
            // kinds of row.
            mReportViewHolder.llTotal.setVisibility(View.GONE);
            mReportViewHolder.vLine.setVisibility(View.GONE);
            mReportViewHolder.llBtn.setVisibility(View.GONE);

            // A new listener is attached on every bind, capturing the current position, so a
            // recycled row opens the record it shows now. It reads the adapter's list, so it also
            // works in paged mode.
            mReportViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("report".equals(type)) {
                        bundle.putString("status", CommonUtils.getStr(list.get(position).getStatus()));
                        bundle.putString("claimNum", CommonUtils.getStr(list.get(position).getTheClaimNumber()));
                        bundle.putString("contract_id", CommonUtils.getStr(list.get(position).getId() + ""));
                        bundle.putString("contract_type", CommonUtils.getStr(list.get(position).getContractType()));
                        ActivitySkipUtil.skipActivity(getActivity(), ReportRecordDetail_Aty.class, bundle);
                    } else {
                        bundle.putString("claimNum", CommonUtils.getStr(list.get(position).getTheClaimNumber()));
                        ActivitySkipUtil.skipActivity(getActivity(), ClaimApplyReport_Aty.class, bundle);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the child views of one row layout, bound once by ButterKnife when the row is first
     * inflated.
     */
    static class ReportViewHolder {
        @BindView(R.id.ll_date)
        LinearLayout llDate;
        @BindView(R.id.ll_layout)
        LinearLayout layout;
        @BindView(R.id.tv_statu)
        TextView tvStatu;
        @BindView(R.id.tv_car)
        TextView tvCar;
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
        @BindView(R.id.ll_total)
        LinearLayout llTotal;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.ll_num)
        LinearLayout llNum;

        public ReportViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings and the EventBus registration made in onInit, so
        // update events no longer reach this instance after its view is gone.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
