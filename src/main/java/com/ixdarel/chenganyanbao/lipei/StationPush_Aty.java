/*
 * Collects a distance, and in rating mode a minimum rating, then shows how many repair stations or
 * survey staff fall within those limits and sends the claim to them. The "type" extra from
 * StationAllot_Aty picks the title, the label and which count and allot endpoints are used. Edits
 * to either field are first normalised by the text-changed callbacks, then the after-changed
 * callbacks start a count query. Every OkHttp callback posts its result to one main-thread
 * Handler, which updates the count for what 101 and confirms and closes the page for what 102.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class StationPush_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_distance)
    EditText etDistance;
    @BindView(R.id.et_assess)
    EditText etAssess;
    @BindView(R.id.ll_assess)
    LinearLayout llAssess;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_role)
    TextView tvRole;

    private String lati;
    private String longi;
    private String brand;
    private String claimNum;
    private String type;//点进来的类型（维修点或定损员）
    //小数点后保留位数
    private static final int DECIMAL_DIGITS = 2;
    private String province;
    private String city;
    private String area;

    /**
     * Receives messages from the OkHttp callback threads, so view updates and toasts run on the
     * thread that created the handler. Failure messages carry the marker string "onFailure" and no
     * what code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            // A failed call is reported as a request error while a connection exists, and
            // otherwise as a network problem.
            if (json.equals("onFailure")) {
                if (CommonUtils.isConnected(StationPush_Aty.this)) {
                    toMsg("请求失败");
                } else {
                    toMsg("请确保网络状态良好");
                }
            } else {
                MyLog.i(TAG, json);
                JSONObject jsonObject = JSON.parseObject(json);
                // The server marks success with flag "0"; any other flag shows its "msg", unless
                // tokenIsValid is "false", which closes every activity after the expired-login
                // toast.
                if ("0".equals(jsonObject.getString("flag"))) {
                    switch (msg.what) {
                        case 101:
                            // Code 101 comes from either count query; "data" is shown as the
                            // number of matching stations or people.
                            tvNum.setText("" + jsonObject.getInteger("data"));
                            break;
                        // Code 102 comes from either allot call; success ends this screen.
                        case 102:
                            toMsg("分配成功");
                            finish();
                            break;
                    }
                } else {
                    if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                        toMsg("账号已过时，请重新登录");
                        BaseActivity.finishAll();
                    } else {
                        toMsg(jsonObject.getString("msg"));
                    }
                }
            }
        }
    };

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_push);
        ButterKnife.bind(this);
        TAG = "===StationPush_Aty===";
        initView();
    }

    private void initView() {
        // Location, type and claim extras are read unconditionally here, while brand and claimNum
        // keep null when absent.
        type = getIntent().getStringExtra("type");
        lati = getIntent().getStringExtra("latitude");
        longi = getIntent().getStringExtra("longitude");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        if (getIntent().hasExtra("brand")) {
            brand = getIntent().getStringExtra("brand");
        }
        if (getIntent().hasExtra("claimNum")) {
            claimNum = getIntent().getStringExtra("claimNum");
        }
        // Only rating mode shows the rating row and its divider, and only survey distance mode
        // swaps the count label.
        if ("assess".equals(type)) {//按评价推送
            vLine.setVisibility(View.VISIBLE);
            llAssess.setVisibility(View.VISIBLE);
            titleBar.setTitle("按评价推送");
        } else if ("distance_survey".equals(type)) {//按距离推送(定损员)
            titleBar.setTitle("按距离推送");
            tvRole.setText(R.string.survey_num);
        } else if ("distance_station".equals(type)) {//按距离推送(维修点)
            titleBar.setTitle("按距离推送");
        }
    }

    /**
     * Keeps the distance field to at most two decimals and a positive value. Each setText below
     * fires these watchers again with the new text, so a correction is checked once more on the
     * next pass.
     */
    @OnTextChanged(value = R.id.et_distance, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onDistanceTextChanged(Editable s) {
        //判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            // For "3.456" the dot is at 1 and 5 - 1 - 1 = 3 digits follow, which exceeds 2, so the
            // text is cut to substring(0, 4), giving "3.45".
            if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                String str = s.toString().substring(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                etDistance.setText(str);
                etDistance.setSelection(str.length());
            }
        }
        //判断第一位输入.后自动补0
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot at position 2.
            String str = "0" + s;
            etDistance.setText(str);
            etDistance.setSelection(2);
        } else {
            // A value that does not parse above zero, such as "0" or "0.", is replaced by the
            // default "3.00" with the cursor at the end, position 4.
            if (s.length() > 0 && !(Double.valueOf(s.toString()) > 0)) {
                etDistance.setText("3.00");
                etDistance.setSelection(4);
            }
        }
        //以0开头且第二位不是小数点时只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // "05" becomes "0", while "0.5" is kept because its second character is the dot.
            if (!s.toString().substring(1, 2).equals(".")) {
                etDistance.setText(s.subSequence(0, 1));
                etDistance.setSelection(1);
            }
        }
    }

    /**
     * Rating mode queries only once both fields hold text, survey distance mode runs the staff
     * count and every other mode runs the station count.
     */
    @OnTextChanged(value = R.id.et_distance, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterDistanceTextChanged(Editable s) {
        if ("assess".equals(type)) {
            if (s.length() > 0 && !"".equals(etAssess.getText().toString().trim())) {
                onRepairPointSearch();
            }
        } else {
            if (s.length() > 0) {
                if ("distance_survey".equals(type)) {
                    // Passes the untrimmed edit text, whereas the other queries read trimmed field
                    // text.
                    onSurveySearch(s.toString());
                } else {
                    onRepairPointSearch();
                }
            }
        }
    }

    /**
     * Applies the same two-decimal, leading-dot and leading-zero rules as the distance field, but
     * caps the rating at 5: "7" becomes "5.00". A zero rating is allowed here.
     */
    @OnTextChanged(value = R.id.et_assess, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onAssessTextChanged(Editable s) {
        //判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                String str = s.toString().substring(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                etAssess.setText(str);
                etAssess.setSelection(str.length());
            }
        }
        //判断第一位输入.后自动补0
        if (s.toString().trim().substring(0).equals(".")) {
            String str = "0" + s;
            etAssess.setText(str);
            etAssess.setSelection(2);
        } else {
            if (s.length() > 0 && Double.valueOf(s.toString()) > 5) {
                etAssess.setText("5.00");
                etAssess.setSelection(4);
            }
        }
        //以0开头且第二位不是小数点时只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                etAssess.setText(s.subSequence(0, 1));
                etAssess.setSelection(1);
            }
        }
    }

    @OnTextChanged(value = R.id.et_assess, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterAssessTextChanged(Editable s) {
        // Runs the station count whenever both fields hold text, whatever the type.
        if (s.length() > 0 && !"".equals(etDistance.getText().toString().trim())) {
            onRepairPointSearch();
        }
    }

    /**
     * 按距离评价获取维修点数量
     */
    private void onRepairPointSearch() {
        // Sends the token, the trimmed distance, the current rating text (possibly empty), the
        // brand and the location, with the area sent as "country". The reply arrives as code 101.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                //离高维修点距离
                .add("distance", etDistance.getText().toString().trim())
                //最低评级
                .add("evaluate", etAssess.getText().toString().trim())
                .add("brand", brand)
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("country", area)
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.GetAssessPointUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call produces no message, so no failure toast is shown for it.
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; non-2xx replies post nothing, so the
                // count label keeps its previous value.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = json;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 定损员推送人数查询
     */
    private void onSurveySearch(String s) {
        // Counts survey staff within distance s for the logged-in user's affiliated enterprise;
        // the reply also uses code 101, so the handler treats it exactly like the station count.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelCode", Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())
                //离高维修点距离
                .add("distance", s)
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("country", area)
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getSurveyPersonNumUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = json;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Asks for confirmation before allotting; on confirm, survey distance mode calls allotSurvey
     * and the other modes call allotRepair.
     */
    @OnClick(R.id.tv_allot)
    public void onClick() {
        customDialog.setTitle("提示");
        customDialog.setMessage("是否确定分配");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if ("distance_survey".equals(type)) {
                    allotSurvey();
                } else {
                    allotRepair();
                }
            }
        });
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialog.create().show();
    }

    /**
     * 定损员推送
     */
    private void allotSurvey() {
        // Sends the claim number and the trimmed distance as "receiveMaxDistance"; success arrives
        // as code 102.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theClaimNumber", claimNum)
                //离高推送人的距离
                .add("receiveMaxDistance", etDistance.getText().toString().trim())
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("country", area)
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.allotSurveyUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = json;
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void allotRepair() {
        // Repeats the station count parameters plus the claim number, so stations are picked with
        // the same distance and rating filters that produced the count shown.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                //离高维修点距离
                .add("distance", etDistance.getText().toString().trim())
                //最低评级
                .add("evaluate", etAssess.getText().toString().trim())
                .add("brand", brand)
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("country", area)
                .add("theClaimNumber", claimNum)
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.AllotAssessPointUrl)
                .tag(TAG)
                .post(body)
                .build();
        // Failure and success are handled as in the other calls, with success posted as code 102.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = json;
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
