/*
 * Shows the vehicle-check attachment groups in an expandable list and lets the user add media
 * through a Matisse picker, record audio, play clips and delete entries. initView builds groupData
 * and a matching three-level child structure, either from the bundled "attachment" asset or from
 * the host activity's saved VehicleCheckData, and each child list is built with an empty
 * placeholder entry last that acts as the add and record cell. Picks and recordings go through
 * uploadAttach, whose callbacks insert the returned server id at the front of the targeted child
 * list and rewrite that group's comma-separated ids; delAttach rebuilds those ids after a server
 * delete. On the "car_check_save" event the ids of every group are written to a preference as a
 * JSON-style object. Lifecycle callbacks stop playback and the recorder.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.ExpandAdapter;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.AttachData;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.RecordInfo;
import com.ixdarel.chenganyanbao.bean.UploadResult;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.activity.CarCheck_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.FragmentBackPressed;
import com.ixdarel.chenganyanbao.utils.AudioPlayerUtil;
import com.ixdarel.chenganyanbao.utils.AudioRecorderUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyGlideEngine;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.PopupWindowFactory;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆检测 附件
 */

public class Cljc_FuJian_fmt extends BaseFragment implements FragmentBackPressed{

    /**
     * MIME type given to every uploaded file body, so images, videos and audio all travel as raw
     * bytes; only the filename extension and the chosen URL tell them apart.
     */
    public static final String TYPE = "application/octet-stream";
    @BindView(R.id.elv_attach) ExpandableListView elvAttach;
    /**
     * Holds the ButterKnife binding made in onInit so onDestroyView can release the view
     * references.
     */
    private Unbinder unbinder;
    ExpandAdapter adapter;
    /**
     * One entry per attachment group, in display order; each group's ids string is the
     * comma-separated list of its uploaded attachment ids and is what gets saved.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    /**
     * Indexed by group, then child (initView creates one child per group), then the attachments of
     * that child, with the placeholder kept last; group indexes match groupData.
     */
    List<List<List<AttachData>>> listChild = new ArrayList<>();
    /**
     * Scratch list reused by initView for the children of the group being built; afterwards it
     * refers to the last group's children.
     */
    List<List<AttachData>> list;
    /**
     * Number of uploads in the current batch: the count of picked items, or 1 for a recording or a
     * listed video. Successful responses compare uploadSum against it.
     */
    private int imgSum = 0;
    /**
     * Child list the current batch writes into, looked up from gPosition and cPosition just before
     * the uploads start.
     */
    private List<AttachData> attach;
    /**
     * Set when the user taps add or record and read later when the picker returns or the recording
     * stops, because those results arrive through separate callbacks.
     */
    private int gPosition;
    private int cPosition;
    private String id;
    private String type;
    private String arrName;
    /**
     * Replaced in initView by the host activity's instance, so ids saved here reach the object the
     * activity holds.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();
    /**
     * Playback objects handed over by the adapter when a clip starts, kept so stop() can halt them
     * when the fragment is hidden, backed out of or torn down.
     */
    private AudioPlayerUtil player;
    private MediaPlayer mediaPlayer;
    /**
     * Set from the recorder's onStop callback and cleared to "" when a recording is too short.
     */
    private String audioFilePath;
    /**
     * True from the moment a recording starts until stopRecord clears it; because it is only set
     * after audioRecorderUtil is created, stopRecord never sees a null recorder.
     */
    private boolean audioRecorder = false;
    /**
     * Base directory chosen by init; recordings go to its "audio" subdirectory.
     */
    private String ROOT_PATH;
    /**
     * Created anew on each record tap, so it stays null until the first recording is started.
     */
    private AudioRecorderUtil audioRecorderUtil;
    private int index;
    private List<ImgData> imgList = new ArrayList<>();
    /**
     * Count of successful uploads in the current batch; reset to 0 whenever a batch starts.
     */
    private int uploadSum = 0;



    /**
     * Order matters: views are bound before initView touches elvAttach, ROOT_PATH is set before
     * any recording can start, and the EventBus registration made here is undone in onDestroyView.
     */
    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_attach, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        TAG = "===Cljc_FuJian_fmt===";
        init(getActivity());
        initView();
        return mRootView;
    }

    public void init(Context context) {
        try {
            // Tries the app-specific external directory first; getExternalFilesDir can return null
            // when storage is unavailable, and the resulting NullPointerException lands in the
            // catch below.
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            MyLog.i("=========init", e.getMessage()+"");
            // Fallback: a package-named folder on shared external storage when it is mounted,
            // otherwise the internal files directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        }catch (Throwable e){
            // Any Error, as opposed to an Exception, also falls back to internal storage.
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }

    private void initView() {
        // The host must be CarCheck_Aty; any other activity makes this cast throw
        // ClassCastException.
        vehicleCheckData  = ((CarCheck_Aty) getActivity()).getVehicleCheckData();
        Bundle args = getArguments();
        type = args.getString("type");
        id = args.getString("id");
        // An empty or missing id means a new check, whose groups come from the bundled asset
        // template; otherwise they come from the previously saved check data.
        if(TextUtils.isEmpty(id)){
            // type must be non-null here, since a switch on a null String throws; any value other
            // than the two cases leaves arrName unset.
            switch (type){
                case "assay_type_car":
                    arrName = "check_all";
                    break;
                case "assay_type_car_item":
                    arrName = "check_FRL";
                    break;
                default:
                    break;
            }

            // Reads the asset named "attachment" through getFromAssets and takes the array for the
            // chosen check kind; each array element becomes one group.
            JSONObject object = JSON.parseObject(getFromAssets("attachment"));
            JSONArray array = object.getJSONArray(arrName);
            for (int i = 0; i < array.size(); i++) {
                AttachGroupData data = JSON.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
                groupData.add(data);
                list = new ArrayList<>();
                // Runs exactly once, so each template group starts with one child holding only the
                // placeholder, an entry with an empty id and no URIs.
                for (int j = 0; j < 1; j++) {
                    List<AttachData> attachDataList = new ArrayList<>();
                    AttachData attachData = new AttachData();
                    attachData.setId("");
                    attachData.setUris(null);
                    attachDataList.add(0, attachData);
                    list.add(attachDataList);
                }
                listChild.add(list);
            }
            MyLog.i(TAG, "contractData.getAttach().size()=" + groupData.size());
            adapter = new ExpandAdapter(getActivity(), groupData, listChild);
            elvAttach.setAdapter(adapter);
            initData();
        }else {
            // Uses the saved group list itself, so later id changes write straight into
            // vehicleCheckData's list.
            groupData = vehicleCheckData.getAttachGroupDataList();

            for (int i = 0; i < groupData.size(); i++) {
                list = new ArrayList<>();
                // split drops trailing empty strings, so saved ids "7,5," give ["7","5"]; idArr
                // needs at least as many entries as the group has image URLs or idArr[j] throws.
                String[] idArr = groupData.get(i).getIds().split(",");
                List<AttachData> attachDataList = new ArrayList<>();
                // Loops one past the URL count; for two URLs and ids "7,5," this builds entries 7
                // and 5 followed by the placeholder at index 2.
                for (int j = 0; j < groupData.get(i).getImgUrls().length + 1; j++) {
                    AttachData attachData = new AttachData();
                    if (j == groupData.get(i).getImgUrls().length){
                        attachData.setId("");
                        attachData.setUrl("");
                        attachData.setUris(null);
                    }else {
                        attachData.setId(idArr[j]);
                        attachData.setUrl(groupData.get(i).getImgUrls()[j]);
                        attachData.setUris(null);
                    }
                    attachDataList.add(j, attachData);
                }
                list.add(attachDataList);
                listChild.add(list);
            }
            adapter = new ExpandAdapter(getActivity(), groupData, listChild);
            elvAttach.setAdapter(adapter);
            initData();
        }
    }

    private void initData() {
        // Every group is expanded up front, and the click listener below consumes group clicks by
        // returning true, so the user cannot collapse a group.
        elvAttach.setGroupIndicator(null);
        for (int i = 0; i < groupData.size(); i++) {
            elvAttach.expandGroup(i);
        }

        elvAttach.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        adapter.setOnAddClickListener(new ExpandAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int gvChildPosition, int groupPosition, int childPosition) {
                // Only the last grid cell, the placeholder, opens the picker; for a child with
                // three entries only gvChildPosition 2 qualifies, and taps on existing attachments
                // do nothing here.
                if (gvChildPosition == listChild.get(groupPosition).get(childPosition).size() - 1) {
                    // 请求权限
                    if (hasCameraPermission()) {
                        // The positions are remembered before launching because the picked items
                        // only arrive later in onActivityResult.
                        gPosition = groupPosition;
                        cPosition = childPosition;
                        MyLog.i("====onAddClick", "groupPosition:" + groupPosition + ",childPosition:" + childPosition + ",gvChildPosition:" + gvChildPosition);
                        // Opens the picker for any media type, up to 99 items, with camera capture
                        // through the app's file provider; results return under
                        // ATTACH_IMG_REQUEST.
                        Matisse.from(Cljc_FuJian_fmt.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)
                                .maxSelectable(99)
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

        adapter.setImgDelClickListener(new ExpandAdapter.OnImgDelClickListener() {
            @Override
            public void ondelClick(View view, int i, int groupPosition, int childPosition) {
                // Sends the server id of the tapped entry; groupData is only touched after the
                // server confirms the delete.
                delAttach(listChild.get(groupPosition).get(childPosition).get(i).getId(), groupPosition, childPosition, i);
            }
        });

        adapter.setOnRecordListener(new ExpandAdapter.OnImgRecordListener() {
            @Override
            public void OnImgRecordClick(View view, int i, int groupPosition, int childPosition) {
                // As with adding, recording starts only from the placeholder cell.
                if (i == listChild.get(groupPosition).get(childPosition).size() - 1){
                    index = i;
                    gPosition = groupPosition;
                    cPosition = childPosition;
                    // A new recorder is made per tap and writes into ROOT_PATH/audio.
                    audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
                    // 录音
                    View view1 = View.inflate(getActivity(), R.layout.layout_microphone, null);
                    final PopupWindowFactory mPop = new PopupWindowFactory(getActivity(), view1);
                    //录音动画
                    final LinearLayout mLayout = (LinearLayout) view1.findViewById(R.id.ll_record_layout);
                    final ImageView mImageView = (ImageView) view1.findViewById(R.id.iv_recording_icon);
                    final TextView mTextView = (TextView) view1.findViewById(R.id.tv_recording_time);
                    TextView tvFinish = (TextView) view1.findViewById(R.id.tv_recording_finish);

                    mLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false leaves touches on the popup layout unconsumed.
                            return false;
                        }
                    });

                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Recordings shorter than one second are cancelled and discarded;
                            // longer ones are uploaded by the recorder's onStop callback, not
                            // here.
                            long time = audioRecorderUtil.getSumTime();
                            MyLog.i("===getSumTime():", time + "");
                            if (time < 1000L) {
                                audioRecorderUtil.cancel();
                                Toast.makeText(getActivity(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                                audioFilePath = "";
                            } else {
                                RecordInfo recordInfo = new RecordInfo();
                                recordInfo.setPath(audioFilePath);
                                recordInfo.setTime(time);
                            }
                            // Resets the level meter and timer label, stops the recorder, closes
                            // the popup and posts "to_carcheck_show", the counterpart of the
                            // "to_carcheck" event posted when recording starts.
                            mImageView.getDrawable().setLevel(0);
                            mTextView.setText(CommonUtils.long2String(0));
                            audioRecorderUtil.stop();
                            mPop.dismiss();
                            EventBus.getDefault().post(new MsgEvent("to_carcheck_show"));
                        }
                    });
                    // 录音回调
                    audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(double db, long time) {
                            MyLog.i("====db", "value=" + db);
                            // Scales the reported decibel value by 60 into the drawable level; for
                            // example 50 dB gives level 3000.
                            mImageView.getDrawable().setLevel((int) (60.0 * db));
                            mTextView.setText(CommonUtils.long2String(time));
                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onStop(String filePath) {
                            // A finished recording is uploaded as a one-item batch into the child
                            // chosen at tap time.
                            mPop.dismiss();
                            EventBus.getDefault().post(new MsgEvent("to_carcheck_show"));
                            audioFilePath = filePath;
                            MyLog.i("===path", audioFilePath);
                            uploadSum = 0;
                            attach = listChild.get(gPosition).get(cPosition);
                            imgSum = 1;
                            // The extension is everything from the last dot, so the path must
                            // contain a dot or substring(-1) throws; any extension other than
                            // ".png" sends the upload to the voice URL.
                            String end = audioFilePath.substring(audioFilePath.lastIndexOf("."));
                            MyLog.i("===end", end);
                            uploadAttach(Uri.parse("file://" + audioFilePath), end);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    // The listener and popup are prepared before the permission check; without
                    // permission nothing starts and the popup is never shown.
                    if (hasRecordPermission()) {
                        audioRecorder = true;
                        audioRecorderUtil.start();
                        // Keeps the screen on while recording so the device does not sleep
                        // mid-recording.
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        mPop.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
                        EventBus.getDefault().post(new MsgEvent("to_carcheck"));
                    }
                }
            }
        });

        adapter.setOnStrartPlayListener(new ExpandAdapter.OnStrartPlayListener() {
            @Override
            public void OnStartPlayClick(AudioPlayerUtil players, MediaPlayer mediaPlayers) {
                // Null arguments leave the previously stored references in place.
                if (players != null) {
                    player = players;
                }
                if (mediaPlayers != null) {
                    mediaPlayer = mediaPlayers;
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results need RESULT_OK and non-null data; every picked item is uploaded
        // separately into the same target list and counts toward imgSum.
        if (requestCode == HttpComment.ATTACH_IMG_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            uploadSum = 0;
            List<Uri> uris = Matisse.obtainResult(data);
            attach = listChild.get(gPosition).get(cPosition);
            imgSum = uris.size();
            for (int i = 0; i < uris.size(); i++) {
                // Videos are labelled ".mp4" and go to the file URL; other picked items are
                // labelled ".png" and go to the image URL. The extension also ends the uploaded
                // filename.
                String mime = getActivity().getContentResolver().getType(uris.get(i));
                uploadAttach(uris.get(i), mime != null && mime.startsWith("video/") ? ".mp4" : ".png");
            }

            // Writes back the same list reference and refreshes; the uploads are asynchronous, so
            // new entries appear only when each response callback refreshes the adapter again.
            listChild.get(gPosition).set(cPosition, attach);
            adapter.setData(listChild);
        }
        // The video-list result is checked only for non-null data, not for the result code; its
        // VideoInfo supplies the file path, uploaded as a one-item batch.
        if (requestCode == HttpComment.VIDEO_LIST_REQUEST && data != null) {
            uploadSum = 0;
            attach = listChild.get(gPosition).get(cPosition);
            imgSum = 1;
            VideoInfo videoInfo = data.getParcelableExtra("video");
            uploadAttach(Uri.parse("file://" + videoInfo.getFilePath()), ".mp4");
            listChild.get(gPosition).set(cPosition, attach);
            adapter.setData(listChild);
        }
    }

    /**
     * EventBus 请求返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only the "car_check_save" message is handled; other messages posted on the bus are
        // ignored here.
        if ("car_check_save".equals(event.getMessage())) {
            vehicleCheckData.setAttachGroupDataList(groupData);
            // Builds the saved string by concatenation; for example groups with keys a and b and
            // ids "7,5," and "" give {"a": "7,5,","b": ""}.
            String str = "{";
            for (int i = 0; i < groupData.size(); i++) {
                str += "\"" + groupData.get(i).getKey() + "\": \"" + groupData.get(i).getIds() + "\",";
            }
            // Drops the trailing comma before closing; with no groups this removes the opening
            // brace instead and leaves just "}".
            str = str.substring(0, str.length() - 1) + "}";
            Parameter_tools.setPrefString(getActivity(), "attachment_result", str);
            // Posted after the preference write, so receivers of "car_check_data_saved" can read
            // the stored value.
            EventBus.getDefault().post(new MsgEvent("car_check_data_saved"));
        }
    }

    /**
     * 上传返回的附件id
     */
    private void uploadAttach(Uri uri, final String end) {
        String url = HttpUrl.upCheckImgAttachUrl;
        // Anything whose extension is not ".png" goes to the voice URL. That includes recorded
        // audio and every ".mp4" video, picked or from request 129.
        if (!".png".equals(end)) {
            url = HttpUrl.upCheckVoiceAttachUrl;
        }

        // Resolves the content or file URI to a File; if that fails a toast is shown and no
        // request is sent.
        File file = CommonUtils.getFilePathFromURI(getActivity(), uri);
        if (file == null) {
            toMsg("请求失败");
            return;
        }
        // The group index and target list are captured now, so the response lands in the list
        // chosen when the upload began even if the user taps another child meanwhile.
        final int gp = gPosition;
        final List<AttachData> target = attach;
        // The group's title, with "/" replaced by ",", goes in the "file" form field; the file
        // itself is the "mFile" part, named by a timestamp plus the extension.
        String fileName = groupData.get(gp).getPartTitle().replace("/", ",");
        RequestBody fileBody = RequestBody.create(MediaType.parse(TYPE), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Chenganyanbao_App.getInstance().getToken())
                .addFormDataPart("file", fileName)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile\";filename=\"" + CommonUtils.getTimeStr() + end + "\""), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(body)
                .build();
        // The request runs asynchronously; callbacks arrive off the main thread, which is why
        // every UI update below goes through runOnUiThread.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        MyLog.i(TAG, e.toString());
                        // Cancelled calls show nothing; otherwise the message depends on whether
                        // the device still has a network connection.
                        if (!call.isCanceled()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommonUtils.isConnected(getActivity())) {
                                        toMsg("请求失败");
                                    } else {
                                        toMsg("请确保网络状态良好");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        // The body is read on the callback thread before switching threads;
                        // responses without a success status are dropped without any message.
                        final String str = response.body().string();
                        if (response.isSuccessful()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyLog.i(TAG, "str==" + str);
                                    UploadResult result = JSON.parseObject(str, UploadResult.class);
                                    // A flag of "0" means the upload succeeded; any other flag
                                    // shows the server's message and leaves the lists unchanged.
                                    if ("0".equals(result.getFlag())) {
                                        String id = result.getData().getId() + "";
                                        String url = result.getData().getUrl();
                                        uploadSum++;

                                        AttachData attachData = new AttachData();
                                        attachData.setId(id);
                                        attachData.setUrl(url);
                                        attachData.setUris(uri);
                                        // Inserting at index 0 puts the newest attachment first
                                        // and keeps the placeholder as the last element.
                                        target.add(0, attachData);

                                        // The ids string and the adapter refresh are updated after
                                        // each successful upload, so one failed upload does not
                                        // lose the ids of the others. imgSum is set before the
                                        // uploads start, and uploadSum is reset to 0 per batch;
                                        // the log below runs once the whole batch has succeeded.
                                        String ids = "";
                                        // The loop stops before the placeholder and leaves a
                                        // trailing comma. For example, entries with ids 7 and
                                        // 5 give "7,5,". target is the child list captured when
                                        // this upload was started.
                                        for (int i = 0; i < target.size() - 1; i++) {
                                            ids += target.get(i).getId() + ",";
                                        }
                                        groupData.get(gp).setIds(ids);
                                        adapter.setData(listChild);
                                        if (uploadSum == imgSum) {
                                            MyLog.i(TAG, target.size() + "");
                                            for (int i = 0; i < target.size(); i++) {
                                                MyLog.i(TAG, target.get(i).getId() + ",url=" + target.get(i).getUris());
                                            }
                                        }
                                    } else {
                                        toMsg(result.getMsg());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 删除附件
     */
    private void delAttach(String id, final int gp, final int cp, int p) {
        // Posts the token and the attachment id as a form; groupData's ids are rebuilt only after
        // a successful reply.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.delAttachUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        MyLog.i("===delAttach", "delAttach:onFailure" + e.toString());
                        if (!call.isCanceled()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommonUtils.isConnected(getActivity())) {
                                        toMsg("请求失败");
                                    } else {
                                        toMsg("请确保网络状态良好");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        final String str = response.body().string();
                        // Failures and non-success statuses leave groupData's ids unchanged.
                        if (response.isSuccessful()) {
                            MyLog.i("===delAttach", "delAttach=" + str);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyLog.i("===delAttach", "DelBeforeUrl=" + groupData.get(gp).getIds());
                                    String ids = "";
                                    // The ids are rebuilt from the child list as it currently stands,
                                    // excluding the placeholder, on the UI thread that changes the
                                    // lists. The method does not remove entry p itself.
                                    for (int i = 0; i < listChild.get(gp).get(cp).size() - 1; i++) {
                                        ids += listChild.get(gp).get(cp).get(i).getId() + ",";
                                    }
                                    groupData.get(gp).setIds(ids);
                                    MyLog.i("===delAttach", "DelAfterUrl=" + groupData.get(gp).getIds());
                                }
                            });
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is stopped whenever the fragment becomes invisible, such as when the user pages
        // away from it.
        if (!isVisibleToUser) {
            MyLog.i("附件fragment", "隐藏");
            stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        stop();
    }

    /**
     * Called from several lifecycle callbacks, sometimes twice in a row, as onDestroyView then
     * onDestroy; nulling mediaPlayer after release makes later calls skip it, while player is only
     * stopped.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopRecord(){
        // Clears the recorder only while a recording was started, then resets the flag.
        if (audioRecorder){
            audioRecorderUtil.clear();
            audioRecorder = false;
        }
    }

    @Override
    public void onBackPressed() {
        stop();
        stopRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback and the recorder; the null check is needed because the recorder exists
        // only after the first record tap.
        stop();
        if(audioRecorderUtil!=null){
            audioRecorderUtil.stop();
        }
    }
}
