/*
 * Shows and edits the product part of a contract inside Contract_Aty: plan, term, tyre count,
 * advised price, signed price and, for tyre contracts, the contract dates, all backed by the
 * ContractData object the activity returns. Plan and term are chosen in Select_Aty through
 * activity results; the fragment then clears dependent values and posts EventBus messages. The
 * advised price is computed locally for tyre contracts, or fetched with an OkHttp form POST for
 * other types. EventBus messages received here reset the product after a channel change, recompute
 * the price, or write the views back into ContractData. onInit binds views, registers with
 * EventBus and fills the views; onDestroyView undoes the binding and the registration.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Product_fmt extends BaseFragment {

    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;
    @BindView(R.id.et_plan)
    EditText etPlan;
    @BindView(R.id.et_term)
    EditText etTerm;
    @BindView(R.id.ll_tyre_num)
    LinearLayout llTyreNum;
    @BindView(R.id.et_tyre_num)
    TextView etTyreNum;
    @BindView(R.id.et_price_advice)
    TextView etPriceAdvice;
    @BindView(R.id.et_price_sign)
    EditText etPriceSign;
    @BindView(R.id.et_date_start)
    TextView tvDateStart;
    @BindView(R.id.et_date_end)
    TextView tvDateEnd;
    @BindView(R.id.et_date_sign)
    TextView tvDateSign;
    @BindView(R.id.ll_tyre_visible)
    LinearLayout llTyreVisible;
    @BindView(R.id.tv_term)
    TextView tvTerm;

    /**
     * Replaced in initView by the activity's object, and the setters below write into that object.
     */
    private ContractData contractData = new ContractData();
    private Unbinder unbinder;
    /**
     * Contract type code from ContractData; the switch in initView treats "1" and any unknown code
     * as a tyre contract.
     */
    private String type;
    private boolean isTyre = false;
    /**
     * Ids of the selected plan and term, sent to Select_Aty and written to ContractData; an empty
     * string means nothing is selected.
     */
    private String productId = "";
    private String termId = "";

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_product, container, false);
        // Binding must come before initView, which reads and writes the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        // Paired with unregister in onDestroyView; both must stay, or events would reach views
        // that have been unbound.
        EventBus.getDefault().register(this);
        TAG = "===Product_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {

        // The cast requires Contract_Aty as the host and throws ClassCastException under any other
        // activity.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        type = contractData.getType();
        // setData runs after this, so any price or tyre count set here synchronously is replaced
        // by the stored values; only a server reply from getAdvicePrice arrives later and
        // overwrites them.
        isCommitContract();

        // For a contract whose status is 待付款 or 已付款, setChildClickable(false) is passed to the
        // layout that holds the product fields.
        if ("待付款".equals(contractData.getInfo().getStatus()) || "已付款".equals(contractData.getInfo().getStatus())){
            llClick.setChildClickable(false);
        }
        setData();
        // Case "2" keeps the layout's default term label. Unknown codes fall through to the tyre
        // branch, which sets isTyre and shows the tyre rows.
        switch (type) {
            case "2":
                break;
            case "3":
                tvTerm.setText("延保期限");
                break;
            case "4":
                tvTerm.setText("延保/质保期限");
                break;
            case "5": //大车
                tvTerm.setText("保障期限");
                break;
            case "1": //轮胎
            default: //默认轮胎
                isTyre = true;
                tvTerm.setText("保障期限");
                llTyreNum.setVisibility(View.VISIBLE);
                llTyreVisible.setVisibility(View.VISIBLE);
                tvDateSign.setText(contractData.getInfo().getTimeSign());
                // The start date is derived from the signing date through
                // CommonUtils.getOneDayAfter.
                tvDateStart.setText(CommonUtils.getOneDayAfter(contractData.getInfo().getTimeSign()));
                // A new car (新车) always gets "4" tyres; otherwise "0" is shown only when the
                // stored tyre sum has no value, so a saved count is kept.
                if (contractData.getTyreType().equals("新车")) {
                    etTyreNum.setText("4");
                } else if (!CommonUtils.hasValue(contractData.getProduct().getTyreSum())) {
                    etTyreNum.setText("0");
                }
                break;
        }

        MyLog.i(TAG, "contractType==" + type);
    }

    /**
     * Each row and its text field go to the same branch, so tapping either opens the same picker.
     */
    @OnClick({R.id.et_plan, R.id.ll_plan, R.id.et_term, R.id.ll_term})
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_plan:
            case R.id.et_plan:
                // Only a null channel is rejected here; any non-null value, even an empty one,
                // goes on to the picker.
                if (contractData.getInfo().getQds() ==null) {
                    toMsg("请先选择渠道商");
                } else {
                    bundle.putString("title", "产品方案");
                    bundle.putString("choose", etPlan.getText().toString().trim());
                    if (isTyre) {
                        bundle.putString("type", "tyre_product");
                        bundle.putString("channel", contractData.getInfo().getQds());
                        // Tyre plans use request code 119 and other plans 121; onActivityResult
                        // handles both codes the same way.
                        ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 119, bundle);

                    } else { //合同产品方案
                        bundle.putString("type", "contract_product");
                        bundle.putString("channel", contractData.getInfo().getQds());
                        bundle.putString("car_type", getCarType(type));
                        ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 121, bundle);

                    }
                }
                break;
            case R.id.ll_term:
            case R.id.et_term:
                // A term can be chosen only after a plan. Tyre terms are looked up by productId,
                // and other terms by the plan's name plus the car type.
                if ("".equals(etPlan.getText().toString().trim())) {
                    toMsg("请先选择产品方案");
                } else {
                    bundle.putString("title", tvTerm.getText().toString().trim());
                    bundle.putString("choose", etTerm.getText().toString().trim());
                    if (isTyre) {
                        bundle.putString("type", "tyre_term");
                        bundle.putString("id", productId);
                    } else {
                        bundle.putString("type", "contract_term");
                        bundle.putString("product", etPlan.getText().toString().trim());
                        bundle.putString("car_type", getCarType(type));
                    }
                    // Both kinds of term share request code 122.
                    ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 122, bundle);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when the code equals HttpComment.RESULT_OK and an Intent came
        // back; cancelled picks change nothing.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 119: // 轮胎保障方案
                case 121: //合同产品方案
                    // A new plan invalidates the term, so the term, term id, end date and shown
                    // price are cleared before the update events are posted.
                    productId = data.getStringExtra("id");
                    etPlan.setText(data.getStringExtra("value"));
                    contractData.getProduct().setPlan(data.getStringExtra("value"));
                    contractData.getProduct().setPlanId(productId);
                    etTerm.setText("");
                    contractData.getProduct().setTerm("");
                    termId = "";
                    contractData.getProduct().setTermId("");
                    tvDateEnd.setText("");
                    etPriceAdvice.setText("0.0");
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    // This fragment is subscribed on the main thread, so this event also runs
                    // isCommitContract here and recomputes the price for the new plan.
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                    EventBus.getDefault().post(new MsgEvent("ql_tyre_limit_update")); //触发更新前轮胎额度
                    EventBus.getDefault().post(new MsgEvent("hl_tyre_limit_update")); //触发更新后轮胎额度
                    break;
                case 122: // 保障期限/质保期限/延保期限
                    String term = data.getStringExtra("value");
                    etTerm.setText(term);
                    contractData.getProduct().setTerm(etTerm.getText().toString().trim());
                    termId = data.getStringExtra("id");
                    contractData.getProduct().setTermId(termId);
                    // The month count is the text before "个": for "12个月", "12" gives 12, and the
                    // end date is 12 months after the signing date. A term without "个" makes
                    // substring throw, and non-digits make valueOf throw.
                    int month = Integer.valueOf(term.substring(0, term.indexOf("个")));
                    tvDateEnd.setText(CommonUtils.getMonthAfter(contractData.getInfo().getTimeSign(), month));
                    etPriceAdvice.setText("0.0");
                    EventBus.getDefault().post(new MsgEvent("start_date_update"));
                    EventBus.getDefault().post(new MsgEvent("advice_price_update"));
                    EventBus.getDefault().post(new MsgEvent("ql_tyre_limit_update")); //触发更新前轮胎额度
                    EventBus.getDefault().post(new MsgEvent("hl_tyre_limit_update")); //触发更新后轮胎额度
                    break;
            }
        }
    }

    // 获取建议价格
    private void getAdvicePrice(final boolean isHeavy, String url) {
        // isHeavy decides both the extra form field (car amount versus current mileage) and which
        // key is read from the reply (quota versus price).
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", Chenganyanbao_App.getInstance().getToken())
                .add("invoicedate", contractData.getCar().getInvoiceDate()) //开票日期
                .add("signdate", contractData.getInfo().getTimeSign()) //合同签订日期
                .add("businessType", getCarType(contractData.getType()))
                .add("brandCar", contractData.getCar().getBrand()) //车品牌
                .add("carseries", contractData.getCar().getCarType()) //车辆系列
                .add("carModel", contractData.getCar().getCarModel())
                .add("productName", contractData.getProduct().getPlan()) // 产品
                .add("periodId", contractData.getProduct().getTermId()); //产品期限id
        if (isHeavy) {
            body.add("caramount", contractData.getCar().getBuyMoney());
        } else {
            body.add("currentKilometres", contractData.getCar().getCurrMile()); //当前里程
        }
        FormBody formBody = body.build();
        // Logs every form field before the request is sent.
        for (int i = 0; i < formBody.size(); i++) {
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }

        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(formBody)
                .build();

        // The request runs asynchronously and the callback runs off the UI thread. A failure is
        // only logged, so the price field keeps whatever value it showed before.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the success check, so it is consumed even for error
                // responses.
                final String string = response.body().string();
                final Activity activity = getActivity();
                // getActivity returns null once the fragment is detached; in that case the reply
                // is dropped.
                if (response.isSuccessful() && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // etPriceAdvice is nulled by unbind, so a reply that arrives after
                            // onDestroyView stops here.
                            if (etPriceAdvice == null) {
                                return;
                            }
                            MyLog.i(TAG, "getAdvicePrice=" + string);
                            JSONObject object = JSON.parseObject(string);
                            // A flag of "0" is treated as success. Any other flag leaves the price
                            // and the commit flag unchanged.
                            if ("0".equals(object.get("flag").toString())) {
                                if (isHeavy) {
                                    etPriceAdvice.setText(CommonUtils.getStr(object.getJSONObject("data").getString("quota")));
                                } else {
                                    etPriceAdvice.setText(CommonUtils.getStr(object.getJSONObject("data").getString("price")));
                                }
                                contractData.getProduct().setPriceAdvice(etPriceAdvice.getText().toString().trim());
                                // The commit flag on ContractData is updated only when the reply
                                // contains the key.
                                if (object.getJSONObject("data").containsKey("isCommitContract")) {
                                    contractData.setCommitContract(object.getJSONObject("data").getBoolean("isCommitContract"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.getMessage()) {
            // A channel change invalidates the plan and term, so both are cleared in the views and
            // in ContractData, and the price is reset to "0".
            case "channel_update":
                etPlan.setText("");
                productId = "";
                termId = "";
                etTerm.setText("");
                etPriceAdvice.setText("0");
                contractData.getProduct().setPriceAdvice("0");
                contractData.getProduct().setPlan("");
                contractData.getProduct().setPlanId("");
                contractData.getProduct().setTerm("");
                contractData.getProduct().setTermId("");
                break;
            case "advice_price_update":
                isCommitContract();
                break;
            case "contract_save":
                saveData();
                break;
        }
    }

    /**
     * Computes the advised price. Type "1" uses the tyre limits locally, other types call the
     * server when every required field has a value, and otherwise the price is set to "0".
     */
    private void isCommitContract() {
        if ("1".equals(type)) { // 轮胎产品
            if ("新车".equals(contractData.getTyreType())) { // 新车，四条轮胎
                // New car: all four tyres are covered, so the price is 2 × (front + rear limit);
                // limits of 300 and 200 give 1000.0. An empty limit counts as 0.
                double qlLimit = 0, hlLimit = 0;
                if (CommonUtils.hasValue(contractData.getTyre().getQlLimit())) {
                    qlLimit = Double.valueOf(contractData.getTyre().getQlLimit());
                }
                if (CommonUtils.hasValue(contractData.getTyre().getHlLimit())) {
                    hlLimit = Double.valueOf(contractData.getTyre().getHlLimit());
                }
                etPriceAdvice.setText(2 * (qlLimit + hlLimit) + "");
            } else if ("售后".equals(contractData.getTyreType())) { // 售后，前后可选
                double qlLimit = 0, hlLimit = 0;
                int qlSum = 0, hlSum = 0;
                if (CommonUtils.hasValue(contractData.getTyre().getQlLimit())) {
                    qlLimit = Double.valueOf(contractData.getTyre().getQlLimit());
                }
                if (CommonUtils.hasValue(contractData.getTyre().getHlLimit())) {
                    hlLimit = Double.valueOf(contractData.getTyre().getHlLimit());
                }
                if ("1".equals(contractData.getTyre().getIsZQ())) {
                    qlSum++;
                }
                if ("1".equals(contractData.getTyre().getIsYQ())) {
                    qlSum++;
                }
                if ("1".equals(contractData.getTyre().getIsZH())) {
                    hlSum++;
                }
                if ("1".equals(contractData.getTyre().getIsYH())) {
                    hlSum++;
                }
                etTyreNum.setText((qlSum + hlSum) + "");
                etPriceAdvice.setText((qlSum * qlLimit + hlSum * hlLimit) + "");
            }

        } else if (!type.equals("5") && CommonUtils.hasValue(contractData.getCar().getInvoiceDate()) && CommonUtils.hasValue(contractData.getCar().getCurrMile())
                && CommonUtils.hasValue(contractData.getProduct().getPlan()) && CommonUtils.hasValue(contractData.getProduct().getTermId())
                && CommonUtils.hasValue(contractData.getCar().getCarModel())) { // 非大车调建议价格接口
            getAdvicePrice(false, HttpUrl.getAdvicePriceUrl);
        } else if (type.equals("5") && CommonUtils.hasValue(contractData.getCar().getInvoiceDate())
                && CommonUtils.hasValue(contractData.getProduct().getPlan()) && CommonUtils.hasValue(contractData.getProduct().getTermId())
                && CommonUtils.hasValue(contractData.getCar().getBuyMoney()) && CommonUtils.hasValue(contractData.getCar().getCarModel())) { // 大车 -- 调额度
            getAdvicePrice(true, HttpUrl.getHeavyAdvicePriceUrl);
        } else {
            etPriceAdvice.setText("0");
            contractData.getProduct().setPriceAdvice("0");
        }
    }

    /**
     * Copies the stored product values into the views; the three dates are copied only for type
     * "1", the only type that edits them here.
     */
    private void setData() {
        etPlan.setText(CommonUtils.getStr(contractData.getProduct().getPlan()));
        productId = CommonUtils.getStr(contractData.getProduct().getPlanId());
        etTerm.setText(CommonUtils.getStr(contractData.getProduct().getTerm()));
        termId = CommonUtils.getStr(contractData.getProduct().getTermId());
        etTyreNum.setText(CommonUtils.getStr(contractData.getProduct().getTyreSum()));
        etPriceAdvice.setText(CommonUtils.getStr(contractData.getProduct().getPriceAdvice()));
        etPriceSign.setText(CommonUtils.getStr(contractData.getProduct().getPriceSign()));
        if ("1".equals(type)) {
            tvDateStart.setText(CommonUtils.getStr(contractData.getInfo().getTimeStart()));
            tvDateEnd.setText(CommonUtils.getStr(contractData.getInfo().getTimeEnd()));
            tvDateSign.setText(CommonUtils.getStr(contractData.getInfo().getTimeSign()));
        }
    }

    /**
     * Writes the views back into ContractData, then posts tab_data_saved. The post comes last so
     * that anything reacting to it sees the updated values.
     */
    private void saveData() {
        contractData.getProduct().setPlan(etPlan.getText().toString().trim());
        contractData.getProduct().setPlanId(productId);
        contractData.getProduct().setTerm(etTerm.getText().toString().trim());
        contractData.getProduct().setTermId(termId);
        contractData.getProduct().setTyreSum(etTyreNum.getText().toString().trim());
        contractData.getProduct().setPriceAdvice(etPriceAdvice.getText().toString().trim());
        contractData.getProduct().setPriceSign(etPriceSign.getText().toString().trim());
        if ("1".equals(type)) {
            contractData.getInfo().setTimeStart(tvDateStart.getText().toString().trim());
            contractData.getInfo().setTimeEnd(tvDateEnd.getText().toString().trim());
            contractData.getInfo().setTimeSign(tvDateSign.getText().toString().trim());
        }
        EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
    }

    @Override
    public void onDestroyView() {
        // Unbind first, then unregister from EventBus; the unregister must stay so that no event
        // reaches the nulled views.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
