/*
 * Loads pages of open orders from one of two endpoints chosen by the type argument, keeps them in
 * list and shows them through WaitAdapter inside the pull-to-refresh container. Pull-down reloads
 * page 1, pull-up asks for currPage + 1 while isMore holds, and a failed or empty page rolls
 * currPage back. Network callbacks hand their work to the UI thread before touching list or any
 * view. Tapping a row's button opens a confirm dialog that posts the take request. Success
 * broadcasts "survey_update", which this fragment also receives and answers by reloading page 1.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.ixdarel.chenganyanbao.bean.OrderWait;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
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
 * Tab "待抢单" of CommonRecord_Aty. The "type" argument picks the list: "repair" shows the repair
 * orders pushed to the user's repair point (grabbed with "抢单"), "survey" the survey orders
 * dispatched near the user (accepted with "接单"). Paged by 10 with pull-to-refresh.
 */
public class RepairOrderWait_fmt extends BaseFragment {

    /**
     * Visible only when list is still empty after a successful load.
     */
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    /**
     * mListView is hidden in initView; rows are shown in mlvContent instead.
     */
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.mlv_content)
    MyListView mlvContent;

    private Unbinder unbinder;
    /**
     * Read once in initView. "repair" selects the repair endpoints, fields and labels; any other
     * value, null included, selects the survey ones.
     */
    private String type;
    /**
     * Backing list of WaitAdapter. It is changed only inside the UI-thread runnable of initData's
     * onResponse, each time followed by notifyDataSetChanged.
     */
    private List<OrderWait> list = new ArrayList<>();
    private WaitAdapter mAdapter;
    /**
     * Highest page asked for so far. Load-more raises it before the request and a failed or empty
     * page lowers it again: from 3, a pull-up asks for 4, and if that fails currPage returns to 3
     * so the next pull-up retries 4.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading record which gesture is waiting, so finishPull closes only that
     * indicator.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Set false once a page brings fewer than 10 rows. After that, pull-up ends at once with
     * result 2 and sends no request, until a refresh or "survey_update" sets it true again.
     */
    private boolean isMore = true;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_report_list, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the bound views exist.
        EventBus.getDefault().register(this);
        TAG = "===RepairOrderWait_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {
        type = getArguments().getString("type");
        mAdapter = new WaitAdapter(getActivity());
        refreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mlvContent.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // Resetting isMore and currPage before requesting page 1 lets load-more work again
                // after an earlier short page.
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
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Posts one request for page (limit 10) to the endpoint for type. On the UI thread it then
     * replaces or extends list, updates the paging state and closes the pending indicator.
     */
    private void initData(final int page) {
        String url;
        FormBody.Builder params = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", page + "")
                .add("limit", "10");
        // The two endpoints expect differently spelled keys (longitude/lon, latitude/lat,
        // channelcode/channelCode). Repair sends fixed 0 coordinates and status 0, while survey
        // sends the stored location, which is 0 when nothing was saved.
        if ("repair".equals(type)) {
            url = HttpUrl.RepairOrderListUrl;
            params.add("longitude", "0")
                    .add("latitude", "0")
                    .add("channelcode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())
                    .add("status", "0");
        } else {
            url = HttpUrl.SurveyWaitListUrl;
            params.add("lon", "" + Parameter_tools.getPrefFloat(getActivity(), "longitude", 0f))
                    .add("lat", "" + Parameter_tools.getPrefFloat(getActivity(), "latitude", 0f))
                    .add("channelCode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises());
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(params.build())
                .build();
        // OkHttp runs these callbacks on a background thread, which is why each one posts to
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call or a fragment no longer attached to an activity gets no UI
                // update.
                if (!call.isCanceled() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rolls back a failed load-more, so the same page is asked for next
                            // time; a failed page 1 leaves currPage at 1.
                            if (page > 1) currPage = page - 1;
                            // finishPull gets result 1 on every failure path and 0 on success; the
                            // pull layout chooses what to show for each.
                            finishPull(1);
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
                // The body is read here, on the callback thread, because string() reads from the
                // network and must not run on the main thread.
                final String body = response.body().string();
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        // A flag of "0" marks success; any other flag takes the error branch
                        // below.
                        if ("0".equals(jsonObject.getString("flag"))) {
                            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("list");
                            // Page 1 replaces the list and later pages append to it, so a refresh
                            // drops rows that no longer exist.
                            if (page == 1) {
                                list.clear();
                            }
                            // Fewer than 10 rows means the last page: 7 rows sets isMore false.
                            // Exactly 10 leaves it true, and if the next page is empty, currPage
                            // steps back.
                            if (array.size() < 10) {
                                isMore = false;
                            }
                            if (array.size() > 0) {
                                list.addAll(array.toJavaList(OrderWait.class));
                            } else if (page > 1) {
                                currPage = page - 1;
                            }
                            // Decided from the whole list, not this page, so an empty later page
                            // never shows the no-data text.
                            tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            mAdapter.notifyDataSetChanged();
                            finishPull(0);
                        } else {
                            if (page > 1) currPage = page - 1;
                            finishPull(1);
                            // A tokenIsValid of "false" shows a re-login message and closes all
                            // activities through BaseActivity.finishAll; any other failure shows
                            // the server's msg.
                            if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(jsonObject.getString("msg"));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the waiting indicator with result and clears its flag. A load started by
     * onMessageEvent sets neither flag, so finishing it touches no indicator.
     */
    private void finishPull(int result) {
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
     * Resets the title, message and both buttons of the shared customDialog before each show, so
     * no listener from an earlier claim number survives. Only the positive button goes on to
     * takeOrder.
     */
    private void confirmTake(final String claimNum) {
        // Action word for repair ("抢单") or survey ("接单"); it also builds the success and failure
        // toasts in takeOrder.
        final String action = "repair".equals(type) ? "抢单" : "接单";
        customDialog.setTitle("提示");
        customDialog.setMessage("确定要" + action + "吗？");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                takeOrder(claimNum, action);
            }
        });
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialog.create().show();
    }

    /**
     * Grabs a repair order for the user's repair point, or accepts a survey order for the user.
     * Success posts "survey_update" (both tabs reload) and "claim_update" (home badges).
     */
    private void takeOrder(String claimNum, final String action) {
        String url;
        FormBody.Builder params = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken());
        // Repair sends the claim number as theclaimnumber plus the channel code; survey sends only
        // theClaimNumber.
        if ("repair".equals(type)) {
            url = HttpUrl.RepairOrderTakeUrl;
            params.add("theclaimnumber", claimNum)
                    .add("channelcode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises());
        } else {
            url = HttpUrl.SurveyTakeOrderUrl;
            params.add("theClaimNumber", claimNum);
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(params.build())
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A failed take only shows a toast; the list is not reloaded.
                if (!call.isCanceled() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg(action + "失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "takeOrder=" + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        if ("0".equals(jsonObject.getString("flag"))) {
                            toMsg(action + "成功");
                            // "survey_update" also reaches this fragment's onMessageEvent, so a
                            // successful take triggers a reload of page 1. "claim_update" goes to
                            // other subscribers.
                            EventBus.getDefault().post(new MsgEvent("survey_update"));
                            EventBus.getDefault().post(new MsgEvent("claim_update"));
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may call initData and reset paging
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("survey_update".equals(event.getMessage())) {
            isMore = true;
            currPage = 1;
            initData(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and a second call would throw, so this must run once per
        // onInit.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the fragment's list directly, so every change to list must be followed by
     * notifyDataSetChanged. getItemId returns the position.
     */
    private class WaitAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public WaitAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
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

        /**
         * Reuses the holder kept in a recycled row's tag and builds a new one only for a fresh
         * row. Each text, colour and visibility it shows is set again for both types, so a
         * recycled row keeps nothing from its previous order.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            WaitHolder holder;
            if (view != null) {
                holder = (WaitHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new WaitHolder(view);
                view.setTag(holder);
            }
            OrderWait order = list.get(i);
            // CommonUtils.getStr wraps each value from the order before it is joined into the row
            // text.
            holder.tvCar.setText(CommonUtils.getStr(order.getBrandCar()) + " " + CommonUtils.getStr(order.getCarmodel()));
            holder.tvStatu.setTextColor(getResources().getColor(R.color.mainColor));
            holder.tvTitle1.setText("理赔编号：");
            holder.tvVin.setText(CommonUtils.getStr(order.getTheClaimNumber()));
            holder.tvTitle2.setText("故障地址：");
            holder.tvNO.setText(CommonUtils.getStr(order.getProvince()) + CommonUtils.getStr(order.getCity()) + CommonUtils.getStr(order.getAddress()));
            holder.tvTitle3.setText("故障描述：");
            holder.tvPlan.setText(CommonUtils.getStr(order.getFaultDescription()));
            if ("repair".equals(type)) {
                holder.tvStatu.setText(CommonUtils.getStr(order.getThereport_status()));
                holder.tvTitle4.setText("报案时间：");
                holder.tvDate.setText(CommonUtils.getStr(order.getReportingtime()));
                holder.tvTitle5.setText("故障里程：");
                holder.tvNum.setText(CommonUtils.getStr(order.getFaultMileage()) + " km");
                holder.tvReport.setText("抢单");
            } else {
                holder.tvStatu.setText("待接单");
                holder.tvTitle4.setText("派单时间：");
                holder.tvDate.setText(CommonUtils.getStr(order.getSceneDispatchDate()));
                holder.tvTitle5.setText("距离：");
                // Rounds the distance to two decimals with the default locale: 3.456 shows as
                // "3.46 km".
                holder.tvNum.setText(String.format("%.2f", order.getDistance()) + " km");
                holder.tvReport.setText("接单");
            }
            // Hides the total row and the contract and history buttons, and shows the divider and
            // button bar, so only the take button is left.
            holder.llTotal.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.llBtn.setVisibility(View.VISIBLE);
            holder.tvContract.setVisibility(View.GONE);
            holder.tvHistory.setVisibility(View.GONE);
            // A new listener replaces the one left from the row's previous item. It reads
            // list.get(i) when tapped, so it uses whatever order is at position i at that moment.
            holder.tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmTake(CommonUtils.getStr(list.get(i).getTheClaimNumber()));
                }
            });
            return view;
        }
    }

    /**
     * Row holder stored in the row view's tag. Its constructor fills the fields through
     * RepairOrderWait_fmt$WaitHolder_ViewBinding.
     */
    static class WaitHolder {
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.tv_statu)
        TextView tvStatu;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_no)
        TextView tvNO;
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
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.tv_report)
        TextView tvReport;

        public WaitHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
