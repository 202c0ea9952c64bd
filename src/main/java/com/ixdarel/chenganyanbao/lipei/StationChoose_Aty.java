/*
 * Shows a pull-to-refresh list of repair points, loaded page by page for the brand, coordinates
 * and region from the launching intent plus the search text, and lets the user assign the claim to
 * one point after a confirm dialog. initView reads the extras, wires the adapter, item listener
 * and pull listener, then starts an automatic refresh. onRefresh and onLoadMore drive initData
 * through currPage. Each response clears or appends to the shared list, updates isMore, and then
 * finishPull ends whichever pull gesture is active. allotPoint does the assignment; network
 * callbacks arrive off the main thread, so all list and view changes run inside runOnUiThread.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.RepairPoint;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择维修点: paged list (10 per page) of the repair points servicing the "brand" extra near the
 * fault location, searchable by name. Tapping one assigns the claim "claimNum" to it.
 */
public class StationChoose_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_content)
    ListView mListView;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.mlv_content)
    MyListView lvContent;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * Intent values read once in initView and sent with every request.
     */
    private String claimNum;
    private String brand;
    private String lati;
    private String longi;
    private String province;
    private String city;
    private String area;

    /**
     * Backing data for StationAdapter; the adapter reads it by position and the item listener
     * indexes it by the tapped row, so it is changed only on the main thread.
     */
    private List<RepairPoint> list = new ArrayList<>();
    private StationAdapter mAdapter;
    /**
     * Page most recently requested; it is rolled back by one when a later page fails or comes back
     * empty, so the next load-more asks for that page again.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading mark which pull gesture is waiting for a response, so finishPull
     * closes only that indicator.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Becomes false once a page returns fewer than 10 rows; load-more then ends at once without a
     * request until a refresh or new search sets it back to true.
     */
    private boolean isMore = true;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_choose);
        TAG = "===StationChoose_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("选择维修点");
        claimNum = CommonUtils.getStr(getIntent().getStringExtra("claimNum"));
        brand = CommonUtils.getStr(getIntent().getStringExtra("brand"));
        lati = CommonUtils.getStr(getIntent().getStringExtra("latitude"));
        longi = CommonUtils.getStr(getIntent().getStringExtra("longitude"));
        province = CommonUtils.getStr(getIntent().getStringExtra("province"));
        city = CommonUtils.getStr(getIntent().getStringExtra("city"));
        area = CommonUtils.getStr(getIntent().getStringExtra("area"));

        // The plain ListView is hidden; rows are shown in lvContent inside the pull layout.
        mListView.setVisibility(View.GONE);
        mAdapter = new StationAdapter(this);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // point is captured as a final variable, so confirming assigns the row that was
                // tapped even if the list is reloaded while the dialog is open.
                final RepairPoint point = list.get(position);
                customDialog.setTitle("提示");
                customDialog.setMessage("确定分配给 " + CommonUtils.getStr(point.getChannelName()) + " 吗？");
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        allotPoint(point);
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
        });
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A refresh restarts at page 1 and re-enables paging; because page is 1, the
                // response handler then clears the list.
                isRefreshing = true;
                isMore = true;
                currPage = 1;
                initData(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                // With no more pages, the gesture is ended with result code 2 and no request is
                // sent.
                if (isMore) {
                    isLoading = true;
                    // currPage is advanced before the request: with pages 1 and 2 loaded this asks
                    // for page 3, and a failure sets currPage back to 2.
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
     * A new search text reloads from page 1.
     */
    void afterTelTextChanged(Editable s) {
        isMore = true;
        currPage = 1;
        initData(1);
    }

    /**
     * Posts one request for a 10-row page with the token, the trimmed search text, the brand and
     * the location values; area is sent under the form name country.
     */
    private void initData(final int page) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("page", page + "")
                .add("limit", "10")
                .add("key", etSearch.getText().toString().trim())
                .add("brand", brand)
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("country", area)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.GetRepairPointUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // Cancelled calls are ignored, so nothing touches the UI after cancellation.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the page advance made by onLoadMore so the same page is retried
                        // next time.
                        if (page > 1) currPage = page - 1;
                        finishPull(1);
                        if (CommonUtils.isConnected(StationChoose_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only parsing and UI work are posted to
                // the main thread.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + data);
                        JSONObject object = JSON.parseObject(data);
                        // A flag of "0" means success; any other flag is an error, and
                        // tokenIsValid and msg then decide the message.
                        if ("0".equals(object.getString("flag"))) {
                            JSONArray array = object.getJSONObject("data").getJSONArray("list");
                            // Page 1 replaces the list; later pages are appended.
                            if (page == 1) {
                                list.clear();
                            }
                            // A short page means the end: 7 rows on page 3 sets isMore to false,
                            // and so do 0 rows, while a full page of 10 keeps paging on even if
                            // the next page turns out empty.
                            if (array.size() < 10) {
                                isMore = false;
                            }
                            if (array.size() > 0) {
                                list.addAll(array.toJavaList(RepairPoint.class));
                            } else if (page > 1) {
                                currPage = page - 1;
                            }
                            // The no-data text depends on the whole list, not on this page alone.
                            tvNo.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            mAdapter.notifyDataSetChanged();
                            finishPull(0);
                        } else {
                            if (page > 1) currPage = page - 1;
                            finishPull(1);
                            if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                // An expired token closes every open activity through
                                // BaseActivity.finishAll.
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
     * Passes result to whichever gesture is active; callers pass 0 after a successful page and 1
     * after a failure. When no gesture is active, as with a search-triggered load, nothing
     * changes.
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
     * Assigns the claim to the point (allocation method "指派"); on success the allotment screens
     * close and the report lists reload.
     */
    private void allotPoint(RepairPoint point) {
        // Sends the claim number, the point's channel code and its id; appending "" turns the id
        // into text whatever its type.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("channelcode", CommonUtils.getStr(point.getChannelCode()))
                .add("id", point.getID() + "")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.AllotPointUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call shows no failure message.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toMsg("分配失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "allotPoint=" + data);
                        JSONObject object = JSON.parseObject(data);
                        if ("0".equals(object.getString("flag"))) {
                            toMsg("分配成功");
                            // The three events go to the default EventBus before this screen
                            // finishes; which screens react is decided by their subscribers.
                            EventBus.getDefault().post(new MsgEvent("report_update"));
                            EventBus.getDefault().post(new MsgEvent("claim_update"));
                            EventBus.getDefault().post(new MsgEvent("close"));
                            finish();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Adapter over the activity's list field; it keeps no copy, so calling notifyDataSetChanged
     * after each list change is what redraws the rows.
     */
    private class StationAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Distances are shown with two decimals, so 3.456 is displayed as "3.46km".
         */
        private DecimalFormat df = new DecimalFormat("0.00");

        public StationAdapter(Context context) {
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
            // The row position also serves as the item id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            StationHolder holder;
            // Recycled rows carry their holder in the tag, so the five view lookups happen only
            // when a row is first inflated.
            if (convertView != null) {
                holder = (StationHolder) convertView.getTag();
            } else {
                // attachToRoot is false because the ListView adds the returned row itself.
                convertView = mInflater.inflate(R.layout.item_station_choose, viewGroup, false);
                holder = new StationHolder(convertView);
                convertView.setTag(holder);
            }
            RepairPoint point = list.get(i);
            holder.tvName.setText(CommonUtils.getStr(point.getChannelName()));
            holder.tvDistance.setText(df.format(point.getDistance()) + "km");
            holder.tvAddr.setText("地址：" + CommonUtils.getStr(point.getAddress()));
            holder.tvContact.setText("联系人：" + CommonUtils.getStr(point.getContactMan()));
            holder.tvTel.setText("电话：" + CommonUtils.getStr(point.getTelPhone()));
            return convertView;
        }
    }

    /**
     * Holds one row's text views; because it is static, it keeps no reference to the activity.
     */
    static class StationHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_tel)
        TextView tvTel;

        StationHolder(View view) {
            // Fills the annotated fields from this row's view through
            // StationChoose_Aty$StationHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
