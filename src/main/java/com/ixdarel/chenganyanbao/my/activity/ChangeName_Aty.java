/*
 * Lets the user change their display name. initView fills the field from the "name" extra.
 * Pressing bt_save posts the token and the field's text as nickname to the user-info URL. On flag
 * "0", two EventBus messages tell other screens to reload before this one finishes. An expired
 * token closes all activities, and a network failure shows a toast that depends on connectivity.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.my.widget.ChangNameDialog;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangeName_Aty extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_new_name)
    EditText et_new_name;
    @BindView(R.id.bt_save)
    Button bt_save;
    private String name;
    private ChangNameDialog dialog;
    private int isConfirm;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_name);
        TAG = "===ChangeName_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("更换姓名");
        // If the extra is absent this is null, and setText(null) leaves the field empty.
        name = getIntent().getStringExtra("name");
        et_new_name.setText(name);
        et_new_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setUserName() {
        // The nickname is whatever the field holds at click time, sent as typed, including empty
        // text.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("nickname", et_new_name.getText().toString())
                .build();
        final Request request = new Request.Builder()
                .url(HttpUrl.setUserInfoUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Callbacks arrive on a background thread, so all UI work below goes through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call returns silently.
                if (call.isCanceled()) {
                    return;
                }
                MyLog.i(TAG, "onFailure=" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonUtils.isConnected(ChangeName_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and logged before the status check; for a status outside
                // 2xx, no message follows.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = JSON.parseObject(str);
                            String flag = json.getString("flag");
                            // Flag "0" is success; the tokenIsValid check runs only when the flag
                            // is anything else.
                            if ("0".equals(flag)) {
                                toMsg("更换姓名成功");
                                // Both events are posted before finish, so subscribers showing
                                // user data can refresh while this screen closes.
                                EventBus.getDefault().post(new MsgEvent("personal_center"));//更新页面数据
                                EventBus.getDefault().post(new MsgEvent("to_my_page"));//更新页面数据
                                finish();
                            } else if ("false".equals(json.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                // An expired session closes every open activity.
                                BaseActivity.finishAll();
                            } else {
                                toMsg("更换姓名失败");
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.bt_save)
    public void onClick(View view) {
        // Only bt_save is bound to this handler, so there is a single case.
        switch (view.getId()) {
            case R.id.bt_save:
                setUserName();
                break;
        }
    }
}
