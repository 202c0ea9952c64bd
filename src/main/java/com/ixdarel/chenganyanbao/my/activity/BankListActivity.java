/*
 * Lists bank names in a vertical RecyclerView. The labels are built locally in a loop, and
 * BankListAdapter renders them.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.BankListAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_bank_list)
    RecyclerView rv_bank_list;

    private BankListAdapter adapter;
    /**
     * This list is handed to the adapter, which shows whatever it holds when the RecyclerView is
     * laid out.
     */
    List<String> list = new ArrayList<>();
    private String str;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("支持的银行");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_bank_list.setLayoutManager(linearLayoutManager);
        //测试数据
        for (int i = 0; i < 3; i++) {
            str = "第" + i + "银行";
            list.add(str);
        }
        adapter = new BankListAdapter(BankListActivity.this);
        // The list is supplied before setAdapter, so the first layout pass already has all three
        // items.
        adapter.setList(list);
        rv_bank_list.setAdapter(adapter);
    }
}
