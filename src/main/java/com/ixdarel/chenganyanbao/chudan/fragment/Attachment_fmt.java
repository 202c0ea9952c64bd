/*
 * Shows a contract's attachment groups in an expandable list and lets the user add, view and
 * delete files in each group. On creation it takes the contract from the host Contract_Aty and
 * builds group and row data, then hands both to ExpandAdapter. That data comes from the contract's
 * existing attachments or, when there are none, from the asset group list chosen by contract type.
 * Tapping a row's trailing placeholder opens the Matisse picker or a video list, and each picked
 * file is uploaded. On success the returned id and URL are inserted into that row and the group's
 * comma-joined id string is rebuilt; deletions rebuild the same string. Click handlers set
 * gPosition and cPosition before launching, and onActivityResult and the network callbacks rely on
 * them.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;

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
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.UploadResult;
import com.ixdarel.chenganyanbao.bean.VideoInfo;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.VideoList_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyGlideEngine;
import com.ixdarel.chenganyanbao.utils.MyLog;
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

/**
 * 保单 上传附件
 */
public class Attachment_fmt extends BaseFragment {
    /**
     * Bound by ButterKnife in onInit and cleared in onDestroyView, so it is only usable between
     * those two calls.
     */
    @BindView(R.id.elv_attach)
    ExpandableListView elvAttach;
    private Unbinder unbinder;
    /**
     * Created in initData and handed the updated listChild through setData after every change.
     */
    ExpandAdapter adapter;

    /**
     * One entry per displayed group; each holds the comma-joined ids string that uploads and
     * deletions rewrite.
     */
    List<AttachGroupData> groupData = new ArrayList<>();

    /**
     * Indexed by group, then row, then item; initData gives every group exactly one row, and each
     * row ends with a placeholder item whose id is "" and whose URL is null.
     */
    List<List<List<AttachData>>> listChild = new ArrayList<>();
    /**
     * Key of the JSON array read from the attachment asset, chosen from the contract type in
     * initView.
     */
    private String arrName;

    /**
     * Scratch row list, replaced while building each group in initData.
     */
    List<List<AttachData>> list;
    /**
     * Media type given to every uploaded file part, images and videos alike.
     */
    public static final String TYPE = "application/octet-stream";
    private String type;

    /**
     * Group and row that the next picker or video-list result applies to, since onActivityResult
     * receives no positions of its own.
     */
    private int gPosition;
    private int cPosition;
    /**
     * The row list the current upload batch targets; it is the same list object held in listChild,
     * so adding to it changes the adapter's data.
     */
    private List<AttachData> attach;
    private ContractData contractData = new ContractData();
    /**
     * Set in initView from the contract status and read in initData to choose the restricted group
     * filter.
     */
    private boolean isChange = false;
    /**
     * imgSum is how many uploads the current batch started; uploadSum counts successful replies.
     * The ids string is rebuilt after each successful reply, for the group and row its upload
     * started in.
     */
    private int imgSum = 0;
    private int uploadSum = 0;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_contract_attach, container, false);
        // Binding must happen before initView, because initData calls methods on elvAttach.
        unbinder = ButterKnife.bind(this, mRootView);
        TAG = "===Attachment_fmt===";
        initView();
        return mRootView;
    }

    private void initView() {
        // The fragment must be hosted by Contract_Aty, otherwise this cast throws
        // ClassCastException.
        contractData = ((Contract_Aty) getActivity()).getContractData();
        type = contractData.getType();
        type = contractData.getType();
        //待付款或已付款时只显示身份证附件和其他附件
        if ("待付款".equals(contractData.getInfo().getStatus()) || "已付款".equals(contractData.getInfo().getStatus())) {
            isChange = true;
        }
        // For example type "3" or "5" selects contract_yb, while any unlisted value such as "1"
        // falls to contract_tyre; a null type throws NullPointerException in the switch.
        switch (type) {
            case "2":
                arrName = "contract_zb";
                break;
            case "3":
            case "5":
                arrName = "contract_yb";
                break;
            case "4":
                arrName = "contract_zyc";
                break;
            default:
                arrName = "contract_tyre";
                break;
        }
        initData();
    }

    private void initData() {
        int i;
        if (contractData.getAttach() != null) {
            if (isChange) {
                for (int g = 0; g < contractData.getAttach().size(); g++) {
                    // Only groups keyed cardidenclosure or otherenclosure are copied; the group
                    // objects are shared with the contract, so later setIds calls change the
                    // contract's data too.
                    if ("cardidenclosure".equals(contractData.getAttach().get(g).getKey()) || "otherenclosure".equals(contractData.getAttach().get(g).getKey())) {
                        groupData.add(contractData.getAttach().get(g));
                        list = new ArrayList<>();
                        // Ids are paired with imgUrls by index; for example "12,7," splits into
                        // ["12","7"] because split drops trailing empty strings, matching two
                        // URLs.
                        String[] ids = contractData.getAttach().get(g).getIds().split(",");
                        List<AttachData> attachDataList = new ArrayList<>();
                        // The loop runs one past the URL count: with two URLs it builds items 0
                        // and 1 from server data and item 2 as the add placeholder.
                        for (int j = 0; j < contractData.getAttach().get(g).getImgUrls().length + 1; j++) {
                            AttachData attachData = new AttachData();
                            if (j == contractData.getAttach().get(g).getImgUrls().length) {
                                attachData.setId("");
                                attachData.setUrl(null);
                            } else {
                                attachData.setId(ids[j]);
                                attachData.setUrl(contractData.getAttach().get(g).getImgUrls()[j]);
                            }
                            attachDataList.add(j, attachData);
                        }
                        list.add(attachDataList);
                        listChild.add(list);
                    }
                }
            } else {
                // Uses the contract's own list rather than a copy, so group changes are visible
                // through contractData.
                groupData = contractData.getAttach();
                for (int g = 0; g < groupData.size(); g++) {
                    list = new ArrayList<>();
                    String[] ids = groupData.get(g).getIds().split(",");
                    List<AttachData> attachDataList = new ArrayList<>();
                    for (int j = 0; j < groupData.get(g).getImgUrls().length + 1; j++) {
                        AttachData attachData = new AttachData();
                        if (j == groupData.get(g).getImgUrls().length) {
                            attachData.setId("");
                            attachData.setUrl(null);
                        } else {
                            attachData.setId(ids[j]);
                            attachData.setUrl(groupData.get(g).getImgUrls()[j]);
                        }
                        attachDataList.add(j, attachData);
                    }
                    list.add(attachDataList);
                    listChild.add(list);
                }
            }
        } else {
            // No attachments yet, so the groups come from the asset named attachment, under the
            // array selected by arrName.
            String json = getFromAssets("attachment");
            JSONObject object = JSON.parseObject(json);
            JSONArray array = object.getJSONArray(arrName);
            for (i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String jsonStr = obj.toJSONString();
                AttachGroupData data = JSON.parseObject(jsonStr, AttachGroupData.class);//转化为 对应的bean类对象
                groupData.add(data);
                list = new ArrayList<>();
                // Runs once, so every group gets a single row holding only the placeholder.
                for (int j = 0; j < 1; j++) {//只有最后一个添加
                    List<AttachData> attachDataList = new ArrayList<>();
                    AttachData attachData = new AttachData();
                    attachData.setId("");
                    attachData.setUris(null);
                    attachDataList.add(0, attachData);
                    list.add(attachDataList);
                }
                listChild.add(list);
            }
            // Storing groupData on the contract makes later id updates visible to whoever reads
            // contractData.
            contractData.setAttach(groupData);//groupData初始化完毕
            MyLog.i(TAG, "contractData.getAttach().size()=" + contractData.getAttach().size());
        }
        adapter = new ExpandAdapter(getActivity(), groupData, listChild);
        elvAttach.setAdapter(adapter);
        elvAttach.setGroupIndicator(null);//除掉多余的标志

        // Every group is expanded up front, and since group clicks are consumed below they stay
        // expanded.
        for (i = 0; i < groupData.size(); i++) {
            elvAttach.expandGroup(i);
        }
        // 返回true以禁用分组的点击事件
        elvAttach.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter.setOnAddClickListener(new ExpandAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int gvChildPosition, int groupPosition, int childPosition) {
                // Only a tap on the last item, the placeholder, opens the picker; taps on uploaded
                // items do nothing here.
                if (gvChildPosition == listChild.get(groupPosition).get(childPosition).size() - 1) {//当点击最后一个
                    //弹选图片
                    if (hasCameraPermission()) {
                        // Positions are saved only when permission is granted, right before
                        // launching the picker.
                        gPosition = groupPosition;
                        cPosition = childPosition;
                        MyLog.i("====onAddClick", "groupPosition:" + groupPosition + ",childPosition:" + childPosition + ",gvChildPosition:" + gvChildPosition);
                        // Accepts any media type, allows camera capture through the app's
                        // FileProvider and up to 99 selections; the result returns to
                        // onActivityResult with ATTACH_IMG_REQUEST.
                        Matisse.from(Attachment_fmt.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)//开启相机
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
            public void ondelClick(View view, int gvChildPosition, int groupPosition, int childPosition) {
                // Sends the tapped item's server id; the reply handler then rebuilds the group's
                // id string.
                delAttach(listChild.get(groupPosition).get(childPosition).get(gvChildPosition).getId(), groupPosition, childPosition, gvChildPosition);
            }
        });
        adapter.setOnVideoListener(new ExpandAdapter.OnVideoListener() {
            @Override
            public void onVideoClick(int i, int groupPosition, int childPosition) {
                // Stored before the check so a video-list result also knows its target row.
                gPosition = groupPosition;
                cPosition = childPosition;
                // The last item opens the video list; any other item is played from its local Uri
                // as video/mp4, or else from its server URL with a MIME type taken from the
                // extension, so a URL ending in .mp4 gives "video/mp4"; with neither, a toast is
                // shown.
                if (i == listChild.get(gPosition).get(cPosition).size() - 1) {
                    if (hasCameraPermission()) {
                        Intent intent = new Intent(getActivity(), VideoList_Aty.class);
                        startActivityForResult(intent, HttpComment.VIDEO_LIST_REQUEST);
                    }
                } else {
                    if (listChild.get(gPosition).get(cPosition).get(i).getUris() != null) {
                        Uri uri = listChild.get(gPosition).get(cPosition).get(i).getUris();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Log.v("URI:::::::::", uri.toString());
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    }else if (!TextUtils.isEmpty(listChild.get(gPosition).get(cPosition).get(i).getUrl())){
                        String url = listChild.get(gPosition).get(cPosition).get(i).getUrl();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), mimeType);
                        startActivity(intent);
                    }else {
                        toMsg("地址有误");
                    }

                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch needs RESULT_OK and data; with three picks imgSum becomes 3, and the
        // final log in the upload reply runs only after the third successful reply.
        if (requestCode == HttpComment.ATTACH_IMG_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            uploadSum = 0;
            List<Uri> uris = Matisse.obtainResult(data);
            attach = listChild.get(gPosition).get(cPosition);
            imgSum = uris.size();
            for (int i = 0; i < uris.size(); i++) {
                // Videos go to the video endpoint with a .mp4 file name; other results go to the
                // image endpoint with a .png file name.
                String mime = getActivity().getContentResolver().getType(uris.get(i));
                uploadAttach(uris.get(i), mime != null && mime.startsWith("video/") ? ".mp4" : ".png");
            }
            // Puts back the same list; new items appear only when replies arrive, each of which
            // calls setData again.
            listChild.get(gPosition).set(cPosition, attach);
            adapter.setData(listChild);
        }
        // This branch checks only that data is present and counts a single upload.
        if (requestCode == HttpComment.VIDEO_LIST_REQUEST && data != null) {
            uploadSum = 0;
            attach = listChild.get(gPosition).get(cPosition);
            imgSum = 1;
            VideoInfo videoInfo = data.getParcelableExtra("video");
            uploadAttach(Uri.parse("file://" + videoInfo.getFilePath()),".mp4");
            listChild.get(gPosition).set(cPosition, attach);
            adapter.setData(listChild);
        }
    }

    /**
     * Posts one file as multipart; the suffix both picks the endpoint (".mp4" for video, anything
     * else for images) and ends the generated file name.
     */
    private void uploadAttach(final Uri uri,String suffix) {
        String content = HttpUrl.addImgAttachUrl;
        if (".mp4".equals(suffix)){
            content = HttpUrl.addVideoAttachUrl;
        }
        File file = CommonUtils.getFilePathFromURI(getActivity(), uri);
        // An unresolvable Uri shows a toast and sends nothing.
        if (file == null) {
            toMsg("请求失败");
            return;
        }
        // Copies are taken because gPosition and attach can be reassigned by a later click before
        // this reply arrives.
        final int gp = gPosition;
        final List<AttachData> target = attach;
        // A slash in the group title becomes a comma, so "a/b" is sent as "a,b".
        String partName = groupData.get(gp).getPartTitle().replace("/", ",");
        RequestBody body = RequestBody.create(MediaType.parse(TYPE), file);
        // Sends the token, a form field named file carrying the group title, and the content as
        // part mFile named by a time string plus the suffix.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Chenganyanbao_App.getInstance().getToken())//接口验证
                .addFormDataPart("file", partName)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile\";filename=\"" + CommonUtils.getTimeStr() + suffix + "\""), body)
                .build();
        Request request = new Request.Builder()
                .url(content)
                .tag(TAG)
                .post(multipartBody)
                .build();
        // Callbacks run on an OkHttp background thread, so all UI work is posted through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, e.toString());
                // Cancelled calls show nothing; otherwise the message depends on whether a network
                // connection exists.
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
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() blocks and consumes
                // the body; a non-success status leads to no UI change.
                final String str = response.body().string();
                if (response.isSuccessful()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "str==" + str);
                            UploadResult result = JSON.parseObject(str, UploadResult.class);
                            // Flag "0" marks success; any other flag shows the server message.
                            if ("0".equals(result.getFlag())) {
                                String ids = result.getData().getId() + "";
                                uploadSum++;
                                AttachData attachData = new AttachData();
                                attachData.setId(ids);
                                attachData.setUris(uri);
                                attachData.setUrl(result.getData().getUrl());
                                // Inserting at index 0 keeps the placeholder last; a row [7,
                                // placeholder] receiving id 12 becomes [12, 7, placeholder].
                                target.add(0, attachData);
                                ids = "";
                                // Rebuilt from every item except the last, giving "12,7," with a
                                // trailing comma that split in initData discards again.
                                for (int j = 0; j < target.size() - 1; j++) {
                                    ids += target.get(j).getId() + ",";
                                }
                                groupData.get(gp).setIds(ids);
                                adapter.setData(listChild);
                                // Once every reply of the batch has succeeded, only logs the row
                                // contents.
                                if (uploadSum == imgSum) {
                                    MyLog.i(TAG, target.size() + "");
                                    for (int a = 0; a < target.size(); a++) {
                                        MyLog.i(TAG, target.get(a).getId() + ",url=" + target.get(a).getUris());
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
     * Posts the token and id to the delete endpoint; on a successful reply it rebuilds the group's
     * id string.
     */
    private void delAttach(String id, final int gp, final int cp, final int p) {
        MyLog.i(TAG, "delete_id=" + id);
        RequestBody formBody;
        formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.delAttachUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                if (response.isSuccessful()) {
                    MyLog.i("===delAttach", "delAttach=" + str);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i("===delAttach", "DelBeforeUrl=" + groupData.get(gp).getIds());
                            String ids = "";
                            // The string reflects the items the row holds when the reply arrives,
                            // skipping the trailing placeholder.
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
        // Releases the binding made in onInit, which sets elvAttach back to null.
        unbinder.unbind();
    }
}
