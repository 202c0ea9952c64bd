/*
 * Builds the claims home screen as a three-column grid of tabs, adding each tab only when the user
 * holds the matching permission, then fetches counts from the claim-home endpoint and shows them
 * as badges. onInit binds the views and registers with EventBus before calling initView. initView
 * fills tabData, attaches the adapter and calls initData, whose enqueue callback switches to the
 * UI thread before touching tabData or the adapter. A "claim_update" or "report_update" event
 * re-runs initData, and onDestroyView undoes the binding and registration. The tab titles written
 * in initView must match the title strings checked in initData and onClick exactly, because both
 * switch on them.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.TabData;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.ClaimWork_Aty;
import com.ixdarel.chenganyanbao.lipei.CommonRecord_Aty;
import com.ixdarel.chenganyanbao.lipei.Report_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.SpaceItemDecoration;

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

public class LiPei_fmt extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;//主页功能 列表
    /**
     * Kept so onDestroyView can release the views bound in onInit.
     */
    private Unbinder unbinder;
    /**
     * Shared with the adapter, which stores this same list object, so setNum on an entry shows
     * after the adapter is notified.
     */
    private List<TabData> tabData = new ArrayList<>();
    private MainRvAdapter adapter;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also used as the OkHttp request tag and the log tag.
        TAG = "===LiPei_fmt===";
        View mRootView = inflater.inflate(R.layout.lipei_fmt, container, false);
        // Must run before initView, which reads rvContent.
        unbinder = ButterKnife.bind(this, mRootView);
        // Paired with unregister in onDestroyView; without it onMessageEvent never fires.
        EventBus.getDefault().register(this);

        initView();

        return mRootView;
    }

    private void initData() {
        // Coordinates come from preferences with a 0f default, so an unstored longitude is sent as
        // "0.0". The hasPerm fields reuse the permission codes that gate the "报案记录" and "索赔申请报告"
        // tabs.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("lon", "" + Parameter_tools.getPrefFloat(getActivity(), "longitude", 0f))
                .add("lat", "" + Parameter_tools.getPrefFloat(getActivity(), "latitude", 0f))
                .add("channelCode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())
                .add("hasPerm", CommonUtils.getPermissionStr("WGowVG"))
                .add("hasPerm1", CommonUtils.getPermissionStr("nGjzQG"))
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.ClaimHomeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Logs each form field as name=value&, one line per field.
        for (int i = 0; i < formBody.size(); i++) {
            // the session token is not written to the log
            String value = "token".equals(formBody.name(i)) ? "***" : formBody.value(i).toString();
            MyLog.i(TAG, formBody.name(i).toString() + "=" + value + "&");
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so failed responses are logged too;
                // string() consumes the body and can only be called once.
                final String res = response.body().string();
                MyLog.i(TAG, "initData=" + res);
                // On a non-2xx status the badges keep their previous counts.
                if (!response.isSuccessful()) {
                    return;
                }
                // The fragment may be detached by the time the response arrives, in which case
                // getActivity returns null and the update is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // tabData and the RecyclerView adapter are changed only on the UI thread, never
                // from the callback thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = CommonUtils.parseJson(res);
                        //请求成功
                        if (jsonObject != null && "0".equals(jsonObject.getString("flag"))) {
                            // With no "data" object the badges stay as they were.
                            if (jsonObject.get("data") == null) {
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            String reportSum = CommonUtils.getStr(data.getString("reportRecordCnt"));
                            String applySum = CommonUtils.getStr(data.getString("reportApplyCnt"));
                            String surveySum = CommonUtils.getStr(data.getString("needSceneCnt"));
                            // Only three titles receive counts; the other tabs keep the "0" set in
                            // initView, so their badges stay hidden.
                            for (int i = 0; i < tabData.size(); i++) {
                                switch (tabData.get(i).getTitle()) {
                                    case "报案记录":
                                        tabData.get(i).setNum(reportSum);
                                        break;
                                    case "索赔申请报告":
                                        tabData.get(i).setNum(applySum);
                                        break;
                                    case "现场勘查":
                                        tabData.get(i).setNum(surveySum);
                                        break;
                                }
                            }
                            // Passes the same list back in; the point is notifyDataSetChanged,
                            // which redraws the badges.
                            adapter.setData(tabData);
                        }
                    }
                });
            }
        });
    }

    private void initView() {

        // Cleared first so a repeated initView does not add duplicate tabs.
        tabData.clear();
        // This tab is shown when the permission array for its code contains "add", unlike the
        // others, which use hasPermission. The order of these checks is the grid order: with only
        // the second and third permissions, the grid shows "报案记录" then "索赔申请报告".
        if (Arrays.asList(CommonUtils.getPermissionArr("r5mkz0")).contains("add")) {
            TabData pay = new TabData();
            pay.setImgId(R.mipmap.ic_main_ba);
            pay.setTitle("报案");
            pay.setNum("0");
            tabData.add(pay);
        }
        if (CommonUtils.hasPermission("WGowVG")) {
            TabData query = new TabData();
            query.setImgId(R.mipmap.ic_main_bajl);
            query.setTitle("报案记录");
            query.setNum("0");
            tabData.add(query);
        }
        if (CommonUtils.hasPermission("nGjzQG")) {
            TabData deliver = new TabData();
            deliver.setImgId(R.mipmap.ic_main_spsqbg);
            deliver.setTitle("索赔申请报告");
            deliver.setNum("0");
            tabData.add(deliver);
        }
        if (CommonUtils.hasPermission("rGMAXG")) {
            TabData check = new TabData();
            check.setImgId(R.mipmap.ic_main_spgzt);
            check.setTitle("索赔工作台");
            check.setNum("0");
            tabData.add(check);
        }
        if (CommonUtils.hasPermission("K0wZ3G")) {
            TabData exception = new TabData();
            exception.setImgId(R.mipmap.ic_main_xckc);
            exception.setTitle("现场勘查");
            exception.setNum("0");
            tabData.add(exception);
        }
        if (CommonUtils.hasPermission("M0qXZG")) {
            TabData pay = new TabData();
            pay.setImgId(R.mipmap.ic_main_wxqd);
            pay.setTitle("维修抢单");
            pay.setNum("0");
            tabData.add(pay);
        }

        adapter = new MainRvAdapter(tabData);
        // With three columns, six tabs fill two rows, and four tabs leave one tab alone on the
        // second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);//竖向排列、三列
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new SpaceItemDecoration());
        rvContent.setAdapter(adapter);

        // Called last because its callback calls adapter.setData, so the adapter must already
        // exist.
        initData();
    }

    /**
     * Delivered on the main thread; any message other than the two below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("claim_update".equals(event.getMessage()) || "report_update".equals(event.getMessage())) {
            initData();
        }
    }

    /**
     * Mirrors onInit: the views are released and events stop arriving after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    //主页功能列表 适配器
    class MainRvAdapter extends RecyclerView.Adapter<MainRvAdapter.MyViewHolder> {
        /**
         * Holds the fragment's tabData list, not a copy.
         */
        List<TabData> tabList;

        public void setData(List<TabData> list) {
            tabList = list;
            notifyDataSetChanged();
        }

        public MainRvAdapter(List<TabData> txtList) {
            this.tabList = txtList;
        }

        @Override
        public int getItemCount() {
            return tabList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_gv, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
            viewHolder.img.setImageResource(tabList.get(i).getImgId());
            viewHolder.title.setText(tabList.get(i).getTitle());
            // The badge is hidden when the trimmed count is "0" or empty, so " 0 " hides it and
            // "3" shows it. INVISIBLE keeps the badge's space, so the cell layout does not shift.
            if ("0".equals(tabList.get(i).getNum().toString().trim())||"".equals(tabList.get(i).getNum().toString().trim())){
                viewHolder.num.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.num.setVisibility(View.VISIBLE);
                viewHolder.num.setText(tabList.get(i).getNum());
            }

            // A listener is set on every bind, so a recycled holder always routes by its current
            // position.
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The bundle is filled only in the branches that open CommonRecord_Aty, where
                    // "type" selects which record list it shows.
                    Bundle bundle = new Bundle();
                    // A title not listed below does nothing when tapped.
                    switch (tabList.get(i).getTitle()) {
                        case "报案":
                            ActivitySkipUtil.skipActivity(getActivity(), Report_Aty.class);
                            break;
                        case "报案记录":
                            bundle.putString("title", "报案记录");
                            bundle.putString("type", "report");
                            ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
                            break;
                        case "索赔申请报告":
                            bundle.putString("title", "索赔申请报告");
                            bundle.putString("type", "claim");
                            ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
                            break;
                        case "索赔工作台":
                            ActivitySkipUtil.skipActivity(getActivity(), ClaimWork_Aty.class);
                            break;
                        case "现场勘查":
                            bundle.putString("title", "现场勘查");
                            bundle.putString("type", "survey");
                            ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
                            break;
                        case "维修抢单":
                            bundle.putString("title", "维修抢单");
                            bundle.putString("type", "repair");
                            ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
                            break;
                    }
                }
            });
        }

        /**
         * Looks up the cell's four child views once per holder so binding does not repeat
         * findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlContent;//整体布局, 点击事件
            ImageView img;
            TextView num;
            TextView title;

            public MyViewHolder(View view) {
                super(view);
                rlContent = (RelativeLayout) view.findViewById(R.id.rl_pay);
                img = (ImageView) view.findViewById(R.id.iv_tab);
                num = (TextView) view.findViewById(R.id.tv_num);
                title = (TextView) view.findViewById(R.id.tv_title);
            }
        }
    }


}
