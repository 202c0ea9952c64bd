/*
 * Shows a searchable list of vehicle check records by posting the session token and search text to
 * a list endpoint and rebuilding the shared items list from the reply's data.quoto array. The
 * start intent's searchContent extra, each edit of the search box and a refresh_car_list event
 * each send a new list request, and only the reply to the newest request is applied. Rows swipe
 * open to reveal edit and delete buttons that appear according to permissions. A successful delete
 * removes its row, and a scan result fills the search box, which then reloads the list. After the
 * first load the adapter renders the same items list the activity changes, so both always read one
 * list.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.VehicleDetectionListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.Select_dialog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.rightDel.DelLinearLayout;
import com.ixdarel.chenganyanbao.widget.rightDel.DelListView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Serves as the click listener for every row's edit and delete buttons, and as the scroll listener
 * that slides the previously swiped row closed when another row scrolls.
 */
public class CheLiangJianCeList_Aty extends BaseActivity implements View.OnClickListener, DelLinearLayout.OnScrollListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listView)
    DelListView listView;

    @BindView(R.id.tv_scan)
    TextView tv_scan;


    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_hint_txt)
    TextView tv_hint_txt;

    ScrollDelAdapter adapter;
    private DelLinearLayout mLastScrollView;

    /**
     * Row data indexed by list position for taps, edits and deletes; setData hands this very list
     * to the adapter, so clearing or adding here changes what the adapter shows, and
     * adapter.removeItem removes from it too.
     */
    final List<DelListView.DataHolder> items = new ArrayList<>();

    private Select_dialog select_dialog;

    /**
     * 是否在返回界面的时候设置为空----------目前只需要在扫描操作后返回时需要
     */
    private boolean isOnResume = false;

    /**
     * Set to false by a scan that yields a non-empty id, so the onResume after the scanner keeps
     * the scanned text; onResume resets it to true.
     */
    private boolean isScan = true;
    private String searchContent;

    /**
     * The latest list request; replies from any older one are ignored.
     */
    private Call listCall;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.cheliangjiance_list_aty);
        TAG = "===CheLiangJianCeList_Aty===";
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onMessageEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 界面返回显示内容为空
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets isOnResume; later resumes clear the search box unless a scan
        // just filled it, and clearing fires the text watcher, which reloads the unfiltered list.
        if (isOnResume && isScan) clearText();
        isScan = true;
        isOnResume = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Reloads with an empty search even if the search box still holds text.
        if ("refresh_car_list".equals(event.getMessage())) {//刷新车辆检测列表
            initList("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The search text from the intent is written before the watcher is attached further down,
        // so setText triggers no reload and initList must be called directly here.
        searchContent = getIntent().getStringExtra("searchContent");
        if (TextUtils.isEmpty(searchContent)) {
            initList("");
        } else {
            et_search.setText(searchContent);
            initList(searchContent);
        }

        titleBar.setTitle("车辆检测");

        // The same permission array is checked for three actions: add shows the title bar's add
        // icon, while modify and del set hasEdit and hasDel, which getView reads to show or hide
        // the row buttons.
        if (Arrays.asList(CommonUtils.getPermissionArr("X8n6d8")).contains("add")) {
            titleBar.setRightDrawable(R.mipmap.add_ic);
        }
        if (Arrays.asList(CommonUtils.getPermissionArr("X8n6d8")).contains("modify")) {
            hasEdit = true;
        }
        if (Arrays.asList(CommonUtils.getPermissionArr("X8n6d8")).contains("del")) {
            hasDel = true;
        }


        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select_dialog is read when the click happens, so assigning it later in this
                // method still works.
                CheLiangJianCeList_Aty.this.select_dialog.show();
            }
        });
        adapter = new ScrollDelAdapter(CheLiangJianCeList_Aty.this, this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CheLiangJianCeList_Aty.this, TestResultInfo_Aty.class);
                // The position indexes items directly; detectionType 1 opens the result screen as
                // three components, 2 as whole vehicle, and any other value sends no type extra.
                intent.putExtra("id", items.get(position).id);
                intent.putExtra("tag", "CheLiangJianCeList_Aty");
                if ("1".equals(items.get(position).detectionType)) {
                    intent.putExtra("type", "assay_type_car_item");//三大件
                } else if ("2".equals(items.get(position).detectionType)) {
                    intent.putExtra("type", "assay_type_car");//整车
                }
                startActivity(intent);
            }
        });

        select_dialog = new Select_dialog(CheLiangJianCeList_Aty.this, "请选择检测类型");
        select_dialog.setDialogSeleted(new Select_dialog.dialogSeleted() {
            @Override
            public void selectedItem(int position) {
                Bundle bundle = new Bundle();
                // Positions follow the addMenuItem order below: 0 is whole vehicle and 1 is three
                // components, both opening CarCheck_Aty with an empty id for a new record; other
                // positions do nothing.
                switch (position) {
                    case 0:
                        bundle.putString("parent", "parent_check");
                        bundle.putString("type", "assay_type_car");//整车
                        bundle.putString("id", "");
                        ActivitySkipUtil.skipActivity(CheLiangJianCeList_Aty.this, CarCheck_Aty.class, bundle);
                        break;
                    case 1:
                        bundle.putString("parent", "parent_check");
                        bundle.putString("type", "assay_type_car_item");//三大件
                        bundle.putString("id", "");
                        ActivitySkipUtil.skipActivity(CheLiangJianCeList_Aty.this, CarCheck_Aty.class, bundle);
                        break;
                }
            }
        });
        select_dialog.addMenuItem("整车");
        select_dialog.addMenuItem("三大件");

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends one request; empty text gives an unfiltered search, and any
                // other text is sent as typed, including whitespace-only text.
                String mContentText = et_search.getText().toString();
                if ("".equals(mContentText) && TextUtils.isEmpty(mContentText.trim())) {
                    initList("");
                } else {
                    initList(mContentText);
                }
            }
        });
    }

    private void clearText() {
        // Skipping setText on an already empty box avoids the extra reload that the text watcher
        // would start.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            et_search.setText("");
        }
    }

    /**
     * Sends an empty string for no filter; the reply is parsed on the UI thread into items.
     */
    private void initList(String content) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("searchNotConfirm", content)//搜索入口字段
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getQueryVehicleListUrl)
                .tag(TAG)
                .post(body)
                .build();
        // Cancelling the previous call and recording the new one makes rapid typing keep only the
        // latest result: a cancelled call's failure is silenced below, and any reply that still
        // arrives is dropped by the identity check in run.
        if (listCall != null) listCall.cancel();
        final Call thisCall = client.newCall(request);
        listCall = thisCall;
        thisCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows no toast; otherwise the connectivity check chooses
                // between a request-failed message and a check-your-network message.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(CheLiangJianCeList_Aty.this)) {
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
                // The body is read on the OkHttp callback thread before switching to the UI
                // thread; a non-2xx reply is only logged and leaves the list unchanged.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // listCall is only assigned on the UI thread, so if initList ran again
                            // after this call started, this reply is stale and ignored.
                            if (thisCall != listCall) return;
                            // The list is emptied before parsing, so a flag other than 0 either
                            // shows the no-content hint or, on an invalid token, closes the
                            // screens, with no old rows left.
                            items.clear();
                            adapter.notifyDataSetChanged();
                            JSONObject jo = JSON.parseObject(str);
                            String code = jo.getString("flag");
                            if ("0".equals(code)) {
                                tv_hint_txt.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Each element of data.quoto becomes one row in server order; an
                                // element that converts to null is skipped.
                                JSONArray quoto = jo.getJSONObject("data").getJSONArray("quoto");
                                for (int i = 0; i < quoto.size(); i++) {
                                    VehicleDetectionListBean vehicleDetectionListBean = JSON.toJavaObject(quoto.getJSONObject(i), VehicleDetectionListBean.class);
                                    if (vehicleDetectionListBean != null) {
                                        DelListView.DataHolder item = new DelListView.DataHolder();
                                        item.vin = vehicleDetectionListBean.getVin();
                                        item.carmodel = vehicleDetectionListBean.getCarmodel();
                                        item.channelname = vehicleDetectionListBean.getChannelname();
                                        item.time = vehicleDetectionListBean.getCheckdate();
                                        item.detectionType = vehicleDetectionListBean.getType();
                                        item.id = vehicleDetectionListBean.getId() + "";
                                        item.checkcode = vehicleDetectionListBean.getCheckcode();
                                        item.brand = vehicleDetectionListBean.getBrandcar();
                                        items.add(item);
                                    }
                                }
                                // Points the adapter at items itself, so later changes to items or
                                // removeItem calls act on one shared list.
                                adapter.setData(items);
                                adapter.notifyDataSetChanged();
                            } else {
                                // tokenIsValid of false means the session expired: a toast asks
                                // the user to log in again and BaseActivity.finishAll is called.
                                if ("false".equals(jo.getString("tokenIsValid"))) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    tv_hint_txt.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    tv_hint_txt.setText("暂无内容");
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * The row is taken when the request is sent. On success that row is removed wherever it now
     * sits, if the list still holds it.
     */
    private void deleteCar(final int position) {
        // position must be a valid index into items when the request is sent; the row object
        // rather than the index is kept, because the list may be reloaded or shortened before the
        // reply.
        final DelListView.DataHolder item = items.get(position);
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", item.id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getDeleteVehicleUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(CheLiangJianCeList_Aty.this)) {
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
                            JSONObject jo = JSON.parseObject(str);
                            String code = jo.getString("flag");
                            if ("0".equals(code)) {
                                JSONObject data = jo.getJSONObject("data");
                                // Removal needs flag 0, a non-empty data object and rows equal to
                                // "1"; any other result under flag 0 shows nothing and keeps the
                                // row.
                                if (data.size() != 0) {
                                    String rows = data.getString("rows");
                                    if (!TextUtils.isEmpty(rows) && "1".equals(rows)) {
                                        toMsg("删除成功");
                                        // Looks the row up again, because its index may have
                                        // changed since the request was sent; -1 means the row is
                                        // no longer listed and nothing is removed.
                                        int current = items.indexOf(item);
                                        if (current >= 0) adapter.removeItem(current);
                                    }
                                }
                            } else {
                                if ("false".equals(jo.getString("tokenIsValid"))) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    // Any other failure shows the server's msg text.
                                    toMsg(jo.getString("msg"));
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    @OnClick(R.id.tv_scan)
    public void onTabClick(View view) {
        // The scanner opens only if hasCameraPermission passes, and its result returns to
        // onActivityResult under REQUEST_CODE_SCAN.
        if (hasCameraPermission()) {
            Intent intent = new Intent(CheLiangJianCeList_Aty.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.edit_tv:
                // getPositionForView finds the row that contains the tapped button; an unknown
                // detectionType sends no type but still passes parent and the row id.
                int editIndex = listView.getPositionForView(v);
                if ("1".equals(items.get(editIndex).detectionType)) {
                    bundle.putString("type", "assay_type_car_item");//按照三大件界面进入
                } else if ("2".equals(items.get(editIndex).detectionType)) {
                    bundle.putString("type", "assay_type_car");//按照整车界面进入
                }
                bundle.putString("parent", "parent_check");
                bundle.putString("id", items.get(editIndex).id);
                ActivitySkipUtil.skipActivity(CheLiangJianCeList_Aty.this, CarCheck_Aty.class, bundle);
                break;
            case R.id.tv_del:
                int index = listView.getPositionForView(v);
                // deleteCar reads items at this index right away, so the index must refer to a
                // listed row.
                deleteCar(index);
                break;
            default:
                break;
        }
    }

    /**
     * Set in initView before the adapter is created, and read in getView for every row.
     */
    private boolean hasEdit = false;
    private boolean hasDel = false;

    /**
     * Caches one row's views in the row view's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView code_tv;
        public TextView carName_tv;
        public TextView tv_business;
        public TextView date_tv;
        public TextView tag_tv;
        public TextView tvEdit;
        public TextView tvDel;
    }

    /**
     * Renders DataHolder rows into swipe layouts and sends both row buttons to one listener, which
     * finds the row from the button's position in the list.
     */
    class ScrollDelAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private View.OnClickListener mDelClickListener;
        private Context mContext;
        private List<DelListView.DataHolder> mDataList = new ArrayList<DelListView.DataHolder>();
        private DelLinearLayout.OnScrollListener mScrollListener;

        public ScrollDelAdapter(Context context, View.OnClickListener delClickListener, DelLinearLayout.OnScrollListener scrollListener) {
            mContext = context;
            mDelClickListener = delClickListener;
            mScrollListener = scrollListener;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Keeps the given list itself, not a copy, so the caller and the adapter share it.
         */
        public void setData(List<DelListView.DataHolder> data) {
            mDataList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it changes when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a holder tag is treated like a missing one and inflated
            // fresh.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(
                        R.layout.item_scroll_del, parent, false);
                holder = new ViewHolder();
                holder.code_tv = (TextView) convertView.findViewById(R.id.code_tv);
                holder.carName_tv = (TextView) convertView.findViewById(R.id.carName_tv);
                holder.tv_business = (TextView) convertView.findViewById(R.id.tv_business);
                holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
                holder.tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
                holder.tvDel = (TextView) convertView.findViewById(R.id.tv_del);
                holder.tvEdit = (TextView) convertView.findViewById(R.id.edit_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DelListView.DataHolder item = mDataList.get(position);
            holder.code_tv.setText(item.vin != null ? item.vin : "");
            // A non-null brand, even an empty one, is joined to the model with a space, for
            // example brand A and model B show "A B"; a null brand shows the model alone.
            if (item.brand != null || !TextUtils.isEmpty(item.brand))
                holder.carName_tv.setText((item.brand != null ? item.brand : "") + " " + (item.carmodel != null ? item.carmodel : ""));
            else
                holder.carName_tv.setText(item.carmodel != null ? item.carmodel : "");
            holder.tv_business.setText(item.channelname != null ? item.channelname : "");
            holder.date_tv.setText(item.time != null ? item.time : "");
            MyLog.i(TAG, item.carmodel + "====" + position);
            MyLog.i(TAG, item.brand + "====" + position);
            // detectionType 2 is labelled whole vehicle, 1 three components, and any other value
            // gets an empty label.
            if ("2".equals(item.detectionType))
                holder.tag_tv.setText("整车");
            else if ("1".equals(item.detectionType))
                holder.tag_tv.setText("三大件");
            else
                holder.tag_tv.setText("");

            // Each bind stores the row's swipe container on its DataHolder and scrolls it closed,
            // because a recycled view may still be swiped open from the row it showed before.
            item.rootView = (DelLinearLayout) convertView.findViewById(R.id.lin_root);
            item.rootView.scrollTo(0, 0);
            item.rootView.setOnScrollListener(mScrollListener);
            // The swipe limit starts at 120 and loses 60 for each button the user may not use:
            // both allowed gives 120, one gives 60 and none gives 0.
            int width = 120;
            if (!hasEdit) {
                width = width - 60;
                holder.tvEdit.setVisibility(View.GONE);
            }
            if (!hasDel) {
                width = width - 60;
                holder.tvDel.setVisibility(View.GONE);
            }
            item.rootView.setMaxWidth(width);
            // Both buttons share the activity's onClick, which tells them apart by view id.
            holder.tvDel.setOnClickListener(mDelClickListener);
            holder.tvEdit.setOnClickListener(mDelClickListener);
            return convertView;
        }

        public void removeItem(int position) {
            // Removes from the shared list, which is items after the first load, then redraws.
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void OnScroll(DelLinearLayout scrollView) {
        if (mLastScrollView != null) {
            mLastScrollView.smoothScrollTo(0, 0);
        }
        mLastScrollView = scrollView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled, and an intent without data or content that
        // CommonUtils.parseJson returns as null is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                JSONObject object = CommonUtils.parseJson(content);
                if (object == null) return;
                String checkNo = object.getString("id");
                String type = object.getString("type");
                // Only a code whose type is check fills the search box with its id; the text
                // watcher then reloads the list filtered by that id.
                if ("check".equals(type)) {
                    et_search.setText(checkNo);
                    if (!TextUtils.isEmpty(checkNo)) {
                        // Puts the cursor after the scanned id; isScan=false stops the next
                        // onResume from clearing it.
                        et_search.setSelection(checkNo.length());
                        isScan = false;
                    }
                }
            }
        }
    }

    public static int REQUEST_CODE_SCAN = 123;
}
