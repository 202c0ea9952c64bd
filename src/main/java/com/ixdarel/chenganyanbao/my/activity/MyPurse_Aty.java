/*
 * Wallet screen: on start it posts the session token to the wallet endpoint and shows total
 * income, the withdrawable amount and the amount under withdrawal review. It keeps the
 * withdrawable amount and the bank-card and real-name flags in fields, and the click handler reads
 * them. The withdraw entry either opens a dialog that leads to card binding or identity
 * verification, or fetches the card list and opens the withdrawal screen with the amount and the
 * cards. The screen listens on EventBus for a refresh message and reloads the wallet data; it
 * registers in onInit and unregisters in onDestroy.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.MyBankCardListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */

public class MyPurse_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.wytx_tv)
    TextView wytx_tv;
    @BindView(R.id.tv_earnings)
    TextView tv_earnings;
    @BindView(R.id.tv_withdraw_price)
    TextView tv_withdraw_price;
    @BindView(R.id.tv_audit_price)
    TextView tv_audit_price;

    /**
     * Stays null until the wallet response arrives; it is forwarded unchanged to the withdrawal
     * screen.
     */
    private String withdrawable;//可提现金额
    /**
     * Compared with "0" and "1" in onClick; while it is still null, before the wallet reply
     * arrives, tapping withdraw does nothing.
     */
    private String bankFlag;
    /**
     * "1" or "0" decides between the card screen and identity verification in the bind dialog; it
     * is also passed on as an intent extra.
     */
    private String realFlag;
    /**
     * Reused across withdraw taps; getMyBankCard clears it before refilling it.
     */
    private ArrayList<MyBankCardListBean> bankCardList = new ArrayList<>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.mypurse_aty);
        TAG = "===MyPurse_Aty===";
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen for
        // as long as it lives.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        titleBar.setTitle("我的钱包");
    }

    /**
     * 获取我的钱包数据
     */
    private void initData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getMyWalletUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // The callback runs on an OkHttp worker thread, so every view update and toast is posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Canceled calls end silently; otherwise the toast separates a failed request from
                // having no connectivity.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyPurse_Aty.this)) {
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
                // The body is read once, before the success check, and logged; nothing is shown
                // when the status is not successful.
                String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            // flag "0" means success; otherwise a "false" tokenIsValid ends all
                            // activities through finishAll, and any other error shows the server's
                            // msg.
                            if ("0".equals(flag)) {
                                JSONObject data = object.getJSONObject("data");
                                String income = data.getString("income");//总收益
                                String withdrawalAuditing = data.getString("withdrawalAuditing");//提现审核中
                                withdrawable = data.getString("withdrawable");//可提现
                                bankFlag = data.getString("bankFlag");
                                realFlag = data.getString("realFlag");
                                // Empty or missing values show "--": a null income gives "--",
                                // while "12.50" is shown as is.
                                tv_earnings.setText(TextUtils.isEmpty(income) ? "--" : income);
                                tv_withdraw_price.setText(TextUtils.isEmpty(withdrawable) ? "--" : withdrawable);
                                tv_audit_price.setText(TextUtils.isEmpty(withdrawalAuditing) ? "--" : withdrawalAuditing);
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * One handler serves three views; the generated binder routes their debounced clicks here.
     */
    @OnClick({R.id.szmx_tv, R.id.wytx_tv, R.id.myBankCard_tv})
    public void onClick(View v) {
        // array so the dialog listener can assign it
        Intent[] intent = {null};
        switch (v.getId()) {
            case R.id.myBankCard_tv://我的银行卡
                intent[0] = new Intent(MyPurse_Aty.this, MyBankCard_Aty.class);
                intent[0].putExtra("realFlag", realFlag);
                startActivity(intent[0]);
                break;
            case R.id.szmx_tv://收支明细
                intent[0] = new Intent(MyPurse_Aty.this, ShouZhiMingXi_Aty.class);
                startActivity(intent[0]);
                break;
            case R.id.wytx_tv:
                // With bankFlag "0" a dialog offers binding; the positive button picks the next
                // screen by realFlag, and a realFlag that is neither "0" nor "1" only dismisses
                // it.
                if ("0".equals(bankFlag)) {
                    //0未绑定
                    //1已绑定
                    customDialog.setTitle("提示");
                    customDialog.setMessage("您尚未进行银行卡绑定，请先绑定银行卡");
                    customDialog.setPositiveButton("绑定银行卡", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if ("1".equals(realFlag)) {
                                //已实名
                                intent[0] = new Intent(MyPurse_Aty.this, MyBankCard_Aty.class);
                                intent[0].putExtra("realFlag", realFlag);
                                startActivity(intent[0]);
                            } else if ("0".equals(realFlag)) {
                                //未实名
                                intent[0] = new Intent(MyPurse_Aty.this, ShenFenYanZheng_zf_Aty.class);
                                intent[0].putExtra("isPage", 3);
                                intent[0].putExtra("pagename", "MyPurse_Aty");
                                intent[0].putExtra("realFlag", realFlag);
                                startActivity(intent[0]);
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
                // With a card bound, the withdrawal screen opens only after the card list loads,
                // inside getMyBankCard's success branch.
                if ("1".equals(bankFlag)) {
                    getMyBankCard();//有银行卡就去获取银行卡列表
                }
                break;
        }
    }

    /**
     * 获取我的银行卡列表
     */
    private void getMyBankCard() {

        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getMyBankCardListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyPurse_Aty.this)) {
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
                String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject data = object.getJSONObject("data");
                                JSONArray bankCards = data.getJSONArray("bankCards");
                                // Clearing first keeps cards from an earlier tap from being added
                                // twice.
                                bankCardList.clear();
                                // fastjson converts each array element to a MyBankCardListBean; an
                                // empty array gives an empty list and the withdrawal screen still
                                // opens.
                                for (int i = 0; i < bankCards.size(); i++) {
                                    MyBankCardListBean myBankCardBean = JSON.toJavaObject(bankCards.getJSONObject(i), MyBankCardListBean.class);
                                    bankCardList.add(myBankCardBean);
                                }
                                Intent intent = new Intent(MyPurse_Aty.this, TiXianShenQing_Aty.class);
                                intent.putExtra("withdrawable", withdrawable);
                                // withdrawable comes from the last wallet load, so it matches the
                                // amount shown on screen.
                                intent.putExtra("bankCardList", bankCardList);
                                startActivity(intent);
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread; only "refresh_the_wallet" triggers a reload, and every other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        if ("refresh_the_wallet".equals(msg.getMessage())) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInit.
        EventBus.getDefault().unregister(this);
    }
}
