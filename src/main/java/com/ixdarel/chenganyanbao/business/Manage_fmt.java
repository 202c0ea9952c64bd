/*
 * Shows the business-management screen: on view creation it binds views, registers for EventBus
 * messages and sets up the entries from cached preferences and permission checks. The
 * qualification status lives in two places, the "business_authentication_status" preference and
 * the tvStatus label; initView maps the preference to a label, initData refreshes the preference
 * from the server when the cached status is pending, and onItemClick routes the qualification
 * entry by the label's text. A "business_update" event re-reads the preference, and onDestroyView
 * unbinds views and unregisters, so late callbacks must tolerate null views.
 */
package com.ixdarel.chenganyanbao.business;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixdarel.chenganyanbao.bean.BusinessQualify;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.business.qualification.QualifyEdit_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyFail_Aty;
import com.ixdarel.chenganyanbao.business.qualification.QualifyInfo_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.lipei.PersonChoose_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Manage_fmt extends BaseFragment {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_repair)
    LinearLayout llRepair;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Holds the ButterKnife binding made in onInit and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_business_manage, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registration here is matched by unregister in onDestroyView; registering again without
        // that would make EventBus throw.
        EventBus.getDefault().register(this);

        initView();

        return mRootView;
    }

    private void initView() {
        // Cached qualification status; initView works only from this preference, not from the
        // server.
        String statu = Parameter_tools.getPrefString(getActivity(), "business_authentication_status", "");

        //判断是否有合同管理
        if ("".equals(Parameter_tools.getPrefString(getActivity(), "contract_manage", ""))) {
            // An empty or missing contract_manage preference hides the insurance entry and the
            // divider.
            llInsurance.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        //判断是否有维修业务权限  控制维修相关
        if ((!CommonUtils.hasPermission("r5mkz0"))
                && (!CommonUtils.hasPermission("WGowVG"))
                && (!CommonUtils.hasPermission("nGjzQG"))
                && (!CommonUtils.hasPermission("rGMAXG"))
                && (!CommonUtils.hasPermission("K0wZ3G"))
                && (!CommonUtils.hasPermission("M0qXZG"))) {
            // The repair entry is hidden only when none of the six permission codes is held; vLine
            // is hidden if either this or the contract check applies.
            llRepair.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        // Maps the stored review status to the label text; only a pending status triggers a server
        // refresh, and any unknown or empty status shows the to-be-submitted label and hides the
        // staff entry. For example, an empty preference gives "待提交" with llStaff gone.
        switch (statu) {
            case "待审核":
                tvStatus.setText("审核中");
                initData();
                break;
            case "审核通过":
                tvStatus.setText("认证通过");
                break;
            case "审核未通过":
                tvStatus.setText("认证失败");
                break;
            default:
                tvStatus.setText("待提交");
                llStaff.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 查询认证状态
     */
    private void initData() {
        // Posts the app token and the cached business id to the qualification-info URL; the
        // request is tagged with TAG.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", Parameter_tools.getPrefString(getActivity(), "business_id", ""))
                .build();
        Request request = new Request.Builder().url(HttpUrl.QualifyInfoUrl).tag(TAG).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows no message; otherwise the text depends on whether the
                // device reports a connection.
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread before switching threads; a detached
                // fragment (null activity) drops the result without updating the preference.
                final String str = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + str);
                        JSONObject object = JSON.parseObject(str);
                        // Only a flag of "0" counts as success; any other response leaves both the
                        // preference and the label unchanged.
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONObject("data");
                            BusinessQualify qualify = JSON.parseObject(obj.toJSONString(), BusinessQualify.class);
                            // The preference is written before the view check, so the new status
                            // is kept even when the view has already been unbound.
                            Parameter_tools.setPrefString(activity, "business_authentication_status", CommonUtils.getStr(qualify.getStatus()));
                            if (tvStatus == null) {
                                return;
                            }
                            // Unlike initView, a passed review here also shows llStaff again; a
                            // status matching no case leaves the label as it was.
                            switch (CommonUtils.getStr(qualify.getStatus())) {
                                case "待审核":
                                    tvStatus.setText("审核中");
                                    break;
                                case "审核通过":
                                    tvStatus.setText("认证通过");
                                    llStaff.setVisibility(View.VISIBLE);
                                    break;
                                case "审核未通过":
                                    tvStatus.setText("认证失败");
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Routes taps by view id; repair and insurance both open IncomeDetail_Aty, told apart only by
     * the "type" extra.
     */
    @OnClick({R.id.ll_qualify, R.id.ll_repair, R.id.ll_insurance, R.id.ll_staff})
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_repair:
                bundle.putString("type", "repair");
                ActivitySkipUtil.skipActivity(getActivity(), IncomeDetail_Aty.class, bundle);
                break;
            case R.id.ll_insurance:
                bundle.putString("type", "insurance");
                ActivitySkipUtil.skipActivity(getActivity(), IncomeDetail_Aty.class, bundle);
                break;
            case R.id.ll_qualify:
                // The qualification entry is routed by the label text rather than the preference,
                // so label and routing must use the same strings; a label matching no case opens
                // nothing.
                switch (tvStatus.getText().toString().trim()) {
                    case "待提交":
                        bundle.putBoolean("isCommit", false);
                        ActivitySkipUtil.skipActivity(getActivity(), QualifyEdit_Aty.class, bundle);
                        break;
                    case "审核中":
                    case "认证通过":
                        ActivitySkipUtil.skipActivity(getActivity(), QualifyInfo_Aty.class, bundle);
                        break;
                    case "认证失败":
                        // This branch starts the activity without the bundle.
                        ActivitySkipUtil.skipActivity(getActivity(), QualifyFail_Aty.class);
                        break;
                }
                break;
            case R.id.ll_staff:
                bundle.putString("type", "staff");
                ActivitySkipUtil.skipActivity(getActivity(), PersonChoose_Aty.class, bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // On "business_update" the label is rebuilt from the preference: pending shows "审核中", and
        // every other value, including a passed or failed review, shows "待提交".
        if ("business_update".equals(event.getMessage())) {
            String statu = Parameter_tools.getPrefString(getActivity(), "business_authentication_status", "");
            if ("待审核".equals(statu)) {
                tvStatus.setText("审核中");
            } else {
                tvStatus.setText("待提交");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is why the network callback checks tvStatus for null
        // before using it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
