/*
 * Adds an employee in two steps: look up a phone number, then submit the employee's details.
 * tv_next checks the phone length and calls checkTel. The lookup reply comes back to handler as
 * message 101, and its data code picks one of three outcomes: the full details form, an
 * invite-only form, or a dialog saying the user is bound elsewhere. The position is picked through
 * Select_Aty under request code 135, which fills etLevel and roleId. addStaff posts the form and
 * returns message 102. How handler treats that reply depends on invite and addAnother, which must
 * already be set when the request goes out.
 */
package com.ixdarel.chenganyanbao.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class StaffAdd_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_level)
    EditText etLevel;
    @BindView(R.id.tv_save_add)
    TextView tvSaveAdd;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Set true only by tv_save_add and false by tv_save in normal mode; read in the 102 success
     * dialog to choose between resetting the form for another entry and finishing.
     */
    private boolean addAnother = false;
    /**
     * Set by the 101 lookup reply (false for code 1, true for code 2); makes a 102 reply end the
     * screen with an invitation toast instead of the creation dialog.
     */
    private boolean invite = false;
    /**
     * Holds the "id" extra from the position picker and is sent as roleVars; it stays null until a
     * position has been picked on this screen.
     */
    private String roleId;
    /**
     * Built with the no-argument constructor on the main thread, so handleMessage runs on the UI
     * thread; the OkHttp callbacks post here instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is either the literal "onFailure" sent by a failed call or the raw JSON body
            // of a successful HTTP response; msg.what (101 lookup, 102 add) is only meaningful in
            // the second case.
            String result = (String) msg.obj;
            if (!result.equals("onFailure")) {
                MyLog.i(TAG, result);
                JSONObject object = JSON.parseObject(result);
                // Only flag "0" counts as success; a "false" tokenIsValid closes every screen, and
                // any other reply shows the server's msg text.
                if ("0".equals(object.getString("flag"))) {
                    switch (msg.what) {
                        case 101:
                            // Lookup codes: 1 shows the full details form; 2 shows a reduced form
                            // for inviting an existing account; 3 only shows a dialog and leaves
                            // the phone step visible so another number can be entered. Any other
                            // value changes nothing.
                            switch (object.getInteger("data")) {
                                case 1:
                                    llTel.setVisibility(View.GONE);
                                    tvNext.setVisibility(View.GONE);
                                    llInfo.setVisibility(View.VISIBLE);
                                    llBtn.setVisibility(View.VISIBLE);
                                    invite = false;
                                    break;
                                case 2:
                                    llTel.setVisibility(View.GONE);
                                    tvNext.setVisibility(View.GONE);
                                    llInfo.setVisibility(View.VISIBLE);
                                    llBtn.setVisibility(View.VISIBLE);
                                    llName.setVisibility(View.GONE);
                                    vLine.setVisibility(View.GONE);
                                    tvRegist.setVisibility(View.VISIBLE);
                                    tvSaveAdd.setVisibility(View.GONE);
                                    // The new label also switches validation: onBtnClick compares
                                    // tvSave's text with "保存", so after this change it only
                                    // requires a position.
                                    tvSave.setText("邀请加入");
                                    invite = true;
                                    break;
                                case 3:
                                    customDialog.setTitle("提示");
                                    customDialog.setMessage("该用户已与其它企业绑定，需解绑后才可加入新企业");
                                    customDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    customDialog.create().show();
                                    break;
                            }
                            break;
                        case 102:
                            // In invite mode no dialog is shown, so addAnother is never consulted
                            // here.
                            if (invite) {
                                toMsg("已向该用户发送邀请");
                                finish();
                            } else {
                                customDialog.setTitle("提示");
                                customDialog.setMessage("创建成功！新员工可使用手机号登录，初始密码为123456");
                                customDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Resetting returns the screen to the phone step and
                                        // clears the three text fields; roleId keeps its old
                                        // value, but the save handlers will not run until etLevel
                                        // is non-empty again.
                                        if (addAnother) {
                                            llTel.setVisibility(View.VISIBLE);
                                            tvNext.setVisibility(View.VISIBLE);
                                            llInfo.setVisibility(View.GONE);
                                            llBtn.setVisibility(View.GONE);
                                            etTel.setText("");
                                            etName.setText("");
                                            etLevel.setText("");
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                                customDialog.create().show();
                            }
                            break;
                    }
                } else if ("false".equals(object.getString("tokenIsValid"))) {
                    toMsg("账号已过时，请重新登录");
                    finishAll();
                } else {
                    toMsg(object.getString("msg"));
                }
            } else {
                // Distinguishes an offline device from other failures, such as a server that could
                // not be reached, so the user gets a matching hint.
                if (CommonUtils.isConnected(StaffAdd_Aty.this))//网络是否连接
                    toMsg("请求失败");
                else
                    toMsg("请确保网络状态良好");
            }
        }
    };

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because it looks the @BindView ids up in the
        // inflated layout; TAG is also used as the OkHttp request tag.
        setContentView(R.layout.activity_staff_add);
        ButterKnife.bind(this);
        TAG = "===StaffAdd_Aty===";
        titleBar.setTitle("员工信息");
    }

    /**
     * Tapping either the position row or its field opens the picker; the other ids start the
     * lookup or one of the two save paths.
     */
    @OnClick({R.id.ll_level, R.id.tv_next, R.id.tv_save, R.id.tv_save_add, R.id.et_level})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.et_level:
            case R.id.ll_level:
                Bundle bundle = new Bundle();
                bundle.putString("title", "职位选择");
                // The current position text is passed as "choose" together with the picker type
                // "staff_level".
                bundle.putString("choose", etLevel.getText().toString().trim());
                bundle.putString("type", "staff_level");
                // Request code 135 must match the case in onActivityResult that stores the chosen
                // value and id.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 135, bundle);
                break;
            case R.id.tv_next:
                String tel = etTel.getText().toString().trim();
                // Only the length is checked. For example, "13800138000" (11 characters) is sent,
                // while a 10-character entry only shows a toast.
                if (tel.length() == 11) {
                    checkTel(tel);
                } else {
                    toMsg("请输入正确的手机号码");
                }
                break;
            case R.id.tv_save:
                // The mode is read from the button label. In normal mode ("保存"), both name and
                // position are required and addAnother is cleared. In invite mode, only a position
                // is required, since the name row is hidden.
                if ("保存".equals(tvSave.getText().toString().trim())) {
                    if ("".equals(etName.getText().toString().trim())) {
                        toMsg("请输入员工姓名");
                        break;
                    }
                    if ("".equals(etLevel.getText().toString().trim())) {
                        toMsg("请选择员工职位");
                        break;
                    }
                    addAnother = false;
                } else {
                    if ("".equals(etLevel.getText().toString().trim())) {
                        toMsg("请选择员工职位");
                        break;
                    }
                }
                addStaff();
                break;
            // This button is hidden in invite mode, so it always runs the normal-mode checks and
            // then asks for the form to reset after success.
            case R.id.tv_save_add:
                if ("".equals(etName.getText().toString().trim())) {
                    toMsg("请输入员工姓名");
                    break;
                }
                if ("".equals(etLevel.getText().toString().trim())) {
                    toMsg("请选择员工职位");
                    break;
                }
                addAnother = true;
                addStaff();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, leaving the previous position and roleId in
        // place.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 135:
                    etLevel.setText(data.getStringExtra("value"));
                    // The picker's "id" extra is what addStaff sends; etLevel only shows the
                    // readable name.
                    roleId = data.getStringExtra("id");
                    break;
            }
        }
    }

    /**
     * Posts the token and phone; the outcome reaches handler as message 101 and decides which form
     * is shown.
     */
    private void checkTel(String tel) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("phone", tel)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.SearchUserByTelUrl)
                .tag(TAG)
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so they only build a Message and
        // let handler update the UI.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call posts nothing, so no failure toast appears for it.
                if (call.isCanceled())
                    return;
                Message msg = Message.obtain();
                msg.obj = "onFailure";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; a non-2xx response posts no message,
                // so the screen stays unchanged.
                String result = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.what = 101;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * etTel still holds the looked-up number because it is hidden, not cleared, after step one.
     * opUserId is the signed-in user's id, and roleVars is roleId; the reply is handled as message
     * 102.
     */
    private void addStaff() {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("phone", etTel.getText().toString().trim())
                .add("nickname", etName.getText().toString().trim())
                .add("roleVars", roleId)
                .add("opUserId", "" + Chenganyanbao_App.getInstance().getUser_2().getId())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.AddStaffUrl)
                .tag(TAG)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (call.isCanceled())
                    return;
                Message msg = Message.obtain();
                msg.obj = "onFailure";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    // 102 lets handler apply the invite or addAnother outcome chosen before this
                    // request was sent.
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
