/*
 * Android screen that collects a card holder's name, ID, debit card number and phone, and
 * registers the card with the server over OkHttp. On start it asks the server for the user's
 * real-name record and, when the user is verified, fills in and locks the name and ID fields.
 * Edits to the card number reset the bank fields; once the text has at least 16 characters and
 * stays unchanged for two seconds, getBankName looks up the bank name and code. submit validates
 * the form and then hands off to submitInfo, which opens the verification screen on success.
 * Picker results and a "to_addbankcard" EventBus message also update or close the screen.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.IDType;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.BankNoCheckUtils;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * @describe:添加银行卡
 *
 */
public class AddBankCard_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.xm_et)
    EditText xm_et;
    @BindView(R.id.zjhm_et)
    EditText zjhm_et;
    @BindView(R.id.yhzh_et)
    EditText yhzh_et;
    @BindView(R.id.yhmc_et)
    TextView yhmc_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.zjlx_ll)//证件类型
            LinearLayout zjlx_ll;
    @BindView(R.id.zjlx_tv)
    TextView zjlx_tv;
    @BindView(R.id.zhsx_tv)
    TextView zhsx_tv;
    @BindView(R.id.iv_explain)
    ImageView iv_explain;

    /**
     * Holder name from the real-name record; shown in the locked name field when the user is
     * verified.
     */
    private String userName;
    /**
     * Account attribute sent to the server: 0 for a private card, 1 for a corporate card, worked
     * out in submit from the attribute label.
     */
    private int accountAttribute;
    private String idNo;
    private String name;
    private String cardType;
    private String cardNumber;
    private String phone;
    /**
     * Real-name flag from the server; the code treats "1" as verified and "0" as not verified, and
     * passes it on when the user chooses to change real-name details.
     */
    private String realFlag;

    private String bankNo;
    /**
     * Bank code from the last successful lookup; reset to null on every edit of the card number.
     */
    private String bankCode;
    private String bankName;
    /**
     * Intent extra; only the value "0" lets a verified record prefill and lock the name and ID
     * fields.
     */
    private String isChangName;


    /**
     * Pending delayed bank lookup; each edit and onDestroy dispose it so that only the latest card
     * number can trigger a request.
     */
    private Disposable mDelaySearchDisposable;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The request starts before the layout is bound, but its result is posted to the main
        // thread, so it runs only after onInit returns, by which time the views are bound and
        // isChangName has been read.
        getRealName();
        setContentView(R.layout.addbankcard_aty);
        TAG = "===AddBankCard_Aty===";
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that onMessageEvent can close this
        // screen.
        EventBus.getDefault().register(this);
        initView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops a delayed lookup from calling getBankName after the screen is destroyed.
        if (mDelaySearchDisposable != null && !mDelaySearchDisposable.isDisposed()) {
            mDelaySearchDisposable.dispose();
        }
    }

    /**
     * 界面数据初始化
     */
    private void initView() {
        titleBar.setTitle("添加银行卡");

        isChangName = getIntent().getStringExtra("isChangName");


        yhzh_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                //取消上一次尚未执行的搜索
                if (mDelaySearchDisposable != null && !mDelaySearchDisposable.isDisposed()) {
                    mDelaySearchDisposable.dispose();
                }
                // Resetting the label and the bank fields on each edit means a bank name shown on
                // screen always belongs to the current number.
                yhmc_et.setText("银行名称");
                bankCode = null;
                bankName = null;
                //接口延迟两秒搜索
                mDelaySearchDisposable = Observable.just(s.toString())
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                // Fewer than 16 characters emits nothing, so no lookup is sent and
                                // the bank name label keeps the placeholder text.
                                return s.length() >= 16;
                            }
                        }).delay(2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {

                            @Override
                            public void accept(String str) throws Exception {     //这里就是最终的消费者了
                                // Reads the live Editable when the lookup fires; any later edit
                                // would already have disposed this subscription on the main
                                // thread, so this equals the emitted string.
                                bankNo = s.toString();
                                getBankName(bankNo);
                            }
                        });

            }
        });


    }

    //获取实名认证信息
    private void getRealName() {
        // The token comes from the application object and is the only form field this request
        // needs.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getRealNameUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Callbacks run on an OkHttp worker thread, so every view change below is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call stays silent, so no message is shown for a request that was
                // deliberately dropped.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());   //失败
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Connectivity decides the message: a generic failure when the device
                            // is online, a network warning when it is offline.
                            if (CommonUtils.isConnected(AddBankCard_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once here on the worker thread, and the runnable below only
                // uses the captured string.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                //成功
                if (response.isSuccessful()) {
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            // A flag of "0" means success; the user data is then under "data".
                            if ("0".equals(flag)) {
                                JSONObject orderInfo = jsonObject.getJSONObject("data");
                                cardNumber = orderInfo.getString("cardNumber");
                                cardType = orderInfo.getString("cardType");
                                realFlag = orderInfo.getString("real_name_flag");//1 实名过
                                userName = orderInfo.getString("userName");
                                // An unverified user gets no explanation icon and keeps every
                                // field editable.
                                if ("0".equals(realFlag)) {
                                    iv_explain.setVisibility(View.GONE);

                                } else if ("1".equals(realFlag) && "0".equals(isChangName)) {
                                    iv_explain.setVisibility(View.VISIBLE);
                                    xm_et.setText(userName);
                                    xm_et.setEnabled(false);

                                    if (cardType != null && !TextUtils.isEmpty(cardType)) {
                                        // "X" is shown as the other-ID label here, and submitInfo
                                        // maps that label back to "X"; every other code goes
                                        // through IDType.
                                        if ("X".equals(cardType)) {
                                            zjlx_tv.setText("其他证件");
                                        } else {
                                            zjlx_tv.setText(IDType.getName(cardType));
                                        }
                                    }
                                    // Stops taps on the ID-type row from opening the picker while
                                    // the ID is locked.
                                    zjlx_ll.setClickable(false);

                                    zjhm_et.setText(cardNumber);
                                    zjhm_et.setEnabled(false);

                                }

                            } else {
                                // Only an explicit "false" token state logs the user out through
                                // finishAll; other failure responses are ignored.
                                String tokenIsValid = jsonObject.getString("tokenIsValid");
                                if ("false".equals(tokenIsValid)) {   //token过期
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                }

                            }

                        }
                    });
                }
            }

        });
    }

    //获取银行名称和银行编号
    private void getBankName(String bankNo) {
        // Sends the token and the full card text; the response supplies the bankCode and bankName
        // that submitInfo later posts.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("bankNumber", bankNo)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getBankNameCodeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the other callbacks, this one logs the failure even for cancelled calls
                // and stays silent only in the UI.
                MyLog.i(TAG, "onFailure=" + e.toString());   //失败
                if (!call.isCanceled()) {
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(AddBankCard_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                //成功
                if (response.isSuccessful()) {
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            // On success the bank name replaces the placeholder label, which is
                            // what submit looks for before it lets the form through.
                            if ("0".equals(flag)) {

                                JSONObject orderInfo = jsonObject.getJSONObject("data");
                                // bankCode is cleared on every edit, so it stays null until a
                                // lookup succeeds.
                                bankCode = orderInfo.getString("bankCode");
                                bankName = orderInfo.getString("bankName");
                                yhmc_et.setText(bankName);

                            } else {
                                // The server's own message is shown to the user on a failed
                                // lookup.
                                String msg = jsonObject.getString("msg");
                                toMsg(msg);
                                // This restores the placeholder label after a failed lookup. The
                                // bankCode and bankName fields stay cleared by the last edit.
                                yhmc_et.setText("银行名称");
                            }

                        }
                    });

                }
            }

        });

    }

    //添加银行卡
    private void submit() {
        // The checks run in field order, and the first one that fails shows its message and
        // returns without sending anything.
        name = xm_et.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            toMsg("请输入姓名");
            return;
        }
        idNo = zjhm_et.getText().toString();
        if (TextUtils.isEmpty(idNo.trim())) {
            toMsg("请输入证件号码");
            return;
        }
        // The untrimmed text is stored in bankNo; only its trimmed form is checked below.
        bankNo = yhzh_et.getText().toString();
        if (TextUtils.isEmpty(bankNo.trim())) {
            toMsg("请输入借记卡号码");
            return;
        }
        // The trimmed number is checked, and submitInfo sends the trimmed text of the field.
        if (!BankNoCheckUtils.checkBankCard(bankNo.trim())) {
            toMsg("请输入正确的银行卡号");
            return;
        }
        if ("银行名称".equals(yhmc_et.getText())) {
            toMsg("银行名称为空");
            return;
        }
        // The phone length check uses the untrimmed text and sets only a lower bound: "1380013800"
        // (10 characters) is rejected, while 11 or more characters pass.
        phone = phone_et.getText().toString();
        if (TextUtils.isEmpty(phone.trim())) {
            toMsg("请输入联系方式");
            return;
        } else if (phone.length() < 11) {
            toMsg("请输入长度为11位的手机号！");
            return;
        }
        // Any attribute label other than the two known ones, including an unchosen default, is
        // sent as 0.
        if ("对私卡".equals(zhsx_tv.getText().toString())) {
            accountAttribute = 0;
        } else if ("对公卡".equals(zhsx_tv.getText().toString())) {
            accountAttribute = 1;
        } else {
            accountAttribute = 0;
        }

        submitInfo();

    }

    //添加银行卡
    private void submitInfo() {
        // The ID-type label is turned back into a code: the other-ID label becomes "X", and every
        // other label goes through IDType.setId, joined into a string.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("userName", xm_et.getText().toString())   //持卡人名称
                .add("cardType", zjlx_tv.getText().toString().equals("其他证件") ? "X" : "" + IDType.setId(zjlx_tv.getText().toString()))    //证件类型
                .add("cardNumber", zjhm_et.getText().toString())   //证件号
                .add("bankNumber", yhzh_et.getText().toString().trim())   //银行卡号
                .add("bankName", yhmc_et.getText().toString())    //银行名称
                .add("bankCode", bankCode) //银行编码
                .add("accountAttribute", "" + accountAttribute)  //账户属性
                .add("phoneNumber", phone_et.getText().toString())   //联系电话
                .build();
        MyLog.i("userName", xm_et.getText().toString());   //持卡人名称
        MyLog.i("cardType", zjlx_tv.getText().toString());    //证件类型
        MyLog.i("cardNumber", zjhm_et.getText().toString());    //证件号
        MyLog.i("bankNumber", yhzh_et.getText().toString());    //银行卡号
        MyLog.i("bankName", yhmc_et.getText().toString());     //银行名称
        MyLog.i("bankCode", bankCode);     //银行编码
        MyLog.i("accountAttribute", "" + accountAttribute);    //账户属性
        MyLog.i("phoneNumber", phone_et.getText().toString());     //联系电话

        Request request = new Request.Builder()
                .url(HttpUrl.getAddBankUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Error handling matches getRealName: cancelled calls stay silent, and other failures show
        // a message based on connectivity.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());   //失败
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(AddBankCard_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                //成功
                if (response.isSuccessful()) {
                    AddBankCard_Aty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                jsonObject.getJSONObject("data");
                                // On success the same form values go to the verification screen
                                // with isPage 2; this screen stays open until a "to_addbankcard"
                                // event finishes it.
                                Intent intent = new Intent(AddBankCard_Aty.this, ShenFenYanZheng_zf_Aty.class);
                                intent.putExtra("isPage", 2);
                                intent.putExtra("phone", phone_et.getText().toString());
                                intent.putExtra("pagename", "AddBankCard_Aty");
                                intent.putExtra("code", "code");
                                intent.putExtra("userName", xm_et.getText().toString());   //持卡人名称
                                intent.putExtra("cardType", zjlx_tv.getText().toString());    //证件类型
                                intent.putExtra("cardNumber", zjhm_et.getText().toString());    //证件号
                                intent.putExtra("bankNumber", yhzh_et.getText().toString().trim());    //银行卡号
                                intent.putExtra("bankName", yhmc_et.getText().toString()); //银行名称
                                intent.putExtra("bankCode", bankCode);     //银行编码
                                intent.putExtra("accountAttribute", "" + accountAttribute);    //账户属性
                                intent.putExtra("phoneNumber", phone_et.getText().toString());     //联系电话
                                startActivity(intent);
                            } else {
                                // An expired token closes every activity; any other failure opens
                                // the failure page and shows the server's message.
                                String tokenIsValid = jsonObject.getString("tokenIsValid");
                                if ("false".equals(tokenIsValid)) {   //token过期
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    ActivitySkipUtil.skipActivity(AddBankCard_Aty.this, AddFail_Aty.class);  //添加银行卡失败页面
                                    toMsg(jsonObject.getString("msg"));
                                }

                            }

                        }
                    });
                }
            }

        });


    }

    //点击事件
    @OnClick({R.id.submit_tv, R.id.zjlx_ll, R.id.zhsx_ll, R.id.kcrmc_tv, R.id.iv_explain})
    public void onClick(View view) {
        // A single bundle serves both picker cases; each case fills in title, current choice and
        // list type for Select_Aty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.submit_tv:   //提交
                submit();
                break;
            case R.id.zjlx_ll:   //证件类型
                bundle.putString("title", "证件类型");
                bundle.putString("choose", zjlx_tv.getText().toString().trim());
                bundle.putString("type", "idcard_type");
                // Request code 103 is matched in onActivityResult to write the chosen ID type back
                // to its label.
                ActivitySkipUtil.skipActivityForResult(AddBankCard_Aty.this, Select_Aty.class, 103, bundle);
                break;
            case R.id.zhsx_ll:   //账号属性
                bundle.putString("title", "账号属性");
                bundle.putString("choose", zhsx_tv.getText().toString().trim());
                bundle.putString("type", "account_property");
                // Request code 104 brings the chosen account attribute back, which submit later
                // maps to 0 or 1.
                ActivitySkipUtil.skipActivityForResult(AddBankCard_Aty.this, Select_Aty.class, 104, bundle);
                break;
            case R.id.iv_explain:   //持卡人说明
                // The dialog explains that only the current holder's card can be bound, and offers
                // to change real-name details.
                customDialog.setTitle("持卡人说明");
                customDialog.setMessage("为了资金安全，只能绑定当前持卡人的银行卡，如需绑定其他人的银行卡，请更换实名信息");
                customDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customDialog.setNegativeButton("更换实名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Changing real-name details opens the verification screen with isPage 3
                        // and the current realFlag, then closes this screen.
                        Intent intent = new Intent(AddBankCard_Aty.this, ShenFenYanZheng_zf_Aty.class);
                        intent.putExtra("isPage", 3);
                        intent.putExtra("pagename", "AddBankCard_Aty");
                        intent.putExtra("realFlag", realFlag);
                        startActivity(intent);
                        finish();
                    }

                });
                customDialog.create().show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when its code equals HttpComment.RESULT_OK and it carries data;
        // the picker returns its choice in the "value" extra.
        if (resultCode == HttpComment.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 103:   //证件类型
                        zjlx_tv.setText(data.getStringExtra("value"));
                        break;
                    case 104:   //账户属性
                        zhsx_tv.setText(data.getStringExtra("value"));

                        break;
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        String message = event.getMessage();
        if ("to_addbankcard".equals(message)) {   //结束当前页面
            finish();
        }
    }


}
