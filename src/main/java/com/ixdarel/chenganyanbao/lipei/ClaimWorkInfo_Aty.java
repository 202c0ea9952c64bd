/*
 * Shows a summary of one claim and lets the user open related screens. onInit sets the layout,
 * binds views and sets TAG, then initView reads the "claimNum" and "contract_code" extras and
 * initData posts them with the session token. The response is read on OkHttp's thread, then parsed
 * on the UI thread. A flag of "0" stores a ClaimWorkDetail in data and fills the views; otherwise
 * it either logs out or shows the server message. onBtnClick reads data to build the extras for
 * one of four screens, so taps do nothing until a successful response has arrived.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ClaimWorkDetail;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ClaimWorkInfo_Aty extends BaseActivity {
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_claim_info);
        ButterKnife.bind(this);

        // TAG must be set before initView, because the request is tagged with it and every log
        // line uses it.
        TAG = "===ClaimWorkInfo_Aty==";
        initView();
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_frame_num)
    TextView tvFrameNum;
    @BindView(R.id.tv_fault_mile)
    TextView tvFaultMile;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_delay_day)
    TextView tvDelayDays;
    @BindView(R.id.btn_history_pay)
    TextView btnHistory;
    @BindView(R.id.btn_contract_info)
    TextView btnContract;
    @BindView(R.id.ll_contract_date)
    LinearLayout llContractDate;
    @BindView(R.id.tv_contract_date)
    TextView tvContrDate;
    @BindView(R.id.ll_contract_no)
    LinearLayout llContractNo;

    private void initView() {
        titleBar.setTitle("索赔工作台");

        initData(getIntent().getStringExtra("claimNum"),
                getIntent().getStringExtra("contract_code"));
    }

    /**
     * Stays null until a response with flag "0" arrives. onBtnClick ignores taps while it is
     * still null.
     */
    private ClaimWorkDetail data;

    private void initData(String claimNum, String code) {
        FormBody.Builder params = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("contractcode", code);
        // Built once and kept so the loop below logs exactly the pairs that are sent.
        final FormBody body = params.build();
        Request request = new Request.Builder()
                .url(HttpUrl.claimWorkDetailUrl)
                .tag(TAG)
                .post(body)
                .build();
        // Logs one pair per line, each ending in "&", e.g. "theclaimnumber=123&".
        for (int i = 0; i < body.size(); i++) {
            MyLog.i(TAG, body.name(i).toString() + "=" +
                    body.value(i).toString() + "&");
        }
        // enqueue runs the call off the UI thread, so both callbacks hop back with runOnUiThread
        // before touching views or data.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) //主动取消不提示
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tells the user whether the device is offline or the request failed with
                        // a connection present.
                        if (CommonUtils.isConnected(ClaimWorkInfo_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the network thread, because string() does I/O and the
                // body can be consumed only once.
                final String responseBody = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        MyLog.i(TAG, "initData=" + responseBody);
                        JSONObject mRequestJsonObj = JSON.parseObject(responseBody);
                        // Only the string "0" matches; a numeric 0 would be parsed by fastjson as
                        // a number and fall through to the error branch.
                        if ("0".equals(mRequestJsonObj.get("flag"))) {
                            // The nested "data" object is serialized back to JSON text and parsed
                            // again into ClaimWorkDetail.
                            data = JSON.parseObject(mRequestJsonObj.getJSONObject("data").toJSONString(),
                                    ClaimWorkDetail.class);
                            tvPay.setText(CommonUtils.getStr(data.getTheClaimNumber()));
                            tvStatus.setText(CommonUtils.getStr(data.getStatus()));
                            String contractNo = CommonUtils.getStr(data.getContractCode());
                            // An empty code or the "无合同" placeholder means no contract, so the
                            // contract rows and both contract-dependent buttons are hidden.
                            if (!"".equals(contractNo) && !"无合同".equals(contractNo)) {
                                // The red colour is only ever set, never reset, so a later refresh
                                // on the same screen would keep it.
                                if ("true".equals(CommonUtils.getStr(data.getWarn())))
                                    tvContract.setTextColor(getResources().getColor(R.color.bg_ff0000));
                                tvContract.setText(contractNo);
                                // Joins the effective and termination dates as "start 至 end".
                                tvContrDate.setText(CommonUtils.getStr(data.getTakeEffectDate()) +
                                        " 至 " + CommonUtils.getStr(data.getTerminationDate()));
                            } else {
                                llContractNo.setVisibility(View.GONE);
                                llContractDate.setVisibility(View.GONE);
                                btnContract.setVisibility(View.GONE);
                                btnHistory.setVisibility(View.GONE);
                            }
                            // Product "A" with period "3" shows as "A·3".
                            tvPlan.setText(CommonUtils.getStr(data.getProduct()) + "·" +
                                    CommonUtils.getStr(data.getPeriod()));
                            tvCarModel.setText(CommonUtils.getStr(data.getBrandCar()) + " " +
                                    CommonUtils.getStr(data.getCarmodel()));
                            tvFrameNum.setText(CommonUtils.getStr(data.getCarframeCode()));
                            // A mileage of "1200" shows as "1200 km".
                            tvFaultMile.setText(CommonUtils.getStr(data.getFaultMileage()) + " km");
                            tvService.setText(CommonUtils.getStr(data.getCustomerPersonnel()));
                            tvReportDate.setText(CommonUtils.getStr(data.getReportingTime()));
                            // Concatenating with "" turns the day count into text for setText.
                            tvDelayDays.setText(data.getDay() + "");
                        } else {
                            // An expired token shows a notice and then closes every activity
                            // through finishAll, so the user has to sign in again.
                            if ("false".equals(mRequestJsonObj.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(mRequestJsonObj.getString("msg"));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 按钮的点击事件
     *
     * @param v
     */
    @OnClick({
            R.id.btn_report_record, R.id.btn_contract_info,
            R.id.btn_history_pay, R.id.btn_claim_apply
    })
    public void onBtnClick(View v) {
        // Guards against taps that arrive before the detail has loaded or after a failed request.
        if (data == null)
            return;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_report_record://报案记录
                bundle.putString("status", CommonUtils.getStr(data.getStatus()));
                bundle.putString("claimNum", CommonUtils.getStr(data.getTheClaimNumber()));
                bundle.putString("contract_type", CommonUtils.getStr(data.getContractType()));
                // Sends "0" as the contract id when the claim has no contract code, otherwise the
                // detail's id.
                if ("".equals(CommonUtils.getStr(data.getContractCode())))
                    bundle.putString("contract_id", "0");
                else
                    bundle.putString("contract_id", "" + data.getId());
                ActivitySkipUtil.skipActivity(ClaimWorkInfo_Aty.this,
                        ReportRecordDetail_Aty.class, bundle);
                break;
            case R.id.btn_contract_info: //合同点击详情
                // This button is hidden when there is no contract, so the id sent here always
                // belongs to a claim that has one.
                bundle.putString("contract_id", data.getId() + "");
                bundle.putString("contract_type", CommonUtils.getStr(data.getContractType()));
                // Marks the launch of the contract screen as coming from this workbench.
                bundle.putBoolean("is_claim_work", true);
                ActivitySkipUtil.skipActivity(ClaimWorkInfo_Aty.this,
                        ContractDetail_Aty.class, bundle);
                break;
            case R.id.btn_history_pay://历史赔付记录
                bundle.putString("contract_code", CommonUtils.getStr(data.getContractCode()));
                ActivitySkipUtil.skipActivity(ClaimWorkInfo_Aty.this,
                        HistoryReportRecord_Aty.class, bundle);
                break;
            case R.id.btn_claim_apply://索赔申请
                // Only the claim number is passed on; the report screen has to load everything
                // else itself.
                bundle.putString("claimNum", CommonUtils.getStr(data.getTheClaimNumber()));
                ActivitySkipUtil.skipActivity(ClaimWorkInfo_Aty.this,
                        ClaimApplyReport_Aty.class, bundle);
                break;
        }
    }

}
