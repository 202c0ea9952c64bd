/*
 * Shows one month's income for the kind named by the Intent extra "type". One endpoint supplies a
 * summary count and total, and another supplies a paged list loaded by pull-to-refresh and
 * load-more. A refresh resets currPage and isMore and then calls getTotal and initData(1);
 * load-more increments currPage and calls initData with it. Network callbacks switch to the UI
 * thread before touching list, currPage or the views, and finishLoading closes whichever pull
 * gesture is open. Picking a month rewrites month and starts a new refresh, and tapping an
 * extended-warranty row opens its contract.
 */
package com.ixdarel.chenganyanbao.business;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.IncomeData;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 延保收入 (type "insurance") / 维修收入 (type "repair") of one month.
 */
public class IncomeDetail_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_num_title)
    TextView tvNumTitle;
    @BindView(R.id.tv_num_price)
    TextView tvNumPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.mlv_content)
    MyListView lvContent;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * Read once from the Intent. "repair" selects the repair labels, list endpoint and row layout;
     * any other value, including null, is treated as extended warranty.
     */
    private String type;
    /**
     * Set by setMonth as the year, a dash and the 1-based month padded to two digits, and sent
     * with every request built from params.
     */
    private String month;
    /**
     * Backs IncomeAdapter. It is cleared only when page 1 succeeds, and later pages are appended
     * to it.
     */
    private List<IncomeData> list = new ArrayList<>();
    private IncomeAdapter mAdapter;
    /**
     * The page most recently requested. A failed later page steps it back, so the next load-more
     * asks for the same page again.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading record which gesture finishLoading must close. isMore turns false
     * once a page returns fewer than 10 rows or no list.
     */
    private boolean isRefreshing = false, isLoading = false, isMore = true;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_income_detail);
        TAG = "===IncomeDetail_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // Any type other than "repair" gets the extended-warranty title and the contract-count
        // label.
        boolean isRepair = "repair".equals(type);
        titleBar.setTitle(isRepair ? "维修收入" : "延保收入");
        tvNumTitle.setText(isRepair ? "理赔单数" : "合同数量");

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based; setMonth adds 1 when it formats the month.
        setMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens on the current year and month with the day set to 1.
                new DatePickerDialog(IncomeDetail_Aty.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year and month are used; the list starts again for that month.
                        setMonth(year, monthOfYear);
                        // Starting a refresh gesture lets the refresh listener reset paging and
                        // reload both the total and page 1 for the new month.
                        refreshLayout.autoRefresh();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1).show();
            }
        });

        mAdapter = new IncomeAdapter();
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an extended-warranty row belongs to a contract.
                if (!"repair".equals(type)) {
                    Intent intent = new Intent(IncomeDetail_Aty.this, ContractDetail_Aty.class);
                    // Concatenating with "" makes the id a String extra, so the receiving screen
                    // has to read it as a string.
                    intent.putExtra("contract_id", "" + list.get(position).getContractid());
                    intent.putExtra("contract_type", list.get(position).getContracttype());
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                isRefreshing = true;
                // Resetting isMore and currPage here makes every refresh restart at page 1 and
                // re-enables load-more after an earlier last page.
                isMore = true;
                currPage = 1;
                // getTotal and initData are separate requests, so their responses may arrive in
                // either order.
                getTotal();
                initData(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                if (isMore) {
                    isLoading = true;
                    // currPage is incremented before the request, and the failure paths in
                    // initData undo it. For example, if page 3 fails, currPage goes back from 3 to
                    // 2, and the next load-more asks for 3 again.
                    currPage++;
                    initData(currPage);
                } else {
                    // With no more pages, the gesture is closed at once with code 2 and no request
                    // is sent.
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    private void setMonth(int year, int monthOfYear) {
        // Adds 1 because Calendar months run from 0 to 11, and %02d pads to two digits, so
        // monthOfYear 2 becomes "03".
        month = String.format(Locale.CHINA, "%d-%02d", year, monthOfYear + 1);
        tvMonth.setText(month);
    }

    /**
     * Returns a new builder on each call, so getTotal and initData can add their own fields
     * without affecting each other.
     */
    private FormBody.Builder params() {
        return new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("month", month)
                .add("channelcode", CommonUtils.getStr(Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises()));
    }

    /**
     * 统计：data.num 单数, data.price 总金额
     */
    private void getTotal() {
        // A missing type is sent as an empty string rather than null.
        FormBody formBody = params().add("type", type == null ? "" : type).build();
        Request request = new Request.Builder()
                .url(HttpUrl.InsuranceTotalUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed total request is only logged, and the summary keeps its previous text.
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the view updates are posted to
                // the UI thread.
                final String str = response.body().string();
                MyLog.i(TAG, "total==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            // Only a "0" flag with a data object updates the summary; any other
                            // response leaves it unchanged.
                            if ("0".equals(object.getString("flag")) && object.getJSONObject("data") != null) {
                                JSONObject data = object.getJSONObject("data");
                                tvNumPrice.setText(CommonUtils.getStr(data.getString("num")));
                                tvTotal.setText("¥" + CommonUtils.getStr(data.getString("price")));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * page is final so the callbacks can check whether it is still the latest page before stepping
     * currPage back.
     */
    private void initData(final int page) {
        // The page size is 10, and the same 10 is the threshold in onResponse that ends paging.
        FormBody formBody = params()
                .add("page", page + "")
                .add("limit", "10")
                .build();
        // Repair and extended-warranty lists come from different endpoints, while the summary uses
        // a single endpoint that tells them apart by the type field.
        Request request = new Request.Builder()
                .url("repair".equals(type) ? HttpUrl.RepairListUrl : HttpUrl.InsuranceListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Canceled calls are dropped silently, with no toast and no finishLoading.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a later page that is still the latest request steps currPage
                            // back. If a refresh or another load-more has changed currPage in the
                            // meantime, it is left alone.
                            if (page > 1 && currPage == page) {
                                currPage--;
                            }
                            // Every failure path closes the gesture with code 1, and every parsed
                            // response closes it with 0, including a server error.
                            finishLoading(1);
                            // Picks the message by connectivity: when connected, the request
                            // itself failed; otherwise the user is asked to check the network.
                            if (CommonUtils.isConnected(IncomeDetail_Aty.this)) {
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            if ("0".equals(object.getString("flag"))) {
                                // Page 1 clears the list before appending, so a refresh replaces
                                // the list instead of growing it.
                                if (page == 1) {
                                    list.clear();
                                }
                                JSONObject data = object.getJSONObject("data");
                                JSONArray array = data == null ? null : data.getJSONArray("list");
                                // A short page is taken as the last one. For example, 7 rows on
                                // page 2 sets isMore false, and the next load-more then closes at
                                // once with code 2. A last page of exactly 10 rows leaves isMore
                                // true and costs one more request that returns none.
                                if (array == null || array.size() < 10) {
                                    isMore = false;
                                }
                                if (array != null) {
                                    list.addAll(array.toJavaList(IncomeData.class));
                                }
                                // The empty view depends on the whole list, not just this page.
                                tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                mAdapter.notifyDataSetChanged();
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else {
                                // Any other flag counts as a failed page, so currPage steps back
                                // as in onFailure and the server's message is shown.
                                if (page > 1 && currPage == page) {
                                    currPage--;
                                }
                                toMsg(object.getString("msg"));
                            }
                            // Runs after every parsed response, including the expired-token case,
                            // so the gesture does not stay open.
                            finishLoading(0);
                        }
                    });
                } else {
                    // A non-successful HTTP status gets the same rollback and failure code as
                    // onFailure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1 && currPage == page) {
                                currPage--;
                            }
                            finishLoading(1);
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes each open gesture with the given code and clears its flag; both can be closed in one
     * call.
     */
    private void finishLoading(int code) {
        if (isRefreshing) {
            refreshLayout.refreshFinish(code);
            isRefreshing = false;
        }
        if (isLoading) {
            refreshLayout.loadmoreFinish(code);
            isLoading = false;
        }
    }

    /**
     * Reads the activity's list and type directly, so notifyDataSetChanged is needed after each
     * change to list.
     */
    class IncomeAdapter extends BaseAdapter {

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView but looks up the TextViews again on every call instead of caching
            // them.
            if (convertView == null) {
                convertView = LayoutInflater.from(IncomeDetail_Aty.this).inflate(R.layout.item_income_detail, parent, false);
            }
            IncomeData item = list.get(position);
            TextView tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            TextView tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            // Repair rows hide the source and price lines, and the other branch sets them VISIBLE
            // again, so a recycled row never keeps a visibility left from an earlier binding.
            if ("repair".equals(type)) {
                tv_code.setText("保单号：" + CommonUtils.getStr(item.getTheClaimNumber()));
                tv_source.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                tv_amount.setText("实际付款：¥" + CommonUtils.getStr(item.getActualPayment()));
                tv_date.setText("付款日期：" + CommonUtils.getStr(item.getDateOfPayment()));
            } else {
                tv_code.setText("合同号：" + CommonUtils.getStr(item.getContractcode()));
                tv_source.setVisibility(View.VISIBLE);
                tv_source.setText("来源：" + CommonUtils.getStr(item.getSource()));
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("合同金额：¥" + CommonUtils.getStr(item.getContractprice()));
                tv_amount.setText("实收金额：¥" + CommonUtils.getStr(item.getActuralpaychannelamount()));
                tv_date.setText("收款日期：" + CommonUtils.getStr(item.getPaymentdate()));
            }
            return convertView;
        }
    }
}
