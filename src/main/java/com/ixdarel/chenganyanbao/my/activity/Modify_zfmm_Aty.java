/*
 * Lets the user type a payment password twice and sends it to the server, either to set one for
 * the first time or to change it, depending on the integer extra pay_code_type. onInit inflates
 * and binds the layout, then initView reads the mode and adjusts the title, labels and hint. A
 * confirm click checks both fields, then calls setPayPassword or editPayPassword. Each posts the
 * token and the password with OkHttp, then on the UI thread shows a toast and closes the screen on
 * success, or closes every activity through BaseActivity.finishAll when the server marks the token
 * invalid.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

public class Modify_zfmm_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.newPassword_et)
    EditText newPassword_et;
    @BindView(R.id.newPassword1_et)
    EditText newPassword1_et;

    /**
     * Read once in initView and consulted again on every confirm click; 1 sets, 0 changes, and any
     * other value keeps the layout's own texts and sends nothing after validation.
     */
    private int pay_code_type;//pay_code_type 0：修改支付密码  1:设置支付密码
    @BindView(R.id.tv_code_title)
    TextView tv_code_title;
    @BindView(R.id.tv_new_code_title)
    TextView tv_new_code_title;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.modify_zfmm_aty);
        TAG = "===Modify_zfmm_Aty===";
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and initView must come after binding because it writes into the bound fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // A missing extra yields -1, which matches neither branch below.
        pay_code_type = getIntent().getIntExtra("pay_code_type",-1);
        if(pay_code_type == 1){
            titleBar.setTitle("设置支付密码");
            tv_code_title.setText("支付密码");
            tv_new_code_title.setText("确认支付密码");
            newPassword1_et.setHint("再次输入支付密码");
        }else if(pay_code_type == 0){
            titleBar.setTitle("修改支付密码");
            tv_code_title.setText("新支付密码");
            tv_new_code_title.setText("确认新支付密码");
            newPassword1_et.setHint("再次输入支付密码");
        }
    }

    @OnClick({R.id.confirm_tv})
    public void onClick(View view) {
        String newPassword = newPassword_et.getText().toString();
        // Trimming is used only for the emptiness test, so the length test counts spaces: "12345"
        // fails with 5 characters, while "  1234" passes with 6.
        if (TextUtils.isEmpty(newPassword.trim())) {
            toMsg("请输入支付密码");
            return;
        }else if(newPassword.length() < 6){
            toMsg("请设置6位支付密码");
            return;
        }

        String newPassword1 = newPassword1_et.getText().toString();
        if (TextUtils.isEmpty(newPassword1.trim())) {
            toMsg("请确认支付密码");
            return;
        }
        // The comparison is exact and untrimmed, so "123456" and "123456 " are rejected as
        // different.
        if (!newPassword.equals(newPassword1)) {
            toMsg("请保证两次输入的支付密码一致");
            return;
        }
        // With mode -1 the click ends here after passing validation, without any request.
        if(pay_code_type == 1){
            setPayPassword();
        }else if(pay_code_type == 0){
            editPayPassword();
        }
    }

    private void setPayPassword() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("payPass", newPassword1_et.getText().toString())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.setPayPassUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing; otherwise the connectivity check picks between a
                // generic failure and a check-your-network message.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    // OkHttp runs callbacks on a background thread, so toasts and finish go
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(Modify_zfmm_Aty.this)) {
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
                // The body is read on the background thread before the status check, and a non-2xx
                // response is only logged with no message to the user.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject result = JSON.parseObject(str);
                            String flag = result.getString("flag");
                            // Only flag "0" counts as success; for any other flag, a tokenIsValid
                            // of "false" ends the session, and anything else, including a missing
                            // field, shows a plain failure.
                            if ("0".equals(flag)) {
                                toMsg("设置支付密码成功");
                                finish();
                            } else {
                                String tokenIsValid = result.getString("tokenIsValid");
                                if("false".equals(tokenIsValid)){
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                }else{
                                    toMsg("设置支付密码失败");
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same request and handling as setPayPassword, except that it posts to setUserInfoUrl and
     * shows the change-password messages.
     */
    private void editPayPassword() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("payPass", newPassword1_et.getText().toString())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.setUserInfoUrl)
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
                            if (CommonUtils.isConnected(Modify_zfmm_Aty.this)) {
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
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject result = JSON.parseObject(str);
                            String flag = result.getString("flag");
                            if ("0".equals(flag)) {
                                toMsg("修改支付密码成功");
                                finish();
                            } else {
                                String tokenIsValid = result.getString("tokenIsValid");
                                if("false".equals(tokenIsValid)){
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                }else{
                                    toMsg("修改支付密码失败");
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
