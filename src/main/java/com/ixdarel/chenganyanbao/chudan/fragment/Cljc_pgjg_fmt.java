/*
 * Shows the assessment-result checklist of the vehicle check screen and saves it as a JSON string.
 * initView builds the rows from the bundled car_test JSON, choosing the array by the "type"
 * argument. It then shows the rows at once or, when an "id" argument is given, first posts that id
 * to the server and merges the returned answers into the same rows. The save handler runs when the
 * "car_check_save" event arrives on EventBus, and writes the rows into the activity's
 * VehicleCheckData and into preferences. The views and the EventBus registration live from onInit
 * until onDestroyView.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.AssessmentResultAdapter;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.AssessmentResultBean;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.FragmentBackPressed;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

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
 * Fragment界面：车辆鉴定 -> 评估结果
 */

public class Cljc_pgjg_fmt extends BaseFragment implements FragmentBackPressed {
    @BindView(R.id.lv_list)
    RecyclerView lv_list;
    /**
     * Set in onInit and released in onDestroyView; releasing it nulls lv_list, which is why the
     * network callbacks check lv_list for null.
     */
    private Unbinder unbinder;

    private AssessmentResultAdapter adapter;
    /**
     * Rows in display order, filled once by initView; the server merge edits these same beans and
     * the save handler reads them.
     */
    private List<AssessmentResultBean> list = new ArrayList<>();

    private String type;
    private String id;
    /**
     * Replaced in initView by the host activity's instance, so the save handler writes into the
     * activity's data and not into this placeholder.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.pingujieguo_fmt, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroyView; onMessageEvent receives the save
        // request only in between.
        EventBus.getDefault().register(this);
        TAG = "===Cljc_pgjg_fmt===";

        initView();

        return mRootView;
    }

    private void initView() {
        // The fragment must be attached to a CarCheck_Aty, or this cast throws.
        vehicleCheckData = ((CarCheck_Aty) getActivity()).getVehicleCheckData();

        // Arguments are required here: a null Bundle would throw on the next line.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        id = bundle.getString("id");

        // The car_test text is parsed once. Its "data" array serves both assay_type_car and any
        // other type, while assay_type_car_item reads "FRL_data".
        JSONObject jsonObject = JSON.parseObject(getFromAssets("car_test"));
        if ("assay_type_car".equals(type)) {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.size(); i++) {
                AssessmentResultBean bean = JSON.toJavaObject(data.getJSONObject(i), AssessmentResultBean.class);
                // Titles get a 1-based number prefix, so the third entry titled X becomes "3.X".
                bean.setTitle((i + 1) + "."+bean.getTitle());
                list.add(bean);
            }
        } else if ("assay_type_car_item".equals(type)) {
            JSONArray FRL_data = jsonObject.getJSONArray("FRL_data");
            for (int i = 0; i < FRL_data.size(); i++) {
                AssessmentResultBean bean = JSON.toJavaObject(FRL_data.getJSONObject(i), AssessmentResultBean.class);
                bean.setTitle((i + 1) + "."+bean.getTitle());
                list.add(bean);
            }
        } else {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.size(); i++) {
                AssessmentResultBean bean = JSON.toJavaObject(data.getJSONObject(i), AssessmentResultBean.class);
                bean.setTitle((i + 1) + "."+bean.getTitle());
                list.add(bean);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_list.setLayoutManager(linearLayoutManager);

        adapter = new AssessmentResultAdapter(getActivity());
        // With a check id, the adapter is attached only after the request ends, on success or
        // failure. Without one, the template rows show straight away in their default states.
        if (!TextUtils.isEmpty(id)) {
            getAssessmentResult(id);
        } else {
            adapter.setList(list, type);
            lv_list.setAdapter(adapter);
        }
    }

    //评估信息
    private void getAssessmentResult(String id) {
        // Posts the session token and the check id as a form. The "data" object in the reply is
        // keyed by the same row keys that the asset defines.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("checkId", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getAssessmentResultUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // OkHttp runs these callbacks on a background thread, so every view or list change is
        // posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call or a detached fragment ends here, and nothing is shown.
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                // The rows as built from the asset still show.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lv_list == null) {
                            return;
                        }
                        // The toast text differs depending on whether a connection is present.
                        if (CommonUtils.isConnected(getActivity())) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                        adapter.setList(list, type);
                        lv_list.setAdapter(adapter);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread; string() consumes it, so it can be
                // read only once.
                final String responseText = response.body().string();
                MyLog.i(TAG, "getAttachment=" + responseText);
                // Without an activity there is no UI thread to post to, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The views are unbound once the screen is left.
                        if (lv_list == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseText);
                        // Only flag "0" merges server values; any other flag shows the rows
                        // unchanged.
                        if ("0".equals(jsonObject.getString("flag"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Each row is matched by its key. Rows whose key is missing from data,
                            // or whose value is empty, keep their state from the asset.
                            for (int i = 0; i < list.size(); i++) {
                                String key = list.get(i).getKey();
                                if (data.containsKey(key)) {
                                    String value = data.getString(key);
                                    if (!"".equals(CommonUtils.getStr(value))) {
                                        // 是 checks the row and 否 unchecks it. Any other non-empty
                                        // value leaves the check state alone but still lets the
                                        // extra fields below be read.
                                        if ("是".equals(value)) {
                                            list.get(i).setIs_check(true);
                                        } else if ("否".equals(value)) {
                                            list.get(i).setIs_check(false);
                                        }

                                        // These three extras belong only to the
                                        // maintenancecondition row. They are copied only when
                                        // non-empty, so an empty server value keeps the asset
                                        // default.
                                        String times = data.getString("superstandard");
                                        String mile = data.getString("kilometremax");
                                        String remark_content = data.getString("maintainexplain");

                                        if ("maintenancecondition".equals(key)) {
                                            if (!TextUtils.isEmpty(times) && times != null) {
                                                list.get(i).setTimes(times);
                                            }
                                            if (!TextUtils.isEmpty(mile) && mile != null) {
                                                list.get(i).setMile(mile);
                                            }
                                            if (!TextUtils.isEmpty(remark_content) && remark_content != null) {
                                                list.get(i).setRemark_content(remark_content);
                                            }
                                        }

                                        // The isdisassembly and vehiclemaintenanceremark rows each
                                        // take their remark from a different server field. Like
                                        // all extras, these apply only when the row's own key had
                                        // a non-empty value.
                                        String remark_content_one = data.getString("disassemblyremark");
                                        if ("isdisassembly".equals(key)) {
                                            if (!TextUtils.isEmpty(remark_content_one) && remark_content_one != null) {
                                                list.get(i).setRemark_content(remark_content_one);
                                            }
                                        }

                                        String remark_content_two = data.getString("vehicleinspect");
                                        if ("vehiclemaintenanceremark".equals(key)) {
                                            if (!TextUtils.isEmpty(remark_content_two) && remark_content_two != null) {
                                                list.get(i).setRemark_content(remark_content_two);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.setList(list, type);
                            lv_list.setAdapter(adapter);
                        }else {
                            adapter.setList(list, type);
                            lv_list.setAdapter(adapter);
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("car_check_save".equals(event.getMessage())) {
            // Hands the rows to the activity's shared data before the string is built.
            vehicleCheckData.setAssessmentResultBeanList(list);
            // Builds a flat JSON object by hand: each row adds its key with "是" or "否" from
            // isIs_check, followed by a comma. Row keys go in unescaped, so they must be plain
            // names as in the asset. Two rows a (checked) and b (unchecked) give {"a": "是","b":
            // "否", here.
            String resultStr = "{";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isIs_check()) {
                    resultStr += "\"" + list.get(i).getKey() + "\": \"是\"" + ",";
                } else {
                    resultStr += "\"" + list.get(i).getKey() + "\": \"否\"" + ",";
                }
                // Extra fields are written right after their own row's key, under the same names
                // the server reply uses, each typed value quoted and escaped as a JSON string.
                if ("maintenancecondition".equals(list.get(i).getKey())){
                    resultStr += "\"superstandard\": " + JSON.toJSONString(list.get(i).getTimes()) + ",";
                    resultStr += "\"kilometremax\": " + JSON.toJSONString(list.get(i).getMile()) + ",";
                    resultStr += "\"maintainexplain\": " + JSON.toJSONString(list.get(i).getRemark_content()) + ",";
                }
                if ("isdisassembly".equals(list.get(i).getKey())){
                    resultStr += "\"disassemblyremark\": " + JSON.toJSONString(list.get(i).getRemark_content()) + ",";
                }
                if ("vehiclemaintenanceremark".equals(list.get(i).getKey())){
                    resultStr += "\"vehicleinspect\": " + JSON.toJSONString(list.get(i).getRemark_content()) + ",";
                }
            }
            // Cuts the trailing comma and closes the object, turning the example above into {"a":
            // "是","b": "否"}.
            resultStr = resultStr.substring(0, resultStr.length()-1) + "}";
            // The string is stored under assessment_result before the event is posted, so a
            // listener for car_check_data_saved can read it.
            Parameter_tools.setPrefString(getActivity(), "assessment_result", resultStr);
            EventBus.getDefault().post(new MsgEvent("car_check_data_saved"));
        }
    }

    /**
     * Back presses need nothing from this screen, so the hook is empty.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lv_list, which the pending network callbacks test before they touch
        // views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
