/*
 * Lets a user create, save, refuse or submit a vehicle claim report, or edit an existing report
 * that arrives as a serialized ReportDetail. initView fills the form from intent extras.
 * onTabClick opens picker, map, date or scan screens under fixed request codes, and
 * onActivityResult writes each returned value into the matching field and, for some codes, into
 * reportData. onCommit copies every field into the shared ReportRecordData and posts it as JSON to
 * the save or update endpoint. Its callback then either closes the screen or makes the form
 * clickable again, which is also the only place clicks inside llClick are turned back on.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.ReportDetail;
import com.ixdarel.chenganyanbao.bean.ReportRecordData;
import com.ixdarel.chenganyanbao.bean.VehicleData;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.map.Map_Aty;
import com.ixdarel.chenganyanbao.common.scan.VehicleOCRActivity;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ym.cc.vehicle.vo.VehicleInfo;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReportEdit_Aty extends BaseActivity {


    /**
     * Every view below is injected by ButterKnife.bind in onInit, so none of them can be used
     * before that call.
     */
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_mile_report)
    EditText etMileReport;
    @BindView(R.id.et_mile_fault)
    EditText etMileFault;
    @BindView(R.id.et_time_fault)
    EditText etTimeFault;
    @BindView(R.id.et_status)
    EditText etStatus;
    @BindView(R.id.et_rate)
    EditText etRate;
    @BindView(R.id.rg_maintain)
    RadioGroup rgMaintain;
    @BindView(R.id.et_last_maintain_mile)
    EditText etLastMaintainMile;
    @BindView(R.id.et_last_maintain_time)
    EditText etLastMaintainTime;
    @BindView(R.id.rg_need)
    RadioGroup rgNeed;
    @BindView(R.id.et_fault_addr)
    EditText etFaultAddr;
    @BindView(R.id.et_fault_describe)
    EditText etFaultDescribe;
    @BindView(R.id.et_fault_d)
    EditText etFaultD;
    @BindView(R.id.et_fault_d_describe)
    EditText etFaultDDescribe;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.et_fault_part)
    EditText etFaultPart;
    /**
     * onCommit turns off clicks on this container's children for as long as a request is pending,
     * and the request callbacks turn them back on.
     */
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;
    @BindView(R.id.ll_no_contract)
    LinearLayout llNoContract;
    @BindView(R.id.ll_company)
    ChildClickableLinearLayout llCompany;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_maintain_yes)
    TextView tvMaintainYes;
    @BindView(R.id.tv_maintain_no)
    TextView tvMaintainNo;
    @BindView(R.id.tv_need_yes)
    TextView tvNeedYes;
    @BindView(R.id.tv_need_no)
    TextView tvNeedNo;
    @BindView(R.id.et_choose)
    EditText etChoose;


    /**
     * calendar supplies the date the picker opens on. mYear, mMonth and mDay keep the last picked
     * date, with mMonth zero-based as DatePicker delivers it.
     */
    private Calendar calendar;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * These mirror the two radio groups. onCommit reads the flags, not the groups, and sends them
     * as "是" or "否".
     */
    private boolean isMaintain = false;
    private boolean isNeedCar = false;
    /**
     * "yes" means the vehicle fields come from extras and the no-contract section is hidden. "no"
     * makes submit also validate VIN, brand, series and model. Any other value, including an
     * absent extra, does neither.
     */
    private String hasContract;

    /**
     * The single payload object that every onCommit sends. It keeps values between requests: the
     * reporting time and persons set in initView, the fault-part and fault-choice ids, and a claim
     * number returned by an earlier save.
     */
    ReportRecordData reportData = new ReportRecordData();
    private String channelName = "";
    private String contractNo = "";
    /**
     * Location parts taken from the map screen or from the loaded report. onCommit sends them one
     * by one, while etFaultAddr only shows them joined.
     */
    private String lati = "";
    private String longi = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String address = "";
    /**
     * Set when the screen is opened with a report_detail extra. It selects the update URL and
     * makes any successful response close the screen.
     */
    private boolean isUpdate = false;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Binding has to come before initView, because initView reads and fills the injected
        // views.
        setContentView(R.layout.activity_report_edit);
        ButterKnife.bind(this);
        TAG = "===ReportEdit_Aty===";
        initView();
    }


    private void initView() {
        titleBar.setTitle("报案");

        // Defaults for a new report. A report_detail extra overwrites all three below.
        reportData.setReportingtime(CommonUtils.getCurrentDate());
        reportData.setReportperson(Chenganyanbao_App.getInstance().getUser_2().getNickname());
        reportData.setInputperson(Chenganyanbao_App.getInstance().getUser_2().getNickname());

        hasContract = getIntent().getStringExtra("report_has_contract");
        if ("yes".equals(hasContract)) {
            etVin.setText(getIntent().getStringExtra("vin"));
            etBrand.setText(getIntent().getStringExtra("brand"));
            etType.setText(getIntent().getStringExtra("series"));
            etModel.setText(getIntent().getStringExtra("model"));
            contractNo = getIntent().getStringExtra("contract_no");
            // A non-empty company from the contract is shown and its row is locked. An empty one
            // leaves the company picker usable.
            if (!"".equals(getIntent().getStringExtra("company"))) {
                llCompany.setChildClickable(false);
                etCompany.setText(getIntent().getStringExtra("company"));
            }

            llNoContract.setVisibility(View.GONE);
        }
        // Edit mode restores every field from the stored report. Fault part and fault choice put
        // their text in the view and their id in reportData, because onCommit never reads those
        // ids from the views.
        if (getIntent().hasExtra("report_detail")) {
            isUpdate = true;
            ReportDetail detail = (ReportDetail) getIntent().getSerializableExtra("report_detail");
            reportData.setReportingtime(CommonUtils.getStr(detail.getReportingTime()));
            reportData.setReportperson(CommonUtils.getStr(detail.getReportPerson()));
            reportData.setInputperson(CommonUtils.getStr(detail.getInputPerson()));
            reportData.setTheclaimnumber(CommonUtils.getStr(detail.getTheClaimNumber()));

            etVin.setText(CommonUtils.getStr(detail.getCarframeCode()));
            etBrand.setText(CommonUtils.getStr(detail.getBrandCar()));
            etType.setText(CommonUtils.getStr(detail.getCarSeries()));
            etModel.setText(CommonUtils.getStr(detail.getCarmodel()));
            if (!"".equals(CommonUtils.getStr(detail.getCompany()))) {
                llCompany.setChildClickable(false);
                etCompany.setText(CommonUtils.getStr(detail.getCompany()));
            }
            etCarNum.setText(CommonUtils.getStr(detail.getCarCode()));
            etContacts.setText(CommonUtils.getStr(detail.getContactPerson()));
            etTel.setText(CommonUtils.getStr(detail.getContactNumber()));
            etMileReport.setText(CommonUtils.getStr(detail.getReportMiles()));
            etMileFault.setText(CommonUtils.getStr(detail.getFaultMileage()));
            etTimeFault.setText(CommonUtils.getStr(detail.getFaultTime()));
            etStatus.setText(CommonUtils.getStr(detail.getCarStatus()));
            etFaultPart.setText(CommonUtils.getStr(detail.getParts()));
            reportData.setFaultparts(CommonUtils.getStr(detail.getFaultParts()));
            etRate.setText(CommonUtils.getStr(detail.getFaultFrequency()));

            // Maintenance counts as yes for any stored value other than "on" or "否"; only those
            // two select no. The flag is set here as well because onCommit reads isMaintain.
            if (!"on".equals(CommonUtils.getStr(detail.getIsNormalMaintenance()))
                    && !"否".equals(CommonUtils.getStr(detail.getIsNormalMaintenance()))) {
                rgMaintain.check(R.id.rb_maintain_yes);
                tvMaintainYes.setTextColor(getResources().getColor(R.color.mainColor));
                tvMaintainNo.setTextColor(getResources().getColor(R.color.gray99));
                isMaintain = true;
            } else {
                rgMaintain.check(R.id.rb_maintain_no);
                tvMaintainYes.setTextColor(getResources().getColor(R.color.gray99));
                tvMaintainNo.setTextColor(getResources().getColor(R.color.mainColor));
                isMaintain = false;
            }
            etLastMaintainMile.setText(CommonUtils.getStr(detail.getLastService()));
            etLastMaintainTime.setText(CommonUtils.getStr(detail.getLastTime()));

            // Towing, by contrast, counts as yes only for exactly "是".
            if ("是".equals(CommonUtils.getStr(detail.getIstrailer()))) {
                rgNeed.check(R.id.rb_need_yes);
                tvNeedYes.setTextColor(getResources().getColor(R.color.mainColor));
                tvNeedNo.setTextColor(getResources().getColor(R.color.gray99));
                isNeedCar = true;
            } else {
                rgNeed.check(R.id.rb_need_no);
                tvNeedYes.setTextColor(getResources().getColor(R.color.gray99));
                tvNeedNo.setTextColor(getResources().getColor(R.color.mainColor));
                isNeedCar = false;
            }

            province = CommonUtils.getStr(detail.getProvince());
            city = CommonUtils.getStr(detail.getCity());
            area = CommonUtils.getStr(detail.getCountry());
            address = CommonUtils.getStr(detail.getAddress());
            // Province, city and area are joined with no separator, and one space comes before the
            // street address. For example, parts "A", "B", "C" and "D" show as "ABC D".
            etFaultAddr.setText(province + city + area + " " + address);
            lati = CommonUtils.getStr(detail.getLatitude());
            longi = CommonUtils.getStr(detail.getLongitude());
            etChoose.setText(CommonUtils.getStr(detail.getFaultselect()));
            reportData.setFaultselected(CommonUtils.getStr(detail.getFaultSelected()));

            etFaultDescribe.setText(CommonUtils.getStr(detail.getFaultDescription()));
            etFaultD.setText(CommonUtils.getStr(detail.getFaultLight()));
            etFaultDDescribe.setText(CommonUtils.getStr(detail.getFaultLightDescription()));
            etReason.setText(CommonUtils.getStr(detail.getRefusalReason()));
            etResult.setText(CommonUtils.getStr(detail.getRepairResults()));
        }

        // Looks for the channel whose code equals the user's affiliated enterprise. The first
        // match wins, and no match leaves channelName as "". The brand picker receives this value
        // as its "channel" argument.
        List<ChannelData> list = JSON.parseArray(Chenganyanbao_App.getInstance().getChannel(), ChannelData.class);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChannelcode().equals(Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())) {
                channelName = list.get(i).getChannelname();
                break;
            }
        }

    }


    /**
     * Runs for both checked and unchecked events, including those caused by the check calls in
     * initView. Only the newly checked button acts: it highlights its own label, greys its partner
     * and sets the flag. The partner's unchecked event is therefore ignored.
     */
    @OnCheckedChanged({R.id.rb_maintain_yes, R.id.rb_maintain_no, R.id.rb_need_yes, R.id.rb_need_no})
    public void onRadioClick(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_maintain_yes:
                if (isChecked) {
                    tvMaintainYes.setTextColor(getResources().getColor(R.color.mainColor));
                    tvMaintainNo.setTextColor(getResources().getColor(R.color.gray99));
                    isMaintain = true;
                }
                break;
            case R.id.rb_maintain_no:
                if (isChecked) {
                    tvMaintainYes.setTextColor(getResources().getColor(R.color.gray99));
                    tvMaintainNo.setTextColor(getResources().getColor(R.color.mainColor));
                    isMaintain = false;
                }
                break;
            case R.id.rb_need_yes:
                if (isChecked) {
                    tvNeedYes.setTextColor(getResources().getColor(R.color.mainColor));
                    tvNeedNo.setTextColor(getResources().getColor(R.color.gray99));
                    isNeedCar = true;
                }
                break;
            case R.id.rb_need_no:
                if (isChecked) {
                    tvNeedYes.setTextColor(getResources().getColor(R.color.gray99));
                    tvNeedNo.setTextColor(getResources().getColor(R.color.mainColor));
                    isNeedCar = false;
                }
                break;
        }
    }


    @OnClick({R.id.tv_scan, R.id.tv_save, R.id.tv_refuse, R.id.tv_commit, R.id.ll_brand, R.id.et_brand, R.id.ll_type,
            R.id.et_type, R.id.ll_model, R.id.et_model, R.id.et_company, R.id.ll_company,
            R.id.ll_time_last_maintain, R.id.et_last_maintain_time, R.id.ll_fault_addr, R.id.et_fault_addr,
            R.id.ll_fault_part, R.id.et_fault_part, R.id.et_status, R.id.ll_status, R.id.et_reason, R.id.ll_reason, R.id.ll_fault_choose,
            R.id.et_choose, R.id.et_rate, R.id.ll_rate, R.id.ll_time_fault, R.id.et_time_fault})
    public void onTabClick(View view) {
        // A fresh Bundle for each click. Only the branches that launch a screen fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_scan:
                // The scanner opens only when camera permission is held. Its result comes back
                // under code 111.
                if (hasCameraPermission())
                    ActivitySkipUtil.skipActivityForResult(this, VehicleOCRActivity.class, 111, null);
                break;
            case R.id.tv_save:
                // Save and refuse skip the field checks that submit performs. onCommit only
                // enqueues the call, and the callback's UI work is posted behind this handler, so
                // this label is set before any reset to "保存" can run.
                onCommit("新建");
                tvSave.setText("保存中...");
                break;
            case R.id.tv_refuse:
                // Refusal needs confirmation. Only the positive button sends the request, with
                // status "拒赔".
                customDialog.setTitle("提示");
                customDialog.setMessage("确定要拒赔吗？");
                customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        onCommit("拒赔");
                        tvRefuse.setText("拒赔中...");
                    }
                });
                customDialog.create().show();
                break;
            case R.id.tv_commit:
                // Vehicle checks apply only when there is no contract, because then the user
                // enters those values. The VIN must be exactly 17 characters after trimming, so 16
                // or 18 are rejected. Each check stops at the first failure and shows one message.
                if ("no".equals(hasContract)) {
                    if ("".equals(etVin.getText().toString().trim()) || etVin.getText().toString().trim().length() != 17) {
                        toMsg("请输入正确的VIN号");
                        break;
                    }
                    if ("".equals(etBrand.getText().toString().trim())) {
                        toMsg("请选择车辆品牌");
                        break;
                    }
                    if ("".equals(etType.getText().toString().trim())) {
                        toMsg("请选择车系");
                        break;
                    }
                    if ("".equals(etModel.getText().toString().trim())) {
                        toMsg("请选择车型");
                        break;
                    }
                }
                // These checks apply to every submitted report, with or without a contract.
                if ("".equals(etContacts.getText().toString().trim())) {
                    toMsg("请输入联系人");
                    break;
                }
                if ("".equals(etTel.getText().toString().trim())) {
                    toMsg("请输入联系电话");
                    break;
                }
                if ("".equals(etMileReport.getText().toString().trim())) {
                    toMsg("请输入报案里程数");
                    break;
                }
                if ("".equals(etFaultAddr.getText().toString().trim())) {
                    toMsg("请选择故障地址");
                    break;
                }
                if ("".equals(etFaultDescribe.getText().toString().trim())) {
                    toMsg("请输入故障描述");
                    break;
                }
                onCommit("提交");
                tvCommit.setText("提交中...");
                break;
            case R.id.et_brand:
            case R.id.ll_brand:
                // Each picker gets a title, the current value as "choose" and a list type. Its
                // result returns under the request code passed here, and onActivityResult matches
                // on that code.
                bundle.putString("title", "品牌");
                bundle.putString("choose", etBrand.getText().toString().trim());
                bundle.putString("type", "car_brand");
                bundle.putString("channel", channelName);
                bundle.putString("car_type", "在用车");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 114, bundle);
                break;
            case R.id.ll_type:
            case R.id.et_type:
                // The series list is filtered by the brand currently shown, and the model list by
                // both brand and series.
                bundle.putString("title", "车系");
                bundle.putString("choose", etType.getText().toString().trim());
                bundle.putString("type", "car_series");
                bundle.putString("brand", etBrand.getText().toString().trim());
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 115, bundle);
                break;
            case R.id.ll_model:
            case R.id.et_model:
                bundle.putString("title", "车型");
                bundle.putString("choose", etModel.getText().toString().trim());
                bundle.putString("type", "car_model");
                bundle.putString("brand", etBrand.getText().toString().trim());
                bundle.putString("series", etType.getText().toString().trim());
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 116, bundle);
                break;
            case R.id.et_company:
            case R.id.ll_company:
                bundle.putString("title", "保险公司");
                bundle.putString("choose", etCompany.getText().toString().trim());
                bundle.putString("type", "insurance_company");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 140, bundle);
                break;
            case R.id.ll_time_last_maintain:
            case R.id.et_last_maintain_time:
                onDateSelect(etLastMaintainTime);
                break;
            case R.id.ll_fault_addr:
            case R.id.et_fault_addr:
                // The map screen opens only when location permission is held. Its result under 143
                // fills the stored location parts.
                if (hasLocationPermission()) {
                    bundle.putString("type", "report_location");
                    ActivitySkipUtil.skipActivityForResult(this, Map_Aty.class, 143, bundle);
                }
                break;
            case R.id.ll_fault_part:
            case R.id.et_fault_part:
                bundle.putString("title", "故障部位");
                bundle.putString("choose", etFaultPart.getText().toString().trim());
                bundle.putString("type", "fault_part");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 139, bundle);
                break;
            case R.id.et_status:
            case R.id.ll_status:
                bundle.putString("title", "车辆状态");
                bundle.putString("choose", etStatus.getText().toString().trim());
                bundle.putString("type", "car_status");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 137, bundle);
                break;
            case R.id.ll_reason:
            case R.id.et_reason:
                bundle.putString("title", "出险原因");
                bundle.putString("choose", etReason.getText().toString().trim());
                bundle.putString("type", "danger_reason");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 141, bundle);
                break;
            case R.id.ll_fault_choose:
            case R.id.et_choose:
                bundle.putString("title", "故障选择");
                bundle.putString("choose", etChoose.getText().toString().trim());
                bundle.putString("type", "fault_choose");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 142, bundle);
                break;
            case R.id.ll_rate:
            case R.id.et_rate:
                bundle.putString("title", "故障频率");
                bundle.putString("choose", etRate.getText().toString().trim());
                bundle.putString("type", "fault_rate");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 138, bundle);
                break;
            case R.id.ll_time_fault:
            case R.id.et_time_fault:
                // The fault date uses the same picker as the last maintenance date, which also
                // caps it at today.
                onDateSelect(etTimeFault);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK with data, for example the user backing out, leaves the form
        // unchanged.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 111:
                    VehicleInfo vehicleInfo = (VehicleInfo) data.getSerializableExtra("vehicle_info");
                    if (vehicleInfo != null) {
                        try {
                            // The scanner's raw char info is decoded as GBK text and parsed by
                            // VehicleData. The VIN is shown in an editable dialog, and whatever
                            // text is confirmed there ends up in etVin. An exception from
                            // decoding, parsing or the dialog shows a recognition-failure message
                            // instead.
                            String res = new String(vehicleInfo.getCharInfo(), "gbk");
                            MyLog.i("===VEHICLE_SCAN_RESULT===", "res=" + res);
                            VehicleData info = new VehicleData(res);
                            customDialog.setTitle("VIN校验");
                            customDialog.setEtMsg(info.getVin());
                            customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    etVin.setText(customDialog.getEtMsg());
                                    tvScan.setText("重新识别");
                                }
                            });
                            customDialog.create().show();
                        } catch (Exception e) {
                            toMsg("行驶证识别失败");
                        }
                    } else {
                        toMsg("车辆信息为空");
                    }
                    break;
                case 114:
                    // A new brand clears series and model, because those were chosen under the old
                    // brand. In the same way, a new series clears the model.
                    etBrand.setText(data.getStringExtra("value"));
                    etType.setText("");
                    etModel.setText("");
                    break;
                case 115:
                    etType.setText(data.getStringExtra("value"));
                    etModel.setText("");
                    break;
                case 116:
                    etModel.setText(data.getStringExtra("value"));
                    break;
                case 137:
                    etStatus.setText(data.getStringExtra("value"));
                    break;
                case 138:
                    etRate.setText(data.getStringExtra("value"));
                    break;
                case 139:
                    // The display text goes into the field, and the id goes straight into
                    // reportData, which is where onCommit takes it from.
                    etFaultPart.setText(data.getStringExtra("value"));
                    reportData.setFaultparts(data.getStringExtra("id"));
                    break;
                case 140:
                    etCompany.setText(data.getStringExtra("value"));
                    break;
                case 141:
                    etReason.setText(data.getStringExtra("value"));
                    break;
                case 142:
                    etChoose.setText(data.getStringExtra("value"));
                    reportData.setFaultselected(data.getStringExtra("id"));
                    break;
                case 143:
                    // The parts are kept separately for onCommit. The field shows them joined the
                    // same way initView does.
                    lati = data.getStringExtra("lat");
                    longi = data.getStringExtra("long");
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    address = data.getStringExtra("address");
                    etFaultAddr.setText(province + city + area + " " + address);
                    break;
            }
        }
    }


    /**
     * 弹出日期选择框（不晚于今天），将所选日期以 yyyy-MM-dd 填入输入框
     */
    private void onDateSelect(final EditText etTime) {
        // A fresh calendar makes the picker open on today. The max date set below stops any later
        // day from being picked.
        calendar = Calendar.getInstance();
        DatePickerDialog dialog =
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        // DatePicker months are zero-based, so 1 is added, and a month or day
                        // under 10 gets a leading zero. For example, month index 8 and day 7
                        // become "09" and "07", while month index 10 becomes "11".
                        etTime.setText(mYear + "-"
                                + (mMonth + 1 < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)) + "-"
                                + (mDay < 10 ? ("0" + mDay) : (mDay)));

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());
        dialog.show();
    }


    /**
     * status is sent in reportData: "新建" for save, "拒赔" for refuse, "提交" for submit. After a
     * success it also decides whether the screen closes.
     */
    private void onCommit(final String status) {
        // Clicks inside the form stay off until one of the callbacks below turns them back on.
        llClick.setChildClickable(false);
        reportData.setStatus(status);
        reportData.setCarframecode(etVin.getText().toString().trim());
        reportData.setBrandcar(etBrand.getText().toString().trim());
        reportData.setCarseries(etType.getText().toString().trim());
        reportData.setCarmodel(etModel.getText().toString().trim());
        reportData.setCompany(etCompany.getText().toString().trim());
        reportData.setCarcode(etCarNum.getText().toString().trim());
        reportData.setContactperson(etContacts.getText().toString().trim());
        reportData.setContactnumber(etTel.getText().toString().trim());
        reportData.setReportmiles(etMileReport.getText().toString().trim());
        reportData.setFaultmileage(etMileFault.getText().toString().trim());
        reportData.setFaulttime(etTimeFault.getText().toString().trim());
        reportData.setCarstatus(etStatus.getText().toString().trim());
        reportData.setFaultfrequency(etRate.getText().toString().trim());
        // contractNo stays empty unless a contract supplied it in the intent.
        reportData.setContractcode(contractNo);
        if (isMaintain) {
            reportData.setIsnormalmaintenance("是");
        } else {
            reportData.setIsnormalmaintenance("否");
        }
        reportData.setLastservice(etLastMaintainMile.getText().toString().trim());
        reportData.setLasttime(etLastMaintainTime.getText().toString().trim());
        if (isNeedCar) {
            reportData.setIstrailer("是");
        } else {
            reportData.setIstrailer("否");
        }
        // Location comes from the stored parts, not from the text in etFaultAddr.
        reportData.setProvince(province);
        reportData.setCity(city);
        reportData.setCountry(area);
        reportData.setAddress(address);
        reportData.setLongitude(longi);
        reportData.setLatitude(lati);
        reportData.setFaultdescription(etFaultDescribe.getText().toString().trim());
        reportData.setFaultlight(etFaultD.getText().toString().trim());
        reportData.setFaultlightdescription(etFaultDDescribe.getText().toString().trim());
        reportData.setRefusalreason(etReason.getText().toString().trim());
        reportData.setRepairresults(etResult.getText().toString().trim());
        MyLog.i(TAG, "reportStr==" + JSON.toJSONString(reportData));
        // The form body carries the session token and the whole reportData serialized as a JSON
        // string in "reportStr".
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("reportStr", JSON.toJSONString(reportData))
                .build();
        String url;
        if (isUpdate) {
            url = HttpUrl.UpdateReportUrl;
        } else {
            url = HttpUrl.SaveReportUrl;
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .tag(TAG)
                .build();
        // Both callbacks run off the main thread, so all view work is posted through
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call gets no reset and no message.
                if (!call.isCanceled()) {
                    ReportEdit_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llClick.setChildClickable(true);
                            tvSave.setText("保存");
                            tvRefuse.setText("拒赔");
                            tvCommit.setText("提交审核");
                            // Tells a server-side failure apart from a missing network connection.
                            if (CommonUtils.isConnected(ReportEdit_Aty.this)) {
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
                // The body is read on the background thread because string() blocks. Parsing and
                // UI updates happen on the main thread.
                final String responseBody = response.body().string();
                ReportEdit_Aty.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "onCommit=" + responseBody);
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // A "flag" equal to the string "0" marks success. A "report_update" event
                        // is posted for any success.
                        if ("0".equals(jsonObject.get("flag"))) {
                            toMsg("操作成功");
                            EventBus.getDefault().post(new MsgEvent("report_update"));
                            // Submit, refuse, or any success in edit mode closes the screen after
                            // also posting "close". A save of a new report keeps the screen open
                            // and stores the returned claim number in reportData. Later requests
                            // from this screen then carry that number, still to the save URL,
                            // because isUpdate stays false.
                            if ("提交".equals(status) || "拒赔".equals(status) || isUpdate) {
                                EventBus.getDefault().post(new MsgEvent("close"));
                                finish();
                            } else {
                                llClick.setChildClickable(true);
                                tvSave.setText("保存");
                                reportData.setTheclaimnumber(CommonUtils.getStr(jsonObject.getString("data")));
                            }
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            // Any other failure shows the server's msg and restores all three
                            // button labels and form clicks.
                            toMsg(jsonObject.getString("msg"));
                            llClick.setChildClickable(true);
                            tvSave.setText("保存");
                            tvRefuse.setText("拒赔");
                            tvCommit.setText("提交审核");
                        }
                    }
                });
            }
        });
    }

}
