/*
 * Edits a business qualification record. The form is filled from a detail passed in the intent or
 * left blank with attachment groups read from an app asset. The user picks a location and a repair
 * level in other screens, uploads picked images with one request each, and deletes them by id. The
 * whole form is then posted as a save or a submit. Attachment data lives in three structures that
 * share one rule: each image list ends with a placeholder add cell, and id strings are built from
 * every cell before it. onActivityResult routes picker replies by request code, using the group
 * stored by the last add tap, and each callback does its UI work through runOnUiThread.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.AttachGVAddAdapter;
import com.ixdarel.chenganyanbao.adapter.ExpandAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AttachData;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.BusinessQualify;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.UploadResult;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.common.map.Map_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyGlideEngine;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.MyGridView;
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

/**
 * 资质信息录入
 */

public class QualifyEdit_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_save)
    TextView tvSave;
    //公司名称
    @BindView(R.id.et_company)
    EditText etCompany;
    // 联系人
    @BindView(R.id.et_contacts)
    EditText etContacts;
    // 电话
    @BindView(R.id.et_tel)
    EditText etTel;
    //定位
    @BindView(R.id.tv_location)
    TextView tvLocation;
    // 地址
    @BindView(R.id.et_addr)
    EditText etAddr;
    // 银行
    @BindView(R.id.et_bank)
    EditText etBank;
    // 账号
    @BindView(R.id.et_account)
    EditText etAccount;
    // 是否为经销商
    @BindView(R.id.rg_jxs)
    RadioGroup rgJXS;
    /**
     * These labels are recoloured to show the chosen dealer answer: mainColor for the chosen one
     * and gray99 for the other. onRadioClick and the detail loading in initView keep them in step
     * with isJXS.
     */
    @BindView(R.id.tv_jxs_yes)
    TextView tvJXSYes;
    @BindView(R.id.tv_jxs_no)
    TextView tvJXSNo;
    // 附件资料
    @BindView(R.id.elv_img)
    MyExpandableListView elvAttach;
    // 是否为维修点
    @BindView(R.id.rg_wxd)
    RadioGroup rgWXD;
    /**
     * Same colour scheme as the dealer labels. These labels follow isWXD, which onRadioClick sets
     * and initView sets from the detail.
     */
    @BindView(R.id.tv_wxd_yes)
    TextView tvWXDYes;
    @BindView(R.id.tv_wxd_no)
    TextView tvWXDNo;
    // 维修资质
    @BindView(R.id.ll_repair_quality)
    LinearLayout llRepairQuality;
    /**
     * Tapping this field opens Select_Aty with request code 102, and the reply is written back
     * here in onActivityResult. saveData sends its trimmed text as qualifications.
     */
    @BindView(R.id.et_level)
    EditText etLevel;

    /**
     * Holds the nine equipment count fields below. onRadioClick shows or hides it together with
     * llRepairQuality, and hiding it does not clear the fields.
     */
    @BindView(R.id.ll_equipment_num)
    LinearLayout llEquipmentNum;

    /**
     * Each count is sent as trimmed text under its own form key in saveData, so an empty field
     * sends an empty value.
     */
    @BindView(R.id.et_num_jsj)
    EditText etNumJSJ;
    @BindView(R.id.et_num_dnjcy)
    EditText etNumDNJCY;
    @BindView(R.id.et_num_dj)
    EditText etNumDJ;
    @BindView(R.id.et_num_kqysj)
    EditText etNumKQYSJ;
    @BindView(R.id.et_num_ktb)
    EditText etNumKTB;
    @BindView(R.id.et_num_phj)
    EditText etNumPHJ;
    @BindView(R.id.et_num_kf)
    EditText etNumKF;
    @BindView(R.id.et_num_sldwy)
    EditText etNumSLDWY;
    @BindView(R.id.et_num_btj)
    EditText etNumBTJ;

    /**
     * Wrapper of the workshop photo grid. In this file only onRadioClick changes its visibility.
     */
    @BindView(R.id.ll_wxcj)
    LinearLayout llWXCJ;
    @BindView(R.id.gv_wxcj)
    MyGridView gvWXCJ;

    @BindView(R.id.ll_wxzz)
    LinearLayout llWXZZ;
    @BindView(R.id.gv_wxzz)
    MyGridView gvWXZZ;


    // 维修车间
    AttachGVAddAdapter wxcjAdapter;
    /**
     * Workshop photo cells. The last element is kept as the add cell (empty id, no image) because
     * uploads insert at size()-1 and every join skips that last cell. Example: [id 31, id 32, add]
     * is sent as "31,32,".
     */
    private List<AttachData> wxcjList = new ArrayList<>();
    // 维修资质
    AttachGVAddAdapter wxzzAdapter;
    /**
     * Qualification photo cells. They follow the same add-cell-last rule as wxcjList and are
     * joined in saveData under maintenancequalenclosure.
     */
    private List<AttachData> wxzzList = new ArrayList<>();

    //是否为经销商
    private String isJXS = "是";
    // 是否维修点
    private String isWXD = "是";
    // 资料集合
    ExpandAdapter adapter;
    /**
     * Indexed as [group][child][cell]. Both branches of initView give each group exactly one child
     * list, so with this data the child index is always 0. Each inner cell list ends with an add
     * cell, like the grids.
     */
    List<List<List<AttachData>>> listChild = new ArrayList<>();
    /**
     * One entry per expandable attachment group, index-aligned with listChild. getKey() names the
     * form field saveData sends, and getIds() holds the comma-joined image ids with a trailing
     * comma. isNeed() marks groups the commit check requires, and getPartTitle() becomes the
     * upload's file label.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    //经纬度
    private String lati = "";
    /**
     * The location fields stay empty until either a detail with a latitude is loaded or Map_Aty
     * replies to request 134. saveData sends them as they are, empty strings included.
     */
    private String longi = "";
    private String province = "";
    private String city = "";
    private String area = "";
    // 提交后，上传
    private List<AttachData> attach;
    /**
     * Record id that saveData sends as "id". A new form takes it from the business_id preference,
     * which a first successful save writes. An edit replaces it with the detail's own id.
     */
    private String businessId;
    /**
     * Holds the detail passed in when editing, and is a fresh object for a new form. saveData
     * reads its channel, discount, commission and print fields, so on an edit those values go back
     * to the server unchanged.
     */
    private BusinessQualify qualify = new BusinessQualify();
    //提交
    private boolean isCommit;
    /**
     * gPosition and cPosition store the group and child of the last add-cell tap in the expandable
     * list. They must be set before the picker opens, because its result arrives later in
     * onActivityResult with no position of its own.
     */
    private int gPosition;
    private int cPosition;

    /**
     * Media type of the image part in uploadAttach. The file is sent as raw bytes whatever its
     * real format, under a .png file name.
     */
    public static final String TYPE = "application/octet-stream";


    /**
     * The layout and ButterKnife binding must come first, because initView writes to the bound
     * views at once. TAG is also set here, and every request of this screen is tagged with it.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qualify_edit);
        ButterKnife.bind(this);
        TAG = "===QualifyEdit_Aty===";
        initView();
    }

    /**
     * Builds all attachment state in one of two ways, then wires the adapters and click listeners.
     * With isCommit the lists are rebuilt from the detail's groups, and otherwise they are seeded
     * from the attachment asset. Either way each image list ends with one add cell, which every
     * click handler below relies on.
     */
    private void initView() {
        titleBar.setTitle("资质信息录入");
        // 手机号
        etTel.setText(Chenganyanbao_App.getInstance().getUser_2().getPhone());

        // isCommit marks an edit of an existing record. Later it decides the form type (2 or 1),
        // which status a commit sends, and whether a returned id is stored.
        isCommit = getIntent().getBooleanExtra("isCommit", false);
        businessId = Parameter_tools.getPrefString(this, "business_id", "");
        if (isCommit) {
            qualify = (BusinessQualify) getIntent().getSerializableExtra("detail");
            if ("审核通过".equals(qualify.getStatus())) {
                // 提交审核通过的资质后，保存按钮隐藏掉。
                tvSave.setVisibility(View.GONE);
            }
            // 定位
            if (!"".equals(CommonUtils.getStr(qualify.getLatitude()))) {
                // A record counts as located only when its latitude is non-empty. The label text
                // "已定位" matters because the commit check compares this label with "未定位".
                tvLocation.setText("已定位");
                lati = CommonUtils.getStr(qualify.getLatitude());
                longi = CommonUtils.getStr(qualify.getLongitude());
                province = CommonUtils.getStr(qualify.getProvince());
                city = CommonUtils.getStr(qualify.getCity());
                area = CommonUtils.getStr(qualify.getCounty());
            }

            // groupData now refers to the detail's own list, so the two removals further down
            // shorten that list itself.
            groupData = qualify.getAttach();
            // 业务 id
            businessId = qualify.getId();
            // 公司
            etCompany.setText(CommonUtils.getStr(qualify.getChannelname()));
            // 联系人
            etContacts.setText(CommonUtils.getStr(qualify.getContactman()));
            // 电话
            etTel.setText(CommonUtils.getStr(qualify.getTelphone()));
            // 地址
            etAddr.setText(CommonUtils.getStr(qualify.getAddress()));
            // 银行
            etBank.setText(CommonUtils.getStr(qualify.getBankname()));
            // 账号
            etAccount.setText(CommonUtils.getStr(qualify.getAccountname()));
            // 是否为经销商
            if ("否".equals(CommonUtils.getStr(qualify.getIsdealer()))) {
                // This matches what onRadioClick does for rb_jxs_no. ButterKnife binds
                // onRadioClick to the radio buttons' checked-change listeners, so the check call
                // below also runs that handler.
                tvJXSYes.setTextColor(getResources().getColor(R.color.gray99));
                tvJXSNo.setTextColor(getResources().getColor(R.color.mainColor));
                isJXS = "否";
                rgJXS.check(R.id.rb_jxs_no);
            }
            // 是否为维修点
            if ("否".equals(CommonUtils.getStr(qualify.getIsmaintenancepoint()))) {
                tvWXDYes.setTextColor(getResources().getColor(R.color.gray99));
                tvWXDNo.setTextColor(getResources().getColor(R.color.mainColor));
                isWXD = "否";
                llRepairQuality.setVisibility(View.GONE);
                llEquipmentNum.setVisibility(View.GONE);
                // Checking rb_wxd_no here also reaches onRadioClick, which in addition hides the
                // workshop and qualification grid wrappers.
                rgWXD.check(R.id.rb_wxd_no);
                // No photos are loaded for the grids in this case. One placeholder object is added
                // to both lists as their add cell.
                AttachData data = new AttachData();
                data.setId("");
                data.setUris(null);
                wxcjList.add(data);
                wxzzList.add(data);
            } else {
                llRepairQuality.setVisibility(View.VISIBLE);
                llEquipmentNum.setVisibility(View.VISIBLE);


                etLevel.setText(CommonUtils.getStr(qualify.getQualifications()));
                // Groups at index 4 and 5 supply the workshop and qualification photos, with ids
                // and imgUrls read in parallel. Example: imgUrls of length 2 with ids "8,9," makes
                // the loop run three times, giving cells 8 and 9 and then the add cell, because
                // split drops the trailing empty piece.
                String[] wxcjStr = groupData.get(4).getIds().split(",");
                for (int i = 0; i < groupData.get(4).getImgUrls().length + 1; i++) {
                    AttachData attach = new AttachData();
                    if (i == groupData.get(4).getImgUrls().length) {
                        attach.setId("");
                        attach.setUrl(null);
                    } else {
                        attach.setId(wxcjStr[i]);
                        attach.setUrl(groupData.get(4).getImgUrls()[i]);
                    }

                    wxcjList.add(i, attach);
                }
                String[] wxzzStr = groupData.get(5).getIds().split(",");
                for (int i = 0; i < groupData.get(5).getImgUrls().length + 1; i++) {
                    AttachData attach = new AttachData();
                    if (i == groupData.get(5).getImgUrls().length) {
                        attach.setId("");
                        attach.setUrl(null);
                    } else {
                        attach.setId(wxzzStr[i]);
                        attach.setUrl(groupData.get(5).getImgUrls()[i]);
                    }
                    wxzzList.add(i, attach);
                }

                etNumJSJ.setText(CommonUtils.getStr(qualify.getLiftingmachine()));
                etNumDNJCY.setText(CommonUtils.getStr(qualify.getComputertester()));
                etNumDJ.setText(CommonUtils.getStr(qualify.getCrane()));
                etNumKQYSJ.setText(CommonUtils.getStr(qualify.getAircompressor()));
                etNumKTB.setText(CommonUtils.getStr(qualify.getAirmeter()));
                etNumPHJ.setText(CommonUtils.getStr(qualify.getBalancingmachine()));
                etNumKF.setText(CommonUtils.getStr(qualify.getCuringbarn()));
                etNumSLDWY.setText(CommonUtils.getStr(qualify.getFourwheelpositioner()));
                etNumBTJ.setText(CommonUtils.getStr(qualify.getTyrestripper()));

                // These removals run after the grids are filled. They drop the last two groups, so
                // the expandable list, the required-group check and the per-group form keys cover
                // only the groups that remain.
                groupData.remove(groupData.size() - 1);
                groupData.remove(groupData.size() - 1);
            }

            // Rebuilds one child list per remaining group. The detail of a place that is not a
            // maintenance point comes without the two trailing groups (both callers drop them).
            for (int i = 0; i < groupData.size(); i++) {
                // list is a field used as a scratch holder. Assigning a fresh one per group keeps
                // each listChild entry separate.
                list = new ArrayList<>();
                String[] strId = groupData.get(i).getIds().split(",");
                List<AttachData> attachList = new ArrayList<>();
                // The extra pass where k equals imgUrls.length appends the add cell. A group with
                // no images and ids "" yields only that cell, because splitting "" gives one empty
                // piece that is never read.
                for (int k = 0; k < groupData.get(i).getImgUrls().length + 1; k++) {
                    AttachData attach = new AttachData();
                    if (k == groupData.get(i).getImgUrls().length) {
                        attach.setId("");
                        attach.setUrl(null);
                    } else {
                        attach.setId(strId[k]);
                        attach.setUrl(groupData.get(i).getImgUrls()[k]);
                    }
                    attachList.add(k, attach);
                }
                list.add(attachList);
                listChild.add(list);
            }
        } else {
            // A new form takes its group definitions from the qualify array in the attachment
            // asset, using all but its last two entries. Each group starts with one child list
            // holding only the add cell.
            String data = getFromAssets("attachment");
            JSONObject object = JSON.parseObject(data);
            JSONArray array = object.getJSONArray("qualify");
            for (int j = 0; j < array.size() - 2; j++) {
                AttachGroupData item = JSON.parseObject(array.getJSONObject(j).toJSONString(), AttachGroupData.class);
                groupData.add(item);
                list = new ArrayList<>();
                // This loop runs exactly once, which is what gives each group a single child list.
                for (int i = 0; i < 1; i++) {
                    List<AttachData> attachList = new ArrayList<>();
                    AttachData attach = new AttachData();
                    attach.setId("");
                    attach.setUris(null);
                    attachList.add(0, attach);
                    list.add(attachList);
                }
                listChild.add(list);
            }
            AttachData attach = new AttachData();
            attach.setId("");
            attach.setUris(null);
            wxcjList.add(attach);
            wxzzList.add(attach);
        }


        // The adapter receives the same groupData and listChild objects. Later changes are pushed
        // to it with setData after uploads.
        adapter = new ExpandAdapter(QualifyEdit_Aty.this, groupData, listChild);
        elvAttach.setAdapter(adapter);
        elvAttach.setGroupIndicator(null);
        for (int i = 0; i < groupData.size(); i++) {
            elvAttach.expandGroup(i);
        }
        // 分组始终展开，点击不折叠
        elvAttach.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        // 维修车间
        wxcjAdapter = new AttachGVAddAdapter(this, wxcjList);
        gvWXCJ.setAdapter(wxcjAdapter);
        // 维修资质
        wxzzAdapter = new AttachGVAddAdapter(this, wxzzList);
        gvWXZZ.setAdapter(wxzzAdapter);

        // Only a tap on the last cell, the add cell, opens the picker. The limit of 11 minus the
        // list size allows at most ten images per group. Example: three images plus the add cell
        // is size 4, so seven more can be chosen.
        adapter.setOnAddClickListener(new ExpandAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int gv_childPosition, int groupPosition, int childPosition) {
                // 添加按钮始终在集合最后一位
                if (gv_childPosition == listChild.get(groupPosition).get(childPosition).size() - 1) {
                    if (hasCameraPermission()) {
                        // Kept in fields because the picker reply comes back through
                        // onActivityResult, which has no other way to know which group was tapped.
                        gPosition = groupPosition;
                        cPosition = childPosition;
                        MyLog.i("====onAddClick", "groupPosition:" + groupPosition + ",childPosition:"
                                + childPosition + ",gvChildPosition:" + gv_childPosition);
                        Matisse.from(QualifyEdit_Aty.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)
                                .maxSelectable(11 - listChild.get(groupPosition).get(childPosition).size())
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
            public void ondelClick(View view, int gv_childPosition, int groupPosition, int childPosition) {
                // Sends the tapped cell's id to delAttach. The group and child indices tell
                // delAttach which group's id string to rebuild once the server answers.
                delAttach(listChild.get(groupPosition).get(childPosition).get(gv_childPosition).getId(), groupPosition, childPosition, 0);
            }
        });
        // 维修车间
        gvWXCJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Follows the same rule as the groups: only the last position opens the picker,
                // limited to 11 minus the list size. The request code BUSINESS_REPAIR_CJ_REQUEST
                // sends the pick to upload type 1.
                if (position == wxcjList.size() - 1) {
                    if (hasCameraPermission()) {
                        Matisse.from(QualifyEdit_Aty.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)
                                .maxSelectable(11 - wxcjList.size())
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .captureStrategy(new CaptureStrategy(true, "com.ixdarel.chenganyanbao.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new MyGlideEngine())
                                .forResult(HttpComment.BUSINESS_REPAIR_CJ_REQUEST);
                    }
                }
            }
        });

        wxcjAdapter.setOnDelClickListener(new AttachGVAddAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                // Type 1 tells delAttach not to touch groupData. The 0, 0 group and child
                // arguments are not used for this type.
                delAttach(wxcjList.get(position).getId(), 0, 0, 1);
            }
        });

        gvWXZZ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works like the workshop grid, but the request code BUSINESS_REPAIR_ZZ_REQUEST
                // sends the pick to upload type 2.
                if (position == wxzzList.size() - 1) {
                    if (hasCameraPermission()) {
                        Matisse.from(QualifyEdit_Aty.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)
                                .maxSelectable(11 - wxzzList.size())
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .captureStrategy(new CaptureStrategy(true, "com.ixdarel.chenganyanbao.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new MyGlideEngine())
                                .forResult(HttpComment.BUSINESS_REPAIR_ZZ_REQUEST);
                    }
                }
            }
        });

        wxzzAdapter.setOnDelClickListener(new AttachGVAddAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                // Type 2 deletes from the qualification grid. Its id string is rebuilt only when
                // saveData joins wxzzList.
                delAttach(wxzzList.get(position).getId(), 0, 0, 2);
            }
        });

    }

    /**
     * Handles two kinds of reply. The switch takes the Select_Aty (102) and Map_Aty (134) replies,
     * gated by HttpComment.RESULT_OK. The blocks below take the picker replies, gated by the
     * Activity's RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 102:
                    etLevel.setText(data.getStringExtra("value"));
                    break;
                case 134:
                    lati = data.getStringExtra("lat");
                    longi = data.getStringExtra("long");
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    tvLocation.setText(province + " " + city + " " + area);
                    // The label ends as "已定位", the value the commit check tests against "未定位". The
                    // chosen region is kept only in province, city and area, and saveData sends
                    // those.
                    tvLocation.setText("已定位");
                    break;
            }
        }

        if (requestCode == HttpComment.ATTACH_IMG_REQUEST && resultCode == RESULT_OK && data != null) {
            List<Uri> imgUris = Matisse.obtainResult(data);
            // attach is pointed at the tapped group's cell list once for the whole batch.
            // uploadAttach copies it for each request, so the replies land in this list even if
            // another group is tapped before they return.
            attach = listChild.get(gPosition).get(cPosition);
            for (int i = 0; i < imgUris.size(); i++) {
                uploadAttach(imgUris.get(i), 0);
            }
        }
        // 维修车间
        if (requestCode == HttpComment.BUSINESS_REPAIR_CJ_REQUEST && resultCode == RESULT_OK && data != null) {
            List<Uri> imgUris = Matisse.obtainResult(data);
            for (int i = 0; i < imgUris.size(); i++) {
                uploadAttach(imgUris.get(i), 1);
            }
        }
        // 维修资质
        if (requestCode == HttpComment.BUSINESS_REPAIR_ZZ_REQUEST && resultCode == RESULT_OK && data != null) {
            List<Uri> imgUris = Matisse.obtainResult(data);
            for (int i = 0; i < imgUris.size(); i++) {
                uploadAttach(imgUris.get(i), 2);
            }
        }
    }

    /**
     * Uploads one picked image. type 0 targets the current expandable group, 1 the workshop grid
     * and 2 the qualification grid; each reply goes in before the add cell, in the order it comes.
     */
    private void uploadAttach(Uri uri, final int type) {
        // If the URI cannot be turned into a file, the method shows a message and sends no
        // request.
        final File file = CommonUtils.getFilePathFromURI(this, uri);
        if (file == null) {
            toMsg("请求失败");
            return;
        }
        // The target group and list are kept for this request, so a later pick does not change
        // where its reply goes.
        final int gp = gPosition;
        final int cp = cPosition;
        final List<AttachData> target = attach;
        String name = "";
        if (type == 0) {
            // For groups, the label sent is the group title with each slash turned into a comma,
            // so a title "A/B" is sent as "A,B".
            name = groupData.get(gPosition).getPartTitle().replace("/", ",");
        } else if (type == 1) {
            name = "维修车间照片";
        } else {
            name = "维修资质";
        }

        // The image goes in a part named mFile with a timestamped .png file name. The form field
        // named "file" carries the category label, not the bytes.
        RequestBody stream = RequestBody.create(MediaType.parse(TYPE), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Chenganyanbao_App.getInstance().getToken())
                .addFormDataPart("file", name)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"mFile\";" +
                        "filename=\"" + CommonUtils.getTimeStr() + ".png\""), stream)
                .build();
        final Request request = new Request.Builder().url(HttpUrl.addImgAttachUrl).tag(TAG).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MyLog.i(TAG, e.toString());
                // A cancelled call shows nothing, and any other failure shows a fixed message on
                // the UI thread.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("onFailure");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread, and only the string is passed to
                // the UI thread, where all list and adapter changes happen.
                final String str = response.body().string();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "uploadAttach===" + str);
                            UploadResult result = JSON.parseObject(str, UploadResult.class);
                            // flag "0" means success. Any other flag shows the server's msg and
                            // adds no cell.
                            if ("0".equals(result.getFlag())) {
                                String id = result.getData().getId() + "";
                                AttachData data = new AttachData();
                                data.setId(id);
                                data.setUris(uri);
                                data.setUrl(result.getData().getUrl());
                                if (type == 0) {
                                    // Inserting at size()-1 keeps the add cell last, so [5, add]
                                    // becomes [5, 12, add].
                                    target.add(target.size() - 1, data);
                                } else if (1 == type) {
                                    wxcjList.add(wxcjList.size() - 1, data);
                                } else {
                                    wxzzList.add(wxzzList.size() - 1, data);
                                }

                                // Adapters and group ids are refreshed after every successful
                                // upload, so one failed upload does not hold back the rest of
                                // the batch.
                                if (type == 0) {
                                    String ids = "";
                                    // The id string is rebuilt from the whole list minus the add
                                    // cell, so it reflects every cell present, not only this
                                    // reply. Cells 5 and 12 give "5,12,". The commit check tests
                                    // this string for empty, and saveData sends it under the
                                    // group's key.
                                    for (int i = 0; i < listChild.get(gp).get(cp).size() - 1; i++) {
                                        ids += listChild.get(gp).get(cp).get(i).getId() + ",";
                                    }
                                    groupData.get(gp).setIds(ids);
                                    // target is the list read from this position when the picker
                                    // returned. This call writes that same list back before the
                                    // adapter refresh.
                                    listChild.get(gp).set(cp, target);
                                    adapter.setData(listChild);
                                } else if (1 == type) {
                                    wxcjAdapter.setData(wxcjList);
                                } else {
                                    wxzzAdapter.setData(wxzzList);
                                }
                            } else {
                                toMsg(result.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server to delete one attachment by id. It removes no cell itself. After a 2xx
     * reply, type 0 rebuilds the group's id string from the current list, while types 1 and 2
     * change nothing here. A failed or non-2xx call leaves every id string as it was.
     */
    private void delAttach(String id, final int gp, final int cp, final int type) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder().url(HttpUrl.delAttachUrl).tag(TAG).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i("===delAttach", "delAttach:onFailure" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("请求失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i("===delAttach", "delAttach=" + str);
                            JSONObject object = JSON.parseObject(str);
                            if (!"0".equals(object.getString("flag"))) {
                                toMsg(object.getString("msg"));
                            }
                            // The cell is already gone from the grid, so the ids follow the list
                            // whatever the server answers. Only the expandable groups (type 0)
                            // update their ids string here. Workshop and qualification ids are
                            // rebuilt from their lists at save time.
                            if (type == 0) {
                                String ids = "";
                                for (int i = 0; i < listChild.get(gp).get(cp).size() - 1; i++) {
                                    ids += listChild.get(gp).get(cp).get(i).getId() + ",";
                                }
                                groupData.get(gp).setIds(ids);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    // 附件资质
    List<List<AttachData>> list;

    /**
     * Runs for both the newly checked button and the one that lost its check, and the checked test
     * lets only the first one act. isJXS and isWXD hold the literal 是 or 否 that saveData sends.
     * Hiding the repair sections leaves their fields and lists as they are.
     */
    @OnCheckedChanged({R.id.rb_wxd_yes, R.id.rb_wxd_no, R.id.rb_jxs_yes, R.id.rb_jxs_no})
    public void onRadioClick(CompoundButton view, boolean checked) {
        switch (view.getId()) {
            // 是否为经销商
            case R.id.rb_jxs_yes:
                if (checked) {
                    tvJXSYes.setTextColor(getResources().getColor(R.color.mainColor));
                    tvJXSNo.setTextColor(getResources().getColor(R.color.gray99));
                    isJXS = "是";
                }

                break;
            case R.id.rb_jxs_no:
                if (checked) {
                    tvJXSYes.setTextColor(getResources().getColor(R.color.gray99));
                    tvJXSNo.setTextColor(getResources().getColor(R.color.mainColor));
                    isJXS = "否";
                }
                break;
            // 是否维修点
            case R.id.rb_wxd_yes:
                if (checked) {
                    tvWXDYes.setTextColor(getResources().getColor(R.color.mainColor));
                    tvWXDNo.setTextColor(getResources().getColor(R.color.gray99));
                    isWXD = "是";
                    llRepairQuality.setVisibility(View.VISIBLE);
                    llEquipmentNum.setVisibility(View.VISIBLE);
                    llWXCJ.setVisibility(View.VISIBLE);
                    llWXZZ.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_wxd_no:
                if (checked) {
                    tvWXDYes.setTextColor(getResources().getColor(R.color.gray99));
                    tvWXDNo.setTextColor(getResources().getColor(R.color.mainColor));
                    isWXD = "否";
                    llRepairQuality.setVisibility(View.GONE);
                    llEquipmentNum.setVisibility(View.GONE);
                    llWXCJ.setVisibility(View.GONE);
                    llWXZZ.setVisibility(View.GONE);
                }
                break;
        }
        MyLog.i("===size", "groupData.size=" + groupData.size() + ",listChild.size=" + listChild.size());

    }

    /**
     * Handles four tap targets. Location and level open screens that reply through
     * onActivityResult with codes 134 and 102. Save sends status 新建, and commit runs the required
     * checks before sending.
     */
    @OnClick({R.id.et_level, R.id.tv_save, R.id.tv_commit, R.id.tv_location})
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 定位
            case R.id.tv_location:
                bundle.putString("type", "business_location");
                ActivitySkipUtil.skipActivityForResult(this, Map_Aty.class, 134, bundle);
                break;
            // 维修资质
            case R.id.et_level:
                bundle.putString("title", "维修资质");
                bundle.putString("choose", etLevel.getText().toString().trim());
                bundle.putString("type", "repair_level");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 102, bundle);
                break;
            // 保存
            case R.id.tv_save:
                saveData("新建");
                break;
            // 提交
            case R.id.tv_commit:
                // The dialog is set up before the checks, so any failed check only has to show it.
                // Choosing 继续提交 makes the same status choice as a passing commit and submits
                // anyway.
                customDialog.setTitle("提示");
                customDialog.setMessage("有必填信息尚未录入，确定要提交吗？");
                customDialog.setNegativeButton("继续提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A change to an approved record submits with status "审核通过"; a new or
                        // failed record submits with "待审核".
                        if (isCommit && "审核通过".equals(qualify.getStatus())) {
                            saveData("审核通过");
                        } else {
                            saveData("待审核");
                        }
                    }
                });
                customDialog.setPositiveButton("返回修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The required items are the company, contact and phone text and the location
                // label. The label still reading "未定位" means no location was picked here or loaded
                // from the detail.
                if ("".equals(etCompany.getText().toString().trim())
                        || "".equals(etContacts.getText().toString().trim())
                        || "".equals(etTel.getText().toString().trim())
                        || "未定位".equals(tvLocation.getText().toString().trim())
                        || "".equals(etContacts.getText().toString().trim())) {
                    customDialog.create().show();
                    return;
                }
                // A group marked isNeed whose id string is empty counts as missing. The first
                // missing item shows the dialog and ends the handler, so nothing is sent until the
                // user confirms.
                for (int i = 0; i < groupData.size(); i++) {
                    if (groupData.get(i).isNeed()) {
                        if ("".equals(groupData.get(i).getIds())) {
                            customDialog.create().show();
                            return;
                        }
                    }
                }

                // Reached only when every check passes, so the submit goes out without the dialog.
                if (isCommit && "审核通过".equals(qualify.getStatus())) {
                    saveData("审核通过");
                } else {
                    saveData("待审核");
                }
                break;
        }
    }

    // 保存
    private void saveData(final String status) {
        // Every field is sent on each call. Only the status string tells a save (新建) from a submit
        // (待审核 or 审核通过). The channel, discount and commission fields come from qualify, not from
        // the form.
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelname", etCompany.getText().toString().trim())
                .add("id", businessId)
                .add("contactman", etContacts.getText().toString().trim())
                .add("telphone", etTel.getText().toString().trim())
                .add("longitude", longi)
                .add("latitude", lati)
                .add("province", province)
                .add("city", city)
                .add("county", area)
                .add("address", etAddr.getText().toString().trim())
                .add("bankname", etBank.getText().toString().trim())
                .add("accountname", etAccount.getText().toString().trim())
                .add("isdealer", isJXS)
                .add("ismaintenancepoint", isWXD)
                .add("qualifications", etLevel.getText().toString().trim())
                .add("liftingmachine", etNumJSJ.getText().toString().trim())//升降机（台）
                .add("computertester", etNumDNJCY.getText().toString().trim())//电脑检测仪（台）
                .add("crane", etNumDJ.getText().toString().trim())//吊机（台）
                .add("aircompressor", etNumKQYSJ.getText().toString().trim())//空气压缩机（台）
                .add("airmeter", etNumKTB.getText().toString().trim())//空胎表（台）
                .add("balancingmachine", etNumPHJ.getText().toString().trim())//平衡机（台）
                .add("curingbarn", etNumKF.getText().toString().trim())//烤房（间）
                .add("fourwheelpositioner", etNumSLDWY.getText().toString().trim())//四轮定位仪（台）
                .add("tyrestripper", etNumBTJ.getText().toString().trim())//拨胎机（台）
                .add("status", status)
                .add("channelcode", CommonUtils.getStr(qualify.getChannelcode()))
                .add("changestatus", CommonUtils.getStr(qualify.getChangestatus()))
                .add("manhourdiscount", CommonUtils.getStr(qualify.getManhourdiscount()))
                .add("partsdiscount", CommonUtils.getStr(qualify.getPartsdiscount()))
                .add("isgroup", CommonUtils.getStr(qualify.getIsgroup()))
                .add("email", CommonUtils.getStr(qualify.getEmail()))
                .add("businessmanager", CommonUtils.getStr(qualify.getBusinessmanager()))
                .add("commissionrate", CommonUtils.getStr(qualify.getCommissionrate()))
                .add("printname", CommonUtils.getStr(qualify.getPrintname()))
                .add("ismonthclearing", CommonUtils.getStr(qualify.getIsmonthclearing()))
                .add("isprintelectronicseal", CommonUtils.getStr(qualify.getIsprintelectronicseal()))
                .add("commissionallocationpolicy", CommonUtils.getStr(qualify.getCommissionallocationpolicy()));
        // type is 2 when the screen was opened with a detail and 1 for a new form.
        if (isCommit) {
            body.add("type", "2");
        } else {
            body.add("type", "1");
        }

        // 动态拼接各附件分组参数
        for (int i = 0; i < groupData.size(); i++) {
            body.add(groupData.get(i).getKey(), CommonUtils.getStr(groupData.get(i).getIds()));
        }
        // 维修车间
        String wxcjStr = "";
        // The grids are joined here, not after each upload. The loop skips the last cell, the add
        // cell, so a grid holding only that cell sends an empty string.
        for (int i = 0; i < wxcjList.size() - 1; i++) {
            wxcjStr += wxcjList.get(i).getId() + ",";
        }
        body.add("maintenanceworkshopenclosure", wxcjStr);
        // 维修资质
        String wxzzStr = "";
        for (int i = 0; i < wxzzList.size() - 1; i++) {
            wxzzStr += wxzzList.get(i).getId() + ",";
        }
        body.add("maintenancequalenclosure", wxzzStr);

        FormBody formBody = body.build();
        for (int i = 0; i < formBody.size(); i++) {
            // 不记录登录凭证
            if ("token".equals(formBody.name(i))) {
                continue;
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }

        Request request = new Request.Builder().url(HttpUrl.QualifyEditUrl).tag(TAG).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message depends on connectivity at the moment of failure: a
                            // generic failure when connected, and a network hint otherwise.
                            if (CommonUtils.isConnected(QualifyEdit_Aty.this)) {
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
                // The body is read and logged before the status check, so an error reply is logged
                // too. Only a 2xx reply is parsed.
                final String str = response.body().string();
                MyLog.i(TAG, "saveData=" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            if ("0".equals(object.getString("flag"))) {
                                if (object.get("data") != null) {
                                    // Only a new form stores the returned id, under business_id.
                                    // initView reads it as businessId the next time the screen
                                    // opens without a detail.
                                    if ((object.getJSONObject("data").get("id") != null) && !isCommit) {
                                        String id = object.getJSONObject("data").get("id").toString();
                                        Parameter_tools.setPrefString(QualifyEdit_Aty.this, "business_id", id);
                                    }
                                }
                                // 认证状态存储
                                Parameter_tools.setPrefString(QualifyEdit_Aty.this, "business_authentication_status", status);
                                // The status just sent is stored before this test, so a plain save
                                // leaves the preference at 新建. Since 新建 is the only other status
                                // passed in, it is the one that takes the save dialog.
                                if ("待审核".equals(status) || "审核通过".equals(status)) {
                                    customDialog.setTitle("提交成功");
                                    customDialog.setMessage("提交成功！工作人员将在1-3个工作日内与您联系，请保持手机畅通！");
                                    customDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // After a submit, the update event is posted only for
                                            // a pending record. A plain save always posts it.
                                            if ("待审核".equals(status)) {
                                                EventBus.getDefault().post(new MsgEvent("business_update"));
                                            }
                                            finish();
                                        }
                                    });
                                    customDialog.create().show();
                                } else {
                                    customDialog.setTitle("保存成功");
                                    customDialog.setMessage("保存成功！");
                                    customDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            EventBus.getDefault().post(new MsgEvent("business_update"));
                                            finish();
                                        }
                                    });
                                    customDialog.create().show();
                                }
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                }
            }
        });
    }


}
