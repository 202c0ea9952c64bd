/*
 * Shows a paged list of orders in one of two modes, chosen by the "type" argument: with "repair"
 * it loads repair-centre orders, and with any other value the pull actions load survey orders.
 * Pull-to-refresh and load-more reset or advance currPage and call initRepairData or
 * initSurveyData. Each of these posts a form request through the inherited OkHttp client and, on
 * the UI thread, appends the parsed OrderTake rows to the shared list. It then ends the pending
 * pull animation with code 0 for a handled response or 1 for a failure. A "survey_update" EventBus
 * message reloads page 1, and tapping a row opens a report screen chosen by mode and status.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.OrderTake;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.ClaimApplyReport_Aty;
import com.ixdarel.chenganyanbao.lipei.SurveyReportEdit_Aty;
import com.ixdarel.chenganyanbao.lipei.SurveyReportInfo_Aty;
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
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Depends on client, TAG and toMsg from BaseFragment; their behaviour is not defined here.
 */
public class RepairOrderTake_fmt extends BaseFragment {

    /**
     * Shown only when the first page comes back with an empty list, and hidden again as soon as
     * any page brings rows.
     */
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    /**
     * Kept hidden; the rows are displayed in mlvContent inside the pull layout instead.
     */
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.mlv_content)
    MyListView mlvContent;

    private Unbinder unbinder;

    /**
     * Read once from the fragment arguments in initView. Only the exact string "repair" selects
     * the repair endpoint and row layout.
     */
    private String type;

    /**
     * After the first setList call, the adapter holds this same List object, so clearing or
     * appending here changes what the adapter reads on its next redraw.
     */
    private List<OrderTake> list = new ArrayList<>();
    RepairOrderAdapter mAdapter;

    /**
     * The last page requested. It is incremented before a load-more request and stepped back by
     * one when that page comes back empty.
     */
    private int currPage = 1;

    /**
     * Set by the refresh callback and cleared when the matching refreshFinish call is made. This
     * is how a response knows which animation to close.
     */
    private boolean isRefreshing = false;
    /**
     * Set only when a load-more request is actually sent, so a response closes the load-more
     * animation only for its own request.
     */
    private boolean isLoading = false;
    /**
     * Cleared once a short page is seen and set again by pull-to-refresh or a survey_update event.
     */
    private boolean isMore = true;

    /**
     * Registers with EventBus here; the registration is removed in onDestroyView, so the two calls
     * must stay paired with the view's lifetime.
     */
    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_report_list, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        // Set before initView, because every request built later uses TAG as its OkHttp tag.
        TAG = "===RepairOrderTake_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {
        // Built from the host activity. Its list starts empty until the first successful response
        // calls setList.
        mAdapter = new RepairOrderAdapter(getActivity());
        // Requires a non-null arguments Bundle; getArguments() is dereferenced directly.
        type = getArguments().getString("type");
        refreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mlvContent.setAdapter(mAdapter);

        //第一次进入页面字段刷新，
        refreshLayout.autoRefresh();
        // The refresh callback restarts from page 1 with isMore re-enabled and an emptied list
        // before it requests data.
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                isRefreshing = true;
                isMore = true;
                currPage = 1;
                list.clear();
                if ("repair".equals(type)) {
                    initRepairData(1);
                } else {
                    initSurveyData(1);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                // With isMore true, a pull from page 1 sets currPage to 2 and requests page 2.
                // With isMore false, no request is sent and the layout is closed at once with code
                // 2.
                if (isMore) {
                    isLoading = true;
                    currPage++;
                    if ("repair".equals(type)) {
                        initRepairData(currPage);
                    } else {
                        initSurveyData(currPage);
                    }
                } else {
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
    }

    /*
     * 车辆勘察
     * */
    private void initSurveyData(final int page) {
        // A page-1 request empties the list first, so a refresh or a survey_update never keeps
        // rows from an earlier load.
        if (page == 1) {
            list.clear();
        }
        // The server receives the session token, the page number as a decimal string, and a fixed
        // page size of 10, which matches the "< 10" checks on the response.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", page + "")
                .add("limit", "10")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.SurveyTakeListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue runs the call on an OkHttp worker thread. Each callback hops to the UI thread
        // before it touches views or the list.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call produces no UI change at all, including no animation finish.
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(1);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(1);
                                isLoading = false;
                            }
                            // The toast text depends on connectivity: one message when a network
                            // is present but the call failed, another when there is no connection.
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
                // The body is read here, on the OkHttp thread, before the status check; any status
                // other than 2xx only ends the pending refresh or load with code 1.
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "initSurveyData=" + body);
                            JSONObject jsonObject = JSON.parseObject(body);
                            // Only a "flag" value equal to the string "0" counts as success.
                            // Otherwise the code checks tokenIsValid and then falls back to the
                            // server's msg.
                            if ("0".equals(jsonObject.get("flag"))) {
                                // Survey paging stops on the server's data.count rather than on
                                // the size of the returned list. For example, count 7 sets isMore
                                // false, and the next load-more finishes with code 2 without a
                                // request.
                                if (jsonObject.getJSONObject("data").getInteger("count") < 10) {
                                    isMore = false;
                                }
                                JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                                // A non-empty page is appended in order and pushed to the adapter.
                                // An empty page 1 shows the no-data text. An empty later page
                                // undoes the increment, for example from 3 back to 2, so the next
                                // load-more asks for page 3 again.
                                if (array.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    List<OrderTake> arr = array.toJavaList(OrderTake.class);
                                    for (int i = 0; i < arr.size(); i++) {
                                        list.add(arr.get(i));
                                    }
                                    mAdapter.setList(list);
                                } else if (page == 1) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    currPage = page - 1;
                                }
                            } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(jsonObject.getString("msg"));
                            }
                            // These finish calls run after every parsed response, including error
                            // flags, so the pull animation always closes with code 0 once the body
                            // has been handled.
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(0);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(0);
                                isLoading = false;
                            }
                        }
                    });
                } else {
                    finishPullOnError();
                }
            }
        });
    }

    /*
     * 维修中心
     * */
    private void initRepairData(final int page) {
        // Same page-1 clearing rule as the survey loader.
        if (page == 1) {
            list.clear();
        }
        // Unlike the survey request, this one adds fixed zero coordinates, the user's
        // affiliated-enterprise value as channelcode, and status "1". getUser_2() must be non-null
        // when a repair page is requested.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", page + "")
                .add("limit", "10")
                .add("longitude", "0")
                .add("latitude", "0")
                .add("channelcode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())
                .add("status", "1")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.RepairOrderListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(1);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(1);
                                isLoading = false;
                            }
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
                final String body = response.body().string();
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "initRepairData=" + body);
                            JSONObject jsonObject = JSON.parseObject(body);
                            if ("0".equals(jsonObject.get("flag"))) {
                                JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                                // Repair paging stops on the size of the returned list. A full
                                // page of 10 keeps isMore true, so one more request follows; if
                                // that one returns 0 rows, currPage steps back below.
                                if (array.size() < 10) {
                                    isMore = false;
                                }
                                if (array.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    List<OrderTake> arr = array.toJavaList(OrderTake.class);
                                    for (int i = 0; i < arr.size(); i++) {
                                        list.add(arr.get(i));
                                    }
                                    mAdapter.setList(list);
                                } else if (page == 1) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    currPage = page - 1;
                                }
                            } else if ("false".equals(jsonObject.getString("msg"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(jsonObject.getString("msg"));
                            }
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(0);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(0);
                                isLoading = false;
                            }
                        }
                    });
                } else {
                    finishPullOnError();
                }
            }
        });
    }

    /**
     * Used for non-2xx responses from either loader. It closes whichever pull is pending with code
     * 1 and shows no toast.
     */
    private void finishPullOnError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefreshing) {
                    refreshLayout.refreshFinish(1);
                    isRefreshing = false;
                }
                if (isLoading) {
                    refreshLayout.loadmoreFinish(1);
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so list and view updates here need no thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // After "survey_update" the list is cleared and reloaded from page 1, as a refresh does.
        if ("survey_update".equals(event.getMessage())) {
            list.clear();
            currPage = 1;
            isMore = true;
            // This handler sends the "survey" type to the survey loader and every other type to
            // the repair loader, whereas the pull callbacks test for "repair".
            if ("survey".equals(type)) {
                initSurveyData(currPage);
            } else {
                initRepairData(currPage);
            }
        }
    }

    /**
     * Unbinds ButterKnife views and unregisters from EventBus. Callbacks that arrive after this
     * point would reach unbound view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /*
     * ----------------------------------------------------------------------------------------------------------------------------------
     *                                                                  内部类
     * ----------------------------------------------------------------------------------------------------------------------------------
     * */
    static class RepairOrderHolder {
        /**
         * Each bound view belongs to one inflated item_report row. The holder is stored as the row
         * view's tag so a recycled row can reuse it.
         */
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_no)
        TextView tvNO;
        @BindView(R.id.tv_statu)
        TextView tvStatu;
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
        @BindView(R.id.ll_layout)
        LinearLayout layout;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.ll_total)
        LinearLayout llTotal;

        /**
         * Binds the annotated fields against the given row view, which must be inflated from
         * item_report.
         */
        public RepairOrderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner, non-static class, so getView can read the fragment's type and call getResources
     * and getActivity.
     */
    private class RepairOrderAdapter extends BaseAdapter {
        private List<OrderTake> list = new ArrayList<>();
        private LayoutInflater mInflater;

        public RepairOrderAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list reference rather than copying it, then redraws. The fragment
         * passes its own list here.
         */
        public void setList(List<OrderTake> list) {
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
            // The row position serves as the id; ids are not tied to any order field.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            RepairOrderHolder holder;
            // A recycled row already carries its holder as the tag, so inflation and binding
            // happen only for new rows.
            if (view != null) {
                holder = (RepairOrderHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new RepairOrderHolder(view);
                view.setTag(holder);
            }

            // Brand and model are joined with one space after being passed through
            // CommonUtils.getStr.
            holder.tvCar.setText(CommonUtils.getStr(list.get(i).getBrandCar()) + " " + CommonUtils.getStr(list.get(i).getCarmodel()));
            holder.tvTitle1.setText("VIN号：");
            holder.tvVin.setText(list.get(i).getCarframeCode());
            holder.tvTitle2.setText("理赔编号：");
            holder.tvNO.setText(list.get(i).getTheClaimNumber());
            // Repair rows show the report status, with grey text when it reads "repair complete"
            // and the main colour otherwise, followed by fault address, accept time and the
            // accepting user.
            if ("repair".equals(type)) {
                holder.tvStatu.setText(CommonUtils.getStr(list.get(i).getThereport_status()));
                if ("维修完成".equals(CommonUtils.getStr(list.get(i).getThereport_status()))) {
                    holder.tvStatu.setTextColor(getResources().getColor(R.color.gray99));
                } else {
                    holder.tvStatu.setTextColor(getResources().getColor(R.color.mainColor));
                }
                holder.tvTitle3.setText("故障地址：");
                holder.tvPlan.setText(CommonUtils.getStr(list.get(i).getAddress()));
                holder.tvTitle4.setText("接单时间：");
                holder.tvDate.setText(CommonUtils.getStr(list.get(i).getReceiver_createtime()));
                holder.tvTitle5.setText("接单人：");
                holder.tvNum.setText(CommonUtils.getStr(list.get(i).getNickname()));
            } else {
                // Survey rows show the scene-check status, with grey text when its trimmed value
                // reads "surveyed", followed by maintenance point, its address and the accept
                // date.
                holder.tvStatu.setText(list.get(i).getSceneCheckStatus());
                if ("已勘查".equals(CommonUtils.getStr(list.get(i).getSceneCheckStatus()).trim())) {
                    holder.tvStatu.setTextColor(getResources().getColor(R.color.gray99));
                } else {
                    holder.tvStatu.setTextColor(getResources().getColor(R.color.mainColor));
                }

                //现场勘查
                holder.tvTitle3.setText("维修点：");
                holder.tvPlan.setText(list.get(i).getMaintenancePoint());
                holder.tvTitle4.setText("维修地址：");
                holder.tvDate.setText(list.get(i).getMaintenancePointAddress());
                holder.tvTitle5.setText("接单时间：");
                holder.tvNum.setText(list.get(i).getSceneReceiveDate());
                holder.tvStatu.setText(list.get(i).getSceneCheckStatus());
            }
            // The total block is kept in the layout but not shown, and the divider and button
            // strip are removed for every row.
            holder.llTotal.setVisibility(View.INVISIBLE);
            holder.vLine.setVisibility(View.GONE);
            holder.llBtn.setVisibility(View.GONE);

            // The holder is captured for the click listener. In survey mode, the destination is
            // decided from the status text in that holder at click time, not from the OrderTake
            // field.
            final RepairOrderHolder finalHolder = holder;
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if ("repair".equals(type)) {
                        bundle.putString("claimNum", CommonUtils.getStr(list.get(i).getTheClaimNumber()));
                        ActivitySkipUtil.skipActivity(getActivity(), ClaimApplyReport_Aty.class, bundle);
                    } else {
                        // Survey rows pass the claim number under "claim_number", while repair
                        // rows use "claimNum".
                        bundle.putString("claim_number", list.get(i).getTheClaimNumber());
                        //已接单
                        if ("已接单".equals(finalHolder.tvStatu.getText().toString().trim())) {
                            ActivitySkipUtil.skipActivity(getActivity(), SurveyReportEdit_Aty.class, bundle);
                        } else {
                            ActivitySkipUtil.skipActivity(getActivity(), SurveyReportInfo_Aty.class, bundle);
                        }
                    }
                }
            });
            return view;
        }
    }
}
