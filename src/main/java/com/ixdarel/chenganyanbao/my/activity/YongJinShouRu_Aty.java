/*
 * Fetches one income or expense record by the id passed in the intent and fills a detail screen
 * with it. initView reads the id and calls initData, which posts the session token and id to the
 * budget-detail endpoint. The OkHttp callbacks run off the main thread, so every view change is
 * posted back through runOnUiThread. A flag of "0" fills the views; an invalid token shows a
 * message and calls finishAll; any other reply shows the server's message.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.IncomeExpensesBean;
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

public class YongJinShouRu_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.yjsy_tv)
    TextView yjsy_tv;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_contract_no)
    TextView tv_contract_no;
    @BindView(R.id.tv_salesman)
    TextView tv_salesman;
    @BindView(R.id.tv_tier)
    TextView tv_tier;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Record id from the intent, or -1 when the extra is absent; -1 is still sent, as "-1".
     */
    private int id;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.yongjinshouru_aty);
        TAG = "===YongJinShouRu_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("收支明细");
        id = getIntent().getIntExtra("id", -1);
        initData();
    }

    private void initData() {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", "" + id)
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getBudgetDetailUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing; otherwise the message depends on whether the
                // device is connected.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    YongJinShouRu_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(YongJinShouRu_Aty.this)) {
                                toMsg("请求失败");
                            } else
                                toMsg("请确保网络状态良好");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, since it can be consumed only
                // once, and only the string is handed to the UI thread; a non-2xx status then
                // shows nothing at all.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    YongJinShouRu_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            if ("0".equals(flag)) {
                                // The record sits under data.commissions and is mapped onto
                                // IncomeExpensesBean by field name.
                                JSONObject data = object.getJSONObject("data");
                                JSONObject commissions = data.getJSONObject("commissions");
                                IncomeExpensesBean bean = JSON.toJavaObject(commissions, IncomeExpensesBean.class);

                                yjsy_tv.setText(bean.getDistributionCode());
                                // Type 2 is shown as a withdrawal; type 1 and any other value fall
                                // back to commission income.
                                if(1==bean.getBudgetType()){
                                    tv_from.setText("佣金收入");
                                }else if(2==bean.getBudgetType()){
                                    tv_from.setText("提现");
                                }else{
                                    tv_from.setText("佣金收入");
                                }

                                tv_contract_no.setText(bean.getContractCode());
                                tv_salesman.setText(bean.getSellMan());
                                // The level is shown with a tier suffix, so 2 becomes "2级".
                                tv_tier.setText(bean.getDistributionLevel()+"级");
                                // Settling time is divided by 1000 before formatting, which treats
                                // it as milliseconds: 1500000000123 becomes 1500000000 seconds,
                                // and the remainder is dropped.
                                tv_time.setText(CommonUtils.getDateStringFromSeconds(bean.getSettlingTime() / 1000, "yyyy-MM-dd HH:mm:ss"));
                                tv_price.setText("¥" + bean.getCommission());
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else {
                                String msg = object.getString("msg");
                                toMsg(msg);
                            }
                        }
                    });
                }
            }
        });
    }
}
