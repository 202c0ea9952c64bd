/*
 * Shows one staff member passed in through the intent and lets the user change their position,
 * change their active status, or delete them. Position and status are picked through Select_Aty
 * under request codes 135 and 136. onActivityResult updates the field and immediately posts the
 * change. Deletion runs only after a confirm dialog. Each request's callback tags the reply 101,
 * 102 or 103 for handler, which shows a success toast on the UI thread and finishes the screen
 * after a delete. Every request reads the member's id from personInfo, which initView loads.
 */
package com.ixdarel.chenganyanbao.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.PersonInfo;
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

public class StaffInfo_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_level)
    EditText etLevel;
    @BindView(R.id.et_status)
    EditText etStatus;
    /**
     * Loaded once in initView from the "staff" extra; all three requests and the delete toast read
     * from it.
     */
    PersonInfo personInfo;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is either the literal "onFailure" from a failed call or the JSON body of a
            // successful HTTP response; msg.what tells which request replied.
            String result = (String) msg.obj;
            if (!result.equals("onFailure")) {
                MyLog.i(TAG, result);
                JSONObject object = JSON.parseObject(result);
                // Only flag "0" counts as success; an invalid token closes every screen, and any
                // other answer shows the server's msg.
                if ("0".equals(object.getString("flag"))) {
                    switch (msg.what) {
                        case 101:
                            toMsg("职位修改成功");
                            break;
                        case 102:
                            toMsg("状态修改成功");
                            break;
                        case 103:
                            // The name comes from personInfo, not from the text field.
                            toMsg("已删除 " + personInfo.getNickname());
                            finish();
                            break;
                    }
                } else if ("false".equals(object.getString("tokenIsValid"))) {
                    toMsg("账号已过时，请重新登录");
                    finishAll();
                } else {
                    toMsg(object.getString("msg"));
                }
            } else {
                // Separates an offline device from other failures so the toast matches the cause.
                if (CommonUtils.isConnected(StaffInfo_Aty.this))//网络是否连接
                    toMsg("请求失败");
                else
                    toMsg("请确保网络状态良好");
            }
        }
    };

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Views must be bound before initView fills them, so ButterKnife.bind comes after
        // setContentView and before initView.
        setContentView(R.layout.activity_staff_info);
        ButterKnife.bind(this);
        TAG = "===StaffInfo_Aty===";
        initView();
    }

    private void initView() {
        titleBar.setTitle("员工信息");
        // The starting intent must carry a PersonInfo under "staff"; it is used here without a
        // null check.
        personInfo = (PersonInfo) getIntent().getSerializableExtra("staff");
        etName.setText(personInfo.getNickname());
        etTel.setText(personInfo.getPhone());
        etLevel.setText(personInfo.getAppRoleName());
        // Only status "0" shows the disabled label. Any other value, including null, shows the
        // enabled label, which onActivityResult later maps back to "1".
        if ("0".equals(personInfo.getStatus())) {
            etStatus.setText("停用");
        } else {
            etStatus.setText("启用");
        }
    }

    @OnClick({R.id.ll_level, R.id.ll_status, R.id.tv_del, R.id.et_level, R.id.et_status})
    public void onBtnClick(View view) {
        // One bundle serves both picker cases; the delete case leaves it unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.et_level:
            case R.id.ll_level://职位修改
                bundle.putString("title", "职位选择");
                bundle.putString("choose", etLevel.getText().toString().trim());
                bundle.putString("type", "staff_level");
                // Code 135 returns to the branch that posts a position change.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 135, bundle);
                break;
            case R.id.et_status:
            case R.id.ll_status://启用/停用
                bundle.putString("title", "在职状态");
                bundle.putString("choose", etStatus.getText().toString().trim());
                bundle.putString("type", "job_status");
                // Code 136 returns to the branch that posts a status change only when the choice
                // differs.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 136, bundle);
                break;
            case R.id.tv_del://删除员工
                customDialog.setTitle("提示");
                // The dialog names the person from the field text, which initView filled from
                // personInfo.
                customDialog.setMessage("确定要删除 " + etName.getText().toString().trim() + " 吗？");
                customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete request is sent only from this confirm button; cancelling
                        // just closes the dialog.
                        delStaff();
                    }
                });
                customDialog.create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 135:
                    // The position is posted on every picker result, even an unchanged one. The
                    // field shows the new value before the server answers and is not reverted if
                    // the request fails.
                    etLevel.setText(data.getStringExtra("value"));
                    changeStaffLevel(data.getStringExtra("id"));
                    break;
                case 136:
                    // Nothing is sent when the same status is picked again. For example, if the
                    // field shows "启用" and "停用" is chosen, the field updates and "0" is posted.
                    if (!etStatus.getText().toString().trim().equals(data.getStringExtra("value"))) {
                        etStatus.setText(data.getStringExtra("value"));
                        if ("启用".equals(etStatus.getText().toString().trim())) {
                            changeStaffStatus("1");
                        } else {
                            changeStaffStatus("0");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts the member id and the picked role id; success arrives as message 101.
     */
    private void changeStaffLevel(String roleId) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", "" + personInfo.getId())
                .add("roleId", roleId)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.ChangeStaffLevelUrl)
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
                // The body is read before the status check; a non-2xx response posts no message,
                // so no toast appears.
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
     * status is "1" or "0", chosen by onActivityResult from the picked label; success arrives as
     * message 102.
     */
    private void changeStaffStatus(String status) {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", "" + personInfo.getId())
                .add("status", status)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.ChangeStaffStatusUrl)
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
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the member's id as userId together with their phone and nickname from personInfo.
     */
    private void delStaff() {
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("userId", "" + personInfo.getId())
                .add("phone", personInfo.getPhone())
                .add("nickname", personInfo.getNickname())
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.DelStaffUrl)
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
                    // 103 makes handler show the deletion toast and close this screen.
                    msg.what = 103;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
