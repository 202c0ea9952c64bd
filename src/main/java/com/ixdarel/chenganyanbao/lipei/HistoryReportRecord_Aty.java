/*
 * Shows the past claims of one contract and opens the claim report for a tapped row. onInit binds
 * the views and attaches an adapter that reads the activity's list field, then posts the token and
 * contract code to the history-list URL. The reply is parsed on the UI thread: a flag of "0"
 * replaces list and refreshes the adapter, an invalid token closes every activity, and any other
 * reply shows the server's msg. The row click and the adapter both index the same list, so a
 * tapped position maps to the record drawn there.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Context;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ReportRecord;
import com.ixdarel.chenganyanbao.common.HttpUrl;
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

/**
 * 历史赔付记录: the earlier claims of the contract given by the "contract_code" extra. A row opens
 * that claim's application report.
 */
public class HistoryReportRecord_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.lv_content)
    ListView mListView;

    /**
     * Each successful reply replaces this list rather than filling it in place. The adapter and
     * the click listener read this field on every call, so they see the new list without being
     * recreated.
     */
    private List<ReportRecord> list = new ArrayList<>();
    private HistoryAdapter mAdapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_report);
        // TAG is set before any request is built, since it labels both the log lines and the
        // OkHttp requests.
        TAG = "===HistoryReportRecord_Aty===";
        ButterKnife.bind(this);
        titleBar.setTitle("历史赔付记录");
        mAdapter = new HistoryAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the claim number travels to ClaimApplyReport_Aty, under the "claimNum" key,
                // not the whole record.
                bundle.putString("claimNum", CommonUtils.getStr(list.get(position).getTheClaimNumber()));
                ActivitySkipUtil.skipActivity(HistoryReportRecord_Aty.this, ClaimApplyReport_Aty.class, bundle);
            }
        });
        // The contract code comes from the launching intent's "contract_code" extra and is the
        // only filter sent with the request.
        initData(CommonUtils.getStr(getIntent().getStringExtra("contract_code")));
    }

    private void initData(String contractCode) {
        // The form carries the session token from the application object and the contract code
        // under the key "contractcode".
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("contractcode", contractCode)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.HistoryReportListUrl)
                .tag(TAG)
                .post(body)
                .build();
        // The call runs on OkHttp's background thread, so both callbacks hop to the UI thread
        // before touching views or showing messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call ends here without any message, so cancelling requests tagged
                // with TAG stays silent to the user.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The connectivity check picks the message: with a network present the
                        // failure is reported as a failed request, and without one the user is
                        // asked to check the network.
                        if (CommonUtils.isConnected(HistoryReportRecord_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() consumes the whole
                // stream. Only the resulting text is passed into the Runnable.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + data);
                        JSONObject object = JSON.parseObject(data);
                        if ("0".equals(object.getString("flag"))) {
                            // In this reply the records sit under data.list, not directly under
                            // data.
                            JSONArray array = object.getJSONObject("data").getJSONArray("list");
                            list = array.toJavaList(ReportRecord.class);
                            // An empty list shows the no-data text. For example, a contract with
                            // no earlier claims gives size 0 and VISIBLE, while one claim gives
                            // size 1 and GONE.
                            tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            // Any other failure shows the server's own msg text.
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    private class HistoryAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public HistoryAdapter(Context context) {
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
            // The position serves as the row id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            HistoryHolder holder;
            // A recycled row already carries its holder in its tag, so the view lookups happen
            // only when a row is first inflated.
            if (convertView != null) {
                holder = (HistoryHolder) convertView.getTag();
            } else {
                // Inflating against the parent with attachToRoot false gives the row the
                // ListView's layout params without adding it to the list directly.
                convertView = mInflater.inflate(R.layout.item_report, viewGroup, false);
                holder = new HistoryHolder(convertView);
                convertView.setTag(holder);
            }
            ReportRecord record = list.get(i);
            // Brand and model are joined with a single space; for example, brand "A" and model "B"
            // give "A B".
            holder.tvCar.setText(CommonUtils.getStr(record.getBrandCar()) + " " + CommonUtils.getStr(record.getCarmodel()));
            holder.tvStatu.setText(CommonUtils.getStr(record.getStatus()));
            holder.tvTitle1.setText("理赔编号：" + CommonUtils.getStr(record.getTheClaimNumber()));
            holder.tvTitle2.setText("报案时间：" + CommonUtils.getStr(record.getReportingTime()));
            // The fields are used against their names here: tvPlan holds the fault description
            // under the "故障描述：" label, and tvDate holds the maintenance point under "维修点：".
            holder.tvTitle3.setText("故障描述：");
            holder.tvPlan.setText(CommonUtils.getStr(record.getFaultDescription()));
            holder.tvTitle4.setText("维修点：");
            holder.tvDate.setText(CommonUtils.getStr(record.getMaintenancePoint()));
            // The bottom padding of 10dp is converted to pixels for the device, which closes off
            // the row because the sections below it are hidden.
            holder.llDate.setPadding(0, 0, 0, CommonUtils.dp2px(HistoryReportRecord_Aty.this, 10));
            // The count, total, divider and button sections are hidden on every bind. A recycled
            // row therefore never keeps a different visibility.
            holder.llNum.setVisibility(View.GONE);
            holder.llTotal.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
            holder.llBtn.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Holds the views of one row. The constructor fills the fields through ButterKnife, which
     * locates the matching binding class by its name.
     */
    static class HistoryHolder {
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
        @BindView(R.id.ll_date)
        LinearLayout llDate;
        @BindView(R.id.ll_num)
        LinearLayout llNum;
        @BindView(R.id.ll_total)
        LinearLayout llTotal;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;

        HistoryHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
