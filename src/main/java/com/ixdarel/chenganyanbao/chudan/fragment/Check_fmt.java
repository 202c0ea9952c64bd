/*
 * Shows and stores the check-order (检测单) number for the contract that the host Contract_Aty is
 * editing, and links to that contract's check report. The fragment takes the activity's
 * ContractData object and writes into it. Two EventBus messages drive it: "check_order_update"
 * decides whether the report row opens and whether to ask the server for check orders by VIN, and
 * "contract_save" copies the entered number into the contract and replies "tab_data_saved". The
 * orders found are passed to SelectCheckOrder_Aty, and the number picked there comes back through
 * onActivityResult. Binding and EventBus registration start in onInit and are undone in
 * onDestroyView.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.CheckOrder;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.SelectCheckOrder_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

import java.io.IOException;
import java.io.Serializable;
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
 *
 * @desc:检测单Fragment
 */


public class Check_fmt extends BaseFragment {
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;
    @BindView(R.id.et_check_no)
    EditText etCheckNo;
    @BindView(R.id.ll_check_list)
    LinearLayout llCheckList;
    @BindView(R.id.ll_check_detail)
    LinearLayout llCheckDetail;
    private Unbinder unbinder;
    /**
     * Replaced in initView by the activity's own ContractData, so values set here are seen by the
     * activity and the other tabs.
     */
    private ContractData contractData = new ContractData();
    //是否可查看检测报告
    private boolean isAdd=false;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_check, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registered before initView so no event is missed; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        TAG = "====Check_fmt====";
        initView();
        return mRootView;
    }

    private void initView() {
        // The cast requires the fragment to be hosted by Contract_Aty, or it throws
        // ClassCastException.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        //判断是否可编辑
        if ("待付款".equals(contractData.getInfo().getStatus()) || "已付款".equals(contractData.getInfo().getStatus())) {
            // Only the statuses 待付款 and 已付款 lock the layout's children; any other status,
            // including null, leaves the tab editable.
            llClick.setChildClickable(false);
        }
    }

    @OnClick({R.id.et_check_no,R.id.ll_check_list, R.id.ll_check_detail})
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Falls through, so tapping the number field or the list row opens the same selection
            // screen.
            case R.id.et_check_no:
            case R.id.ll_check_list:
                //选择检测单
                if ("整车".equals(CommonUtils.getStr(contractData.getDetectionType()))) {
                    bundle.putString("type", "assay_type_car");
                } else {
                    bundle.putString("type", "assay_type_car_item");
                }
                // The list holds whatever the last VIN query returned, and is empty if no query
                // has run.
                bundle.putSerializable("list", (Serializable) list);
                ActivitySkipUtil.skipActivityForResult(this, SelectCheckOrder_Aty.class, 128, bundle);
                break;
            case R.id.ll_check_detail:
                //检测报告
                if (isAdd) {
                    bundle.putString("parent", "parent_contract");
                    if ("整车".equals(CommonUtils.getStr(contractData.getDetectionType()))) {
                        bundle.putString("type", "assay_type_car");
                    } else {
                        bundle.putString("type", "assay_type_car_item");
                    }
                    bundle.putString("id", CommonUtils.getStr(contractData.getDetectionId()));
                    ActivitySkipUtil.skipActivity(this, CarCheck_Aty.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or a missing Intent leaves the field unchanged.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            if (requestCode == HttpComment.CHECK_CAR_REQUEST) {
                // Only the text changes here; contractData gets the number when "contract_save"
                // arrives.
                etCheckNo.setText(data.getStringExtra("check_no"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("contract_save".equals(event.getMessage())) {
            //保存数据
            contractData.setCarCheckNo(etCheckNo.getText().toString().trim());
            EventBus.getDefault().post(new MsgEvent("tab_data_saved"));
        }else if("check_order_update".equals(event.getMessage())){
            // isAdd mirrors isVisibleCheck. When checks are not visible, the stored check result
            // is also cleared so an earlier order is not reused.
            if(contractData.isVisibleCheck()){
                //可以查看检测报告(新增)
                isAdd=true;
            }else {
                isAdd=false;
                //清除SP车辆检测结果记录
                Parameter_tools.setPrefString(getActivity(),"car_check_result","");
            }
            // The server is queried only when checks are visible, the VIN is non-empty and the
            // contract type is "4"; for example, type "3" with a VIN just hides the list row.
            if (contractData.isVisibleCheck() && !"".equals(CommonUtils.getStr(contractData.getCar().getVin())) && "4".equals(contractData.getType())) {
                //根据车辆信息通过VIN码查询检测单
                getCheckOrder();
            }else {
                //隐藏检测单列表
                llCheckList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cleared at the start of each query and then replaced by the parsed response; this is the
     * list handed to the selection screen.
     */
    List<CheckOrder> list = new ArrayList<>();

    //根据车辆信息查询检测单
    private void getCheckOrder() {
        //清空数据
        list.clear();
        String url = HttpUrl.getDctionUrl;
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("vin", contractData.getCar().getVin())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; the list stays empty and the row keeps its
                // visibility.
                MyLog.i(TAG, "onFailure=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread. Parsing and every view change
                // then run on the UI thread.
                String string = response.body().string();
                MyLog.i(TAG, "getCheckOrder=" + string);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(string);
                        // Flag "0" means success. Any other flag hides the list row.
                        if ("0".equals(object.getString("flag"))) {
                            // The response replaces the list. The row is shown, then hidden again
                            // if there are no orders. With exactly one order, it is chosen
                            // automatically (code shown and stored for the save); with two or more, the user picks.
                            list = JSON.parseArray(object.getJSONArray("data").toString(), CheckOrder.class);
                            llCheckList.setVisibility(View.VISIBLE);
                            if (list.size() == 0) {
                                //没有检测单
                                llCheckList.setVisibility(View.GONE);
                            } else if (list.size() == 1) {
                                //只有一个检测单默认选择一个检测单
                                etCheckNo.setText(list.get(0).getCheckcode());
                                // The chosen order is stored as JSON under the same key that is
                                // cleared when checks are not visible.
                                Parameter_tools.setPrefString(getActivity(), "car_check_result", JSON.toJSONString(list.get(0)));
                            }
                        } else {
                            llCheckList.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here means the bound view fields must not be used after the view is destroyed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
