/*
 * Shows the details and status of one record fetched from the budget detail endpoint, whose id
 * comes from the launching intent. initView sets the title and calls initData. initData posts the
 * token and id, and on a flag "0" reply maps data.commissions to an IncomeExpensesBean and fills
 * in the amount, record type label, apply time, status, bank account and code. A failed request
 * toasts a message that depends on connectivity. An invalid token closes every activity through
 * finishAll, and any other error toasts the server's msg.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.graphics.drawable.Drawable;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TiXianJinDu_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.txje_tv)
    TextView txje_tv;
    @BindView(R.id.tv_auditing)
    TextView tv_auditing;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.txzh_tv)
    TextView txzh_tv;
    @BindView(R.id.jybh_tv)
    TextView jybh_tv;
    /**
     * -1 when the intent has no id extra; it is sent to the server unchanged.
     */
    private int id;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.tixianjindu_aty);
        TAG="===TiXianJinDu_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        titleBar.setTitle("提现进度");
        id = getIntent().getIntExtra("id",-1);
        initData();
    }

    private void initData(){

        RequestBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id",""+id)
                .build();
        final Request request=new Request.Builder().url(HttpUrl.getBudgetDetailUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(!call.isCanceled()){
                    MyLog.i(TAG,"onFailure="+e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(CommonUtils.isConnected(TiXianJinDu_Aty.this)){
                                toMsg("请求失败");
                            }else{
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, where blocking I/O is allowed, and only
                // the finished string is handed to the UI thread. Non-2xx replies are only logged.
                final String str=response.body().string();
                MyLog.i(TAG,"str=="+str);
                if(response.isSuccessful()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj=JSON.parseObject(str);
                            String flag=obj.getString("flag");
                            if("0".equals(flag)){
                                JSONObject object=obj.getJSONObject("data");
                                JSONObject jsonObject=object.getJSONObject("commissions");
                                IncomeExpensesBean b= JSON.toJavaObject(jsonObject, IncomeExpensesBean.class);
                                // The amount is shown as returned, prefixed with a currency sign
                                // and not formatted any further.
                                txje_tv.setText("¥"+b.getCommission());
                                // budgetType 1 gets its own label. Type 2 and every other value
                                // share the second label.
                                if(1==b.getBudgetType()){
                                    tv_apply.setText("佣金收入");
                                }else if (2==b.getBudgetType()){
                                    tv_apply.setText("提现申请");
                                }else {
                                    tv_apply.setText("提现申请");
                                }
                                // applyTime is divided by 1000 before formatting. Example:
                                // 1700000000000 is passed as 1700000000 and shown down to the
                                // second.
                                tv_time.setText(CommonUtils.getDateStringFromSeconds(b.getApplyTime()/1000,"yyyy-MM-dd HH:mm:ss"));
                                // Status 1 or 2 maps to the in-review text, 3 or 5 to the failed
                                // text, and 4 to the success text. Other values keep the text from
                                // the layout.
                                if(1==b.getStatus()||2==b.getStatus()){
                                    tv_auditing.setText("审核中");
                                }else if(3==b.getStatus()||5==b.getStatus()){
                                    tv_auditing.setText("提现失败");
                                }else if(4==b.getStatus()){
                                    tv_auditing.setText("提现成功");
                                }

                                // The icon choice compares the text just set, so the icon appears
                                // only for status 4. setBounds is required because
                                // setCompoundDrawables, unlike its WithIntrinsicBounds variant,
                                // draws nothing for a drawable without bounds.
                                if("提现成功".equals(tv_auditing.getText())){
                                    Drawable nav_up=getResources().getDrawable(R.mipmap.finish_ic);
                                    nav_up.setBounds(0,0,nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
                                    tv_auditing.setCompoundDrawables(nav_up,null,null,null);
                                }
                                // Example: bankName "X" with bankNum "6222001234" is shown as
                                // X(1234).
                                if(b.getBankNum()!=null){
                                    // show only the last four digits of the account
                                    txzh_tv.setText(b.getBankName()+"("+
                                            b.getBankNum().substring(b.getBankNum().length()-4)+")");
                                }
                                // The code is shown exactly as the server returns it.
                                jybh_tv.setText(b.getDistributionCode());
                            }else if("false".equals(obj.getString("tokenIsValid"))){
                                TiXianJinDu_Aty.this.toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            }else{
                                TiXianJinDu_Aty.this.toMsg(obj.getString("msg"));
                            }
                        }
                    });
                }
            }
        });
    }
}
