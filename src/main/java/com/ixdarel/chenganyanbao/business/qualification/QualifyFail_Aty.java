/*
 * Shows why a business qualification was rejected, lets the user call support, or reopens the edit
 * screen with the stored data. Init builds the attachment groups from a bundled asset, then chains
 * two POST requests. The first collects uploaded images into `imgArr`. The second is sent after
 * the first succeeds or fails with a valid token, and fills the rejection reason and the shared
 * `groupData`. There, each group's comma-separated attachment ids are turned into image URLs. The
 * commit link does nothing until the second response has set `qualify`, which it then hands to
 * `QualifyEdit_Aty`.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.BusinessQualify;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class QualifyFail_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Read from preferences at init and sent as "id" in both requests.
     */
    private String businessId;
    /**
     * Null until the info request succeeds; `onCommitClick` uses this as its readiness check.
     */
    private BusinessQualify qualify;
    /**
     * One group per entry of the asset's "qualify" array, in asset order; filled with URLs by
     * `initInfo`.
     */
    List<AttachGroupData> groupData = new ArrayList<AttachGroupData>();
    /**
     * Pool of uploaded images from the attachment request; entries are removed as they are matched
     * to ids.
     */
    List<ImgData> imgArr = new ArrayList<ImgData>();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qualify_fail);
        // Used both to tag the requests and as the log tag.
        TAG = "===QualifyFail_Aty===";
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBar.setTitle("资质信息认证");
        // Falls back to an empty string when no business id is stored.
        businessId = Parameter_tools.getPrefString(this,"business_id","");
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCommit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The request is asynchronous and its response is posted back to the UI thread, so the
        // group list built below on this same thread exists before any callback reads it.
        getAttachment();
        //构造附件类型实体
        String attachStr = getFromAssets("attachment");
        // The asset text is parsed as an object, and each element of its "qualify" array is parsed
        // into an `AttachGroupData`.
        JSONArray attachArr = JSON.parseObject(attachStr).getJSONArray("qualify");
        for (int i = 0; i < attachArr.size(); i++) {
            AttachGroupData data = JSON.parseObject(attachArr.getJSONObject(i).toJSONString(),
                    AttachGroupData.class);
            groupData.add(data);
            // Starts every group with an empty URL array, so a group whose ids are absent or empty
            // still has non-null URLs.
            groupData.get(i).setImgUrls(new String[0]);
        }
    }

    /**
     * First request of the chain; it only fills `imgArr` and then hands over to `initInfo`.
     */
    private void getAttachment() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", businessId)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.BusinessAttachmentUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls fail silently; other failures get a message that depends on
                // connectivity.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(QualifyFail_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Reads the body on the network thread; the body can be read once, and the text is
                // then passed to the UI runnable.
                final String responseText = response.body().string();
                MyLog.i(TAG,"getAttachment=" + responseText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = JSON.parseObject(responseText);
                        // A flag of "0" means success.
                        if ("0".equals(json.getString("flag"))) {
                            JSONObject data = json.getJSONObject("data");
                            // Without "img", `imgArr` stays empty and every id later stays
                            // unresolved.
                            if (data.get("img") != null) {
                                imgArr = data.getJSONArray("img").toJavaList(ImgData.class);
                            }
                            initInfo();
                        } else if ("false".equals(json.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            finishAll();
                        } else {
                            // Any other failure still loads the info, just without image URLs.
                            initInfo();
                        }
                    }
                });
            }
        });
    }

    /**
     * Second request; it fills the reason and, together with `imgArr`, resolves attachment ids to
     * URLs on each group.
     */
    private void initInfo() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", businessId)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.QualifyInfoUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(QualifyFail_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + responseText);
                        JSONObject json = JSON.parseObject(responseText);
                        if ("0".equals(json.getString("flag"))) {
                            JSONObject data = json.getJSONObject("data");
                            // The whole data object becomes the bean, while the raw object is kept
                            // for the per-group key lookups below.
                            qualify = JSON.parseObject(data.toJSONString(), BusinessQualify.class);
                            tvReason.setText("失败原因：" + CommonUtils.getStr(qualify.getReason()));
                            for (int i=0;i<groupData.size();i++){
                                String key = groupData.get(i).getKey();
                                // A group's key names a field in data that holds comma-separated
                                // attachment ids. For example, "12,15" with images 12 and 15 in
                                // `imgArr` becomes those two URLs, and an id with no match stays
                                // as its raw id text.
                                if (data.containsKey(key)){
                                    String ids = data.getString(key);
                                    groupData.get(i).setIds(ids);
                                    if (!"".equals(CommonUtils.getStr(ids))){
                                        String[] arr = ids.split(",");
                                        for (int j=0;j<arr.length;j++){
                                            for (int k=0;k<imgArr.size();k++){
                                                if (arr[j].equals(imgArr.get(k).getId() + "")) {
                                                    arr[j] = imgArr.get(k).getUrl();
                                                    // A matched image is removed from the pool, so it is
                                                    // not matched again for a later group.
                                                    imgArr.remove(k);
                                                }
                                            }
                                        }
                                        groupData.get(i).setImgUrls(arr);
                                    }
                                }
                            }
                            // As in QualifyInfo_Aty, a shop that is not a repair point drops the
                            // two repair groups, which the edit screen keeps only for repair points.
                            if (!"是".equals(qualify.getIsmaintenancepoint())) {
                                groupData.remove(groupData.size() - 1);
                                groupData.remove(groupData.size() - 1);
                            }
                            // The groups travel inside the bean to the edit screen.
                            qualify.setAttach(groupData);
                        } else {
                            // Shows the server's message; the token is not checked on this
                            // request.
                            toMsg(json.getString("msg"));
                        }
                    }
                });
            }
        });
    }


    @OnClick(R.id.tv_service)
    public void onTelClick(){
        showTelDialog("4000000000");
    }
    /**
     * Passes the loaded bean with `isCommit` set, then finishes so that back does not return to
     * this screen.
     */
    @OnClick(R.id.tv_commit)
    public void onCommitClick(){
        if (qualify == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCommit",true);
        bundle.putSerializable("detail",qualify);
        ActivitySkipUtil.skipActivity(this,QualifyEdit_Aty.class,bundle);
        finish();
    }
}
