/*
 * Shows a vehicle check's assessment read-only. initView takes the check data from the host
 * TestResultInfo_Aty and reads type and id from the arguments. It then builds one row per entry of
 * the asset car_test, using FRL_data or data depending on type. With an id, it posts to the
 * assessment endpoint and, on success, copies the stored answers into the rows. showResult then
 * splits the rows into abnormal and normal lists for two expanded lists, and on failure the rows
 * keep their asset defaults. Work after a response runs only while unbinder is non-null, which
 * onDestroyView clears.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import com.ixdarel.chenganyanbao.bean.AssessmentResultBean;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.activity.ResultCarInfo_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.TestResultInfo_Aty;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检测结果-评估结果（只读）
 * Rows come from the asset "car_test" and the answers from findVehicleDetectionAssess. Rows
 * answered 否 are listed as abnormal, the others as normal. A tap on the car row opens the
 * check's basic info.
 */
public class AssessmentResult_fmt extends BaseFragment {

    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_num_abnormal)
    TextView tvNumAbnormal;
    @BindView(R.id.tv_num_normal)
    TextView tvNumNormal;
    @BindView(R.id.expand_abnormal)
    MyExpandableListView expandAbnormal;
    @BindView(R.id.expand_normal)
    MyExpandableListView expandNormal;

    /**
     * Set in onInit and nulled in onDestroyView; the network callbacks read it to tell whether the
     * views still exist.
     */
    private Unbinder unbinder;
    /**
     * Chooses which asset array supplies the rows; anything other than assay_type_car_item selects
     * data.
     */
    private String type;
    /**
     * Check id sent as checkId; when it is null or empty, no request is made.
     */
    private String id;
    /**
     * Replaced in initView by the host's instance, which is also what the car row passes on.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();
    /**
     * Filled from the asset, updated by setAnswers and split by showResult; both adapters hold the
     * same bean objects as this list.
     */
    private List<AssessmentResultBean> list = new ArrayList<>();

    public AssessmentResult_fmt() {
    }

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_assessment_result, container, false);
        // Binding comes before initView, since initView writes into the bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        TAG = "===AssessmentResult_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {
        // TestResultInfo_Aty fills the check data before it creates this page.
        vehicleCheckData = ((TestResultInfo_Aty) getActivity()).getVehicleCheckData();
        // Without arguments, type and id stay null, so the data array is used and no request is
        // sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            id = bundle.getString("id");
        }

        tvCarModel.setText(CommonUtils.getStr(vehicleCheckData.getBrandCar()) + " "
                + CommonUtils.getStr(vehicleCheckData.getCarmodel()));

        // Same rows as the editor (Cljc_pgjg_fmt): FRL_data for 三大件, data otherwise.
        list.clear();
        // The asset is parsed again each time initView runs, so a recreated view starts from the
        // asset defaults and not from earlier answers.
        JSONObject jsonObject = JSON.parseObject(getFromAssets("car_test"));
        JSONArray array = jsonObject.getJSONArray("assay_type_car_item".equals(type) ? "FRL_data" : "data");
        for (int i = 0; i < array.size(); i++) {
            AssessmentResultBean bean = JSON.toJavaObject(array.getJSONObject(i), AssessmentResultBean.class);
            // Rows are numbered from 1 in asset order, for example the third entry titled X
            // becomes "3.X", and the number stays with the row after the split.
            bean.setTitle((i + 1) + "." + bean.getTitle());
            list.add(bean);
        }

        // TextUtils.isEmpty treats null and "" alike, so either goes straight to showResult with
        // the asset values.
        if (!TextUtils.isEmpty(id)) {
            getAssessmentResult(id);
        } else {
            showResult();
        }
    }

    //评估信息
    private void getAssessmentResult(String id) {
        // The token comes from the application singleton, and checkId is the id argument.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("checkId", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getAssessmentResultUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue runs both callbacks on an okhttp worker thread, so each one moves to the UI
        // thread before touching any view.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled call or a detached fragment stops here, because getActivity would be
                // null for runOnUiThread.
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                MyLog.i(TAG, "onFailure=" + e.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view can be destroyed while the request is in flight; a null
                        // unbinder skips all view work.
                        if (unbinder == null) {
                            return;
                        }
                        if (CommonUtils.isConnected(getActivity())) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                        // Even after a failure the rows are shown, with their asset answers.
                        showResult();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, before the cancel check; string() also
                // closes it.
                final String responseText = response.body().string();
                MyLog.i(TAG, "getAssessmentResult=" + responseText);
                if (call.isCanceled() || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unbinder == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseText);
                        // A flag of "0" means success; otherwise a tokenIsValid of "false" ends
                        // the session, and anything else shows the server's msg.
                        if ("0".equals(jsonObject.getString("flag"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // A success without data leaves every row at its asset value.
                                setAnswers(data);
                            }
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                            // This branch returns before showResult, so the lists are never
                            // filled.
                            return;
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                        // Reached after a success and after non-token errors alike.
                        showResult();
                    }
                });
            }
        });
    }

    /**
     * Copies the stored answers and their remarks into the rows, as the editor does.
     */
    private void setAnswers(JSONObject data) {
        for (AssessmentResultBean bean : list) {
            // A value of 是 marks the row normal and 否 marks it abnormal; any other value,
            // including null for an absent key, keeps the asset default.
            String value = data.getString(bean.getKey());
            if ("是".equals(value)) {
                bean.setIs_check(true);
            } else if ("否".equals(value)) {
                bean.setIs_check(false);
            }
            // Three keys also read other fields: maintenancecondition takes superstandard as
            // times, kilometremax as mile and maintainexplain as remark, and the other two take
            // one remark each.
            if ("maintenancecondition".equals(bean.getKey())) {
                bean.setTimes(CommonUtils.getStr(data.getString("superstandard")));
                bean.setMile(CommonUtils.getStr(data.getString("kilometremax")));
                bean.setRemark_content(CommonUtils.getStr(data.getString("maintainexplain")));
            } else if ("isdisassembly".equals(bean.getKey())) {
                bean.setRemark_content(CommonUtils.getStr(data.getString("disassemblyremark")));
            } else if ("vehiclemaintenanceremark".equals(bean.getKey())) {
                bean.setRemark_content(CommonUtils.getStr(data.getString("vehicleinspect")));
            }
        }
    }

    private void showResult() {
        List<AssessmentResultBean> abnormal = new ArrayList<>();
        List<AssessmentResultBean> normal = new ArrayList<>();
        for (AssessmentResultBean bean : list) {
            // A true is_check counts as normal; for example, 10 rows with 2 answered 否 give 异常项（2）
            // and 正常项（8）.
            if (bean.isIs_check()) {
                normal.add(bean);
            } else {
                abnormal.add(bean);
            }
        }
        tvNumAbnormal.setText("异常项（" + abnormal.size() + "）");
        tvNumNormal.setText("正常项（" + normal.size() + "）");

        // The server's verdict wins; without one the verdict follows the answers.
        String result = CommonUtils.getStr(vehicleCheckData.getIsNormal());
        // An empty stored verdict is derived from the rows: zero abnormal rows gives 正常, and one
        // or more gives 异常.
        if ("".equals(result)) {
            result = abnormal.size() == 0 ? "正常" : "异常";
        }
        tvResult.setText(result);

        setList(expandAbnormal, abnormal);
        setList(expandNormal, normal);
    }

    private void setList(MyExpandableListView listView, List<AssessmentResultBean> rows) {
        listView.setGroupIndicator(null);
        // Each call installs a fresh adapter, so running showResult again replaces the rows
        // instead of appending to them.
        listView.setAdapter(new ResultAdapter(rows));
        // Every group is expanded so the details show without taps; the loop needs the adapter to
        // be set first.
        for (int i = 0; i < rows.size(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 车辆基本信息
     */
    @OnClick(R.id.ll_car)
    void onClick() {
        Intent intent = new Intent(getActivity(), ResultCarInfo_Aty.class);
        // The whole check object travels as an extra, so putExtra needs it to be Serializable or
        // Parcelable.
        intent.putExtra("vehicleCheckData", vehicleCheckData);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling after unbind is the signal the pending callbacks check before touching views.
        unbinder = null;
    }

    /**
     * One group per row (title and answer); its children are the row's description and the
     * explanations given for it.
     */
    class ResultAdapter extends BaseExpandableListAdapter {

        private List<AssessmentResultBean> rows;

        ResultAdapter(List<AssessmentResultBean> rows) {
            this.rows = rows;
        }

        /**
         * Rebuilt on every call. The brief is always included when it is non-empty, while times,
         * mile and remark appear only for abnormal rows. For example, an abnormal row with a
         * brief, times 2 and mile 500 gives three children.
         */
        private List<String> getDetails(int groupPosition) {
            AssessmentResultBean bean = rows.get(groupPosition);
            List<String> details = new ArrayList<>();
            if (!"".equals(CommonUtils.getStr(bean.getBrief()))) {
                details.add(bean.getBrief());
            }
            if (!bean.isIs_check()) {
                if (!"".equals(CommonUtils.getStr(bean.getTimes()))) {
                    details.add("超标次数：" + bean.getTimes());
                }
                if (!"".equals(CommonUtils.getStr(bean.getMile()))) {
                    details.add("最大超标公里数：" + bean.getMile());
                }
                if (!"".equals(CommonUtils.getStr(bean.getRemark_content()))) {
                    details.add("说明：" + bean.getRemark_content());
                }
            }
            return details;
        }

        @Override
        public int getGroupCount() {
            return rows.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // getChildrenCount and getChild build the same list, so their sizes agree as long as
            // the row does not change between calls.
            return getDetails(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return rows.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getDetails(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, which is consistent with hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled view is fully rebound below, so no text or color is left over from
            // another row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_assess_result_group, parent, false);
            }
            AssessmentResultBean bean = rows.get(groupPosition);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
            TextView tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            tvAnswer.setText(bean.isIs_check() ? "是" : "否");
            // The color follows the answer: gray99 for 是 and home_abnormal for 否.
            tvAnswer.setTextColor(getResources().getColor(bean.isIs_check() ? R.color.gray99 : R.color.home_abnormal));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_assess_result_child, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_detail)).setText(getDetails(groupPosition).get(childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Detail lines are read-only, so taps on them do nothing.
            return false;
        }
    }
}
