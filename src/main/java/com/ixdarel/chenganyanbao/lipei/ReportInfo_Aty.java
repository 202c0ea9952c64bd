/*
 * Shows the details of one contract without editing. onInit inflates the layout, binds the views,
 * and fills each TextView from the ReportData passed as the "report_data" extra; the plan,
 * validity period and car lines are built by joining several fields.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ReportData;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Read-only view of one contract row of the report search (Report_Aty), passed as the
 * Serializable "report_data" extra.
 */
public class ReportInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_contract_date)
    TextView tvContractDate;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_claim_times)
    TextView tvClaimTimes;
    @BindView(R.id.tv_sum_charge)
    TextView tvSumCharge;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_info);
        // TAG is a field inherited from BaseActivity, set here before any other work.
        TAG = "===ReportInfo_Aty===";
        ButterKnife.bind(this);
        titleBar.setTitle("合同信息");
        ReportData data = (ReportData) getIntent().getSerializableExtra("report_data");
        tvContractNo.setText(CommonUtils.getStr(data.getContractCode()));
        tvStatus.setText(CommonUtils.getStr(data.getStatus()));
        // Same wording as the row: the product name follows the contract type after "·".
        String plan = getContractType(data.getContractType());
        // The "·" suffix is added only when getStr of the product is not an empty string, so a
        // blank product leaves only the contract type.
        if (!"".equals(CommonUtils.getStr(data.getProduct())))
            plan = plan + "·" + data.getProduct();
        tvPlan.setText(plan);
        // The period is shown as start, " 至 ", end, with each side passed through getStr on its
        // own.
        tvContractDate.setText(CommonUtils.getStr(data.getTakeEffectDate()) + " 至 " + CommonUtils.getStr(data.getTerminationDate()));
        tvVin.setText(CommonUtils.getStr(data.getCarframeCode()));
        tvCar.setText(CommonUtils.getStr(data.getBrandCar()) + " " + CommonUtils.getStr(data.getCarSeries()) + " " + CommonUtils.getStr(data.getCarmodel()));
        tvCompany.setText(CommonUtils.getStr(data.getCompany()));
        // Prefixing "" turns the claim count into a String before it goes through getStr; for
        // example, 3 becomes "3".
        tvClaimTimes.setText(CommonUtils.getStr("" + data.getClaimTimes()));
        tvSumCharge.setText(CommonUtils.getStr(data.getSumCharge()));
    }
}
