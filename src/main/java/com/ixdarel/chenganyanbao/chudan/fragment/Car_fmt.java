/*
 * Gathers the vehicle details of a contract on one form and keeps them in the car section of the
 * contract data that the hosting Contract_Aty provides. Values arrive in four ways: typed text
 * watchers, pickers opened through Select_Aty, date dialogs, and a driving-licence scan. After any
 * pick, onActivityResult routes the value by request code into both the matching field and the car
 * object. A complete 17-character VIN starts a chain of callbacks: checkVin finds the brand and
 * series names, compareBrand matches the brand against the channel's brand list, and compareSerise
 * matches the series. The fragment and its siblings coordinate through EventBus messages. It posts
 * start-date and price refreshes when relevant values change, and it reacts to "channel_update"
 * and "contract_save".
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.VehicleData;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.scan.VehicleOCRActivity;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ym.cc.vehicle.vo.VehicleInfo;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同车辆信息的填写与保存
 */

public class Car_fmt extends BaseFragment {
    /**
     * Releases the ButterKnife view bindings in onDestroyView; assigned in onInit when the layout
     * is bound.
     */
    private Unbinder unbinder;

    /**
     * Scan trigger; its label is changed after a confirmed licence scan so the user can scan
     * again.
     */
    @BindView(R.id.tv_scan)
    TextView tvScan;
    /**
     * VIN field; its after-text watcher copies each edit into the car data and starts the online
     * brand lookup once the text is complete.
     */
    @BindView(R.id.et_num_cj)
    EditText etNumCJ;
    @BindView(R.id.et_num_fdj)
    EditText etNumFDJ;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.et_num_jqxbd)
    EditText etNumJQXBD;
    @BindView(R.id.et_num_car)
    EditText etNumCar;
    @BindView(R.id.et_buy_money)
    EditText etBuyMoney;
    /**
     * Loan-purchase field; preset to "是" for contracts that have no number yet, otherwise restored
     * from saved data.
     */
    @BindView(R.id.et_is_loan)
    EditText etIsLoan;
    @BindView(R.id.et_produce_year)
    EditText etProduceYear;
    @BindView(R.id.et_type_car)
    EditText etTypeCar;
    @BindView(R.id.et_type_rl)
    EditText etTypeRL;
    @BindView(R.id.et_type_fdj)
    EditText etTypeFDJ;
    @BindView(R.id.et_type_bsx)
    EditText etTypeBSX;
    @BindView(R.id.et_mode)
    EditText etMode;
    @BindView(R.id.et_curr_mile)
    EditText etCurrMile;
    @BindView(R.id.et_type_cp)
    EditText etTypeCP;
    @BindView(R.id.et_car_resource)
    EditText etCarResource;
    @BindView(R.id.et_register_date)
    EditText etRegisterDate;
    /**
     * Manufacturer-extended-warranty yes/no field; its row is shown only for contract type "4".
     */
    @BindView(R.id.et_is_cjyb)
    EditText etIsCJYB;
    /**
     * First-registration date field, shown only in the default type branch; its picked value is
     * stored as the invoice date, not as a separate date.
     */
    @BindView(R.id.et_date_cd)
    EditText etDateCD;
    /**
     * Invoice date field; for type "4" its label is changed, and a picked date posts start-date
     * and price refreshes.
     */
    @BindView(R.id.et_invoice_date)
    EditText etInvoiceDate;
    @BindView(R.id.et_start_date_cjyb)
    EditText etStartDateCJYB;
    @BindView(R.id.et_during_cjyb)
    EditText etDuringCJYB;
    @BindView(R.id.et_mile_cjyb)
    EditText etMileCJYB;

    /**
     * Group holding the warranty start date, term and mileage; shown only while the warranty
     * choice is "是" and hidden and cleared on "否".
     */
    @BindView(R.id.ll_cjyb)
    LinearLayout llCJYB;
    @BindView(R.id.ll_date_cd)
    LinearLayout llDateCD;
    @BindView(R.id.ll_register_date)
    LinearLayout llDateRegister;
    @BindView(R.id.ll_num_fdj)
    LinearLayout llNumFDJ;
    @BindView(R.id.ll_is_cjyb)
    LinearLayout llIsCJYB;
    /**
     * Label of the invoice date row, retitled for contract type "4".
     */
    @BindView(R.id.tv_invoice_date)
    TextView tvInvoiceDate;
    @BindView(R.id.star_buy_money)
    TextView starBuyMoney;
    @BindView(R.id.ll_tyre_gone)
    LinearLayout llTyreGone;

    @BindView(R.id.star_brand)
    TextView starBrand;
    @BindView(R.id.star_type)
    TextView starType;
    @BindView(R.id.star_model)
    TextView starModel;

    /**
     * Container whose children are made non-clickable when the contract status is "待付款" or "已付款",
     * so pickers cannot be opened.
     */
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;

    /**
     * Refreshed on every date dialog so the picker opens on the current day.
     */
    private Calendar calendar;
    /**
     * Last date picked in any dialog, kept only to build the text written into the target field.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Replaced in initView with the activity's contract data; every write in this fragment goes
     * into its car section, which saveData fills from the fields.
     */
    private ContractData contractData = new ContractData();
    /**
     * Contract type code from the contract data: "2" to "5" get their own layout tweaks, and any
     * other value takes the default branch in initView and the firstRegister rule in saveData.
     */
    private String type;
    /**
     * Guards the VIN watcher: while false, a 17-character VIN does not clear brand fields or
     * trigger the lookup; setData turns it back on after restoring the saved VIN.
     */
    private boolean changeBrand = true;

    /**
     * Binding must happen before initView because initView reads and changes the bound views; the
     * EventBus registration made here is undone in onDestroyView.
     */
    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "====Car_fmt====";
        View mRootView = inflater.inflate(R.layout.frag_contract_car, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    private void initView() {
        // The activity is cast to Contract_Aty, so this fragment can only be hosted by that
        // activity.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        // Read once here; later type checks in the text watchers and saveData use this value.
        type = contractData.getType();

        // A contract in either payment status is locked for editing by disabling child clicks of
        // the container.
        if ("待付款".equals(contractData.getInfo().getStatus()) || "已付款".equals(contractData.getInfo().getStatus())) {
            //设置子view不可点击
            llClick.setChildClickable(false);
        }

        // A contract number means a saved contract, so changeBrand is cleared first; otherwise the
        // setText of the VIN inside setData would fire the watcher and wipe the saved brand and
        // series.
        if (CommonUtils.hasValue(contractData.getInfo().getContractNo())) {
            //合同已保存，不需要重新自动获取品牌车系
            changeBrand = false;
            // Restoring fields fires the mileage and price watchers too, which can post refresh
            // events during initialisation.
            setData();
        } else {
            //默认贷款购买
            etIsLoan.setText("是");
            // Default also stored in the data so that it is present even if the field is never
            // touched.
            contractData.getCar().setIsLoad("是");
        }

        // Applied after any data restore, so these visibility changes hold whether or not a saved
        // contract was loaded.
        switch (type) {
            case "2"://延保
                break;
            case "3"://续保
                // Hides only the required-field marker of the purchase amount, so the field stays
                // on screen but is shown as optional.
                starBuyMoney.setVisibility(View.INVISIBLE);
                llDateRegister.setVisibility(View.GONE);
                break;
            case "4"://首次购车
                starBuyMoney.setVisibility(View.INVISIBLE);
                // For type "4" the invoice date row is relabeled and reused as the
                // first-registration date, and the warranty question row is revealed.
                tvInvoiceDate.setText("初登日期");
                llDateRegister.setVisibility(View.GONE);
                llIsCJYB.setVisibility(View.VISIBLE);
                break;
            case "5"://过户
                llDateRegister.setVisibility(View.GONE);
                break;
            default://首次上牌
                //当前里程塞0
                contractData.getCar().setCurrMile("0");
                llNumFDJ.setVisibility(View.GONE);
                llDateCD.setVisibility(View.VISIBLE);
                llTyreGone.setVisibility(View.GONE);//首次上牌不获取已使用轮胎里程
                break;
        }
        MyLog.i(TAG, "contractType==" + type);

    }

    /**
     * Each row layout and its field share a case, so tapping either opens the same picker; every
     * Select_Aty launch uses a request code that onActivityResult maps back to the field.
     */
    @OnClick({R.id.et_type, R.id.ll_type, R.id.et_brand, R.id.ll_brand, R.id.et_is_loan, R.id.ll_loan, R.id.et_register_date, R.id.ll_register_date, R.id.et_model,
            R.id.ll_model, R.id.et_is_cjyb, R.id.ll_is_cjyb, R.id.et_invoice_date, R.id.ll_invoice_date, R.id.et_during_cjyb, R.id.ll_during_cjyb, R.id.et_mile_cjyb, R.id.ll_mile_cjyb,
            R.id.et_start_date_cjyb, R.id.ll_start_date_cjyb, R.id.tv_scan, R.id.et_produce_year, R.id.ll_produce_year,R.id.et_date_cd,R.id.ll_date_cd})
    public void onItemClick(View view) {
        // Carries the picker title, the current choice for preselection, a list key in "type", and
        // any parent selection the list depends on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_brand://品牌
            case R.id.et_brand:
                // Brand lists are filtered by channel and car type, so a channel must be chosen
                // first; without one, only a message is shown.
                if (contractData.getInfo().getQds() == null) {
                    toMsg("请先选择渠道商");
                } else {
                    bundle.putString("title", "品牌");
                    bundle.putString("choose", etBrand.getText().toString().trim());
                    bundle.putString("type", "car_brand");
                    bundle.putString("channel", contractData.getInfo().getQds());
                    bundle.putString("car_type", getCarType(type));
                    ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 114, bundle);
                }
                break;
            case R.id.ll_type://车系
            case R.id.et_type:
                // The series list depends on the brand text, and the model list depends on the
                // series text, which keeps the brand, series and model picks in order.
                if ("".equals(etBrand.getText().toString().trim())) {
                    toMsg("请先选择品牌");
                } else {
                    bundle.putString("title", "车系");
                    bundle.putString("choose", etType.getText().toString().trim());
                    bundle.putString("type", "car_series");
                    bundle.putString("brand", etBrand.getText().toString().trim());
                    ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 115, bundle);
                }
                break;
            case R.id.ll_model://车型
            case R.id.et_model:
                if ("".equals(etType.getText().toString().trim())) {
                    toMsg("请先选择车系");
                } else {
                    bundle.putString("title", "车型");
                    bundle.putString("choose", etModel.getText().toString().trim());
                    bundle.putString("type", "car_model");
                    bundle.putString("brand", etBrand.getText().toString().trim());
                    bundle.putString("series", etType.getText().toString().trim());
                    ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 116, bundle);
                }
                break;
            case R.id.ll_invoice_date:
            case R.id.et_invoice_date:
                // Date fields are not typed; each opens the same dialog, and the callback decides
                // which data field to update by comparing the target view.
                onDateSelect(etInvoiceDate);
                break;
            case R.id.ll_loan://是否贷款购买
            case R.id.et_is_loan:
                bundle.putString("title", "贷款购买");
                bundle.putString("choose", etIsLoan.getText().toString().trim());
                bundle.putString("type", "yes_or_no");
                // Loan and warranty questions share the "yes_or_no" list but use different request
                // codes (108 and 109), which is what keeps their answers apart.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 108, bundle);
                break;
            case R.id.ll_produce_year:
            case R.id.et_produce_year:
                bundle.putString("title", "车辆生产年份");
                bundle.putString("choose", etProduceYear.getText().toString().trim());
                bundle.putString("type", "car_produce_year");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 110, bundle);
                break;
            case R.id.ll_register_date:
            case R.id.et_register_date:
                onDateSelect(etRegisterDate);
                break;
            case R.id.ll_is_cjyb:
            case R.id.et_is_cjyb:
                bundle.putString("title", "带厂家延保");
                bundle.putString("choose", etIsCJYB.getText().toString().trim());
                bundle.putString("type", "yes_or_no");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 109, bundle);
                break;
            case R.id.ll_date_cd:
            case R.id.et_date_cd:
                onDateSelect(etDateCD);
                break;
            case R.id.ll_start_date_cjyb:
            case R.id.et_start_date_cjyb:
                onDateSelect(etStartDateCJYB);
                break;
            case R.id.ll_during_cjyb:
            case R.id.et_during_cjyb:
                bundle.putString("title", "厂家延保期");
                bundle.putString("choose", etDuringCJYB.getText().toString().trim());
                bundle.putString("type", "cjyb_term");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 126, bundle);
                break;
            case R.id.ll_mile_cjyb:
            case R.id.et_mile_cjyb:
                bundle.putString("title", "厂家延保里程");
                bundle.putString("choose", etMileCJYB.getText().toString().trim());
                bundle.putString("type", "cjyb_mile");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 127, bundle);
                break;
            case R.id.tv_scan:
                // The OCR screen opens only when the base class reports camera permission;
                // otherwise nothing happens here.
                if (hasCameraPermission()) {
                    ActivitySkipUtil.skipActivityForResult(this, VehicleOCRActivity.class, 111, null);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Runs on every VIN edit, including text set by setData or by a confirmed scan.
     */
    @OnTextChanged(value = R.id.et_num_cj, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterVinTextChanged(Editable s) {
        // Partial VINs are stored as typed; only the full-length case triggers a lookup.
        contractData.getCar().setVin(s.toString());
        // A length of 17 is a complete VIN; brand, series and every model-derived field are
        // cleared first, so stale values never stay next to a new VIN while the async lookup runs.
        if (s.length() == 17 && changeBrand) {
            //VIN自动获取品牌车系
            etBrand.setText("");
            contractData.getCar().setBrand("");
            etType.setText("");
            contractData.getCar().setCarType("");
            // After clearing, checkVin starts the network chain and a "check_order_update" event
            // is posted without waiting for it.
            resetEmpty();

            //网络获取
            checkVin(s.toString());

            //刷新核对订单
            EventBus.getDefault().post(new MsgEvent("check_order_update"));
        }
    }

    @OnTextChanged(value = R.id.et_curr_mile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // An empty field is not written back, so clearing the mileage leaves the previous value in
        // the data until saveData copies the field.
        if (s.length() > 0) {
            contractData.getCar().setCurrMile(s.toString());
            //非过户，当前里程，刷新代表起保日期
            if (!type.equals("5")) {
                // For every type except "5", mileage drives the start date and advised price; for
                // type "5", the purchase amount watcher below posts the same pair instead.
                EventBus.getDefault().post(new MsgEvent("start_date_update"));
                EventBus.getDefault().post(new MsgEvent("advice_price_update"));
            }
        }
    }

    @OnTextChanged(value = R.id.et_buy_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterMoneyTextChanged(Editable s) {
        if (s.length() > 0) {
            contractData.getCar().setBuyMoney(s.toString());
            //过户，车辆购买金额，刷新代表起保日期
            if (type.equals("5")) {
                // Same pair of refresh events as the mileage watcher, but only for type "5", so
                // exactly one of the two fields drives these refreshes for any given type.
                EventBus.getDefault().post(new MsgEvent("start_date_update"));
                EventBus.getDefault().post(new MsgEvent("advice_price_update"));
            }
        }
    }

    /**
     * Opens a date picker on today and, when the user confirms, writes a zero-padded
     * year-month-day string into the target field and the matching data field.
     */
    private String onDateSelect(final EditText etTime) {
        calendar = Calendar.getInstance();
        // The listener runs later, on confirmation; cancelling the dialog changes nothing.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int month, int day) {
                mYear = year;
                mMonth = month;
                mDay = day;
                // DatePicker months are zero-based, hence the +1; month index 0 becomes "01" and
                // day 5 becomes "05", so the text always has two-digit month and day.
                etTime.setText(mYear + "-" + (mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1)) + "-"
                        + (mDay < 10 ? "0" + mDay : mDay));

                // Matching is by view identity; the invoice date is the only date here that posts
                // both the start-date and the price refresh.
                if (etTime == etInvoiceDate) {
                    contractData.getCar().setInvoiceDate(etTime.getText().toString().trim());
                    //刷新代表起保日期
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                } else if (etTime == etStartDateCJYB) {
                    // The warranty start date only posts "start_date_update", which the existing
                    // comment ties to the warranty end date.
                    contractData.getCar().setCjybStartDate(etTime.getText().toString().trim());
                    //厂家延保起保日期，刷新厂家延保终止日期
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                } else if (etTime == etRegisterDate) {
                    contractData.getCar().setRegisterDate(etTime.getText().toString().trim());
                } else if (etTime == etDateCD){//首次上牌，购车发票
                    // The first-registration date field writes the invoice date of the data, the
                    // same property the invoice date field uses.
                    contractData.getCar().setInvoiceDate(etTime.getText().toString().trim());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog is non-blocking, so the method returns before the user picks anything.
        dialog.show();

        return etTime.getText().toString().trim();
    }

    /**
     * Every picker and the scan screen report back here; a result only counts if it is OK and
     * carries an Intent, and each request code writes the chosen "value" both into its field and
     * into the car data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are neither OK nor RESULT_FAIL, and OK results with no Intent, are ignored
        // silently.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 108:
                    etIsLoan.setText(data.getStringExtra("value"));
                    contractData.getCar().setIsLoad(data.getStringExtra("value"));
                    break;
                case 109:
                    String isCjyb = data.getStringExtra("value");
                    etIsCJYB.setText(isCjyb);
                    contractData.getCar().setIsCjyb(isCjyb);
                    if ("否".equals(isCjyb)) {
                        //不带厂家延保，隐藏并清空厂家延保信息
                        llCJYB.setVisibility(View.GONE);
                        // Each warranty field and data property is emptied before the start-date
                        // refresh is posted, so the refresh sees no leftover term or start date.
                        etStartDateCJYB.setText("");
                        contractData.getCar().setCjybStartDate("");
                        etDuringCJYB.setText("");
                        contractData.getCar().setCjybTerm("");
                        etMileCJYB.setText("");
                        contractData.getCar().setCjybMile("");
                        EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    } else {
                        llCJYB.setVisibility(View.VISIBLE);
                    }
                    break;
                case 110:
                    etProduceYear.setText(data.getStringExtra("value"));
                    contractData.getCar().setProductYear(data.getStringExtra("value"));
                    break;
                case 111:
                    //获取行驶证识别结果
                    VehicleInfo vehicleInfo = (VehicleInfo) data
                            .getSerializableExtra("vehicle_info");
                    // A missing vehicle_info extra gives a message instead of a dialog.
                    if (vehicleInfo != null) {
                        String res = null;
                        try {
                            // The recognised text is decoded as GBK; an encoding or parsing
                            // failure falls into the catch below and shows a failure message.
                            res = new String(vehicleInfo.getCharInfo(),"gbk");
                            MyLog.i("===VEHICLE_SCAN_RESULT===", "res="+res);
                            VehicleData info = new VehicleData(res);
                            // The recognised VIN goes into an editable dialog so the user can
                            // correct it; nothing is written until the positive button is pressed.
                            customDialog.setTitle("VIN校验");
                            customDialog.setEtMsg(info.getVin());
                            customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Setting the VIN text fires the VIN watcher, so a
                                    // 17-character confirmed VIN also clears brand fields and runs
                                    // the online lookup.
                                    etNumCJ.setText(customDialog.getEtMsg());
                                    etNumFDJ.setText(info.getEnginePN());
                                    etNumCar.setText(info.getCardNo());
                                    //date的格式为yyyymmdd，要转换成yyyy-mm-dd
                                    String date = info.getRegisterDate();
                                    // Only an 8-character value is split 4/2/2 and joined with
                                    // hyphens; any other length is used as recognised.
                                    if (date.length() == 8) {
                                        date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
                                    }
                                    // The one licence date fills the invoice, registration and
                                    // first-registration fields, and is stored as both the invoice
                                    // date and the registration date.
                                    etInvoiceDate.setText(date);
                                    etRegisterDate.setText(date);
                                    etDateCD.setText(date);//首次上牌，购车发票
                                    tvScan.setText("重新识别");
                                    contractData.getCar().setVin(customDialog.getEtMsg());
                                    contractData.getCar().setNumFdj(info.getEnginePN());
                                    contractData.getCar().setNumCar(info.getCardNo());
                                    contractData.getCar().setInvoiceDate(date);
                                    contractData.getCar().setRegisterDate(date);
                                    MyLog.i(TAG, "vin=" + customDialog.getEtMsg());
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
                // Picking a brand invalidates everything below it: the series is cleared along
                // with all model-derived fields, then start date and price are refreshed.
                case 114://选完品牌，清空下级标签
                    etBrand.setText(data.getStringExtra("value"));
                    contractData.getCar().setBrand(data.getStringExtra("value"));
                    etType.setText("");
                    contractData.getCar().setCarType("");
                    resetEmpty();
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                    break;
                case 115://选完车系，清空下级标签
                    etType.setText(data.getStringExtra("value"));
                    contractData.getCar().setCarType(data.getStringExtra("value"));
                    // A new series keeps the brand but clears the model and its attributes.
                    resetEmpty();
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                    break;
                case 116:
                    // The model picker returns extra attributes (type_car, type_rl, type_fdj,
                    // type_bsx, mode) with the model name; each is copied into its field and data
                    // property.
                    etModel.setText(data.getStringExtra("value"));
                    contractData.getCar().setCarModel(data.getStringExtra("value"));
                    etTypeCar.setText(data.getStringExtra("type_car"));
                    contractData.getCar().setTypeCar(data.getStringExtra("type_car"));
                    etTypeRL.setText(data.getStringExtra("type_rl"));
                    contractData.getCar().setTypeRl(data.getStringExtra("type_rl"));
                    etTypeFDJ.setText(data.getStringExtra("type_fdj"));
                    contractData.getCar().setTypeFdj(data.getStringExtra("type_fdj"));
                    etTypeBSX.setText(data.getStringExtra("type_bsx"));
                    contractData.getCar().setTypeBsx(data.getStringExtra("type_bsx"));
                    etMode.setText(data.getStringExtra("mode"));
                    contractData.getCar().setMode(data.getStringExtra("mode"));
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                    break;
                // Term changes refresh dates; the mileage result at 127 is stored without posting
                // any event.
                case 126:
                    etDuringCJYB.setText(data.getStringExtra("value"));
                    contractData.getCar().setCjybTerm(data.getStringExtra("value"));
                    //厂家延保期，刷新厂家延保终止日期
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    break;
                case 127:
                    etMileCJYB.setText(data.getStringExtra("value"));
                    contractData.getCar().setCjybMile(data.getStringExtra("value"));
                    break;
                default:
                    break;
            }
        } else if (resultCode == HttpComment.RESULT_FAIL) {
            toMsg("识别失败");
        }
    }

    /**
     * 在线获取车辆信息接口
     *
     * @param vin
     */
    private void checkVinLocal(final String vin) {
        // Queries the VIN against the local lookup and falls back to checkVin when the reply flag
        // is not "0", or when it is "0" but has no data; a network failure is only logged.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("vin", vin)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.queryVinLocalUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // The call runs off the main thread; its result is handed back to the UI thread before any
        // JSON is read.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "checkVinLocal=" + str);
                // View and data updates must happen on the UI thread, so the body is read here and
                // then parsed inside the posted Runnable.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject temp = JSON.parseObject(str);
                        if ("0".equals(temp.getString("flag"))) {
                            if (temp.get("data") == null) {
                                checkVin(vin);
                            }
                        } else {
                            checkVin(vin);
                        }
                    }
                });
            }
        });
    }

    /**
     * 网络获取车辆信息接口
     *
     * @param vin
     */
    private void checkVin(final String vin) {
        // Posts the token and VIN to the external VIN lookup; on success, only the first modelInfo
        // entry is used, and its brand_name and series_name go to compareBrand.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("vin", vin)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.queryVinOutUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Failures are only logged, so the brand and series fields stay empty after the VIN
        // watcher cleared them.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "checkVin=" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject temp = JSON.parseObject(str);
                        // A flag of "0" means success; any other flag is treated as an error, with
                        // "tokenIsValid" used to tell an expired session apart from other
                        // failures.
                        if ("0".equals(temp.getString("flag"))) {
                            if (temp.get("data") != null) {
                                JSONArray array = temp.getJSONObject("data").getJSONArray("modelInfo");
                                // An empty modelInfo array leaves the brand and series blank with
                                // no message.
                                if (array.size() > 0) {
                                    //比对品牌
                                    compareBrand(CommonUtils.getStr(array.getJSONObject(0).getString("brand_name")),
                                            CommonUtils.getStr(array.getJSONObject(0).getString("series_name")));
                                }
                            }
                        } else {
                            // An expired token closes all activities through
                            // BaseActivity.finishAll after the message; other errors show the
                            // server's msg text.
                            if ("false".equals(temp.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(temp.getString("msg"));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 品牌比对
     */
    private void compareBrand(final String brand, final String series) {
        // Fetches the brand list allowed for the current channel and car type, then takes the
        // first list entry that contains the VIN's brand name, so the stored brand is the list's
        // own spelling rather than the name returned by the VIN lookup.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", CommonUtils.getStr(contractData.getInfo().getQds()))
                .add("type", getCarType(type))
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getCarBrandUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "compareBrand=" + str);
                // Parsing runs only for an HTTP-successful response and a "0" flag; an empty data
                // object is compared as the literal "{}" and skipped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            JSONObject temp = JSON.parseObject(str);
                            if ("0".equals(temp.getString("flag"))) {
                                JSONObject data = temp.getJSONObject("data");
                                if (!"{}".equals(data.toJSONString())) {
                                    JSONArray brands = data.getJSONArray("brands");
                                    for (int i = 0; i < brands.size(); i++) {
                                        // The empty check stops an empty brand name from matching
                                        // the first entry, because any string contains the empty
                                        // string.
                                        if (!"".equals(brand) && brands.get(i).toString().contains(brand)) {
                                            etBrand.setText(brands.get(i).toString());
                                            contractData.getCar().setBrand(brands.get(i).toString());

                                            // The matched list entry, not the raw VIN brand, is
                                            // passed on so the series list is requested under the
                                            // channel's brand name.
                                            compareSerise(brands.get(i).toString(), series);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 车系比对
     *
     * @param brand
     */
    private void compareSerise(final String brand, final String series) {
        // Fetches the series list for the matched brand and stores the first carseries entry that
        // contains the series name from the VIN lookup; if nothing matches, the series stays
        // empty.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("brandCarName", brand)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getCarSeriesUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "compareSerise=" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            JSONObject temp = JSON.parseObject(str);
                            if ("0".equals(temp.getString("flag"))) {
                                JSONObject data = temp.getJSONObject("data");
                                if (!"{}".equals(data.toJSONString())) {
                                    JSONArray series1 = data.getJSONArray("series");
                                    for (int i = 0; i < series1.size(); i++) {
                                        // The first containing match wins, so for a short series
                                        // name the order of the server list decides which series
                                        // is chosen.
                                        if (series1.getJSONObject(i).getString("carseries").contains(series)) {
                                            etType.setText(series1.getJSONObject(i).getString("carseries"));
                                            contractData.getCar().setCarType(series1.getJSONObject(i).getString("carseries"));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread, so fields can be changed directly; messages other than the two
     * handled here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // A channel change makes the current brand invalid, so brand, series and all model-derived
        // values are cleared the same way a new brand pick does.
        if ("channel_update".equals(event.getMessage())) {
            etBrand.setText("");
            contractData.getCar().setBrand("");
            etType.setText("");
            contractData.getCar().setCarType("");
            resetEmpty();
        } else if ("contract_save".equals(event.getMessage())) {
            // Sent when the contract is saved; this fragment answers by copying its fields into
            // the data and posting "tab_data_saved".
            saveData();
        }
    }

    /**
     * Copies every car property into its field, with CommonUtils.getStr applied to each value
     * before display; runs only from initView for contracts that already have a number.
     */
    private void setData() {
        // Fires the VIN watcher; changeBrand is false at this point, so a full saved VIN does not
        // clear the restored brand and series.
        etNumCJ.setText(CommonUtils.getStr(contractData.getCar().getVin()));
        etNumFDJ.setText(CommonUtils.getStr(contractData.getCar().getNumFdj()));
        etBrand.setText(CommonUtils.getStr(contractData.getCar().getBrand()));
        etType.setText(CommonUtils.getStr(contractData.getCar().getCarType()));
        etModel.setText(CommonUtils.getStr(contractData.getCar().getCarModel()));
        etNumJQXBD.setText(CommonUtils.getStr(contractData.getCar().getNumJqxbdh()));
        etNumCar.setText(CommonUtils.getStr(contractData.getCar().getNumCar()));
        // A stored purchase amount of "0.0" is shown as an empty field so the user types a fresh
        // amount.
        if ("0.0".equals(CommonUtils.getStr(contractData.getCar().getBuyMoney()))) {
            etBuyMoney.setText("");
        } else {
            etBuyMoney.setText(CommonUtils.getStr(contractData.getCar().getBuyMoney()));
        }
        etIsLoan.setText(CommonUtils.getStr(contractData.getCar().getIsLoad()));
        etProduceYear.setText(CommonUtils.getStr(contractData.getCar().getProductYear()));
        etTypeCar.setText(CommonUtils.getStr(contractData.getCar().getTypeCar()));
        etTypeRL.setText(CommonUtils.getStr(contractData.getCar().getTypeRl()));
        etTypeFDJ.setText(CommonUtils.getStr(contractData.getCar().getTypeFdj()));
        etTypeBSX.setText(CommonUtils.getStr(contractData.getCar().getTypeBsx()));
        etMode.setText(CommonUtils.getStr(contractData.getCar().getMode()));
        // The mileage and purchase amount restores fire their watchers, which store the value
        // again and may post refresh events.
        etCurrMile.setText(CommonUtils.getStr(contractData.getCar().getCurrMile()));
        etTypeCP.setText(CommonUtils.getStr(contractData.getCar().getTypeCp()));
        etCarResource.setText(CommonUtils.getStr(contractData.getCar().getCarResource()));
        etRegisterDate.setText(CommonUtils.getStr(contractData.getCar().getRegisterDate()));
        etIsCJYB.setText(CommonUtils.getStr(contractData.getCar().getIsCjyb()));
        // The first-registration field and the invoice field both show the stored invoice date,
        // since both write that one property.
        etDateCD.setText(CommonUtils.getStr(contractData.getCar().getInvoiceDate()));
        etInvoiceDate.setText(CommonUtils.getStr(contractData.getCar().getInvoiceDate()));
        //带厂家延保为是时恢复厂家延保信息
        if ("是".equals(CommonUtils.getStr(contractData.getCar().getIsCjyb()))) {
            // Warranty details are restored only when the saved choice is "是"; otherwise the group
            // keeps its layout visibility and its fields stay empty.
            llCJYB.setVisibility(View.VISIBLE);
            etStartDateCJYB.setText(CommonUtils.getStr(contractData.getCar().getCjybStartDate()));
            etDuringCJYB.setText(CommonUtils.getStr(contractData.getCar().getCjybTerm()));
            etMileCJYB.setText(CommonUtils.getStr(contractData.getCar().getCjybMile()));
        }
        // Re-enabled after the VIN is restored, so later VIN edits by the user trigger the lookup
        // again.
        changeBrand = true;
    }

    /**
     * 保存信息
     */
    private void saveData() {
        // Copies every field into the car data, trimmed, overwriting anything the watchers or
        // pickers stored; hidden fields are copied too, so cleared warranty fields save as empty
        // strings.
        contractData.getCar().setVin(etNumCJ.getText().toString().trim());
        contractData.getCar().setNumFdj(etNumFDJ.getText().toString().trim());
        contractData.getCar().setBrand(etBrand.getText().toString().trim());
        contractData.getCar().setCarType(etType.getText().toString().trim());
        contractData.getCar().setCarModel(etModel.getText().toString().trim());
        contractData.getCar().setNumJqxbdh(etNumJQXBD.getText().toString().trim());
        contractData.getCar().setNumCar(etNumCar.getText().toString().trim());
        contractData.getCar().setBuyMoney(etBuyMoney.getText().toString().trim());
        contractData.getCar().setIsLoad(etIsLoan.getText().toString().trim());
        contractData.getCar().setProductYear(etProduceYear.getText().toString().trim());
        contractData.getCar().setTypeCar(etTypeCar.getText().toString().trim());
        contractData.getCar().setTypeRl(etTypeRL.getText().toString().trim());
        contractData.getCar().setTypeFdj(etTypeFDJ.getText().toString().trim());
        contractData.getCar().setTypeBsx(etTypeBSX.getText().toString().trim());
        contractData.getCar().setMode(etMode.getText().toString().trim());
        String currMile = etCurrMile.getText().toString().trim();
        // Same rule as the default switch branch in initView: any type other than "2" to "5"
        // counts as first registration.
        boolean firstRegister = !"2".equals(type) && !"3".equals(type) && !"4".equals(type) && !"5".equals(type);
        // An empty mileage is saved as "0" only for first registration; for example, type "1" with
        // an empty field stores "0", while type "5" with an empty field stores "".
        contractData.getCar().setCurrMile("".equals(currMile) && firstRegister ? "0" : currMile);
        contractData.getCar().setTypeCp(etTypeCP.getText().toString().trim());
        contractData.getCar().setCarResource(etCarResource.getText().toString().trim());
        contractData.getCar().setRegisterDate(etRegisterDate.getText().toString().trim());
        contractData.getCar().setIsCjyb(etIsCJYB.getText().toString().trim());
        contractData.getCar().setCjybStartDate(etStartDateCJYB.getText().toString().trim());
        contractData.getCar().setCjybTerm(etDuringCJYB.getText().toString().trim());
        contractData.getCar().setCjybMile(etMileCJYB.getText().toString().trim());

        // Tells listeners that this tab has written its data; posted even if some fields are
        // empty, since no validation happens here.
        EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
    }

    /**
     * Clears the model and the five attributes the model picker fills, in both the fields and the
     * data; used whenever the brand, series or channel changes and when a full VIN is entered.
     */
    private void resetEmpty(){
        etModel.setText("");
        contractData.getCar().setCarModel("");
        etTypeCar.setText("");
        contractData.getCar().setTypeCar("");
        etTypeRL.setText("");
        contractData.getCar().setTypeRl("");
        etTypeFDJ.setText("");
        contractData.getCar().setTypeFdj("");
        etTypeBSX.setText("");
        contractData.getCar().setTypeBsx("");
        etMode.setText("");
        contractData.getCar().setMode("");
    }

    /**
     * Bindings are released and the EventBus subscription removed when the view goes away; a
     * network callback that arrives after this still touches views through the runOnUiThread
     * blocks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
