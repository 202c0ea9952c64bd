/*
 * Shows an editable form of ten warranty-repair values received from the launching screen, lets
 * the user pick two dates, posts the form to the server and hands the edited values back. initView
 * fills the fields from the intent's "data_repair" array. onItemClick either opens a date picker
 * or, after a date-order check, calls saveRepairData. The server's reply decides whether
 * returnData runs, which copies the trimmed fields into the same ten slots and finishes with a
 * result. The claim number from the intent is sent with the save but never shown on screen.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RepairInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_curr_mile)
    EditText etCurrMile;
    @BindView(R.id.et_fault_code)
    EditText etFaultCode;
    @BindView(R.id.et_fault_phenomenon)
    EditText etFaultPhen;
    @BindView(R.id.et_fault_analysis)
    EditText etFaultAnalysis;
    @BindView(R.id.et_repair_plan)
    EditText etRepairPlan;
    @BindView(R.id.et_dismantling_plan)
    EditText etDismanPlan;
    @BindView(R.id.et_dismantling_advise)
    EditText etDismanAdvise;
    @BindView(R.id.et_repair_person)
    EditText etRepairPerson;
    @BindView(R.id.et_start_date)
    EditText etStartDate;
    @BindView(R.id.et_take_date)
    EditText etTakeDate;

    /**
     * Read from the intent's "claimNum" extra in initView and sent as "theclaimnumber" with the
     * save request.
     */
    private String claimNum;
    private Calendar calendar;
    /**
     * Ten slots in fixed order: mileage, fault code, phenomenon, analysis, repair plan,
     * dismantling plan, dismantling advice, repair person, start date, take date. initView
     * replaces this array with a copy of the intent's array, and returnData overwrites it in the
     * same order, so the index meanings must stay matched in both methods and in the caller.
     */
    private String[] data = new String[10];

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_info);
        ButterKnife.bind(this);
        // TAG is also used as the request tag in saveRepairData and as the log tag for the server
        // reply.
        TAG = "===RepairInfo_Aty====";

        initView();
    }

    private void initView() {
        titleBar.setTitle("保修信息");
        claimNum = getIntent().getStringExtra("claimNum");
        // Cloning keeps later writes in returnData out of the intent's own array. The array must
        // hold at least ten entries, since indexes 0 to 9 are read below.
        data = getIntent().getStringArrayExtra("data_repair").clone();

        etCurrMile.setText(data[0]);
        etFaultCode.setText(data[1]);
        etFaultPhen.setText(data[2]);
        etFaultAnalysis.setText(data[3]);
        etRepairPlan.setText(data[4]);
        etDismanPlan.setText(data[5]);
        etDismanAdvise.setText(data[6]);
        etRepairPerson.setText(data[7]);
        etStartDate.setText(data[8]);
        etTakeDate.setText(data[9]);

    }

    @OnClick({R.id.ll_repair_time, R.id.et_start_date, R.id.ll_car_time, R.id.et_take_date, R.id.tv_save})
    public void onItemClick(View view) {
        // A fresh Calendar on every click makes each picker open on the current day, not on the
        // date already shown in the field.
        calendar = Calendar.getInstance();
        switch (view.getId()) {
            // Tapping either the date field itself or its surrounding row opens the same picker.
            case R.id.et_start_date:
            case R.id.ll_repair_time:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so one is added before padding to two
                        // digits: month index 2 and day 5 give "-03-05", month index 10 and day 12
                        // give "-11-12".
                        etStartDate.setText(year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.et_take_date:
            case R.id.ll_car_time:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        etTakeDate.setText(year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            // Saving goes ahead when both dates are left empty or when CommonUtils.compareDate
            // returns -1 for start date against take date. Any other result shows the message that
            // the take date must be later than the repair start.
            case R.id.tv_save:
                if (("".equals(etStartDate.getText().toString()) && "".equals(etTakeDate.getText().toString()))
                        || CommonUtils.compareDate(etStartDate.getText().toString(), etTakeDate.getText().toString()) == -1)
                    saveRepairData();
                else
                    toMsg("提车时间要晚于维修开始时间");
                break;
        }
    }

    //保修信息保存
    private void saveRepairData() {
        // Every field is trimmed before sending; the token comes from the application object, and
        // each form key pairs one field with its server parameter name.
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("currentkm", etCurrMile.getText().toString().trim())
                .add("faultcode", etFaultCode.getText().toString().trim())
                .add("faultphenomenon", etFaultPhen.getText().toString().trim())
                .add("faultanalysis", etFaultAnalysis.getText().toString().trim())
                .add("maintenanceplan", etRepairPlan.getText().toString().trim())
                .add("overhaulingconfirmed", etDismanPlan.getText().toString().trim())
                .add("suggestion", etDismanAdvise.getText().toString().trim())
                .add("technician", etRepairPerson.getText().toString().trim())
                .add("repairtime", etStartDate.getText().toString().trim())
                .add("completetime", etTakeDate.getText().toString().trim())
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.saveRepairDataUrl)
                .tag(TAG)
                .post(body)
                .build();
        // client comes from BaseActivity. enqueue runs the call off the main thread and both
        // callbacks arrive on a background thread, which is why every toast and view access is
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing. Otherwise the message depends on whether a
                // network connection is present.
                if (!call.isCanceled())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(RepairInfo_Aty.this))
                                toMsg("请求失败");
                            else
                                toMsg("请确保网络状态良好");
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because string() does blocking IO
                // and the body can be consumed only once.
                final String responseString = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "saveRepairData=" + responseString);
                        // A reply that parseJson cannot turn into an object is treated like a
                        // failed request.
                        JSONObject jsonObject = CommonUtils.parseJson(responseString);
                        if (jsonObject == null) {
                            toMsg("请求失败");
                            return;
                        }
                        // flag "0" is checked first, so a successful save returns data whatever
                        // tokenIsValid says. An expired token shows the re-login message and calls
                        // BaseActivity.finishAll; any other reply shows the server's "msg" text.
                        if ("0".equals(jsonObject.getString("flag")))       //保存成功
                            returnData();

                        else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else
                            toMsg(jsonObject.getString("msg"));
                    }
                });
            }
        });
    }

    /**
     * Runs only after the server reports success, with the field values as they stand when the
     * reply arrives. They are written back into data in the order initView read them, added to the
     * launching intent under "data_repair" and returned with HttpComment.RESULT_OK before the
     * screen finishes.
     */
    private void returnData() {
        Bundle b = new Bundle();
        data[0] = etCurrMile.getText().toString().trim();
        data[1] = etFaultCode.getText().toString().trim();
        data[2] = etFaultPhen.getText().toString().trim();
        data[3] = etFaultAnalysis.getText().toString().trim();
        data[4] = etRepairPlan.getText().toString().trim();
        data[5] = etDismanPlan.getText().toString().trim();
        data[6] = etDismanAdvise.getText().toString().trim();
        data[7] = etRepairPerson.getText().toString().trim();
        data[8] = etStartDate.getText().toString().trim();
        data[9] = etTakeDate.getText().toString().trim();

        b.putStringArray("data_repair", data);
        RepairInfo_Aty.this.setResult(HttpComment.RESULT_OK, getIntent().putExtras(b));
        RepairInfo_Aty.this.finish();
    }
}
