/*
 * Edits the tyre section of a contract held by the host Contract_Aty: form fields are filled from
 * its shared ContractData, and edits are written back into that same object. Size and price edits
 * post limit-update events that this fragment itself receives. Once product, term, size and price
 * all have values, those events POST a form to the tyre-limit URL and show the returned quota.
 * Four checkboxes flag which tyres are covered; in '售后' mode each toggle changes one of two
 * counts, and the shown limit becomes quota times count. A 'contract_save' event copies every
 * field back into the contract and posts 'tab_data_saved'.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by Contract_Aty, because initView casts getActivity() to it; client and TAG are
 * inherited from BaseFragment.
 */
public class Tyre_fmt extends BaseFragment {

    /**
     * Binding also installs the text and checkbox listeners, so any setText or setChecked after
     * bind fires the handlers below.
     */
    private Unbinder unbinder;
    /**
     * Child clicks are turned off when the contract status is '待付款' or '已付款'.
     */
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;
    /**
     * Each of the four checkboxes drives one flag: lb sets isZQ and rb sets isYQ, both counted in
     * qlSum; la sets isZH and ra sets isYH, both counted in hlSum.
     */
    @BindView(R.id.cb_tyre_lb)
    CheckBox cbTyreLB;
    @BindView(R.id.qlpch_et)
    EditText etQlNo;
    @BindView(R.id.ltpp_et)
    EditText etTyreBrand;
    @BindView(R.id.ql1_et)
    EditText etQlHeight;
    @BindView(R.id.ql2_et)
    EditText etQlWidth;
    @BindView(R.id.qlR_et)
    EditText etQlR;
    @BindView(R.id.zqlsbh_et)
    EditText etZQUI;
    @BindView(R.id.qlscj_et)
    EditText etQlMarketPrice;
    @BindView(R.id.yqlsbh_et)
    EditText etYQUI;
    @BindView(R.id.hl1_et)
    EditText etHlHeight;
    @BindView(R.id.hlR_et)
    EditText etHlR;
    @BindView(R.id.hl2_et)
    EditText etHlWidth;
    @BindView(R.id.hlpch_et)
    EditText etHlNo;
    @BindView(R.id.zhlsbh_et)
    EditText etZHUI;
    @BindView(R.id.hlscj_et)
    EditText etHlMarketPrice;
    @BindView(R.id.yhlsbh_et)
    EditText etYHUI;
    /**
     * Each of these four layouts is shown while its matching checkbox is checked and set to GONE
     * when it is unchecked.
     */
    @BindView(R.id.ll_lb)
    LinearLayout llLB;
    @BindView(R.id.ll_la)
    LinearLayout llLA;
    @BindView(R.id.ll_rb)
    LinearLayout llRB;
    @BindView(R.id.ll_ra)
    LinearLayout llRA;
    @BindView(R.id.cb_tyre_la)
    CheckBox cbTyreLA;
    @BindView(R.id.cb_tyre_rb)
    CheckBox cbTyreRB;
    @BindView(R.id.cb_tyre_ra)
    CheckBox cbTyreRA;
    /**
     * Made visible by initView only in '售后' mode.
     */
    @BindView(R.id.ll_service_b)
    LinearLayout llServiceB;
    @BindView(R.id.ll_service_a)
    LinearLayout llServiceA;

    /**
     * Tyre type read from the contract; '售后' turns on checkbox counting and multiplied limits.
     */
    private String type;
    /**
     * Replaced in initView by the activity's instance, so every setter call in this class changes
     * the object the activity holds.
     */
    private ContractData contractData = new ContractData();

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_tyre, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registered before initView because setData's setText calls fire the text watchers, whose
        // events must reach onMessageEvent; with ThreadMode.MAIN and a main-thread post, EventBus
        // delivers them at once.
        EventBus.getDefault().register(this);
        TAG = "====Tyre_fmt====";
        initView();

        return mRootView;
    }

    private void initView() {
        // Must run after binding, because setData and the checkbox calls below write to bound
        // views.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        type = contractData.getTyreType();
        if ("待付款".equals(contractData.getInfo().getStatus()) ||
                "已付款".equals(contractData.getInfo().getStatus())) {
            llClick.setChildClickable(false);
        }
        // setData shows the stored limits first; in '售后' mode limitCount may replace them as
        // checkboxes get checked.
        setData();
        if ("售后".equals(type)) {
            // Counts are reset because a setChecked(true) on an unchecked box fires onCheckClick,
            // which increments the count. Starting from zero makes each count match the boxes
            // checked here.
            qlSum = 0;
            hlSum = 0;
            llServiceB.setVisibility(View.VISIBLE);
            llServiceA.setVisibility(View.VISIBLE);
            // Flags are normalised through CommonUtils.getStr before the tests. Both '1' and '是'
            // count as selected: for example, isZQ '是' checks cb_tyre_lb and raises qlSum to 1.
            contractData.getTyre().setIsZQ(CommonUtils.getStr(contractData.getTyre().getIsZQ()));
            contractData.getTyre().setIsZH(CommonUtils.getStr(contractData.getTyre().getIsZH()));
            contractData.getTyre().setIsYQ(CommonUtils.getStr(contractData.getTyre().getIsYQ()));
            contractData.getTyre().setIsYH(CommonUtils.getStr(contractData.getTyre().getIsYH()));
            if ("1".equals(CommonUtils.getStr(contractData.getTyre().getIsZQ())) ||
                    "是".equals(CommonUtils.getStr(contractData.getTyre().getIsZQ())))
                cbTyreLB.setChecked(true);
            if ("1".equals(CommonUtils.getStr(contractData.getTyre().getIsZH())) ||
                    "是".equals(CommonUtils.getStr(contractData.getTyre().getIsZH())))
                cbTyreLA.setChecked(true);
            if ("1".equals(CommonUtils.getStr(contractData.getTyre().getIsYQ())) ||
                    "是".equals(CommonUtils.getStr(contractData.getTyre().getIsYQ())))
                cbTyreRB.setChecked(true);
            if ("1".equals(CommonUtils.getStr(contractData.getTyre().getIsYH())) ||
                    "是".equals(CommonUtils.getStr(contractData.getTyre().getIsYH())))
                cbTyreRA.setChecked(true);
        } else {
            // Outside '售后' mode all four tyres are flagged '1' and no checkbox is touched, so both
            // counts stay 0 and limitCount shows nothing new.
            contractData.getTyre().setIsZQ("1");
            contractData.getTyre().setIsZH("1");
            contractData.getTyre().setIsYQ("1");
            contractData.getTyre().setIsYH("1");
        }
    }

    /**
     * Stores the height only when it parses to a number above zero. For example, '225' is saved
     * and posts ql_tyre_limit_update, while '', 'abc' or '0' leave the stored value as it was and
     * post nothing. The five handlers below follow the same rule, with hl events for the hl
     * fields.
     */
    @OnTextChanged(value = R.id.ql1_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterQlHeightChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setQlHeight(s.toString());
            EventBus.getDefault().post(new MsgEvent("ql_tyre_limit_update"));
        }
    }

    @OnTextChanged(value = R.id.ql2_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterQlWidthChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setQlWidth(s.toString());
            EventBus.getDefault().post(new MsgEvent("ql_tyre_limit_update"));
        }
    }

    @OnTextChanged(value = R.id.qlscj_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterQlPriceChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setQlMarketPrice(s.toString());
            EventBus.getDefault().post(new MsgEvent("ql_tyre_limit_update"));
        }
    }

    @OnTextChanged(value = R.id.hl1_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterHlHeightChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setHlHeight(s.toString());
            EventBus.getDefault().post(new MsgEvent("hl_tyre_limit_update"));
        }
    }

    @OnTextChanged(value = R.id.hl2_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterHlWidthChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setHlWidth(s.toString());
            EventBus.getDefault().post(new MsgEvent("hl_tyre_limit_update"));
        }
    }

    @OnTextChanged(value = R.id.hlscj_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterHlPriceChanged(Editable s) {
        if (s.length() > 0 && toDouble(s.toString()) > 0) {
            contractData.getTyre().setHlMarketPrice(s.toString());
            EventBus.getDefault().post(new MsgEvent("hl_tyre_limit_update"));
        }
    }

    /**
     * Unparsable text yields 0, which the callers' '> 0' test then rejects.
     */
    private static double toDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Per-tyre quotas from the last response handled by getTyreLimit, set to 0 when that response
     * had no 'data'; limitCount multiplies them by the counts.
     */
    private double qlLimit = 0d, hlLimit = 0d;
    /**
     * Checked-box counts: qlSum for lb and rb, hlSum for la and ra. Each is incremented on check
     * and decremented on uncheck.
     */
    private int qlSum = 0, hlSum = 0;



    /**
     * Fires both for taps and for setChecked calls that change state, including those in initView.
     * Checking colours the label mainColor, shows the layout, sets the flag to '1' and increments
     * the count; unchecking reverses this with gray99, GONE and an empty flag. Every branch calls
     * limitCount.
     */
    @OnCheckedChanged({R.id.cb_tyre_la, R.id.cb_tyre_lb, R.id.cb_tyre_ra, R.id.cb_tyre_rb})
    public void onCheckClick(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.cb_tyre_la:
                if (isChecked) {
                    cbTyreLA.setTextColor(getResources().getColor(R.color.mainColor));
                    llLA.setVisibility(View.VISIBLE);
                    contractData.getTyre().setIsZH("1");
                    hlSum++;
                    limitCount();
                } else {
                    llLA.setVisibility(View.GONE);
                    cbTyreLA.setTextColor(getResources().getColor(R.color.gray99));
                    contractData.getTyre().setIsZH("");
                    hlSum--;
                    limitCount();
                }
                break;
            case R.id.cb_tyre_lb:
                if (isChecked) {
                    cbTyreLB.setTextColor(getResources().getColor(R.color.mainColor));
                    llLB.setVisibility(View.VISIBLE);
                    contractData.getTyre().setIsZQ("1");
                    qlSum++;
                    limitCount();
                } else {
                    llLB.setVisibility(View.GONE);
                    cbTyreLB.setTextColor(getResources().getColor(R.color.gray99));
                    contractData.getTyre().setIsZQ("");
                    qlSum--;
                    limitCount();
                }
                break;
            case R.id.cb_tyre_ra:
                if (isChecked) {
                    cbTyreRA.setTextColor(getResources().getColor(R.color.mainColor));
                    llRA.setVisibility(View.VISIBLE);
                    contractData.getTyre().setIsYH("1");
                    hlSum++;
                    limitCount();
                } else {
                    llRA.setVisibility(View.GONE);
                    cbTyreRA.setTextColor(getResources().getColor(R.color.gray99));
                    contractData.getTyre().setIsYH("");
                    hlSum--;
                    limitCount();
                }
                break;
            case R.id.cb_tyre_rb:
                if (isChecked) {
                    cbTyreRB.setTextColor(getResources().getColor(R.color.mainColor));
                    llRB.setVisibility(View.VISIBLE);
                    contractData.getTyre().setIsYQ("1");
                    qlSum++;
                    limitCount();
                } else {
                    llRB.setVisibility(View.GONE);
                    cbTyreRB.setTextColor(getResources().getColor(R.color.gray99));
                    contractData.getTyre().setIsYQ("");
                    qlSum--;
                    limitCount();
                }
                break;
        }
        // 指导价改变
        EventBus.getDefault().post(new MsgEvent("advice_price_update"));
    }

    @BindView(R.id.qlbzed_et)
    TextView tvQlLimit;
    /**
     * Works only in '售后' mode and shows quota times checked count. For example, qlLimit 300.0 with
     * qlSum 2 gives '600.0', and no boxes checked gives '0.0'. Outside that mode the text views
     * keep the raw quota.
     */
    private void limitCount() {
        if ("售后".equals(type)) {
            // saveData later stores this multiplied text as qlLimit, replacing the per-tyre value
            // that getTyreLimit stored.
            tvQlLimit.setText("" + qlLimit * qlSum);
            tvHlLimit.setText("" + hlLimit * hlSum);
        }
    }

    @BindView(R.id.hlbzed_et)
    TextView tvHlLimit;

    /**
     * isQL selects which size and price are sent. The reply arrives asynchronously and is applied
     * on the UI thread, so qlLimit, hlLimit and the views are only changed there.
     */
    private void getTyreLimit(boolean isQL) {
        // 准备请求参数
        FormBody.Builder body = new FormBody.Builder();
        body
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("productId", contractData.getProduct().getPlanId())
                .add("productName", contractData.getProduct().getPlan())
                .add("warrantyId", contractData.getProduct().getTermId())
                .add("channelName", contractData.getInfo().getQds());
        if (isQL) {
            // The price is sent rounded to a whole number, for example '1234.5' becomes 1235. num
            // is '1' in both branches, and the checked count is applied locally by limitCount.
            body.add("marketPrice", "" + Math.round(Double.valueOf(contractData.getTyre().getQlMarketPrice())))
                    .add("high", contractData.getTyre().getQlHeight())
                    .add("wide", contractData.getTyre().getQlWidth())
                    .add("num", "1");
        } else {
            body.add("marketPrice", "" + Math.round(Double.valueOf(contractData.getTyre().getHlMarketPrice())))
                    .add("high", contractData.getTyre().getHlHeight())
                    .add("wide", contractData.getTyre().getHlWidth())
                    .add("num", "1");
        }
        FormBody formBody = body.build();
        Request request = new Request.Builder().url(HttpUrl.getTyreLimitUrl).tag(TAG).post(formBody).build();
        // Logs each form parameter under TAG before sending.
        for (int i = 0; i < formBody.size(); i++)
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        // 发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is only logged; the previous limit stays on screen and in the
                // contract.
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread, before switching to the UI
                // thread. A non-success status is dropped after reading, leaving the limit
                // unchanged.
                String string = response.body().string();
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "getTyreLimit=" + string);
                            JSONObject object_json = JSON.parseObject(string);
                            // A response without a 'data' key resets that side's limit to 0 in the
                            // field, the view and the contract.
                            if (object_json.containsKey("data")) {
                                double quota = object_json.getJSONObject("data").getDouble("quota");
                                if (isQL) {
                                    qlLimit = quota;
                                    tvQlLimit.setText("" + quota);
                                    contractData.getTyre().setQlLimit(tvQlLimit.getText().toString().trim());
                                } else {
                                    hlLimit = quota;
                                    tvHlLimit.setText("" + quota);
                                    contractData.getTyre().setHlLimit(tvHlLimit.getText().toString().trim());
                                }
                            } else {
                                if (isQL) {
                                    qlLimit = 0d;
                                    tvQlLimit.setText("0.0");
                                    contractData.getTyre().setQlLimit(tvQlLimit.getText().toString().trim());
                                } else {
                                    hlLimit = 0d;
                                    tvHlLimit.setText("0.0");
                                    contractData.getTyre().setHlLimit(tvHlLimit.getText().toString().trim());
                                }
                            }
                            // Recomputes the shown totals from the new quota, then posts
                            // advice_price_update.
                            limitCount();
                            EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.getMessage()) {
            case "ql_tyre_limit_update":
                // A request is sent only when CommonUtils.hasValue accepts the plan id, term id,
                // height, width and price. Otherwise the limit text and the contract value become
                // '0.0'.
                if (CommonUtils.hasValue(contractData.getProduct().getPlanId()) &&
                        CommonUtils.hasValue(contractData.getProduct().getTermId()) &&
                        CommonUtils.hasValue(contractData.getTyre().getQlHeight()) &&
                        CommonUtils.hasValue(contractData.getTyre().getQlWidth()) &&
                        CommonUtils.hasValue(contractData.getTyre().getQlMarketPrice())) {
                    getTyreLimit(true);
                } else {
                    tvQlLimit.setText("0.0");
                    contractData.getTyre().setQlLimit("0.0");
                }
                break;
            case "hl_tyre_limit_update":
                if (CommonUtils.hasValue(contractData.getProduct().getPlanId()) &&
                        CommonUtils.hasValue(contractData.getProduct().getTermId()) &&
                        CommonUtils.hasValue(contractData.getTyre().getHlHeight()) &&
                        CommonUtils.hasValue(contractData.getTyre().getHlWidth()) &&
                        CommonUtils.hasValue(contractData.getTyre().getHlMarketPrice())) {
                    getTyreLimit(false);
                } else {
                    tvHlLimit.setText("0.0");
                    contractData.getTyre().setHlLimit("0.0");
                }
                break;
            case "channel_update":
                //渠道改了，额度得清空
                tvQlLimit.setText("");
                tvHlLimit.setText("");
                contractData.getTyre().setQlLimit("");
                contractData.getTyre().setHlLimit("");
                break;
            case "contract_save":
                // Copies the form into the contract before the caller saves it.
                saveData();
                break;
        }
    }

    /**
     * Fills every field from the contract's tyre data, including both limit text views. Each
     * setText on a height, width or price field fires its watcher, so a complete stored set leads
     * to limit requests.
     */
    private void setData() {
        MyLog.i(TAG, JSON.toJSONString(contractData.getTyre()));
        etTyreBrand.setText(CommonUtils.getStr(contractData.getTyre().getBrand()));
        etQlHeight.setText(CommonUtils.getStr(contractData.getTyre().getQlHeight()));
        etQlWidth.setText(CommonUtils.getStr(contractData.getTyre().getQlWidth()));
        etQlR.setText(CommonUtils.getStr(contractData.getTyre().getQlR()));
        etQlNo.setText(CommonUtils.getStr(contractData.getTyre().getQlNo()));
        etQlMarketPrice.setText(CommonUtils.getStr(contractData.getTyre().getQlMarketPrice()));
        etZQUI.setText(CommonUtils.getStr(contractData.getTyre().getZQUI()));
        etYQUI.setText(CommonUtils.getStr(contractData.getTyre().getYQUI()));
        tvQlLimit.setText(CommonUtils.getStr(contractData.getTyre().getQlLimit()));
        etHlHeight.setText(CommonUtils.getStr(contractData.getTyre().getHlHeight()));
        etHlWidth.setText(CommonUtils.getStr(contractData.getTyre().getHlWidth()));
        etHlR.setText(CommonUtils.getStr(contractData.getTyre().getHlR()));
        etHlNo.setText(CommonUtils.getStr(contractData.getTyre().getHlNo()));
        etHlMarketPrice.setText(CommonUtils.getStr(contractData.getTyre().getHlMarketPrice()));
        etZHUI.setText(CommonUtils.getStr(contractData.getTyre().getZHUI()));
        etYHUI.setText(CommonUtils.getStr(contractData.getTyre().getYHUI()));
        tvHlLimit.setText(CommonUtils.getStr(contractData.getTyre().getHlLimit()));
    }

    private void saveData() {
        // Copies trimmed text from every field back into the shared tyre data, including the limit
        // text views, so in '售后' mode the saved limit is the multiplied total. Checkbox flags are
        // not read here, because onCheckClick keeps them current.
        contractData.getTyre().setBrand(etTyreBrand.getText().toString().trim());
        contractData.getTyre().setQlHeight(etQlHeight.getText().toString().trim());
        contractData.getTyre().setQlWidth(etQlWidth.getText().toString().trim());
        contractData.getTyre().setQlR(etQlR.getText().toString().trim());
        contractData.getTyre().setQlNo(etQlNo.getText().toString().trim());
        contractData.getTyre().setQlMarketPrice(etQlMarketPrice.getText().toString().trim());
        contractData.getTyre().setZQUI(etZQUI.getText().toString().trim());
        contractData.getTyre().setYQUI(etYQUI.getText().toString().trim());
        contractData.getTyre().setQlLimit(tvQlLimit.getText().toString().trim());
        contractData.getTyre().setHlHeight(etHlHeight.getText().toString().trim());
        contractData.getTyre().setHlWidth(etHlWidth.getText().toString().trim());
        contractData.getTyre().setHlR(etHlR.getText().toString().trim());
        contractData.getTyre().setHlNo(etHlNo.getText().toString().trim());
        contractData.getTyre().setHlMarketPrice(etHlMarketPrice.getText().toString().trim());
        contractData.getTyre().setZHUI(etZHUI.getText().toString().trim());
        contractData.getTyre().setYHUI(etYHUI.getText().toString().trim());
        contractData.getTyre().setHlLimit(tvHlLimit.getText().toString().trim());
        // Posted after all fields are copied, so any subscriber reading the contract sees the
        // saved values.
        EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering pair with the bind and register in onInit, so a recreated
        // view binds and registers again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
