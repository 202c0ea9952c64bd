/*
 * Shows one business's qualification record read-only. It loads the record through two chained
 * POST requests. initView wires the title-bar action, reads the stored business id, starts
 * getAttachment, and builds groupData from the "qualify" array of the "attachment" asset.
 * getAttachment fills imgArr with image records, then calls initData unless the server reports an
 * invalid token. initData loads the qualification, fills the text views, turns each group's
 * comma-separated image ids into URLs taken from imgArr, and shows the groups in a list that stays
 * expanded. The right title-bar action sends the loaded qualify object to QualifyEdit_Aty and
 * closes this screen.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.TestAdapter;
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
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class QualifyInfo_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_is_jxs)
    TextView tvIsJXS;
    @BindView(R.id.tv_is_wxd)
    TextView tvIsWXD;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.expand_img)
    MyExpandableListView expandImg;
    @BindView(R.id.ll_repair)
    LinearLayout llRepair;
    @BindView(R.id.tv_num_jsj)
    TextView tvNumJSJ;
    @BindView(R.id.tv_num_dnjcy)
    TextView tvNumDNJCY;
    @BindView(R.id.tv_num_dj)
    TextView tvNumDJ;
    @BindView(R.id.tv_num_kqysj)
    TextView tvNumKQYSJ;
    @BindView(R.id.tv_num_ktb)
    TextView tvNumKTB;
    @BindView(R.id.tv_num_phj)
    TextView tvNumPHJ;
    @BindView(R.id.tv_num_kf)
    TextView tvNumKF;
    @BindView(R.id.tv_num_sldwy)
    TextView tvNumSLDWY;
    @BindView(R.id.tv_num_btj)
    TextView tvNumBTJ;
    /**
     * Attachment groups read from the asset in initView. initData may trim this list, then fills
     * it with ids and URLs and hands it to both the adapter and qualify.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    /**
     * Image records from getAttachment. Each record that initData matches to an id is removed, so
     * it resolves at most one id.
     */
    List<ImgData> imgArr = new ArrayList<>();
    TestAdapter adapter;
    /**
     * Stays null until an initData response with flag "0" parses the data object.
     */
    private BusinessQualify qualify;
    private String businessId;

    @Override
    protected void onInit(Bundle bundle) {

        setContentView(R.layout.activity_qualify_info);
        TAG = "===QualifyInfo_Aty===";
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titleBar.setTitle("企业资质查看");
        // The listener is set unconditionally, but initData shows the right-hand text only for an
        // approved record whose change status is not pending. The edit screen gets whatever
        // qualify holds when the click happens.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCommit", true);
                bundle.putSerializable("detail", qualify);
                ActivitySkipUtil.skipActivity(QualifyInfo_Aty.this, QualifyEdit_Aty.class, bundle);
                QualifyInfo_Aty.this.finish();
            }
        });
        // If no id was stored, the empty default is sent as the "id" form field in both requests.
        businessId = Parameter_tools.getPrefString(this, "business_id", "");
        // The request only starts here. Its handling is posted back with runOnUiThread, so it
        // cannot run until initView returns on the UI thread, and groupData is filled by then.
        getAttachment();

        JSONObject attachs = JSON.parseObject(getFromAssets("attachment"));
        JSONArray array = attachs.getJSONArray("qualify");
        for (int i = 0; i < array.size(); i++) {
            AttachGroupData group = JSON.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
            groupData.add(group);
            // Each group starts with an empty URL array, so a group that initData cannot match
            // keeps no images instead of a null array.
            groupData.get(i).setImgUrls(new String[]{});
        }
    }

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
        // OkHttp calls back on a worker thread, so every view or toast update below is posted to
        // the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call shows nothing. For any other failure, the message depends on
                // whether CommonUtils reports a connection.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(QualifyInfo_Aty.this)) {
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

                // The body is read here, on the worker thread, because string() does blocking I/O.
                // Only the finished string is passed to the UI thread.
                final String str = response.body().string();
                MyLog.i(TAG, "getAttachment=" + str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(str);
                        // The qualification is still loaded when "img" is missing or the flag is
                        // not "0"; imgArr then stays empty and ids stay unresolved. Only a
                        // "tokenIsValid" of "false" stops the chain and closes all activities.
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONObject("data");
                            if (null != obj.get("img")) {
                                imgArr = obj.getJSONArray("img").toJavaList(ImgData.class);
                            }
                            initData();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            initData();
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches the qualification for businessId, shows its fields, and binds groupData to the list.
     * It relies on imgArr and groupData already being filled by getAttachment and initView.
     */
    private void initData() {
        MyLog.i(TAG, "businessId=" + businessId);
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
                            if (CommonUtils.isConnected(QualifyInfo_Aty.this)) {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + str);
                        JSONObject object = JSON.parseObject(str);
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONObject("data");
                            qualify = JSON.parseObject(obj.toJSONString(), BusinessQualify.class);
                            // A pending status shows as "审核中" and an approved one as "认证通过". Any
                            // other value, including a missing one, shows "待提交".
                            switch (CommonUtils.getStr(qualify.getStatus())) {
                                case "待审核":
                                    tvStatus.setText("审核中");
                                    break;
                                case "审核通过":
                                    tvStatus.setText("认证通过");
                                    // A change request is offered only when the record is approved
                                    // and no change is already pending.
                                    if (!"待审核".equals(CommonUtils.getStr(qualify.getChangestatus()))) {
                                        titleBar.setRightText("申请变更");
                                        titleBar.setRightSize(12);
                                    }
                                    break;
                                default:
                                    tvStatus.setText("待提交");
                                    break;
                            }
                            tvCompany.setText("企业名称：" + CommonUtils.getStr(qualify.getChannelname()));
                            tvContacts.setText("联系人：" + CommonUtils.getStr(qualify.getContactman()));
                            tvTel.setText("联系方式：" + CommonUtils.getStr(qualify.getTelphone()));
                            tvAddr.setText("详细地址：" + CommonUtils.getStr(qualify.getProvince()) + " "
                                    + CommonUtils.getStr(qualify.getCity()) + " " + CommonUtils.getStr(qualify.getCounty()) + " "
                                    + CommonUtils.getStr(qualify.getAddress()));
                            tvBank.setText("开户行：" + CommonUtils.getStr(qualify.getBankname()));
                            String tel = CommonUtils.getStr(qualify.getAccountname());
                            // Keeps the first and last characters with six stars between them. For
                            // example, "6222123" becomes "6******3". A value of two characters or
                            // fewer shows only the label.
                            if (tel.length() > 2) {
                                tvAccount.setText("账号：" + tel.substring(0, 1) + "******"
                                        + tel.substring(tel.length() - 1, tel.length()));
                            } else {
                                tvAccount.setText("账号：");
                            }
                            tvIsJXS.setText("经销商：" + qualify.getIsdealer());
                            // Only the exact value "是" counts as a repair point. Anything else
                            // hides the level line and the equipment block.
                            if ("是".equals(qualify.getIsmaintenancepoint())) {
                                tvIsWXD.setText("维修点：是");
                                tvLevel.setText("维修资质：" + qualify.getQualifications());
                                tvNumJSJ.setText("举升机：" + CommonUtils.getStr(qualify.getLiftingmachine()));
                                tvNumDNJCY.setText("电脑检测仪：" + CommonUtils.getStr(qualify.getComputertester()));
                                tvNumDJ.setText("吊机：" + CommonUtils.getStr(qualify.getCrane()));
                                tvNumKQYSJ.setText("空气压缩机：" + CommonUtils.getStr(qualify.getAircompressor()));
                                tvNumKTB.setText("空调表：" + CommonUtils.getStr(qualify.getAirmeter()));
                                tvNumPHJ.setText("平衡机：" + CommonUtils.getStr(qualify.getBalancingmachine()));
                                tvNumKF.setText("烤房：" + CommonUtils.getStr(qualify.getCuringbarn()));
                                tvNumSLDWY.setText("四轮定位仪：" + CommonUtils.getStr(qualify.getFourwheelpositioner()));
                                tvNumBTJ.setText("剥胎机：" + CommonUtils.getStr(qualify.getTyrestripper()));
                            } else {
                                tvIsWXD.setText("维修点：否");
                                tvLevel.setVisibility(View.GONE);
                                llRepair.setVisibility(View.GONE);
                                // Drops the last two groups read from the asset. This depends on
                                // the asset's group order and needs at least two groups in the
                                // list.
                                groupData.remove(groupData.size() - 1);
                                groupData.remove(groupData.size() - 1);
                            }
                            // A group is filled only when the data object has a field named by the
                            // group's key. Its raw id string is stored with setIds. Each id that
                            // equals an ImgData id is replaced by that record's URL, and unmatched
                            // ids stay as they are. For example, "12,15" with only id 12 present
                            // gives [url of 12, "15"].
                            for (int i = 0; i < groupData.size(); i++) {
                                String key = groupData.get(i).getKey();
                                if (obj.containsKey(key)) {
                                    String str1 = CommonUtils.getStr(obj.getString(key));
                                    groupData.get(i).setIds(str1);
                                    if (!"".equals(CommonUtils.getStr(str1))) {
                                        String[] arr = str1.split(",");
                                        for (int j = 0; j < arr.length; j++) {
                                            for (int k = 0; k < imgArr.size(); k++) {
                                                if (arr[j].equals("" + imgArr.get(k).getId())) {
                                                    arr[j] = imgArr.get(k).getUrl();
                                                    imgArr.remove(k);
                                                }
                                            }
                                        }
                                        groupData.get(i).setImgUrls(arr);
                                    }
                                }
                            }
                            // Attaching the filled groups lets the edit screen, reached from the
                            // title bar, receive the same ids and URLs.
                            qualify.setAttach(groupData);
                            adapter = new TestAdapter(QualifyInfo_Aty.this, groupData);
                            expandImg.setAdapter(adapter);
                            expandImg.setGroupIndicator(null);
                            for (int i = 0; i < groupData.size(); i++) {
                                expandImg.expandGroup(i);
                            }
                            // Returning true consumes group clicks, so the groups expanded above
                            // cannot be collapsed.
                            expandImg.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                        } else {
                            // Any flag other than "0" shows the server's "msg" and leaves the
                            // views unfilled.
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

}
