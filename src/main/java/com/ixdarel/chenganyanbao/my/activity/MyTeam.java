/*
 * Shows the signed-in user's team as two swipeable member lists, first tier and second tier, and
 * also shows the user's superior. onInit binds the views, registers with EventBus and computes the
 * half-screen tab width. It then fires two independent token-authenticated POSTs: initData fills
 * teamList and teamListTwo and rebuilds the two MemberList_fmt pages, while mySperior sets
 * superiorBean and toggles the join-team button. OkHttp delivers both results on a background
 * thread, so all list and view changes are posted through runOnUiThread. A "to_request" MsgEvent
 * repeats both requests, and the tab labels and the sliding underline view1 follow the pager
 * through its page-change listener and the tab clicks.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.MyTeamBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.my.fragment.MemberList_fmt;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    类: 我的团队
 */
public class MyTeam extends BaseActivity {




    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_my_superior)
    TextView tvSuperior;
    @BindView(R.id.tv_join_team)
    TextView tv_join_team;
    @BindView(R.id.ll_tab_layout)
    LinearLayout ll_tab_layout;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * view1 is the underline indicator that slides between the two tabs. Its resting position and
     * every animation are measured in multiples of item_width.
     */
    @BindView(R.id.view1)
    View view1;

    /**
     * beginPosition is the x translation the indicator last animated to. Each new animation starts
     * from it and then stores its own end, so consecutive animations chain without jumping.
     */
    private int beginPosition = 0, endPosition;//滑动过程（上个界面与当前界面的中间点）
    private int mScreenWidth;
    /**
     * Each tab is half the screen width, rounded to the nearest pixel. For example, 1080 px gives
     * 540 and 1081 px gives 541 (540.5 + 0.5).
     */
    private int item_width;



    /**
     * Both lists are cleared and refilled on every successful team response. They must stay
     * ArrayList instances because they are cast to ArrayList when put into the fragment arguments.
     */
    List<MyTeamBean> teamList = new ArrayList<>();
    List<MyTeamBean> teamListTwo = new ArrayList<>();


    /**
     * Holds 0 or 1. onPageScrolled compares it with the scrolled position to tell the swipe
     * direction, so it must be updated whenever the page changes.
     */
    private int currentFragmentIndex;//当前选中的Fragment下标

    /**
     * Rebuilt on every team response, and the adapter reads it directly for its count and items.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private FragmentPagerAdapter mAdapter;

    /**
     * There are exactly four entries because each member gets one through random.nextInt(4).
     * Changing the array length means changing that bound too.
     */
    private int[] mColors = {R.drawable.point_blue_shape,
            R.drawable.point_green_shape,
            R.drawable.point_yellow_shape,
            R.drawable.point_red_shape};     //圆点颜色数组

    /**
     * A null value means "no superior known". It stays null until mySperior parses one, and the
     * superior click checks it before opening the detail screen.
     */
    private MyTeamBean superiorBean = null;//上级
    @Override
    protected void onInit(Bundle savedInstanceState) {

        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(R.layout.activity_myteam);
        TAG = "===MyTeam===";

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // item_width must be computed before initView, which uses it to centre the indicator.
        mScreenWidth = getWidthPixels();
        item_width = (int) ((mScreenWidth / 2.0) + 0.5);
        initView();
        initData();
        mySperior();
    }

    private void initView() {

        //我的上级 添加下划线
        tvSuperior.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Centres the indicator under the first tab. For example, an item_width of 540 and an
        // underline 60 px wide give x = (540 - 60) / 2 = 240, using integer division.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);

        titleBar.setTitle("我的团队");

    }

    /**
     * Posts the session token to the team endpoint. The request is tagged with TAG, and a
     * cancelled call produces no toast.
     */
    private void initData() {


        // 请求：一级团队   二级团队

        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.getMyTeamUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On any other failure the toast depends on connectivity, and the tab row and
                // indicator are hidden because no pages will be built.
                if(!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyTeam.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                            ll_tab_layout.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once here on the callback thread, because string() consumes it.
                // A non-2xx status leaves the screen untouched.
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                if (response.isSuccessful()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The tabs reappear for any 2xx reply, even when flag is not "0",
                            // since an earlier failure may have hidden them.
                            ll_tab_layout.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            JSONObject object = JSON.parseObject(str);

                            String flag = object.getString("flag");//0成功
                            if ("0".equals(flag)) {

                                // Clearing first means a repeated request through MsgEvent
                                // replaces members instead of appending duplicates.
                                teamList.clear();
                                teamListTwo.clear();
                                mFragments.clear();

                                JSONObject data = object.getJSONObject("data");

                                int count = data.getInteger("count");
                                JSONArray firstTeam = data.getJSONArray("firstTeam");
                                JSONArray secondTeam = data.getJSONArray("secondTeam");

                                Random random = new Random();

                                // The total shown is the sum of the two array sizes. For example,
                                // 3 first-tier and 5 second-tier members display "8".
                                tvTotal.setText("" + (firstTeam.size() + secondTeam.size()));

                                for (int i = 0; i < firstTeam.size(); i++) {
                                    MyTeamBean bean = JSON.toJavaObject(firstTeam.getJSONObject(i), MyTeamBean.class);
                                    // Each member gets one of the four dot drawables at random, so
                                    // colours can differ between refreshes.
                                    bean.setColor(mColors[random.nextInt(4)]);
                                    teamList.add(bean);
                                }

                                for (int i = 0; i < secondTeam.size(); i++) {
                                    MyTeamBean bean = JSON.toJavaObject(secondTeam.getJSONObject(i), MyTeamBean.class);
                                    bean.setColor(mColors[random.nextInt(4)]);
                                    teamListTwo.add(bean);
                                }

                            } else {
                                //登录过期
                                String tokenIsValid = object.getString("tokenIsValid");
                                // A tokenIsValid of "false" means the session expired: the user is
                                // told to log in again and finishAll is called. Any other error
                                // shows the server's msg.
                                if ("false".equals(tokenIsValid)) {
                                    toMsg("账号已过时，请重新登录");
                                    finishAll();
                                } else {
                                    String msg = object.getString("msg");
                                    toMsg(msg);
                                }
                            }

                            // Pages are rebuilt after both the success and the error branch. On
                            // error the lists keep their previous contents, or are empty on a
                            // first load, so two pages still appear.
                            mFragments.clear();
                            for (int i = 0; i < 2; i++) {

                                Bundle bundle = new Bundle();

                                MemberList_fmt fragment = new MemberList_fmt();
                                if (i == 0) {
                                    // The cast relies on the field initializer creating an
                                    // ArrayList. The "tier" argument tells the fragment which
                                    // level it shows, "1" or "2".
                                    bundle.putParcelableArrayList("teamList", (ArrayList<? extends Parcelable>) teamList);
                                    bundle.putString("tier", "1");//1代表一级，2代表二级
                                } else {
                                    bundle.putParcelableArrayList("teamList", (ArrayList<? extends Parcelable>) teamListTwo);
                                    bundle.putString("tier", "2");
                                }
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                            }

                            // A new adapter is created for every response, so the pager always
                            // shows the fragments just built.
                            initAdapter();


                        }
                    });
                }
            }
        });





    }

    /**
     * Wraps mFragments in a FragmentPagerAdapter and wires the indicator and tab styling to page
     * changes.
     */
    private void initAdapter() {

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            // FragmentPagerAdapter names and reuses cached fragments by item id, and by default
            // that id is the position. Using each instance's identity hash makes a rebuilt list
            // produce new ids, so the freshly created fragments are shown instead of the old ones
            // cached at the same positions.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(mFragments.get(position));
            }
        };

        //绑定Adapter
        vpContent.setAdapter(mAdapter);
        // setOnPageChangeListener keeps a single listener, so calling initAdapter again replaces
        // the previous one rather than adding to it.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the left-hand page of the visible pair. If it equals the current
                // index, the user is dragging toward the next page. For example, with item_width
                // 540, index 0 and offset 0.25, endPosition becomes 135.
                if (currentFragmentIndex == position) {//右滑动
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                // Dragging back toward the previous page. For example, with index 1, position 0
                // and offset 0.75, endPosition becomes 540 - (int)(540 * 0.25) = 405.
                if (currentFragmentIndex == position + 1) {//左滑动
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }

                // Every scroll callback starts a fresh one-second animation from the last end to
                // the new end, replacing the one in progress. fillAfter keeps the indicator where
                // it stops.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);//true:图片停在动画结束位置
                mAnimation.setDuration(1000);
                view1.startAnimation(mAnimation);

                beginPosition = endPosition;
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab label becomes black33, 16 sp and bold, and the other becomes
                // gray99, 14 sp and normal. The tab clicks in onBtnClick apply the same styling.
                switch (position) {
                    case 0:
                        tvOne.setTextColor(getResources().getColor(R.color.black33));
                        tvOne.setTextSize(16);
                        tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        tvTwo.setTextColor(getResources().getColor(R.color.gray99));
                        tvTwo.setTextSize(14);
                        tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 1:
                        tvTwo.setTextColor(getResources().getColor(R.color.black33));
                        tvTwo.setTextSize(16);
                        tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        tvOne.setTextColor(getResources().getColor(R.color.gray99));
                        tvOne.setTextSize(14);
                        tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                }
                currentFragmentIndex = position;
                // Snaps the indicator to the chosen tab's slot. For example, page 1 with
                // item_width 540 targets 540, which also becomes the new beginPosition.
                Animation animation = new TranslateAnimation(
                        beginPosition, item_width * position, 0, 0);//平移动画
                beginPosition = item_width * position;
                if (animation != null) {
                    animation.setFillAfter(true);//图片停在动画结束位置
                    // A repeat count of 1 plays the translation a second time after the first run.
                    animation.setRepeatCount(1);//设置重复次数
                    animation.setDuration(1000);//设置动画时间
                    view1.startAnimation(animation);//添加动画效果
                }
            }
        });

    }

    /**
     * Each click gets a fresh Bundle. The tab clicks switch the pager, which also fires
     * onPageSelected; the other buttons open another screen with a "type" extra.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.tv_add_member, R.id.tv_join_team, R.id.tv_my_superior})
    public void onBtnClick(View view) {

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_one:
                tvOne.setTextColor(getResources().getColor(R.color.black33));
                tvOne.setTextSize(16);
                tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTwo.setTextColor(getResources().getColor(R.color.gray99));
                tvTwo.setTextSize(14);
                tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The index is set directly as well, so scroll-direction tracking is correct even
                // before the pager reports the selection.
                vpContent.setCurrentItem(0);
                currentFragmentIndex = 0;
                break;

            case R.id.ll_two:
                tvTwo.setTextColor(getResources().getColor(R.color.black33));
                tvTwo.setTextSize(16);
                tvTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOne.setTextColor(getResources().getColor(R.color.gray99));
                tvOne.setTextSize(14);
                tvOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vpContent.setCurrentItem(1);
                currentFragmentIndex = 1;

                break;
            // "add" and "join" open the same QR-code screen; only the type extra differs.
            case R.id.tv_add_member:
                bundle.putString("type", "add");
                ActivitySkipUtil.skipActivity(MyTeam.this, MyQRCode_Aty.class, bundle);
                break;

            case R.id.tv_join_team:
                bundle.putString("type", "join");
                ActivitySkipUtil.skipActivity(MyTeam.this, MyQRCode_Aty.class, bundle);

                break;
            case R.id.tv_my_superior:


                // A click before mySperior has answered, or after it found no superior, shows this
                // toast instead of opening the detail screen.
                if(superiorBean == null){
                    toMsg("您暂无上级");
                    return;
                }


                bundle.putString("type", "superior");
                bundle.putParcelable("superiorData", superiorBean);
                ActivitySkipUtil.skipActivity(this, MemberInfo_Aty.class, bundle);

                break;
        }
    }

    /**
     * Posts the token to the superior endpoint. With flag "0", an empty data object or a missing
     * "superior" shows the join-team button, while a parsed superior hides it. Any other flag only
     * shows msg and leaves superiorBean unchanged.
     */
    private void mySperior() {

        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .build();


        Request request = new Request.Builder()
                .url(HttpUrl.getMySuperiorUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(MyTeam.this)) {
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

                            String flag = object.getString("flag");//0成功
                            if ("0".equals(flag)) {

                                // Cleared before parsing so that a refresh which finds no superior
                                // drops the previously stored one.
                                superiorBean = null;

                                JSONObject data = object.getJSONObject("data");

                                if(data.size()==0){
                                    tv_join_team.setVisibility(View.VISIBLE);
                                    return;
                                }

                                JSONObject superior = data.getJSONObject("superior");

                                if(superior == null){
                                    tv_join_team.setVisibility(View.VISIBLE);
                                    return;
                                }

                               // The parsed bean is later passed as a Parcelable to MemberInfo_Aty
                               // with type "superior".
                               superiorBean = JSON.toJavaObject(superior, MyTeamBean.class);

                                tv_join_team.setVisibility(View.GONE);
                            } else {
                                String msg = object.getString("msg");
                                toMsg(msg);
                            }


                        }
                    });
                }
            }
        });


    }


    /**
     * Builds an OnekeyShare dialog with fixed title, text, image path and link, then lets the
     * callback override the fields per target platform before the share GUI opens.
     */
    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("标题");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片
        // 分享链接
        oks.setUrl("http://sharesdk.cn");

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // 按平台定制分享内容
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // Wechat gets a webpage share with its own title, text and extra info.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle("演示服务平台");
                    paramsToShare.setText("测试");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setExtInfo("演示服务平台");

                    paramsToShare.setUrl("http://sharesdk.cn");//链接

                    paramsToShare.setImageUrl("");
                }
                // WechatMoments and WechatFavorite share the same webpage settings but no body
                // text.
                if ("WechatMoments".equals(platform.getName()) || "WechatFavorite".equals(platform.getName())) {
                    paramsToShare.setTitle("测试");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setExtInfo("演示服务平台");
                    paramsToShare.setUrl("http://sharesdk.cn");//链接
                    paramsToShare.setImageUrl("");
                }

                // For SinaWeibo the link is embedded in the text itself.
                if("SinaWeibo".equals(platform.getName())){
                    paramsToShare.setText("测试http://sharesdk.cn");
                }

            }
        });


        // 启动分享GUI
        oks.show(this);
    }


    /**
     * Delivered on the main thread, so the requests it starts can be built directly. Messages
     * other than "to_request" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        String message = event.getMessage();
        if ("to_request".equals(message)) {
            initData();
            mySperior();
        }
    }


    /**
     * Unregistering balances the register call in onInit. Without it, EventBus would keep a
     * reference to the destroyed activity and keep calling it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
