/*
 * Shows one claim report fetched by claim number, with a three-tab bar that jumps to a section or
 * follows the scroll, and action buttons that depend on role, status and permissions. onInit binds
 * views, registers with EventBus and sizes the tab indicator, then initData posts the claim number
 * and fills every field on the UI thread. Only after that response does initButton pick the
 * buttons, reading claimData and isMyPoint. onBtnClick acts on a button's visible text, so the
 * labels initButton sets must match its cases. Actions either call audit, which posts a status
 * change and closes the screen, or open other screens whose results onActivityResult writes back
 * into the text fields.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.AttachGVAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AttachmentBean;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.bean.ClaimApplyData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.ScrollChangedScrollView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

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
 * Relies on inherited members not declared here: onInit as the entry point, plus client, TAG,
 * toMsg, finishAll and getWidthPixels.
 */
public class ClaimApplyReport_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.sv_content)
    ScrollChangedScrollView svContent;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_current_date)
    TextView tvCurrDate;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_contacts_tel)
    TextView tvContactsTel;
    @BindView(R.id.tv_fault_addr)
    TextView tvFaultAddr;
    @BindView(R.id.tv_need_car)
    TextView tvNeedCar;
    @BindView(R.id.tv_repair_name)
    TextView tvRepairName;
    @BindView(R.id.tv_repair_addr)
    TextView tvRepairAddr;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_fdj_num)
    TextView tvFdjNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_buycar_date)
    TextView tvBuycarDate;
    @BindView(R.id.tv_curr_mile)
    TextView tvCurrMile;
    @BindView(R.id.tv_fault_code)
    TextView tvFaultCode;
    @BindView(R.id.tv_fault_phenom)
    TextView tvFaultPhenom;
    @BindView(R.id.tv_fault_analysis)
    TextView tvFaultAnaly;
    @BindView(R.id.tv_repair_plan)
    TextView tvRepairPlan;
    @BindView(R.id.tv_dismantling_plan)
    TextView tvDismantPlan;
    @BindView(R.id.tv_dismantling_advise)
    TextView tvDismantAdvise;
    @BindView(R.id.tv_repair_person)
    TextView tvRepairPerson;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_car_time)
    TextView tvCarTime;
    @BindView(R.id.tv_total_sp)
    TextView tvTotalSP;
    @BindView(R.id.tv_total_pf)
    TextView tvTotalPF;
    @BindView(R.id.tv_spb_sure)
    TextView tvSpbSure;
    @BindView(R.id.tv_spb_advise)
    TextView tvSpbAdvise;
    @BindView(R.id.tv_insurance_sure)
    TextView tvInsuranceSure;
    @BindView(R.id.tv_insurance_advise)
    TextView tvInsuranceAdvise;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_base)
    TextView tvBase;
    @BindView(R.id.gv_attach)
    MyGridView gvAttach;
    @BindView(R.id.ll_attach)
    LinearLayout llAttach;
    @BindView(R.id.v_attach)
    View vAttach;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_repair_info)
    LinearLayout llRepairInfo;
    @BindView(R.id.ll_chengan_ok)
    LinearLayout llCAOK;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * tvOne, tvTwo and tvThree are the three action buttons; their current text, not their id,
     * decides what onBtnClick does, so initButton changes behaviour by changing text.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_edit_sure)
    TextView tvEditSure;

    /**
     * Screen width in pixels, read once in onInit and used only to derive item_width.
     */
    private int mScreenWidth;
    //默认选中的Fragment的索引  第一个
    private int currentFragmentIndex = 0;
    /**
     * Left edge in pixels of the selected tab cell, currentFragmentIndex times item_width; the
     * indicator view1 is centred inside that cell.
     */
    private int endPosition;
    /**
     * Width of one of the three equal tab cells, rounded to the nearest pixel.
     */
    private int item_width;
    /**
     * True once the user touches the scroll view, false after a tab click; scroll-driven tab
     * restyling and indicator moves happen only while it is true.
     */
    private boolean tagFlag = false;
    /**
     * Ten repair fields in a fixed order shared with RepairInfo_Aty: mileage, fault code,
     * phenomenon, analysis, repair plan, dismantling plan, dismantling advice, repair person,
     * repair time and car time.
     */
    private String[] repairData = new String[10];
    /**
     * All attachment paths shown in the grid, images first and then videos, so grid position i
     * maps straight to this list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Image paths only, in the same order as the image part of list, handed to the photo viewer.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Claim number from the launching intent; it is sent with every request and passed to each
     * screen opened from here.
     */
    private String claimNum;
    /**
     * Null until initData's response succeeds; initButton and the survey action read it, and both
     * run only after it is set.
     */
    private ClaimApplyData claimData;
    /**
     * Gap from the scroll view's top to vLine, recomputed on every scroll event.
     */
    private int visibHeight;
    AttachGVAdapter adapter;
    /**
     * Set when any stored channel name equals the claim's maintenance point; in initButton it lets
     * the second role id reach the button logic.
     */
    private boolean isMyPoint = false;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_claim_apply_report);
        // Binding must follow setContentView so that the @BindView fields resolve against this
        // layout.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        // Set before initData because the request tag and every log line use it.
        TAG = "===ClaimApplyReport_Aty===";
        mScreenWidth = getWidthPixels();
        // Adding 0.5 before the int cast rounds to nearest: a 1080 px screen gives 360.5, which
        // becomes 360, and a 1081 px screen gives 360.83, which becomes 361.
        item_width = (int) (mScreenWidth / 3.0 + 0.5);
        initView();
        // Read before initData, which posts it as theclaimnumber.
        claimNum = getIntent().getStringExtra("claimNum");
        initData();
    }

    /**
     * Wires the tab indicator, the scroll-follow behaviour and the attachment grid's click
     * handling; it runs before any data arrives.
     */
    private void initView() {
        titleBar.setTitle("索赔申请报告");
        // Centres the indicator under the first tab. For example, with item_width 360 and an
        // indicator 60 px wide, X is (360 - 60) / 2 = 150.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);
        svContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press is recorded and false is returned, so the scroll view still
                // handles the touch and scrolls as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        svContent.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Every scroll change, including the smooth scroll started by a tab click, goes
                // through scrollRefreshNavigationTag; tagFlag decides whether it restyles
                // anything.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isScrollStop) {

            }
        });
        // Because list holds images before videos, an image's grid position i is also its index in
        // imgList, which is why i is passed straight to the photo viewer.
        gvAttach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The suffix check is case-sensitive, and a path ending in anything other than
                // png, jpg or mp4 does nothing when tapped.
                if (list.get(i).endsWith("png") || list.get(i).endsWith("jpg")) {
                    Intent intent = new Intent(ClaimApplyReport_Aty.this, CarPhotoDetail_Aty.class);
                    intent.putExtra("index", i);
                    intent.putExtra("title", "图片附件");
                    intent.putExtra("list", (ArrayList) imgList);
                    startActivity(intent);
                }
                // Videos go to whatever external app handles ACTION_VIEW, with the MIME type
                // worked out from the URL's extension.
                if (list.get(i).endsWith("mp4")) {
                    String url = list.get(i);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    //创建一个Intent。每一个Intent就代表你要做的一件事
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    //设置intent的data和type属性
                    mediaIntent.setDataAndType(Uri.parse(url), mimeType);
                    //跳转到该activity
                    startActivity(mediaIntent);
                }
            }
        });
    }

    //获取索赔申请报告详情
    private void initData() {
        // Posts the token and claim number to the report-detail endpoint; the reply fills every
        // field and then drives initButton.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .build();
        // The call is tagged with TAG so it can be matched by tag later.
        Request request = new Request.Builder()
                .url(HttpUrl.ClaimReportDetailUrl)
                .tag(TAG)
                .post(body)
                .build();
        for (int i = 0; i < body.size(); i++) {
            // 不在日志中输出token的值
            MyLog.i(TAG, body.name(i).toString() + "=" + ("token".equals(body.name(i)) ? "***" : body.value(i).toString()) + "&");
        }
        // enqueue returns at once and OkHttp calls back on a worker thread, so every view update
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing; any other failure shows one of two messages,
                // chosen by whether a network connection is present.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ClaimApplyReport_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read to a string on the worker thread before switching threads,
                // because reading it is blocking network I/O.
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + str);
                        JSONObject jsonObject = JSON.parseObject(str);
                        // flag "0" means success; otherwise tokenIsValid "false" ends the session,
                        // and any other reply shows the server's msg.
                        if ("0".equals(jsonObject.getString("flag"))) {
                            // Only the "data" object is turned back into JSON text and bound to
                            // ClaimApplyData.
                            claimData = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), ClaimApplyData.class);
                            tvStatus.setText(claimData.getStatus());
                            tvPay.setText("理赔：" + claimData.getTheClaimNumber());
                            tvContract.setText("合同：" + CommonUtils.getStr(claimData.getContractCode()));
                            tvCurrDate.setText("当前系统时间：" + claimData.getSystemTime());
                            tvContacts.setText("联系人：" + CommonUtils.getStr(claimData.getContactPerson()));
                            tvContactsTel.setText("手机号：" + CommonUtils.getStr(claimData.getContactNumber()));
                            tvFaultAddr.setText(CommonUtils.getStr(claimData.getProvince()) + CommonUtils.getStr(claimData.getCity()) + CommonUtils.getStr(claimData.getCountry()) + CommonUtils.getStr(claimData.getAddress()));
                            tvNeedCar.setText("是否需要拖车：" + claimData.getIstrailer());
                            tvRepairName.setText(CommonUtils.getStr(claimData.getMaintenancePoint()));
                            tvRepairAddr.setText(CommonUtils.getStr(claimData.getMaintenancePointAddress()));
                            // The stored channel JSON is parsed and compared by exact name with
                            // the maintenance point; this must finish before initButton, which
                            // reads isMyPoint.
                            List<ChannelData> listChannel = JSON.parseArray(Chenganyanbao_App.getInstance().getChannel(), ChannelData.class);
                            for (int i = 0; i < listChannel.size(); i++) {
                                if (listChannel.get(i).getChannelname().equals(CommonUtils.getStr(claimData.getMaintenancePoint()))) {
                                    isMyPoint = true;
                                    break;
                                }
                            }
                            tvCarModel.setText("车型：" + CommonUtils.getStr(claimData.getCarmodel()));
                            tvVin.setText("VIN：" + CommonUtils.getStr(claimData.getCarframeCode()));
                            tvFdjNum.setText("发动机号：" + CommonUtils.getStr(claimData.getEngineCode()));
                            tvCarNum.setText("车牌号：" + CommonUtils.getStr(claimData.getCarCode()));
                            tvBuycarDate.setText("购车日期：" + CommonUtils.getStr(claimData.getInvoiceDate()));
                            // Mileage is shown as the number, a space and "km"; the "编辑保修信息"
                            // branch of onBtnClick cuts those last two characters back off.
                            tvCurrMile.setText(claimData.getCurrentkm() + " km");
                            tvFaultCode.setText(CommonUtils.getStr(claimData.getFaultCode()));
                            tvFaultPhenom.setText(CommonUtils.getStr(claimData.getFaultPhenomenon()));
                            tvFaultAnaly.setText(CommonUtils.getStr(claimData.getFaultAnalysis()));
                            tvRepairPlan.setText(CommonUtils.getStr(claimData.getMaintenancePlan()));
                            tvDismantPlan.setText(CommonUtils.getStr(claimData.getOverhaulingConfirmed()));
                            tvDismantAdvise.setText(CommonUtils.getStr(claimData.getSuggestion()));
                            tvRepairPerson.setText(CommonUtils.getStr(claimData.getTechnician()));
                            tvRepairTime.setText(CommonUtils.getStr(claimData.getRepairTime()));
                            tvCarTime.setText(CommonUtils.getStr(claimData.getCompleteTime()));
                            tvTotalSP.setText("索赔总计：￥" + claimData.getAddamnum());
                            tvTotalPF.setText("赔付总计：￥" + claimData.getTotalCompensation());
                            tvSpbSure.setText(CommonUtils.getStr(claimData.getClaimsConfirmed()));
                            tvSpbAdvise.setText(CommonUtils.getStr(claimData.getClaimsComments()));
                            tvInsuranceSure.setText("保险公司确认：" + CommonUtils.getStr(claimData.getInsuranceConfirmed()));
                            tvInsuranceAdvise.setText(CommonUtils.getStr(claimData.getInsuranceComments()));
                            // Images are added to both list and imgList first, then videos to list
                            // only, keeping the image-first order the grid click relies on.
                            for (int i = 0; i < claimData.getPicURLS().size(); i++) {
                                list.add(claimData.getPicURLS().get(i).getAttachmentPath());
                                imgList.add(claimData.getPicURLS().get(i).getAttachmentPath());
                            }
                            for (int j = 0; j < claimData.getVideoURLS().size(); j++) {
                                list.add(claimData.getVideoURLS().get(j).getAttachmentPath());
                            }
                            // With no attachments, the whole attachment block, meaning header,
                            // grid and divider, is hidden instead of showing an empty grid.
                            if (list.size() > 0) {
                                adapter = new AttachGVAdapter(ClaimApplyReport_Aty.this, list);
                                gvAttach.setAdapter(adapter);
                            } else {
                                llAttach.setVisibility(View.GONE);
                                gvAttach.setVisibility(View.GONE);
                                vAttach.setVisibility(View.GONE);
                            }
                            // Buttons are set only after claimData and isMyPoint are filled; a
                            // failed or rejected reply leaves them as the layout defines them.
                            initButton();
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            // An expired token closes this and, through finishAll, other open
                            // screens instead of just showing the message.
                            finishAll();
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs three role checks in turn. Each compares the same role id with different literals, so
     * at most one block applies. Within it, claim status and permission names from
     * getPermissionArr pick the visibility and labels of the three buttons and tvEditSure.
     */
    private void initButton() {
        // Passes for role id "53" always, and for "56" only when the claim's maintenance point is
        // one of the user's channels.
        if ("53".equals(Chenganyanbao_App.getInstance().getUser_2().getRoleId()) || ("56".equals(Chenganyanbao_App.getInstance().getUser_2().getRoleId())
                && isMyPoint)) {
            // Statuses not listed here leave the buttons as the layout defines them.
            switch (claimData.getStatus()) {
                case "已接单":
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("survey")) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvOne.setBackground(null);
                        tvOne.setText("编辑保修信息");
                        tvTwo.setVisibility(View.GONE);
                        // "初检完成" makes onBtnClick post status "完成初检".
                        tvThree.setText("初检完成");
                    }
                    break;
                // Both statuses show only the edit button, whose label opens RepairInfo_Aty rather
                // than posting a status.
                case "完成初检":
                case "维修方案已提交":
                    llBtn.setVisibility(View.VISIBLE);
                    tvOne.setText("编辑保修信息");
                    tvTwo.setVisibility(View.GONE);
                    tvThree.setVisibility(View.GONE);
                    break;
                case "初检通过":
                    llBtn.setVisibility(View.VISIBLE);
                    tvOne.setVisibility(View.GONE);
                    tvTwo.setVisibility(View.GONE);
                    // "维修完成" makes onBtnClick post status "维修方案已提交".
                    tvThree.setText("维修完成");
                    break;
            }
        }
        // Applies only to role id "17" when the user's nickname equals the claim's claims member,
        // so other users with that role see no buttons from this block.
        if ("17".equals(Chenganyanbao_App.getInstance().getUser_2().getRoleId()) && Chenganyanbao_App.getInstance().getUser_2().getNickname().equals(CommonUtils.getStr(claimData.getClaimsMember()))) {
            // The status is first mapped to a small number; any status not listed stays -1 and
            // falls to the default branch.
            int tag = -1;
            switch (claimData.getStatus()) {
                case "已接单":
                    tag = 0;
                    break;
                case "初检通过":
                    tag = 1;
                    break;
                case "完成初检":
                    tag = 2;
                    break;
                case "维修方案已提交":
                    tag = 3;
                    break;
            }
            switch (tag) {
                case 0:
                case 1:
                    // Either audit permission shows tvEditSure and offers the survey button alone.
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("surveyAudit") || Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("oneAudit")) {
                        tvEditSure.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.VISIBLE);
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setText("现场勘查");
                        tvThree.setVisibility(View.GONE);
                        // When the scene receiver text is not empty, a survey has been assigned:
                        // the button becomes "查看现场勘查" if the scene status is "已勘查", and is hidden
                        // otherwise. With no receiver it stays "现场勘查", which opens
                        // StationAllot_Aty.
                        if (!"".equals(CommonUtils.getStr(claimData.getSceneReceiveUser()))) {
                            if ("已勘查".equals(CommonUtils.getStr(claimData.getSceneCheckStatus()))) {
                                tvTwo.setText("查看现场勘查");
                            } else {
                                tvTwo.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 2:
                    // Only surveyAudit shows reject, survey and "初检通过"; each of these labels maps
                    // in onBtnClick, and the last is sent as the status unchanged.
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("surveyAudit")) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvOne.setText("拒赔");
                        tvTwo.setText("现场勘查");
                        tvThree.setText("初检通过");
                    }
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("surveyAudit") || Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("oneAudit")) {
                        tvEditSure.setVisibility(View.VISIBLE);
                    }
                    // This runs whatever the permissions are, so tvTwo's label or visibility can
                    // change even when llBtn was not made visible above.
                    if (!"".equals(CommonUtils.getStr(claimData.getSceneReceiveUser()))) {
                        if ("已勘查".equals(CommonUtils.getStr(claimData.getSceneCheckStatus()))) {
                            tvTwo.setText("查看现场勘查");
                        } else {
                            tvTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    // At "维修方案已提交", only oneAudit offers reject, survey and "一审通过".
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("oneAudit")) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvOne.setText("拒赔");
                        tvTwo.setText("现场勘查");
                        tvThree.setText("一审通过");
                    }
                    if (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("surveyAudit") || Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("oneAudit")) {
                        tvEditSure.setVisibility(View.VISIBLE);
                    }
                    if (!"".equals(CommonUtils.getStr(claimData.getSceneReceiveUser()))) {
                        if ("已勘查".equals(CommonUtils.getStr(claimData.getSceneCheckStatus()))) {
                            tvTwo.setText("查看现场勘查");
                        } else {
                            tvTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    // For any other status, a finished survey and either audit permission show a
                    // single view-survey button, with tvOne's background removed.
                    if ("已勘查".equals(CommonUtils.getStr(claimData.getSceneCheckStatus()))
                            && (Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("surveyAudit")
                            || Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("oneAudit"))) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvOne.setBackground(null);
                        tvOne.setText("查看现场勘查");
                        tvTwo.setVisibility(View.GONE);
                        tvThree.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // For role id "16", a finished survey shows only the view-survey button plus tvEditSure;
        // otherwise tvOne is hidden.
        if ("16".equals(Chenganyanbao_App.getInstance().getUser_2().getRoleId())) {
            if ("已勘查".equals(CommonUtils.getStr(claimData.getSceneCheckStatus()))) {
                llBtn.setVisibility(View.VISIBLE);
                tvOne.setBackground(null);
                tvOne.setText("查看现场勘查");
                tvTwo.setVisibility(View.GONE);
                tvThree.setVisibility(View.GONE);
                tvEditSure.setVisibility(View.VISIBLE);
            } else {
                tvOne.setVisibility(View.GONE);
            }
            // This runs after the survey check, so tvOne keeps whatever that check set: it stays
            // as the view-survey button beside reject and "二审通过" when the survey is done.
            if ("一审通过".equals(claimData.getStatus()) && Arrays.asList(CommonUtils.getPermissionArr("nGjzQG")).contains("twoAudit")) {
                llBtn.setVisibility(View.VISIBLE);
                tvEditSure.setVisibility(View.VISIBLE);
                tvTwo.setText("拒赔");
                tvThree.setText("二审通过");
                tvTwo.setVisibility(View.VISIBLE);
                tvThree.setVisibility(View.VISIBLE);
            }
        }

    }

    //审批
    private void audit(final String statu) {
        // Posts the new status for this claim; callers pass either a button label or the status
        // that label maps to in onBtnClick.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("status", statu)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.claimStatuUpdateUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are handled as in initData: nothing for a cancelled call, otherwise a
                // message based on connectivity.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ClaimApplyReport_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Read on the worker thread for the same reason as in initData.
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "audit=" + str);
                        JSONObject jsonObject = JSON.parseObject(str);
                        // The screen is closed rather than refreshed after a status change; the
                        // lists and badges reload.
                        if ("0".equals(jsonObject.getString("flag"))) {
                            // This screen ignores "report_update" itself, since onMessageEvent
                            // handles only "close"; the event is for other subscribers, and finish
                            // then closes this report.
                            EventBus.getDefault().post(new MsgEvent("report_update"));
                            finish();
                        } else {
                            // On failure the screen stays open, so the user can try the same
                            // button again.
                            toMsg("操作失敗");
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks the tab whose section the viewing line has passed, testing from the last section back
     * to the first, and moves the indicator only while tagFlag is set.
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        // Measured on every call, so later layout changes above vLine are picked up.
        visibHeight = vLine.getTop() - svContent.getTop();
        if (scrollView != null) {
            // Example: vLine top 300 and scroll view top 200 give visibHeight 100; with
            // llRepairInfo's bottom at 1500 and llCAOK's at 2400, scrollY 1450 gives 1550, so
            // index 1 is chosen.
            int scrollY = scrollView.getScrollY();
            // 根据滚动位置选中对应的标签并修改标签样式
            if (scrollY + visibHeight > llCAOK.getBottom()) {
                currentFragmentIndex = 2;
                // The index is always updated, but styling happens only for user scrolls, so a tab
                // click's smooth scroll does not restyle tabs as it passes other sections.
                if (tagFlag) {
                    setTabStyle(tvSure, tvBase, tvRepair);
                }
            } else if (scrollY + visibHeight > llRepairInfo.getBottom()) {
                currentFragmentIndex = 1;
                if (tagFlag) {
                    setTabStyle(tvRepair, tvBase, tvSure);
                }
            } else {
                currentFragmentIndex = 0;
                if (tagFlag) {
                    setTabStyle(tvBase, tvRepair, tvSure);
                }
            }
            if (tagFlag) {
                // 当前标签X轴位置
                endPosition = currentFragmentIndex * item_width;
                // Example: index 2 with item_width 360 and a 60 px indicator gives X = 720 + 150 =
                // 870.
                view1.setX(endPosition + (item_width - view1.getLayoutParams().width) / 2);
            }
        }
    }


    /**
     * Selects the clicked tab at once and scrolls to its section's top.
     */
    @OnClick({R.id.ll_base, R.id.ll_repair, R.id.ll_sure})
    public void onTabClick(View view) {
        // Clearing the flag keeps the scroll events from the smooth scroll below from restyling
        // the tabs; the next touch on the scroll view sets it again.
        tagFlag = false;
        int yPos = 0;
        switch (view.getId()) {
            case R.id.ll_base:
                setTabStyle(tvBase, tvRepair, tvSure);
                yPos = llReport.getTop();
                currentFragmentIndex = 0;
                break;
            case R.id.ll_repair:
                setTabStyle(tvRepair, tvBase, tvSure);
                yPos = llRepairInfo.getTop();
                currentFragmentIndex = 1;
                break;
            case R.id.ll_sure:
                setTabStyle(tvSure, tvBase, tvRepair);
                yPos = llCAOK.getTop();
                currentFragmentIndex = 2;
                break;
        }
        // 当前标签X轴位置
        endPosition = currentFragmentIndex * item_width;
        view1.setX(endPosition + (item_width - view1.getLayoutParams().width) / 2);
        // Scrolls 5 px past the section's top rather than exactly to it.
        svContent.smoothScrollTo(0, yPos + 5);
    }

    /**
     * Styles the first view as the selected tab (16 sp, bold, dark) and the other two as
     * unselected (14 sp, normal, grey); the caller fixes the order.
     */
    private void setTabStyle(TextView tvCheck, TextView tvNormal1, TextView tvNormal2) {
        tvCheck.setTextColor(getResources().getColor(R.color.black33));
        tvCheck.setTextSize(16);
        tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNormal1.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal1.setTextSize(14);
        tvNormal1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal2.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal2.setTextSize(14);
        tvNormal2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Opens CAEnsure_Aty with the current claims-confirmation texts; request code 101 routes its
     * result in onActivityResult.
     */
    @OnClick({R.id.tv_edit_sure, R.id.tv_insurance_sure})
    public void onEditClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_edit_sure:
                bundle.putString("spb_sure", tvSpbSure.getText().toString().trim());
                bundle.putString("spb_advise", tvSpbAdvise.getText().toString().trim());
                bundle.putString("claimNum", claimNum);
                ActivitySkipUtil.skipActivityForResult(ClaimApplyReport_Aty.this, CAEnsure_Aty.class, 101, bundle);
                break;
        }
    }

    /**
     * Writes returned values into the text fields only; no request is sent from here, so nothing
     * is reloaded from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a null intent, leaves the fields unchanged.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    // The returned array is copied and read by fixed position in repairData's
                    // order, so it needs at least ten entries.
                    repairData = data.getStringArrayExtra("data_repair").clone();
                    // The unit is added again so that a later edit can cut it off the same way.
                    tvCurrMile.setText(repairData[0] + " km");
                    tvFaultCode.setText(repairData[1]);
                    tvFaultPhenom.setText(repairData[2]);
                    tvFaultAnaly.setText(repairData[3]);
                    tvRepairPlan.setText(repairData[4]);
                    tvDismantPlan.setText(repairData[5]);
                    tvDismantAdvise.setText(repairData[6]);
                    tvRepairPerson.setText(repairData[7]);
                    tvRepairTime.setText(repairData[8]);
                    tvCarTime.setText(repairData[9]);
                    break;
                case 101:
                    tvSpbSure.setText(data.getStringExtra("spb_sure"));
                    tvSpbAdvise.setText(data.getStringExtra("spb_advise"));
                    break;
            }
        }
    }

    /**
     * Runs the action named by the clicked button's text, as set by initButton.
     */
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onBtnClick(View view) {
        // Looking up the clicked view's id returns that same view, so tv is the button that was
        // tapped.
        TextView tv = findViewById(view.getId());
        Bundle bundle = new Bundle();
        switch (tv.getText().toString().trim()) {
            // Two labels name an action rather than a status, so they map to the status to post:
            // "维修完成" posts "维修方案已提交" and "初检完成" posts "完成初检".
            case "维修完成":
                audit("维修方案已提交");
                break;
            case "初检完成":
                audit("完成初检");
                break;
            case "拒赔":
            case "一审通过":
            case "二审通过":
            // For these four labels, the label itself is the status posted.
            case "初检通过":
                audit(tv.getText().toString().trim());
                break;
            case "编辑保修信息":
                String mile = tvCurrMile.getText().toString().trim();
                // Drops the last two characters, the "km" unit, and any space before it, before the
                // mileage is passed on. For example, "1200 km" becomes "1200". The text must be at
                // least two characters long.
                repairData[0] = mile.substring(0, mile.length() - 2).trim();
                repairData[1] = tvFaultCode.getText().toString().trim();
                repairData[2] = tvFaultPhenom.getText().toString().trim();
                repairData[3] = tvFaultAnaly.getText().toString().trim();
                repairData[4] = tvRepairPlan.getText().toString().trim();
                repairData[5] = tvDismantPlan.getText().toString().trim();
                repairData[6] = tvDismantAdvise.getText().toString().trim();
                repairData[7] = tvRepairPerson.getText().toString().trim();
                repairData[8] = tvRepairTime.getText().toString().trim();
                repairData[9] = tvCarTime.getText().toString().trim();
                // The array goes to RepairInfo_Aty with request code 100, and onActivityResult
                // writes back whatever it returns.
                bundle.putStringArray("data_repair", repairData);
                bundle.putString("claimNum", claimNum);
                ActivitySkipUtil.skipActivityForResult(ClaimApplyReport_Aty.this, RepairInfo_Aty.class, 100, bundle);
                break;
            // Passes the claim's brand, coordinates and region to StationAllot_Aty with type
            // "survey"; it reads claimData, which is set by the time this button can be shown.
            case "现场勘查":
                bundle.putString("type", "survey");
                bundle.putString("claimNum", claimNum);
                bundle.putString("brand", CommonUtils.getStr(claimData.getBrandCar()));
                bundle.putString("latitude", CommonUtils.getStr(claimData.getLatitude()));
                bundle.putString("longitude", CommonUtils.getStr(claimData.getLongitude()));
                bundle.putString("province", CommonUtils.getStr(claimData.getProvince()));
                bundle.putString("city", CommonUtils.getStr(claimData.getCity()));
                bundle.putString("area", CommonUtils.getStr(claimData.getCountry()));
                ActivitySkipUtil.skipActivity(this, StationAllot_Aty.class, bundle);
                break;
            // Opens the survey report under the key claim_number, not claimNum as the other
            // screens use.
            case "查看现场勘查":
                bundle.putString("claim_number", claimNum);
                ActivitySkipUtil.skipActivity(ClaimApplyReport_Aty.this, SurveyReportInfo_Aty.class, bundle);
                break;
        }
    }

    /**
     * Delivered on the main thread; a "close" message from any poster finishes this screen, and
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("close".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onInit.
        EventBus.getDefault().unregister(this);
    }
}
