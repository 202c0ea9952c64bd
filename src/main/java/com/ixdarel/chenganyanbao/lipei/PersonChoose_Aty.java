/*
 * Loads a list of people from one of three server lists, narrows it by the search box, and either
 * opens a staff record or assigns a claim to the chosen person. The type extra drives every
 * branch: the title, when loading happens, which URL and form fields are sent, what a row tap
 * does, and how the role line is drawn. Server replies fill allList, and filter then copies the
 * matching entries into list, which both the adapter and the row click read. An assignment goes
 * through a confirmation dialog, then allot posts the choice and, on success, broadcasts update
 * and close events and finishes.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.PersonInfo;
import com.ixdarel.chenganyanbao.business.StaffAdd_Aty;
import com.ixdarel.chenganyanbao.business.StaffInfo_Aty;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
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

import org.greenrobot.eventbus.EventBus;

/**
 * A list of people, chosen by the "type" extra:
 * "staff" manages the enterprise's employees (row → StaffInfo_Aty, title-bar "添加" → StaffAdd_Aty);
 * "survey" dispatches the claim "claimNum" to one surveyor;
 * "claim" assigns the claim "claimNum" to one claim member.
 * The search box filters the loaded list by name or phone.
 */
public class PersonChoose_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_content)
    ListView lvContent;

    /**
     * Any value other than "staff" or "survey", including a missing extra, is treated as claim
     * mode in every branch.
     */
    private String type;
    /**
     * This is unused in staff mode. The list request sends it only in survey mode, while allot
     * sends it in both survey and claim modes.
     */
    private String claimNum;
    /**
     * Everything the server returned; the adapter shows the part matching the search text.
     */
    private List<PersonInfo> allList = new ArrayList<>();
    /**
     * The filtered part of allList that the adapter draws. It is cleared and refilled in place,
     * never replaced.
     */
    private List<PersonInfo> list = new ArrayList<>();
    private PersonAdapter mAdapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_choose);
        TAG = "===PersonChoose_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        claimNum = CommonUtils.getStr(getIntent().getStringExtra("claimNum"));
        // Only staff mode gets the right-hand "添加" action; the other two modes differ only in
        // their title here.
        if ("staff".equals(type)) {
            titleBar.setTitle("员工管理");
            titleBar.setRightText("添加");
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivitySkipUtil.skipActivity(PersonChoose_Aty.this, StaffAdd_Aty.class);
                }
            });
        } else if ("survey".equals(type)) {
            titleBar.setTitle("选择勘查人员");
        } else {
            titleBar.setTitle("选择理赔员");
        }
        mAdapter = new PersonAdapter(this);
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the filtered list, which matches what the adapter drew. The
                // person is captured as final so the dialog callback assigns exactly the person
                // tapped.
                final PersonInfo person = list.get(position);
                if ("staff".equals(type)) {
                    // Staff mode passes the whole record as a Serializable and returns before any
                    // dialog is built.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("staff", person);
                    ActivitySkipUtil.skipActivity(PersonChoose_Aty.this, StaffInfo_Aty.class, bundle);
                    return;
                }
                // In survey and claim modes nothing is sent until the user confirms, and the
                // message names the person by nickname.
                customDialog.setTitle("提示");
                customDialog.setMessage("确定分配给 " + CommonUtils.getStr(person.getNickname()) + " 吗？");
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request starts, and the result is reported
                        // later by a toast.
                        dialog.dismiss();
                        allot(person);
                    }
                });
                customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customDialog.create().show();
            }
        });
        // Staff screens finish without posting events, so the staff list reloads in onResume.
        if (!"staff".equals(type)) {
            // Survey and claim lists are loaded only this once, during set-up.
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("staff".equals(type)) {
            initData();
        }
    }

    /**
     * Re-runs filter with the box's current text; the Editable argument itself is not read.
     */
    void afterTelTextChanged(Editable s) {
        filter();
    }

    /**
     * Copies the people whose name or phone contains the search text into the shown list.
     */
    private void filter() {
        // Trimming makes a box holding only spaces count as empty, and an empty key keeps every
        // person.
        String key = etSearch.getText().toString().trim();
        list.clear();
        for (PersonInfo p : allList) {
            // Matching is a plain, case-sensitive substring test on nickname or phone. For
            // example, the key "138" keeps anyone whose phone contains 138 anywhere, not only at
            // the start.
            if ("".equals(key) || CommonUtils.getStr(p.getNickname()).contains(key)
                    || CommonUtils.getStr(p.getPhone()).contains(key)) {
                list.add(p);
            }
        }
        // Visibility follows the filtered result, so a search with no match shows the no-data text
        // even when allList is not empty.
        tvNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        String url;
        // Every mode sends the token, plus the enterprise the logged-in user belongs to as
        // channelCode.
        FormBody.Builder params = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("channelCode", CommonUtils.getStr(Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises()));
        if ("staff".equals(type)) {
            url = HttpUrl.StaffListUrl;
        } else if ("survey".equals(type)) {
            url = HttpUrl.surveyPersonListUrl;
            // Survey mode also sends the claim number; the staff and claim lists are requested
            // without it.
            params.add("theClaimNumber", claimNum);
        } else {
            url = HttpUrl.ClaimPersonListUrl;
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(params.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call ends without any message.
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonUtils.isConnected(PersonChoose_Aty.this)) {
                            toMsg("请求失败");
                        } else {
                            toMsg("请确保网络状态良好");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read off the UI thread, and only the resulting text is handed to the
                // Runnable.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "initData=" + data);
                        JSONObject object = JSON.parseObject(data);
                        if ("0".equals(object.getString("flag"))) {
                            // data is the array of people.
                            JSONArray array = object.getJSONArray("data");
                            // A missing data array yields an empty list, which filter then shows
                            // as the no-data text.
                            allList = array == null ? new ArrayList<PersonInfo>() : array.toJavaList(PersonInfo.class);
                            // Filtering after each load keeps the current search text applied, so
                            // a staff reload on resume still shows only the matches.
                            filter();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Survey mode dispatches the claim to the surveyor; claim mode makes the person the claim's
     * claim member.
     */
    private void allot(PersonInfo person) {
        String url;
        FormBody.Builder params = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("userId", "" + person.getId());
        if ("survey".equals(type)) {
            url = HttpUrl.allotSurveyUrl;
            // Survey dispatch also carries the claim number and a location taken from the
            // launching intent's extras, and the "area" extra is sent under the name "country".
            params.add("theClaimNumber", claimNum)
                    .add("longitude", CommonUtils.getStr(getIntent().getStringExtra("longitude")))
                    .add("latitude", CommonUtils.getStr(getIntent().getStringExtra("latitude")))
                    .add("province", CommonUtils.getStr(getIntent().getStringExtra("province")))
                    .add("city", CommonUtils.getStr(getIntent().getStringExtra("city")))
                    .add("country", CommonUtils.getStr(getIntent().getStringExtra("area")));
        } else {
            url = HttpUrl.AllotClaimUrl;
            // Claim assignment uses the lowercase key for the claim number and sends the person's
            // nickname as claims member alongside the id.
            params.add("theclaimnumber", claimNum)
                    .add("claimsmember", CommonUtils.getStr(person.getNickname()));
        }
        Request request = new Request.Builder()
                .url(url)
                .tag(TAG)
                .post(params.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (call.isCanceled())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the list load, a failed assignment shows a single message without
                        // checking connectivity.
                        toMsg("分配失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "allot=" + data);
                        JSONObject object = JSON.parseObject(data);
                        if ("0".equals(object.getString("flag"))) {
                            toMsg("分配成功");
                            // The two update events go out on the default bus before finish, so
                            // any subscriber can refresh its data.
                            EventBus.getDefault().post(new MsgEvent("report_update"));
                            EventBus.getDefault().post(new MsgEvent("claim_update"));
                            // Closes the allotment screens (StationAllot_Aty, ReportRecordDetail_Aty).
                            EventBus.getDefault().post(new MsgEvent("close"));
                            finish();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    private class PersonAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public PersonAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PersonHolder holder;
            // A recycled row already carries its holder in its tag, so the lookups run only on
            // first inflation.
            if (convertView != null) {
                holder = (PersonHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_person_choose, viewGroup, false);
                holder = new PersonHolder(convertView);
                convertView.setTag(holder);
            }
            PersonInfo person = list.get(i);
            holder.tvName.setText(CommonUtils.getStr(person.getNickname()));
            holder.tvPhone.setText(CommonUtils.getStr(person.getPhone()));
            // Staff rows append an enable state: status "0" reads 停用, and any other value,
            // including null, reads 启用. For example, role 理赔员 with status "0" shows "理赔员 · 停用".
            if ("staff".equals(type)) {
                String statu = "0".equals(person.getStatus()) ? "停用" : "启用";
                holder.tvRole.setText(CommonUtils.getStr(person.getAppRoleName()) + " · " + statu);
            } else {
                holder.tvRole.setText(CommonUtils.getStr(person.getAppRoleName()));
            }
            return convertView;
        }
    }

    /**
     * Holds the three text views of one row; ButterKnife fills them in the constructor.
     */
    static class PersonHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_role)
        TextView tvRole;

        PersonHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
