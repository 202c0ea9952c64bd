/*
 * Login screen with two modes, password or SMS code, kept in the type string and switched by the
 * login-type link. On API 23 and up it asks for coarse location first, then takes one location fix
 * so the latitude and longitude strings can go along in the login form. Button clicks post OkHttp
 * form requests whose callbacks, on a background thread, hand either the response body or the
 * "onFailure" marker to the main-thread handler, tagged 101 for a code sent, 102 for a password
 * login and 103 for a code login. On success the handler saves the user data in the application
 * object, posts an EventBus event and opens Home_Aty. A Timer driving MyTimerTask runs the
 * 60-second resend countdown.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.Home_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.utils.Permission;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class Login_Aty extends BaseActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_password)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Created only in initLoc, so it stays null when location permission is never granted;
     * onDestroy checks for that.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is built each time a code is
     * requested.
     */
    Timer timer = new Timer();
    /**
     * Marks the current countdown; a tick from any other task, or after this is cleared, is
     * ignored.
     */
    MyTimerTask task;
    /**
     * Seconds left before the code can be resent; every stopping path sets it back to 60.
     */
    private int recLen = 60;//验证码倒计时60秒

    /**
     * type is either "pwd_login" or "code_login" and decides which secret the login button sends.
     */
    private String type = "pwd_login",parent = "";
    /**
     * Empty strings until a location fix arrives; they are sent as they are in both login forms.
     */
    private String lati="",longi="";

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Used both as the log tag and as the tag on every OkHttp request.
        TAG = "===Login_Aty===";
        initView();
    }

    private void initView() {
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Prefills the phone number saved by the handler after the last successful login.
        etTel.setText(Parameter_tools.getPrefString(this,"user_tel",""));
        //判断系统sdk是否大于等于23
        if (Build.VERSION.SDK_INT >= 23) {
            //判断定位权限是否已获取
            //PackageManager.PERMISSION_GRANTED表示同意授权
            //PERMISSION_DENIED表示拒绝授权
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // The location fix is deferred here; initLoc runs later from
                // onRequestPermissionsResult if the user grants it.
                ActivityCompat.requestPermissions(this, Permission.LOCATION, HttpComment.REQUEST_LOCATION);
            } else {
                initLoc();
            }
        } else {
            // Below API 23 permissions are granted at install, so location starts at once.
            initLoc();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == HttpComment.REQUEST_LOCATION) {
            // Only the first result decides; an empty array, as when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                initLoc();
            } else {
                //未开启定位权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,"android.permission.ACCESS_COARSE_LOCATION")) {
                    AskForPermission("定位");//请用户开启定位权限
                }
            }
        }
    }

    private void initLoc(){
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);//设置返回地址信息
        mLocationOption.setWifiActiveScan(true);//设置强制刷新WIFI
        mLocationOption.setMockEnable(false);//不允许模拟定位
        // With a single fix, the result is delivered once to onLocationChanged.
        mLocationOption.setOnceLocation(true);//只定位一次
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @OnTextChanged(value = R.id.et_tel, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTelTextChanged(Editable s) {
        // Turns the button solid blue when the phone and the active mode's secret are both filled,
        // and faded when the phone is cleared; for example, phone "138..." with password "abc123"
        // in password mode gives blue.
        if(s.length()>0){
            if((type.equals("pwd_login")&&etPwd.getText().toString().trim().length()>0)
                    ||(type.equals("code_login")&&etCode.getText().toString().trim().length()>0))
                btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_blue);
        }else if(s.length()==0){
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_20blue);
        }
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdTextChanged(Editable s) {
        // Runs in either mode; when the user switches to code mode, type is changed before the
        // password is cleared, so this sees "code_login" and leaves the faded background that the
        // switch already set.
        if(s.length()>0&&etTel.getText().toString().trim().length()>0){
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_blue);
        }else if(s.length()==0&&type.equals("pwd_login")){
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_20blue);
        }
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        // Same rule for the code field; switching back to password mode sets type first, so
        // clearing the code here does not change the background.
        if(s.length()>0&&etTel.getText().toString().trim().length()>0){
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_blue);
        }else if(s.length()==0&&type.equals("code_login")){
            btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_20blue);
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_login_type, R.id.btn_login, R.id.tv_code})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            // An empty phone or secret does nothing, without a message; otherwise the link, mode
            // toggle and button are disabled so no second request can start, and only the
            // handler's failure paths enable them again.
            case R.id.btn_login:
                String phone = etTel.getText().toString().trim();
                if(type.equals("pwd_login")){
                    String pwd = etPwd.getText().toString().trim();
                    if(!"".equals(phone) && !"".equals(pwd)){
                        // A password shorter than 6 characters stops before any request, for
                        // example "12345".
                        if(pwd.length()<6){
                            toMsg("密码至少为6位");
                            return;
                        }
                        tvRegister.setEnabled(false);
                        tvLoginType.setEnabled(false);
                        btnLogin.setEnabled(false);
                        btnLogin.setText("正在登录...");
                        loginByPwd(phone,pwd);
                    }
                }else{
                    String code = etCode.getText().toString().trim();
                    if(!"".equals(phone) && !"".equals(code)){
                        tvRegister.setEnabled(false);
                        tvLoginType.setEnabled(false);
                        btnLogin.setEnabled(false);
                        btnLogin.setText("正在登录...");
                        loginByCode(phone,code);
                    }
                }
                break;
            case R.id.tv_register:
                ActivitySkipUtil.skipActivity(this, RegisterRole_Aty.class);
                break;
            case R.id.tv_code:
                String tel = etTel.getText().toString().trim();
                if("".equals(tel)){
                    toMsg("请输入手机号码！");
                    return;
                }
                // The countdown starts with no delay and a one-second period, so the first tick
                // runs at once and shows 59; it keeps running whatever the request returns.
                tvCode.setEnabled(false);
                task = new MyTimerTask();
                timer = new Timer();
                timer.schedule(task,0,1000);
                getCode(tel);
                break;
            case R.id.tv_login_type:
                //切换登录方式
                btnLogin.setBackgroundResource(R.drawable.shape_rectangle4_20blue);
                // Password mode accepts a user name or phone as plain text; code mode switches the
                // field to phone input and shows the code row.
                if(type.equals("pwd_login")){
                    type = "code_login";
                    tvLoginType.setText(getResources().getText(R.string.login_pwd));
                    etTel.setInputType(InputType.TYPE_CLASS_PHONE);
                    etTel.setHint("请输入手机号码");
                    etPwd.setText("");
                    etPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                }else{
                    type = "pwd_login";
                    tvLoginType.setText(getResources().getText(R.string.login_code));
                    etTel.setInputType(InputType.TYPE_CLASS_TEXT);
                    etTel.setHint("请输入用户名或手机号");
                    etCode.setText("");
                    // Leaving code mode stops the countdown and restores the code button, so a
                    // fresh countdown starts the next time.
                    timer.cancel();
                    tvCode.setEnabled(true);
                    tvCode.setText("发送验证码");
                    recLen = 60;
                    etPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * needRegisted is sent as "true" in the form; the callback runs on an OkHttp thread, so it
     * only posts a Message tagged 101 to the handler.
     */
    private void getCode(String tel){
        FormBody formBody = null;
        formBody = new FormBody.Builder()
                .add("phone",tel)
                .add("needRegisted","true")
                .build();

        Request request = new Request
                .Builder()
                .url(HttpUrl.GetCodeUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG,"onFailure="+e.toString());
                // A cancelled call posts nothing, so the handler never reacts to a request that
                // was dropped on purpose.
                if(!call.isCanceled()){
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();

                if(response.isSuccessful()){
                    Message msg = Message.obtain();
                    msg.obj = responseText;
                    msg.what = 101;//获取验证码
                    handler.sendMessage(msg);
                }
            }
        });
    }

        /**
         * Created while the activity is constructed on the main thread, so it handles messages on
         * the main looper where views may be touched.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String body = (String) msg.obj;
                // obj holds either a raw response body or the "onFailure" marker; any real body is
                // parsed as JSON and "0" in flag means success.
                if (!body.equals("onFailure")) {
                    //请求成功，响应中可能含有token，不记录原文
                    MyLog.i(TAG, "response what=" + msg.what);

                    JSONObject object = JSON.parseObject(body);
                    if ("0".equals(object.getString("flag"))) {
                        switch (msg.what) {
                            // A sent code only shows a toast; the countdown already runs from the
                            // click.
                            case 101:
                                //发送验证码
                                toMsg("已发送验证码，请注意接收！");
                                break;
                            case 102:
                            case 103:
                                //登录成功
                                Parameter_tools.setPrefString(Login_Aty.this,"user_tel",etTel.getText().toString().trim());
                                EventBus.getDefault().post(new MsgEvent("to_my_page"));
                                btnLogin.setText("登录成功");
                                // The success body must carry data.userInfo, data.perJson,
                                // data.channelManageVoList and a top-level token; if data is
                                // missing the chained get returns null and throws a
                                // NullPointerException.
                                Chenganyanbao_App.getInstance().saveUserInfo(object.getJSONObject("data").getJSONObject("userInfo").toJSONString());
                                Chenganyanbao_App.getInstance().saveToken(object.getString("token"));
                                Chenganyanbao_App.getInstance().savePermission(object.getJSONObject("data").getJSONArray("perJson").toJSONString());
                                Chenganyanbao_App.getInstance().saveChannel(object.getJSONObject("data").getJSONArray("channelManageVoList").toJSONString());
                                Chenganyanbao_App.getInstance().setJPushAlias();
                                // In code mode the password field was cleared by the switch, so
                                // this check only applies to password logins.
                                if ("123456".equals(etPwd.getText().toString().trim())) {
                                    customDialog.setTitle("提示");
                                    customDialog.setMessage("您的密码过于简单，请及时更换密码！");
                                    customDialog.setNegativeButton("继续访问", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if(!"".equals(parent)){
                                            }
                                            ActivitySkipUtil.skipActivity(Login_Aty.this, Home_Aty.class);
                                            dialogInterface.dismiss();
                                            Login_Aty.this.finish();
                                        }
                                    });
                                    // Both buttons finish this screen; this one also passes
                                    // toChange=true to Home_Aty.
                                    customDialog.setPositiveButton("更换密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            if(!"".equals(parent)){
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("toChange",true);
                                            ActivitySkipUtil.skipActivity(Login_Aty.this, Home_Aty.class,bundle);
                                            dialogInterface.dismiss();
                                            Login_Aty.this.finish();
                                        }
                                    });
                                    customDialog.create().show();
                                }else{
                                    if(!"".equals(parent)){
                                    }
                                    ActivitySkipUtil.skipActivity(Login_Aty.this, Home_Aty.class);
                                    Login_Aty.this.finish();
                                }
                                break;
                        }
                    } else {
                        // A non-zero flag shows the server's msg and gives the disabled controls
                        // back, for code requests as well as logins.
                        toMsg(object.getString("msg"));
                        btnLogin.setEnabled(true);
                        btnLogin.setText("登录");
                        tvRegister.setEnabled(true);
                        tvLoginType.setEnabled(true);
                    }
                } else {
                    //请求失败
                    if (CommonUtils.isConnected(Login_Aty.this)) {
                        toMsg("请求失败");
                    } else {
                        toMsg("请确保网络状态良好");
                    }
                    btnLogin.setEnabled(true);
                    btnLogin.setText("登录");
                    tvRegister.setEnabled(true);
                    tvLoginType.setEnabled(true);
                }
            }
        };

    /**
     * A non-2xx status becomes the same "onFailure" marker as a network error, so the handler
     * treats both the same.
     */
    private void loginByPwd(String phone,String pwd){
        FormBody formBody = null;
        formBody = new FormBody.Builder()
                .add("username",phone)
                .add("password",pwd)
                .add("latitude",lati)
                .add("longitude",longi)
                .build();

        Request request = new Request
                .Builder()
                .url(HttpUrl.LoginUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG,"onFailure="+e.toString());
                if(!call.isCanceled()){
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();

                if(response.isSuccessful()){
                    Message msg = Message.obtain();
                    msg.obj = responseText;
                    msg.what = 102;
                    handler.sendMessage(msg);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Posts to the same LoginUrl as the password login; only the smsCode field in place of
     * password tells the two apart.
     */
    private void loginByCode(String phone,String code){
        FormBody formBody = null;
        formBody = new FormBody.Builder()
                .add("username",phone)
                .add("smsCode",code)
                .add("latitude",lati)
                .add("longitude",longi)
                .build();

        Request request = new Request
                .Builder()
                .url(HttpUrl.LoginUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG,"onFailure="+e.toString());
                if(!call.isCanceled()){
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();

                if(response.isSuccessful()){
                    Message msg = Message.obtain();
                    msg.obj = responseText;
                    msg.what = 103;
                    handler.sendMessage(msg);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = "onFailure";
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Part of the LocationSource contract: the map hands in a listener here and deactivate
        // clears it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a usable fix; the doubles become strings by concatenation,
            // for example 30.5 becomes "30.5".
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功
                lati = aMapLocation.getLatitude() + "";//获取纬度
                longi = aMapLocation.getLongitude() + "";//获取经度

                // Stored as floats, which keep about seven significant digits, so 120.1234567 is
                // saved as roughly 120.12346.
                Parameter_tools.setPrefFloat(this,"latitude", (float) aMapLocation.getLatitude());
                Parameter_tools.setPrefFloat(this,"longitude", (float) aMapLocation.getLongitude());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                MyLog.i(TAG, "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                toMsg("定位失败");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example to register, stops the countdown and resets the code
        // button; clearing task also drops any tick already queued on the UI thread.
        timer.cancel();
        task = null;
        tvCode.setEnabled(true);
        tvCode.setText("获取验证码");
        recLen = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initLoc may never have run, for example when permission was denied, so the client is
        // stopped and destroyed only if it exists.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * run is called on the Timer thread, so each tick moves to the UI thread before touching
     * views.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips ticks that were queued before onPause or before a newer countdown
                    // replaced this task, so recLen is not lowered after a reset.
                    if (task != MyTimerTask.this) {
                        return;
                    }
                    recLen--;
                    tvCode.setText("已发 "+recLen+"s");
                    // After 60 ticks recLen reaches 0, so the timer is cancelled, the button says
                    // it can resend and the count is set back to 60.
                    if(recLen==0){
                        //时间停止
                        timer.cancel();
                        tvCode.setEnabled(true);
                        tvCode.setText("重新发送");
                        recLen = 60;
                    }
                }
            });
        }
    }
}
