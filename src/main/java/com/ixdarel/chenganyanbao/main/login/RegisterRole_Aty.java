/*
 * Puts a type extra into a Bundle according to the tapped card and starts Register_Aty with it. An
 * EventBus subscription registered in onInit and dropped in onDestroy lets a later screen end this
 * one.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册类型选择：个人注册或企业注册。Register_Aty 注册成功后发出 "close"，本页随之关闭，回到登录页。
 */
public class RegisterRole_Aty extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up titleBar and the two
        // cards in it.
        setContentView(R.layout.activity_register_role);
        TAG = "===RegisterRole_Aty===";
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.setTitle("注册");
    }

    @OnClick({R.id.ll_person, R.id.ll_business})
    public void onRoleClick(View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.ll_person) {
            bundle.putString("type", HttpComment.PERSON_REGISTER);//个人注册
        } else {
            bundle.putString("type", HttpComment.BUSINESS_REGISTER);//企业注册
        }
        ActivitySkipUtil.skipActivity(this, Register_Aty.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Runs on the main thread; messages other than close are ignored.
        if ("close".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
