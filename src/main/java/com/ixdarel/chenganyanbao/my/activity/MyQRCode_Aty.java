/*
 * Shows a QR code whose content depends on the "type" extra. For "join" and "add" it encodes a
 * JSON string with the current user's id and the type, and shows the user's nickname. For "pay" it
 * hides the person panel, posts the order number, amount, payment mode and customer to the pay
 * endpoint, and encodes the payinfo string that comes back. Leaving through the title-bar back
 * button or the hardware back key posts a "to_request" message on EventBus.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AddTeamTypeBean;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.google.zxing.WriterException;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人二维码
 */
public class MyQRCode_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    /**
     * Expected to be "join", "add" or "pay"; any other value sets no title or explanation text but
     * still encodes the user JSON.
     */
    private String type;
    private String mode;//支付模式
    private String contractNo;//订单号
    private String customer;//联系人
    private String price;//金额
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qrcode);
        TAG = "===MyQRCode_Aty====";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        if ("join".equals(type)) {
            titleBar.setTitle("我的二维码");
            tvExplain.setText(getResources().getText(R.string.qr_add));
        } else if ("add".equals(type)) {
            titleBar.setTitle("加入我的团队");
            tvExplain.setText(getResources().getText(R.string.qr_join));
        }  else if ("pay".equals(type)) {
            titleBar.setTitle("付款码");
            llPerson.setVisibility(View.GONE);
            // The four order values are read only in pay mode and are used only by getUrl.
            mode=getIntent().getStringExtra("mode");
            contractNo = getIntent().getStringExtra("contractNo");
            customer = getIntent().getStringExtra("customer");
            price = getIntent().getStringExtra("price");
            // Mode "A01" selects one explanation text; every other mode shows the other one.
            if ("A01".equals(mode)) {
                tvExplain.setText("支付宝付款二维码");
            } else {
                tvExplain.setText("微信付款二维码");
            }
            MyLog.i(TAG,mode);
        }
        // Posting before finish lets listeners react as this screen closes; onKeyDown does the
        // same for the hardware back key.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent("to_request"));
                finish();
            }
        });
        // Non-pay codes are built locally: user id 15 with type "join" becomes a JSON string
        // holding id "15" and type "join", with the id set as a string.
        if (!"pay".equals(type)) {
            tvName.setText(Chenganyanbao_App.getInstance().getUser_2().getNickname());
            AddTeamTypeBean typeBean = new AddTeamTypeBean();
            typeBean.setId("" + Chenganyanbao_App.getInstance().getUser_2().getId());
            typeBean.setType(type);
            String objectStr = JSONObject.toJSONString(typeBean);
            initData(objectStr);
        }else {
            getUrl();
        }
    }

    private void getUrl() {
        // Form values come from the intent extras read in initView plus the current user's phone
        // number.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("tireOrderNo", contractNo)
                .add("trxamt", price)
                .add("payType", mode)
                .add("notifyUrl", "/api/allinpay/callback")
                .add("tradeDesc", "示例商户合同支付")
                .add("paymentName", customer)
                .add("paymentPhone", Chenganyanbao_App.getInstance().getUser_2().getPhone())
                .build();
        for (int i = 0; i < formBody.size(); i++) {
            // keep the session token out of the log
            if ("token".equals(formBody.name(i))) {
                continue;
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }
        Request request = new Request.Builder()
                .url(HttpUrl.PayUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Canceled calls show nothing; otherwise the toast separates a failed request from
                // lost connectivity.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "getUrl=" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommonUtils.isConnected(MyQRCode_Aty.this)) {
                                        toMsg("请求失败");
                                    } else {
                                        toMsg("请确保网络状态良好");
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is handed to the UI thread whatever the HTTP status; a null parse
                // result or a missing data object becomes a generic failure toast.
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "getUrl=" + str);
                        JSONObject object = CommonUtils.parseJson(str);
                        if (object == null) {
                            toMsg("请求失败");
                            return;
                        }
                        String flag = object.getString("flag");
                        if ("0".equals(flag)) {
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) {
                                toMsg("请求失败");
                                return;
                            }
                            // The server's payinfo string becomes the QR content unchanged.
                            String p = data.getString("payinfo");
                            initData(p);
                        }else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            finishAll();
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });

    }

    //生成二维码
    private void initData(String str) {
        try {
            // The code is drawn 250 dp square, converted to pixels for this device; an encoding
            // failure is only printed and leaves the image empty.
            Bitmap bitmap = CodeCreator.createQRCode(str, CommonUtils.dp2px(this, 250), CommonUtils.dp2px(this, 250), null);
            ivQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns super's result so the default back handling still closes the screen after the
        // event is posted.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MsgEvent("to_request"));
        }
        return super.onKeyDown(keyCode, event);
    }
}
