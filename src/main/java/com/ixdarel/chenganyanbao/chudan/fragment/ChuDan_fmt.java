/*
 * Lists the user's contracts page by page, filtered by a type and a status chosen in Select_Aty,
 * and offers a dialog to start a new contract of a chosen kind. Pull-to-refresh resets to page 1
 * and load-more asks for the next page. Both call initData, which posts the filters, page and a
 * limit of 10, then appends the results to listBean on the UI thread. The fields currPage,
 * isRefreshing, isLoading and isMore tie each gesture to its response, so the right gesture is
 * finished and a failed page can be asked for again. A filter change or a "contract_update" event
 * triggers a new refresh.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.ContractListAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.ContractListData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.chudan.activity.ContractDetail_Aty;
import com.ixdarel.chenganyanbao.chudan.activity.Contract_Aty;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.common.Search_Aty;
import com.ixdarel.chenganyanbao.common.Select_Aty;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.Select_dialog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullListener;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出单
 */

public class ChuDan_fmt extends BaseFragment {
    @BindView(R.id.chuDan_RV)
    MyRecycleView chuDan_RV;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    private Unbinder unbinder;
    private Select_dialog select_dialog;
    private ContractListAdapter adapter;
    /**
     * Holds every page loaded since the last refresh. The adapter shows this list, and click
     * positions index into it.
     */
    List<ContractListData.DataBean> listBean = new ArrayList<>();
    /**
     * Kept parallel to the dialog's menu items, so the index the dialog reports maps to a contract
     * name.
     */
    List<String> selectList = new ArrayList<>();
    /**
     * The page last asked for. It is rolled back by one when that page fails or comes back empty.
     */
    private int currPage = 1;
    /**
     * isRefreshing and isLoading record which gesture is waiting, so the response finishes only
     * that gesture.
     */
    private boolean isRefreshing = false;
    private boolean isLoading = false;
    /**
     * Set to false once a page returns fewer than 10 items. After that, load-more sends no request
     * until a refresh sets it back to true.
     */
    private boolean isMore = true;
    /**
     * Sent with every list request as "readself"; initView replaces this default with
     * CommonUtils.getReadSelf.
     */
    private int isReadSelf = 1;

    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "=====ChuDan_fmt=====";
        View mRootView = inflater.inflate(R.layout.chudan_fmt, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    private void initView() {
        titleBar.setTitle("出单");
        titleBar.setLeftDrawable(0);
        isReadSelf = CommonUtils.getReadSelf("wGZP28");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // select_dialog is assigned later in initView, which finishes before any tap can
                // reach this listener.
                select_dialog.show();
            }
        });
        refreshLayout.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A refresh clears all paging state and asks again for page 1 with the filter
                // texts now on screen.
                isRefreshing = true;
                isMore = true;
                currPage = 1;
                listBean.clear();
                initData(tvType.getText().toString().trim(), tvStatus.getText().toString().trim(), 1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                //加载更多
                if (isMore) {
                    isLoading = true;
                    // The page is advanced before the request. onFailure or an empty page moves it
                    // back.
                    currPage++;
                    initData(tvType.getText().toString().trim(), tvStatus.getText().toString().trim(), currPage);
                } else {
                    // No request is made; the gesture is ended at once with code 2.
                    refreshLayout.loadmoreFinish(2);
                }
            }
        });
        // 设置布局管理器
        chuDan_RV.setLayoutManager(new LinearLayoutManager(context));
        // 设置adapter
        adapter = new ContractListAdapter(getActivity());
        chuDan_RV.setAdapter(adapter);
        // A refresh is requested as soon as the fragment's view is set up.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new ContractListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes listBean, which is the same list given to adapter.setData.
                bundle.putString("contract_id", "" + listBean.get(position).getId());
                bundle.putString("contract_type", listBean.get(position).getContracttype().toString().trim());
                ActivitySkipUtil.skipActivity(getActivity(), ContractDetail_Aty.class, bundle);
            }
        });
        select_dialog = new Select_dialog(context, "请选择合同类型");
        select_dialog.setDialogSeleted(new Select_dialog.dialogSeleted() {
            @Override
            public void selectedItem(int select) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "新建");
                // The chosen index maps through selectList to a contract name, and the name picks
                // the title and type for Contract_Aty. The two tyre entries share one title and
                // pass "新车" or "售后" as the type instead of a number; a name matching no case does
                // nothing.
                switch (selectList.get(select)) {
                    case "质保合同":
                        bundle.putString("title", "质保合同");
                        bundle.putString("type", "2");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                    case "延保合同":
                        bundle.putString("title", "延保合同");
                        bundle.putString("type", "3");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                    case "在用车合同":
                        bundle.putString("title", "在用车合同");
                        bundle.putString("type", "4");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                    case "重卡合同":
                        bundle.putString("title", "重卡合同");
                        bundle.putString("type", "5");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                    case "轮胎合同（新车）":
                        bundle.putString("title", "轮胎合同");
                        bundle.putString("type", "新车");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                    case "轮胎合同（售后）":
                        bundle.putString("title", "轮胎合同");
                        bundle.putString("type", "售后");
                        ActivitySkipUtil.skipActivity(getActivity(), Contract_Aty.class, bundle);
                        break;
                }
            }
        });
        //再给对话框添加要显示的子控件
        String contracts = Parameter_tools.getPrefString(getActivity(), "contract_manage", "");
        // The stored names are comma-separated. For example, "质保合同,延保合同" gives two menu items, in
        // that order, in both the dialog and selectList.
        String[] arr = contracts.split(",");
        for (int i = 0; i < arr.length; i++) {
            select_dialog.addMenuItem(arr[i]);
            selectList.add(arr[i]);
        }
        // The add icon appears only when some contract names are stored.
        if (!"".equals(contracts)) {
            titleBar.setRightDrawable(R.mipmap.add_ic);
        }
    }

    private void initData(final String contracttype, final String status, final int page) {
        // Page 1 always starts from an empty list, even when the call does not come from
        // onRefresh.
        if (page == 1) {
            listBean.clear();
        }
        String type = "";
        // The display label "全部类型" is sent as "全部"; any other label is converted by
        // getContractTypeFlag.
        if ("全部类型".equals(contracttype)) {
            type = "全部";
        } else {
            type = getContractTypeFlag(contracttype);
        }
        String status_temp = "";
        // "所有状态" is sent as "全部"; any other status is sent as its on-screen text.
        if ("所有状态".equals(status)) {
            status_temp = "全部";

        } else {
            status_temp = status;
        }
        //创建请求
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("contracttype", type)
                .add("status", status_temp)
                .add("page", page + "")
                .add("limit", "10")
                .add("readself", "" + isReadSelf)
                .build();
        // The request is tagged with TAG, so it can be cancelled by tag; a cancelled call skips
        // the UI work in onFailure.
        Request request = new Request.Builder()
                .url(HttpUrl.ContractListUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        //发送请求
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(1);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(1);
                                isLoading = false;
                                // Rolling back lets the next load-more ask for the same page
                                // again; for example, a failure on page 3 leaves currPage at 2.
                                currPage = page - 1;
                            }
                            // The message depends on whether the device reports a network
                            // connection.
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
                // A response body can be read only once, so it is read here, before switching to
                // the UI thread.
                final String body = response.body().string();//获取返回结果
                CommonUtils.d(TAG, body);
                // Only a successful HTTP status is parsed; other responses end the pending gesture.
                if (response.isSuccessful()) {
                    //需要在主线程进行下面的操作
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //将获得的数据转化为ContractListData对象
                            ContractListData listData = JSON.parseObject(body, ContractListData.class);
                            if ("0".equals(listData.getFlag())) {
                                // A page shorter than the limit of 10 is taken as the last one.
                                // For example, 7 items set isMore to false, while exactly 10 keep
                                // it true and the next, possibly empty, page is handled below.
                                if (listData.getData().size() < 10) {
                                    isMore = false;
                                }
                                if (listData.getData().size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    for (int i = 0; i < listData.getData().size(); i++) {
                                        ContractListData.DataBean dataBean = listData.getData().get(i);
                                        //添加对象进入集合
                                        listBean.add(dataBean);
                                    }
                                    // The whole accumulated list is handed to the adapter each
                                    // time, not just the new page.
                                    adapter.setData(listBean);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page shows the no-data text. An empty later
                                    // page only moves currPage back to the last page that had
                                    // data.
                                    if (page == 1) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        currPage = page - 1;
                                    }
                                }
                            } else {
                                // An expired token closes every activity after the message; any
                                // other error flag shows the server's message.
                                if ("false".equals(listData.getTokenIsValid())) {
                                    toMsg("账号已过时，请重新登录");
                                    BaseActivity.finishAll();
                                } else {
                                    toMsg(listData.getMsg());
                                }
                            }
                            // Reached for every parsed response, including error flags, so the
                            // gesture is finished with code 0 in all of these cases.
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(0);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(0);
                                isLoading = false;
                            }
                        }
                    });
                } else {
                    // A non-success HTTP status is handled like a network failure: the gesture
                    // ends with code 1 and the page is rolled back.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshing) {
                                refreshLayout.refreshFinish(1);
                                isRefreshing = false;
                            }
                            if (isLoading) {
                                refreshLayout.loadmoreFinish(1);
                                isLoading = false;
                                currPage = page - 1;
                            }
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("contract_update".equals(event.getMessage())) {
            // When another screen posts "contract_update", the list reloads from page 1 with the
            // current filters.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_search, R.id.tv_type, R.id.tv_status})
    public void onBtnClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_search:
                bundle.putString("type", "search_contract");
                // The search screen is opened without asking for a result.
                ActivitySkipUtil.skipActivity(this, Search_Aty.class, bundle);
                break;
            case R.id.tv_type:
                bundle.putString("title", "请选择出单类型");
                bundle.putString("choose", tvType.getText().toString().trim());
                bundle.putString("type", "order_type");
                // 106 and 107 are the request codes matched in onActivityResult. "choose" passes
                // the current selection to the picker.
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 106, bundle);
                break;
            case R.id.tv_status:
                bundle.putString("title", "请选择出单状态");
                bundle.putString("choose", tvStatus.getText().toString().trim());
                bundle.putString("type", "order_status");
                ActivitySkipUtil.skipActivityForResult(this, Select_Aty.class, 107, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both filter results put the picked value into the text view that onRefresh reads, and
        // then trigger a refresh.
        if (resultCode == HttpComment.RESULT_OK && data != null) {
            switch (requestCode) {
                case 106:
                    //出单类型
                    tvType.setText(data.getStringExtra("value"));
                    refreshLayout.autoRefresh();
                    break;
                case 107:
                    //出单状态
                    tvStatus.setText(data.getStringExtra("value"));
                    refreshLayout.autoRefresh();
                    break;
            }

        }
    }
}
