/*
 * Shows a titled failure screen, and tapping imageView2 closes it with finish.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class AddFail_Aty extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.addfail_aty);
        // Binding must follow setContentView so the ids resolve, and it must come before initView,
        // which uses titleBar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("添加失败");
    }

    @OnClick(R.id.imageView2)
    public void onClick(View v) {
        finish();
    }
}
