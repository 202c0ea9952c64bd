/*
 * Runs the basic-information tab of a contract form, working on the ContractData object owned by
 * the hosting Contract_Aty. On creation it binds views, subscribes to EventBus, and then either
 * shows an existing contract's stored values or fills defaults for a new one: the salesperson from
 * the logged-in user, the first matching channel from the cached channel list, and an invoice
 * title fetched by POST (plus the channel address for the default contract type). Choices made in
 * Select_Aty come back through onActivityResult under request codes 113, 117 and 123 and are
 * written both to the views and to the shared object. EventBus messages drive the rest:
 * "start_date_update" fetches or clears the start and end dates, and "contract_save" copies view
 * text back into the object and answers "tab_data_saved".
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.StartDate;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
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
 * 基本信息
 */
public class Info_fmt extends BaseFragment {

    /**
     * Set in onInit when the views are bound and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Overwritten in initView by the activity's instance, so every later edit here lands on the
     * object the activity and other tabs also read.
     */
    private ContractData contractData = new ContractData();
    /**
     * Compared against "1" to "5" throughout to choose the layout, the sale type, the request
     * fields and which dates saveData copies.
     */
    private String type;    //合同险种

    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_print)
    TextView tvStatusPrint;
    @BindView(R.id.et_qds)
    EditText etQds;
    @BindView(R.id.et_buy_type)
    EditText etBuyType;
    @BindView(R.id.et_sale_person)
    EditText etSalePerson;
    @BindView(R.id.et_invoice_rise)
    EditText etInvoiceRise;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_sign)
    TextView tvTimeSign;
    @BindView(R.id.ll_contract_no)
    LinearLayout llContractNo;

    /**
     * Its child clicks are switched off in initView when the status is "待付款" or "已付款".
     */
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;
    @BindView(R.id.et_addr_qds)
    EditText etAddrQds;
    @BindView(R.id.ll_addr_qds)
    LinearLayout llAddrQds;
    @BindView(R.id.ll_buy_type)
    LinearLayout llBuyType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * True only for contract types outside "2" to "5" (the default branch marked 轮胎); on a new
     * contract it triggers the channel address lookup.
     */
    private boolean isTyre = false;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Used both as the log tag and as the OkHttp request tag for every call made here.
        TAG = "===Info_fmt===";
        View mRootView = inflater.inflate(R.layout.frag_contract_info, container, false);
        // Binding has to happen before initView, which reads and writes the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        // EventBus throws if the same subscriber is registered twice, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();

        return mRootView;
    }

    private void initView() {
        // Requires the host activity to be Contract_Aty; the cast fails otherwise.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        type = contractData.getType();
        // Status "待付款" or "已付款" locks the clickable rows, so the pickers cannot be opened for such
        // contracts.
        if ("待付款".equals(contractData.getInfo().getStatus()) || "已付款".equals(contractData.getInfo().getStatus())) {
            llClick.setChildClickable(false);
        }
        // type must not be null here, since switching on a null String throws
        // NullPointerException.
        switch (type) {
            case "2":
            case "4":
                break;
            case "3":
                break;
            case "5":   //重货
                break;
            default:    //轮胎
                // Default types hide the buy-type and date rows and show the channel address row
                // instead.
                isTyre = true;
                llBuyType.setVisibility(View.GONE);
                llAddrQds.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
        }

        MyLog.i(TAG, "contractType==" + type);

        // A stored contract number marks an existing contract, whose saved values are shown;
        // otherwise defaults are built for a new one.
        if (CommonUtils.hasValue(contractData.getInfo().getContractNo())) {
            llContractNo.setVisibility(View.VISIBLE);
            setData();
        } else {
            // The new contract's salesperson is the current user's nickname, stored back trimmed
            // so the object matches the view.
            etSalePerson.setText(Chenganyanbao_App.getInstance().getUser_2().getNickname());
            contractData.getInfo().setSalePerson(etSalePerson.getText().toString().trim());
            tvStatus.setText(contractData.getInfo().getStatus());
            tvStatusPrint.setText(contractData.getInfo().getStatusPrint());
            tvTimeSign.setText(contractData.getInfo().getTimeSign());
            contractData.getInfo().setTimeSign(tvTimeSign.getText().toString().trim());
            // Asynchronous; the invoice title arrives later on the UI thread and may replace
            // whatever is in the field.
            initInvoiceRiseData();

            // The cached channel JSON is filtered with a substring test on saleFlags: for type "3"
            // the sale type is "1", so a channel whose saleFlags is "1,4" is kept.
            JSONArray channelArr = JSON.parseArray(Chenganyanbao_App.getInstance().getChannel());
            List<String> list = new ArrayList<>();
            String saleType = getSaleType(type);
            for (int i = 0; i < channelArr.size(); i++) {
                ChannelData channel = JSON.parseObject(channelArr.get(i).toString(), ChannelData.class);
                if (channel.getSaleFlags().contains(saleType)) {
                    list.add(channel.getChannelname());
                }
            }
            // The first matching channel becomes the default; with no match the channel field
            // stays empty and no address is fetched.
            if (list.size() > 0) {
                etQds.setText(list.get(0));
                contractData.getInfo().setQds(list.get(0));
                if (isTyre) {
                    // getChannelAddr sends the text of etQds, so it has to run after the field was
                    // set above.
                    getChannelAddr();   //渠道商地址
                }
            }
        }
    }

    /**
     * Each row layout and its edit text open the same picker, so a tap anywhere on the row works.
     */
    @OnClick({R.id.et_qds, R.id.et_invoice_rise, R.id.ll_qds, R.id.et_buy_type, R.id.ll_buy_type, R.id.ll_invoice_rise})
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_qds:   //渠道商
            case R.id.et_qds:
                // Users whose userType is "2" cannot change the channel; the tap is ignored.
                if (!"2".equals(Chenganyanbao_App.getInstance().getUser_2().getUserType())) {
                    bundle.putString("title", "渠道商");
                    bundle.putString("choose", etQds.getText().toString().trim());
                    bundle.putString("type", "channel_business");
                    bundle.putString("sale_type", getSaleType(type));
                    // Request code 113 is matched in onActivityResult, which applies the chosen
                    // channel.
                    ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 113, bundle);
                }
                break;
            case R.id.et_buy_type:
            case R.id.ll_buy_type:
                bundle.putString("title", "购买类型");
                bundle.putString("choose", etBuyType.getText().toString().trim());
                bundle.putString("type", "buy_type");
                // Request code 123 is matched in onActivityResult for the buy type.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 123, bundle);
                break;
            case R.id.et_invoice_rise:
            case R.id.ll_invoice_rise:
                bundle.putString("title", "发票抬头");
                bundle.putString("choose", etInvoiceRise.getText().toString().trim());
                bundle.putString("type", "invoice_rise");
                // Request code 117 is matched in onActivityResult, which also updates the invoice
                // attachment requirement.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 117, bundle);
                break;
        }
    }

    /**
     * Maps a contract type to the sale-type code used to filter channels and sent to the picker as
     * sale_type; for example "3" gives "1", "4" gives "3", and any type outside "2" to "5",
     * including "1", gives "4".
     */
    public String getSaleType(String cType) {
        String s;
        switch (cType) {
            case "2":
                s = "2";
                break;
            case "3":
                s = "1";
                break;
            case "4":
                s = "3";
                break;
            case "5":   //重货
                s = "5";
                break;
            default:
                s = "4";
                break;
        }

        return s;
    }

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("start_date_update".equals(event.getMessage())) {
            // Types other than "1" and "5" need model, invoice date, mileage, plan and term. Type
            // "5" needs model, invoice date, plan, term and purchase amount but not mileage. Type
            // "1" always ends in the clearing branch.
            if (!type.equals("5") && !type.equals("1") && CommonUtils.hasValue(contractData.getCar().getCarModel()) &&
                    CommonUtils.hasValue(contractData.getCar().getInvoiceDate()) && CommonUtils.hasValue(contractData.getCar().getCurrMile()) &&
                    CommonUtils.hasValue(contractData.getProduct().getPlanId()) && CommonUtils.hasValue(contractData.getProduct().getTerm())) {
                //判断车型编号、开票日期、当前里程、方案、期限
                getStartTime(false);
            } else if (type.equals("5") && CommonUtils.hasValue(contractData.getCar().getCarModel()) &&
                    CommonUtils.hasValue(contractData.getCar().getInvoiceDate()) && CommonUtils.hasValue(contractData.getProduct().getPlanId()) &&
                    CommonUtils.hasValue(contractData.getProduct().getTerm()) && CommonUtils.hasValue(contractData.getCar().getBuyMoney())) {   //重货
                //判断车型编号、开票日期、方案、期限、车辆购买金额
                getStartTime(true);
            } else {
                // With incomplete input the dates are cleared and vehicle checking is turned off,
                // and other tabs are told through "check_order_update".
                tvTimeStart.setText("");
                contractData.getInfo().setTimeStart("");
                tvTimeEnd.setText("");
                contractData.getInfo().setTimeEnd("");
                contractData.setVisibleCheck(false);
                EventBus.getDefault().post(new MsgEvent("check_order_update"));
            }
        } else { //数据改变，传值
            // Any other message is ignored.
            if ("contract_save".equals(event.getMessage())) {
                saveData();
            }
        }
    }

    /**
     * Shows an existing contract; status is set as stored, the other values go through
     * CommonUtils.getStr.
     */
    private void setData() {
        tvContractNo.setText(CommonUtils.getStr(contractData.getInfo().getContractNo()));
        tvStatus.setText(contractData.getInfo().getStatus());
        tvStatusPrint.setText(CommonUtils.getStr(contractData.getInfo().getStatusPrint()));
        etQds.setText(CommonUtils.getStr(contractData.getInfo().getQds()));
        etAddrQds.setText(CommonUtils.getStr(contractData.getInfo().getQdsAddr()));
        etBuyType.setText(CommonUtils.getStr(contractData.getInfo().getBuyType()));
        etSalePerson.setText(CommonUtils.getStr(contractData.getInfo().getSalePerson()));
        etInvoiceRise.setText(CommonUtils.getStr(contractData.getInfo().getInvoiceRise()));
        etRemark.setText(CommonUtils.getStr(contractData.getInfo().getRemark()));

        // For type "1" the date views keep their layout defaults.
        if (!"1".equals(type)) {    //开始时间 结束时间 签单时间
            tvTimeStart.setText(CommonUtils.getStr(contractData.getInfo().getTimeStart()));
            tvTimeEnd.setText(CommonUtils.getStr(contractData.getInfo().getTimeEnd()));
            tvTimeSign.setText(CommonUtils.getStr(contractData.getInfo().getTimeSign()));
        }
    }

    /**
     * Copies the trimmed text of the editable views into the shared Info; status is not copied
     * because this tab never edits it.
     */
    private void saveData() {
        contractData.getInfo().setContractNo(tvContractNo.getText().toString().trim());
        contractData.getInfo().setStatusPrint(tvStatusPrint.getText().toString().trim());
        contractData.getInfo().setQds(etQds.getText().toString().trim());
        contractData.getInfo().setQdsAddr(etAddrQds.getText().toString().trim());
        contractData.getInfo().setBuyType(etBuyType.getText().toString().trim());
        contractData.getInfo().setSalePerson(etSalePerson.getText().toString().trim());
        contractData.getInfo().setInvoiceRise(etInvoiceRise.getText().toString().trim());
        contractData.getInfo().setRemark(etRemark.getText().toString().trim());

        // Dates are copied only for types 2 to 4; for other types they reach the object only when
        // they are fetched or cleared.
        if ("2".equals(type) || "3".equals(type) || "4".equals(type)) {
            contractData.getInfo().setTimeStart(tvTimeStart.getText().toString().trim());
            contractData.getInfo().setTimeEnd(tvTimeEnd.getText().toString().trim());
            contractData.getInfo().setTimeSign(tvTimeSign.getText().toString().trim());
        }

        // Tells subscribers that this tab has finished writing its values.
        EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
    }

    /**
     * Posts only the token; on success the first invoice entry's name becomes the invoice title.
     */
    private void initInvoiceRiseData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getInvoiceRiseUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // OkHttp calls back on a background thread, so each view update is posted to the UI thread
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read and logged before the HTTP status
                // is checked; unsuccessful responses are only logged.
                final String string = response.body().string();
                MyLog.i(TAG, "===initInvoiceRiseData" + string);
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = JSON.parseObject(string);
                            // Reply convention shared by the calls here: flag "0" means success,
                            // tokenIsValid "false" shows a login message and closes all
                            // activities, and anything else shows the server's msg.
                            if ("0".equals(json.getString("flag"))) {
                                JSONArray arr = json.getJSONObject("data").getJSONArray("invoice");
                                // An empty invoice list leaves the field and the object unchanged.
                                if (arr.size() > 0) {
                                    String name = arr.getJSONObject(0).getString("name");
                                    etInvoiceRise.setText(name);
                                    contractData.getInfo().setInvoiceRise(name);
                                }
                            } else if ("false".equals(json.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(json.getString("msg"));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取渠道商地址
     */
    private void getChannelAddr() {
        // The channel name comes from the current text of etQds, not from the stored Info value.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelName", etQds.getText().toString().trim())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getChannelAddr)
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
                final String result = response.body().string();
                MyLog.i(TAG, "getChannelAddr=" + result);
                if (response.isSuccessful()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = JSON.parseObject(result);
                        if ("0".equals(json.getString("flag"))) {
                            // The address is read from data.channel.address and written to both
                            // the view and the object.
                            String addr = json.getJSONObject("data").getJSONObject("channel").getString("address");
                            etAddrQds.setText(addr);
                            contractData.getInfo().setQdsAddr(addr);
                        } else if ("false".equals(json.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(json.getString("msg"));
                        }
                    }
                });
                }
            }
        });
    }

    /**
     * 获取开始日期
     */
    private void getStartTime(boolean isHeavy) {
        // Builds the form for the start-date request from the car, product and info sections of
        // the shared object.
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", Chenganyanbao_App.getInstance().getToken())
                .add("brandCarName", contractData.getCar().getBrand())
                .add("carSeries", contractData.getCar().getCarType())
                .add("carsModel", contractData.getCar().getCarModel())
                .add("invoiceDate", contractData.getCar().getInvoiceDate())
                .add("warrantyPeriod", contractData.getProduct().getTermId())
                .add("productId", contractData.getProduct().getPlanId())
                .add("type", getCarType(contractData.getType()))
                .add("signDate", contractData.getInfo().getTimeSign())
                .add("contractType", contractData.getType());
        // For type "5" the purchase amount is added and mileage becomes optional.
        if (isHeavy) {  //重货
            body.add("caramount", contractData.getCar().getBuyMoney());
            if (CommonUtils.hasValue(contractData.getCar().getCurrMile())) {
                body.add("currentkm", contractData.getCar().getCurrMile());
            } else {
                // Sends "0" when the mileage is empty, which onMessageEvent allows for type "5".
                body.add("currentkm", "0");
            }
        } else {
            // For the other types onMessageEvent has already required a mileage value.
            body.add("currentkm", contractData.getCar().getCurrMile());
        }
        // Type "4" with factory warranty "是" must also send the warranty start date and term; the
        // term is sent as the text before "个", so "36个月" becomes "36".
        if ("4".equals(type) && "是".equals(CommonUtils.getStr(contractData.getCar().getIsCjyb()))) {
            if (CommonUtils.hasValue(contractData.getCar().getCjybStartDate()) && CommonUtils.hasValue(contractData.getCar().getCjybTerm())) {
                String term = contractData.getCar().getCjybTerm();
                body.add("ismanuFacturerWarranty", "是")
                        .add("manuFacturerWarrantyStarDate", contractData.getCar().getCjybStartDate())
                        .add("factoryWarrantyTerm", term.substring(0, term.indexOf("个")));
            } else {
                // If the warranty start date or term is missing, only the start date is cleared
                // and no request is sent.
                tvTimeStart.setText("");
                contractData.getInfo().setTimeStart("");
                return;
            }
        } else {
            // In all other cases the warranty flag is sent as "否" with empty date and term.
            body.add("ismanuFacturerWarranty", "否")
                    .add("manuFacturerWarrantyStarDate", "")
                    .add("factoryWarrantyTerm", "");
        }
        FormBody formBody = body.build();

        // Logs every form field except the token.
        for (int i = 0; i < formBody.size(); i++) {
            if ("token".equals(formBody.name(i))) {
                continue;   //不输出令牌
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }

        Request request = new Request.Builder()
                .url(HttpUrl.getStartDateUrl)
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
                final String string = response.body().string();
                // Only successful HTTP responses are handled; others are dropped without a
                // message.
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "getStartTime=" + string);
                            StartDate startDate = JSON.parseObject(string, StartDate.class);
                            // Any flag other than "0" leaves the current dates and check settings
                            // unchanged.
                            if ("0".equals(startDate.getFlag())) {
                                tvTimeStart.setText(startDate.getData().getContracts().getTakeeffectdate());
                                tvTimeEnd.setText(startDate.getData().getContracts().getTerminationDate());
                                // Stored through CommonUtils.getStr, while the dates below are
                                // read back from the views.
                                contractData.setIsParoleCar(CommonUtils.getStr(startDate.getData().getContracts().getIsParkingCar()));

                                contractData.getInfo().setTimeStart(tvTimeStart.getText().toString().trim());
                                contractData.getInfo().setTimeEnd(tvTimeEnd.getText().toString().trim());
                                contractData.setDetectionType(startDate.getData().getContracts().getDetectionType());//车辆检测类型
                                // Whether a vehicle check is required, as given by the server.
                                contractData.setVisibleCheck(startDate.getData().getContracts().isIsVehicleDetection());//是否验车
                                // Only types "3" and "4" tell other tabs to refresh their check
                                // section; other types just store the value.
                                if ("4".equals(type) || "3".equals(type)) {
                                    EventBus.getDefault().post(new MsgEvent("check_order_update"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or picks returning no Intent change nothing.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 117:   //发票抬头
                    String invoiceData = data.getStringExtra("value");
                    etInvoiceRise.setText(invoiceData);
                    contractData.getInfo().setInvoiceRise(invoiceData);

                    // Finds the attachment section titled "开票信息", whose required flag depends on
                    // the invoice title.
                    int index = 0; //开票信息所在位置
                    for (int i = 0; i < contractData.getAttach().size(); i++) {
                        if ("开票信息".equals(contractData.getAttach().get(i).getPartTitle())) {
                            index = i;
                            break;
                        }
                    }
                    // That attachment is required only when the invoice title is "车主" and the
                    // customer type is "单位"; any other combination clears the requirement.
                    if ("车主".equals(invoiceData) && "单位".equals(contractData.getCustomer().getCustomerType())) {
                        contractData.getAttach().get(index).setNeed(true);
                    } else {
                        contractData.getAttach().get(index).setNeed(false);
                    }
                    break;
                case 113:   //渠道商
                    etQds.setText(data.getStringExtra("value"));
                    // Picking the same channel again stops here. A new channel fetches its
                    // address, clears both dates and posts "channel_update" so other tabs can
                    // react.
                    if (!data.getStringExtra("value").equals(CommonUtils.getStr(contractData.getInfo().getQds()))) {
                        // Runs for every contract type, after etQds already holds the new name
                        // that this request sends.
                        getChannelAddr();   //渠道商地址
                        contractData.getInfo().setQds(data.getStringExtra("value"));
                        tvTimeStart.setText("");
                        tvTimeEnd.setText("");
                        contractData.getInfo().setTimeStart("");
                        contractData.getInfo().setTimeEnd("");
                        EventBus.getDefault().post(new MsgEvent("channel_update"));
                    }
                    break;
                case 123:   //购买类型
                    etBuyType.setText(data.getStringExtra("value"));
                    contractData.getInfo().setBuyType(data.getStringExtra("value"));
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the subscription removed together, balancing the bind and register
        // in onInit.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
