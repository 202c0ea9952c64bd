/*
 * Shows one message whose fields come from the launching Intent. When isInvite is "1", it shows
 * plain text and two buttons that post an accept or a decline to HttpUrl.getJoinEnterpriseUrl.
 * Otherwise it renders detail as HTML in a WebView. Each opening also posts the message id to
 * HttpUrl.getMessageUpdataStatusUrl. initView reads the extras before any request is sent, because
 * every request carries the id read there.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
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

public class SystemMsgInfo_Aty extends BaseActivity {
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.time_tv)
	TextView time_tv;
	@BindView(R.id.content_tv)
	TextView content_tv;
	@BindView(R.id.wv_msg)
	WebView wv_msg;
	@BindView(R.id.btn_ll)
	LinearLayout btn_ll;
	@BindView(R.id.no_tv)
	TextView no_tv;
	@BindView(R.id.yes_tv)
	TextView yes_tv;
	/**
	 * Each is read from the Intent in initView; a missing extra leaves its field null.
	 */
	private String title, msgContent, time, detail, isInvite;
	/**
	 * Defaults to -1 when the Intent has no "id" extra, and is then sent as "-1".
	 */
	private int id;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.system_msg_info);
		TAG = "===SystemMsgInfo_Aty===";
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		title = getIntent().getStringExtra("titles");
		id = getIntent().getIntExtra("id", -1);
		time = getIntent().getStringExtra("time");
		msgContent = getIntent().getStringExtra("msgContent");
		detail = getIntent().getStringExtra("detail");
		isInvite = getIntent().getStringExtra("isInvite");
		titleBar.setTitle(title);
		tv_title.setText(title);
		time_tv.setText(time);
		// Writing "1".equals avoids a null check. Any other or missing value takes the WebView
		// path, and only the invite path shows the button row.
		if ("1".equals(isInvite)) {
			wv_msg.setVisibility(View.GONE);
			content_tv.setVisibility(View.VISIBLE);
			btn_ll.setVisibility(View.VISIBLE);
			content_tv.setText(msgContent);
		} else initWebView();
		// Runs on both paths, after the content has been set up.
		setMessageRead();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSettings = wv_msg.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setBlockNetworkImage(false);
		// setMixedContentMode exists only from API 21. The 0 passed to it equals
		// WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(0);
		}
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Loads the HTML string directly. With a null base URL, relative links in detail have no
		// origin to resolve against.
		wv_msg.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
		wv_msg.removeJavascriptInterface("searchBoxJavaBridge_");
		wv_msg.setWebChromeClient(new WebChromeClient());
		// Keeps link navigation inside this WebView through the client below.
		wv_msg.setWebViewClient(new StewartWebViewClient());
	}

	private class StewartWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every followed link in place and returns true, so the system does not hand the
			// URL to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String s) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}

	/**
	 * Reports only an expired token. Success and other server errors show nothing, so reading a
	 * message stays silent.
	 */
	private void setMessageRead() {
		final FormBody formbody = new FormBody.Builder()
				.add("token", Chenganyanbao_App.getInstance().getToken())
				.add("messageId", id + "")
				.build();
		final Request request = new Request.Builder()
				.url(HttpUrl.getMessageUpdataStatusUrl)
				.tag(TAG)
				.post(formbody)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if(!call.isCanceled()){
					MyLog.i(TAG, "onFailure=" + e.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (CommonUtils.isConnected(SystemMsgInfo_Aty.this))
								toMsg("请求失败");
							else toMsg("请确保网络状态良好");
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
							JSONObject object = JSON.parseObject(str);
							String flag = object.getString("flag");
							// Any flag other than "0" is checked for tokenIsValid "false", which
							// closes the activities through finishAll.
							if (!"0".equals(flag)) {
								if ("false".equals(object.getString("tokenIsValid"))) {
									toMsg("账号已过时，请重新登录");
									finishAll();
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Both buttons refuse when the cached user type is "3". Otherwise no_tv sends 0 and yes_tv
	 * sends 1 as agreeFlag.
	 */
	@OnClick({R.id.no_tv, R.id.yes_tv})
	public void onItemClick(View view) {
		switch (view.getId()) {
			case R.id.no_tv:
				if("3".equals(Chenganyanbao_App.getInstance().getUser_2().getUserType()))
					toMsg("您已加入企业，不可重复添加");
				else joinEnterprise(0);
				break;
			case R.id.yes_tv:
				if("3".equals(Chenganyanbao_App.getInstance().getUser_2().getUserType()))
					toMsg("您已加入企业，不可重复添加");
				else joinEnterprise(1);
				break;
		}
	}

	/**
	 * Sends agreeFlag (1 to accept, 0 to decline) with the message id, and handles the reply on
	 * the UI thread.
	 */
	private void joinEnterprise(final int isAgree) {
		final FormBody formbody = new FormBody.Builder()
				.add("token", Chenganyanbao_App.getInstance().getToken())
				.add("agreeFlag", isAgree + "")
				.add("messageId", id + "")
				.build();
		final Request request = new Request.Builder()
				.url(HttpUrl.getJoinEnterpriseUrl)
				.tag(TAG)
				.post(formbody)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if(!call.isCanceled()){
					MyLog.i(TAG, "onFailure=" + e.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (CommonUtils.isConnected(SystemMsgInfo_Aty.this))
								toMsg("请求失败");
							else toMsg("请确保网络状态良好");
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
						@SuppressLint("ResourceAsColor")
						@Override
						public void run() {
							JSONObject object = JSON.parseObject(str);
							String flag = object.getString("flag");
							if ("0".equals(flag)) {
								// Tracing yes_tv: isAgree 1 shows the success message and calls
								// finishAll. Tracing no_tv: isAgree 0 shows only the decline
								// message.
								if (1 == isAgree) {
									toMsg("加入成功，请重新登录!");
									finishAll();
								} else toMsg("拒绝成功");
								// Both outcomes then disable the two buttons and give them a gray
								// background, so the invite cannot be answered twice from this
								// screen.
								no_tv.setEnabled(false);
								yes_tv.setEnabled(false);
								no_tv.setTextColor(Color.parseColor("#FFFFFF"));
								no_tv.setBackgroundResource(R.drawable.shape_r5_s1_gray);
								yes_tv.setBackgroundResource(R.drawable.shape_r5_s1_gray);
							} else {
								// An expired token closes the activities; any other failure shows
								// the server's msg and leaves the buttons usable.
								if ("false".equals(object.getString("tokenIsValid"))) {
									toMsg("账号已过时，请重新登录");
									finishAll();
								} else toMsg(object.getString("msg"));
							}
						}
					});
				}
			}
		});
	}
}
