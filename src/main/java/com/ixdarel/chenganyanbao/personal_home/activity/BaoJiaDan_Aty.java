/*
 * Collects the inputs for a quote query and posts them, then opens BaoJiaDan_Result_Aty with the
 * parsed reply. The inputs are vehicle type, model, first registration date, mileage, product plan
 * and service period. onClick opens the pickers, the date dialog or the licence scanner, and
 * onActivityResult writes the returned labels into the text views and the ids into productId,
 * viabilityId, brandcar, carseries and carsmodel, which initCheckQuotation sends. Choosing a
 * vehicle type clears every later choice, and choosing a plan clears the period, so a dependent
 * choice is dropped when the one it rests on changes. A scanned licence fills the date and starts
 * checkVinLocal, which falls back to checkVin when the local lookup has no data. Replies arrive on
 * OkHttp's thread and are parsed and applied on the UI thread.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ModelInfoBean;
import com.ixdarel.chenganyanbao.bean.QuotationInfoBean;
import com.ixdarel.chenganyanbao.bean.SelectQuotationBean;
import com.ixdarel.chenganyanbao.bean.VehicleData;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.scan.VehicleOCRActivity;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.date_pop.CustomDatePicker;
import com.ym.cc.vehicle.vo.VehicleInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class BaoJiaDan_Aty extends BaseActivity {
    /**
     * The five TextViews and km_et hold the visible form values; the query validates and sends
     * their trimmed text, so the labels shown are the values the server receives.
     */
    @BindView(R.id.carType_tv)TextView carType_tv;
    @BindView(R.id.carModel_tv)TextView carModel_tv;
    @BindView(R.id.cdrq_tv)TextView cdrq_tv;
    @BindView(R.id.cpfa_tv)TextView cpfa_tv;
    @BindView(R.id.fwqx_tv)TextView fwqx_tv;
    @BindView(R.id.titlebar_back_button) ImageView titlebar_back_button;
    @BindView(R.id.titlebar_next_button)TextView titlebar_next_button;
    @BindView(R.id.km_et)EditText km_et;
    /**
     * car_type keeps the label returned by the model picker. productId and viabilityId are sent as
     * productCode and periodId. "all" is the period id paired with the default period label set in
     * initView and after each reset.
     */
    private String car_type="",productId="",viabilityId="";
    /**
     * brandcar, carseries and carsmodel are filled either by the model picker or by a VIN lookup.
     * They start null until one of those runs or the type picker resets them to empty strings.
     */
    private String brandcar;
    private String carseries;
    private String carsmodel;
    /**
     * Holds the price entries of the latest successful quote. The same list object is handed to
     * the QuotationInfoBean that goes to the result screen.
     */
    private List<SelectQuotationBean> list = new ArrayList<>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout has to be in place before ButterKnife.bind, which looks the annotated views
        // up in it. TAG set here labels both log lines and the OkHttp requests.
        setContentView(R.layout.baojiadan_aty);
        TAG = "===BaoJiaDan_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts the period at the label paired with the id "all", the same pair restored when the
        // type or plan changes.
        fwqx_tv.setText("全部");
        viabilityId="all";
    }

    @OnClick({R.id.titlebar_back_button, R.id.carType_ll,R.id.carModel_ll,R.id.cdrq_ll, R.id.cpfa_ll, R.id.fwqx_ll, R.id.query_tv, R.id.titlebar_next_button})
    public void onClick(View view) {
        // A fresh Bundle per click carries title, current choice and a "type" key to Select_Aty;
        // the "type" value is what differs between the three Select_Aty launches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.titlebar_back_button:
                finish();
                break;
            case R.id.carType_ll:
                bundle.putString("title", "车辆类型");
                bundle.putString("choose", carType_tv.getText().toString().trim());
                bundle.putString("type", "car_type");
                // Request code 125 is matched in onActivityResult as the vehicle-type result.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 125,bundle);
                break;
            case R.id.carModel_ll:
                // The model picker gets the current type label. Its result is recognised in
                // onActivityResult by the result code CarModelSelect_Aty.CHOOSE_CAR_TYPE, not by
                // this request code.
                Intent intent=new Intent(this,CarModelSelect_Aty.class);
                intent.putExtra("carType",carType_tv.getText().toString().trim());
                startActivityForResult(intent, GO_TO_CAR_MODEL);
                break;
            case R.id.cdrq_ll:
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm", Locale.CHINA);
                String nowTime = sdf.format(new Date());
                // The dialog is given cdrq_tv, the view the query later reads the first
                // registration date from. The allowed range runs from 2010-01-01 00:00 to the
                // current minute.
                CustomDatePicker customDatePicker = new CustomDatePicker(this, cdrq_tv,
                        "2010-01-01 00:00", nowTime);
                customDatePicker.showSpecificTime(false);
                // Opens the dialog positioned at the current time, formatted with the same pattern
                // as the range bounds.
                customDatePicker.show(nowTime);
                break;
            case R.id.cpfa_ll:
                bundle.putString("title", "产品方案");
                bundle.putString("choose",cpfa_tv.getText().toString().trim());
                bundle.putString("type", "product_program");
                // The plan picker also receives the current vehicle type label, which may be empty
                // if no type was chosen yet.
                bundle.putString("car_type", carType_tv.getText().toString().trim());
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 147,bundle);
                break;
            case R.id.fwqx_ll:
                // The guard stops only when both the plan label and productId are empty, so either
                // one being set lets the period picker open with productId as it stands.
                if(TextUtils.isEmpty(cpfa_tv.getText().toString().trim())&&TextUtils.isEmpty(productId)){
                    toMsg("请先选择产品方案");
                    return;
                }
                bundle.putString("title", "服务期限");
                bundle.putString("choose",fwqx_tv.getText().toString().trim());
                bundle.putString("type", "viability");
                bundle.putString("productId", productId);
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 148,bundle);
                break;
            case R.id.query_tv:
                // The checks run in form order and return at the first empty field, so the user
                // sees one prompt at a time. The period normally has a label because initView and
                // every reset set one.
                if(TextUtils.isEmpty(carType_tv.getText().toString().trim())){
                    toMsg("请选择车辆类型");
                    return;
                }
                if(TextUtils.isEmpty(carModel_tv.getText().toString().trim())){
                    toMsg("请选择车型");
                    return;
                }
                if(TextUtils.isEmpty(cdrq_tv.getText().toString().trim())){
                    toMsg("请选择初登日期");
                    return;
                }
                if(TextUtils.isEmpty(km_et.getText().toString().trim())){
                    toMsg("请填写公里数");
                    return;
                }
                if(TextUtils.isEmpty(cpfa_tv.getText().toString().trim())){
                    toMsg("请选择产品方案");
                    return;
                }
                if(TextUtils.isEmpty(fwqx_tv.getText().toString().trim())){
                    toMsg("请选择服务期限");
                    return;
                }
                initCheckQuotation();
                break;
            case R.id.titlebar_next_button:
                // hasCameraPermission comes from BaseActivity; the scanner opens with request code
                // 111 only when it returns true, otherwise the click does nothing here.
                if (hasCameraPermission()) {
                    ActivitySkipUtil.skipActivityForResult(this, VehicleOCRActivity.class, 111, null);
                }
                break;
        }
    }
    private void initCheckQuotation() {
        // Sends every form value as a form-encoded POST. The date goes as shown in cdrq_tv, for
        // example "2018-05-20" after a scan, and the mileage as typed.
        FormBody body = new FormBody.Builder()
                .add("token",Chenganyanbao_App.getInstance().getToken())
                .add("initialDate",cdrq_tv.getText().toString().trim())
                .add("currentKilometres",km_et.getText().toString().trim())
                .add("classify",carType_tv.getText().toString().trim())
                .add("productName",cpfa_tv.getText().toString().trim())
                .add("productCode",productId)
                .add("periodId",viabilityId)
                .add("brandCar",brandcar)
                .add("carSeries",carseries)
                .add("carModel",carsmodel)
                .build();
        // Tagging with TAG lets the activity's calls be matched by that tag.
        Request request = new Request.Builder()
                .url(HttpUrl.getQueryQuotationUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing. Otherwise the message depends on whether the
                // device reports a connection at the moment the Runnable runs.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(BaoJiaDan_Aty.this)) {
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
                // The body is read here on OkHttp's thread and captured as a string, so the UI
                // thread only parses text and does no network reads.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                // A non-2xx status is logged above and then produces no message or navigation.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject check_result = JSON.parseObject(str);
                            String flag = check_result.getString("flag");
                            // A flag of "0" leads to the result screen. Any other flag shows a
                            // re-login prompt and closes all activities when tokenIsValid is
                            // "false", and otherwise shows the server's msg.
                            if ("0".equals(flag)) {
                                // Clearing first keeps a repeated query from appending to the
                                // entries of the previous one.
                                list.clear();
                                JSONObject data= check_result.getJSONObject("data");
                                JSONObject baseInfo= data.getJSONObject("baseInfo");
                                QuotationInfoBean bean=new QuotationInfoBean();
                                bean.setClassify(baseInfo.getString("classify"));
                                bean.setPeriod(baseInfo.getString("period"));
                                bean.setCurrentKilometres(baseInfo.getString("currentKilometres"));
                                bean.setInitialDate(baseInfo.getString("initialDate"));
                                bean.setProductName(baseInfo.getString("productName"));
                                bean.setCarModel(baseInfo.getString("carModel"));
                                // Each element of data.list becomes one SelectQuotationBean. An
                                // empty array means setList never runs, and the result screen then
                                // sees whatever list the bean had by default.
                                JSONArray array=data.getJSONArray("list");
                                for (int i=0;i<array.size();i++){
                                    SelectQuotationBean selectQuotationBean=JSON.toJavaObject(array.getJSONObject(i),SelectQuotationBean.class);
                                    list.add(selectQuotationBean);
                                    bean.setList(list);
                                }
                                Intent intent =new Intent(BaoJiaDan_Aty.this,BaoJiaDan_Result_Aty.class);
                                // The result screen reads this extra back with
                                // getSerializableExtra under the same "bean" key.
                                intent.putExtra("bean",bean);
                                startActivity(intent);
                            } else {
                                if ("false".equals(check_result.getString("tokenIsValid"))) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    toMsg(check_result.getString("msg"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    //车型回调获取参数
    public static int GO_TO_CAR_MODEL = 1;
    /**
     * Results are routed first by resultCode. RESULT_OK with data is dispatched on requestCode,
     * RESULT_FAIL is ignored, and CarModelSelect_Aty.CHOOSE_CAR_TYPE carries the model choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 111:// 扫描行驶证
                    VehicleInfo vehicleInfo = (VehicleInfo) data.getSerializableExtra("vehicle_info");
                    if (vehicleInfo != null) {
                        try {
                            // The scanner's raw bytes are decoded as GBK text before VehicleData
                            // splits them into fields.
                            String res = new String(vehicleInfo.getCharInfo(), "gbk");
                            MyLog.i("===VEHICLE_SCAN_RESULT===", "res=" + res);
                            VehicleData info = new VehicleData(res);
                            Log.i("扫描结果", info.toString());

                            // The register date arrives as yyyyMMdd and is shown as yyyy-MM-dd,
                            // for example 20180520 becomes 2018-05-20. Any exception in this block
                            // shows the recognition-failed message and skips the VIN lookup.
                            Date date = new SimpleDateFormat("yyyyMMdd").parse(info.getRegisterDate());
                            String now_date = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            cdrq_tv.setText(now_date);
                            String vin = info.getVin();
                            // The model is filled later, asynchronously, only if a lookup finds
                            // it; an empty VIN leaves the model as it was.
                            if (!TextUtils.isEmpty(vin)) {
                                checkVinLocal(vin);
                            }
                        } catch (Exception e) {
                            toMsg("行驶证识别失败");
                        }
                    } else {
                        toMsg("车辆信息为空");
                    }
                    break;
                //车辆类型
                case 125:
                    // The model, plan and period were chosen for the previous type, so they and
                    // their ids are cleared, and the period returns to the "all" default.
                    carType_tv.setText(data.getStringExtra("value"));

                    carModel_tv.setText("");
                    cpfa_tv.setText("");
                    fwqx_tv.setText("全部");

                    brandcar="";
                    carseries="";
                    carsmodel="";
                    productId="";
                    viabilityId="all";
                    break;
                //产品方案
                case 147:
                    // Only the period depends on the plan's id, so a new plan resets just the
                    // period and keeps the type and model.
                    productId = data.getStringExtra("id");
                    String cpfa = data.getStringExtra("value");
                    cpfa_tv.setText(cpfa);

                    fwqx_tv.setText("全部");
                    viabilityId="all";
                    break;
                //服务期限
                case 148:
                    // The period id comes back with its label and is sent as periodId.
                    viabilityId = data.getStringExtra("id");
                    String fwqx = data.getStringExtra("value");
                    fwqx_tv.setText(fwqx);
                    break;
            }
        }else if (resultCode==HttpComment.RESULT_FAIL){
            // scan cancelled: nothing to do
        }else if (resultCode==CarModelSelect_Aty.CHOOSE_CAR_TYPE){
            // The model picker returns the display label as car_type, plus brand, series and model
            // names that go into the query fields.
            Bundle extras = data.getExtras();
                //返回车辆型号
                car_type = extras.getString("car_type");
                carModel_tv.setText(car_type);
                brandcar = extras.getString("brandcar");
                carseries = extras.getString("carseries");
                carsmodel = extras.getString("carsmodel");
        }
    }
    /**
     * 行驶证获取车型
     * @param vin
     */
    private void checkVinLocal(String vin) {
        // Asks the local lookup for this VIN's model. Network failures and non-2xx replies are
        // only logged, leaving the model fields as they were.
        FormBody body = new FormBody.Builder()
                .add("token",Chenganyanbao_App.getInstance().getToken())
                .add("vin",vin)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.queryVinLocalUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "checkVinLocal=" + str);
                if (!response.isSuccessful()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject check_result = JSON.parseObject(str);
                        String flag = check_result.getString("flag");
                        if ("0".equals(flag)) {
                            // A "0" flag with no data means the local lookup does not know this
                            // VIN, so the second lookup checkVin is tried.
                            if (check_result.get("data")==null){
                                checkVin(vin);
                            } else {
                                // The local record names the car as one modelInfo entry does.
                                ModelInfoBean bean = check_result.getObject("data", ModelInfoBean.class);
                                // The label joins brand and model name with two spaces; for
                                // example, brand "A" and model "B" give "A  B". The series name is
                                // kept only in carseries.
                                carModel_tv.setText(bean.getBrand_name()+"  "+bean.getModel_name());
                                brandcar=bean.getBrand_name();
                                carseries=bean.getSeries_name();
                                carsmodel=bean.getModel_name();
                            }
                        } else {
                            // Unlike the quote call, a failing flag with a valid token shows
                            // nothing here.
                            if ("false".equals(check_result.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过行驶证中的vin码 获取品牌型号
     * @param vin
     */
    private void checkVin(String vin) {
        // Second-stage lookup against queryVinOutUrl, reached only when checkVinLocal returned "0"
        // without data.
        FormBody body = new FormBody.Builder()
                .add("token",Chenganyanbao_App.getInstance().getToken())
                .add("vin",vin)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.queryVinOutUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "checkVin=" + str);
                if (!response.isSuccessful()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject check_result = JSON.parseObject(str);
                        String flag = check_result.getString("flag");
                        ModelInfoBean bean = null ;
                        if ("0".equals(flag)) {
                            JSONObject data = check_result.getJSONObject("data");
                            JSONArray array = data.getJSONArray("modelInfo");
                            // Each pass overwrites bean, so the last modelInfo entry is the one
                            // shown; with three entries, the third wins. An empty array leaves
                            // bean null and the fields unchanged. A flag other than "0" is
                            // ignored, including an expired token.
                            for (int i = 0; i < array.size(); i++) {
                                bean = JSON.toJavaObject(array.getJSONObject(i), ModelInfoBean.class);
                            }
                            if (bean != null) {
                                carModel_tv.setText(bean.getBrand_name()+"  "+bean.getModel_name());
                                brandcar=bean.getBrand_name();
                                carseries=bean.getSeries_name();
                                carsmodel=bean.getModel_name();
                            }
                        }
                    }
                });
            }
        });
    }
}
