/*
 * Shows and edits the signed-in user's profile. On init it posts the app token to the
 * personal-info endpoint; a successful reply with flag "0" fills the verification, name, phone,
 * role and enterprise labels and stores the parsed bean. The stored bean and real_name_flag, set
 * only by that reply, decide what the click handler does for the password, name and enterprise
 * rows. An image chosen in the picker comes back through onActivityResult and is shown in this
 * activity as a circular avatar. An EventBus "personal_center" message repeats the fetch, and the
 * subscription lasts from onInit to onDestroy.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.PersonalInfoBean;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyGlideEngine;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class GeRenZhongXin_Aty extends BaseActivity {

	@BindView(R.id.rv_head)
	ImageView rv_head;
	@BindView(R.id.titleBar)
	TitleBar titleBar;

	@BindView(R.id.yyz_tv)
	TextView yyz_tv;
	@BindView(R.id.xm_tv)
	TextView xm_tv;
	@BindView(R.id.phone_tv)
	TextView phone_tv;
	@BindView(R.id.qdjs_tv)
	TextView qdjs_tv;
	@BindView(R.id.ssqy_tv)
	TextView ssqy_tv;
	@BindView(R.id.ssqy_LLyt)
	LinearLayout ssqy_LLyt;

	/**
	 * Stays null until the first successful profile reply, so handlers that check it do nothing
	 * before the data has loaded.
	 */
	private PersonalInfoBean infoBean = null;
	/**
	 * Stays -1 until a reply arrives, then mirrors the bean's flag and is passed as the string
	 * extra "realFlag" when the name row leads to identity verification.
	 */
	private int real_name_flag = -1;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.gerenzhongxin_aty);
		// Set before the request is built because it is both the log prefix and the OkHttp tag on
		// the request.
		TAG = "===GeRenZhongXin_Aty===";
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		initData();
	}

	private void initView() {
		titleBar.setTitle("个人中心");
	}

	private void initData() {
		RequestBody body = new FormBody.Builder()
				.add("token", Chenganyanbao_App.getInstance().getToken())
				.build();
		Request request = new Request.Builder()
				.url(HttpUrl.getPersonalInfoUrl)
				.tag(TAG)
				.post(body)
				.build();
		// OkHttp runs these callbacks on a background thread, so every view change is posted back
		// with runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// A call cancelled through its tag ends silently, without a toast.
				if (call.isCanceled()) return;
				MyLog.i(TAG, "onFailure=" + e.toString());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The connectivity check picks the message: connected gives a generic
						// failure, offline asks the user to check the network.
						if (CommonUtils.isConnected(GeRenZhongXin_Aty.this)) {
							toMsg("请求失败");
						} else {
							toMsg("请确保网络状态良好");
						}
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read on the network thread before switching threads; a non-2xx reply
				// is only logged and changes nothing on screen.
				final String str = response.body().string();
				MyLog.i(TAG, "str==" + str);
				if (response.isSuccessful()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The reply is expected to carry "flag", with the profile under
							// data.user; any flag other than "0" goes to the token and error
							// branch.
							JSONObject jb = JSON.parseObject(str);
							String flag = jb.getString("flag");
							if ("0".equals(flag)) {
								JSONObject info = jb.getJSONObject("data").getJSONObject("user");
								infoBean = JSON.toJavaObject(info, PersonalInfoBean.class);
								if (null != infoBean) {
									yyz_tv.setVisibility(View.VISIBLE);
									// Only 0 and 1 set the label, so any other value leaves the
									// label visible with whatever text it already had.
									if (infoBean.getReal_name_flag() == 0) {
										yyz_tv.setText("未认证");
									} else if (1 == infoBean.getReal_name_flag()) {
										yyz_tv.setText("已认证");
									}
									real_name_flag = infoBean.getReal_name_flag();

									xm_tv.setText(infoBean.getNickname());
									phone_tv.setText(infoBean.getPhone());
									qdjs_tv.setText(infoBean.getApp_role_name());
									// A user_type of "2" replaces the role name with "个人", the
									// same type the enterprise click refuses to open.
									if ("2".equals(infoBean.getUser_type())) {
										qdjs_tv.setText("个人");
									}

									// The enterprise row becomes clickable and enabled only once
									// profile data has arrived.
									ssqy_LLyt.setClickable(true);
									ssqy_LLyt.setEnabled(true);
									ssqy_tv.setText(infoBean.getEnterprise());
								}
							} else {
								// An expired token closes every activity through finishAll; other
								// failures show the server's "msg".
								if ("false".equals(jb.getString("tokenIsValid"))) {
									//token过期,重新登陆
									toMsg("账号已过时，请重新登录");
									BaseActivity.finishAll();
								} else {
									//其他异常
									toMsg(jb.getString("msg"));
								}
							}
						}
					});
				}
			}
		});

	}

	@OnClick({2131297384, R.id.xm_LLyt, R.id.phone_LLyt, R.id.ssqy_LLyt, R.id.xgmm_LLyt})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.tx_LLyt://头像
				// Opens a single-image picker whose result comes back to onActivityResult under
				// request code HEAD_IMG.
				Matisse.from(GeRenZhongXin_Aty.this)
						.choose(MimeType.ofImage())
						.maxSelectable(1)
						.imageEngine(new MyGlideEngine())
						.forResult(HttpComment.HEAD_IMG);
				break;
			case R.id.xgmm_LLyt://修改密码
				// pay_pass is forwarded so the password screen can hide the pay-password row when
				// it is empty.
				if (infoBean != null) {
					intent = new Intent(GeRenZhongXin_Aty.this, ModifyPassword_Aty.class);
					intent.putExtra("pay_pass", infoBean.getPay_pass());
					startActivity(intent);
				}
				break;
			case R.id.xm_LLyt://姓名

				if (infoBean == null) {
					return;
				}
				// Flag 0 opens the rename screen with the current name label; flag 1 first shows a
				// confirmation dialog, since the identity is tied to a bank card; any other flag
				// does nothing.
				if (infoBean.getReal_name_flag() == 0) {
					intent = new Intent(GeRenZhongXin_Aty.this, ChangeName_Aty.class);
					intent.putExtra("name", xm_tv.getText());
					startActivity(intent);
				} else if (1 == infoBean.getReal_name_flag()) {
					customDialog.setTitle("提示");
					customDialog.setMessage("您的身份信息已与银行卡绑定，如需更换需重新绑定银行卡，是否继续？");
					customDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// isPage 3 together with pagename and realFlag tells the verification
							// screen where the request came from.
							Intent intent = new Intent(GeRenZhongXin_Aty.this, ShenFenYanZheng_zf_Aty.class);
							intent.putExtra("isPage", 3);
							intent.putExtra("pagename", "GeRenZhongXin_Aty");
							intent.putExtra("realFlag", "" + real_name_flag);
							startActivity(intent);
						}
					});
					customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					// The shared customDialog builder gets its title, message and both buttons set
					// again before each show.
					customDialog.create().show();
				}
				break;
			case R.id.phone_LLyt://手机号
				// Continues only when the phone label has text.
				if (!TextUtils.isEmpty(phone_tv.getText().toString())) {
					intent = new Intent(GeRenZhongXin_Aty.this, ShenFenYanZheng_zf_Aty.class);
					intent.putExtra("pagename", "GeRenZhongXin_Aty");
					intent.putExtra("isPage", 3);
					startActivity(intent);
				}
				break;
			case R.id.ssqy_LLyt://所属企业
				if (infoBean != null) {
					// Opens the enterprise screen only when an enterprise value exists and the
					// user type is not "2".
					if (null != infoBean.getEnterprise() && !"2".equals(infoBean.getUser_type())) {
						intent = new Intent(GeRenZhongXin_Aty.this, OutCompanyActivity.class);
						intent.putExtra("name", ssqy_tv.getText());
						startActivity(intent);
					}
				}
				break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker is cancelled, so all three checks are needed before reading
		// the result.
		if (requestCode == HttpComment.HEAD_IMG && resultCode == RESULT_OK && data != null) {
			List<Uri> uris = Matisse.obtainResult(data);
			// The picker allows one selection, so the first URI is the chosen image; Glide crops
			// it to a circle in the avatar view.
			Glide.with(GeRenZhongXin_Aty.this).load(uris.get(0))
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(rv_head);
		}
	}

	/**
	 * 功能：获取接收到的EventBus传递过来的消息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MsgEvent event) {
		// Only the "personal_center" message triggers a fresh profile request; every other message
		// is ignored.
		if ("personal_center".equals(event.getMessage())) {
			initData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus no longer delivers events to this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
