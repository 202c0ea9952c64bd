/*
 * Offers three ways to assign a claim, by distance, by rating or by manual choice, and opens the
 * matching push or choose screen with the claim and location data passed on. The "type" extra
 * picks between repair-station mode and survey mode; survey mode retitles the page, relabels the
 * rows and hides the rating row. It registers with the default EventBus on init and unregisters in
 * onDestroy, so a "close" MsgEvent posted by a later screen finishes this page too.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationAllot_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_assess)
    LinearLayout llAssess;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_assign)
    TextView tvAssign;
    @BindView(R.id.tv_allot)
    TextView tvAllot;

    /**
     * The location and brand fields stay null unless the launching intent carries a "brand" extra;
     * they are then forwarded to later screens as null values.
     */
    private String lati;
    private String longi;
    private String claimNum;//理赔号
    private String type;//点进来的类型（维修点或定损员）
    private String brand;//车品牌
    private String province;
    private String city;
    private String area;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_allot);
        TAG = "===StationAllot_Aty===";
        ButterKnife.bind(this);
        // Registration must follow binding; without the unregister in onDestroy the default bus
        // would keep this finished activity subscribed.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // The "brand" extra acts as the flag for the whole location group, so a caller that sends
        // coordinates without a brand has them ignored here.
        if (getIntent().hasExtra("brand")) {
            brand = getIntent().getStringExtra("brand");
            lati = getIntent().getStringExtra("latitude");
            longi = getIntent().getStringExtra("longitude");
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            area = getIntent().getStringExtra("area");
        }
        claimNum = getIntent().getStringExtra("claimNum");
        // Any type other than exactly "survey", including a missing one, falls into repair-station
        // mode.
        if ("survey".equals(type)) {
            titleBar.setTitle("现场勘查分配");
            llAssess.setVisibility(View.GONE);
            tvAllot.setText(R.string.survey_allot);
            tvAssign.setText(R.string.survey_assign);
            tvDistance.setText(R.string.survey_distance);
        } else {
            titleBar.setTitle("维修点分配");
        }
    }

    @OnClick({R.id.ll_distance, R.id.ll_assess, R.id.ll_assign})
    public void onItemClick(View v) {
        // Every branch shares the same base bundle; only "type", "brand" and the target class vary
        // per row.
        Bundle bu = new Bundle();
        bu.putString("latitude", lati);
        bu.putString("longitude", longi);
        bu.putString("province", province);
        bu.putString("city", city);
        bu.putString("area", area);
        bu.putString("claimNum", claimNum);
        switch (v.getId()) {
            // Survey mode sends "distance_survey" without a brand, and station mode sends
            // "distance_station" with the brand; StationPush_Aty switches its title, label and
            // query on these values.
            case R.id.ll_distance://按距离推送
                if ("survey".equals(type)) {
                    bu.putString("type", "distance_survey");
                } else {
                    bu.putString("type", "distance_station");
                    bu.putString("brand", brand);
                }
                ActivitySkipUtil.skipActivity(StationAllot_Aty.this, StationPush_Aty.class, bu);
                break;
            // Reached only in station mode, because survey mode hides this row.
            case R.id.ll_assess://按评价推送
                bu.putString("type", "assess");
                bu.putString("brand", brand);
                ActivitySkipUtil.skipActivity(StationAllot_Aty.this, StationPush_Aty.class, bu);
                break;
            case R.id.ll_assign://选择分配
                // Survey mode opens PersonChoose_Aty, and station mode opens StationChoose_Aty
                // with the brand instead of a type.
                if ("survey".equals(type)) {
                    bu.putString("type", "survey");
                    ActivitySkipUtil.skipActivity(StationAllot_Aty.this, PersonChoose_Aty.class, bu);
                } else {
                    bu.putString("brand", brand);
                    ActivitySkipUtil.skipActivity(StationAllot_Aty.this, StationChoose_Aty.class, bu);
                }
                break;
        }
    }

    //=========================================
    // 接收消息，关闭页面
    //=========================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only the exact message "close" finishes the page; any other MsgEvent is ignored.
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
