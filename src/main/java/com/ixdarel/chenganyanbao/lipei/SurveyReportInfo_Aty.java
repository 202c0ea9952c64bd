/*
 * Shows a read-only claim survey report. onInit loads the layout, binds the views and reads the
 * claim number from the launching intent, then initData posts it with the session token to the
 * survey detail endpoint. The response is parsed on the UI thread and copied into labelled text
 * views. Its attachments are split into an image list and a video list, and each list is shown in
 * its own grid. Tapping an image opens the photo viewer with the whole image list, and tapping a
 * video hands its URL to an app that handles its MIME type.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.AttachGVAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.SurveyReport;
import com.ixdarel.chenganyanbao.common.CarPhotoDetail_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 勘查报告
 */
public class SurveyReportInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNO;
    @BindView(R.id.tv_contract_no)
    TextView tvContrNO;
    @BindView(R.id.tv_survey_person)
    TextView tvSurveyPerson;
    @BindView(R.id.tv_survey_date)
    TextView tvSurveyDate;
    @BindView(R.id.tv_survey_tel)
    TextView tvSurveyTel;
    @BindView(R.id.tv_survey_content)
    TextView tvSurveyContent;
    @BindView(R.id.tv_fault_describe)
    TextView tvFaultDescribe;
    @BindView(R.id.tv_conclusion)
    TextView tvConclusion;
    @BindView(R.id.gv_img)
    MyGridView gvImg;
    @BindView(R.id.gv_video)
    MyGridView gvVideo;

    /**
     * The adapters are created only after a successful response arrives, so until then the grids
     * have none.
     */
    AttachGVAdapter attachGvAdapter;
    AttachGVAdapter videoAdapter;
    /**
     * These lists hold attachment paths in server order. The tap handlers index into them with the
     * grid position, so they must stay in step with the adapters built from them.
     */
    List<String> imgList = new ArrayList<>();
    List<String> videoList = new ArrayList<>();


    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_survey_report);
        ButterKnife.bind(this);
        // TAG is set before initData because it tags both the HTTP request and the log line.
        TAG = "===SurveyReportInfo_Aty===";

        titleBar.setTitle("勘查报告");

        // The claim number under the key claim_number is the only input this screen needs to fetch
        // its report.
        String claim_num = getIntent().getStringExtra("claim_number");
        initData(claim_num);
    }

    private void initData(String num) {
        // The form carries the session token from the application object and the claim number as
        // theClaimNumber.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theClaimNumber", num)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.SurveyOrderDetailUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so every view update below is
        // posted back with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing, so no toast appears for a request that was
                // cancelled.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message depends on connectivity: with a network the request itself
                        // is reported as failed, and without one the user is asked to check the
                        // network.
                        if (CommonUtils.isConnected(SurveyReportInfo_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // Reading the body does network I/O, so it happens here on the worker thread and
                // not inside the UI runnable.
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initSurveyData=" + responseText);
                        // A non-success status skips parsing and shows the generic failure toast,
                        // the same as a body that parses to null.
                        JSONObject jsonObject = ok ? JSON.parseObject(responseText) : null;
                        if (jsonObject == null) {
                            toMsg("请求失败");
                            return;
                        }
                        // The comparison is against the String "0", so flag matches only when the
                        // JSON carries it as a string. Any other flag falls through to the token
                        // check and then to showing msg.
                        if ("0".equals(jsonObject.get("flag"))) {
                            // The data object is turned back into text and parsed again so it maps
                            // onto the SurveyReport bean.
                            String json = jsonObject.getJSONObject("data").toJSONString();
                            SurveyReport report = JSON.parseObject(json, SurveyReport.class);
                            tvPayNO.setText("理赔编号：" + report.getTheClaimNumber());
                            tvContrNO.setText("合同编号：" + report.getContractCode());
                            tvSurveyPerson.setText("勘查人：" + report.getCheckPerson());
                            tvSurveyDate.setText("勘查时间：" + report.getCheckTime());
                            tvSurveyTel.setText("勘查人电话：" + report.getCheckMobile());
                            tvSurveyContent.setText("勘查内容：" + report.getCheckContent());
                            tvFaultDescribe.setText("故障描述：" + report.getFaultDescription());
                            tvConclusion.setText("结论：" + report.getConclusion());
                            List<SurveyReport.AttachmentsBean> listBean = report.getAttachments();
                            // For example, attachments typed picture, video, picture give imgList
                            // two paths and videoList one. Any type other than the picture label,
                            // including null, goes to the video grid.
                            for (int i = 0; i < listBean.size(); i++) {
                                if ("图片".equals(listBean.get(i).getAttachmentType())) {
                                    imgList.add(listBean.get(i).getAttachmentPath());
                                } else {
                                    videoList.add(listBean.get(i).getAttachmentPath());
                                }
                            }
                            attachGvAdapter = new AttachGVAdapter(SurveyReportInfo_Aty.this, imgList);
                            gvImg.setAdapter(attachGvAdapter);
                            videoAdapter = new AttachGVAdapter(SurveyReportInfo_Aty.this, videoList);
                            gvVideo.setAdapter(videoAdapter);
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

        // These listeners are attached at once, before the response arrives. Clicks reach them
        // only after an adapter gives the grids items.
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SurveyReportInfo_Aty.this, CarPhotoDetail_Aty.class);
                intent.putExtra("index", position);
                intent.putExtra("title", "图片附件");
                // The cast holds because imgList was created as an ArrayList, which is the form
                // the extra needs to be passed as a serializable list. The tapped position goes
                // along as index.
                intent.putExtra("list", (ArrayList) imgList);
                startActivity(intent);
            }
        });
        gvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = videoList.get(position);
                // The MIME type comes from the URL's extension: a path ending in .mp4 gives
                // extension mp4 and type video/mp4. An unknown extension gives null, which leaves
                // the intent typed by the URI alone.
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                mediaIntent.setDataAndType(Uri.parse(url), mimeType);
                startActivity(mediaIntent);
            }
        });
    }
}
