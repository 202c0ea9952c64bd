/*
 * Main screen with six bottom tabs, each backed by a fragment shown inside body_fmt; the fragment
 * at index 0 is added at start. switchTab hides the current fragment, adds the target on first
 * use, shows it, and updates the tab selection and status bar colour. During setup initView hides
 * tabs according to permission checks, stores the contract types the user may add, and picks the
 * homepage type. For a channel homepage it reads the business authentication status from the
 * stored channel list. If that status is empty or "新建", it moves the user to the manage tab and
 * opens the qualification editor. A back press exits only when it comes within two seconds of the
 * previous one.
 */
package com.ixdarel.chenganyanbao.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ChannelData;
import com.ixdarel.chenganyanbao.business.Manage_fmt;
import com.ixdarel.chenganyanbao.business.qualification.QualifyEdit_Aty;
import com.ixdarel.chenganyanbao.chudan.fragment.ChuDan_fmt;
import com.ixdarel.chenganyanbao.lipei.fragment.LiPei_fmt;
import com.ixdarel.chenganyanbao.my.activity.Modify_dlmm_Aty;
import com.ixdarel.chenganyanbao.my.fragment.My_fmt;
import com.ixdarel.chenganyanbao.peixun.fragment.PeiXun_fmt;
import com.ixdarel.chenganyanbao.personal_home.fragment.PersonalHome_fmt;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;

import java.util.Arrays;
import java.util.List;

/**
 * 程序主页面
 */
public class Home_Aty extends BaseActivity {
    /**
     * Points to the most recently initialised home activity until it is destroyed, so other
     * classes can reach it.
     */
    public static Home_Aty main_aty;
    @BindView(R.id.home_LLyt)
    LinearLayout home_LLyt;
    @BindView(R.id.chuDan_LLyt)
    LinearLayout chuDan_LLyt;
    @BindView(R.id.liPei_LLyt)
    LinearLayout liPei_LLyt;
    @BindView(R.id.peiXun_LLyt)
    LinearLayout peiXun_LLyt;
    @BindView(R.id.my_LLyt)
    LinearLayout my_LLyt;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.body_fmt)
    FrameLayout body_fmt;

    /**
     * The order is home, chuDan, liPei, peiXun, manage, my, and must match both the fragments
     * array and the indices used in onClick.
     */
    private LinearLayout[] mTabs;
    /**
     * All six fragments are created up front. Only index 0 is added in initView; switchTab adds
     * the others when they are first shown.
     */
    private Fragment[] fragments = new Fragment[6];
    /**
     * Starts at 0, matching the fragment that initView adds first.
     */
    private int oldTabIndex;
    private int index = 0;
    /**
     * Static, so the time of the last back press outlives a single activity instance.
     */
    private static long firstTime;
    /**
     * Collects comma-terminated contract type names for the manage screen.
     */
    private String contractAdd = "";

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        TAG = "===Home_Aty===";

        main_aty = this;

        initView();
    }

    //初始化相关控件
    private void initView() {
        mTabs = new LinearLayout[]{home_LLyt, chuDan_LLyt, liPei_LLyt, peiXun_LLyt, llManage, my_LLyt};

        // Marks tab 0 as selected to match oldTabIndex 0 and the fragment added below.
        mTabs[0].setSelected(true);

        fragments[0] = new PersonalHome_fmt();
        fragments[1] = new ChuDan_fmt();
        fragments[2] = new LiPei_fmt();
        fragments[3] = new PeiXun_fmt();
        fragments[4] = new Manage_fmt();
        fragments[5] = new My_fmt();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.body_fmt, fragments[0])
                .commit();

        // The liPei tab is hidden only when none of the six permissions is held; holding any one
        // of them keeps it visible.
        if (!CommonUtils.hasPermission("r5mkz0") && !CommonUtils.hasPermission("WGowVG") && !CommonUtils.hasPermission("nGjzQG") && !CommonUtils.hasPermission("rGMAXG") && !CommonUtils.hasPermission("K0wZ3G") && !CommonUtils.hasPermission("M0qXZG")) {
            liPei_LLyt.setVisibility(View.GONE);
        }

        //判断管理栏添加质保合同权限
        if (Arrays.asList(CommonUtils.getPermissionArr("W0g6qG")).contains("add")) {
            // If only the first and third checks find "add", contractAdd ends as "质保合同,在用车合同,"
            // with the trailing comma kept.
            contractAdd = contractAdd + "质保合同,";
        }
        //判断管理栏添加延保合同权限
        if (Arrays.asList(CommonUtils.getPermissionArr("xGyje0")).contains("add")) {
            contractAdd = contractAdd + "延保合同,";
        }
        //判断管理栏添加在用车合同权限
        if (Arrays.asList(CommonUtils.getPermissionArr("v8vzV8")).contains("add")) {
            contractAdd = contractAdd + "在用车合同,";
        }
        //判断管理栏添加重卡合同权限
        if (Arrays.asList(CommonUtils.getPermissionArr("O0PMx8")).contains("add")) {
            contractAdd = contractAdd + "重卡合同,";
        }
        //判断管理栏添加轮胎合同权限
        if (Arrays.asList(CommonUtils.getPermissionArr("O5ra68")).contains("add")) {
            // This single permission adds two entries, the new-car and after-sales tyre contracts.
            contractAdd = contractAdd + "轮胎合同（新车）,";
            contractAdd = contractAdd + "轮胎合同（售后）,";
        }
        // Always written, even when empty, so a previous session's value is overwritten.
        Parameter_tools.setPrefString(this,"contract_manage",contractAdd);

        if (!CommonUtils.hasPermission("wGZP28")) {
            chuDan_LLyt.setVisibility(View.GONE);
        }

        //判断首页类型 渠道首页=1
        if (Chenganyanbao_App.getInstance().getUser_2().getAppHomepageFlag() == 1) {//渠道首页
            peiXun_LLyt.setVisibility(View.GONE);

            //获取最后一次状态
            String statu = Parameter_tools.getPrefString(this, "business_authentication_status", "");
            List<ChannelData> listChannel = JSON.parseArray(Chenganyanbao_App.getInstance().getChannel(), ChannelData.class);
            // The null check in the loop condition skips the loop when parsing yields no list.
            for (int i=0;listChannel != null && i<listChannel.size();i++) {
                // A channel matches when its code equals the user's affiliated enterprise. If
                // several match, the last one's status wins, and business_id is rewritten for each
                // match.
                if (listChannel.get(i).getChannelcode() != null && listChannel.get(i).getChannelcode().equals(Chenganyanbao_App.getInstance().getUser_2().getAffiliatedEnterprises())) {
                    statu = CommonUtils.getStr(listChannel.get(i).getStatus());
                    Parameter_tools.setPrefString(this, "business_id", CommonUtils.getStr(listChannel.get(i).getChannelId()));
                    MyLog.i(TAG,"businessId="+CommonUtils.getStr(listChannel.get(i).getChannelId()));
                }
            }
            // Saved so the next launch starts from the resolved status.
            Parameter_tools.setPrefString(this, "business_authentication_status", statu);

            //当前认证状态为新建/空时，先添加认证表
            if ("".equals(statu) || "新建".equals(statu)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCommit", false);
                chuDan_LLyt.setVisibility(View.GONE);
                liPei_LLyt.setVisibility(View.GONE);
                // Switching here also adds Manage_fmt to the container, since only fragment 0 was
                // added before.
                switchTab(4);
                ActivitySkipUtil.skipActivity(this, QualifyEdit_Aty.class, bundle);
            }
        } else {
            // Outside the channel homepage the manage tab is hidden.
            llManage.setVisibility(View.GONE);
        }

        // When the starting intent carries toChange=true, the password modification screen opens
        // on top of the home screen.
        boolean toChange = getIntent().getBooleanExtra("toChange", false);
        if (toChange) {
            ActivitySkipUtil.skipActivity(this, Modify_dlmm_Aty.class);
        }
    }

    //点击监听
    @OnClick({R.id.chuDan_LLyt, R.id.home_LLyt, R.id.liPei_LLyt, R.id.my_LLyt, R.id.peiXun_LLyt, R.id.ll_manage})
    public void onClick(View view) {
        // An unmatched id leaves index at its previous value, so the current tab is simply
        // re-selected.
        switch (view.getId()) {
            case R.id.home_LLyt:
                index = 0;
                break;
            case R.id.chuDan_LLyt:
                index = 1;
                break;
            case R.id.liPei_LLyt:
                index = 2;
                break;
            case R.id.peiXun_LLyt:
                index = 3;
                break;
            case R.id.ll_manage:
                index = 4;
                break;
            case R.id.my_LLyt:
                index = 5;
                break;
        }
        switchTab(index);
    }

    //Tab切换
    public void switchTab(int index) {
        // Selecting the tab already shown skips the transaction, but the selection state and
        // status bar colour are still refreshed.
        if (index != oldTabIndex) {
            FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
            // Fragments are only hidden, never removed, so each tab keeps its state across
            // switches.
            fTransaction.hide(fragments[oldTabIndex]);
            // A fragment is added once, on its first display, so it is never added to the
            // container twice.
            if (!fragments[index].isAdded()) {
                fTransaction.add(R.id.body_fmt, fragments[index]);
            }
            fTransaction.show(fragments[index]).commit();
        }
        mTabs[oldTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        oldTabIndex = index;

        // Only the "my" tab at index 5 uses the blue status bar; every other tab uses bg_ff.
        if (index == 5) {
            changeStatuBar(R.color.titleBarBlue);
        } else {
            changeStatuBar(R.color.bg_ff);
        }
    }

    //连按退出
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms sets firstTime to 10000. A second press at 11500 passes,
        // since 12000 > 11500, and exits. A second press at 12500 only shows the toast.
        if (firstTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            toMsg("再按一次退出程序");
        }
        // Updated on every press, so the two-second window always counts from the most recent
        // press.
        firstTime = System.currentTimeMillis();

    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance, so destroying an older
        // Home_Aty does not clear a newer one.
        if (main_aty == this) {
            main_aty = null;
        }
        super.onDestroy();
    }
}
