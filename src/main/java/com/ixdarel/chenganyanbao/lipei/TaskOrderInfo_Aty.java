/*
 * Shows the details of a claim task order without any network call. The whole record arrives as a
 * serialized SurveyReport under the intent key report, and initView writes its values into
 * fourteen labelled text views once the layout is bound. Tapping the back area only finishes the
 * activity.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.SurveyReport;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 任务单详情
 */
public class TaskOrderInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_contract_no)
    TextView tvContrNO;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNO;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_check_person)
    TextView tvCheckPerson;
    @BindView(R.id.tv_frame_num)
    TextView tvFrameNum;
    @BindView(R.id.tv_fault_addr)
    TextView tvFaultAddr;
    @BindView(R.id.tv_owner_tel)
    TextView tvOwnerTel;
    @BindView(R.id.tv_repair_addr)
    TextView tvRepairAddr;
    @BindView(R.id.tv_curr_mile)
    TextView tvCurrMile;
    @BindView(R.id.tv_fault_part)
    TextView tvFaultPart;
    @BindView(R.id.tv_maintain_date)
    TextView tvMaintainDate;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_info);
        ButterKnife.bind(this);
        TAG = "===TaskOrderInfo_Aty===";

        // initView must run after ButterKnife.bind, because it writes into the bound fields.
        initView();
    }

    private void initView() {
        titleBar.setTitle("任务单详情");

        // The sender must put a SurveyReport under report; if the extra is absent, report is null
        // and the first getter call fails.
        SurveyReport report = (SurveyReport) getIntent().getSerializableExtra("report");
        // Each value passes through CommonUtils.getStr and is appended after its fixed Chinese
        // label, so the label is always shown.
        tvPayNO.setText("理赔编号：" + CommonUtils.getStr(report.getTheClaimNumber()));
        tvContrNO.setText("合同编号：" + CommonUtils.getStr(report.getContractCode()));
        tvReportDate.setText("报案时间：" + CommonUtils.getStr(report.getReportingTime()));
        tvCarModel.setText("车型：" + CommonUtils.getStr(report.getBrandCar()));
        tvCarNum.setText("车牌号：" + CommonUtils.getStr(report.getCarCode()));
        // The owner name shown here comes from the report's reporting person field.
        tvOwner.setText("车主姓名：" + CommonUtils.getStr(report.getReportPerson()));
        tvFrameNum.setText("车架号：" + CommonUtils.getStr(report.getCarframeCode()));
        tvFaultAddr.setText("故障发生地：" + CommonUtils.getStr(report.getAddress()));
        tvOwnerTel.setText("车主联系电话：" + CommonUtils.getStr(report.getContactNumber()));

        tvCheckPerson.setText("核损人：" + CommonUtils.getStr(report.getCheckPerson()));
        tvRepairAddr.setText("维修厂地址：" + CommonUtils.getStr(report.getMaintenancePointAddress()));
        // The km suffix is added after whatever getStr returns for the reported mileage.
        tvCurrMile.setText("当前里程数：" + CommonUtils.getStr(report.getReportMiles()) + "km");
        tvFaultPart.setText("故障部位：" + CommonUtils.getStr(report.getFaultParts()));
        tvMaintainDate.setText("保养时间：" + CommonUtils.getStr(report.getLastTime()));
    }

    /**
     * Tapping the ll_back view closes only this screen, which returns to the activity below it on
     * the back stack.
     */
    @OnClick(R.id.ll_back)
    public void onBackClick() {
        finish();
    }
}
