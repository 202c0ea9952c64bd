/*
 * Hosts a vehicle-inspection form split over swipeable pages: basic info, assessment result and
 * attachments, or only the last two when the "parent" extra is "parent_contract". With a record
 * id, it first posts the id to fetch the stored images, then fetches the record itself and matches
 * each attachment group's comma-separated image ids to their URLs, and only then builds the pages;
 * without an id the pages are built at once. Saving goes over EventBus: this screen posts
 * "car_check_save" and counts "car_check_data_saved" replies. Once the count reaches the page
 * count, the data is either merged into preferences and the screen closed, or validated and
 * submitted as one form post. A sliding indicator under the tab labels follows the pager.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AssessmentResultBean;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.VehicleCheckData;
import com.ixdarel.chenganyanbao.bean.VehicleDetectionListBean;
import com.ixdarel.chenganyanbao.chudan.fragment.Cljc_FuJian_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Cljc_pgjg_fmt;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.personal_home.fragment.AllCar_Info_fmt;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited members not declared here, such as client, customDialog, TAG, toMsg,
 * getWidthPixels and getFromAssets.
 */
public class CarCheck_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.ll_accessory)
    LinearLayout ll_accessory;
    @BindView(R.id.tv_accessory)
    TextView tv_accessory;
    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;
    /**
     * Root layout whose children are made unclickable on "to_carcheck" and clickable again on
     * "to_carcheck_show".
     */
    @BindView(R.id.layout)
    ChildClickableLinearLayout clickLayout;

    /**
     * The three page fragments are created once with the activity; the same instances get their
     * arguments and go into fragments_list, and fuJian_fmt is also stopped directly before the
     * screen closes.
     */
    AllCar_Info_fmt info_fmt = new AllCar_Info_fmt();
    Cljc_pgjg_fmt pgjg_fmt = new Cljc_pgjg_fmt();
    Cljc_FuJian_fmt fuJian_fmt = new Cljc_FuJian_fmt();
    @BindView(R.id.tv_save)
    TextView tvSave;
    private List<String> titles_list = new ArrayList<>();
    private List<Fragment> fragments_list = new ArrayList<>();
    /**
     * Screen width in pixels, read in onInit before initView so that initAdapter can split it into
     * equal tab widths.
     */
    private int mScreenWidth;
    /**
     * Width of one tab in pixels; the indicator's x offset for page n is item_width * n.
     */
    private int item_width;
    /**
     * X offset where the indicator's next translate animation starts; set to the end of each
     * animation so consecutive animations chain without jumps.
     */
    private int beginPosition = 0;
    private int endPosition;
    private FragmentPagerAdapter framgent_Adapter;
    /**
     * Page the user is on, set from tab clicks and page selection; onPageScrolled compares it with
     * the scrolled page to tell the swipe direction, and the bottom button uses it to choose
     * between advancing and saving.
     */
    private int currentFragmentIndex;
    private int view_width;
    /**
     * Also used as the number of save replies to wait for, and a value of 2 selects the
     * merge-into-preferences path in onMessageEvent.
     */
    private double tabSum = 3d;//页签数
    private String type;
    /**
     * Holds the record's basic fields, the attachment groups and the assessment list;
     * checkNeedItem validates it and submitData sends it.
     */
    private VehicleCheckData vehicleCheckData = new VehicleCheckData();
    /**
     * Set only by the bottom button on the last page, so in three-page mode only that save goes on
     * to validation and submit.
     */
    private boolean checkNeed = false;
    /**
     * Counts "car_check_data_saved" messages; compared with the page count in onMessageEvent.
     */
    private int saveSum ;
    /**
     * Record id from the intent; a non-empty value means an existing record is loaded before the
     * pages are built.
     */
    private String id = "";
    private String checkcode;
    private String vin;
    /**
     * Images returned by getAttachment; initList removes entries as it matches them to attachment
     * ids.
     */
    private List<ImgData> imgList = new ArrayList<>();
    private String parent;//为"parent_contract"时只需要评估和附件两个页签，保存时把评估和附件的值都取出
    /**
     * Name of the array in the "attachment" asset that lists the attachment groups for this check
     * type.
     */
    private String arrName;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.allcar_aty);
        TAG = "===CarCheck_Aty===";
        // Views must be bound before initView touches titleBar and the tab views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the save replies and the click lock both
        // arrive through this subscription.
        EventBus.getDefault().register(this);
        mScreenWidth = getWidthPixels();
        initView();

    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        parent = getIntent().getStringExtra("parent");
        titleBar.setTitle("车辆检测");

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In contract mode the title-bar back button asks first. Saving posts the same
                // event as tv_save, and the screen closes once onMessageEvent has counted both
                // replies. The negative button closes without saving.
                if ("parent_contract".equals(parent)){
                    customDialog.setTitle("提示");
                    customDialog.setMessage("您还未保存数据");
                    customDialog.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            EventBus.getDefault().post(new MsgEvent("car_check_save"));
                        }
                    });
                    customDialog.setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
                    customDialog.create().show();
                }else {
                    // Outside contract mode the attachment page's playback and recording are
                    // stopped before closing.
                    if (fuJian_fmt != null) {
                        fuJian_fmt.stop();
                        fuJian_fmt.stopRecord();
                    }
                    finish();
                }

            }
        });

        // Existing record: the request is only enqueued here, and the attachment template is
        // loaded synchronously right after. Both responses do their UI work on the main thread, so
        // that work runs after groupData is filled.
        if (!TextUtils.isEmpty(id)) {
            getAttachment(id);
            // "assay_type_car_item" selects the "check_FRL" group list; every other type uses
            // "check_all".
            if ("assay_type_car_item".equals(type)){
                arrName = "check_FRL";
            }else {
                arrName = "check_all";
            }
            String json = getFromAssets("attachment");
            JSONObject jsonObject = JSON.parseObject(json);
            JSONArray array = jsonObject.getJSONArray(arrName);
            for (int i = 0; i < array.size(); i++) {
                AttachGroupData attachGroupData = JSONObject.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
                groupData.add(attachGroupData);
                // Each group starts with an empty image array, so a group the record has no ids
                // for still has a non-null URL array.
                groupData.get(i).setImgUrls(new String[0]);
            }
        }else {
            // New record: the pages are built right away with an empty id, since no server data
            // has to be merged first.
            Bundle bundle = new Bundle();
            bundle.putString("type",type);
            bundle.putString("id",id);
            info_fmt.setArguments(bundle);
            pgjg_fmt.setArguments(bundle);
            fuJian_fmt.setArguments(bundle);
            if ("parent_contract".equals(parent)){
                // Contract mode keeps two pages. The first two tab labels are renamed to
                // assessment and attachments, the third tab is hidden, and the next/submit button
                // is swapped for the plain save button.
                tabSum = 2d;
                tv_bottom_btn.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                ll_accessory.setVisibility(View.GONE);
                tv_info.setText("评估结果");
                tv_result.setText("附件");
                fragments_list.add(pgjg_fmt);
                fragments_list.add(fuJian_fmt);
            }else {
                fragments_list.add(info_fmt);
                fragments_list.add(pgjg_fmt);
                fragments_list.add(fuJian_fmt);
            }
            initAdapter();
        }


    }

    private void initAdapter() {
        // Splits the screen width evenly and rounds to the nearest pixel; e.g. 1080 px over 3 tabs
        // gives 360, over 2 tabs 540.
        item_width = (int) (mScreenWidth / tabSum + 0.5);
        view_width = CommonUtils.dp2px(this, 20);
        // Centres the indicator under the first tab: with a 360 px tab and a 60 px indicator it
        // sits at x 150. Later moves are translate animations relative to this spot.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);
        /**
         * viewpager的加载适配器
         */
        framgent_Adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments_list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments_list.get(position);
            }

            // Left empty, so pages scrolled out of range are not detached, and each fragment keeps
            // its views and entered data.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        viewPager.setAdapter(framgent_Adapter);
        // Keeps the indicator following the finger while swiping and restyles the tabs when a page
        // settles.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

                // Swiping forward from the current page: with item_width 360, page 0 and offset
                // 0.5, endPosition is 180.
                if (currentFragmentIndex == arg0) {
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * (arg1));

                }
                // Swiping back toward the previous page: on page 1 with arg0 0 and offset 0.75,
                // endPosition is 360 - 90 = 270.
                if (currentFragmentIndex == arg0 + 1) {
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - arg1));
                }
                // Animates from the last end point to the new one and stores that point as the
                // next start, so each scroll callback continues the one before.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);// True:图片停在动画结束位置
                mAnimation.setDuration(1000);
                view1.startAnimation(mAnimation);
                beginPosition = endPosition;
            }

            @Override
            public void onPageSelected(int position) {
                // Positions map to tab labels by index, so in two-page mode position 1 highlights
                // tv_result, which then reads as the attachments tab. The third page changes the
                // button text to save-and-submit.
                switch (position) {
                    case 0:
                        setTabStyle(tv_info, tv_result, tv_accessory, "下一步");
                        break;
                    case 1:
                        setTabStyle(tv_result, tv_info, tv_accessory, "下一步");
                        break;
                    case 2:
                        setTabStyle(tv_accessory, tv_info, tv_result, "保存并提交");
                        break;
                }
                currentFragmentIndex = position;
                // Snaps the indicator to the selected tab's slot and records that slot as the
                // start for the next scroll animation.
                Animation animation = new TranslateAnimation(beginPosition,
                        item_width * position, 0, 0);// 平移动画

                beginPosition = item_width * position;
                if (animation != null) {
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setRepeatCount(1);
                    animation.setDuration(1000);
                    view1.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Fetches the record's stored images with the session token and id. Every outcome except a
     * cancelled call or an expired token goes on to initList, so the record still loads when no
     * images arrive.
     */
    private void getAttachment(final String id) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getAccessoryUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                } else {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    initList(id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread; parsing and changes to the lists are
                // posted to the main thread, where groupData and the views are used.
                final String str = response.body().string();
                MyLog.i(TAG, "getAttachment=" + str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Text that can't be parsed still continues to the record request, with an
                        // empty image list.
                        JSONObject jsonObject = CommonUtils.parseJson(str);
                        if (jsonObject == null) {
                            initList(id);
                            return;
                        }
                        String flag = jsonObject.getString("flag");
                        // Flag "0" means success; a missing data array just leaves imgList empty.
                        if ("0".equals(flag)){
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    ImgData imgData = JSONObject.parseObject(jsonArray.getJSONObject(i).toJSONString(), ImgData.class);
                                    imgList.add(imgData);
                                }
                            }
                            initList(id);
                        }else if ("false".equals(jsonObject.getString("tokenIsValid"))){
                            toMsg("账号已过时，请重新登录");
                            BaseActivity.finishAll();
                        }else {
                            initList(id);
                            toMsg(jsonObject.getString("msg"));
                        }
                    }
                });

            }
        });

    }

    /**
     * Fetches the record's fields, copies them into vehicleCheckData, links the attachment groups
     * to image URLs and only then builds the pages. On a failure or a flag other than "0", only a
     * message is shown and no pages are built.
     */
    private void initList(String id) {
        //网络访问获取list
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder().url(HttpUrl.getQueryVehicleUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (call.isCanceled()) {

                } else {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message tells a failed request apart from having no connection.
                            if (CommonUtils.isConnected(CarCheck_Aty.this)) {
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
                // A non-2xx response shows a failure message; no pages are built.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                JSONObject jsonObj = jsonObject.getJSONObject("data");
                                VehicleDetectionListBean vehicleDetectionListBean = JSONObject.parseObject(jsonObj.toJSONString(), VehicleDetectionListBean.class);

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
                                }
                                // For each group whose key is in the record, the stored value is a
                                // comma-separated id list. Each id found in imgList is replaced by
                                // that image's URL. E.g. ids "12,15" with only image 12 known
                                // gives [url of 12, "15"], while setIds keeps the original "12,15"
                                // for submitting.
                                for (int i = 0; i < groupData.size(); i++) {
                                    String key = groupData.get(i).getKey();
                                    if (jsonObj.containsKey(key)) {
                                        String ids = jsonObj.getString(key);
                                        if (!"".equals(CommonUtils.getStr(ids))) {
                                            String[] strings = ids.split(",");
                                            String idStr = "";
                                            for (int j = 0; j < strings.length; j++) {
                                                for (int k = 0; k < imgList.size(); k++) {
                                                    if (strings[j].equals(imgList.get(k).getId()+"")){
                                                        strings[j] = imgList.get(k).getUrl();
                                                        idStr+=imgList.get(k).getId()+",";
                                                        // Matched images leave imgList, so an image id turns
                                                        // into a URL at most once across all groups.
                                                        imgList.remove(k);
                                                    }
                                                }
                                            }
                                            groupData.get(i).setImgUrls(strings);
                                            groupData.get(i).setIds(ids);
                                        }
                                    }
                                }
                                MyLog.i("==附件list===",groupData+"");
                                vehicleCheckData.setAttachGroupDataList(groupData);
                                MyLog.i("==得到附件list===",vehicleCheckData.getAttachGroupDataList()+"");
                                // Same page setup as for a new record, but each fragment receives
                                // the record id.
                                Bundle bundle = new Bundle();
                                bundle.putString("type",type);
                                bundle.putString("id",CarCheck_Aty.this.id);
                                info_fmt.setArguments(bundle);
                                pgjg_fmt.setArguments(bundle);
                                fuJian_fmt.setArguments(bundle);
                                if ("parent_contract".equals(parent)){
                                    tabSum = 2d;
                                    tv_bottom_btn.setVisibility(View.GONE);
                                    tvSave.setVisibility(View.VISIBLE);
                                    ll_accessory.setVisibility(View.GONE);
                                    tv_info.setText("评估结果");
                                    tv_result.setText("附件");
                                    fragments_list.add(pgjg_fmt);
                                    fragments_list.add(fuJian_fmt);
                                }else {
                                    fragments_list.add(info_fmt);
                                    fragments_list.add(pgjg_fmt);
                                    fragments_list.add(fuJian_fmt);
                                }
                                initAdapter();
                            } else {
                                toMsg(jsonObject.getString("msg"));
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


    /**
     * Tab labels jump straight to their page. The bottom button advances one page, and on the
     * third page it starts the validated save.
     */
    @OnClick({R.id.ll_info, R.id.ll_result, R.id.ll_accessory, R.id.tv_save, R.id.tv_bottom_btn})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                setTabStyle(tv_info, tv_result, tv_accessory, "下一步");
                viewPager.setCurrentItem(0);
                currentFragmentIndex = 0;
                break;
            case R.id.ll_result:
                setTabStyle(tv_result, tv_info, tv_accessory, "下一步");
                viewPager.setCurrentItem(1);
                currentFragmentIndex = 1;
                break;
            case R.id.ll_accessory:
                setTabStyle(tv_accessory, tv_info, tv_result, "保存并提交");
                viewPager.setCurrentItem(2);
                currentFragmentIndex = 2;
                break;
            case R.id.tv_bottom_btn:
                if (currentFragmentIndex == 0) {
                    viewPager.setCurrentItem(1);
                } else if (currentFragmentIndex == 1) {
                    viewPager.setCurrentItem(2);
                } else if (currentFragmentIndex == 2) {
                    // checkNeed makes the finished save go on to checkNeedItem instead of stopping
                    // after the replies are counted.
                    checkNeed = true;
                    MyLog.i("==保存并提交===", "保存并提交");
                    EventBus.getDefault().post(new MsgEvent("car_check_save"));
                    saveSum = 0;
                }
                break;
            case R.id.tv_save:
                // Contract-mode save button: it posts the save without setting checkNeed, so the
                // replies lead to the preference merge rather than a submit.
                EventBus.getDefault().post(new MsgEvent("car_check_save"));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread. It counts "car_check_data_saved" messages and treats the save as
     * complete when the count equals the page count, 2 or 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if ("car_check_data_saved".equals(event.getMessage())) {
            saveSum ++;
            // In two-page mode a complete save reads the assessment and attachment results from
            // preferences, stores their merge under "car_check_result" and closes. In three-page
            // mode it validates and submits only when checkNeed is set.
            if (saveSum == (int)tabSum){
                if (2d==tabSum){
                    String result = Parameter_tools.getPrefString(this, "assessment_result", "");
                    String attachmentResult = Parameter_tools.getPrefString(this, "attachment_result", "");
                    // Joins two saved JSON objects into one by turning the assessment object's
                    // closing brace into a comma and dropping the attachment object's first
                    // character. Example: {"a":"是"} and {"b":"1,2"} give {"a":"是","b":"1,2"}.
                    // Only the last "}" is replaced, so a brace typed in a remark stays, and the
                    // attachment string must be non-empty or substring(1) throws.
                    String carCheckResult = result.substring(0, result.length() - 1) + "," + attachmentResult.substring(1);
                    Parameter_tools.setPrefString(this,"car_check_result",carCheckResult);
                    MyLog.i(TAG,Parameter_tools.getPrefString(this,"car_check_result",""));
                    finish();
                }else if (3d==tabSum&&checkNeed){
                    checkNeedItem();
                }
            }

        }
        //车检时，禁止点击
        if ("to_carcheck".equals(event.getMessage())) {
            clickLayout.setChildClickable(false);
        }
        //恢复点击
        if ("to_carcheck_show".equals(event.getMessage())) {
            clickLayout.setChildClickable(true);
        }
    }

    /**
     * Checks the basic fields in form order and shows a message for the first one without a value,
     * stopping there. Only when all have values are the attachment groups checked, and only then
     * is the form submitted.
     */
    private void checkNeedItem() {
        if (!CommonUtils.hasValue(vehicleCheckData.getCheckCode())) {
            toMsg("基本信息->检测编号不能为空");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getType())) {
            toMsg("基本信息->检测类型不能为空");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getCheckDate())) {
            toMsg("基本信息->检测日期不能为空");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getChannelName())) {
            toMsg("基本信息->请选择渠道商");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getInspector())) {
            toMsg("基本信息->检测员不能为空");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getVin())) {
            toMsg("基本信息->请输入车架号");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getVin())) {
            toMsg("基本信息->请输入车架号");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getCurrentKilmetr())) {
            toMsg("基本信息->请输入当前公里数");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getBrandCar())) {
            toMsg("基本信息->请选择车辆品牌");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getCarSeries())) {
            toMsg("基本信息->请选择车系");
        } else if (!CommonUtils.hasValue(vehicleCheckData.getCarmodel())) {
            toMsg("基本信息->请选择车型");
        } else {
            // A required group counts as missing only when its ids string is exactly empty; the
            // first such group is named in the message and stops the submit.
            for (int i = 0; i < vehicleCheckData.getAttachGroupDataList().size(); i++) {
                if (vehicleCheckData.getAttachGroupDataList().get(i).isNeed()&&
                        "".equals(vehicleCheckData.getAttachGroupDataList().get(i).getIds())){
                    toMsg("附件->请上传 "+vehicleCheckData.getAttachGroupDataList().get(i).getPartTitle()+" 照片");

                    return;
                }
            }
            submitData(id);
        }
    }

    /**
     * Attachment groups loaded from the asset template and given their ids in initList, which then
     * hands the list to vehicleCheckData.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    /**
     * Posts all collected data as one form to the add/alter endpoint. On success it posts
     * "refresh_car_list", stops the attachment page's media and closes.
     */
    private void submitData(String id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id+"")
                .add("checkcode", CommonUtils.getStr(vehicleCheckData.getCheckCode()))
                .add("type", CommonUtils.getStr(vehicleCheckData.getType()))
                .add("inspector", CommonUtils.getStr(vehicleCheckData.getInspector()))
                .add("checkdate", CommonUtils.getStr(vehicleCheckData.getCheckDate()))
                .add("channelname", CommonUtils.getStr(vehicleCheckData.getChannelName()))
                .add("vin", CommonUtils.getStr(vehicleCheckData.getVin()))
                .add("currentkilmetr", CommonUtils.getStr(vehicleCheckData.getCurrentKilmetr()))
                .add("brandcar", CommonUtils.getStr(vehicleCheckData.getBrandCar()))
                .add("carseries", CommonUtils.getStr(vehicleCheckData.getCarSeries()))
                .add("carmodel", CommonUtils.getStr(vehicleCheckData.getCarmodel()))
                .add("remark", CommonUtils.getStr(vehicleCheckData.getRemark()));
        // Each assessment item is sent as its key with 是 or 否. "maintenancecondition" also adds
        // superstandard, kilometremax and maintainexplain from times, mile and remark;
        // "isdisassembly" adds disassemblyremark; "vehiclemaintenanceremark" adds vehicleinspect.
        List<AssessmentResultBean> list = vehicleCheckData.getAssessmentResultBeanList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIs_check()){
                builder.add(list.get(i).getKey(),"是");
            }else {
                builder.add(list.get(i).getKey(),"否");
            }
            if ("maintenancecondition".equals(list.get(i).getKey())){
                builder.add("superstandard",list.get(i).getTimes());
                builder.add("kilometremax",list.get(i).getMile());
                builder.add("maintainexplain",list.get(i).getRemark_content());
            }
            if ("isdisassembly".equals(list.get(i).getKey())){
                builder.add("disassemblyremark",list.get(i).getRemark_content());
            }
            if ("vehiclemaintenanceremark".equals(list.get(i).getKey())){
                builder.add("vehicleinspect",list.get(i).getRemark_content());
            }
            MyLog.i("==评估结果key===",list.get(i).getKey());
            MyLog.i("==评估结果value===",list.get(i).isIs_check()+"");
        }
        // assesstype carries the same value as type.
        builder.add("assesstype",CommonUtils.getStr(vehicleCheckData.getType()));
        // This local list shadows the field; each group is sent under its key with its original
        // comma-separated ids.
        List<AttachGroupData> groupData = vehicleCheckData.getAttachGroupDataList();
        for (int i = 0; i < groupData.size(); i++) {
            builder.add(groupData.get(i).getKey(),groupData.get(i).getIds());
            MyLog.i("==附件key===",groupData.get(i).getKey());
            MyLog.i("==附件value===",groupData.get(i).getIds()+"");
        }

        FormBody formBody = builder
                .build();
        Request request = new Request.Builder().url(HttpUrl.getAddAlterUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (call.isCanceled()) {

                } else {
                    MyLog.i(TAG, "onFailure=" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(CarCheck_Aty.this)) {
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
                            JSONObject jsonObject = JSON.parseObject(str);
                            String flag = jsonObject.getString("flag");
                            // Flag "0" is success; an expired token closes every activity;
                            // otherwise the server's message is shown and the screen stays open.
                            if ("0".equals(flag)) {
                                toMsg("提交成功");
                                EventBus.getDefault().post(new MsgEvent("refresh_car_list"));
                                if (fuJian_fmt != null) {
                                    fuJian_fmt.stop();
                                    fuJian_fmt.stopRecord();
                                }
                                finish();
                            }else if ("false".equals(jsonObject.getString("tokenIsValid"))){
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(jsonObject.getString("msg"));
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Highlights one tab label (bold, 16, dark) and resets the other two (normal, 14, grey). It
     * sets the bottom button text in the same step, since that text depends on the current page.
     */
    private void setTabStyle(TextView tvCheck, TextView tvNormal1, TextView tvNormal2, String text) {
        tvCheck.setTextColor(getResources().getColor(R.color.black33));
        tvCheck.setTextSize(16);
        tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNormal1.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal1.setTextSize(14);
        tvNormal1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal2.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal2.setTextSize(14);
        tvNormal2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_bottom_btn.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering save and click-lock messages to this
        // closed activity.
        EventBus.getDefault().unregister(this);
    }

    public VehicleCheckData getVehicleCheckData() {
        return vehicleCheckData;
    }

    public void setVehicleCheckData(VehicleCheckData vehicleCheckData) {
        this.vehicleCheckData = vehicleCheckData;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        // From any page after the first, the current fragment gets the back press first, so that
        // fragment must implement FragmentBackPressed or the cast throws. The default back
        // handling then runs in every case.
        if (viewPager.getCurrentItem() > 0 && fragments_list.size() > 0) {
            int listSize = viewPager.getCurrentItem();
            FragmentBackPressed fragment = (FragmentBackPressed) fragments_list.get(listSize);
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }
}
