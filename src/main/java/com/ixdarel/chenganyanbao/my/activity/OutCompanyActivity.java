/*
 * Shows the company the user belongs to, taken from the "name" intent extra, and lets the user
 * leave it. Tapping bt_out opens a confirm dialog. Only on confirm does the activity POST the
 * token, user id, phone, nickname and onJobFlag "0" to DelStaffUrl. The reply is handled on the
 * main thread: flag "0" reports success and calls finishAll so the user must log in again, an
 * invalid token also calls finishAll, and any other error shows the server's msg.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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

public class OutCompanyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.bt_out)
    Button bt_out;

    private String name;
    /**
     * This class declares its own TAG, so the value set in onInit is the one used here for request
     * tags and log lines.
     */
    private String TAG = "";

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_out_company);
        TAG = "===OutCompanyActivity===";

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        titleBar.setTitle("所属企业");

        // A missing extra yields null, which the TextView shows as empty text.
        name = getIntent().getStringExtra("name");

        tv_company.setText(name);

    }

    private void initData() {

    }

    @OnClick({R.id.bt_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_out:

                // customDialog is reconfigured on every tap, and create().show() then builds a new
                // dialog from it.
                customDialog.setTitle("提示");
                customDialog.setMessage("您确定退出该企业");
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The request is sent only after the user confirms. getUser_2() must be
                        // non-null, and its phone and nickname must be non-null, because FormBody
                        // rejects null values. The id becomes a string through concatenation.
                        FormBody formBody = new FormBody.Builder()
                                .add("token", Chenganyanbao_App.getInstance().getToken())
                                .add("userId", "" + Chenganyanbao_App.getInstance().getUser_2().getId())
                                .add("phone", Chenganyanbao_App.getInstance().getUser_2().getPhone())
                                .add("nickname", Chenganyanbao_App.getInstance().getUser_2().getNickname())
                                .add("onJobFlag", "0")
                                .build();

                        Request request = new Request.Builder()
                                .url(HttpUrl.DelStaffUrl)
                                .tag(TAG)
                                .post(formBody)
                                .build();

                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A cancelled call stays silent. Otherwise the toast distinguishes
                                // a failed request from a missing connection.
                                if(!call.isCanceled()) {
                                    MyLog.i(TAG, "onFailure=" + e.toString());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (CommonUtils.isConnected(OutCompanyActivity.this)) {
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

                                // The body is read once on the callback thread before switching to
                                // the UI thread. A non-2xx status shows nothing.
                                final String str = response.body().string();
                                MyLog.i(TAG, "str==" + str);
                                if (response.isSuccessful()) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            JSONObject object = JSON.parseObject(str);

                                            String flag = object.getString("flag");//0成功
                                            if ("0".equals(flag)) {
                                                // After leaving the company the session no longer
                                                // matches, hence the prompt to log in again.
                                                toMsg("退出企业成功,请重新登录!");
                                                finishAll();
                                            } else {
                                                //登录过期
                                                String tokenIsValid = object.getString("tokenIsValid");
                                                // A tokenIsValid of "false" means the session
                                                // expired. Any other failure shows the server's msg
                                                // instead.
                                                if ("false".equals(tokenIsValid)) {
                                                    toMsg("账号已过时，请重新登录");
                                                    finishAll();
                                                } else {
                                                    String msg = object.getString("msg");
                                                    toMsg(msg);
                                                }
                                            }


                                        }
                                    });
                                }

                            }
                        });

                    }
                });
                customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                });
                customDialog.create().show();


                break;
        }
    }
}
