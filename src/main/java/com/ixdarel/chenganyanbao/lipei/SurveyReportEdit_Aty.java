/*
 * Edits the survey report for one claim, identified by the "claim_number" intent extra. It loads
 * the saved report over HTTP, fills four text fields and two attachment grids, and posts the
 * edited text back either as a draft or as a final submission. Each picked image or video is
 * uploaded in its own multipart request as soon as the picker returns, and a tapped delete icon
 * removes the attachment on the server, so the save request carries only text fields. Both imgList
 * and videoList keep a null entry at the end, which the adapters draw as the add button. Every
 * OkHttp callback reads the body on the network thread and switches to the UI thread before
 * touching views or the lists.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.SurveyReport;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.VideoList_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyGlideEngine;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
勘查报告修改
 */
public class SurveyReportEdit_Aty extends BaseActivity {
    @BindView(R.id.et_curr_mile)
    EditText etCurrMile;          //当前里程
    @BindView(R.id.et_fault_describe)
    EditText etFaultDescribe;     //故障描述
    @BindView(R.id.et_survey_content)
    EditText etSurveyContent;     //勘查内容
    @BindView(R.id.et_conclusion)
    EditText etConclusion;        //结论

    /**
     * Three-column grid of image attachments, driven by imgAdapter over imgList.
     */
    @BindView(R.id.rv_img)
    MyRecycleView rvImg;
    /**
     * Three-column grid of video attachments, driven by videoAdapter over videoList.
     */
    @BindView(R.id.rv_voice)
    MyRecycleView rvVoice;
    private VideoAdapter videoAdapter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Wraps the editable area; saveSurvey turns off its children's clickability while a save is in
     * flight and turns it back on wherever the save fails.
     */
    @BindView(R.id.ll_click)
    ChildClickableLinearLayout llClick;

    /**
     * Report parsed from the detail response; it stays null until initData succeeds, and tv_task
     * passes it on as a Serializable extra.
     */
    SurveyReport report;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_task)
    TextView tvTask;
    /**
     * Claim number from the intent, sent as theClaimNumber by the detail, upload and save
     * requests.
     */
    private String orderNum;
    /**
     * Content type given to every uploaded file body, whether image or video.
     */
    public static final String TYPE = "application/octet-stream";
    /**
     * Number of images picked in the current batch, set in onActivityResult.
     */
    private int uploadSum;
    /**
     * Successful uploads counted so far in the current image batch; it is compared with uploadSum
     * to spot the last success.
     */
    private int saveSum;
    /**
     * False only between starting a video upload and any upload callback reaching the UI thread;
     * saveSurvey refuses to run while it is false.
     */
    private boolean videoCompl = true;

    /**
     * initView must run before initData, because initView reads orderNum from the intent and puts
     * the placeholder entries into the lists that the detail response inserts before.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_survey_edit);
        TAG = "===SurveyReportEdit_Aty===";
        ButterKnife.bind(this);
        initView();
        initData(orderNum);
    }

    private void initView() {
        titleBar.setTitle("勘查报告");

        // A missing extra leaves orderNum null, and that null is then passed into every form body.
        orderNum = getIntent().getStringExtra("claim_number");

        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setAdapter(imgAdapter = new UriAdapter());
        // Placeholder null at the end of the list. Later inserts go at size()-1, so it stays last:
        // [null] with one add at index 0 becomes [a, null].
        imgList.add(0, null);
        imgAdapter.setData(imgList);

        rvVoice.setLayoutManager(new GridLayoutManager(this, 3));
        rvVoice.setAdapter(videoAdapter = new VideoAdapter());
        videoList.add(0, null);
        videoAdapter.setData(videoList);
    }

    /**
     * Fetches the saved report for the claim number num and, on success, fills the text fields and
     * puts each attachment into the grid for its type.
     */
    private void initData(String num) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("theClaimNumber", num)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.SurveyOrderDetailUrl).tag(TAG)
                .post(formBody)
                .build();

        // enqueue runs the request off the UI thread, and OkHttp calls back on a background
        // thread, hence the runOnUiThread wrappers.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A canceled call shows no message; other failures show a generic error when the
                // device is connected and a network hint when it is not.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(SurveyReportEdit_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because reading it is blocking
                // I/O and it can be consumed only once.
                final String responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + responseText);
                        JSONObject jsonObject = JSON.parseObject(responseText);
                        // flag is compared as an object with the string "0", so only a JSON string
                        // "0" counts as success.
                        if ("0".equals(jsonObject.get("flag"))) {
                            if(jsonObject.get("data") != null) {
                                // The data object is serialized back to text and parsed again into
                                // SurveyReport.
                                report = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), SurveyReport.class);

                                tvTask.setVisibility(View.VISIBLE);

                                etCurrMile.setText(CommonUtils.getStr(report.getCheckMiles()));
                                etFaultDescribe.setText(CommonUtils.getStr(report.getFaultDescription()));
                                etSurveyContent.setText(CommonUtils.getStr(report.getCheckContent()));
                                etConclusion.setText(CommonUtils.getStr(report.getConclusion()));

                                // An attachment whose type equals "图片" goes to imgList, and every
                                // other type goes to videoList. Each is inserted just before the
                                // null placeholder, so server order is kept, for example [a, b,
                                // null].
                                List<SurveyReport.AttachmentsBean> listBean = report.getAttachments();
                                for (int i = 0; i < listBean.size(); i++) {
                                    ImgData imgData = new ImgData();
                                    imgData.setUrl(listBean.get(i).getAttachmentPath());
                                    imgData.setId(listBean.get(i).getId());

                                    if ("图片".equals(listBean.get(i).getAttachmentType()))
                                        imgList.add(imgList.size() - 1, imgData);
                                    else
                                        videoList.add(videoList.size() - 1, imgData);
                                }
                                // Lists are only appended to here, so a full refresh of both
                                // adapters is enough to show the new items.
                                imgAdapter.notifyDataSetChanged();
                                videoAdapter.notifyDataSetChanged();
                            }

                        } else if("false".equals(jsonObject.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            // An expired token closes the screen through finishAll after the
                            // message.
                            finishAll();
                        }
                    }
                });
            }
        });

    }

    /**
     * Save and commit first change their button label to a progress text. saveSurvey puts the
     * label back if it is blocked or fails.
     */
    @OnClick({R.id.tv_commit, R.id.tv_save, R.id.tv_task})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                tvCommit.setText("提交中...");
                saveSurvey("1");
                break;
            case R.id.tv_save:
                tvSave.setText("保存中...");
                saveSurvey("0");
                break;

            case R.id.tv_task:
                // The code shows tv_task only after report has been parsed in initData.
                Bundle bundle = new Bundle();
                bundle.putSerializable("report", report);
                ActivitySkipUtil.skipActivity(SurveyReportEdit_Aty.this, TaskOrderInfo_Aty.class, bundle);
                break;
        }
    }

    /**
     * Shared between the activity and its adapters: UriAdapter counts items from imgList directly,
     * and both adapters' delete handlers remove from these fields by position.
     */
    List<ImgData> imgList = new ArrayList<>();
    List<ImgData> videoList = new ArrayList<>();
    private UriAdapter imgAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images come back from Matisse under ATTACH_IMG_REQUEST. Each URI becomes its own upload,
        // and its loop index goes into the uploaded file name.
        if (requestCode == HttpComment.ATTACH_IMG_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                //得到uri
                List<Uri> uris = Matisse.obtainResult(data);
                // Starts a new batch: three picked images give uploadSum 3 and saveSum 0, and the
                // third success in the upload callback makes the counts equal.
                uploadSum = uris.size();
                saveSum = 0;
                for (int i = 0; i < uris.size(); i++) {
                    uploadAttach(uris.get(i), i, "图片", ".png");
                }
            }
        }

        if (requestCode == HttpComment.VIDEO_LIST_REQUEST && data != null) {
            VideoInfo videoInfo = data.getParcelableExtra("video");
            // Blocks saveSurvey until this upload's callback reaches the UI thread.
            videoCompl = false;
            uploadAttach(Uri.parse("file://" + videoInfo.getFilePath()), 0, "视频", ".mp4");
        }
    }

    /*
    上传附件
     */
    private void uploadAttach(Uri uri, final int index, final String type, String end) {
        // If the URI cannot be turned into a file, the method shows an error and returns without
        // sending a request.
        File file = CommonUtils.getFilePathFromURI(SurveyReportEdit_Aty.this, uri);
        if (file == null) {
            toMsg("请求失败");
            return;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(TYPE), file);
        // Multipart form with the token, attachment type label and claim number. The file part is
        // named mFile, and its filename is time string + index + extension, for example the third
        // image of a batch gets the suffix "2.png"; a video always uses index 0.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Chenganyanbao_App.getInstance().getToken())
                .addFormDataPart("attachmentType", type)
                .addFormDataPart("theClaimNumber", orderNum)//单号
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile\";filename=\"" + CommonUtils.getTimeStr() + index + end + "\""), fileBody)//文件
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.AttachUploadUrl).tag(TAG)
                .post(requestBody)
                .build();
        // On success, the server id and path come back in data and are added to the matching list;
        // on failure, nothing is added.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any upload failure, image or video, sets videoCompl back so that
                            // saving is possible again.
                            videoCompl = true;
                            if (CommonUtils.isConnected(SurveyReportEdit_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read and logged before isSuccessful is checked, so non-2xx bodies are logged
                // too.
                final String responseText = response.body().string();
                MyLog.i(TAG, "uploadAttach=" + responseText);

                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set for image uploads as well, and before the flag is checked, so
                            // any upload response that reaches the UI thread sets it.
                            videoCompl = true;
                            JSONObject object = JSON.parseObject(responseText);
                            if ("0".equals(object.get("flag"))) {

                                // Counts only accepted uploads; a rejected or failed upload never
                                // raises saveSum, so then saveSum never reaches uploadSum.
                                saveSum += 1;

                                ImgData imgData = new ImgData();
                                imgData.setId(object.getJSONObject("data").getInteger("id"));
                                imgData.setUrl(object.getJSONObject("data").getString("attachmentPath"));

                                // Branches on the type label passed in by the caller, not on
                                // anything in the response.
                                if ("图片".equals(type)) {
                                    imgList.add(imgList.size() - 1, imgData);
                                    // After inserting before the placeholder, the new item sits at
                                    // size()-2: [a, null] grows to [a, b, null], and index 1 is
                                    // reported.
                                    imgAdapter.notifyItemInserted(imgList.size() - 2);
                                    // Only the success that completes the batch calls setData.
                                    // Each success is also announced to the adapter as it is
                                    // inserted into imgList.
                                    if(saveSum == uploadSum)
                                        imgAdapter.setData(imgList);
                                } else {
                                    // Videos use a full refresh through setData instead of a
                                    // single-item insert.
                                    videoList.add(videoList.size() - 1, imgData);
                                    videoAdapter.setData(videoList);
                                }

                            } else if("false".equals(object.getString("tokenIsValid"))) {
                                // An expired token ends the screen; any other rejection shows the
                                // server's msg.
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else
                                toMsg(object.getString("msg"));

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoCompl = true;
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server to delete the attachment with the given id. The result is only logged, and
     * callers have already removed the item locally without waiting for it.
     */
    private void delAttach(String id) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.AttachDelUrl).tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(SurveyReportEdit_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();

                if (response.isSuccessful()) {
                    MyLog.i(TAG, "delAttach=" + responseText);
                }
            }
        });
    }

    /**
     * type is sent as optype; onBtnClick passes "1" from the commit button and "0" from the save
     * button.
     */
    private void saveSurvey(final String type) {
        // While a video upload is pending, nothing is sent and both button labels are reset to
        // their idle text.
        if (!videoCompl) {
            toMsg("正在上传视频，请稍后重试");
            tvSave.setText("保存");
            tvCommit.setText("提交");
        } else {
            // Locks the input area so it cannot be edited while the request is in flight. Each
            // failure path unlocks it; success finishes the screen instead.
            llClick.setChildClickable(false);
            // Sends only the four text fields plus the logged-in user's nickname, phone and the
            // current date. Attachments are already stored on the server through uploadAttach.
            RequestBody formBody = new FormBody.Builder()
                    .add("token", Chenganyanbao_App.getInstance().getToken())
                    .add("theClaimNumber", orderNum)//单号
                    .add("checkPerson", Chenganyanbao_App.getInstance().getUser_2().getNickname())//实际勘查人员-取登录人员
                    .add("checkMobile", Chenganyanbao_App.getInstance().getUser_2().getPhone())//勘查联系人电话-取登录人员
                    .add("checkTime", CommonUtils.getCurrentDate())//勘查时间
                    .add("checkContent", etSurveyContent.getText().toString().trim())
                    .add("faultDescription", etFaultDescribe.getText().toString().trim())
                    .add("conclusion", etConclusion.getText().toString().trim())
                    .add("checkMiles", etCurrMile.getText().toString().trim())
                    .add("optype", type)//"0"-暂存,"1"-提交
                    .build();
            Request request = new Request.Builder()
                    .url(HttpUrl.SurveyOrderSaveUrl).tag(TAG)
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (!call.isCanceled()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Network failure puts the screen back into its editable state
                                // before the message.
                                llClick.setChildClickable(true);
                                tvSave.setText("保存");
                                tvCommit.setText("提交");
                                if (CommonUtils.isConnected(SurveyReportEdit_Aty.this)) {
                                    toMsg("请求失败");
                                } else {
                                    toMsg("请确保网络状态良好");
                                }
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();

                    if (response.isSuccessful()) {
                        MyLog.i(TAG, "saveSurvey=" + responseText);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(responseText);
                                // Here flag is read with getString, unlike the detail and upload
                                // handlers, which compare the raw object.
                                if ("0".equals(object.getString("flag"))) {
                                    toMsg(object.getString("msg"));

                                    // Only a commit broadcasts "survey_update" on the default
                                    // EventBus; a draft save closes the screen without posting the
                                    // event.
                                    if ("1".equals(type))
                                        EventBus.getDefault().post(new MsgEvent("survey_update"));

                                    finish();
                                } else if("false".equals(object.getString("tokenIsValid"))) {
                                    toMsg("账号已过时，请重新登录");
                                    finishAll();
                                } else {
                                    // A rejected save shows the server message and unlocks the
                                    // form so the user can retry.
                                    toMsg(object.getString("msg"));
                                    llClick.setChildClickable(true);
                                    tvSave.setText("保存");
                                    tvCommit.setText("提交");
                                }

                            }
                        });
                    } else {
                        // A non-2xx response is handled like a network failure, minus the
                        // connectivity check.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llClick.setChildClickable(true);
                                tvSave.setText("保存");
                                tvCommit.setText("提交");
                                toMsg("请求失败");
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Adapter for the video grid. The last position is the add button; the others show the
     * attachment URL through Glide.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        private List<ImgData> list;

        /**
         * Keeps a reference to the passed list, not a copy, so later changes to videoList show up
         * after any notify call.
         */
        void setData(List<ImgData> vList) {
            list = vList;
            notifyDataSetChanged();
        }

        @Override
        public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach_img, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoAdapter.ViewHolder holder, final int position) {
            // Positions before the last are real attachments with a visible delete icon. The last
            // one is the null placeholder, drawn with add_photo and with its delete icon hidden.
            if (position < list.size() - 1) {
                holder.ivDel.setVisibility(View.VISIBLE);
                Glide.with(SurveyReportEdit_Aty.this).load(list.get(position).getUrl()).into(holder.mImg);
            } else {
                holder.ivDel.setVisibility(View.INVISIBLE);
                Glide.with(SurveyReportEdit_Aty.this).load(R.mipmap.add_photo).into(holder.mImg);
            }

            // The listener captures the bound position. Deletion sends the server request and
            // removes the list entry at once, then refreshes the whole grid so later items rebind
            // with their new positions.
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delAttach(list.get(position).getId() + "");
                    videoList.remove(position);
                    videoAdapter.setData(videoList);
                }
            });

            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the placeholder opens the video list screen for a result, but only
                    // when hasCameraPermission returns true.
                    if (position == list.size() - 1) {
                        if (hasCameraPermission()) {
                            ActivitySkipUtil.skipActivityForResult(SurveyReportEdit_Aty.this, VideoList_Aty.class, 129, null);
                        }
                    } else {
                        String url = list.get(position).getUrl();
                        // The MIME type comes from the URL's extension, so ".../a.mp4" gives "mp4"
                        // and then "video/mp4". An unknown extension gives a null type.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                        mediaIntent.setDataAndType(Uri.parse(url), mimeType);
                        startActivity(mediaIntent);
                    }
                }
            });
        }

        /**
         * Counts the placeholder too, so an empty videoList shows one add cell. Before setData,
         * list is null and the grid is empty.
         */
        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mImg;
            private ImageView ivDel;

            ViewHolder(View contentView) {
                super(contentView);
                mImg = (ImageView) contentView.findViewById(R.id.imageView1);
                ivDel = (ImageView) contentView.findViewById(R.id.iv_del);
            }
        }
    }

    /*
    adapter,图片
     */
    private class UriAdapter extends RecyclerView.Adapter<UriAdapter.UriViewHolder> {
        /**
         * Adapter for the image grid, laid out like VideoAdapter: real images first, then the null
         * add cell.
         */
        private List<ImgData> mUris;

        /**
         * Logs the size of imgList, not of the passed list. Both are the same list in every call
         * shown here.
         */
        void setData(List<ImgData> uris) {
            MyLog.i(TAG, "imgList.size()=" + imgList.size());
            mUris = uris;
            notifyDataSetChanged();
        }

        @Override
        public UriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UriViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach_img, parent, false));
        }

        @Override
        public void onBindViewHolder(UriViewHolder holder, final int position) {
            // Binding reads mUris, while getItemCount reads imgList, so the two must be the same
            // list.
            if (position < mUris.size() - 1) {
                holder.ivDel.setVisibility(View.VISIBLE);
                Glide.with(SurveyReportEdit_Aty.this).load(mUris.get(position).getUrl()).into(holder.mImg);
            } else {
                holder.ivDel.setVisibility(View.INVISIBLE);
                Glide.with(SurveyReportEdit_Aty.this).load(R.mipmap.add_photo).into(holder.mImg);
            }

            // Same delete flow as the video grid: server delete request, local removal by the
            // captured position, then a full refresh.
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delAttach(mUris.get(position).getId() + "");
                    imgList.remove(position);
                    imgAdapter.setData(imgList);
                }
            });

            // Only the placeholder reacts to a tap; tapping an existing image does nothing.
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == mUris.size() - 1) {
                        if (hasCameraPermission()) {
                            // Opens Matisse for images only, with up to nine picks, numbered
                            // selection and camera capture. Captured photos are stored through the
                            // app's FileProvider authority, and the result returns under
                            // ATTACH_IMG_REQUEST.
                            Matisse.from(SurveyReportEdit_Aty.this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(true)
                                    .maxSelectable(9)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .captureStrategy(new CaptureStrategy(true, "com.ixdarel.chenganyanbao.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(HttpComment.ATTACH_IMG_REQUEST);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts imgList directly, so it is 1 (just the add cell) while the list is otherwise
            // empty.
            return imgList == null ? 0 : imgList.size();
        }

        class UriViewHolder extends RecyclerView.ViewHolder {
            private ImageView mImg;
            private ImageView ivDel;

            UriViewHolder(View contentView) {
                super(contentView);
                mImg = (ImageView) contentView.findViewById(R.id.imageView1);
                ivDel = (ImageView) contentView.findViewById(R.id.iv_del);
            }
        }

    }
}
