/*
 * Posts the user's token to HttpUrl.getIncomeExpensesUrl and fills a RecyclerView with
 * IncomeExpensesBean items built from the reply's data.commissions array. If there is nothing to
 * show, it shows a hint text instead. onInit sets the layout and binds the views, then initView
 * creates the adapter before initData starts the request, because the response handler uses that
 * adapter. OkHttp delivers its callbacks on a worker thread, so all parsing and view work is
 * passed to runOnUiThread.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.IncomeExpensesListAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.IncomeExpensesBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ShouZhiMingXi_Aty extends BaseActivity {
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.rv_revenue_expend)
	RecyclerView rv_revenue_expend;
	@BindView(R.id.tv_hint_txt)
	TextView tv_hint_txt;
	/**
	 * Created in initView but attached to the RecyclerView only after a reply with at least one
	 * entry arrives.
	 */
	private IncomeExpensesListAdapter adapter;
	/**
	 * Handed to the adapter through setList. It is cleared and refilled on each successful reply,
	 * always on the UI thread.
	 */
	List<IncomeExpensesBean> list = new ArrayList<IncomeExpensesBean>();

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.shouzhimingxi_aty);
		// Set before any request is built, because TAG labels both the log lines and the request.
		TAG = "===ShouZhiMingXi_Aty===";
		// Must follow setContentView, since the bound ids are looked up in the content just set.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	private void initView() {
		titleBar.setTitle("收支明细");
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_revenue_expend.setLayoutManager(linearLayoutManager);
		adapter = new IncomeExpensesListAdapter(this);
	}

	private void initData() {
		final FormBody formbody = new FormBody.Builder()
				.add("token", Chenganyanbao_App.getInstance().getToken())
				.build();
		final Request request = new Request.Builder()
				.url(HttpUrl.getIncomeExpensesUrl)
				.tag(TAG)
				.post(formbody)
				.build();
		// enqueue returns at once; the callbacks below run later on a worker thread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A cancelled call also lands in onFailure. Skipping it leaves the screen alone
				// for a request that was cancelled.
				if(!call.isCanceled()){
					MyLog.i(TAG, "onFailure="+e.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showNullView();
							// Chooses between two messages: a general failure when a connection
							// exists, and a network hint when it does not.
							if (CommonUtils.isConnected(ShouZhiMingXi_Aty.this))
								toMsg("请求失败");
							else toMsg("请确保网络状态良好");
						}
					});
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read on the worker thread, before the hop to the UI thread, and it
				// can be read only once.
				final String str = response.body().string();
				MyLog.i(TAG, "str==" + str);
				// For a non-2xx status nothing on screen changes, and the hint text keeps its
				// layout state.
				if (response.isSuccessful()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							JSONObject object = JSON.parseObject(str);
							String flag = object.getString("flag");
							// A flag of "0" means success; any other value goes to the token check
							// below. For example, {"flag":"0","data":{"commissions":[]}} clears
							// the list and then shows the hint.
							if ("0".equals(flag)) {
								list.clear();
								JSONObject data = object.getJSONObject("data");
								// An empty data object and an empty commissions array both end in
								// the hint view. The list has already been cleared by then.
								if (data.size() == 0){
									showNullView();
									return;
								}
								JSONArray commissions = data.getJSONArray("commissions");
								if (commissions.size() == 0) {
									showNullView();
									return;
								}
								// The hint and the list swap visibility, undoing any earlier
								// showNullView.
								tv_hint_txt.setVisibility(View.GONE);
								rv_revenue_expend.setVisibility(View.VISIBLE);
								for (int i = 0; i < commissions.size(); i++) {
									IncomeExpensesBean bean = JSON.toJavaObject(
											commissions.getJSONObject(i),
											IncomeExpensesBean.class
									);
									list.add(bean);
								}
								adapter.setList(list);
								// Setting the adapter on every success makes the RecyclerView
								// redraw from the refilled list.
								rv_revenue_expend.setAdapter(adapter);
							} else {
								// tokenIsValid "false" closes the activities through finishAll.
								// Any other failure shows the server's msg and the hint.
								if ("false".equals(object.getString("tokenIsValid"))) {
									toMsg("账号已过时，请重新登录");
									finishAll();
								} else {
									toMsg(object.getString("msg"));
									showNullView();
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Shows the hint text and hides the list. It is called from both the failure path and the
	 * empty-result path.
	 */
	public void showNullView(){
		tv_hint_txt.setVisibility(View.VISIBLE);
		tv_hint_txt.setText("暂无内容");
		rv_revenue_expend.setVisibility(View.GONE);
	}
}
