/*
 * Lets the user request an SMS code for a new phone number. Pressing bt_sure first checks the
 * input locally. It then posts the session token and the number with the shared OkHttp client. The
 * callback comes back on a background thread and hops to the UI thread to parse the JSON reply. If
 * flag is "0", it opens ShenFenYanZheng_zf_Aty with the number and closes this screen. An expired
 * token closes every activity, and any other reply shows a failure toast.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ChangPhoneActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_new_pone)
    EditText et_new_pone;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.tv_getPhone)
    TextView tv_getPhone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_code_sure)
    Button bt_code_sure;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_chang_phone);
        // TAG is set before any request, because it serves as both the log tag and the request
        // tag.
        TAG = "===ChangPhoneActivity===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("更换手机号");
    }

    private void sendMsgCode() {
        // The phone number is read from the field at send time, so it matches what passed
        // validation in onClick.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("phone", et_new_pone.getText().toString())
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.getSendMsgCodeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue runs both callbacks off the main thread, which is why every toast and navigation
        // step is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call returns without any toast.
                if (call.isCanceled()) {
                    return;
                }
                MyLog.i(TAG, "onFailure=" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The connectivity check picks the message: a generic failure when online,
                        // and a network hint when offline.
                        if (CommonUtils.isConnected(ChangPhoneActivity.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here, before the status check, and
                // logged even for error statuses.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                // For a status outside 2xx, nothing further happens and no message is shown.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = JSON.parseObject(str);
                            String flag = json.getString("flag");
                            // The branches are checked in order: flag "0" means success, then an
                            // explicit tokenIsValid of "false" means the session expired, and
                            // anything else is a generic failure.
                            if ("0".equals(flag)) {
                                JSONObject data = json.getJSONObject("data");
                                String code = data.getString("code");
                                toMsg("发送短信验证码成功");
                                // The next screen receives pagename "ChangPhoneActivity", isPage 2
                                // and the number, which is read again from the field.
                                Intent tv = new Intent(ChangPhoneActivity.this, ShenFenYanZheng_zf_Aty.class);
                                tv.putExtra("pagename", "ChangPhoneActivity");
                                tv.putExtra("isPage", 2);
                                tv.putExtra("phone", et_new_pone.getText().toString());
                                startActivity(tv);
                                finish();
                            } else if ("false".equals(json.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                // Closes every open activity, so the user has to sign in again.
                                BaseActivity.finishAll();
                            } else {
                                toMsg("发送短信验证码失败");
                            }
                        }
                    });
                }
            }
        });
    }


    @OnClick({R.id.bt_sure, R.id.bt_code_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                String phone = et_new_pone.getText().toString();
                // The blank check trims the text, but the length check does not; for example,
                // "1380013" (7 characters) gets the 11-digit message, while any input of 11 or
                // more characters goes on to the request.
                if (TextUtils.isEmpty(phone.trim())) {
                    toMsg("请输入手机号");
                } else if (phone.length() < 11) {
                    toMsg("请输入长度为11位的手机号！");
                } else {
                    sendMsgCode();
                }
                break;

        }
    }
}
