/*
 * Builds a home-screen fragment from a banner carousel, an unread-message badge, a bar of
 * pending-work counts and two grids of menu tiles. Which tiles appear depends on permission
 * checks, a user homepage flag and values read from preferences. onInit binds the views, registers
 * for EventBus events and then calls initBanner, initView and initData in that order. Network
 * replies reach the UI in two ways: the banner, join and add replies go through the Handler keyed
 * by msg.what, and the other replies are posted with runOnUiThread. MainRvAdapter renders TabData
 * lists and routes each tile's click by its title text, and a scan result read in onActivityResult
 * chooses join, add or vehicle check.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.BannerBean;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.TabData;
import com.ixdarel.chenganyanbao.business.IncomeDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.ClaimWork_Aty;
import com.ixdarel.chenganyanbao.lipei.CommonRecord_Aty;
import com.ixdarel.chenganyanbao.lipei.PersonChoose_Aty;
import com.ixdarel.chenganyanbao.lipei.Report_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.my.activity.MsgCenter_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyTeam;
import com.ixdarel.chenganyanbao.personal_home.activity.BaoJiaDan_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.CheLiangJianCeList_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.PersonalHomeWebActivity;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.ImageCycleView;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.Select_dialog;
import com.ixdarel.chenganyanbao.widget.SpaceItemDecoration;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class PersonalHome_fmt extends BaseFragment {

    /**
     * Auto-cycling banner view: started in onResume and paused in onPause and onDestroyView; its
     * images are supplied when the banner reply (what 101) reaches the handler.
     */
    @BindView(R.id.img_icv)
    ImageCycleView img_icv;

    /**
     * Unread-message badge: hidden when the total is 0 and showing the number when it is below
     * 100; at 100 or more it is made visible without new text being set.
     */
    @BindView(R.id.tv_message)
    TextView tv_message;
    //待处理还是班组
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;

    /**
     * contractAdapter drives the upper grid and is refreshed by initBusinessTask; claimAdapter
     * drives the lower grid and is only created in the homepage-flag-0 branch of initView.
     */
    private MainRvAdapter contractAdapter, claimAdapter;

    /**
     * Returned by ButterKnife.bind in onInit and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Banner image addresses; the handler appends to it in the same loop as bannerUrls and
     * bannerTitle, so index i in all three lists refers to the same banner.
     */
    private ArrayList<String> imgUrl = new ArrayList<>();
    /**
     * Tiles for the upper grid; the order of the add calls in initView is the order shown, three
     * per row.
     */
    private List<TabData> contractTabData = new ArrayList<>();
    /**
     * Tiles for the lower grid, filled from the claim permission checks; in the nonzero-flag
     * branch it is only used to decide whether claim-related tiles go into the upper grid.
     */
    private List<TabData> claimTabData = new ArrayList<>();
    /**
     * Detail addresses opened when a banner is tapped; read at the tapped position by
     * onImageClick.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<String> bannerTitle = new ArrayList<>();
    /**
     * Comma-separated contract type names read from preferences in initView; when it is empty, no
     * "合同新增" tile and no selection dialog are created.
     */
    private String contractAdd = "";

    /**
     * Built only when contractAdd is non-empty in the flag-0 branch, which is also the only case
     * that adds the "合同新增" tile whose click shows it.
     */
    private Select_dialog select_dialog;

    /**
     * Upper tile grid, fed by contractTabData; hidden when that list is empty or when the user is
     * not yet authenticated.
     */
    @BindView(R.id.oneMenu_RV)
    MyRecycleView oneMenu_RV;
    /**
     * Lower tile grid, fed by claimTabData; only filled in the flag-0 branch.
     */
    @BindView(R.id.twoMenu_RV)
    MyRecycleView twoMenu_RV;

    /**
     * Team entry area, hidden for users whose homepage flag is nonzero.
     */
    @BindView(R.id.ll_myteam_layout)
    LinearLayout llMyTeam;

    /**
     * Divider between the two pending-count texts; it is hidden whenever either text is hidden.
     */
    @BindView(R.id.v_notify)
    View vNotify;
    /**
     * Pending-contract text; clickable only once initBacklog reports a nonzero count.
     */
    @BindView(R.id.tv_pending_contract)
    TextView tv_pending_contract;
    @BindView(R.id.tv_claims_pending)
    TextView tv_claims_pending;


    /**
     * Ordinals serve as RecyclerView view types: getItemViewType returns them and
     * onCreateViewHolder compares against them, so INCOME (0) selects the income layout and NUM
     * (1) the counted-tile layout.
     */
    public enum ITEM_TYPE {

        ITEM_TYPE_INCOME,
        ITEM_TYPE_NUM
    }

    /**
     * Inflates and binds the layout, registers for EventBus events and starts the three loaders.
     * Binding must come first because initView and the callbacks touch the bound views.
     */
    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.personal_home_fmt, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Set before any request is built, because every request in this class is tagged with TAG.
        TAG = "===" + "PersonalHome_fmt" + "===";
        // Balanced by the unregister call in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);

        // Banner, tile setup and message count are started here; initView itself starts
        // initBacklog or initBusinessTask depending on the user flag, and the network replies may
        // arrive in any order.
        initBanner();
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes automatic banner cycling while the fragment is visible.
        img_icv.startImageCycle();
    }


    /**
     * Refreshes the badge when another screen reports that messages were read. The count comes
     * from the application object, not the event, and uses the same thresholds as initData: "0"
     * hides it, "5" shows "5", and "120" shows the badge with its earlier text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent message) {
        if ("message_set_read".equals(message.getMessage())) {
            String count = Chenganyanbao_App.getInstance().getMessageCount();

            int counts = Integer.valueOf(count);
            if (counts == 0) {
                tv_message.setVisibility(View.GONE);
            } else if (counts < 100) {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(count);
            } else {
                tv_message.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner cycling while the fragment is not in the foreground.
        img_icv.pushImageCycle();
    }

    /**
     * Requests the banner list with the user token. On failure the handler gets the "onFailure"
     * marker with what left at 0; on an HTTP success it gets the body with what 101; any other
     * status sends nothing.
     */
    private void initBanner() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getBannerUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls are skipped so that no failure toast is shown for them.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; parsing happens later in
                // handleMessage.
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    // 101 selects the banner branch in handleMessage.
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Fills both tile lists and sets the visibility of the grids and the pending bar from
     * permissions, the homepage flag and preferences, then attaches the adapters. Users with flag
     * 0 get claim tiles in the lower grid plus the pending bar; the others get a single management
     * grid whose counts come from initBusinessTask.
     */
    private void initView() {

        // Placeholder texts showing zero counts, replaced by initBacklog only when the server
        // reports a nonzero number.
        tv_pending_contract.setText("您有0条待处理的合同");
        tv_claims_pending.setText("您有0条待处理的理赔");

        // ButterKnife.bind already attached click listeners to these texts, which makes them
        // clickable, so they are made unclickable after binding until real counts arrive.
        tv_pending_contract.setClickable(false);
        tv_claims_pending.setClickable(false);

        //查询是否具有报案权限
        boolean hasReportId = Arrays.asList(CommonUtils.getPermissionArr("r5mkz0")).contains("add");
        // Claim tiles are added in a fixed order, each depending only on its own permission check;
        // how many are added later decides several visibility choices.
        if (hasReportId) {
            TabData tab = new TabData();
            tab.setImgId(R.mipmap.ic_main_ba);
            tab.setTitle("报案");
            claimTabData.add(tab);
        }
        // Each remaining claim tile is guarded by CommonUtils.hasPermission with its own code,
        // used as it stands.
        if(CommonUtils.hasPermission("WGowVG")) {
            TabData tab = new TabData();
            tab.setImgId(R.mipmap.ic_main_bajl);
            tab.setTitle("报案记录");
            claimTabData.add(tab);
        }
        if(CommonUtils.hasPermission("nGjzQG")) {
            TabData tab = new TabData();
            tab.setImgId(R.mipmap.ic_main_spsqbg);
            tab.setTitle("索赔申请报告");
            claimTabData.add(tab);
        }
        if(CommonUtils.hasPermission("rGMAXG")) {
            TabData tab = new TabData();
            tab.setImgId(R.mipmap.ic_main_spgzt);
            tab.setTitle("索赔工作台");
            claimTabData.add(tab);
        }
        if(CommonUtils.hasPermission("K0wZ3G")) {
        TabData tab = new TabData();
        tab.setImgId(R.mipmap.ic_main_xckc);
        tab.setTitle("现场勘查");
        claimTabData.add(tab);
        }
        if(CommonUtils.hasPermission("M0qXZG")) {
            TabData tab = new TabData();
            tab.setImgId(R.mipmap.ic_main_wxqd);
            tab.setTitle("维修抢单");
            claimTabData.add(tab);
        }

        // Read before the branch, but it is only used when the homepage flag is 0; the flag-0
        // branch below builds both grids and the pending bar.
        contractAdd = Parameter_tools.getPrefString(getActivity(), "contract_manage", "");

        //业务员
        if (Chenganyanbao_App.getInstance().getUser_2().getAppHomepageFlag() == 0) {

            // With a non-empty list of contract types, the "合同新增" tile is added first, so it is
            // the first tile of the upper grid.
            if (!"".equals(contractAdd)) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.hetongxinzeng);
                tab.setTitle("合同新增");
                contractTabData.add(tab);

                // Dialog items and selectList are appended in the same order, so the index passed
                // to selectedItem picks the matching name from selectList.
                select_dialog = new Select_dialog(getActivity(), "请选择合同类型");
                // For example, "质保合同,延保合同" gives two items; picking index 1 reads "延保合同" and opens
                // Contract_Aty with title "延保合同" and type "3".
                String[] arr = contractAdd.split(",");
                for (int i = 0; i < arr.length; i++) {
                    select_dialog.addMenuItem(arr[i]);
                    // selectList is a field initialised when the fragment is constructed, so it
                    // already exists here even though it is declared further down.
                    selectList.add(arr[i]);
                }

                select_dialog.setDialogSeleted(new Select_dialog.dialogSeleted() {
                    @Override
                    public void selectedItem(int index) {
                        Bundle bundle = new Bundle();
                        // Every choice passes status "新建"; the two tyre entries pass type as text
                        // ("新车" or "售后"), while the others pass the strings "2" to "5".
                        bundle.putString("status","新建");
                        switch (selectList.get(index)) {
                            case "轮胎合同（新车）":
                                bundle.putString("title","轮胎合同");
                                bundle.putString("type","新车");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;
                            case "轮胎合同（售后）":
                                bundle.putString("title","轮胎合同");
                                bundle.putString("type","售后");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;
                            case "质保合同":
                                bundle.putString("title","质保合同");
                                bundle.putString("type","2");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;
                            case "延保合同":
                                bundle.putString("title","延保合同");
                                bundle.putString("type","3");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;
                            case "在用车合同":
                                bundle.putString("title","在用车合同");
                                bundle.putString("type","4");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;

                            case "重卡合同":
                                bundle.putString("title","重卡合同");
                                bundle.putString("type","5");
                                ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class,bundle);
                                break;
                            // Names in the preference that match no case do nothing when chosen.
                            default:
                                break;
                        }
                    }
                });
            }

            // The contract-query permission also decides the layout of the pending bar: with it,
            // the contract text stays; without it, the contract text is hidden or the whole bar
            // goes.
            if(CommonUtils.hasPermission("wGZP28")) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.hetongchaxun);
                tab.setTitle("合同查询");
                contractTabData.add(tab);

                //如果无理赔模块则隐藏待处理理赔
                if(claimTabData.size() == 0) {
                    // Contract query but no claim tiles: only the pending-contract text remains.
                    tv_claims_pending.setVisibility(View.GONE);
                    vNotify.setVisibility(View.GONE);
                }
            } else {
                //如果无理赔模块,且无合同查询功能,则隐藏所有待处理信息
                if(claimTabData.size() == 0) {
                    // Neither contract query nor any claim tile: the whole pending bar is hidden.
                    llNotify.setVisibility(View.GONE);
                } else {
                    // Claim tiles only: the contract text and divider are hidden and the claim
                    // text is left-aligned to take the freed space.
                    tv_pending_contract.setVisibility(View.GONE);
                    vNotify.setVisibility(View.GONE);
                    tv_claims_pending.setGravity(Gravity.LEFT);
                }
            }

            // Quote-query and vehicle-check tiles follow, so with every permission the upper grid
            // reads 合同新增, 合同查询, 报价单查询, then 车辆检测 on the second row.
            if(CommonUtils.hasPermission("pGxxjG")) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.baojiadanchaxun);
                tab.setTitle("报价单查询");
                contractTabData.add(tab);
            }
            if(CommonUtils.hasPermission("X8n6d8")) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.cheliangjiance);
                tab.setTitle("车辆检测");
                contractTabData.add(tab);
            }

            //没有对应模块时隐藏菜单
            if(contractTabData.size() == 0) {
                // A grid with no tiles is hidden; its adapter is still attached, with zero items.
                oneMenu_RV.setVisibility(View.GONE);
            }
            if(claimTabData.size() == 0) {
                // Hides the lower grid when no claim permission was granted.
                twoMenu_RV.setVisibility(View.GONE);
            }

            // The lower grid is only set up in this branch: three columns, scrolling vertically.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context,3);
            gridLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
            claimAdapter = new MainRvAdapter(claimTabData);

            twoMenu_RV.setLayoutManager(gridLayoutManager1);
            twoMenu_RV.addItemDecoration(new SpaceItemDecoration());
            twoMenu_RV.setAdapter(claimAdapter);
            // Pending counts are only requested here, because the pending bar is hidden for users
            // in the other branch.
            initBacklog();

        } else {
            // Nonzero-flag users: the pending bar, the lower grid and the team area are hidden,
            // and every tile goes into the upper grid.
            llNotify.setVisibility(View.GONE);
            twoMenu_RV.setVisibility(View.GONE);
            llMyTeam.setVisibility(View.GONE);
            // An empty or "新建" authentication status hides the grid and returns before any adapter
            // is attached, so contractAdapter stays null and initBusinessTask is not started.
            String statu = Parameter_tools.getPrefString(getActivity(), "business_authentication_status", "");
            //加盟商未认证或新建时隐藏菜单
            if ("".equals(statu) || "新建".equals(statu)) {
                oneMenu_RV.setVisibility(View.GONE);
                return;
            }
            // The management tile uses the same permission code as the "合同查询" tile in the other
            // branch.
            if(CommonUtils.hasPermission("wGZP28")) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.ic_main_htgl);
                tab.setTitle("合同管理");
                contractTabData.add(tab);
            }
            // claimTabData was filled from the claim permissions above; here it only decides
            // whether one "理赔管理" tile stands in for the claim features.
            if (claimTabData.size() != 0) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.ic_main_lpgl);
                tab.setTitle("理赔管理");
                contractTabData.add(tab);
            }

            // The staff tile is added unconditionally, so this branch never leaves the upper grid
            // empty.
            TabData staffTab = new TabData();
            staffTab.setImgId(R.mipmap.ic_main_yggl);
            staffTab.setTitle("员工管理");
            contractTabData.add(staffTab);

            // The income tiles are given the income layout by getItemViewType, which matches on
            // these titles; with every permission, row one holds 合同管理, 理赔管理, 员工管理 and row two the
            // two income tiles.
            if(CommonUtils.hasPermission("wGZP28")) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.ic_main_ybsrcx);
                tab.setTitle("延保收入查询");
                contractTabData.add(tab);
            }

            if (claimTabData.size() != 0) {
                TabData tab = new TabData();
                tab.setImgId(R.mipmap.ic_main_wxsrcx);
                tab.setTitle("维修收入查询");
                contractTabData.add(tab);
            }
            // The tile counts' reply is handled on the UI thread, after the adapter below is set.
            initBusinessTask();
        }
        // Reached from the flag-0 branch and from the nonzero branch once the user is
        // authenticated; both share this three-column upper grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        contractAdapter = new MainRvAdapter(contractTabData);

        oneMenu_RV.setLayoutManager(gridLayoutManager);
        oneMenu_RV.addItemDecoration(new SpaceItemDecoration());
        oneMenu_RV.setAdapter(contractAdapter);
    }

    /**
     * Fetches the unread message counts per category and sets the badge to their sum. Failures are
     * only logged, so the badge keeps its layout default.
     */
    private void initData() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getCountMsgByUserUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread; parsing and view updates are posted to the UI
                // thread because they touch tv_message.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // An empty data object means there are no categories to count, so
                                // the badge is hidden.
                                if (data.size() == 0) {
                                    tv_message.setVisibility(View.GONE);
                                } else {
                                    // Each of the three category counts is optional and a missing
                                    // key counts as 0: for example "3", missing and "2" give 5,
                                    // and the badge shows "5".
                                    String systemNews = data.getString("系统消息");
                                    String activity = data.getString("最新活动");
                                    String notice = data.getString("通知公告");
                                    int messageNum1 = 0;
                                    int messageNum2 = 0;
                                    int messageNum3 = 0;
                                    if (systemNews != null) {
                                        messageNum1 = Integer.valueOf(systemNews);
                                    }
                                    if(activity != null){
                                        messageNum2 = Integer.valueOf(activity);
                                    }
                                    if(notice != null) {
                                        messageNum3 = Integer.valueOf(notice);
                                    }
                                    int messageNum = messageNum1 + messageNum2 + messageNum3;
                                    // Same thresholds as onMessageEvent: 0 hides the badge, 1 to
                                    // 99 shows the number, and 100 or more only makes it visible.
                                    if (messageNum == 0) {
                                        tv_message.setVisibility(View.GONE);
                                    } else if (messageNum < 100) {
                                        String msgCount = String.valueOf(messageNum);
                                        tv_message.setVisibility(View.VISIBLE);
                                        tv_message.setText(msgCount);
                                    } else {
                                        tv_message.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Contract type names in the same order as the dialog items; read by selectedItem to turn an
     * index back into a name.
     */
    List<String> selectList = new ArrayList<>();

    /**
     * Fetches the counts shown on the management, claim and staff tiles of the nonzero-flag grid.
     * It is only started from initView after the authentication check passes.
     */
    private void initBusinessTask() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getBusinessTaskUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "initBusinessTask==" + str);
                // Like the other requests, the body is only parsed for a successful HTTP status.
                if (!response.isSuccessful()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(str);
                        // Only flag "0" with a non-null data field updates the tiles; any other
                        // reply leaves the counts as they were.
                        String flag = jsonObject.getString("flag");
                        if ("0".equals(flag)) {
                            if (jsonObject.get("data") != null) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String contract = CommonUtils.getStr(data.getString("contract"));
                                // The claim count is read from the key "reprot" exactly as
                                // spelled.
                                String claim = CommonUtils.getStr(data.getString("reprot"));
                                // The staff count is the size of the enterprises array, so four
                                // entries give "4".
                                String enterprises = data.getJSONArray("enterprises").size() + "";
                                // Tiles are matched by title, so their position in the list
                                // doesn't matter and tiles with other titles, such as the income
                                // tiles, keep their values.
                                for (int i = 0; i < contractTabData.size(); i++) {
                                    switch (contractTabData.get(i).getTitle()) {
                                        case "合同管理":
                                            contractTabData.get(i).setNum(contract);
                                            break;
                                        case "理赔管理":
                                            contractTabData.get(i).setNum(claim);
                                            break;
                                        case "员工管理":
                                            contractTabData.get(i).setNum(enterprises);
                                            break;
                                    }
                                }
                                // The same list instance is passed back, so this only triggers
                                // notifyDataSetChanged to redraw the badges.
                                contractAdapter.setData(contractTabData);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the pending contract and claim counts for the user's channel, sending the stored
     * longitude and latitude as text, or 0 when none was saved. Failures are only logged, leaving
     * the zero placeholders.
     */
    private void initBacklog() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelCode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())
                .add("lon",Parameter_tools.getPrefFloat(getActivity(),"longitude",0)+"")
                .add("lat",Parameter_tools.getPrefFloat(getActivity(),"latitude",0)+"")
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getQueryNeedUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String contractNum = data.getString("contractNum");
                                String claimNum = data.getString("claimsNum");
                                // Only a non-empty, nonzero count replaces the placeholder and
                                // enables the click: contractNum "7" shows "您有7条待处理的合同" and makes
                                // it tappable, while "0" leaves it unclickable.
                                if(!TextUtils.isEmpty(contractNum) && Integer.valueOf(contractNum) != 0) {
                                    tv_pending_contract.setText("您有" + contractNum + "条待处理的合同");
                                    tv_pending_contract.setClickable(true);
                                }
                                if(!TextUtils.isEmpty(claimNum) && Integer.valueOf(claimNum) != 0) {
                                    tv_claims_pending.setText("您有" + claimNum + "条待处理的理赔");
                                    tv_claims_pending.setClickable(true);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the bound header and pending-bar views. A scan only starts when hasCameraPermission
     * passes, and its result comes back through onActivityResult under REQUEST_CODE_HOME_SCAN.
     */
    @OnClick({R.id.left_LLyt,R.id.right_LLyt,R.id.ll_myteam,R.id.tv_pending_contract,R.id.tv_claims_pending})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_LLyt:
                if(hasCameraPermission()) {
                    Intent mIntent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(mIntent, HttpComment.REQUEST_CODE_HOME_SCAN);
                }
                break;
            case R.id.right_LLyt:
                ActivitySkipUtil.skipActivity(getActivity(),MsgCenter_Aty.class);
                break;
            case R.id.ll_myteam:
                ActivitySkipUtil.skipActivity(getActivity(),MyTeam.class);
                break;
            case R.id.tv_pending_contract:
                // Goes through the static Home_Aty.main_aty to switch tabs; index 1 is also the
                // target of the 合同管理 and 合同查询 tiles.
                Home_Aty.main_aty.switchTab(1);
                break;
            case R.id.tv_claims_pending:
                Home_Aty.main_aty.switchTab(2);
                break;
        }
    }

    /**
     * Adapter shared by both grids. It keeps a reference to the list it is given, so changes made
     * to contractTabData are seen after a notify.
     */
    public class MainRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<TabData> tabList;

        /**
         * Replaces the list reference and redraws every item.
         */
        public void setData(List<TabData> list) {
            this.tabList = list;
            notifyDataSetChanged();
        }

        public MainRvAdapter(List<TabData> tabList) {
            this.tabList = tabList;
        }

        @Override
        public int getItemCount() {
            return tabList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type comes from getItemViewType: the income ordinal gets the income layout,
            // and every other value gets the counted-tile layout.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == ITEM_TYPE.ITEM_TYPE_INCOME.ordinal()) {
                return new BusinessViewHolder(inflater.inflate(R.layout.item_main_income_gv, parent, false));
            } else {
                holder = new MyViewHolder(inflater.inflate(R.layout.item_main_gv, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both holder kinds show the count only when it is neither empty nor "0"; INVISIBLE
            // rather than GONE keeps the tile layout the same either way.
            if (holder instanceof BusinessViewHolder) {
                BusinessViewHolder businessViewHolder = (BusinessViewHolder) holder;
                businessViewHolder.img.setImageResource(tabList.get(position).getImgId());
                businessViewHolder.title.setText(tabList.get(position).getTitle());
                if ("".equals(CommonUtils.getStr(tabList.get(position).getNum())) ||
                        ("0").equals(CommonUtils.getStr(tabList.get(position).getNum()))) {

                    businessViewHolder.total.setVisibility(View.INVISIBLE);
                } else {
                    businessViewHolder.total.setVisibility(View.VISIBLE);
                    businessViewHolder.total.setText(tabList.get(position).getNum());
                }

            } else if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;

                myViewHolder.img.setImageResource(tabList.get(position).getImgId());
                myViewHolder.title.setText(tabList.get(position).getTitle());

                if ("".equals(CommonUtils.getStr(tabList.get(position).getNum()))
                        || ("0").equals(CommonUtils.getStr(tabList.get(position).getNum()))) {
                    myViewHolder.num.setVisibility(View.INVISIBLE);
                } else {
                    myViewHolder.num.setVisibility(View.VISIBLE);
                    myViewHolder.num.setText(tabList.get(position).getNum());
                }
            }
        }

        /**
         * Chooses the layout by tile title, so only "延保收入查询" and "维修收入查询" use the income layout.
         */
        @Override
        public int getItemViewType(int position) {
            if ("延保收入查询".equals(tabList.get(position).getTitle())
                    || "维修收入查询".equals(tabList.get(position).getTitle())) {
                return ITEM_TYPE.ITEM_TYPE_INCOME.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_NUM.ordinal();
            }

        }

        /**
         * Holder for the income tiles; its click opens IncomeDetail_Aty with type "insurance" or
         * "repair".
         */
        class BusinessViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout rlContent;
            ImageView img;
            TextView title;
            TextView total;

            public BusinessViewHolder(View itemView) {
                super(itemView);
                rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
                img = (ImageView) itemView.findViewById(R.id.iv_income);
                total = (TextView) itemView.findViewById(R.id.tv_income);
                title = (TextView) itemView.findViewById(R.id.tv_income_title);

                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The route is read from the title text at click time, so a recycled
                        // holder follows whatever tile was last bound to it.
                        switch (title.getText().toString().trim()) {
                            case "延保收入查询":
                                bundle.putString("type", "insurance");
                                ActivitySkipUtil.skipActivity(getActivity(), IncomeDetail_Aty.class,bundle);
                                break;
                            case "维修收入查询":
                                bundle.putString("type", "repair");
                                ActivitySkipUtil.skipActivity(getActivity(), IncomeDetail_Aty.class,bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }

        /**
         * Holder for the counted tiles; its click handler maps every other tile title to a screen
         * or action.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlContent;
            ImageView img;
            TextView num;
            TextView title;

            public MyViewHolder(View itemView) {
                super(itemView);
                rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_pay);
                img = (ImageView) itemView.findViewById(R.id.iv_tab);
                num = (TextView) itemView.findViewById(R.id.tv_num);
                title = (TextView) itemView.findViewById(R.id.tv_title);

                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Routes by the displayed title, so these strings must stay identical to
                        // the titles set in initView; an unmatched title does nothing.
                        switch (title.getText().toString().trim()) {
                            case "报案记录":
                                bundle.putString("title", "报案记录");
                                bundle.putString("type", "report");
                                ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
                                break;
                            case "索赔工作台":
                                ActivitySkipUtil.skipActivity(getActivity(), ClaimWork_Aty.class);
                                break;
                            case "索赔申请报告":
                                bundle.putString("title", "索赔申请报告");
                                bundle.putString("type", "claim");
                                ActivitySkipUtil.skipActivity(getActivity(), CommonRecord_Aty.class, bundle);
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
                            // Both contract tiles switch the host to tab 1 instead of opening a
                            // screen.
                            case "合同管理":
                            case "合同查询":
                                Home_Aty.main_aty.switchTab(1);
                                break;
                            case "理赔管理":
                                ActivitySkipUtil.skipActivity(getActivity(), ClaimWork_Aty.class);
                                break;
                            case "员工管理":
                                bundle.putString("type","staff");
                                ActivitySkipUtil.skipActivity(getActivity(), PersonChoose_Aty.class,bundle);
                                break;

                            case "合同新增":
                                // select_dialog exists whenever this tile is shown, because both
                                // are created together only when contractAdd is non-empty.
                                select_dialog.show();
                                break;
                            case "车辆检测":
                                ActivitySkipUtil.skipActivity(getActivity(), CheLiangJianCeList_Aty.class);
                                break;
                            case "报案":
                                ActivitySkipUtil.skipActivity(getActivity(), Report_Aty.class);
                                break;
                            case "报价单查询":
                                ActivitySkipUtil.skipActivity(getActivity(), BaoJiaDan_Aty.class);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }


        }

    }

    /**
     * Shared by the banner reply (what 101), the join and add replies (what 102) and every
     * failure, which carries the "onFailure" text with what 0.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String errorMsg;
            final String str;
            final JSONObject jsonObject;
            str = (String) msg.obj;
            // Failure path: the toast text depends on whether the device reports a connection.
            if (str.equals("onFailure")) {
                if (CommonUtils.isConnected(getActivity())) {
                    errorMsg = "请求失败";
                } else {
                    errorMsg = "请确保网络状态良好";
                }
                toMsg(errorMsg);
            } else {
                MyLog.i(TAG, str);
                jsonObject = JSON.parseObject(str);
                String flag = jsonObject.getString("flag");
                // flag "0" means success; otherwise an invalid token closes every activity, and
                // any other error shows the server's msg text.
                if ("0".equals(flag)) {
                    switch (msg.what) {
                        case 101:

                            JSONArray array = jsonObject.getJSONArray("data");

                            // Each banner appends one entry to all three parallel lists; three
                            // banners give three image addresses, three detail addresses and three
                            // titles.
                            for (int i = 0; i < array.size(); i++) {
                                BannerBean bannerBean = JSON.toJavaObject(array.getJSONObject(i), BannerBean.class);
                                imgUrl.add(bannerBean.getUrl());
                                bannerUrls.add(bannerBean.getDetail());
                                bannerTitle.add(bannerBean.getTitle());
                            }
                            // The listener receives the position of a tapped image, which is used
                            // to index bannerUrls and bannerTitle.
                            img_icv.setImageResources(imgUrl, mAdCycleViewListener);

                            break;
                        // Code 102 is shared by joinTeam and addMember: both success replies show
                        // the same toast and open MyTeam.
                        case 102:
                            toMsg("添加成功");
                            ActivitySkipUtil.skipActivity(getActivity(), MyTeam.class);
                            break;
                    }
                } else {
                    if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                        toMsg("账号已过时，请重新登录");
                        BaseActivity.finishAll();
                    } else {
                        toMsg(jsonObject.getString("msg"));
                    }
                }
            }
        }
    };

    /**
     * Carousel callbacks: a tap opens the banner's detail page and each image is loaded with
     * Glide.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {

            // position indexes the parallel lists filled by the handler, so it must stay within
            // their common size.
            PersonalHomeWebActivity.showWebView(getActivity(), bannerUrls.get(position),bannerTitle.get(position));
        }

        @Override
        public void displayImage(String url, ImageView imageView) {

            // The banner drawable is shown when an image fails to load.
            Glide.with(getContext()).load(url).apply(RequestOptions.errorOf(R.mipmap.banner)).into(imageView);
        }

    };

    /**
     * Set from the scanned code in onActivityResult before joinTeam or addMember is called; both
     * send it in their request body.
     */
    private String id;

    /**
     * Handles only an OK result that carries data and uses the home scan request code. The scanned
     * text is parsed as JSON; an unparseable code returns early and an unknown type is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (null != data && resultCode == Activity.RESULT_OK) {
            if (HttpComment.REQUEST_CODE_HOME_SCAN == requestCode) {
                String results = data.getStringExtra("codedContent");
                JSONObject object = CommonUtils.parseJson(results);
                if (object == null) {
                    return;
                }
                id = object.getString("id");
                String type = object.getString("type");
                if ("join".equals(type)) {
                    joinTeam();
                } else if ("add".equals(type)) {
                    addMember();
                } else if ("check".equals(type)) {//车辆检测
                    Intent intent = new Intent(getActivity(), CheLiangJianCeList_Aty.class);
                    intent.putExtra("searchContent", id);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Sends the scanned id as cid; a success reply goes to the handler as what 102, and a failure
     * as the "onFailure" marker.
     */
    private void joinTeam() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("cid", id)
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getJoinTeamUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same flow as joinTeam but against the add-member address, sending the scanned id as pid.
     */
    private void addMember() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("pid", id)
                .build();
        //创建一个Call
        Request request = new Request.Builder()
                .url(HttpUrl.getAddMemberUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Undoes the setup done in onInit: stops the carousel, releases the view bindings and ends the
     * EventBus registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        img_icv.pushImageCycle();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
