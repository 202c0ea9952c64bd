/*
 * Shows and edits the basic facts of one vehicle check, such as check code, type, date, inspector,
 * channel, VIN, mileage, brand/series/model and remark, inside CarCheck_Aty, using the activity's
 * VehicleCheckData as the shared record. With no "id" argument it starts a new check: it asks the
 * server for a check code, sets the type from the "type" argument, fills in today's date and the
 * user's nickname, and looks up the user's channel. With an id it copies the existing record into
 * the views. Channel, brand, series and model are picked in that order through Select_Aty. When an
 * EventBus "car_check_save" arrives, the view contents are written back into the record and
 * "car_check_data_saved" is posted.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.FragmentBackPressed;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;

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
 * 检测信息
 */
public class AllCar_Info_fmt extends BaseFragment implements FragmentBackPressed {
    @BindView(R.id.jcbh_tv)
    TextView jcbh_tv;
    @BindView(R.id.jclx_tv)
    TextView jclx_tv;
    @BindView(R.id.jcrq_tv)
    TextView jcrq_tv;
    @BindView(R.id.jcy_tv)
    TextView jcy_tv;
    @BindView(R.id.vin_et)
    EditText vin_et;
    @BindView(R.id.dqgls_et)
    EditText dqgls_et;
    @BindView(R.id.bz_et)
    EditText bz_et;
    @BindView(R.id.qds_tv)
    TextView qds_tv;
    @BindView(R.id.carBrand_tv)
    TextView carBrand_tv;
    @BindView(R.id.carSeries_tv)
    TextView carSeries_tv;
    @BindView(R.id.carModel_tv)
    TextView carModel_tv;
    @BindView(R.id.qds_ll)
    LinearLayout qds_ll;
    @BindView(R.id.carBrand_ll)
    LinearLayout carBrand_ll;
    @BindView(R.id.carSeries_ll)
    LinearLayout carSeries_ll;
    @BindView(R.id.carModel_ll)
    LinearLayout carModel_ll;
    private Unbinder unbinder;
    /**
     * The "type" argument, read only on the new-check path by initData: "assay_type_car" maps to
     * 整车/"2" and "assay_type_car_item" to 三大件/"1".
     */
    private String type;
    /**
     * The "id" argument; null or empty selects the new-check path, anything else selects filling
     * from the existing record.
     */
    private String id;
    /**
     * This initial instance is replaced in onInit by the object CarCheck_Aty.getVehicleCheckData
     * returns, and saveData writes into that object.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.allcar_info_fmt, container,
                false);
        unbinder = ButterKnife.bind(this, mRootView);
        TAG = "===AllCar_Info_fmt===";
        // Registration is needed for onMessageEvent to receive the save request; it is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The cast assumes the host activity is CarCheck_Aty; the record is taken before either
        // branch below uses it.
        vehicleCheckData = ((CarCheck_Aty) getActivity()).getVehicleCheckData();
        Bundle args = getArguments();
        type = args.getString("type");
        id = args.getString("id");
        // New check: the code arrives later from the network, while type, date, inspector and
        // channel are filled in at once.
        if (TextUtils.isEmpty(id)) {
            initNumber();
            initData();
        } else {
            // Existing check: if the activity has no record, the views keep their layout defaults.
            if (vehicleCheckData != null) {
                jcbh_tv.setText(vehicleCheckData.getCheckCode());
                // Stored type "1" shows 三大件 and "2" shows 整车; any other value leaves the type text
                // as it is.
                if ("1".equals(vehicleCheckData.getType())) {
                    jclx_tv.setText("三大件");
                    vehicleCheckData.setType("1");
                } else if ("2".equals(vehicleCheckData.getType())) {
                    jclx_tv.setText("整车");
                    vehicleCheckData.setType("2");
                }
                jcrq_tv.setText(vehicleCheckData.getCheckDate());
                qds_tv.setText(vehicleCheckData.getChannelName());
                jcy_tv.setText(vehicleCheckData.getInspector());
                vin_et.setText(vehicleCheckData.getVin());
                dqgls_et.setText(vehicleCheckData.getCurrentKilmetr());
                carBrand_tv.setText(vehicleCheckData.getBrandCar());
                carSeries_tv.setText(vehicleCheckData.getCarSeries());
                carModel_tv.setText(vehicleCheckData.getCarmodel());
                bz_et.setText(vehicleCheckData.getRemark());
            }
        }
        return mRootView;
    }

    /**
     * Fills the header of a new check; called only when id is empty.
     */
    private void initData() {
        switch (type) {
            case "assay_type_car":
                jclx_tv.setText("整车");
                vehicleCheckData.setType("2");
                break;
            case "assay_type_car_item":
                jclx_tv.setText("三大件");
                vehicleCheckData.setType("1");
                break;
            default:
                break;
        }
        // The check date is today's date as formatted by CommonUtils.getCurrentDate.
        jcrq_tv.setText(CommonUtils.getCurrentDate());
        jcy_tv.setText(Chenganyanbao_App.getInstance().getUser_2().getNickname());
        // The channel row is made clickable here so the user can change the channel picked below.
        qds_ll.setClickable(true);
        qds_ll.setEnabled(true);
        // The cached channel list is a JSON array; each element is parsed to ChannelData and its
        // channelcode is compared with the user's affiliated-enterprise code.
        JSONArray channelArr = JSON.parseArray(Chenganyanbao_App.getInstance()
                .getChannel());
        for (int i = 0; i < channelArr.size(); i++) {
            ChannelData channel = JSON.parseObject(channelArr.get(i)
                    .toString(), ChannelData.class);
            // No break on a match, so if several channels share the code, the last one in the
            // array sets the text; with no match the channel text stays as in the layout.
            if (channel.getChannelcode().equals(
                    Chenganyanbao_App.getInstance().getUser_2()
                            .getAffiliatedEnterprises())) {
                qds_tv.setText(channel.getChannelname());
            }
        }
    }

    /**
     * 获取检测编号
     */
    private void initNumber() {
        // Asks the server for a new check code by POSTing the session token as a form field; the
        // reply is handled asynchronously.
        FormBody formBody = new FormBody.Builder().add("token",
                Chenganyanbao_App.getInstance().getToken()).build();
        // The request is tagged with TAG so it can be found by that tag.
        Request request = new Request.Builder().url(HttpUrl.getCheckCodeUrl)
                .tag(TAG).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends silently; other failures show a message on the UI thread.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    // getActivity() is null once the fragment is detached, so no UI work is
                    // attempted then.
                    if (AllCar_Info_fmt.this.getActivity() != null) {
                        AllCar_Info_fmt.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast depends on connectivity: a generic failure when
                                // online, a network hint when offline.
                                if (CommonUtils.isConnected(AllCar_Info_fmt.this.getActivity())) {
                                    toMsg("请求失败");
                                } else {
                                    toMsg("请确保网络状态良好");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The body is read here on OkHttp's background thread, before switching threads,
                // because reading it is I/O and it can only be consumed once.
                final String responseBody = response.body().string();
                MyLog.i(TAG, "str==" + responseBody);
                // Non-2xx responses are only logged; nothing is shown to the user.
                if (response.isSuccessful() && AllCar_Info_fmt.this.getActivity() != null) {
                    // 当前线程执行在子线程中
                    AllCar_Info_fmt.this.getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = JSON
                                            .parseObject(responseBody);
                                    // flag "0" means success and the code is taken from
                                    // data.checkCode; otherwise msg "false" or the login prompt
                                    // sends the user to the login screen, and any other reply is
                                    // ignored.
                                    String flag = object.getString("flag");
                                    if ("0".equals(flag)) {
                                        String checkCode = object.getJSONObject("data").getString("checkCode");
                                        jcbh_tv.setText(checkCode);
                                    } else if ("false".equals(object.getString("msg"))) {
                                        toMsg("账号已过时，请重新登录");
                                        ActivitySkipUtil.skipActivity(getActivity(),
                                                Login_Aty.class);
                                    } else if ("请先登录！".equals(object.getString("msg"))) {
                                        toMsg(object.getString("msg"));
                                        ActivitySkipUtil.skipActivity(getActivity(),
                                                Login_Aty.class);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Each row opens Select_Aty with a title, the current choice and a list type. The request
     * codes 113–116 are the same ones onActivityResult switches on.
     */
    @OnClick({R.id.qds_ll, R.id.carBrand_ll, R.id.carSeries_ll,
            R.id.carModel_ll})
    public void onTabClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 选择渠道商
            case R.id.qds_ll:
                bundle.putString("title", "渠道商");
                bundle.putString("choose", qds_tv.getText().toString().trim());
                bundle.putString("type", "channel_business");
                // "all" is sent as sale_type with the channel list request.
                bundle.putString("sale_type", "all");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class,
                        113, bundle);
                break;
            // 品牌
            case R.id.carBrand_ll:
                // Brand needs a channel, series needs a brand and model needs a series; the check
                // only tests that the trimmed text is non-empty, and the break leaves the switch
                // after the toast without opening the picker.
                if (TextUtils.isEmpty(qds_tv.getText().toString().trim())) {
                    toMsg("请先选择渠道商");
                    break;
                }
                bundle.putString("title", "品牌");
                bundle.putString("choose", carBrand_tv.getText().toString()
                        .trim());
                bundle.putString("type", "car_brand");
                // The brand list is scoped by the chosen channel name and marked with this page's
                // tag.
                bundle.putString("channel", qds_tv.getText().toString().trim());
                bundle.putString("pageTag", "AllCar_Info");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class,
                        114, bundle);
                break;
            // 车系
            case R.id.carSeries_ll:
                if (TextUtils.isEmpty(carBrand_tv.getText().toString().trim())) {
                    toMsg("请先选择品牌");
                    break;
                }
                bundle.putString("title", "车系");
                bundle.putString("choose", carSeries_tv.getText().toString()
                        .trim());
                bundle.putString("type", "car_series");
                // The series list is scoped by brand; the model list below is scoped by both brand
                // and series.
                bundle.putString("brand", carBrand_tv.getText().toString()
                        .trim());
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class,
                        115, bundle);
                break;
            // 车型
            case R.id.carModel_ll:
                if (TextUtils.isEmpty(carSeries_tv.getText().toString().trim())) {
                    toMsg("请先选择车系");
                    break;
                }
                bundle.putString("title", "车型");
                bundle.putString("choose", carModel_tv.getText().toString()
                        .trim());
                bundle.putString("type", "car_model");
                bundle.putString("brand", carBrand_tv.getText().toString()
                        .trim());
                bundle.putString("series", carSeries_tv.getText().toString()
                        .trim());
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class,
                        116, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK (as defined in HttpComment) with a non-null intent is applied; a cancelled
     * pick changes nothing. The picked text comes back in the "value" extra. Example: picking a
     * new series (115) sets the series and clears only the model, leaving channel and brand.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HttpComment.RESULT_OK && null != data) {
            switch (requestCode) {
                case 113:
                    qds_tv.setText(data.getStringExtra("value"));
                    carBrand_tv.setText(""); //重置渠道商后，品牌车系车型将清空
                    carSeries_tv.setText("");
                    carModel_tv.setText("");
                    break;
                case 114:
                    carBrand_tv.setText(data.getStringExtra("value"));
                    carSeries_tv.setText(""); //重置品牌后，车系车型将清空
                    carModel_tv.setText("");
                    break;
                case 115:
                    carSeries_tv.setText(data.getStringExtra("value"));
                    carModel_tv.setText(""); //重置车系后，车型将清空
                    break;
                case 116:
                    carModel_tv.setText(data.getStringExtra("value"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The body is empty, so this fragment does nothing when a back press is forwarded to it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view; the EventBus unregister right after stops saveData
        // from running against those nulled views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which saveData needs because it reads
     * views; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("car_check_save".equals(event.getMessage())) {
            saveData();
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Each field is the trimmed current text of its view, so a blank VIN or mileage is stored
        // as "".
        vehicleCheckData.setCheckCode(jcbh_tv.getText().toString().trim());
        vehicleCheckData.setType(vehicleCheckData.getType());
        vehicleCheckData.setCheckDate(jcrq_tv.getText().toString().trim());
        vehicleCheckData.setChannelName(qds_tv.getText().toString().trim());
        vehicleCheckData.setInspector(jcy_tv.getText().toString().trim());
        vehicleCheckData.setVin(vin_et.getText().toString().trim());
        vehicleCheckData.setCurrentKilmetr(dqgls_et.getText().toString().trim());
        // Placeholder text counts as no choice. Example: a brand view showing "请选择品牌" stores ""
        // rather than the placeholder; series and model follow the same rule.
        vehicleCheckData.setBrandCar("请选择品牌".equals(carBrand_tv.getText().toString().trim()) ? ""
                : carBrand_tv.getText().toString().trim());
        vehicleCheckData.setCarSeries("请选择车系".equals(carSeries_tv.getText().toString().trim()) ? ""
                : carSeries_tv.getText().toString().trim());
        vehicleCheckData.setCarmodel("请选择车型".equals(carModel_tv.getText().toString().trim()) ? ""
                : carModel_tv.getText().toString().trim());
        vehicleCheckData.setRemark(bz_et.getText().toString().trim());
        // Posted only after every setter has run, so listeners see a fully updated record.
        EventBus.getDefault().post(new MsgEvent("car_check_data_saved"));
    }

}
