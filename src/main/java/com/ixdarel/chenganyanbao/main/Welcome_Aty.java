/*
 * Splash screen that fades its layout in over three seconds, then routes by login state. When the
 * animation ends it opens Home_Aty if logged in, or otherwise Login_Aty with parent set to
 * "welcome". In both cases it finishes itself, so back does not return to the splash.
 */
package com.ixdarel.chenganyanbao.main;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.main.login.Login_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;

/**
 *  启动页面
 */
public class Welcome_Aty extends BaseActivity {
    @BindView(R.id.ll_start) LinearLayout llStart;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.welcome_aty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // From API 19 the status and navigation bars are made translucent, so the splash layout
        // draws beneath them.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The animation starts before initDB runs, so the fade and the database setup happen
        // together.
        llStart.startAnimation(setAnimation());

        initDB();   //初始化数据库
    }

    /**
     * 动画效果设置
     */
    public AnimationSet setAnimation() {
        // Fades from fully transparent to opaque over 3000 ms; fillAfter keeps the view opaque
        // once the fade ends.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(3000);
        animation.setFillAfter(true);
        // Passing false lets each child animation keep its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        // The listener drives navigation, so leaving the splash depends on this animation reaching
        // its end.
        animationSet.setAnimationListener(new listener());
        return animationSet;
    }

    /**
     * 动画监听
     */
    class listener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The destination is decided when the fade finishes, not when the screen is created.
            if(isLogin()){
                ActivitySkipUtil.skipActivity(Welcome_Aty.this, Home_Aty.class);
                Welcome_Aty.this.finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("parent", "welcome");
                ActivitySkipUtil.skipActivity(Welcome_Aty.this, Login_Aty.class, bundle);
                Welcome_Aty.this.finish();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
