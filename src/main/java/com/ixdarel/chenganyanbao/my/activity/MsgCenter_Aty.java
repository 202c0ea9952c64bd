package com.ixdarel.chenganyanbao.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MsgCenter_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.xtxxNum_tv)
    TextView xtxxNum_tv;
    @BindView(R.id.zxhdNum_tv)
    TextView zxhdNum_tv;
    @BindView(R.id.tzggNum_tv)
    TextView tzggNum_tv;
    @BindView(R.id.xtxx_LLyt)
    LinearLayout xtxx_LLyt;
    @BindView(R.id.zxhd_LLyt)
    LinearLayout zxhd_LLyt;
    @BindView(R.id.tzgg_LLyt)
    LinearLayout tzgg_LLyt;
    private int msgCount;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.msg_center_aty);
        TAG = "===MsgCenter_Aty===";
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private boolean isOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        if(isOnResume == true){
            initData();
        }
        isOnResume = true;
    }

    private void initView() {
        titleBar.setTitle("信息中心");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chenganyanbao_App.getInstance().saveMessageCount(msgCount + "");
                EventBus.getDefault().post(new MsgEvent("message_set_read"));
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Chenganyanbao_App.getInstance().saveMessageCount(msgCount + "");
        EventBus.getDefault().post(new MsgEvent("message_set_read"));

        return super.onKeyDown(keyCode,event);
    }

    private void initData() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getCountMsgByUserUrl)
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
                            if (CommonUtils.isConnected(MsgCenter_Aty.this)) {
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
                                JSONObject data = result.getJSONObject("data");

                                String xtxx = data.getString("系统消息");
                                String zxhd = data.getString("最新活动");
                                String tzgg = data.getString("通知公告");
                                if(!TextUtils.isEmpty(xtxx)){
                                    xtxxNum_tv.setVisibility(View.VISIBLE);
                                    xtxxNum_tv.setText(xtxx);
                                }else{
                                    xtxxNum_tv.setVisibility(View.GONE);
                                }
                                if(!TextUtils.isEmpty(zxhd)){
                                    zxhdNum_tv.setVisibility(View.VISIBLE);
                                    zxhdNum_tv.setText(zxhd);
                                }else{
                                    zxhdNum_tv.setVisibility(View.GONE);
                                }
                                if(!TextUtils.isEmpty(tzgg)){
                                    tzggNum_tv.setVisibility(View.VISIBLE);
                                    tzggNum_tv.setText(tzgg);
                                }else{
                                    tzggNum_tv.setVisibility(View.GONE);
                                }

                                int xtxxCount = !TextUtils.isEmpty(xtxx) ? Integer.valueOf(xtxx) : 0;
                                int zxhdCount = !TextUtils.isEmpty(zxhd) ? Integer.valueOf(zxhd) : 0;
                                int tzggCount = !TextUtils.isEmpty(tzgg) ? Integer.valueOf(tzgg) : 0;
                                msgCount = xtxxCount + zxhdCount + tzggCount;
                            } else {
                                String tokenIsValid = result.getString("tokenIsValid");
                                if("false".equals(tokenIsValid)){
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                }else{
                                    toMsg(result.getString("msg"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.xtxx_LLyt, R.id.zxhd_LLyt, R.id.tzgg_LLyt})
    public void onClick(View view) {
        Intent intent = new Intent(this, SystemMsgList_Aty.class);
        switch (view.getId()) {
            case R.id.xtxx_LLyt:
                intent.putExtra("title","系统消息");
                intent.putExtra("messageType",1);
                break;
            case R.id.zxhd_LLyt:
                intent.putExtra("title","最新活动");
                intent.putExtra("messageType",2);
                break;
            case R.id.tzgg_LLyt:
                intent.putExtra("title","通知公告");
                intent.putExtra("messageType",3);
                break;
        }
        startActivity(intent);
    }
}
