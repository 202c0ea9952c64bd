/*
 * Lists contracts for claim reporting, page by page, from a server search, and opens detail,
 * history or report-entry screens from each row. A search starts from the search button, a
 * pull-down refresh or a pull-up load, and all three go through onSearch. onSearch posts the key
 * and page number and appends the returned rows to the list the adapter shows. The isRefreshing
 * and isLoading flags record which pull gesture is waiting, so the response handler can close the
 * matching indicator, while isMore and currPage decide whether a next page is fetched and which
 * one. An EventBus "close" message finishes the screen.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.ReportData;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 报案
 */

public class Report_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;//搜索
    @BindView(R.id.tv_search)
    TextView tvSearch;//搜索确定
    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.lv_report)
    MyListView lvReport;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * The adapter holds the same list object as the activity, so rows appended to list appear once
     * the adapter is notified.
     */
    ReportAdapter adapter;
    /**
     * The 1-based page last requested; a pull-up increments it before sending.
     */
    private int currPage = 1;
    /**
     * Set when a pull-down refresh starts and cleared once its indicator is closed, on success or
     * failure; isLoading does the same for pull-up.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Cleared when a page returns fewer than 10 rows. Pull-down refresh and a new search set it
     * back to true.
     */
    private boolean isMore = true;//是否允许上拉加载更多，true：可以继续加载，false：禁止上拉加载更多
    private List<ReportData> list = new ArrayList<>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        TAG = "===" + Report_Aty.class.getSimpleName() + "===";

        // Views must be bound before initView touches titleBar and the list; this registration is
        // paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("报案");
        titleBar.setRightText("无合同报案");
        titleBar.setRightSize(12.0F);
        // The right title-bar action opens report entry with report_has_contract set to "no" and
        // no contract data.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("report_has_contract", "no");
                ActivitySkipUtil.skipActivity(Report_Aty.this, ReportEdit_Aty.class, bundle);
            }
        });

        adapter = new ReportAdapter();
        adapter.setList(list);
        lvReport.setAdapter(adapter);
        lvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes list directly, and the whole ReportData goes to the info screen
                // as a Serializable.
                bundle.putSerializable("report_data", list.get(position));
                ActivitySkipUtil.skipActivity(Report_Aty.this, ReportInfo_Aty.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override//下拉刷新
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A refresh restarts at page 1, which makes onSearch clear the list, and
                // re-enables paging.
                isRefreshing = true;
                isMore = true;
                currPage = 1;

                onSearch(etSearch.getText().toString().trim(), currPage);
            }

            @Override//上拉加载更多
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                // Once isMore is false no request is sent, and the load indicator is closed right
                // away with code 2.
                if (isMore) {
                    isLoading = true;
                    // Example: after pages 1 and 2 are shown, currPage becomes 3 and page 3 is
                    // requested with the current search text.
                    currPage++;

                    onSearch(etSearch.getText().toString().trim(), currPage);
                } else {
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
    }

    /**
     * 监听搜索输入框内容变化
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTelTextChanged(Editable s) {
        // The search button shows only when the trimmed text is non-empty; INVISIBLE keeps its
        // space in the layout.
        if (!"".equals(s.toString().trim()))
            tvSearch.setVisibility(View.VISIBLE);
        else
            tvSearch.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_search)
    public void onBtnClick() {
        // A new search starts at page 1 and re-enables paging, but sets neither isRefreshing nor
        // isLoading, so no pull indicator is closed for it.
        isMore = true;
        currPage = 1;
        onSearch(etSearch.getText().toString().trim(), 1);
    }

    /**
     * 搜索方法
     */
    private void onSearch(String key, final int page) {
        // Page 1 empties the shared list and redraws it before the request, so a new key never
        // shows rows from an earlier one; later pages only append.
        if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("qryVal", key)
                .add("page", "" + page)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.ReportListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // OkHttp runs these callbacks off the main thread, so each one posts its UI work with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled call returns here without closing indicators or resetting the flags.
                if (call.isCanceled())
                    return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, any pending indicator is closed with code 1 and its flag
                        // reset, then the toast is chosen by whether the device reports a
                        // connection.
                        if (isRefreshing) {
                            refreshLayout.refreshFinish(1);
                            isRefreshing = false;
                        }
                        if (isLoading) {
                            refreshLayout.loadmoreFinish(1);
                            isLoading = false;
                        }
                        if (CommonUtils.isConnected(Report_Aty.this))
                            toMsg("请求失败");
                        else
                            toMsg("请确保网络状态良好");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, on the callback thread, and handed to the UI thread
                // as a string.
                final String responseText = response.body().string();
                final boolean isOk = response.isSuccessful();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "onSearch=" + responseText);
                        // A status outside 200–299 is treated like unparseable JSON: object stays
                        // null and a failure toast shows.
                        JSONObject object = isOk ? CommonUtils.parseJson(responseText) : null;
                        if (object == null) {
                            toMsg("请求失败");
                        } else if ("0".equals(object.getString("flag"))) {
                            // A flag of "0" marks success, and data holds this page's rows.
                            JSONArray array = object.getJSONArray("data");

                            // Example: a page of 10 rows keeps isMore true, while 7 rows clears
                            // it, so the next pull-up sends nothing.
                            if (array.size() < 10)//未超过10条数据，则禁止上拉加载更多
                                isMore = false;
                            // Any rows hide the empty-state layout and show the list again.
                            if (array.size() > 0) {
                                llKey.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);

                                // Rows are appended, not replaced, so page 2 follows page 1 in the
                                // list.
                                List<ReportData> arr = array.toJavaList(ReportData.class);
                                for (int i = 0; i < arr.size(); i++)
                                    list.add(arr.get(i));
                                adapter.setList(list);
                            } else {
                                // An empty page 1 swaps the list for the empty-state layout; an
                                // empty later page sets currPage back to page minus one, e.g. an
                                // empty page 3 leaves currPage at 2.
                                if (page == 1) {
                                    toMsg("未找到相关数据");
                                    llKey.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else
                                    currPage = page - 1;//上拉加载更多，数据到底时，currPage不自增
                            }
                        } else {
                            // tokenIsValid "false" closes all activities through
                            // BaseActivity.finishAll; any other failure shows the server's msg.
                            if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else
                                toMsg(object.getString("msg"));
                        }
                        // Indicators are closed with code 0 after every response, whichever branch
                        // ran above.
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
            }
        });
    }

    /**
     * Adapts the shared report list; rows are recycled through a ReportViewHolder kept in each
     * view's tag.
     */
    private class ReportAdapter extends BaseAdapter {
        private List<ReportData> list;
        private LayoutInflater mInflater = LayoutInflater.from(Report_Aty.this);

        /**
         * Keeping the reference, not a copy, keeps the adapter in step with the activity's list.
         */
        public void setList(List<ReportData> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public ReportAdapter() {
        }

        @Override
        public int getCount() {
            // list must be set before the ListView asks for a count, which initView does right
            // after construction.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is cleared and refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ReportViewHolder holder;
            // A recycled view already carries its holder in its tag; a new view is inflated and
            // gets a holder bound to it.
            if (convertView != null)
                holder = (ReportViewHolder) convertView.getTag();
            else {
                convertView = mInflater.inflate(R.layout.item_report, parent, false);
                holder = new ReportViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tvVin.setText("VIN号：" + list.get(position).getCarframeCode());
            holder.tvNO.setText("合同编号：" + list.get(position).getContractCode());
            holder.tvStatu.setText(list.get(position).getStatus());
            // The plan text is the contract type alone when product is empty, otherwise type and
            // product joined by a middle dot.
            if ("".equals(CommonUtils.getStr(list.get(position).getProduct())))
                holder.tvPlan.setText("产品方案：" + getContractType(list.get(position).getContractType()));
            else
                holder.tvPlan.setText("产品方案：" + getContractType(list.get(position).getContractType()) + "·" + list.get(position).getProduct());
            holder.tvDate.setText("合同日期：" + list.get(position).getTakeEffectDate() + " 至 " + list.get(position).getTerminationDate());
            holder.tvNum.setText("理赔次数：" + list.get(position).getClaimTimes());
            holder.tvTotal.setText("累计赔付：" + CommonUtils.getStr(list.get(position).getSumCharge()));
            // Listeners are set on every bind, so a recycled row acts on the item at its current
            // position, not the one it first showed.
            holder.tvContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The row's id is passed as a string, together with its contract type.
                    bundle.putString("contract_id", "" + list.get(position).getId());
                    bundle.putString("contract_type", list.get(position).getContractType());

                    ActivitySkipUtil.skipActivity(Report_Aty.this, ContractDetail_Aty.class, bundle);
                }
            });
            holder.tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contract_code", list.get(position).getContractCode());

                    ActivitySkipUtil.skipActivity(Report_Aty.this, HistoryReportRecord_Aty.class, bundle);
                }
            });
            // Report entry opens with report_has_contract "yes" and the row's vehicle, contract
            // and company fields, with company passed through CommonUtils.getStr.
            holder.tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("report_has_contract", "yes");
                    bundle.putString("vin", list.get(position).getCarframeCode());
                    bundle.putString("brand", list.get(position).getBrandCar());
                    bundle.putString("series", list.get(position).getCarSeries());
                    bundle.putString("model", list.get(position).getCarmodel());
                    bundle.putString("contract_no", list.get(position).getContractCode());
                    bundle.putString("company", CommonUtils.getStr(list.get(position).getCompany()));
                    ActivitySkipUtil.skipActivity(Report_Aty.this, ReportEdit_Aty.class, bundle);
                }
            });
            return convertView;
        }
    }

    /**
     * Row views for one report item, bound by id in the constructor.
     */
    static class ReportViewHolder {
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.tv_statu)
        TextView tvStatu;
        @BindView(R.id.tv_title1)
        TextView tvVin;
        @BindView(R.id.tv_title2)
        TextView tvNO;
        @BindView(R.id.tv_title3)
        TextView tvPlan;
        @BindView(R.id.tv_title4)
        TextView tvDate;
        @BindView(R.id.tv_title5)
        TextView tvNum;
        @BindView(R.id.tv_title6)
        TextView tvTotal;
        @BindView(R.id.tv_contract)
        TextView tvContract;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.tv_report)
        TextView tvReport;

        public ReportViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only a "close" message finishes this screen; other messages are ignored.
        if ("close".equals(event.getMessage()))
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
