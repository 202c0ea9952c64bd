/*
 * Verifies the user's identity and then carries out or opens the step that asked for it. The
 * Intent chooses the mode: a pay password, a six-digit SMS code for a phone change, a login
 * password, or, when a "code" extra is present, a bank card confirmation. Each confirm click posts
 * an OkHttp form request tagged with TAG. Its reply reaches the main-thread handler as a Message
 * whose what value names the request: 101 to 106. On success the handler either updates state,
 * calls pageJumps, or finishes the screen. pageJumps routes on pagename, which the forgot-password
 * link rewrites so that a verified SMS code leads to the password-change screens.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.UserInfo;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.InputPassword_wgt;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShenFenYanZheng_zf_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_input_title)
    TextView tv_input_title;
    @BindView(R.id.password_wgt)
    InputPassword_wgt password_wgt;
    @BindView(R.id.wjmm_tv)
    TextView wjmm_tv;
    @BindView(R.id.password_et)
    EditText password_et;
    /**
     * Starts at -1 and becomes 4 either in initView, when a non-empty "code" extra arrives, or in
     * the handler after an SMS code is sent. Once it is 4, every confirm click takes the SMS-code
     * branch of initData, whatever page holds.
     */
    private int pageSubmit = -1;
    /**
     * Holds the "isPage" extra, or -1 when it is absent. By the prompts, 1 is a pay password, 2 is
     * an SMS code for a new phone number, and 3 is a login password.
     */
    private int page;
    /**
     * The name of the calling screen. pageJumps matches it against fixed strings, and the
     * forgot-password link overwrites it with this activity's own name.
     */
    private String pagename;
    /**
     * id and cashAmount are read only by confirmWithdraw, as the bank card id and amount of a
     * withdrawal.
     */
    private String id;
    private String cashAmount;
    /**
     * The phone number shown in the SMS prompt and sent with the code in the page 2 request; case
     * 104 stores it as the user's phone.
     */
    private String phone;
    private String realFlag;
    /**
     * Tested only for emptiness. The value sent as "code" in the bank card request is the digits
     * typed into password_wgt, not this extra.
     */
    private String code;
    private String userName;
    /**
     * The bank card fields from here down are forwarded unchanged in the add-bank-card request.
     * They are used only when code is non-empty.
     */
    private String cardType;
    private String cardNumber;
    private String bankNumber;
    private String bankName;
    private String bankCode;
    private String accountAttribute;
    private String phoneNumber;
    private String type;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.shenfenyanzheng_zf_aty);
        // TAG must be set before any request is built, because every request is tagged with it and
        // every log line uses it.
        TAG = "===ShenFenYanZheng_zf_Aty===";
        // Binding has to happen before initView, which reads and changes the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        code = getIntent().getStringExtra("code");
        userName = getIntent().getStringExtra("userName");
        cardType = getIntent().getStringExtra("cardType");
        cardNumber = getIntent().getStringExtra("cardNumber");
        bankNumber = getIntent().getStringExtra("bankNumber");
        bankName = getIntent().getStringExtra("bankName");
        bankCode = getIntent().getStringExtra("bankCode");
        accountAttribute = getIntent().getStringExtra("accountAttribute");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // A non-empty code puts the screen into confirmation mode by setting pageSubmit to 4
        // straight away, so initData skips the page-specific checks.
        if (!TextUtils.isEmpty(code)) {
            titleBar.setTitle("信息确认");
            pageSubmit = 4;
        } else {
            titleBar.setTitle("身份验证");
        }
        // The default of -1 matches none of the prompt branches below, so the layout's own prompt
        // and widget stay as they are.
        page = getIntent().getIntExtra("isPage", -1);
        pagename = getIntent().getStringExtra("pagename");
        id = getIntent().getStringExtra("id");
        cashAmount = getIntent().getStringExtra("cashAmount");
        // The caller must supply "pagename", because it is compared with equals here and again in
        // pageJumps.
        if (pagename.equals("ChangPhoneActivity")) {
            phone = getIntent().getStringExtra("phone");
        } else if (pagename.equals("AddBankCard_Aty")) {
            if (getIntent().getStringExtra("phone") == null) {
                phone = Chenganyanbao_App.getInstance().getUser_2().getPhone();
            } else {
                phone = getIntent().getStringExtra("phone");
            }
        } else {
            phone = Chenganyanbao_App.getInstance().getUser_2().getPhone();
        }
        realFlag = getIntent().getStringExtra("realFlag");
        // Page 1 keeps the default six-cell widget. Page 2 hides the forgot link, because the code
        // is already an SMS code.
        if (page == 1) {
            tv_input_title.setText("请输入支付密码，以验证身份");
        } else if (page == 2) {
            tv_input_title.setText("请输入" + phone + "收到的校验码");
            wjmm_tv.setVisibility(View.GONE);
        } else if (page == 3) {
            tv_input_title.setText("请输入密码，以验证身份");
            password_et.setVisibility(View.VISIBLE);
            password_et.setFocusable(true);
            password_et.setFocusableInTouchMode(true);
            password_et.requestFocus();
            password_wgt.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.confirm_tv, R.id.wjmm_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // All submission logic lives in initData, which picks the request from page and
                // pageSubmit.
                initData();
                break;
            case R.id.wjmm_tv:
                // Clearing stops digits of a half-typed pay password from being submitted as the
                // SMS code.
                if (!TextUtils.isEmpty(password_wgt.getPassword())) {
                    password_wgt.clearAll();
                }
                // Until this send succeeds, pageSubmit is unchanged, so a confirm click still runs
                // the page's own password branch.
                sendMsgCode();
                tv_input_title.setText("请输入" + phone + "收到的校验码");
                password_et.setVisibility(View.GONE);
                password_wgt.setVisibility(View.VISIBLE);
                wjmm_tv.setVisibility(View.GONE);
                // Rewriting pagename makes pageJumps, after code 106, open the pay-password change
                // screen (page 1) or the login-password change screen (page 3). It no longer
                // returns to the original caller.
                pagename = "ShenFenYanZheng_zf_Aty";
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMsgCode() {
        // Only the token is posted; the request names no number.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getSendMsgCodeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // OkHttp runs these callbacks off the main thread, so results travel as Messages to the
        // handler instead of touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Calls cancelled through their tag are dropped silently; other failures reach the
                // handler with what left at 0.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                // Only a successful HTTP status posts a message; the body has already been read to
                // a String at this point.
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = str;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Sends one request according to page and pageSubmit. The first three branches all require
     * pageSubmit != 4, so once it is 4 the last branch wins. For example, page 1 with pageSubmit 4
     * validates an SMS code, not a pay password. Failed input checks only show a toast and send
     * nothing.
     */
    private void initData() {
        // Both cell-widget branches reject anything shorter than 6 characters, so "12345" shows
        // the six-digit toast and sends nothing.
        if (page == 1 && pageSubmit != 4) {
            if (TextUtils.isEmpty(password_wgt.getPassword())) {
                toMsg("请输入支付密码");
            } else if (password_wgt.getPassword().length() < 6) {
                toMsg("请输入6位支付密码");
            } else {
                FormBody formBody = new FormBody.Builder()
                        .add("token", Chenganyanbao_App.getInstance().getToken())
                        .add("payPassword", password_wgt.getPassword())
                        .build();
                // Same endpoint as page 3; the two differ in the field name, payPassword here and
                // password there, and in the reply code, 102 versus 103.
                Request request = new Request.Builder()
                        .url(HttpUrl.getVerifyPasswordUrl)
                        .tag(TAG)
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled()) {
                            MyLog.i(TAG, "onFailure=" + e.toString());
                            Message msg = Message.obtain();
                            msg.obj = "onFailure";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if (response.isSuccessful()) {
                            Message msg = Message.obtain();
                            msg.obj = str;
                            msg.what = 102;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }

        } else if (page == 3 && pageSubmit != 4) {
            // A login password of 6 or more characters passes; "abc12" fails the length check.
            if (TextUtils.isEmpty(password_et.getText())) {
                toMsg("请输入登录密码");
            } else if (password_et.getText().length() < 6) {
                toMsg("请输入至少6位的登录密码");
            } else {
                FormBody formBody = new FormBody.Builder()
                        .add("token", Chenganyanbao_App.getInstance().getToken())
                        .add("password", password_et.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(HttpUrl.getVerifyPasswordUrl)
                        .tag(TAG)
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled()) {
                            MyLog.i(TAG, "onFailure=" + e.toString());
                            Message msg = Message.obtain();
                            msg.obj = "onFailure";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if (response.isSuccessful()) {
                            Message msg = Message.obtain();
                            msg.obj = str;
                            msg.what = 103;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        } else if (page == 2 && pageSubmit != 4) {
            if (TextUtils.isEmpty(password_wgt.getPassword())) {
                toMsg("请输入校验码");
            } else if (password_wgt.getPassword().length() < 6) {
                toMsg("请输入6位校验码");
            } else {
                // The phone sent is the one chosen in initView, which for ChangPhoneActivity is
                // the new number from the "phone" extra.
                FormBody formBody = new FormBody.Builder()
                        .add("token", Chenganyanbao_App.getInstance().getToken())
                        .add("phone", phone)
                        .add("code", password_wgt.getPassword())
                        .build();
                Request request = new Request.Builder()
                        .url(HttpUrl.setUserInfoUrl)
                        .tag(TAG)
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled()) {
                            MyLog.i(TAG, "onFailure=" + e.toString());
                            Message msg = Message.obtain();
                            msg.obj = "onFailure";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if (response.isSuccessful()) {
                            Message msg = Message.obtain();
                            msg.obj = str;
                            msg.what = 104;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        } else if (pageSubmit == 4) {
            // The same six-character check applies in both SMS sub-cases below.
            if (TextUtils.isEmpty(password_wgt.getPassword())) {
                toMsg("请输入校验码");
            } else if (password_wgt.getPassword().length() < 6) {
                toMsg("请输入6位校验码");
            } else {
                // A non-empty code means bank card confirmation, which replies as 105. Otherwise
                // the code came from the forgot link and is only verified, which replies as 106.
                if (!TextUtils.isEmpty(code)) {
                    // accountAttribute is prefixed with an empty string, so a missing extra is
                    // sent as the text null. The other fields are passed to add as they are.
                    FormBody formBody = new FormBody.Builder()
                            .add("token", Chenganyanbao_App.getInstance().getToken())
                            .add("code", password_wgt.getPassword())
                            .add("userName", userName)
                            .add("cardType", cardType)
                            .add("cardNumber", cardNumber)
                            .add("bankNumber", bankNumber)
                            .add("bankName", bankName)
                            .add("bankCode", bankCode)
                            .add("accountAttribute", "" + accountAttribute)
                            .add("phoneNumber", phoneNumber)
                            .build();
                    Request request = new Request.Builder()
                            .url(HttpUrl.getAddBankCardUrl)
                            .tag(TAG)
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (!call.isCanceled()) {
                                MyLog.i(TAG, "onFailure=" + e.toString());
                                Message msg = Message.obtain();
                                msg.obj = "onFailure";
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String str = response.body().string();
                            if (response.isSuccessful()) {
                                Message msg = Message.obtain();
                                msg.obj = str;
                                msg.what = 105;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                } else {
                    // Only the token and the typed code are sent; on success pageJumps decides
                    // where to go next.
                    FormBody formBody = new FormBody.Builder()
                            .add("token", Chenganyanbao_App.getInstance().getToken())
                            .add("code", password_wgt.getPassword())
                            .build();
                    Request request = new Request.Builder()
                            .url(HttpUrl.getVerifyCodeUrl)
                            .tag(TAG)
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (!call.isCanceled()) {
                                MyLog.i(TAG, "onFailure=" + e.toString());
                                Message msg = Message.obtain();
                                msg.obj = "onFailure";
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String str = response.body().string();
                            if (response.isSuccessful()) {
                                Message msg = Message.obtain();
                                msg.obj = str;
                                msg.what = 106;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * The field is initialised while the activity object is being built, so the no-argument
     * constructor binds the handler to that thread's looper. For an activity this is the main
     * thread, so toasts, views and finish are safe to call here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every sender above stores a String in obj: either the literal "onFailure" or the
            // response body.
            String str = (String) msg.obj;
            // The network check only chooses between two toasts; nothing is retried.
            if (str.equals("onFailure")) {//网络请求失败
                if (CommonUtils.isConnected(ShenFenYanZheng_zf_Aty.this)) {
                    toMsg("请求失败");
                } else {
                    toMsg("请确保网络状态良好");
                }
            } else {
                MyLog.i(TAG, str);
                // A flag of "0" means success. Any other flag goes to the error switch, which
                // first checks whether the token has expired.
                JSONObject object = JSON.parseObject(str);
                if ("0".equals(object.getString("flag"))) {
                    switch (msg.what) {
                        case 101:
                            JSONObject data = object.getJSONObject("data");
                            String code = data.getString("code");
                            // Setting 4 here routes the next confirm click into the SMS-code
                            // branch of initData.
                            pageSubmit = 4;
                            toMsg("发送短信验证码成功");
                            break;
                        // Cases 102, 103 and 106 all end in pageJumps, which finishes this screen
                        // unless a withdrawal is pending.
                        case 102:

                            JSONObject json = object.getJSONObject("data");
                            toMsg("身份验证成功");
                            pageJumps();

                            break;
                        case 103:

                            JSONObject jsonData = object.getJSONObject("data");
                            toMsg("身份验证成功");
                            pageJumps();

                            break;
                        // After a phone change, the cached user is updated with the new phone,
                        // serialised and saved. Listeners for personal_center are told to refresh.
                        case 104:

                            toMsg("更换手机号成功");
                            EventBus.getDefault().post(new MsgEvent("personal_center"));
                            UserInfo user_2 = Chenganyanbao_App.getInstance().getUser_2();
                            user_2.setPhone(phone);
                            String json_str = JSONObject.toJSONString(user_2);
                            Chenganyanbao_App.getInstance().saveUserInfo(json_str);
                            finish();
                            break;
                        // payPass "0" opens the pay-password screen with pay_code_type 1. Either
                        // way, the five events below are posted and the screen closes.
                        case 105:

                            JSONObject data1 = object.getJSONObject("data");
                            String payPass = data1.getString("payPass");
                            toMsg(object.getString("msg"));
                            if ("0".equals(payPass)) {
                                Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, Modify_zfmm_Aty.class);
                                intent.putExtra("pay_code_type", 1);
                                startActivity(intent);
                            } else if ("1".equals(payPass)) {//已经设置密码
                            }
                            // These events go through the default EventBus to every subscriber,
                            // which covers wallet, personal centre and bank card screens.
                            EventBus.getDefault().post(new MsgEvent("refresh_the_wallet"));
                            EventBus.getDefault().post(new MsgEvent("personal_center"));
                            EventBus.getDefault().post(new MsgEvent("to_my_page"));
                            EventBus.getDefault().post(new MsgEvent("to_addbankcard"));
                            EventBus.getDefault().post(new MsgEvent("to_mybankcard"));
                            finish();
                            break;
                        case 106:
                            toMsg("身份验证成功");
                            pageJumps();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Every failure branch treats a tokenIsValid of "false" as an expired session
                    // and closes all activities through BaseActivity.finishAll.
                    switch (msg.what) {
                        case 101:
                            String tokenIsValid = object.getString("tokenIsValid");
                            if ("false".equals(tokenIsValid)) {//token失效
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg("发送短信验证码失败");
                            }
                            break;
                        case 104:
                            String tokenIsValid1 = object.getString("tokenIsValid");
                            if ("false".equals(tokenIsValid1)) {//token失效
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg("更换手机号失败");
                            }
                            break;
                        case 105:
                            String tokenIsValid2 = object.getString("tokenIsValid");
                            if ("false".equals(tokenIsValid2)) {//token失效
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                                // When a card addition fails, the server message is shown and
                                // AddFail_Aty is opened. This screen stays open.
                                ActivitySkipUtil.skipActivity(ShenFenYanZheng_zf_Aty.this, AddFail_Aty.class);
                            }
                            break;
                        // Cases 102, 103 and 106 have no failure branch of their own and land
                        // here, showing the server's msg.
                        default:
                            String tokenIsValid3 = object.getString("tokenIsValid");
                            if ("false".equals(tokenIsValid3)) {//token失效
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                            break;
                    }
                }
            }

        }
    };

    /**
     * Called only after a successful verification (cases 102, 103 and 106). It opens the next
     * screen for pagename and page, then finishes, except in the withdrawal branch. For example,
     * page 1 with pagename "ModifyPassword_Aty" opens Modify_zfmm_Aty with pay_code_type 0 and
     * closes this screen.
     */
    private void pageJumps() {
        // This name is set only by the forgot-password link, so the branch follows a verified SMS
        // code.
        if (pagename.equals("ShenFenYanZheng_zf_Aty")) {
            if (page == 1) {
                Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, Modify_zfmm_Aty.class);
                intent.putExtra("pay_code_type", 0);
                startActivity(intent);
            } else if (page == 3) {
                startActivity(new Intent(ShenFenYanZheng_zf_Aty.this, Modify_dlmm_Aty.class));
            }
        } else if (pagename.equals("GeRenZhongXin_Aty")) {
            // A non-empty realFlag opens the bank card screen in name-change mode; otherwise the
            // phone change screen opens.
            if (!TextUtils.isEmpty(realFlag)) {
                Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, AddBankCard_Aty.class);
                intent.putExtra("realFlag", realFlag);
                intent.putExtra("isChangName", "1");
                startActivity(intent);
            } else {
                startActivity(new Intent(ShenFenYanZheng_zf_Aty.this, ChangPhoneActivity.class));
            }
        } else if (pagename.equals("ChangPhoneActivity")) {
        } else if (pagename.equals("MyPurse_Aty")) {
            Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, AddBankCard_Aty.class);
            intent.putExtra("realFlag", realFlag);
            startActivity(intent);
        } else if (pagename.equals("ModifyPassword_Aty")) {
            if (page == 1) {
                Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, Modify_zfmm_Aty.class);
                intent.putExtra("pay_code_type", 0);
                startActivity(intent);
            } else if (page == 3) {
                startActivity(new Intent(ShenFenYanZheng_zf_Aty.this, Modify_dlmm_Aty.class));
            }
        } else if (pagename.equals("TiXianShenQing_Aty")) {
            // The screen stays until the reply: confirmWithdraw finishes it on success (a finish
            // here would cancel the call by its tag).
            confirmWithdraw();
            return;
        } else if (pagename.equals("MyBankCard_Aty")) {
            Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, AddBankCard_Aty.class);
            intent.putExtra("realFlag", realFlag);
            startActivity(intent);
        } else if (pagename.equals("AddBankCard_Aty")) {
            Intent intent = new Intent(ShenFenYanZheng_zf_Aty.this, AddBankCard_Aty.class);
            intent.putExtra("realFlag", realFlag);
            intent.putExtra("isChangName", "1");
            startActivity(intent);
        }
        // Reached by every branch except the withdrawal one. An unmatched name, or
        // ChangPhoneActivity, therefore just closes the screen.
        finish();
    }

    /**
     * 确认提现 提交到服务器
     */
    private void confirmWithdraw() {
        // Posts the withdrawal with the card id and amount taken from the Intent. This runs only
        // after a successful verification, through pageJumps.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("bankCardId", id)
                .add("cashAmount", cashAmount)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getWithdrawApplyUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Unlike the other requests, this one does not use the handler; each outcome is posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    // Cancelled calls were filtered out above, so only real failures toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ShenFenYanZheng_zf_Aty.this)) {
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
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                // The body is read before the status check so that it can be logged in every case.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            // On success the wallet and withdrawal listeners refresh before the
                            // screen finishes. On failure the server message is shown and the
                            // screen stays, so the user can try again.
                            if ("0".equals(flag)) {
                                String msg = object.getString("msg");
                                toMsg(msg);
                                EventBus.getDefault().post(new MsgEvent("refresh_the_wallet"));
                                EventBus.getDefault().post(new MsgEvent("to_withdraw"));
                                finish();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                } else {
                    // A non-successful HTTP status gets a generic toast, without parsing the body.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the delete key to password_wgt.del() so hardware or soft-keyboard deletes reach the
     * cell widget.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                password_wgt.del();
                break;
        }
        // The event is always passed on, so the default key handling, back included, still
        // happens.
        return super.onKeyDown(keyCode, event);
    }
}
