/*
 * Fetches one claim's detail record from the server and fills a read-only form of labelled text
 * views with it. onInit inflates the layout, binds the views and starts initData with the claim
 * number from the fragment arguments. OkHttp's enqueue delivers the reply on a background thread,
 * so every UI change is posted back to the activity's UI thread. On success the parsed detail is
 * also handed to the hosting ReportRecordDetail_Aty and an "init_button" event is posted on the
 * default EventBus. onDestroyView releases the bindings, and after that the response callback
 * finds null views and returns without touching the UI.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.ReportDetail;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.ReportRecordDetail_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReportRecord_fmt extends BaseFragment {
    /**
     * Holds the binding created in onInit; it is unbound in onDestroyView, and unbinding it a
     * second time throws IllegalStateException.
     */
    private Unbinder unbinder;
    /**
     * Each annotated TextView is set by ReportRecord_fmt_ViewBinding from the inflated layout and
     * set back to null on unbind; tvStatus also serves as the liveness check in the response
     * callback.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNO;
    @BindView(R.id.tv_report_type)
    TextView tvReportType;
    @BindView(R.id.tv_pay_director)
    TextView tvPayDirector;
    @BindView(R.id.tv_pay_person)
    TextView tvPayPerson;
    @BindView(R.id.tv_report_person)
    TextView tvReportPerson;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_report_mile)
    TextView tvReportMile;
    @BindView(R.id.tv_fault_mile)
    TextView tvFaultMile;
    @BindView(R.id.tv_fault_date)
    TextView tvFaultDate;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_fault_part)
    TextView tvFaultPart;
    @BindView(R.id.tv_fault_rate)
    TextView tvFaultRate;
    @BindView(R.id.tv_maintain_ok)
    TextView tvMaintainOk;
    @BindView(R.id.tv_last_maintain_mile)
    TextView tvLastMaintainMile;
    @BindView(R.id.tv_last_maintain_date)
    TextView tvLastMaintainDate;
    @BindView(R.id.tv_need_car)
    TextView tvNeedCar;
    @BindView(R.id.tv_fault_addr)
    TextView tvFaultAddr;
    @BindView(R.id.tv_fault_choose)
    TextView tvFaultChoose;
    @BindView(R.id.tv_fault_d)
    TextView tvFaultD;
    @BindView(R.id.tv_fault_describe)
    TextView tvFaultDescribe;
    @BindView(R.id.tv_fault_d_describe)
    TextView tvFaultDDescribe;
    @BindView(R.id.tv_repair_result)
    TextView tvRepairResult;
    @BindView(R.id.tv_repair_station)
    TextView tvRepairStation;
    @BindView(R.id.tv_repair_addr)
    TextView tvRepairAddr;
    @BindView(R.id.tv_repair_tel)
    TextView tvRepairTel;
    @BindView(R.id.tv_repair_contacts)
    TextView tvRepairContacts;
    @BindView(R.id.tv_contacts_tel)
    TextView tvContactsTel;
    @BindView(R.id.tv_dist_mode)
    TextView tvDistMode;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View mRootView = inflater.inflate(R.layout.frag_report_record, container, false);
        // Binding must happen before the request starts so the fields are set by the time the
        // reply is rendered.
        unbinder = ButterKnife.bind(this, mRootView);
        // TAG serves both as the log tag and as the OkHttp request tag, so it must be assigned
        // before initData builds the request.
        TAG = "===ReportRecord_fmt===";
        // The fragment must be created with arguments holding "claimNum"; without an arguments
        // Bundle, getArguments() returns null and this line throws.
        initData(getArguments().getString("claimNum"));
        return mRootView;
    }

    /**
     * Posts the session token and claim number as a form to ReportRecordDetailUrl; nothing is
     * returned, and all results come through the enqueued callback.
     */
    private void initData(String claimNum) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber",claimNum)
                .build();

        // The request is tagged with TAG so calls can be matched by it; a cancelled call still
        // reaches onFailure but shows nothing.
        Request request = new Request.Builder()
                .url(HttpUrl.ReportRecordDetailUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        // enqueue returns at once and runs both callbacks off the UI thread, which is why each one
        // posts its work through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call is an expected outcome, not an error, so no message is shown.
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the device reports a connection, the failure is blamed on the
                            // request; otherwise the user is asked to check the network.
                            if (CommonUtils.isConnected(getActivity())) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here, on the background thread, because string() performs I/O
                // and can consume the body only once.
                final String str = response.body().string();
                final Activity activity = getActivity();
                // The fragment has already been detached, so the reply is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked again at run time because the view may be destroyed
                        // between posting and running; after unbind, tvStatus is null.
                        if (getActivity() == null || tvStatus == null) {
                            return;
                        }
                        MyLog.i(TAG, "initData=" + str);
                        JSONObject object = CommonUtils.parseJson(str);
                        // Both a non-2xx HTTP status and a body for which parseJson gives null
                        // lead to the same generic failure message.
                        if (!response.isSuccessful() || object == null) {
                            toMsg("请求失败");
                            return;
                        }
                        // A flag of "0" marks success; the "data" object is re-serialised and
                        // mapped onto ReportDetail with fastjson.
                        if ("0".equals(object.getString("flag"))) {
                            ReportDetail detail = JSON.parseObject(object.getJSONObject("data").toJSONString(), ReportDetail.class);
                            ((ReportRecordDetail_Aty) getActivity()).setDetail(detail);
                            EventBus.getDefault().post(new MsgEvent("init_button"));
                            tvStatus.setText(CommonUtils.getStr(detail.getStatus()));
                            tvPayNO.setText("理赔编号：" + detail.getTheClaimNumber());
                            // A contract code that is empty or "无合同" counts as no contract; any
                            // other value, such as "A1", shows "有合同".
                            if (!"".equals(CommonUtils.getStr(detail.getContractCode()))
                                    && !"无合同".equals(CommonUtils.getStr(detail.getContractCode()))) {
                                tvReportType.setText("报案类型：有合同");
                            } else {
                                tvReportType.setText("报案类型：无合同");
                            }
                            tvPayDirector.setText("理赔主管：" + CommonUtils.getStr(detail.getCustomerPersonnel()));
                            tvPayPerson.setText("理赔员：" + CommonUtils.getStr(detail.getClaimsMember()));
                            tvReportPerson.setText("报案人：" + CommonUtils.getStr(detail.getReportPerson()));
                            tvReportDate.setText("报案时间：" + CommonUtils.getStr(detail.getReportingTime()));
                            tvCarNum.setText("车牌号：" + CommonUtils.getStr(detail.getCarCode()));
                            tvContacts.setText("联系人：" + CommonUtils.getStr(detail.getContactPerson()));
                            tvTel.setText("联系电话：" + CommonUtils.getStr(detail.getContactNumber()));
                            tvReportMile.setText("报案公里数：" + CommonUtils.getStr(detail.getReportMiles()));
                            tvFaultMile.setText("故障公里数：" + CommonUtils.getStr(detail.getFaultMileage()));
                            tvFaultDate.setText("故障时间：" + CommonUtils.getStr(detail.getFaultTime()));
                            tvCarStatus.setText("车辆状态：" + CommonUtils.getStr(detail.getCarStatus()));
                            tvFaultPart.setText("故障部位：" + CommonUtils.getStr(detail.getParts()));
                            tvFaultRate.setText("故障频率：" + CommonUtils.getStr(detail.getFaultFrequency()));
                            // Only "on" or "否" shows "否"; every other value, including an empty
                            // one, shows "是".
                            if ("on".equals(CommonUtils.getStr(detail.getIsNormalMaintenance()))
                                    || "否".equals(CommonUtils.getStr(detail.getIsNormalMaintenance()))) {
                                tvMaintainOk.setText("是否正常保养：否");
                            } else {
                                tvMaintainOk.setText("是否正常保养：是");
                            }
                            tvLastMaintainMile.setText("最后一次保养里程：" + CommonUtils.getStr(detail.getLastService()));
                            tvLastMaintainDate.setText("最后一次保养时间：" + CommonUtils.getStr(detail.getLastTime()));
                            tvNeedCar.setText("是否需要拖车：" + CommonUtils.getStr(detail.getIstrailer()));
                            // Province, city and the district field are joined with no separator,
                            // and a single space comes before the street address.
                            tvFaultAddr.setText("故障地址：" + CommonUtils.getStr(detail.getProvince())
                                    + CommonUtils.getStr(detail.getCity())
                                    + CommonUtils.getStr(detail.getCountry()) + " "
                                    + CommonUtils.getStr(detail.getAddress()));
                            tvFaultChoose.setText("故障选择：" + CommonUtils.getStr(detail.getFaultselect()));
                            tvFaultD.setText("故障灯：" + CommonUtils.getStr(detail.getFaultLight()));
                            tvFaultDescribe.setText("故障描述：" + CommonUtils.getStr(detail.getFaultDescription()));
                            tvFaultDDescribe.setText("故障灯描述：" + CommonUtils.getStr(detail.getFaultLightDescription()));
                            tvRepairResult.setText("维修回访结果：" + CommonUtils.getStr(detail.getRepairResults()));
                            tvRepairStation.setText("维修点：" + CommonUtils.getStr(detail.getMaintenancePoint()));
                            tvRepairAddr.setText("维修点地址：" + CommonUtils.getStr(detail.getMaintenancePointAddress()));
                            tvRepairTel.setText("维修点电话：" + CommonUtils.getStr(detail.getMaintenancePointPhone()));
                            tvRepairContacts.setText("联系人：" + CommonUtils.getStr(detail.getMaintenancePointContactMan()));
                            tvContactsTel.setText("手机号码：" + CommonUtils.getStr(detail.getMaintenancePointPhone()));
                            // Only "1" shows assignment ("指派"); any other value, including an
                            // empty one, shows order grabbing ("抢单").
                            if ("1".equals(CommonUtils.getStr(detail.getMaintenancePointAllocationMethod()))) {
                                tvDistMode.setText("分配方式：指派");
                            } else {
                                tvDistMode.setText("分配方式：抢单");
                            }
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            // Any other failure shows the server's own "msg" text.
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every view field to null, and the tvStatus check in the response callback
        // relies on this to skip rendering for a late reply.
        unbinder.unbind();
    }
}
