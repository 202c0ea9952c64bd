/*
 * Opens with the claim number and any earlier confirmation and comments from the launching intent.
 * Tapping the confirmation row or field opens Select_Aty, whose returned value replaces the
 * confirmation text. Save requires a confirmation, posts both texts with the login token, and on
 * flag "0" finishes with them as the result; a stale token closes all activities through
 * BaseActivity.finishAll.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Edits the claims department's confirmation (picked from R.array.spb_suggestion through
 * Select_Aty) and comments of claim "claimNum". A successful save returns 6666 with "spb_sure" and
 * "spb_advise" to ClaimApplyReport_Aty.
 */
public class CAEnsure_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_spb_sure)
    EditText etSpbSure;
    @BindView(R.id.et_spb_advise)
    EditText etSpbAdvise;

    /**
     * Claim number from the launching intent; it is sent as theclaimnumber on save.
     */
    private String claimNum;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ca_ensure);
        TAG = "===CAEnsure_Aty===";
        ButterKnife.bind(this);
        titleBar.setTitle("确认信息");
        claimNum = CommonUtils.getStr(getIntent().getStringExtra("claimNum"));
        etSpbSure.setText(CommonUtils.getStr(getIntent().getStringExtra("spb_sure")));
        etSpbAdvise.setText(CommonUtils.getStr(getIntent().getStringExtra("spb_advise")));
    }

    @OnClick({R.id.ll_spb_sure, R.id.et_spb_sure, R.id.tv_save})
    public void onItemClick(View v) {
        switch (v.getId()) {
            // The row and the field share one branch, so a tap on either opens the same picker
            // seeded with the current confirmation.
            case R.id.ll_spb_sure:
            case R.id.et_spb_sure:
                Bundle bundle = new Bundle();
                bundle.putString("title", "索赔部确认");
                bundle.putString("choose", etSpbSure.getText().toString().trim());
                bundle.putString("type", HttpComment.SPB_SUGGESTION);
                // The answer comes back to onActivityResult under
                // HttpComment.SPB_SUGGESTION_REQUEST.
                ActivitySkipUtil.skipActivityForResult(CAEnsure_Aty.this, Select_Aty.class, HttpComment.SPB_SUGGESTION_REQUEST, bundle);
                break;
            case R.id.tv_save:
                // Only the confirmation is required; an empty comment is still saved.
                if ("".equals(etSpbSure.getText().toString().trim())) {
                    toMsg("请选择索赔部确认");
                    return;
                }
                saveData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled picker or any other request leaves the
        // confirmation text as it was.
        if (resultCode == HttpComment.RESULT_OK && data != null && requestCode == HttpComment.SPB_SUGGESTION_REQUEST) {
            etSpbSure.setText(data.getStringExtra("value"));
        }
    }

    private void saveData() {
        // The trimmed texts are captured once here, so the result returned on success matches what
        // was posted even if the fields change while the request runs.
        final String sure = etSpbSure.getText().toString().trim();
        final String advise = etSpbAdvise.getText().toString().trim();
        FormBody body = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theclaimnumber", claimNum)
                .add("claimsconfirmed", sure)
                .add("claimscomments", advise)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.saveCAEnsureDataUrl)
                .tag(TAG)
                .post(body)
                .build();
        // OkHttp delivers both callbacks off the main thread, which is why every toast and result
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call canceled on purpose shows no message; otherwise the connectivity check
                // picks between a generic failure and a network hint.
                if (!call.isCanceled())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(CAEnsure_Aty.this))
                                toMsg("请求失败");
                            else
                                toMsg("请确保网络状态良好");
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, so the network read never happens
                // on the UI thread.
                final String responseString = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "saveData=" + responseString);
                        JSONObject jsonObject = CommonUtils.parseJson(responseString);
                        // A null result from CommonUtils.parseJson is reported as a failed
                        // request.
                        if (jsonObject == null) {
                            toMsg("请求失败");
                            return;
                        }
                        if ("0".equals(jsonObject.getString("flag"))) {
                            // The launching intent is reused as the result, so its claimNum extra
                            // travels back alongside the new values.
                            Intent intent = getIntent();
                            intent.putExtra("spb_sure", sure);
                            intent.putExtra("spb_advise", advise);
                            setResult(HttpComment.RESULT_OK, intent);
                            finish();
                        } else if ("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(jsonObject.getString("msg"));
                        }
                    }
                });
            }
        });
    }
}
