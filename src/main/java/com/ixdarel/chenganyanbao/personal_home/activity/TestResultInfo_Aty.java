/*
 * Shows one vehicle inspection result as two swipeable tabs, an assessment page and an attachment
 * page. onInit reads the record id, type and tag from the intent and builds the attachment groups
 * from the bundled "attachment" asset. It then fetches the record's image list, and in most
 * outcomes chains on to initData, which fetches the record itself. initData copies the record into
 * vehicleCheckData and turns each group's comma-separated image ids into urls from imgList; only
 * then does it add both fragments and build the pager adapter. Tab clicks and page changes restyle
 * the two labels and slide the indicator view1 in steps of half the screen width.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.bean.VehicleDetectionListBean;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.fragment.AssessmentResult_fmt;
import com.ixdarel.chenganyanbao.personal_home.fragment.AttachmentResult_fmt;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description  检测结果详情页界面
 */
public class TestResultInfo_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_assess)
    TextView tvAssess;
    @BindView(R.id.tv_attach)
    TextView tvAttach;
    /**
     * Indicator bar under the selected tab label; it is moved by TranslateAnimation offsets, not
     * by relayout.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    /**
     * Record id from the intent; both requests send it as "id", and it goes into both fragments'
     * arguments.
     */
    private String id;
    /**
     * Width of one tab, which is half the screen width rounded to the nearest pixel; each
     * indicator position is a multiple of it.
     */
    private int item_width;
    /**
     * X offset where the next indicator animation starts. It is set to each animation's end, so
     * consecutive animations join without a jump.
     */
    private int beginPosition = 0;
    private int endPosition;
    private int view_width;
    /**
     * Page that the scroll math treats as current; both onPageSelected and onTabClick update it.
     */
    private int currentFragmentIndex;

    /**
     * Key of the array read from the attachment asset, chosen in onInit from the intent type.
     */
    private String arrName;
    private int mScreenWidth;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;

    /**
     * Created with the activity, but they get arguments and are added to mFragments only after the
     * vehicle record loads.
     */
    AssessmentResult_fmt fragAssess = new AssessmentResult_fmt();
    AttachmentResult_fmt fragAttach = new AttachmentResult_fmt();
    private String type;
    private String tag;
    private String vin;
    /**
     * Attachments returned by the attachment request. An entry is removed once its id is matched
     * to a group, so each image fills at most one slot.
     */
    private List<ImgData> imgList = new ArrayList<ImgData>();
    /**
     * Attachment groups from the asset, in asset order; each starts with an empty url array.
     */
    List<AttachGroupData> groupData = new ArrayList<AttachGroupData>();
    /**
     * Filled by initData and handed out through getVehicleCheckData.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_result);
        // TAG is also attached to each OkHttp request as its tag.
        TAG = "===TestResultInfo_Aty===";
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tag = getIntent().getStringExtra("tag");
        // "assay_type_car_item" records use the "check_FRL" group list; every other type,
        // including a null type, uses "check_all".
        if ("assay_type_car_item".equals(type)){
            arrName="check_FRL";
        }else {
            arrName="check_all";
        }

        //获取附件列表json数据并解析为附件组对象列表
        JSONObject object = JSON.parseObject(getFromAssets("attachment"));
        JSONArray array = object.getJSONArray(arrName);
        for (int i = 0; i < array.size(); i++) {
            AttachGroupData group = JSON.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
            groupData.add(group);
            // The url array is reset to empty, so a group that the record never mentions still has
            // a non-null array.
            groupData.get(i).setImgUrls(new String[]{});
        }
        getAttachment(id);
        // initView creates mFragments. The callbacks that add fragments post through
        // runOnUiThread, so they run only after onInit returns and find mFragments already set.
        initView();
    }

    //获取附件信息列表
    private void getAttachment(final String id) {
        FormBody formBody=new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request=new Request.Builder()
                .url(HttpUrl.getAccessoryUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // The attachment list must be loaded before initData runs, so that imgList is filled when
        // image ids are matched to urls. On failure the record is still loaded, only without
        // image urls.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call loads nothing further; any other failure still loads the
                // record, only without images.
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    // This runs on the OkHttp callback thread, but initData only enqueues another
                    // request, so no view is touched here.
                    initData(id);
                }
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string is passed
                // to the UI thread.
                final String str = response.body().string();
                MyLog.i(TAG, "getAttachment=" + str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If CommonUtils.parseJson returns null, the record is still loaded, only
                        // without images.
                        JSONObject object = CommonUtils.parseJson(str);
                        if (object == null) {
                            initData(id);
                            return;
                        }
                        // A flag of "0" means success; a null or empty "data" array simply leaves
                        // imgList empty.
                        if ("0".equals(object.getString("flag"))) {
                            // 成功
                            JSONArray data = object.getJSONArray("data");
                            if (data != null){
                                for (int i = 0; i < data.size(); i++) {
                                    ImgData imgData = JSON.toJavaObject(data.getJSONObject(i), ImgData.class);
                                    imgList.add(imgData);
                                }
                            }

                            initData(id);
                        }
                        else if ("false".equals(object.getString("tokenIsValid"))){
                            // 账号已过时，需重新登录
                            toMsg("账号已过时，请重新登录");
                            // An expired token closes all activities without loading the record.
                            BaseActivity.finishAll();
                        } else {
                            // 失败
                            initData(id);
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    //获取数据
    private void initData(final String str) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", str)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getQueryVehicleUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(TestResultInfo_Aty.this)) {
                                toMsg("请求失败");
                            } else {
                                toMsg("请确保网络状态良好");
                            }
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String str = response.body().string();
                MyLog.i(TAG, "str==" + str);
                // A non-2xx response shows a failure message; no pages are added.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The body is parsed here without a null check, unlike the attachment
                            // response.
                            JSONObject object = JSON.parseObject(str);
                            String flag = object.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject data = object.getJSONObject("data");
                                VehicleDetectionListBean vehicleDetectionListBean = JSON.toJavaObject(data, VehicleDetectionListBean.class);
                                // The bean is copied field by field into the shared
                                // vehicleCheckData instead of replacing it.
                                if (vehicleDetectionListBean != null) {
                                    vehicleCheckData.setCheckCode(vehicleDetectionListBean.getCheckcode());
                                    vehicleCheckData.setType(vehicleDetectionListBean.getType());
                                    vehicleCheckData.setCheckDate(vehicleDetectionListBean.getCheckdate());
                                    vehicleCheckData.setChannelName(vehicleDetectionListBean.getChannelname());
                                    vehicleCheckData.setInspector(vehicleDetectionListBean.getInspector());
                                    vehicleCheckData.setVin(vehicleDetectionListBean.getVin());
                                    vehicleCheckData.setCurrentKilmetr(vehicleDetectionListBean.getCurrentkilmetr());
                                    vehicleCheckData.setBrandCar(vehicleDetectionListBean.getBrandcar());
                                    vehicleCheckData.setCarSeries(vehicleDetectionListBean.getCarseries());
                                    vehicleCheckData.setCarmodel(vehicleDetectionListBean.getCarmodel());
                                    vehicleCheckData.setRemark(vehicleDetectionListBean.getRemark());
                                    vehicleCheckData.setIsNormal(vehicleDetectionListBean.getIsnormal());
                                }
                                //根据附件组id，分别找到组下的图片ids
                                for (int j = 0; j < groupData.size(); j++) {
                                    String key = groupData.get(j).getKey();
                                    if (data.containsKey(key)) {
                                        String str = data.getString(key);
                                        // A key whose value CommonUtils.getStr turns into an empty
                                        // string keeps the empty url array set in onInit.
                                        if (!"".equals(CommonUtils.getStr(str))) {
                                            //根据附件组ids串，分别找到对应的图片url串
                                            String[] arr = str.split(",");
                                            String ids = "";
                                            for (int k = 0; k < arr.length; k++) {
                                                for (int z = 0; z < imgList.size(); z++) {
                                                    if (arr[k].equals(imgList.get(z).getId() + "")) {
                                                        arr[k] = imgList.get(z).getUrl();
                                                        ids = ids + imgList.get(z).getId() + ",";
                                                        imgList.remove(z);
                                                    }
                                                }
                                            }
                                            groupData.get(j).setImgUrls(arr);
                                            // ids keeps the raw comma-separated string read from
                                            // the record, not the matched subset.
                                            groupData.get(j).setIds(str);
                                        }
                                    }
                                }
                                vehicleCheckData.setAttachGroupDataList(groupData);
                                // Both fragments receive the same bundle, carrying type, id and
                                // tag.
                                Bundle bundle = new Bundle();
                                bundle.putString("type",type);
                                bundle.putString("id", id);
                                bundle.putString("tag", tag);

                                fragAssess.setArguments(bundle);
                                fragAttach.setArguments(bundle);

                                // Index 0 is the assessment page and index 1 the attachment page;
                                // this order must match the tab indices in onPageSelected and
                                // onTabClick.
                                mFragments.add(fragAssess);
                                mFragments.add(fragAttach);
                                // The adapter is created only after the fragments exist, so the
                                // pager is empty until the record loads.
                                initAdapter();
                            } else {
                                toMsg(object.getString("msg"));
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toMsg("请求失败");
                        }
                    });
                }
            }
        });
    }

    private void initView() {

        titleBar.setTitle("车辆检测");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( fragAttach != null){
                    // The attachment fragment is stopped before the activity finishes.
                    fragAttach.stop();
                }
                finish();
            }
        });
        //获取当前分辨率下的屏幕宽度
        mScreenWidth = getWidthPixels();
        // Example: a 1080 px screen gives 540.5, which is cast to 540; a 1081 px screen gives 541.
        item_width = (int) (mScreenWidth / 2.0 + 0.5);
        view_width = CommonUtils.dp2px(this, 20);
        // Centers the indicator under the first tab; with an item width of 540 and an indicator 60
        // px wide, x = 240.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);


        mFragments = new ArrayList<Fragment>();
    }

    private void initAdapter() {

        // getCount and getItem read mFragments live, so the adapter must not be built before both
        // fragments are added.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float percent,
                                       int positionOffsetPixels) {
                //比如从0滑到1，回调执行的是positionOffset= 0 - 1的过程，position总为左边的页面
                if( currentFragmentIndex ==position){
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * percent);
                }
                // Swiping back from page 1 gives position 0 and currentFragmentIndex 1; with
                // percent 0.25, end = 540 − 405 = 135.
                if(currentFragmentIndex == position+1){
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - percent));
                }

                // Every scroll event starts a new animation from the previous end to the new one,
                // replacing the one still running.
                Animation mAnimation = new TranslateAnimation(
                        beginPosition,endPosition,
                        0, 0);

                mAnimation.setFillAfter(true);/* 动画结束后的状态是否为动画的最终状态 */
                mAnimation.setDuration(1000);/* 动画的执行时间 */
                view1.startAnimation(mAnimation);/*启动Animation动画*/
                beginPosition = endPosition;//整个过程接成一条线

            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected label is shown in black33, at 16 sp, in bold; the other label is
                // shown in gray99, at 14 sp, normal weight.
                switch (arg0) {
                    case 0:
                        tvAssess.setTextColor(getResources().getColor(R.color.black33));
                        tvAssess.setTextSize(16);
                        tvAssess.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvAttach.setTextColor(getResources().getColor(R.color.gray99));
                        tvAttach.setTextSize(14);
                        tvAttach.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 1:
                        tvAttach.setTextColor(getResources().getColor(R.color.black33));
                        tvAttach.setTextSize(16);
                        tvAttach.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvAssess.setTextColor(getResources().getColor(R.color.gray99));
                        tvAssess.setTextSize(14);
                        tvAssess.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;

                }
                currentFragmentIndex = arg0;

                // The indicator snaps from its last position to the selected tab. A repeat count
                // of 1 plays the slide twice.
                Animation animation = new TranslateAnimation(beginPosition,item_width * arg0,0f, 0f);
                beginPosition = item_width * arg0;
                if(animation!=null){
                    animation.setFillAfter(true);/*True: 停在动画结束位置*/
                    animation.setRepeatCount(1);/*动画的重复次数*/
                    animation.setDuration(1000);/*动画持续时间，以毫秒为单位*/

                    view1.startAnimation(animation);
                }
            }
        });
    }

    @OnClick({R.id.ll_assess, R.id.ll_attach})
    public void onTabClick(View view) {
        // The labels are styled here as well as in onPageSelected. setCurrentItem fires
        // onPageSelected when the page actually changes, which restyles the labels and animates
        // the indicator.
        switch (view.getId()) {
            case R.id.ll_assess:
                tvAssess.setTextColor(getResources().getColor(R.color.black33));
                tvAssess.setTextSize(16);
                tvAssess.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAttach.setTextColor(getResources().getColor(R.color.gray99));
                tvAttach.setTextSize(14);
                tvAttach.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mViewPager.setCurrentItem(0);
                currentFragmentIndex = 0;
                break;
            case R.id.ll_attach:
                tvAttach.setTextColor(getResources().getColor(R.color.black33));
                tvAttach.setTextSize(16);
                tvAttach.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAssess.setTextColor(getResources().getColor(R.color.gray99));
                tvAssess.setTextSize(14);
                tvAssess.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mViewPager.setCurrentItem(1);
                currentFragmentIndex = 1;
                break;
        }
    }

    /**
     * Returns the live object. Its fields stay at their defaults until initData gets a successful
     * record response.
     */
    public VehicleCheckData getVehicleCheckData() {
        return vehicleCheckData;
    }

    public void setVehicleCheckData(VehicleCheckData vehicleCheckData) {
        this.vehicleCheckData = vehicleCheckData;
    }

    @Override
    public void onBackPressed() {
        // On a page after the first, the current fragment must implement FragmentBackPressed or
        // the cast fails. super.onBackPressed runs in every case, so the activity still closes.
        if (mViewPager.getCurrentItem() > 0 && mFragments.size() > 0) {
            int currentItem = mViewPager.getCurrentItem();
            FragmentBackPressed fragment = (FragmentBackPressed) mFragments.get(currentItem);
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }
}
