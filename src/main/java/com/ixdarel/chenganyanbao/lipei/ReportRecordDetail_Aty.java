/*
 * Report detail screen: a ViewPager with one or two pages, tab labels with a sliding indicator,
 * and a bottom bar of action buttons. initView builds the pages from the intent extras, and both
 * swipes and tab taps end in selectTab. After the first page delivers the loaded ReportDetail and
 * posts "init_button", initButton picks the visible actions. onBtnClick then opens the edit, staff
 * or station screens, or confirms a status change and posts it to the server. The screen listens
 * for EventBus messages from onInit until onDestroy.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.ReportDetail;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.fragment.ContractInfo_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.ReportRecord_fmt;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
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
 * 报案记录 detail. Tab 0 is ReportRecord_fmt (the report itself, which hands its ReportDetail over
 * through setDetail and then posts "init_button"); tab 1 is ContractInfo_fmt, added only when the
 * report has a contract (contract_type "1".."5"). The bottom buttons are chosen from the report's
 * status and the permission actions of module WGowVG.
 */
public class ReportRecordDetail_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    /**
     * Holds the action buttons; initButton hides it unless at least one of them is shown.
     */
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_claim_member)
    TextView tvClaimMember;
    @BindView(R.id.tv_repair_point)
    TextView tvRepairPoint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Page fragments in tab order. Index 0 is always the report page; index 1 exists only when a
     * contract page was added.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Width of one tab label in pixels; selectTab uses it to place the indicator.
     */
    private int itemWidth;
    /**
     * Report number from the "claimNum" extra, used for the first page, the dispatch screens and
     * the status update.
     */
    private String claimNum;
    /**
     * Decides whether the contract page exists.
     */
    private String contractType;
    /**
     * Set by ReportRecord_fmt once the report is loaded; the buttons need it.
     */
    private ReportDetail detail;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_record_detail);
        TAG = "===ReportRecordDetail_Aty===";
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. Registering happens before initView, so
        // the events handled below can arrive as soon as the pages load.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("报案记录");
        claimNum = CommonUtils.getStr(getIntent().getStringExtra("claimNum"));
        contractType = CommonUtils.getStr(getIntent().getStringExtra("contract_type"));

        ReportRecord_fmt reportFmt = new ReportRecord_fmt();
        Bundle args = new Bundle();
        args.putString("claimNum", claimNum);
        reportFmt.setArguments(args);
        mFragments.add(reportFmt);
        // ContractInfo_fmt cannot show a report without contract (its type switch needs "1".."5").
        if (Arrays.asList("1", "2", "3", "4", "5").contains(contractType)) {
            ContractInfo_fmt contractFmt = new ContractInfo_fmt();
            Bundle args1 = new Bundle();
            args1.putString("contract_id", CommonUtils.getStr(getIntent().getStringExtra("contract_id")));
            args1.putString("contract_type", contractType);
            contractFmt.setArguments(args1);
            mFragments.add(contractFmt);
            // Two tabs share the screen width, rounded to the nearest pixel: a width of 1081 gives
            // (int)(540.5 + 0.5) = 541.
            itemWidth = (int) (getWidthPixels() / 2.0 + 0.5);
        } else {
            llContract.setVisibility(View.GONE);
            // With no contract the tab row is hidden, and the single label spans the full width.
            itemWidth = getWidthPixels();
        }
        // Centers the indicator under tab 0 using integer math: itemWidth 540 and an indicator 60
        // wide give x = (540 - 60) / 2 = 240.
        view1.setX((itemWidth - view1.getLayoutParams().width) / 2);

        // The adapter serves the prebuilt fragments from mFragments, so the page count is 1 or 2
        // and is fixed once initView returns.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        // Keeps the tab styling and indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Highlights tab position and moves the indicator under it.
     */
    private void selectTab(int position) {
        // Any position other than 0 styles the contract label, so this relies on there being at
        // most two pages.
        TextView on = position == 0 ? tvInfo : tvContract;
        TextView off = position == 0 ? tvContract : tvInfo;
        on.setTextColor(getResources().getColor(R.color.black33));
        on.setTextSize(16);
        on.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        off.setTextColor(getResources().getColor(R.color.gray99));
        off.setTextSize(14);
        off.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Moves the indicator one tab width per position: position 1 with itemWidth 540 and width
        // 60 gives 540 + 240 = 780.
        view1.setX(itemWidth * position + (itemWidth - view1.getLayoutParams().width) / 2);
    }

    @OnClick({R.id.ll_info, R.id.ll_contract})
    public void onTabClick(View v) {
        // Every id other than ll_info maps to page 1. ll_contract can only be tapped when it is
        // visible, which is only when the second page exists.
        int position = v.getId() == R.id.ll_info ? 0 : 1;
        mViewPager.setCurrentItem(position);
        // Called directly as well, because ViewPager does not report onPageSelected when the page
        // is already current.
        selectTab(position);
    }

    /**
     * Only stores the detail; the buttons are rebuilt on the "init_button" event, not here.
     */
    public void setDetail(ReportDetail detail) {
        this.detail = detail;
    }

    /**
     * A report that is refused, closed or cancelled offers no action. Otherwise each action shows
     * when the user holds its permission; a draft ("新建") cannot be dispatched yet.
     */
    private void initButton() {
        // Everything is hidden first, so each call starts from the same state and a repeated call
        // after a status change leaves no stale button visible.
        tvEdit.setVisibility(View.GONE);
        tvClaimMember.setVisibility(View.GONE);
        tvRepairPoint.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        if (detail == null) {
            return;
        }
        String status = CommonUtils.getStr(detail.getStatus());
        if (Arrays.asList("拒赔", "关闭", "撤销").contains(status)) {
            return;
        }
        // Permission names are matched exactly against the strings that CommonUtils returns for
        // this module key.
        List<String> perms = Arrays.asList(CommonUtils.getPermissionArr("WGowVG"));
        if (perms.contains("modify")) {
            tvEdit.setVisibility(View.VISIBLE);
        }
        if (perms.contains("dispatch") && !"新建".equals(status)) {
            tvClaimMember.setVisibility(View.VISIBLE);
            tvRepairPoint.setVisibility(View.VISIBLE);
        }
        if (perms.contains("cancel")) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (perms.contains("close")) {
            tvClose.setVisibility(View.VISIBLE);
        }
        // The bar appears if any single action is visible; for example, holding only "cancel"
        // shows the bar with just the cancel button.
        for (View btn : new View[]{tvEdit, tvClaimMember, tvRepairPoint, tvCancel, tvClose}) {
            if (btn.getVisibility() == View.VISIBLE) {
                llBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_edit, R.id.tv_claim_member, R.id.tv_repair_point, R.id.tv_cancel, R.id.tv_close})
    public void onBtnClick(View v) {
        // Ignores taps made before the report has loaded, since every branch reads detail or needs
        // it on the next screen.
        if (detail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_edit:
                // An empty number or the literal "无合同" counts as no contract; for example, "无合同"
                // sends "no", and the number itself is still passed in both cases.
                String contractNo = CommonUtils.getStr(detail.getContractCode());
                bundle.putSerializable("report_detail", detail);
                // ReportEdit_Aty keeps the contract number only in "yes" mode and takes the
                // company from the extra, so both are passed to keep them on update.
                if (!"".equals(contractNo) && !"无合同".equals(contractNo)) {
                    bundle.putString("report_has_contract", "yes");
                } else {
                    bundle.putString("report_has_contract", "no");
                }
                bundle.putString("contract_no", contractNo);
                bundle.putString("vin", CommonUtils.getStr(detail.getCarframeCode()));
                bundle.putString("brand", CommonUtils.getStr(detail.getBrandCar()));
                bundle.putString("series", CommonUtils.getStr(detail.getCarSeries()));
                bundle.putString("model", CommonUtils.getStr(detail.getCarmodel()));
                bundle.putString("company", CommonUtils.getStr(detail.getCompany()));
                ActivitySkipUtil.skipActivity(ReportRecordDetail_Aty.this, ReportEdit_Aty.class, bundle);
                break;
            case R.id.tv_claim_member:
                // The same PersonChoose_Aty and StationAllot_Aty screens are told apart by the
                // "type" extra.
                bundle.putString("type", "claim");
                bundle.putString("claimNum", claimNum);
                ActivitySkipUtil.skipActivity(ReportRecordDetail_Aty.this, PersonChoose_Aty.class, bundle);
                break;
            case R.id.tv_repair_point:
                bundle.putString("type", "station");
                bundle.putString("claimNum", claimNum);
                bundle.putString("brand", CommonUtils.getStr(detail.getBrandCar()));
                bundle.putString("latitude", CommonUtils.getStr(detail.getLatitude()));
                bundle.putString("longitude", CommonUtils.getStr(detail.getLongitude()));
                bundle.putString("province", CommonUtils.getStr(detail.getProvince()));
                bundle.putString("city", CommonUtils.getStr(detail.getCity()));
                // The "area" extra carries getCountry, not a separate area field.
                bundle.putString("area", CommonUtils.getStr(detail.getCountry()));
                ActivitySkipUtil.skipActivity(ReportRecordDetail_Aty.this, StationAllot_Aty.class, bundle);
                break;
            case R.id.tv_cancel:
                confirmStatus("撤销");
                break;
            case R.id.tv_close:
                confirmStatus("关闭");
                break;
        }
    }

    /**
     * The status word serves both as part of the prompt text and as the value sent to the server,
     * so the two stay the same.
     */
    private void confirmStatus(final String status) {
        customDialog.setTitle("提示");
        customDialog.setMessage("确定要" + status + "该报案吗？");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts; nothing stops the user from
                // confirming again while the request is running.
                updateStatus(status);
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

    private void updateStatus(String status) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("status", status)
                .build();
        // The request is tagged with TAG, so calls can be cancelled by that tag.
        Request request = new Request.Builder()
                .url(HttpUrl.ReportRecordUpdateUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call shows no message, since the screen may already be gone.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toMsg("操作失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread; only the parsing and UI work are
                // moved to the main thread.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "updateStatus=" + data);
                        JSONObject object = CommonUtils.parseJson(data);
                        // Unparseable JSON counts as a failure.
                        if (object == null) {
                            toMsg("操作失败");
                            return;
                        }
                        // "flag" equal to "0" is success. The other screens are notified to
                        // refresh before this one finishes, and the token check runs only when the
                        // flag is not "0".
                        if ("0".equals(object.getString("flag"))) {
                            toMsg("操作成功");
                            EventBus.getDefault().post(new MsgEvent("report_update"));
                            EventBus.getDefault().post(new MsgEvent("claim_update"));
                            finish();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            // Any other reply shows the server's "msg" text, and the screen stays
                            // open.
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // ReportRecord_fmt posts "init_button" after calling setDetail, so detail is set by the
        // time initButton reads it. "close" lets another screen finish this one.
        if ("init_button".equals(event.getMessage())) {
            initButton();
        } else if ("close".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity and frees it from the
        // EventBus registry.
        EventBus.getDefault().unregister(this);
    }
}
