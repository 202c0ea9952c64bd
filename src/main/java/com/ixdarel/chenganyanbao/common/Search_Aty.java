/*
 * Search screen that, depending on the "type" extra, queries one of three kinds of records by a
 * typed key, lists the results and opens a detail screen when a row is tapped. initView picks the
 * hint, list widget, adapter and request parameters for the mode. Tapping the search text fires
 * one enqueued OkHttp POST, whose callback forwards the raw body to the handler with a what code
 * of 101, 102 or 103. The handler parses the JSON, fills the matching adapter or shows the empty
 * view, and reacts to expired tokens and errors. The type field is set once, and every later
 * switch and adapter branch reads it.
 */
package com.ixdarel.chenganyanbao.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.ContractListAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ClaimWorkData;
import com.ixdarel.chenganyanbao.bean.ContractListData;
import com.ixdarel.chenganyanbao.bean.ReportRecord;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.lipei.ClaimApplyReport_Aty;
import com.ixdarel.chenganyanbao.lipei.ClaimWorkInfo_Aty;
import com.ixdarel.chenganyanbao.lipei.ReportRecordDetail_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class Search_Aty extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.list_view)
    ListView lvContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Mode chosen by the launching intent and never changed afterwards; onClick, initView and
     * ReportAdapter all branch on it.
     */
    private String type;
    /**
     * Endpoint for the report and claim modes only; initReportRecordData posts to it, while the
     * other modes use fixed endpoints.
     */
    private String url;
    ReportAdapter mAdapter;
    ClaimWorkAdapter workAdapter;
    ContractListAdapter contractListAdapter;
    /**
     * Shared by every ReportAdapter row click; each click writes its keys into this same object
     * before starting the detail screen.
     */
    Bundle bundle = new Bundle();
    /**
     * Contract results; the recycler's click listener indexes into this list, so it has to be the
     * list last handed to contractListAdapter.
     */
    List<ContractListData.DataBean> listBean = new ArrayList<>();
    private List<ReportRecord> list = new ArrayList<>();
    private List<ClaimWorkData> list_work = new ArrayList<>();
    /**
     * Sent as hasPerm by report and claim searches, and set only in those two modes.
     */
    private String permStr;
    /**
     * Sent as readself in contract, report and claim searches; in claim_work mode it keeps its
     * default of 1 and is not sent.
     */
    private int isReadSelf = 1;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.common_search);
        TAG = "===Search_Aty===";
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("搜索");
        titleBar.setLeftText("关闭");

        // The extra must be present: switching on a null String throws NullPointerException.
        type = getIntent().getStringExtra("type");
        // The recycler is the default list; the three ListView modes hide it and show lvContent
        // instead.
        rvContent.setLayoutManager(new LinearLayoutManager(Search_Aty.this));
        // All three adapters are built whatever the mode, so the listeners and the handler can
        // refer to any of them.
        contractListAdapter = new ContractListAdapter(this);
        mAdapter = new ReportAdapter(this);
        workAdapter = new ClaimWorkAdapter();
        switch (type) {
            case "search_contract":
                etSearch.setHint(R.string.search_contract); //搜索文案
                rvContent.setAdapter(contractListAdapter);
                // Contract search needs only the read-own-records flag from CommonUtils; no
                // permission string is fetched.
                isReadSelf = CommonUtils.getReadSelf("wGZP28");
                break;

            case "report":
                rvContent.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
                etSearch.setHint(R.string.search_report_record);
                url = HttpUrl.ReportRecordListUrl;
                isReadSelf = CommonUtils.getReadSelf("WGowVG");
                permStr = CommonUtils.getPermissionStr("WGowVG");
                lvContent.setAdapter(mAdapter);
                break;
            case "claim":
                rvContent.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
                etSearch.setHint(R.string.search_report_record);
                url = HttpUrl.ClaimReportListUrl;
                isReadSelf = CommonUtils.getReadSelf("nGjzQG");
                permStr = CommonUtils.getPermissionStr("nGjzQG");
                lvContent.setAdapter(mAdapter);
                break;

            // Claim work search posts to a fixed endpoint, so url, isReadSelf and permStr keep
            // their defaults.
            case "claim_work":
                rvContent.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
                etSearch.setHint(R.string.search_claim_work);
                lvContent.setAdapter(workAdapter);
                //设置item之间的间隔
                lvContent.setDividerHeight(CommonUtils.dp2px(this, 10));
                break;
        }
        // Registered in every mode but reachable only in contract mode, the one mode that shows
        // the recycler. Each tap builds a fresh Bundle with the row's id and trimmed contract
        // type.
        contractListAdapter.setOnItemClickListener(new ContractListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("contract_id", listBean.get(position).getId() + "");
                bundle.putString("contract_type", listBean.get(position).getContracttype().toString().trim());
                ActivitySkipUtil.skipActivity(Search_Aty.this, ContractDetail_Aty.class, bundle);
            }
        });

    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        // The search action shows only for non-blank input: "  ab " trims to "ab" and shows it, "
        // " trims to "" and hides it. INVISIBLE keeps its layout space.
        if (!"".equals(s.toString().trim())) {
            tvSearch.setVisibility(View.VISIBLE);
        } else {
            tvSearch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the request for the current mode; a type matching no case does nothing.
     */
    @OnClick(R.id.tv_search)
    public void onClick() {
        switch (type) {
            case "search_contract":
                initContractListData();
                break;
            case "report":
            // Report and claim share one request builder; url and permStr, set in initView, tell
            // them apart.
            case "claim":
                initReportRecordData();
                break;
            case "claim_work":
                initClaimWorkData();
                break;
        }
    }

    private void initContractListData() {
        // The trimmed search text goes out as contractcode, and readself as the decimal text of
        // isReadSelf, such as "1".
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken()).add("contractcode", etSearch.getText().toString().trim())
                .add("readself", isReadSelf + "").build();
        Request request = new Request.Builder()
                .url(HttpUrl.ContractListUrl).tag(TAG)
                .post(body).build();
        // enqueue runs the call on an OkHttp dispatcher thread, so neither callback touches views;
        // both hand their result to handler instead.
        client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MyLog.i(TAG, "onFailure=" + e.toString());
                        // A cancelled call also reports through onFailure. Those are dropped, so
                        // no error toast follows.
                        if (!call.isCanceled()) {
                            Message message = Message.obtain();
                            message.obj = "onFailure";
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read in full before the status check. A non-2xx reply sends
                        // no message, so the screen stays as it was.
                        String res = response.body().string();
                        if (response.isSuccessful()) {
                            Message message = Message.obtain();
                            message.obj = res;
                            // 101 routes the body to the contract branch of handleMessage.
                            message.what = 101;
                            handler.sendMessage(message);
                        }
                    }
                }

        );
    }

    private void initReportRecordData() {
        // Asks for page 1 with limit 999, so one request returns at most 999 matches and no
        // further page is fetched. tab is always "all".
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken()).add("page", "1"
                ).add("limit", "999").add("tab", "all").add("key", etSearch.getText().toString().trim())
                .add("readself", isReadSelf + "").add("hasPerm", permStr).build();
        Request request = new Request.Builder().url(url).post(body).tag(TAG).build();
        client.newCall(request).enqueue(new Callback() {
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
                String res = response.body().string();
                if (response.isSuccessful()) {
                    Message message = Message.obtain();
                    message.obj = res;
                    // 102 selects the branch that serves both report and claim modes, which share
                    // mAdapter.
                    message.what = 102;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void initClaimWorkData() {
        // Claim work search sends only token, paging and the key, with no readself or hasPerm.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", "1").add("limit", "999").add("key", etSearch.getText().toString().trim()).build();

        Request request = new Request.Builder().url(HttpUrl.claimWorkListUrl).post(body).tag(TAG).build();
        client.newCall(request).enqueue(new Callback() {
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
                String res = response.body().string();
                if (response.isSuccessful()) {
                    Message message = Message.obtain();
                    message.obj = res;
                    // 103 selects the claim work branch.
                    message.what = 103;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update views. Failure messages carry the literal "onFailure" with what left at 0; success
     * messages carry the body and a code from 101 to 103.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String object = (String) msg.obj;
            // A body is told apart from a failure only by its content.
            if (!object.equals("onFailure")) {
                MyLog.i(TAG, object);
                JSONObject jsonObject;
                switch (msg.what) {
                    case 101:
                        ContractListData listData = JSON.parseObject(object, ContractListData.class);
                        // flag "0" means success. Otherwise tokenIsValid "false" shows an expiry
                        // toast and closes every activity through finishAll, and any other error
                        // shows the server's msg.
                        if ("0".equals(listData.getFlag())) {
                            // Replacing listBean here keeps the click listener's positions in step
                            // with the rows the adapter shows.
                            listBean = listData.getData();
                            if (listBean.size() > 0) {
                                rvContent.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                contractListAdapter.setData(listBean);
                            } else {
                                rvContent.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else if ("false".equals(listData.getTokenIsValid())) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(listData.getMsg());
                        }
                        break;
                    case 102:
                        jsonObject = JSON.parseObject(object);
                        if ("0".equals(jsonObject.getString("flag"))) {
                            // Rows sit under data.list; an empty array hides the list and shows
                            // the no-data text.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            if (jsonArray.size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                lvContent.setVisibility(View.VISIBLE);
                                // The parsed list is kept in the activity field and handed to
                                // mAdapter, which holds the same reference.
                                list = jsonArray.toJavaList(ReportRecord.class);
                                mAdapter.setList(list);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                lvContent.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                        break;

                    case 103:
                        jsonObject = JSON.parseObject(object);
                        // flag is compared as parsed here, so success needs the JSON value to be
                        // the string "0".
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            if (jsonArray.size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                lvContent.setVisibility(View.VISIBLE);
                                list_work = jsonArray.toJavaList(ClaimWorkData.class);
                                workAdapter.setList(list_work);
                                workAdapter.notifyDataSetChanged();
                            } else {
                                lvContent.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            // An expired token closes all activities here without a toast.
                            BaseActivity.finishAll();
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                        break;
                }
            } else {
                // The message depends on connectivity when the failure is handled: a connected
                // device gets a generic failure, an offline one is asked to check its network.
                if (CommonUtils.isConnected(Search_Aty.this))
                    toMsg("请求失败");
                else
                    toMsg("请确保网络状态良好");
            }
        }
    };

    /**
     * 定义适配器
     */
    private class ClaimWorkAdapter extends BaseAdapter {
        /**
         * The inflater comes from the enclosing activity, so this adapter takes no context
         * argument.
         */
        private LayoutInflater mInflater = LayoutInflater.from(Search_Aty.this);
        private List<ClaimWorkData> list = new ArrayList<>();

        /**
         * Keeps the given list reference rather than copying it, then redraws.
         */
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
            // Positions double as ids, so ids change with every new result list.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // Recycles rows: a reused view already carries its holder in its tag, and a new one is
            // inflated from item_report and tagged once.
            CliamViewHolder holder = null;
            if (convertView != null) {
                holder = (CliamViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new CliamViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Every text is set on each bind, because a recycled row still shows the previous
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
            // getDay is concatenated directly to text rather than passed through
            // CommonUtils.getStr.
            holder.tvNum.setText(list.get(i).getDay() + "");
            holder.tvTitle6.setText("报案日期：");
            holder.tvTotal.setText(CommonUtils.getStr(list.get(i).getReportingTime()));
            // The shared item_report layout is trimmed for this list: bottom padding goes under
            // the total row, and the divider line and button bar are hidden.
            holder.llTotal.setPadding(0, 0, 0, CommonUtils.dp2px(Search_Aty.this, 10));
            holder.vLine.setVisibility(View.GONE);
            holder.llBtn.setVisibility(View.GONE);

            // A new listener is set on each bind and captures this position, so a recycled row
            // opens the item it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the claim work info screen with the row's claim number and contract
                    // code.
                    Bundle bundle = new Bundle();
                    bundle.putString("claimNum", list.get(i).getTheClaimNumber());
                    bundle.putString("contract_code", list.get(i).getContractCode());
                    ActivitySkipUtil.skipActivity(Search_Aty.this, ClaimWorkInfo_Aty.class, bundle);
                }
            });
            return convertView;
        }
    }

    /**
     * 定义理赔处理的适配器
     *
     */
    private class ReportAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<ReportRecord> list = new ArrayList<>();

        /**
         * The inflater uses the caller's context; the activity passes itself.
         */
        public ReportAdapter(Context contexts) {
            mInflater = LayoutInflater.from(contexts);
        }

        public void setList(List<ReportRecord> list) {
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
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // Same recycling scheme as ClaimWorkAdapter, on the same item_report layout.
            ReportViewHolder holder = null;
            if (convertView != null) {
                holder = (ReportViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new ReportViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Brand and model are joined by one space in the title.
            holder.tvCar.setText(CommonUtils.getStr(list.get(i).getBrandCar()) + " " + CommonUtils.getStr(list.get(i).getCarmodel()));
            holder.tvStatu.setText(CommonUtils.getStr(list.get(i).getStatus()));
            holder.tvTitle1.setText("VIN号：" + CommonUtils.getStr(list.get(i).getCarframeCode()));
            holder.tvTitle2.setText("理赔编号：" + CommonUtils.getStr(list.get(i).getTheClaimNumber()));

            // type is fixed for the activity, so every row takes the same branch, and a view
            // hidden in one branch is never needed again on a recycled row.
            if ("report".equals(type)) {
                holder.tvTitle3.setText("故障描述：");
                holder.tvPlan.setMaxLines(1);                   //设置只显示一行数据
                holder.tvPlan.setEllipsize(TextUtils.TruncateAt.END);         //如果数据超过一行，以点代替超出部分
                holder.tvPlan.setText(CommonUtils.getStr(list.get(i).getFaultDescription()));
                holder.tvTitle4.setText("故障地址：");
                holder.tvDate.setText(CommonUtils.getStr(list.get(i).getAddress()));
                holder.tvTitle5.setText("报案人：");
                holder.tvNum.setText(CommonUtils.getStr(list.get(i).getReportPerson()));
                holder.llNum.setPadding(0, 0, 0, CommonUtils.dp2px(Search_Aty.this, 10));
            } else {
                // Claim rows show the repair point and report time, hide the count row and move
                // the bottom padding to the date row.
                holder.tvTitle3.setText("维修点：");
                holder.tvPlan.setText(CommonUtils.getStr(list.get(i).getMaintenancePoint()));
                holder.tvTitle4.setText("报案时间：");
                holder.tvDate.setText(CommonUtils.getStr(list.get(i).getReportingTime()));

                holder.llDate.setPadding(0, 0, 0, CommonUtils.dp2px(Search_Aty.this, 10));
                holder.llNum.setVisibility(View.GONE);
            }
            // Rows in this list never show the total row, the divider or the buttons.
            holder.llTotal.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
            holder.llBtn.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Report rows pass status, claim number, id and contract type to the record
                    // detail screen; claim rows pass only the claim number to the claim apply
                    // screen. Both write into the shared bundle, overwriting the same keys as the
                    // previous tap.
                    if ("report".equals(type)) {
                        bundle.putString("status", CommonUtils.getStr(list.get(i).getStatus()));
                        bundle.putString("claimNum", CommonUtils.getStr(list.get(i).getTheClaimNumber()));
                        bundle.putString("contract_id", CommonUtils.getStr(list.get(i).getId() + ""));
                        bundle.putString("contract_type", CommonUtils.getStr(list.get(i).getContractType()));
                        ActivitySkipUtil.skipActivity(Search_Aty.this, ReportRecordDetail_Aty.class, bundle);
                    } else {
                        bundle.putString("claimNum", CommonUtils.getStr(list.get(i).getTheClaimNumber()));
                        ActivitySkipUtil.skipActivity(Search_Aty.this, ClaimApplyReport_Aty.class, bundle);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for report rows; ButterKnife fills its fields from the row view in the constructor.
     * It binds ll_date and ll_num, which ReportAdapter adjusts, but not tv_title6 or tv_total.
     */
    static class ReportViewHolder {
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
        @BindView(R.id.ll_layout)
        LinearLayout layout;
        @BindView(R.id.ll_total)
        LinearLayout llTotal;
        @BindView(R.id.ll_date)
        LinearLayout llDate;
        @BindView(R.id.ll_num)
        LinearLayout llNum;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;

        public ReportViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for claim work rows over the same item_report layout. It adds tv_title6 and tv_total
     * for the report-date row and leaves out ll_date and ll_num.
     */
    static class CliamViewHolder {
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
        @BindView(R.id.ll_layout)
        LinearLayout layout;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;

        public CliamViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
