/*
 * Shows the full detail of one contract, loads it over HTTP, and offers actions that depend on its
 * status; it handles five contract types. initView reads the intent extras and maps the type to an
 * attachment key, a display name and a permission code. It then queues the attachment request and
 * fills groupData from a bundled assets JSON. The attachment response chains into
 * initTyreContractData for type "1" or initContractData for the other types. Each detail handler
 * fills the views and the shared contractData beans, turns attachment ids into image URLs, and
 * calls setBtnByStatus, whose button texts are what onBtnClick switches on to audit, edit, pay or
 * open the inspection result. A five-tab strip with a sliding indicator follows the section the
 * scroll view has reached.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.TestAdapter;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.ContractDetail;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.bean.TyreContractDetail;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.main.login.Agreement_Aty;
import com.ixdarel.chenganyanbao.my.activity.MyQRCode_Aty;
import com.ixdarel.chenganyanbao.personal_home.activity.TestResultInfo_Aty;
import com.ixdarel.chenganyanbao.utils.ActivitySkipUtil;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.ScrollChangedScrollView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同详情
 */

public class ContractDetail_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Tyre-only section. Only initTyreContractData makes it visible, and its four check boxes are
     * ticked for the wheels the contract covers.
     */
    @BindView(R.id.ll_tyre)
    LinearLayout llTyre;
    @BindView(R.id.cb_tyre_zq)
    CheckBox cbTyreZq;
    @BindView(R.id.cb_tyre_yq)
    CheckBox cbTyreYq;
    @BindView(R.id.cb_tyre_zh)
    CheckBox cbTyreZh;
    @BindView(R.id.cb_tyre_yh)
    CheckBox cbTyreYh;

    /**
     * The section containers below serve as scroll anchors. The getTop() values of jbxx_LLyt,
     * ll_car_layout, cpxx_LLyt, khxx_LLyt and fuJian_LLyt decide which tab is highlighted while
     * scrolling and where a tab click scrolls to.
     */
    @BindView(R.id.cljc_LLyt)
    LinearLayout cljc_LLyt;
    @BindView(R.id.cpxx_LLyt)
    LinearLayout cpxx_LLyt;
    @BindView(R.id.fuJian_LLyt)
    LinearLayout fuJian_LLyt;
    @BindView(R.id.jbxx_LLyt)
    LinearLayout jbxx_LLyt;
    @BindView(R.id.khxx_LLyt)
    LinearLayout khxx_LLyt;

    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_status_print)
    TextView tvStatusPrint;
    @BindView(R.id.tv_qds)
    TextView tvQds;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_qds_addr)
    TextView tvQdsAddr;
    @BindView(R.id.tv_sales_person)
    TextView tvSalePerson;
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_date_sign)
    TextView tvDateSign;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_invoice_date)
    TextView tvInvoiceDate;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_is_cjyb)
    TextView tvIsCjyb;
    /**
     * Shown only for type "4" contracts whose manufacturer extended-warranty flag is "是" (yes); it
     * then holds the start date, term and mileage of that warranty.
     */
    @BindView(R.id.ll_is_cjyb)
    LinearLayout llCjyb;
    @BindView(R.id.tv_cjyb_start_date)
    TextView tvCjybStartDate;
    @BindView(R.id.tv_cjyb_term)
    TextView tvCjybTerm;
    @BindView(R.id.tv_cjyb_mile)
    TextView tvCjybMile;

    @BindView(R.id.tv_num_jqxbd)
    TextView tvNumJqxbd;
    @BindView(R.id.tv_num_cp)
    TextView tvNumCp;
    @BindView(R.id.tv_num_fdj)
    TextView tvNumFdj;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_is_loan)
    TextView tvIsLoad;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_type_cp)
    TextView tvTypeCp;
    @BindView(R.id.tv_type_bsx)
    TextView tvTypeBsx;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_type_fdj)
    TextView tvTypeFdj;
    @BindView(R.id.tv_type_rl)
    TextView tvTypeRl;
    @BindView(R.id.tv_type_car)
    TextView tvTypeCar;
    @BindView(R.id.tv_product_year)
    TextView tvProductYear;
    @BindView(R.id.tv_car_resource)
    TextView tvCarResource;
    @BindView(R.id.tv_curr_mile)
    TextView tvCurrMile;
    @BindView(R.id.tv_brand)
    TextView tvBrand;

    @BindView(R.id.tv_tyre_brand)
    TextView tvTyreBrand;
    @BindView(R.id.tv_ql_standard)
    TextView tvQlStandard;
    @BindView(R.id.tv_ql_no)
    TextView tvQlNo;
    @BindView(R.id.tv_ql_price)
    TextView tvQlPrice;
    @BindView(R.id.tv_ql_limit)
    TextView tvQlLimit;
    @BindView(R.id.tv_hl_standard)
    TextView tvHlStandard;
    @BindView(R.id.tv_hl_no)
    TextView tvHlNo;
    @BindView(R.id.tv_hl_price)
    TextView tvHlPrice;
    @BindView(R.id.tv_hl_limit)
    TextView tvHlLimit;
    @BindView(R.id.tv_zqui)
    TextView tvZQUI;
    @BindView(R.id.tv_yqui)
    TextView tvYQUI;
    @BindView(R.id.tv_zhui)
    TextView tvZHUI;
    @BindView(R.id.tv_yhui)
    TextView tvYHUI;

    @BindView(R.id.tv_product_info)
    TextView tvProductTitel;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_advice_price)
    TextView tvAdvicePrice;
    @BindView(R.id.tv_sign_price)
    TextView tvSignPrice;
    @BindView(R.id.tv_tyre_sum)
    TextView tvTyreSum;

    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.tv_identity_num)
    TextView tvIdentityNum;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_customer_tel)
    TextView tvCustomerTel;
    @BindView(R.id.tv_second_tel)
    TextView tvSecondTel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_qq)
    TextView tvQq;

    /**
     * Containers switched by the tyre path: the tyre product block is shown; the car, visible-info
     * and extra customer blocks are hidden. The two service rows appear only for after-sales tyre
     * contracts.
     */
    @BindView(R.id.ll_tyre_product)
    LinearLayout llTyreProduct;
    @BindView(R.id.ll_tyre_car)
    LinearLayout llTyreCar;
    @BindView(R.id.ll_tyre_visible)
    LinearLayout llTyreVisible;
    @BindView(R.id.ll_tyre_customer)
    LinearLayout llTyreCustomer;
    @BindView(R.id.ll_ql_service)
    LinearLayout llQlService;
    @BindView(R.id.ll_hl_service)
    LinearLayout llHlService;

    /**
     * Bottom action bar. Only the branches of setBtnByStatus where the current user qualifies make
     * it visible. The texts of its three buttons are the keys onBtnClick dispatches on.
     */
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Attachment list. Each detail handler fills it from groupData after matching ids to image
     * URLs; its groups are expanded and cannot be collapsed.
     */
    @BindView(R.id.expand_accessory)
    MyExpandableListView expand_accessory;
    /**
     * Vehicle inspection row. It is made visible only when the detail response carries at least
     * one vehicleDetection record.
     */
    @BindView(R.id.ll_car_check)
    LinearLayout llCarCheck;
    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.tv_check_no)
    TextView tvCheckNo;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;

    /**
     * Scroll view holding all sections. Its touch listener and scroll listener together drive tab
     * highlighting.
     */
    @BindView(R.id.sv_content)
    ScrollChangedScrollView svContent;
    /**
     * Tab labels. Indexes 0 to 4 are info, car, product, customer and attachments, the same order
     * currentFragmentIndex and the indicator position use.
     */
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_attach)
    TextView tvAttach;
    /**
     * Sliding indicator under the tabs. Its X is tab index times item_width plus half the spare
     * width inside one tab.
     */
    @BindView(R.id.view1)
    View view1;
    /**
     * Car section container, the scroll anchor for tab index 1.
     */
    @BindView(R.id.ll_car_layout)
    LinearLayout ll_car_layout;

    /**
     * Recreated by each detail handler over groupData once the URLs are filled in.
     */
    TestAdapter adapter;

    /**
     * Code passed to CommonUtils.getPermissionArr. Whether the returned list contains names such
     * as "oneAudit" or "change" decides which audit or change buttons appear.
     */
    private String permCode;
    /**
     * Key of the JSON array in the "attachment" asset that lists this contract type's attachment
     * groups.
     */
    private String arrName;
    /**
     * Display name of the contract type. It is also placed in the path of the preview URL.
     */
    private String contractType;
    /**
     * From the intent extra "is_claim_work". When true, the detail handlers only print the status
     * text and never call setBtnByStatus, so no action buttons appear.
     */
    private boolean isClaimWork;
    /**
     * Contract id from the intent. It is sent as "id" in every request this screen makes.
     */
    private String id;
    /**
     * Contract type "1" to "5" from the intent. It selects the asset key and permission code, the
     * detail loader ("1" for tyre, the rest general) and the per-type labels.
     */
    private String type;
    /**
     * Payment mode chosen in the pay popup: true sends mode "W01" to the QR screen, false sends
     * "A01". It is reset to true each time the popup is built.
     */
    private boolean isWechat;
    /**
     * Null when no popup has been built, or after cancel or a code click dismissed it.
     * popPaySelect then builds a new one on the next press of "付款".
     */
    private PopupWindow popupWindow;

    /**
     * One AttachGroupData per attachment group, in asset order. initView fills it, the detail
     * handler adds ids and URLs, and the same list backs the adapter and contractData's attach
     * field.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    /**
     * Image records from the attachment request, looked up by id when filling groupData. A matched
     * record is removed from this list. It stays empty when the response has no "img" field or the
     * request failed.
     */
    List<ImgData> imgArr = new ArrayList<>();
    /**
     * Id of the first vehicle detection record. It is set only when detection data exists and is
     * sent as "id" to TestResultInfo_Aty.
     */
    private String detectionId;
    /**
     * Snapshot of the loaded contract, built by the detail handlers. setBtnByStatus, onBtnClick,
     * the preview URL and the pay popup all read it, and it is passed whole to the edit screen.
     * Before a detail response arrives its sub-beans are unset.
     */
    ContractData contractData = new ContractData();

    private int visibHeight;
    private int mScreenWidth;
    /**
     * Width in pixels of one tab, a fifth of the screen, rounded in onInit.
     */
    private int item_width;
    /**
     * Left edge of the active tab, currentFragmentIndex * item_width; e.g. tab 3 with 216 px tabs
     * gives 648.
     */
    private int endPosition;
    private int currentFragmentIndex = 0;// 当前tab标记
    /**
     * Set to true by any finger-down on the scroll view and to false by a tab click. Scroll-driven
     * tab updates therefore happen only while the user is scrolling, not during the smooth scroll
     * a tab click starts.
     */
    private boolean tagFlag = false;// 滚动监听 区分点击事件

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not be
        // found.
        setContentView(R.layout.activity_contract_detail);
        TAG = "===ContractDetail_Aty====";
        ButterKnife.bind(this);
        mScreenWidth = getWidthPixels();
        // Adding 0.5 before the int cast rounds to the nearest pixel: a 1080 px screen gives 216.0
        // + 0.5 = 216, and a 1083 px screen gives 216.6 + 0.5 = 217.1, so 217. initView needs this
        // value to place the indicator, so it must be computed first.
        item_width = (int) (mScreenWidth / 5.0 + 0.5);
        initView();
    }

    private void initView() {
        // The intent must carry "contract_id" and "contract_type". is_claim_work defaults to
        // false, which enables the status buttons.
        id = getIntent().getStringExtra("contract_id");
        type = getIntent().getStringExtra("contract_type");
        isClaimWork = getIntent().getBooleanExtra("is_claim_work", false);
        tvCheckDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleBar.setTitle("合同详情");
        // The listener is attached once, but the URL is built at click time, so it uses
        // contractData's id as loaded by then. The "预览" label is set only for paid and
        // pending-payment contracts in setBtnByStatus.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The preview URL loads the web PDF viewer from BaseUrl with a file path under
                // /data/extension/preview/. The path is made of the contract id, the Chinese type
                // name and getCarType's result for the type.
                String url = HttpUrl.BaseUrl + "/move-pdf/web/viewer.html?file=" + HttpUrl.BaseUrl + "/data/extension/" +
                        "preview/" + contractData.getId() + "/" + contractType + "/" +
                        getCarType(type);
                bundle.putString("title", "合同预览");
                bundle.putString("url", url);
                ActivitySkipUtil.skipActivity(ContractDetail_Aty.this, Agreement_Aty.class, bundle);
            }
        });

        // Centres the indicator in tab 0 before any scroll: with item_width 216 and an indicator
        // 40 px wide, X = (216 - 40) / 2 = 88.
        view1.setX((item_width - view1.getLayoutParams().width) / 2);// 设置起始位置
        // Returning false leaves the touch to the ScrollView so scrolling still works. The
        // listener only marks that the user has touched the view, which re-enables tab updates
        // from scrolling.
        svContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });

        // Every scroll change re-evaluates the section at the top. onScrollStop is not used.
        svContent.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isScrollStop) {
            }
        });

        // Each known type sets the asset key, the display name and the permission code together;
        // all three are read later, so a new type needs all three.
        switch (type) {
            case "1":
                arrName = "contract_tyre";
                contractType = "轮胎合同";
                permCode = "O5ra68";
                break;
            case "2":
                arrName = "contract_zb";
                contractType = "质保合同";
                permCode = "W0g6qG";
                break;
            case "3":
                arrName = "contract_yb";
                contractType = "延保合同";
                permCode = "xGyje0";
                break;
            case "4":
                arrName = "contract_zyc";
                contractType = "在用车合同";
                permCode = "v8vzV8";
                break;
            case "5":
                arrName = "contract_yb";// 重卡合同 附件和延保合同相同
                contractType = "重卡合同";
                permCode = "O0PMx8";
                break;
            // An unknown type shows "该合同类型不明" (contract type unknown) and finishes. The return
            // stops before any request is queued or the asset is parsed.
            default:
                toMsg("该合同类型不明");
                finish();
                return;
        }

        // The request is only queued here. Its response is posted to the UI thread with
        // runOnUiThread, so it runs after initView returns, and by then groupData has been filled
        // below.
        getAttachment();

        // Reads the bundled "attachment" JSON and takes the array for this type. Each element
        // becomes an AttachGroupData whose key is matched later against fields of the detail
        // response.
        JSONObject object = JSON.parseObject(getFromAssets("attachment"));
        JSONArray array = object.getJSONArray(arrName);

        for (int i = 0; i < array.size(); i++) {
            AttachGroupData group = JSON.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
            groupData.add(group);
            // Starts every group with an empty URL array, so groups whose key is missing from the
            // response, or whose id string is empty, still give the adapter a non-null array.
            groupData.get(i).setImgUrls(new String[0]);
        }
    }

    /**
     * 滚动监听
     *
     * @param scrollView
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        // Finds the section at the top by testing the anchors from the bottom section upward and
        // taking the first whose top the scroll offset has passed. For example, with scrollY 1200,
        // khxx top 1000 and fuJian top 1500, the attachment test fails and the customer test picks
        // index 3.
        visibHeight = vLine.getTop() - svContent.getTop();// 线的上面高度
        if (scrollView != null) {
            int scrollY = scrollView.getScrollY();

            // The comparisons are strict, so a section counts only once scrollY is past its top.
            // onTabClick therefore scrolls 5 px further than the top.
            if (scrollY > fuJian_LLyt.getTop()) {
                currentFragmentIndex = 4;
                if (tagFlag) setTabStyle(tvAttach, tvInfo, tvCar, tvProduct, tvCustomer);
            } else if (scrollY > khxx_LLyt.getTop()) {
                currentFragmentIndex = 3;
                if (tagFlag) setTabStyle(tvCustomer, tvInfo, tvCar, tvProduct, tvAttach);
            } else if (scrollY > cpxx_LLyt.getTop()) {
                currentFragmentIndex = 2;
                if (tagFlag) setTabStyle(tvProduct, tvInfo, tvCar, tvCustomer, tvAttach);
            } else if (scrollY > ll_car_layout.getTop()) {// 车辆信息
                currentFragmentIndex = 1;
                if (tagFlag) setTabStyle(tvCar, tvInfo, tvProduct, tvCustomer, tvAttach);
            } else {
                currentFragmentIndex = 0;
                if (tagFlag) setTabStyle(tvInfo, tvCar, tvProduct, tvCustomer, tvAttach);
            }

            // The indicator moves only during user-driven scrolling. While a tab click's smooth
            // scroll runs, it stays where onTabClick placed it.
            if (tagFlag) {
                endPosition = currentFragmentIndex * item_width;
                view1.setX(endPosition + (item_width - view1.getLayoutParams().width) / 2);
            }
        }
    }

    /**
     * 单击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_info, R.id.ll_car, R.id.ll_product, R.id.ll_customer, R.id.ll_attach})
    public void onTabClick(View view) {
        // Clearing the flag stops the scroll listener from restyling tabs while the smooth scroll
        // below passes through other sections; the next finger-down sets it again.
        tagFlag = false;
        int targetY = 0;
        // Each case highlights the clicked tab, records its section's top as the scroll target,
        // and sets the index used for the indicator.
        switch (view.getId()) {
            case R.id.ll_info:
                setTabStyle(tvInfo, tvCar, tvProduct, tvCustomer, tvAttach);
                targetY = jbxx_LLyt.getTop();
                currentFragmentIndex = 0;
                break;
            case R.id.ll_car:
                setTabStyle(tvCar, tvInfo, tvProduct, tvCustomer, tvAttach);
                targetY = ll_car_layout.getTop();
                currentFragmentIndex = 1;
                break;
            case R.id.ll_product:
                setTabStyle(tvProduct, tvInfo, tvCar, tvCustomer,
                        tvAttach);
                targetY = cpxx_LLyt.getTop();
                currentFragmentIndex = 2;
                break;
            case R.id.ll_customer:
                setTabStyle(tvCustomer, tvInfo, tvCar, tvProduct,
                        tvAttach);
                targetY = khxx_LLyt.getTop();
                currentFragmentIndex = 3;
                break;
            case R.id.ll_attach:
                setTabStyle(tvAttach, tvInfo, tvCar, tvProduct,
                        tvCustomer);
                targetY = fuJian_LLyt.getTop();
                currentFragmentIndex = 4;
                break;
            default:
                break;
        }

        // Places the indicator at once rather than animating it; e.g. product tab 2 with 216 px
        // tabs and a 40 px indicator gives 432 + 88 = 520.
        endPosition = currentFragmentIndex * item_width;
        view1.setX(endPosition + (item_width - view1.getLayoutParams().width) / 2);
        // The 5 px offset puts scrollY strictly past the section top, matching the strict
        // greater-than tests in scrollRefreshNavigationTag.
        svContent.smoothScrollTo(0, targetY + 5);
    }

    /**
     * 根据合同状态显示按钮
     *
     * @param status
     */
    private void setBtnByStatus(String status) {
        // The raw status text is shown first. Each case then sets its colour and may reveal the
        // bar; a status not listed only shows its text. It reads contractData.getInfo(), so it
        // must run after the detail handler has set the info bean.
        tvStatus.setText(status);

        switch (status) {
            // For "新建" (new) contracts only the salesperson whose name equals the logged-in user's
            // nickname gets the bar, and only the right button stays. Its text is not set here.
            case "新建":
                if (contractData.getInfo().getSalePerson().equals(
                        Chenganyanbao_App.getInstance().getUser_2().getNickname())) {// 本人
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setVisibility(View.GONE);
                }
                break;
            case "已撤销":
                // Revoked contracts are greyed out and get no buttons.
                tvStatus.setTextColor(getResources().getColor(R.color.graycc));
                break;
            // Pending first review. "oneEditAudit" is tested first, so a user with it keeps the
            // left button as well as reject (middle) and approve (right). A user with only
            // "oneAudit" gets reject and approve without the left button.
            case "待审核":
                if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("oneEditAudit")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvMiddle.setText("审核不通过");
                    tvMiddle.setTextColor(getResources().getColor(R.color.bg_ff));
                    tvMiddle.setBackgroundColor(getResources().getColor(R.color.bg_f46e4a));
                    tvRight.setText("审核通过");
                } else if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("oneAudit")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setText("审核不通过");
                    tvMiddle.setTextColor(getResources().getColor(R.color.bg_ff));
                    tvMiddle.setBackgroundColor(getResources().getColor(R.color.bg_f46e4a));
                    tvRight.setText("审核通过");
                }
                break;
            // Pending second review follows the same pattern as the first review, using
            // "twoEditAudit" and "twoAudit".
            case "待二次审核":
                if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("twoEditAudit")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvMiddle.setText("审核不通过");
                    tvMiddle.setTextColor(getResources().getColor(R.color.bg_ff));
                    tvMiddle.setBackgroundColor(getResources().getColor(R.color.bg_f46e4a));
                    tvRight.setText("审核通过");
                } else if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("twoAudit")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setText("审核不通过");
                    tvMiddle.setTextColor(getResources().getColor(R.color.bg_ff));
                    tvMiddle.setBackgroundColor(getResources().getColor(R.color.bg_f46e4a));
                    tvRight.setText("审核通过");
                }
                break;
            // Both spellings of "rejected" are shown in red. Only the owning salesperson gets the
            // single "重新编辑" (edit again) button.
            case "审核不通过":
            case "审核未通过":
                tvStatus.setTextColor(getResources().getColor(R.color.red_txt));
                if (contractData.getInfo().getSalePerson().equals(
                        Chenganyanbao_App.getInstance().getUser_2().getNickname())) {// 本人
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setVisibility(View.GONE);
                    tvRight.setText("重新编辑");
                }
                break;
            // Paid contracts get the "预览" title button. Users with the "change" permission get one
            // "申请变更" (request change) button.
            case "已付款":
                titleBar.setRightText("预览");
                tvStatus.setTextColor(getResources().getColor(R.color.red_txt));
                if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("change")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setVisibility(View.GONE);
                    tvRight.setText("申请变更");
                }
                break;
            // Pending payment gives three outcomes. A user with "change" who is also the
            // salesperson gets change (middle) and "付款" pay (right). A user with only "change"
            // gets change alone. The salesperson alone gets pay alone.
            case "待付款":
                titleBar.setRightText("预览");
                tvStatus.setTextColor(getResources().getColor(R.color.red_txt));
                if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("change") &&
                        contractData.getInfo().getSalePerson().equals(
                                Chenganyanbao_App.getInstance().getUser_2().getNickname())) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setText("申请变更");
                    tvRight.setText("付款");
                } else if (Arrays.asList(CommonUtils.getPermissionArr(permCode)).contains("change")) {
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setVisibility(View.GONE);
                    tvRight.setText("申请变更");
                } else if (contractData.getInfo().getSalePerson().equals(
                        Chenganyanbao_App.getInstance().getUser_2().getNickname())) {// 本人
                    llBtn.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvMiddle.setVisibility(View.GONE);
                    tvRight.setText("付款");
                }
                break;
        }
    }

    /**
     * 底部按钮点击
     *
     * @param view
     */
    @OnClick({R.id.tv_right, R.id.tv_middle, R.id.tv_check_detail, R.id.tv_left})
    public void onBtnClick(View view) {
        // The clicked view's own text decides the action. The labels set in setBtnByStatus, or in
        // the layout, must therefore match these cases exactly after trimming.
        TextView tv = (TextView) findViewById(view.getId());
        Bundle bundle = new Bundle();
        switch (tv.getText().toString().trim()) {
            // "提交审核" (submit for review) moves the contract to pending review. No branch of
            // setBtnByStatus sets this text.
            case "提交审核":
                auditContract("待审核");
                break;
            // Either rejection spelling on a button sends the single status "审核未通过" to the server.
            case "审核不通过":
            case "审核未通过":
                auditContract("审核未通过");
                break;
            case "审核通过":
                // Approving a first review of a contract whose isParoleCar is "是" moves it to
                // second review. Otherwise approval goes straight to pending payment. For example,
                // "是" with "待审核" gives "待二次审核", while "是" with "待二次审核" gives "待付款".
                if ("是".equals(contractData.getIsParoleCar()) && "待审核".equals(contractData.getInfo().getStatus())) {
                    auditContract("待二次审核");
                } else {
                    auditContract("待付款");
                }
                break;
            // The edit-type labels all open Contract_Aty. It receives the type title, a type value
            // (for tyre contracts the tyre type string instead of "1"), the current status and the
            // whole contractData.
            case "编辑":
            case "继续编辑":
            case "重新编辑":
            case "申请变更":
                switch (contractData.getType()) {
                    case "1":
                        bundle.putString("title", "轮胎合同");
                        bundle.putString("type", contractData.getTyreType());
                        break;
                    case "2":
                        bundle.putString("title", "质保合同");
                        bundle.putString("type", "2");
                        break;
                    case "3":
                        bundle.putString("title", "延保合同");
                        bundle.putString("type", "3");
                        break;
                    case "4":
                        bundle.putString("title", "在用车合同");
                        bundle.putString("type", "4");
                        break;
                    case "5":
                        bundle.putString("title", "重卡合同");
                        bundle.putString("type", "5");
                        break;
                }
                bundle.putString("status", contractData.getInfo().getStatus());
                bundle.putSerializable("detail", contractData);
                ActivitySkipUtil.skipActivity(this, Contract_Aty.class,
                        bundle);
                // The detail screen closes after handing off to the edit screen, so a stale copy
                // is not left behind it.
                finish();
                break;
            case "付款":
                // Opens or closes the payment chooser. The button only appears after the details
                // have loaded, so contractData is filled when the popup reads it.
                popPaySelect(view);
                break;
            case "查看详情":
                // "查看详情" (view details) opens the inspection result. The type passed is
                // "assay_type_car" when the detection type is "整车" (whole vehicle), and
                // "assay_type_car_item" otherwise.
                bundle.putString("id", detectionId);
                if ("整车".equals(contractData.getDetectionType())) {
                    bundle.putSerializable("type", "assay_type_car");
                } else {
                    bundle.putSerializable("type", "assay_type_car_item");
                }
                ActivitySkipUtil.skipActivity(this, TestResultInfo_Aty.class, bundle);
                break;
        }
    }

    /**
     * 审核合同
     *
     * @param changeStatu 变更状态
     */
    private void auditContract(final String changeStatu) {
        // Sends the target status together with the contract id, the contract code from
        // contractData, the user id and an empty "passreason", so no rejection reason is ever
        // supplied from this screen.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .add("contractsource", "APP")
                .add("status", changeStatu)
                .add("userid", Chenganyanbao_App.getInstance().getUser_2().getId() + "")
                .add("contractcode", contractData.getInfo().getContractNo())
                .add("passreason", "")
                .build();

        // Logs every field except the token as name=value&, e.g. "id=42&" then "status=待付款&".
        for (int i = 0; i < formBody.size(); i++) {
            if ("token".equals(formBody.name(i))) {
                continue;// 不输出token
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }


        // Tagged with TAG like every request here, so the calls can be cancelled as a group by
        // tag.
        Request request = new Request.Builder()
                .url(HttpUrl.auditContractUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A cancelled call shows nothing. Other failures show "请求失败" (request failed) when
                // the device is connected, and a check-your-network message when it is not.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.i(TAG, "auditContract=" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CommonUtils.isConnected(ContractDetail_Aty.this)) {
                                        toMsg("请求失败");
                                    } else {
                                        toMsg("请确保网络状态良好");
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, because it can be read
                // only once and the UI runnable needs the finished string.
                final String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "auditContract=" + body);
                        JSONObject object = JSON.parseObject(body);
                        // Success needs flag "0" and a message containing "成功" (success). The
                        // screen then posts "contract_update" so the list refreshes, and closes.
                        // An expired token logs the user out of every screen; any other result
                        // shows the server's message and stays.
                        if ("0".equals(object.getString("flag")) && object.getString("msg").contains("成功")) {
                            toMsg("操作成功");
                            EventBus.getDefault().post(new MsgEvent("contract_update"));// 提交审核后刷新list
                            ContractDetail_Aty.this.finish();
                        } else if ("false".equals(object.getString("tokenIsValid"))) {// token过期
                            toMsg("账号已过时，请重新登录");
                            finishAll();
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });

            }
        });
    }

    /**
     * 设置选中tab样式
     *
     * @param tvCheck
     * @param tvNormal1
     * @param tvNormal2
     * @param tvNormal3
     * @param tvNormal4
     */
    private void setTabStyle(TextView tvCheck, TextView tvNormal1, TextView tvNormal2, TextView tvNormal3, TextView tvNormal4) {
        // The first argument is the selected tab: black, bold, 16. The other four are reset to
        // grey, normal, 14, so every caller passes all five tabs with the selected one first.
        tvCheck.setTextColor(getResources().getColor(R.color.black33));
        tvCheck.setTextSize(16.0f);
        tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvNormal1.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal1.setTextSize(14.0f);
        tvNormal1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal2.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal2.setTextSize(14.0f);
        tvNormal2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal3.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal3.setTextSize(14.0f);
        tvNormal3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal4.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal4.setTextSize(14.0f);
        tvNormal4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }


    /**
     * 获取合同详情附件
     */
    private void getAttachment() {
        // First request of the loading chain. Only its response, success or server error, goes on
        // to the detail loader; a network failure only shows a message.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.getContractAttachUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ContractDetail_Aty.this)) {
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
                // Read off the UI thread, then parsed and acted on inside the posted runnable.
                final String body = response.body().string();
                MyLog.i(TAG, "getAttachment=" + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(body);
                        // On flag "0" the image records are kept for matching. A response without
                        // "img" leaves imgArr empty, and every attachment group then keeps ids
                        // that no image matches.
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONObject("data");
                            if (obj.get("img") != null) {
                                imgArr = obj.getJSONArray("img").toJavaList(ImgData.class);
                            }
                        } else {
                            // An expired token logs out and returns, so no detail request is made.
                            if ("false".equals(object.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                finishAll();
                                return;
                            }
                            // Other server errors only show the message. The switch below still
                            // loads the contract details without images.
                            toMsg(object.getString("msg"));
                        }
                        // Type "1" uses the tyre endpoint and bean; types "2" to "5" share the
                        // general loader.
                        switch (type) {
                            case "1":
                                initTyreContractData();
                                break;
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                                initContractData();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取合同详情信息
     */
    private void initContractData() {
        // General detail request for types "2" to "5". Its response fills the views, rebuilds
        // contractData and the attachment list, then sets up the status buttons.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.ContractDetailUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ContractDetail_Aty.this)) {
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
                final String body = response.body().string();
                CommonUtils.d(TAG, "initContractData=" + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(body);
                        if ("0".equals(object.getString("flag"))) {
                            // Only the first element of "data" is used. The raw JSONObject is also
                            // kept, because attachment ids and detection records are read from it
                            // by key.
                            JSONObject obj = object.getJSONArray("data").getJSONObject(0);
                            ContractDetail contract = JSON.parseObject(obj.toJSONString(), ContractDetail.class);

                            // Type, id and parole flag go straight into contractData. onBtnClick's
                            // edit branch and approval rule and the preview URL read them.
                            contractData.setType(contract.getContracttype());
                            contractData.setId(contract.getId() + "");
                            contractData.setIsParoleCar(CommonUtils.getStr(contract.getIsparkingcar()));

                            // 基本信息
                            ContractData.InfoBean infoBean = new ContractData.InfoBean();

                            // Each field below is shown with its Chinese label and stored in the
                            // matching bean, both through CommonUtils.getStr, so the screen and
                            // the bean passed to the edit screen hold the same text.
                            tvContractNo.setText("合同编号：" + CommonUtils.getStr(contract.getContractcode()));
                            infoBean.setContractNo(CommonUtils.getStr(contract.getContractcode()));// 合同编号
                            tvStatusPrint.setText("状态：" + CommonUtils.getStr(contract.getPrintstatus()));
                            infoBean.setStatus(CommonUtils.getStr(contract.getStatus()));// 合同状态
                            infoBean.setStatusPrint(CommonUtils.getStr(contract.getPrintstatus()));// 打印状态
                            tvQds.setText("渠道商：" + CommonUtils.getStr(contract.getChannelname()));
                            infoBean.setQds(CommonUtils.getStr(contract.getChannelname()));// 渠道商
                            tvBuyType.setText("购买类型：" + CommonUtils.getStr(contract.getPurchasetype()));
                            infoBean.setBuyType(CommonUtils.getStr(contract.getPurchasetype()));// 购买类型
                            tvSalePerson.setText("销售员：" + CommonUtils.getStr(contract.getSalesperson()));
                            infoBean.setSalePerson(CommonUtils.getStr(contract.getSalesperson()));// 销售员
                            tvStartDate.setText("开始日期：" + CommonUtils.getStr(contract.getTakeeffectdate()));
                            infoBean.setTimeStart(CommonUtils.getStr(contract.getTakeeffectdate()));// 生效日期
                            tvEndDate.setText("截止日期：" + CommonUtils.getStr(contract.getTerminationdate()));
                            infoBean.setTimeEnd(CommonUtils.getStr(contract.getTerminationdate()));// 终止日期
                            tvSignDate.setText("签订日期：" + CommonUtils.getStr(contract.getSigndate()));
                            infoBean.setTimeSign(CommonUtils.getStr(contract.getSigndate()));// 签订日期
                            tvInvoiceRise.setText("发票抬头：" + CommonUtils.getStr(contract.getInvoice()));
                            infoBean.setInvoiceRise(CommonUtils.getStr(contract.getInvoice()));// 发票抬头
                            tvRemarks.setText("备注：" + CommonUtils.getStr(contract.getRemark()));
                            infoBean.setRemark(CommonUtils.getStr(contract.getRemark()));// 备注

                            // 车辆信息
                            ContractData.CarBean carBean = new ContractData.CarBean();

                            tvVin.setText("车架号：" + CommonUtils.getStr(contract.getCarframecode()));
                            carBean.setVin(CommonUtils.getStr(contract.getCarframecode()));// 车架号
                            tvNumFdj.setText("发动机号：" + CommonUtils.getStr(contract.getEnginecode()));
                            carBean.setNumFdj(CommonUtils.getStr(contract.getEnginecode()));// 发动机号
                            tvBrand.setText("车辆品牌：" + CommonUtils.getStr(contract.getBrandcar()));
                            carBean.setBrand(CommonUtils.getStr(contract.getBrandcar()));// 车辆品牌
                            tvSeries.setText("车系：" + CommonUtils.getStr(contract.getCarseries()));
                            carBean.setCarType(CommonUtils.getStr(contract.getCarseries()));// 车系
                            tvModel.setText("车型：" + CommonUtils.getStr(contract.getCarmodel()));
                            carBean.setCarModel(CommonUtils.getStr(contract.getCarmodel()));// 车型
                            tvNumJqxbd.setText("交强险保单号：" + CommonUtils.getStr(contract.getInsurancecode()));
                            carBean.setNumJqxbdh(CommonUtils.getStr(contract.getInsurancecode()));// 交强险保单号
                            tvNumCp.setText("车牌号：" + CommonUtils.getStr(contract.getCarcode()));
                            carBean.setNumCar(CommonUtils.getStr(contract.getCarcode()));// 车牌号
                            // Numeric fields such as the car amount and the prices are
                            // concatenated directly, without CommonUtils.getStr.
                            tvBuyMoney.setText("购车金额(含税价/元)：" + contract.getCaramount());
                            carBean.setBuyMoney(contract.getCaramount() + "");// 购车金额
                            tvIsLoad.setText("是否贷款购买：" + CommonUtils.getStr(contract.getIsloan()));
                            carBean.setIsLoad(CommonUtils.getStr(contract.getIsloan()));// 是否贷款
                            String year = CommonUtils.getStr(contract.getMadeyear());
                            carBean.setProductYear(contract.getMadeyear());// 车辆生产年份
                            // Shows only the year when the value has at least four characters:
                            // "2018-06-01" becomes "2018年". A shorter value such as "201" is shown
                            // as it is. The bean keeps the raw value.
                            if (year.length() > 3) {
                                tvProductYear.setText("车辆生产年份：" + year.substring(0, 4) + "年");
                            } else {
                                tvProductYear.setText("车辆生产年份：" + year);
                            }
                            tvTypeCar.setText("车辆类型：" + CommonUtils.getStr(contract.getCarclassify()));
                            carBean.setTypeCar(CommonUtils.getStr(contract.getCarclassify()));// 车辆类型
                            tvTypeRl.setText("燃料类型：" + CommonUtils.getStr(contract.getFuelclassify()));
                            carBean.setTypeRl(CommonUtils.getStr(contract.getFuelclassify()));// 燃料类型
                            tvTypeFdj.setText("发动机类型：" + CommonUtils.getStr(contract.getEnginclassify()));
                            carBean.setTypeFdj(CommonUtils.getStr(contract.getEnginclassify()));// 发动机类型
                            tvTypeBsx.setText("变速箱类型：" + CommonUtils.getStr(contract.getGearboxclassify()));
                            carBean.setTypeBsx(CommonUtils.getStr(contract.getGearboxclassify()));// 变速箱类型
                            tvMode.setText("驱动方式：" + CommonUtils.getStr(contract.getDriveclassify()));
                            carBean.setMode(CommonUtils.getStr(contract.getDriveclassify()));// 驱动方式
                            tvCurrMile.setText("当前里程(公里)：" + CommonUtils.getStr(contract.getCurrentkm()));
                            carBean.setCurrMile(CommonUtils.getStr(contract.getCurrentkm()));// 当前里程
                            tvTypeCp.setText("厂牌型号：" + CommonUtils.getStr(contract.getFactorytype()));
                            carBean.setTypeCp(CommonUtils.getStr(contract.getFactorytype()));// 厂牌型号
                            tvCarResource.setText("车辆来源：" + CommonUtils.getStr(contract.getCarsource()));
                            carBean.setCarResource(CommonUtils.getStr(contract.getCarsource()));// 车辆来源

                            // 产品方案
                            ContractData.ProductBean productBean = new ContractData.ProductBean();

                            tvPlan.setText("产品方案：" + CommonUtils.getStr(contract.getProduct()));
                            productBean.setPlan(CommonUtils.getStr(contract.getProduct()));// 产品方案
                            productBean.setPlanId(contract.getProductid() + "");
                            tvAdvicePrice.setText("建议价格：" + contract.getAmount());
                            productBean.setPriceAdvice(contract.getAmount() + "");// 建议价格
                            tvSignPrice.setText("签约价格：" + contract.getContractprice());
                            productBean.setPriceSign(contract.getContractprice() + "");// 签约价格

                            // 客户信息
                            ContractData.CustomerBean customerBean = new ContractData.CustomerBean();

                            tvCustomerType.setText("客户类型：" + CommonUtils.getStr(contract.getCustomertype()));
                            customerBean.setCustomerType(CommonUtils.getStr(contract.getCustomertype()));// 客户类型
                            tvIdentityType.setText("证件类型：" + CommonUtils.getStr(contract.getIdtype()));
                            customerBean.setIdCardType(CommonUtils.getStr(contract.getIdtype()));// 证件类型
                            tvIdentityNum.setText("证件号码：" + CommonUtils.getStr(contract.getCardid()));
                            customerBean.setIdCardNum(CommonUtils.getStr(contract.getCardid()));// 证件号码
                            tvCustomerName.setText("客户名称：" + CommonUtils.getStr(contract.getCustomer()));
                            customerBean.setCustomerName(CommonUtils.getStr(contract.getCustomer()));// 客户名称
                            tvCustomerTel.setText("手机号：" + CommonUtils.getStr(contract.getCustomertel()));
                            customerBean.setCustomerTel(CommonUtils.getStr(contract.getCustomertel()));// 手机号
                            tvSecondName.setText("第二联系人姓名：" + CommonUtils.getStr(contract.getCustomersecond()));
                            customerBean.setSecondName(CommonUtils.getStr(contract.getCustomersecond()));// 第二联系人姓名
                            tvSecondTel.setText("第二联系人手机号：" + CommonUtils.getStr(contract.getCustomersecondtel()));
                            customerBean.setSecondTel(CommonUtils.getStr(contract.getCustomersecondtel()));// 第二联系人电话
                            tvArea.setText("地市：" + CommonUtils.getStr(contract.getProvince()) +
                                    CommonUtils.getStr(contract.getCity()) + CommonUtils.getStr(contract.getCounty()));
                            customerBean.setProvince(CommonUtils.getStr(contract.getProvince()));// 省
                            customerBean.setCity(CommonUtils.getStr(contract.getCity()));// 市
                            customerBean.setArea(CommonUtils.getStr(contract.getCounty()));// 县
                            tvAddr.setText("地址：" + CommonUtils.getStr(contract.getAddress()));
                            customerBean.setAddress(CommonUtils.getStr(contract.getAddress()));// 地址
                            tvPhone.setText("电话号码：" + CommonUtils.getStr(contract.getPhone()));
                            customerBean.setPhone(CommonUtils.getStr(contract.getPhone()));// 电话号码
                            tvEmail.setText("电子邮箱：" + CommonUtils.getStr(contract.getEmail()));
                            customerBean.setEmail(CommonUtils.getStr(contract.getEmail()));// 电子邮箱
                            tvQq.setText("QQ：" + CommonUtils.getStr(contract.getQq()));
                            customerBean.setQq(CommonUtils.getStr(contract.getQq()));// QQ

                            // 填充附件列表
                            for (int i = 0; i < groupData.size(); i++) {
                                // For each asset group whose key is a field of the contract JSON,
                                // the comma-separated id string is stored and each id is swapped
                                // for its image URL. For example, "12,15" with image 12 known
                                // becomes [url12, "15"]: an id with no matching image stays as an
                                // id.
                                String key = groupData.get(i).getKey();
                                if (obj.containsKey(key)) {
                                    String ids = CommonUtils.getStr(obj.getString(key));
                                    groupData.get(i).setIds(ids);
                                    // An empty or missing id string keeps the empty array set in
                                    // initView.
                                    if (!"".equals(CommonUtils.getStr(ids))) {
                                        String[] arr = ids.split(",");// key对应图片id数组
                                        for (int j = 0; j < arr.length; j++) {
                                            for (int k = 0; k < imgArr.size(); k++) {
                                                if (arr[j].equals(imgArr.get(k).getId() + "")) {
                                                    // The group titled "检测视频" (inspection video) gets a
                                                    // video link instead of the plain image URL.
                                                    if ("检测视频".equals(groupData.get(i).getPartTitle())) {
                                                        String url = imgArr.get(k).getUrl();
                                                        // Keeps only what follows "upImagePic" and prefixes
                                                        // VideoUrl. For example, "/files/upImagePic/v/a.mp4"
                                                        // becomes VideoUrl + "/v/a.mp4"; a URL without the
                                                        // marker is prefixed whole.
                                                        if (url.contains("upImagePic")) {
                                                            url = url.substring(url.indexOf("upImagePic") +
                                                                    "upImagePic".length(), url.length());
                                                        }
                                                        arr[j] = HttpUrl.VideoUrl + url;
                                                    } else {
                                                        arr[j] = imgArr.get(k).getUrl();
                                                    }
                                                    // The matched record is taken out of imgArr so it
                                                    // cannot be matched again by a later id.
                                                    imgArr.remove(k);
                                                }
                                            }
                                        }
                                        groupData.get(i).setImgUrls(arr);
                                    }
                                }
                            }

                            // The adapter is built only after every group has its URLs, so it
                            // shows the final lists.
                            adapter = new TestAdapter(ContractDetail_Aty.this, groupData);
                            expand_accessory.setAdapter(adapter);
                            expand_accessory.setGroupIndicator(null);// 去掉默认小箭头

                            // 设置默认展开
                            for (int i = 0; i < groupData.size(); i++) {
                                // Expands every group, and the click listener below returns true
                                // to consume group clicks, so the attachment groups stay open.
                                expand_accessory.expandGroup(i);
                            }

                            expand_accessory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });

                            // 整车检测
                            contractData.setDetectionType(contract.getIsvehicledetection());
                            // Detection data is read only when the detection flag is neither "否"
                            // (no) nor empty, and the contract JSON has a non-empty
                            // "vehicleDetection" array. Only the first record is used.
                            if (!"否".equals(CommonUtils.getStr(contract.getIsvehicledetection())) &&
                                    !"".equals(CommonUtils.getStr(contract.getIsvehicledetection()))) {
                                if (obj.get("vehicleDetection") != null) {
                                    JSONArray checkArr = obj.getJSONArray("vehicleDetection");
                                    if (checkArr.size() > 0) {
                                        JSONObject check = checkArr.getJSONObject(0);
                                        // The id is saved both in the field used by "查看详情" and in
                                        // contractData for the edit screen. The "no inspection"
                                        // text is hidden and the inspection row shown.
                                        detectionId = check.get("id").toString();
                                        contractData.setDetectionId(detectionId);
                                        tvCheckNo.setVisibility(View.GONE);
                                        llCarCheck.setVisibility(View.VISIBLE);
                                        // The whole detection record is stored as JSON in
                                        // preferences under "car_check_result" for other screens
                                        // to read.
                                        Parameter_tools.setPrefString(ContractDetail_Aty.this, "car_check_result", check.toJSONString());
                                    }
                                }
                            }

                            // 根据不同合同类型隐藏或显示字段
                            String date = CommonUtils.getStr(contract.getInvoicedate());// 开票日期或初登日期
                            // Both dates go into the car bean for every type. Only the labels and
                            // the visible views below depend on the type.
                            carBean.setInvoiceDate(CommonUtils.getStr(contract.getInvoicedate()));// 开票日期或初登日期
                            carBean.setRegisterDate(CommonUtils.getStr(contract.getLicensedate()));// 行驶证登记日期
                            productBean.setTerm(CommonUtils.getStr(contract.getPeriod()));// 合同期限
                            productBean.setTermId(contract.getPeriodid() + "");
                            // Only the shown term and date labels differ per type. Type "2" also
                            // shows the licence registration date, and type "4" the
                            // manufacturer-warranty block.
                            switch (type) {
                                case "2":// 质保
                                    tvTerm.setText("质保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    // Dates longer than nine characters are cut to the first ten:
                                    // "2019-03-05 00:00:00" shows as "2019-03-05".
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("新车开票日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("新车开票日期：" + date);
                                    }
                                    tvRegisterDate.setVisibility(View.VISIBLE);
                                    tvRegisterDate.setText("行驶证登记日期：" + CommonUtils.getStr(contract.getLicensedate()));
                                    break;
                                case "4":// 在用车
                                    tvTerm.setText("延保/质保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("初登日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("初登日期：" + date);
                                    }
                                    // Type "4" records whether there is a manufacturer extended
                                    // warranty. Its start date, term and mileage are shown and
                                    // stored only when the answer is "是".
                                    tvIsCjyb.setVisibility(View.VISIBLE);
                                    String isCjyb = CommonUtils.getStr(contract.getIsmanufacturerwarranty());
                                    tvIsCjyb.setText("是否带厂家延保：" + isCjyb);
                                    carBean.setIsCjyb(isCjyb);
                                    if ("是".equals(isCjyb)) {
                                        llCjyb.setVisibility(View.VISIBLE);
                                        tvCjybStartDate.setText("厂家延保起始日期：" + CommonUtils.getStr(contract.getManufacturerwarrantystardate()));
                                        carBean.setCjybStartDate(CommonUtils.getStr(contract.getManufacturerwarrantystardate()));// 厂家延保起始日期
                                        tvCjybTerm.setText("厂家延保期：" + CommonUtils.getStr(contract.getManufacturerterm()));
                                        carBean.setCjybTerm(CommonUtils.getStr(contract.getManufacturerterm()));// 厂家延保期
                                        tvCjybMile.setText("厂家延保里程：" + CommonUtils.getStr(contract.getManufacturermileage()));
                                        carBean.setCjybMile(CommonUtils.getStr(contract.getManufacturermileage()));// 厂家延保里程
                                    }
                                    break;
                                // Types "3" and "5" share the extended-warranty label and the
                                // new-car invoice date.
                                default:
                                    tvTerm.setText("延保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("新车开票日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("新车开票日期：" + date);
                                    }
                                    break;
                            }


                            // The beans are attached only after every field is set.
                            // setBtnByStatus, called next, reads info's salesperson, so it must
                            // come after this.
                            contractData.setInfo(infoBean);
                            contractData.setCar(carBean);
                            contractData.setProduct(productBean);
                            contractData.setCustomer(customerBean);
                            contractData.setAttach(groupData);

                            // Claim-work mode only prints the status; otherwise the status picks
                            // the action buttons.
                            if (isClaimWork) {
                                tvStatus.setText(CommonUtils.getStr(contract.getStatus()));
                            } else {
                                setBtnByStatus(CommonUtils.getStr(contract.getStatus()));
                            }
                        } else {
                            // A server error here only shows its message. Unlike getAttachment, no
                            // token check is made.
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取轮胎合同信息
     */
    private void initTyreContractData() {
        // Tyre contract detail request. Its response fills the tyre-specific layout and
        // contractData, including the tyre bean.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();

        Request request = new Request.Builder()
                .url(HttpUrl.TyreContractDetailUrl)
                .tag(TAG)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(ContractDetail_Aty.this)) {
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
                final String body = response.body().string();
                CommonUtils.d(TAG, "initTyreContractData=" + body);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(body);
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONArray("data").getJSONObject(0);
                            TyreContractDetail contract = JSON.parseObject(obj.toJSONString(), TyreContractDetail.class);

                            // The type is fixed to "1" here. The tyre type string is kept
                            // separately, and the edit branch of onBtnClick sends it as "type".
                            contractData.setType("1");
                            contractData.setTyreType(CommonUtils.getStr(contract.getTiretype()));// 轮胎合同类型
                            contractData.setIsParoleCar(CommonUtils.getStr(contract.getIsparkingcar()));
                            contractData.setId(contract.getId() + "");

                            // 基本信息
                            ContractData.InfoBean infoBean = new ContractData.InfoBean();

                            tvContractNo.setText("合同编号：" + CommonUtils.getStr(contract.getContractcode()));
                            infoBean.setContractNo(CommonUtils.getStr(contract.getContractcode()));// 合同编号
                            tvStatusPrint.setText("状态：" + CommonUtils.getStr(contract.getPrintstatus()));
                            infoBean.setStatus(CommonUtils.getStr(contract.getStatus()));// 合同状态
                            infoBean.setStatusPrint(CommonUtils.getStr(contract.getPrintstatus()));// 打印状态
                            tvQds.setText("渠道商：" + CommonUtils.getStr(contract.getChannelname()));
                            infoBean.setQds(CommonUtils.getStr(contract.getChannelname()));// 渠道商
                            // Tyre contracts hide the purchase type and show the channel address.
                            // The visible-info, car and extra customer blocks are hidden below.
                            tvBuyType.setVisibility(View.GONE);
                            tvQdsAddr.setVisibility(View.VISIBLE);
                            tvQdsAddr.setText("渠道商地址：" + CommonUtils.getStr(contract.getChanneladdress()));
                            infoBean.setQdsAddr(CommonUtils.getStr(contract.getChanneladdress()));// 渠道商地址
                            tvSalePerson.setText("销售员：" + CommonUtils.getStr(contract.getSalesperson()));
                            infoBean.setSalePerson(CommonUtils.getStr(contract.getSalesperson()));// 销售员
                            llTyreVisible.setVisibility(View.GONE);
                            tvInvoiceRise.setText("发票抬头：" + CommonUtils.getStr(contract.getInvoice()));
                            infoBean.setInvoiceRise(CommonUtils.getStr(contract.getInvoice()));// 发票抬头
                            tvRemarks.setText("备注：" + CommonUtils.getStr(contract.getRemark()));
                            infoBean.setRemark(CommonUtils.getStr(contract.getRemark()));// 备注

                            // 车辆信息
                            ContractData.CarBean carBean = new ContractData.CarBean();

                            tvVin.setText("车架号：" + CommonUtils.getStr(contract.getCarframecode()));
                            carBean.setVin(CommonUtils.getStr(contract.getCarframecode()));// 车架号
                            // The engine-number view is reused to show the initial registration
                            // date, which is stored as the car bean's invoice date.
                            tvNumFdj.setText("初登日期：" + CommonUtils.getStr(contract.getInitialdate()));
                            carBean.setInvoiceDate(CommonUtils.getStr(contract.getInitialdate()));// 初登日期
                            tvBrand.setText("车辆品牌：" + CommonUtils.getStr(contract.getBrandcar()));
                            carBean.setBrand(CommonUtils.getStr(contract.getBrandcar()));// 车辆品牌
                            tvSeries.setText("车系：" + CommonUtils.getStr(contract.getCarseries()));
                            carBean.setCarType(CommonUtils.getStr(contract.getCarseries()));// 车系
                            tvModel.setText("车型：" + CommonUtils.getStr(contract.getCarmodel()));
                            carBean.setCarModel(CommonUtils.getStr(contract.getCarmodel()));// 车型
                            llTyreCar.setVisibility(View.GONE);

                            // 合同信息
                            ContractData.ProductBean productBean = new ContractData.ProductBean();

                            // The product tab and section title read "合同" / "合同信息" (contract
                            // information) for tyre contracts.
                            tvProduct.setText("合同");
                            tvProductTitel.setText("合同信息");
                            tvPlan.setText("产品方案：" + CommonUtils.getStr(contract.getProduct()));
                            productBean.setPlan(CommonUtils.getStr(contract.getProduct()));// 产品方案
                            productBean.setPlanId(contract.getProductid() + "");
                            tvTerm.setText("保障期限：" + CommonUtils.getStr(contract.getPeriod()));
                            productBean.setTerm(CommonUtils.getStr(contract.getPeriod()));// 合同期限
                            productBean.setTermId(contract.getPeriodid() + "");
                            tvTyreSum.setVisibility(View.VISIBLE);
                            tvTyreSum.setText("合同服务轮胎条数：" + contract.getTirenum());
                            productBean.setTyreSum(contract.getTirenum() + "");// 轮胎条数
                            tvAdvicePrice.setText("建议价格：" + contract.getAmount());
                            productBean.setPriceAdvice(contract.getAmount() + "");// 建议价格
                            tvSignPrice.setText("签约价格：" + contract.getContractprice());
                            productBean.setPriceSign(contract.getContractprice() + "");// 签约价格
                            llTyreProduct.setVisibility(View.VISIBLE);
                            tvDateStart.setText("合同生效日期：" + CommonUtils.getStr(contract.getTakeeffectdate()));
                            infoBean.setTimeStart(CommonUtils.getStr(contract.getTakeeffectdate()));// 生效日期
                            tvDateEnd.setText("合同终止日期：" + CommonUtils.getStr(contract.getTerminationdate()));
                            infoBean.setTimeEnd(CommonUtils.getStr(contract.getTerminationdate()));// 终止日期
                            tvDateSign.setText("合同签订日期：" + CommonUtils.getStr(contract.getSigndate()));
                            infoBean.setTimeSign(CommonUtils.getStr(contract.getSigndate()));// 签订日期

                            // 轮胎信息
                            ContractData.TyreBean tyreBean = new ContractData.TyreBean();

                            llTyre.setVisibility(View.VISIBLE);
                            tvTyreBrand.setText("轮胎品牌：" + CommonUtils.getStr(contract.getTirebrand()));
                            tyreBean.setBrand(CommonUtils.getStr(contract.getTirebrand()));// 轮胎品牌
                            // The spec text joins height, width and rim in that order with fixed
                            // spacing; e.g. "55", "225", "17" shows as "55    /   225    R   17".
                            tvQlStandard.setText("前轮胎规格：" + CommonUtils.getStr(contract.getFrontwheelhigh()) + "    /   "
                                    + CommonUtils.getStr(contract.getFrontwheelwide()) + "    R   "
                                    + CommonUtils.getStr(contract.getFrontwheelpath()));
                            tyreBean.setQlHeight(CommonUtils.getStr(contract.getFrontwheelhigh()));// 高
                            tyreBean.setQlWidth(CommonUtils.getStr(contract.getFrontwheelwide()));// 宽
                            tyreBean.setQlR(CommonUtils.getStr(contract.getFrontwheelpath()));// R
                            tvQlNo.setText("前轮胎批次号：" + CommonUtils.getStr(contract.getFrontwheelbatchnum()));
                            tyreBean.setQlNo(CommonUtils.getStr(contract.getFrontwheelbatchnum()));// 批次号
                            tvQlPrice.setText("前轮胎市场价/个：" + contract.getFrontwheelprice());
                            tyreBean.setQlMarketPrice(contract.getFrontwheelprice() + "");// 市场价格/个
                            tvQlLimit.setText("前轮胎保障额度：" + contract.getContractguaranteefrontwheel());
                            tyreBean.setQlLimit(contract.getContractguaranteefrontwheel() + "");// 保障额度
                            tvHlStandard.setText("后轮胎规格：" + CommonUtils.getStr(contract.getRearwheelhigh()) + "    /   "
                                    + CommonUtils.getStr(contract.getRearwheelwide()) + "    R   "
                                    + CommonUtils.getStr(contract.getRearwheelpath()));
                            tyreBean.setHlHeight(CommonUtils.getStr(contract.getRearwheelhigh()));// 高
                            tyreBean.setHlWidth(CommonUtils.getStr(contract.getRearwheelwide()));// 宽
                            tyreBean.setHlR(CommonUtils.getStr(contract.getRearwheelpath()));// R
                            tvHlNo.setText("后轮胎批次号：" + CommonUtils.getStr(contract.getRearwheelbatchnum()));
                            tyreBean.setHlNo(CommonUtils.getStr(contract.getRearwheelbatchnum()));// 批次号
                            tvHlPrice.setText("后轮胎市场价/个：" + contract.getRearwheelprice());
                            tyreBean.setHlMarketPrice(contract.getRearwheelprice() + "");// 市场价格/个
                            tvHlLimit.setText("后轮胎保障额度：" + contract.getContractguaranteerearwheel());
                            tyreBean.setHlLimit(contract.getContractguaranteerearwheel() + "");// 保障额度

                            // 客户信息
                            ContractData.CustomerBean customerBean = new ContractData.CustomerBean();

                            tvCustomerType.setText("客户类型：" + CommonUtils.getStr(contract.getCustomertype()));
                            customerBean.setCustomerType(CommonUtils.getStr(contract.getCustomertype()));// 客户类型
                            tvIdentityType.setText("证件类型：" + CommonUtils.getStr(contract.getIdtype()));
                            customerBean.setIdCardType(CommonUtils.getStr(contract.getIdtype()));// 证件类型
                            tvIdentityNum.setText("证件号码：" + CommonUtils.getStr(contract.getCardid()));
                            customerBean.setIdCardNum(CommonUtils.getStr(contract.getCardid()));// 证件号码
                            tvCustomerName.setText("客户名称：" + CommonUtils.getStr(contract.getCustomer()));
                            customerBean.setCustomerName(CommonUtils.getStr(contract.getCustomer()));// 客户名称
                            tvCustomerTel.setText("手机号：" + CommonUtils.getStr(contract.getCustomertel()));
                            customerBean.setCustomerTel(CommonUtils.getStr(contract.getCustomertel()));// 手机号
                            llTyreCustomer.setVisibility(View.GONE);

                            // 附件
                            // 填充附件列表
                            for (int i = 0; i < groupData.size(); i++) {
                                // Same id-to-URL filling as the general loader, with no video
                                // handling: every matched id takes its image URL directly.
                                String key = groupData.get(i).getKey();
                                if (obj.containsKey(key)) {
                                    String ids = CommonUtils.getStr(obj.getString(key));
                                    groupData.get(i).setIds(ids);
                                    if (!"".equals(CommonUtils.getStr(ids))) {
                                        String[] arr = ids.split(",");// key对应图片id数组
                                        for (int j = 0; j < arr.length; j++) {
                                            for (int k = 0; k < imgArr.size(); k++) {
                                                if (arr[j].equals(imgArr.get(k).getId() + "")) {
                                                    arr[j] = imgArr.get(k).getUrl();
                                                    imgArr.remove(k);
                                                }
                                            }
                                        }
                                        groupData.get(i).setImgUrls(arr);
                                    }
                                }
                            }

                            adapter = new TestAdapter(ContractDetail_Aty.this, groupData);
                            expand_accessory.setAdapter(adapter);
                            expand_accessory.setGroupIndicator(null);// 去掉默认小箭头

                            // 设置默认展开
                            for (int i = 0; i < groupData.size(); i++) {
                                expand_accessory.expandGroup(i);
                            }

                            expand_accessory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });

                            // Per-wheel coverage is shown only when the tyre type is "售后"
                            // (after-sales). For other tyre types both service rows stay hidden
                            // and the tyre bean keeps no wheel flags.
                            if ("售后".equals(contract.getTiretype())) {
                                llQlService.setVisibility(View.VISIBLE);
                                llHlService.setVisibility(View.VISIBLE);

                                // A wheel counts as covered when its flag is "1" or "是". The raw
                                // flag is stored either way, and the identifier is stored and
                                // shown only for covered wheels.
                                tyreBean.setIsZQ(contract.getContractleftfrontwheel());
                                if ("1".equals(contract.getContractleftfrontwheel()) ||
                                        "是".equals(contract.getContractleftfrontwheel())) {
                                    cbTyreZq.setChecked(true);
                                    tvZQUI.setVisibility(View.VISIBLE);
                                    tvZQUI.setText("左前轮唯一识别号：" + CommonUtils.getStr(contract.getLeftfrontwheelidentification()));
                                    tyreBean.setZQUI(CommonUtils.getStr(contract.getLeftfrontwheelidentification()));// 左前轮UI
                                }
                                tyreBean.setIsYQ(contract.getContractrightfrontwheel());
                                if ("1".equals(contract.getContractrightfrontwheel()) ||
                                        "是".equals(contract.getContractrightfrontwheel())) {
                                    cbTyreYq.setChecked(true);
                                    tvYQUI.setVisibility(View.VISIBLE);
                                    tvYQUI.setText("右前轮唯一识别号：" + CommonUtils.getStr(contract.getRightfrontwheelidentification()));
                                    tyreBean.setYQUI(CommonUtils.getStr(contract.getRightfrontwheelidentification()));// 右前轮UI
                                }

                                tyreBean.setIsZH(contract.getContractleftrearwheel());
                                if ("1".equals(contract.getContractleftrearwheel()) ||
                                        "是".equals(contract.getContractleftrearwheel())) {
                                    cbTyreZh.setChecked(true);
                                    tvZHUI.setVisibility(View.VISIBLE);
                                    tvZHUI.setText("左后轮唯一识别号：" + CommonUtils.getStr(contract.getLeftrearwheelidentification()));
                                    tyreBean.setZHUI(CommonUtils.getStr(contract.getLeftrearwheelidentification()));// 左后轮UI
                                }
                                tyreBean.setIsYH(contract.getContractrightrearwheel());
                                if ("1".equals(contract.getContractrightrearwheel()) ||
                                        "是".equals(contract.getContractrightrearwheel())) {
                                    cbTyreYh.setChecked(true);
                                    tvYHUI.setVisibility(View.VISIBLE);
                                    tvYHUI.setText("右后轮唯一识别号：" + CommonUtils.getStr(contract.getRightrearwheelidentification()));
                                    tyreBean.setYHUI(CommonUtils.getStr(contract.getRightrearwheelidentification()));// 右后轮UI
                                }
                            }

                            // Attaching the tyre bean as well lets the edit screen and payment see
                            // the wheel data. As in the general loader, the beans are set before
                            // setBtnByStatus reads them.
                            contractData.setInfo(infoBean);
                            contractData.setCar(carBean);
                            contractData.setProduct(productBean);
                            contractData.setTyre(tyreBean);
                            contractData.setCustomer(customerBean);
                            contractData.setAttach(groupData);

                            if (isClaimWork) {
                                tvStatus.setText(CommonUtils.getStr(contract.getStatus()));
                            } else {
                                setBtnByStatus(CommonUtils.getStr(contract.getStatus()));
                            }
                        } else {
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 选择支付方式
     *
     * @param view
     */
    private void popPaySelect(View view) {
        // Pressing "付款" toggles the popup. An open popup is dismissed but popupWindow keeps its
        // reference, so the next press builds a new popup from scratch.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            final View popupView = getLayoutInflater().inflate(R.layout.pop_pay_select, null, false);
            // Full-screen and focusable, so it takes key and touch input while shown.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A non-null background lets a focusable PopupWindow be dismissed by the back key or
            // an outside touch on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //窗口的取消按钮
            ImageView ivCancel = (ImageView) popupView.findViewById(R.id.iv_cancel);
            RadioGroup rgPay = (RadioGroup) popupView.findViewById(R.id.rg_pay);
            TextView tvCode = (TextView) popupView.findViewById(R.id.tv_code);

            // Each new popup starts in the "W01" mode; the radio listener changes the mode only
            // when the checked button changes.
            isWechat = true;

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });

            // Only the two radio ids change the flag; any other id leaves it as it was.
            rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_wechat:// 选中微信支付
                            isWechat = true;
                            break;
                        case R.id.rb_ali: // 支付宝支付
                            isWechat = false;
                            break;
                    }
                }
            });

            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "pay");
                    // Contract number, customer name and signed price come from contractData,
                    // which the detail handler filled before the pay button could appear.
                    bundle.putString("contractNo", contractData.getInfo().getContractNo());
                    bundle.putString("customer", contractData.getCustomer().getCustomerName());
                    bundle.putString("price", contractData.getProduct().getPriceSign());
                    if (isWechat) {
                        bundle.putString("mode", "W01");
                    } else {
                        bundle.putString("mode", "A01");
                    }
                    // The popup is dismissed and cleared before leaving, so returning to this
                    // screen shows no stale popup.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    ActivitySkipUtil.skipActivity(ContractDetail_Aty.this, MyQRCode_Aty.class, bundle);
                }
            });


            // Shown centred on screen; the anchor view only supplies the window token.
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
