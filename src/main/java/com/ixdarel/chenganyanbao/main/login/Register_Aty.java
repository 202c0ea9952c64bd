/*
 * Runs a sign-up screen whose mode comes from the "type" intent extra: a business sign-up in one
 * form, or a personal sign-up that first verifies the phone with an SMS code and then asks for a
 * name and password. Click handlers check the input, disable the register button and post form
 * requests through the shared OkHttp client. Each callback wraps either the marker "onFailure" or
 * the response body in a Message with a what code from 101 to 104 and sends it to the handler,
 * which updates the widgets on the main thread. The type field is shared state: the handler
 * switches it to person_info after the phone is verified, which changes both the rows shown and
 * the branch the next click takes. A Timer-driven countdown locks the send-code link for 60 ticks
 * and is reset in onPause.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The views below are injected by ButterKnife.bind in onInit, so they are null until that call has
 * run.
 */
public class Register_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_step_img)
    LinearLayout llStepImg;
    @BindView(R.id.ll_step_txt)
    LinearLayout llStepTxt;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_password)
    LinearLayout llPwd;
    @BindView(R.id.ll_password_again)
    LinearLayout llPwdAgain;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPwd;
    @BindView(R.id.et_password_again)
    EditText etPwdAgain;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;


    /**
     * Countdown task that is currently allowed to tick; MyTimerTask compares itself with this
     * field, so a task that was replaced or cleared stops updating the view.
     */
    MyTimerTask task;
    /**
     * A fresh Timer is created each time a code is requested, because a Timer that has been
     * cancelled cannot schedule tasks again.
     */
    Timer timer = new Timer();
    /**
     * Seconds left on the send-code countdown; it drops by one per tick and is set back to 60 when
     * it reaches zero or the screen pauses.
     */
    private int recLen = 60;
    private String type;//person_register：用户注册，person_info：提交个人信息，business_register：企业注册

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper; the OkHttp callbacks run on background threads and reach the
     * widgets only through this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            // The failure marker comes from onFailure and, for the register requests, from an
            // unsuccessful HTTP status. The toast separates a missing network from a failed
            // request, and then the button is re-enabled with the label that fits the current
            // step.
            if (content.equals("onFailure")) {
                if (CommonUtils.isConnected(Register_Aty.this)) {
                    toMsg("请求失败");
                } else {
                    toMsg("请确保网络状态良好");
                }
                btnRegister.setEnabled(true);
                btnRegister.setText("person_info".equals(type) ? "完成" : "注册");
            } else {
                MyLog.i(TAG, content);
                // Every message that is not a failure carries a JSON body, and its flag decides
                // between the action for this what code and showing the server's msg text.
                JSONObject result = JSON.parseObject(content);
                if ("0".equals(result.getString("flag"))) {//0=请求正常
                    switch (msg.what) {
                        case 101:
                            toMsg("已发送验证码，请注意接收！");
                            // 102 answers a verified phone. Type becomes person_info, the phone
                            // and code rows are hidden and the name and password rows are shown,
                            // so the next click submits the profile. The back arrow is hidden for
                            // this step.
                            break;
                        case 102:
                            btnRegister.setEnabled(true);
                            type = "person_info";
                            titleBar.setTitle("个人信息");
                            titleBar.setLeftVisibile(false);
                            llTel.setVisibility(View.GONE);
                            llName.setVisibility(View.VISIBLE);
                            llPwd.setVisibility(View.VISIBLE);
                            llPwdAgain.setVisibility(View.VISIBLE);
                            llCode.setVisibility(View.GONE);
                            btnRegister.setText("完成");
                            llAgree.setVisibility(View.GONE);
                            break;
                        // 103 ends the personal flow and 104 ends the business flow; both post the
                        // close event and finish this screen, but 104 shows the server's own
                        // message instead of a fixed text.
                        case 103:
                            toMsg("注册成功！请登录");
//                            登录页关闭
                            EventBus.getDefault().post(new MsgEvent("close"));
                            finish();
                            break;
                        case 104:
                            toMsg(result.getString("msg"));
                            EventBus.getDefault().post(new MsgEvent("close"));
                            finish();
                            break;
                    }
                } else {
                    // Any flag other than 0, including a missing one, restores the button so the
                    // user can try again.
                    toMsg(result.getString("msg"));
                    btnRegister.setEnabled(true);
                    btnRegister.setText("person_info".equals(type) ? "完成" : "注册");
                }
            }
        }
    };

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        // TAG is set before any request, so every request is tagged with this name and every log
        // line carries it.
        TAG = "===Register_Aty===";
        // Binding must come before initView, which reads the injected views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A null or unknown type falls to the else branch and keeps every row visible.
        type = getIntent().getStringExtra("type");
        if ("person_register".equals(type)) {
            titleBar.setTitle("用户注册");
            // The personal step hides the step indicators and the password rows; the password rows
            // come back once the phone is verified.
            llStepImg.setVisibility(View.GONE);
            llStepTxt.setVisibility(View.GONE);
            llPwd.setVisibility(View.GONE);
            llPwdAgain.setVisibility(View.GONE);
        } else {//business_register
            titleBar.setTitle("企业注册");
        }

    }

    @OnClick({R.id.btn_register, R.id.tv_agreement, R.id.tv_code})
    public void onBtnClick(View view) {
        switch (view.getId()) {
//            用户协议
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "file:///android_asset/protocol.html");
                ActivitySkipUtil.skipActivity(this, Agreement_Aty.class, bundle);
                break;
            case R.id.tv_code:
                // Only emptiness and a length of 11 characters are checked; an 11-digit input
                // passes, while 10 digits shows the format toast.
                String tel2 = etTel.getText().toString().trim();
                if ("".equals(tel2)) {
                    toMsg("请输入手机号码！");
                } else if (tel2.length() != 11) {
                    toMsg("请输入正确的手机号码！");
                } else {
                    // The link stays disabled until the countdown reaches zero or onPause runs.
                    tvCode.setEnabled(false);
//                    开启倒计时
                    task = new MyTimerTask();
                    timer = new Timer();
                    // With a delay of 0 and a period of 1000 ms, the first tick runs at once and
                    // shows 59s; the 60th tick, about 59 seconds later, brings recLen to 0.
                    timer.schedule(task, 0, 1000);
                    // The countdown starts before the request, so a send that fails still leaves
                    // the link locked until the countdown ends.
                    getCode(tel2);
                }
                break;
            case R.id.btn_register:
                // Both fields are read on every branch. In the person_info step the phone and code
                // rows are hidden, but their text stays in place and is passed to commitInfo.
                String tel = etTel.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if ("business_register".equals(type)) {//企业注册
                    String pwd1 = etPwd.getText().toString().trim();
                    String pwd2 = etPwdAgain.getText().toString().trim();
                    // The business checks run in this order and stop at the first one that fails,
                    // so each tap shows only one toast.
                    if ("".equals(tel)) {
                        toMsg("请输入手机号码！");
                    } else if ("".equals(pwd1) || "".equals(pwd2)) {
                        toMsg("密码不能为空！");
                    } else if (pwd1.length() < 6) {
                        toMsg("密码至少为6位！");
                    } else if (!pwd1.equals(pwd2)) {
                        toMsg("两次密码输入不一致！");
                    } else if ("".equals(code)) {
                        toMsg("请输入验证码！");
                    } else if (!cbAgree.isChecked()) {
                        toMsg("请阅读用户协议并同意！");
                    } else {
                        // Disabling the button blocks repeat submissions; the handler re-enables
                        // it on a failure or a non-zero flag.
                        btnRegister.setEnabled(false);
                        btnRegister.setText("正在注册...");
                        businessRegister(tel, pwd1, code);
                    }

                } else if ("person_register".equals(type)) {//个人注册验证手机
                    if ("".equals(tel)) {
                        toMsg("请输入手机号码！");
                    } else if ("".equals(code)) {
                        toMsg("请输入验证码！");
                    } else if (!cbAgree.isChecked()) {
                        toMsg("请阅读用户协议并同意！");
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setText("正在注册...");
                        personRegister(tel, code);
                    }
                } else if ("person_info".equals(type)) {//个人输入信息
                    if ("".equals(etName.getText().toString().trim())) {
                        toMsg("请输入姓名！");
                    } else if (etPwd.getText().toString().trim().length() < 6) {
                        toMsg("密码至少为6位！");
                    } else if ("".equals(etPwd.getText().toString().trim()) || "".equals(etPwdAgain.getText().toString().trim())) {
                        toMsg("请输入密码！");
                    } else if (!etPwd.getText().toString().trim().equals(etPwdAgain.getText().toString().trim())) {
                        toMsg("两次密码不相等！");
                    } else {
                        btnRegister.setEnabled(false);
                        btnRegister.setText("正在提交...");
                        commitInfo(tel, code);
                    }
                }
                break;
        }
    }

    //    获取验证码
    private void getCode(String tel) {
        FormBody requestBody = new FormBody.Builder()
                .add("phone", tel)
                .add("needRegisted", "false")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.GetCodeUrl)
                .tag(TAG)
                .post(requestBody)
                .build();
        // Each of the four requests uses a similar callback pattern. The what code differs, and
        // the register requests also report an unsuccessful status as a failure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call posts nothing, so the screen is left as it was.
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check and can be read only once, so the
                // string is kept for the message.
                String content = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = content;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });

    }

    //    企业注册
    private void businessRegister(String tel, String pwd, String code) {
        // The business sign-up posts phone, password and code in one request, together with
        // userType 3 and an empty nickname.
        FormBody requestBody = new FormBody.Builder()
                .add("phone", tel)
                .add("userType", "3")
                .add("nickname", "")
                .add("password", pwd)
                .add("code", code)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.RegisterUrl)
                .tag(TAG)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = content;
                    msg.what = 104;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }
        });
    }


    //    验证码验证手机
    private void personRegister(String tel, String code) {
        // Only the phone and code go to the verify endpoint; a successful reply becomes what 102,
        // which moves the screen to the profile step.
        FormBody requestBody = new FormBody.Builder()
                .add("phone", tel)
                .add("code", code)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.VerifyCodeUrl)
                .tag(TAG)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = content;
                    msg.what = 102;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //    提交个人信息
    private void commitInfo(String tel, String code) {
        // Name and password are read from the fields at send time. This request goes to the same
        // URL as the business request but differs in userType and in a nickname taken from the
        // name field.
        FormBody requestBody = new FormBody.Builder()
                .add("phone", tel)
                .add("userType", "2")
                .add("nickname", etName.getText().toString().trim())
                .add("password", etPwd.getText().toString().trim())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.RegisterUrl)
                .tag(TAG)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = content;
                    msg.what = 103;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Each tick moves to the UI thread with runOnUiThread, because Timer runs its tasks on its own
     * background thread.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A task that is no longer the current one, for example after onPause cleared
                    // task or a newer countdown started, returns without touching the view or
                    // recLen.
                    if (task != MyTimerTask.this) {
                        return;
                    }
                    recLen--;
                    tvCode.setText("已发 " + recLen + "s");
                    // At zero the timer is cancelled, the link is re-enabled with the resend label
                    // and recLen is reset, so the next request counts down from 60 again.
                    if (recLen == 0) {
                        timer.cancel();
                        tvCode.setEnabled(true);
                        tvCode.setClickable(true);
                        tvCode.setText("重新发送");
                        recLen = 60;
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the countdown, clears task so that any tick already queued on the UI
        // thread is ignored, and unlocks the link with its first label.
        timer.cancel();
        task = null;
        tvCode.setEnabled(true);
        tvCode.setClickable(true);
        tvCode.setText("发送验证码");
        recLen = 60;
    }
}
