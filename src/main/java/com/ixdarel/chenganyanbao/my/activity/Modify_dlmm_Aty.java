/*
 * Sets a new login password. The confirm click checks both fields and only then posts the token
 * and password to the user-info endpoint. A flag "0" reply shows success and closes the screen; an
 * expired token closes all activities; any other non-zero flag shows a generic failure toast.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 修改密码
 */

public class Modify_dlmm_Aty extends BaseActivity {

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.newPassword_et)
	EditText newPassword_et;
	@BindView(R.id.newPassword1_et)
	EditText newPassword1_et;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.modify_dlmm_aty);
		TAG="===Modify_dlmm_Aty===";
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		titleBar.setTitle("修改密码");
	}

	@OnClick(R.id.confirm_tv)
	public void onClick(View view) {
		// Checks run in order: first field not blank, first field at least 6 characters, second
		// field not blank, then an exact match; the first failing check shows its toast and stops.
		String s = newPassword_et.getText().toString();
		if (TextUtils.isEmpty(s.trim())) {
			toMsg("请输入密码");
			return;
		} else if (s.length() < 6) {
			toMsg("密码至少为6位");
			return;
		}
		s = newPassword1_et.getText().toString();
		if (TextUtils.isEmpty(s.trim())) {
			toMsg("请确认密码");
			return;
		} else if (!newPassword_et.getText().toString().equals(newPassword1_et.getText().toString())) {
			toMsg("请保证两次输入的密码一致");
			return;
		}
		setPassword();
	}

	private void setPassword() {
		RequestBody body = new FormBody.Builder()
				.add("token", Chenganyanbao_App.getInstance().getToken())
				.add("password", newPassword1_et.getText().toString())
				.build();
		Request request = new Request.Builder()
				.url(HttpUrl.setUserInfoUrl)
				.tag(TAG)
				.post(body)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// A cancelled call exits without telling the user.
				if (call.isCanceled()) return;
				MyLog.i(TAG, "onFailure=" + e.toString());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (CommonUtils.isConnected(Modify_dlmm_Aty.this)) {
							toMsg("请求失败");
						} else {
							toMsg("请确保网络状态良好");
						}
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read off the main thread; a non-2xx reply is only logged.
				final String str = response.body().string();
				MyLog.i(TAG, "str==" + str);
				if (response.isSuccessful()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							JSONObject jb = JSON.parseObject(str);
							String flag = jb.getString("flag");
							if ("0".equals(flag)) {
								// Success closes this screen, leaving the user on the screen below
								// it.
								toMsg("修改密码成功");
								finish();
							} else {
								// tokenIsValid "false" closes every activity so the user must sign
								// in again.
								if ("false".equals(jb.getString("tokenIsValid"))) {
									//token过期,重新登陆
									toMsg("账号已过时，请重新登录");
									BaseActivity.finishAll();
								} else {
									//其他异常
									toMsg("修改密码失败");
								}
							}
						}
					});
				}
			}
		});
	}
}
