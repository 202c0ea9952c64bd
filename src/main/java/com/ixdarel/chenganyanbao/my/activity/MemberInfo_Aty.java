/*
 * Shows one team contact, either the user's superior or a member, chosen by the type extra, and
 * leaves or removes through a confirmed POST. In member mode a pull-to-refresh list loads the
 * member's commission records ten per page. Refresh and load-more set currPage and the flags, and
 * initData posts the request. The callback fills list and the total on the UI thread, and
 * finishLoading closes whichever gesture was pending. All shared state lives in activity fields
 * touched only on the UI thread.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.MyTeamBean;
import com.ixdarel.chenganyanbao.bean.TeamIncomeBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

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
 * 成员详情 / 我的上级
 * type "superior": superiorData, can leave the team.
 * type "member": memberData and tier "1"/"2"; shows the member's commissions, a tier-1 member can
 * be removed.
 */
public class MemberInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.lv_income)
    MyListView lvIncome;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.tv_income_title)
    TextView tv_income_title;

    /**
     * Contact read from the intent. It may be null, in which case the header stays unfilled and
     * requests send an empty userId.
     */
    private MyTeamBean bean;
    /**
     * Backing rows for IncomeAdapter; cleared when a page-1 reply arrives and appended to for
     * later pages.
     */
    private List<TeamIncomeBean> list = new ArrayList<>();
    private IncomeAdapter mAdapter;
    /**
     * Page most recently requested; load-more raises it before asking, and a failed request lowers
     * it again.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading record which gesture is waiting, so finishLoading closes just
     * that one. isMore turns false once a page comes back with fewer than ten rows.
     */
    private boolean isRefreshing = false, isLoading = false, isMore = true;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and binding must precede initView, which
        // uses the bound views.
        setContentView(R.layout.activity_member_info);
        TAG = "===MemberInfo_Aty===";
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any type other than superior, including a missing extra, is treated as member mode.
        String type = getIntent().getStringExtra("type");
        if ("superior".equals(type)) {
            bean = getIntent().getParcelableExtra("superiorData");
            titleBar.setTitle("我的上级");
            tvLevel.setText("上级");
            // The superior view hides the whole income section and never installs a refresh
            // listener, so no income request is made.
            rlIncome.setVisibility(View.GONE);
            tv_income_title.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            titleBar.setRightText("退出团队");
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确定要退出该团队吗？", HttpUrl.getLeaveTeamUrl, "退出团队成功");
                }
            });
        } else {
            bean = getIntent().getParcelableExtra("memberData");
            // A tier other than 1, a missing one included, is labelled as second level and gets no
            // remove button.
            String tier = getIntent().getStringExtra("tier");
            titleBar.setTitle("成员详情");
            tvLevel.setText("1".equals(tier) ? "一级成员" : "二级成员");
            // Only direct (tier-1) members can be removed by the user.
            if ("1".equals(tier)) {
                titleBar.setRightText("移出团队");
                titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm("确定要将该成员移出团队吗？", HttpUrl.getOutTeamUrl, "移出团队成功");
                    }
                });
            }
            // The adapter exists only in member mode. initData relies on it, and initData is
            // reached only through the listener set below.
            mAdapter = new IncomeAdapter();
            lvIncome.setAdapter(mAdapter);
            refreshLayout.setOnRefreshListener(new PullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    super.onRefresh(pullToRefreshLayout);
                    // A refresh starts again from page 1 and re-enables load-more, since a short
                    // earlier page may have turned isMore off.
                    isRefreshing = true;
                    isMore = true;
                    currPage = 1;
                    initData(1);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    super.onLoadMore(pullToRefreshLayout);
                    // When the last page is already known, the gesture is ended with code 2 and no
                    // request is sent.
                    if (isMore) {
                        isLoading = true;
                        currPage++;
                        initData(currPage);
                    } else {
                        refreshLayout.loadmoreFinish(2);
                    }
                }
            });
            // Nothing else in this screen asks for page 1, so the list stays empty until a refresh
            // runs.
            refreshLayout.autoRefresh();
        }

        if (bean != null) {
            String name = bean.getNickname() == null ? "" : bean.getNickname();
            // Shows the first character of the nickname as an avatar letter, for example Alice
            // gives A; an empty or null nickname leaves it blank.
            tvFirstName.setText(name.length() > 0 ? name.substring(0, 1) : "");
            // A color of 0 keeps the layout's own background; any other value is used as a
            // background resource id.
            if (bean.getColor() != 0) {
                tvFirstName.setBackgroundResource(bean.getColor());
            }
            tvName.setText(name);
        }
    }

    /**
     * 成员收益
     */
    private void initData(final int page) {
        // limit 10 must match the 10 in the isMore check below. userId is empty when no contact
        // was passed.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("userId", bean == null ? "" : "" + bean.getId())
                .add("page", page + "")
                .add("limit", "10")
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getTeamIncomeUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // Callbacks arrive off the UI thread, so every view or field update is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing, so no toast or rollback follows it.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rolls back a failed load-more so the next one asks for the same
                            // page: page 3 failing with currPage 3 sets it to 2. The page ==
                            // currPage check leaves currPage alone if a refresh has meanwhile
                            // reset it to 1.
                            if (page > 1 && page == currPage) {
                                currPage--;
                            }
                            // Failures close the pending gesture with code 1, while a parsed reply
                            // uses 0.
                            finishLoading(1);
                            if (CommonUtils.isConnected(MemberInfo_Aty.this)) {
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
                // The body is read here on the callback thread, before the hop to the UI thread,
                // and for unsuccessful statuses too.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = JSON.parseObject(str);
                            // flag 0 means success. Otherwise a tokenIsValid of false calls
                            // finishAll, and anything else shows the server's msg.
                            if ("0".equals(object.getString("flag"))) {
                                JSONObject data = object.getJSONObject("data");
                                // Old rows are dropped only when page 1's reply arrives, so they
                                // stay visible while a refresh is in flight.
                                if (page == 1) {
                                    list.clear();
                                }
                                if (data != null) {
                                    // The total is rewritten with a ¥ prefix on every page
                                    // received.
                                    tvIncome.setText("¥" + CommonUtils.getStr(data.getString("total")));
                                    JSONArray array = data.getJSONArray("list");
                                    // Fewer than ten rows, or no list at all, marks the last page.
                                    // For example, 7 rows stop load-more, while exactly 10 let one
                                    // more request go out even if that page turns out empty.
                                    if (array == null || array.size() < 10) {
                                        isMore = false;
                                    }
                                    if (array != null) {
                                        list.addAll(array.toJavaList(TeamIncomeBean.class));
                                    }
                                }
                                // Notifies the adapter even when data was null, so a page-1 reply
                                // without data leaves an empty list on screen.
                                mAdapter.notifyDataSetChanged();
                            } else if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                            finishLoading(0);
                        }
                    });
                } else {
                    // A non-2xx status only closes the gesture with code 1, without a message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishLoading(1);
                        }
                    });
                }
            }
        });
    }

    private void finishLoading(int code) {
        // Each flag is cleared after use so a later reply does not close the same gesture twice;
        // if both are set, both gestures are closed.
        if (isRefreshing) {
            refreshLayout.refreshFinish(code);
            isRefreshing = false;
        }
        if (isLoading) {
            refreshLayout.loadmoreFinish(code);
            isLoading = false;
        }
    }

    /**
     * Confirms, then leaves the superior's team (leaveTeam) or removes this member (removeTeam).
     * On success MyTeam reloads through "to_request" and this screen closes.
     */
    private void confirm(String message, final String url, final String okMsg) {
        // Configures customDialog. The positive button sends a POST to the given url with the
        // token and userId.
        customDialog.setTitle("提示");
        customDialog.setMessage(message);
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the request goes out, so no dialog is shown while
                // waiting.
                dialog.dismiss();
                FormBody formBody = new FormBody.Builder()
                        .add("token", Chenganyanbao_App.getInstance().getToken())
                        .add("userId", bean == null ? "" : "" + bean.getId())
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .tag(TAG)
                        .post(formBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (!call.isCanceled()) {
                            MyLog.i(TAG, "onFailure=" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommonUtils.isConnected(MemberInfo_Aty.this)) {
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
                        MyLog.i(TAG, "str==" + str);
                        if (response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = JSON.parseObject(str);
                                    if ("0".equals(object.getString("flag"))) {
                                        toMsg(okMsg);
                                        // Posts to_request before finishing, so subscribers hear
                                        // of the change even though this screen closes.
                                        EventBus.getDefault().post(new MsgEvent("to_request"));
                                        finish();
                                    } else if ("false".equals(object.getString("tokenIsValid"))) {
                                        toMsg("账号已过时，请重新登录");
                                        finishAll();
                                    } else {
                                        toMsg(object.getString("msg"));
                                    }
                                }
                            });
                        }
                    }
                });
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

    /**
     * Reads list directly, so each change to it must be followed by notifyDataSetChanged on the UI
     * thread.
     */
    class IncomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given and looks each child up by id every time, since no
            // holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberInfo_Aty.this).inflate(R.layout.item_team_income, parent, false);
            }
            // Settling time is divided by 1000 before formatting, for example 90000 becomes 90,
            // and the commission is shown with a leading plus.
            TeamIncomeBean item = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_contract_no)).setText(CommonUtils.getStr(item.getContractCode()));
            ((TextView) convertView.findViewById(R.id.tv_salesman)).setText(CommonUtils.getStr(item.getSellMan()));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                    CommonUtils.getDateStringFromSeconds(item.getSettlingTime() / 1000, "yyyy-MM-dd HH:mm"));
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("+" + item.getCommission());
            return convertView;
        }
    }
}
