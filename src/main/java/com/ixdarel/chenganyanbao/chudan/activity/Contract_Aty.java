/*
 * Hosts the multi-page contract form: it picks which tab fragments to show from the contract type
 * passed in the intent, and which buttons to show from the contract status. It keeps one
 * ContractData that the pages share through the public getter. Pressing a bottom button sets the
 * target status and posts "contract_save" on EventBus. The activity then counts "tab_data_saved"
 * replies, and once enough arrive it either validates the data (checkNeedItem) or saves at once.
 * The result is posted as a form to the save endpoint, the tyre-contract endpoint or the change
 * endpoint.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.bean.ContractData;
import com.ixdarel.chenganyanbao.bean.MsgEvent;
import com.ixdarel.chenganyanbao.chudan.fragment.Attachment_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Car_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Check_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Customer_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Info_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Product_fmt;
import com.ixdarel.chenganyanbao.chudan.fragment.Tyre_fmt;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.utils.Parameter_tools;
import com.ixdarel.chenganyanbao.widget.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同填写页
 */

public class Contract_Aty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_tyre)
    TextView tvTyre;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_attach)
    TextView tvAttach;
    @BindView(R.id.ll_attach)
    LinearLayout llAttach;  // 类型2、5没有检测页面
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;    // viewpager
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Left edge in pixels where the tab cursor view1 starts its next TranslateAnimation; each page
     * change or scroll step moves it to the new end point.
     */
    private int beginPosition = 0; // cursor的x位移（横坐标）
    /**
     * Set by tab clicks and onPageSelected; onPageScrolled compares it with the scroll position to
     * tell a rightward drag from a leftward one.
     */
    private int currentFragmentIndex;// 当前页卡编号
    private int mScreenWidth;// 屏幕宽度
    /**
     * Screen width divided by tabSum and rounded, so the cursor's offset for page n is item_width
     * * n.
     */
    private int item_width;  // 每个标签的宽度
    private int endPosition; // cursor的结束位置（横坐标值）
    private FragmentPagerAdapter mAdapter;// viewpager适配器
    Info_fmt fragInfo = new Info_fmt();                   // 信息页面
    Car_fmt fragCar = new Car_fmt();                      // 车辆页面
    Product_fmt fragProduct = new Product_fmt();          // 产品页面
    Customer_fmt fragCustom = new Customer_fmt();         // 客户页面
    Attachment_fmt fragAttach = new Attachment_fmt();     // 附件页面
    private List<Fragment> mFragments = new ArrayList<>(); //fragment 集合
    /**
     * Number of tabs, kept as a double so the width division in initView is not truncated early.
     * It stays 6 unless type "2" or "5" lowers it to 5; it also sets the offscreen page limit and
     * the reply count that onMessageEvent waits for.
     */
    private double tabSum = 6;
    /**
     * The single contract object that all pages fill in and that saveContract and changeContract
     * read. initView swaps it for the intent's "detail" object when one is present.
     */
    private ContractData contractData = new ContractData();
    private String type;
    private String status;
    /**
     * Reset to 0 on each button press and raised by one for each "tab_data_saved" event in the
     * current round.
     */
    private int saveSum;  // 已保存数据的子页面数
    private boolean isTyre = false; // 是否轮胎合同
    /**
     * Chooses the path once all pages have replied: true runs checkNeedItem, false saves at once.
     * Only the "提交审核" and "保存" branches of onBtnClick set it; the other branches keep the last
     * value, which starts as false.
     */
    private boolean checkNeed = false;// 是否提交审核  否则是保存
    /**
     * Set by btnStatus for "待付款" and "已付款". A commit that passes validation then goes to
     * changeContract instead of saveContract, and only the ID attachment is required.
     */
    private boolean isChange = false;   // 是否是合同变更状态
    /**
     * Order matters here: the layout is inflated and bound before any view is used, and type and
     * status are read from the intent before initView, because initView and btnStatus switch on
     * them.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);
        TAG = "====Contract_Aty===";
        mScreenWidth = this.getWidthPixels();

        titleBar.setTitle(getIntent().getStringExtra("title")); // 标题
        type = getIntent().getStringExtra("type");              // 合同类型
        status = getIntent().getStringExtra("status");          // 状态类型
        // This type lands on the object created with the field. If the intent has a "detail"
        // extra, initView replaces that object, so the detail keeps its own type until a save
        // press sets it again.
        contractData.setType(type);
        initView();

    }

    /**
     * Builds the contract data and the page list. Pages must be added before initAdapter, because
     * the adapter reads mFragments for its count and items.
     */
    private void initView() {
        btnStatus();
        // An existing contract brings its own data; only a new contract gets the empty beans and
        // defaults below.
        if (getIntent().hasExtra("detail")) {  //合同详情
            setContractData((ContractData) getIntent().getSerializableExtra("detail"));
        } else {    // 填写新的合同
            // Clears any check result stored by an earlier form, so a new contract starts with an
            // empty check id. checkNeedItem and saveContract read this preference.
            Parameter_tools.setPrefString(this, "car_check_result","");
            contractData.setVisibleCheck(false);
            //初始化 信息额外不为空的实体
            ContractData.InfoBean info = new ContractData.InfoBean();
            // Each sub-bean is created up front, so the page code and the checks can call
            // getInfo(), getCar() and the other getters without finding them null.
            ContractData.CarBean car = new ContractData.CarBean();
            ContractData.ProductBean product = new ContractData.ProductBean();
            ContractData.CustomerBean custom = new ContractData.CustomerBean();
            ContractData.TyreBean tyre = new ContractData.TyreBean();
            // A new contract starts with the status from the intent, the "未打印" print state and
            // today's date as its sign date.
            info.setStatus(status);
            info.setStatusPrint("未打印");
            info.setTimeSign(CommonUtils.getCurrentDate());
            contractData.setInfo(info);
            contractData.setCar(car);
            contractData.setProduct(product);
            contractData.setCustomer(custom);
            contractData.setTyre(tyre);

        }

        // Info and car are always the first two pages; the type switch below appends the rest at
        // fixed indexes that the tab click handler and onPageSelected rely on.
        mFragments.add(0, fragInfo);
        mFragments.add(1, fragCar);
        // Types "2" and "5" get five pages without a check page. Types "3" and "4" add a check
        // page as the sixth. The tyre types "新车" and "售后" order the pages customer, tyre, product,
        // attachment. Any other type leaves only the two pages while tabSum stays 6.
        switch (type) {
           case "2":
           case "5":
               // With five tabs the sixth tab holder is hidden and each tab's cell widens. For
               // example, on a 1080-pixel screen the width is 216 instead of 180.
               tabSum = 5;
               // Positions 2 to 4 now show product, customer and attachment, so the labels of the
               // tab views at those positions are renamed to match.
               llAttach.setVisibility(View.GONE);
               tvCustomer.setText("产品");
               tvTyre.setText("客户");
               tvContract.setText("附件");
               mFragments.add(2, fragProduct);
               mFragments.add(3, fragCustom);
               mFragments.add(4, fragAttach);
               break;
           case "3":
           case "4":
               tvCustomer.setText("产品");
               tvTyre.setText("客户");
               tvContract.setText("附件");
               tvAttach.setText("检测");
               mFragments.add(2, fragProduct);
               mFragments.add(3, fragCustom);
               mFragments.add(4, fragAttach);
               Check_fmt fragCheck = new Check_fmt();
               mFragments.add(5, fragCheck);
               break;
           // The tyre types are sent to the server as contract type "1", and the original
           // "新车"/"售后" value goes in tyreType; saveContract sends it as "tiretype".
           case "新车":
           case "售后":
               isTyre = true;
               mFragments.add(2, fragCustom);
               contractData.setType("1");
               contractData.setTyreType(type);
               Tyre_fmt fragTyre = new Tyre_fmt();
               mFragments.add(3, fragTyre);
               mFragments.add(4, fragProduct);
               mFragments.add(5, fragAttach);
               break;
           default:
               break;
       }

        // Rounds to the nearest pixel: 1080 / 6 + 0.5 = 180.5 gives 180. The cursor is then
        // centred in the first cell with integer division; with a cursor 60 wide, x = (180 - 60) /
        // 2 = 60.
        item_width = (int) (mScreenWidth / tabSum + 0.5);
        // cursor在 当前位置:
        view1.setX((item_width - view1.getLayoutParams().width) / 2);

        // The adapter is set last, after tabSum is final, because it uses tabSum for the offscreen
        // page limit.
        initAdapter();
    }

    /**
     * 按钮显示 不同状态 不同显示
     */
    private void btnStatus() {
        // The status decides the buttons. "新建" and "审核未通过" keep the layout's button texts. Audit
        // statuses turn the two buttons into reject and approve. Payment statuses hide save and
        // mark the form as a change. Every other status hides both buttons, so the form is
        // read-only.
        switch (status) {
            case "新建":
            case "审核未通过":
               break;
            case "待审核":
            case "待二次审核":
                tvSave.setText("审核不通过");
                tvCommit.setText("审核通过");
                break;
            // Only the commit button stays visible here; isChange later routes its validated
            // submit to changeContract.
            case "待付款":
            case "已付款":
                tvSave.setVisibility(View.GONE);
                isChange = true;
                break;
            default:
                tvSave.setVisibility(View.GONE);
                tvCommit.setVisibility(View.GONE);
               break;
       }
    }

    /**
     * 监听事件
     */
    @OnClick({R.id.tv_info, R.id.ll_info, R.id.tv_car, R.id.ll_car, R.id.tv_customer, R.id.ll_customer
            , R.id.tv_tyre, R.id.ll_tyre, R.id.tv_contract, R.id.ll_contract
            , R.id.tv_attach, R.id.ll_attach })
    public void onTabClick(View v) {
        // Each tab and its container map to a fixed page index from 0 to 5; the same index order
        // is used in onPageSelected. The cursor itself is moved by the pager callbacks that
        // setCurrentItem triggers, not here.
        switch (v.getId()) {
            case R.id.tv_info:
            case R.id.ll_info:
                setTabStyle(tvInfo, tvCar, tvCustomer,tvTyre, tvContract, tvAttach);
                mViewPager.setCurrentItem(0);
                currentFragmentIndex = 0;
                break;
            case R.id.tv_car:
            case R.id.ll_car:
                setTabStyle(tvCar, tvInfo, tvCustomer, tvTyre, tvContract, tvAttach);
                mViewPager.setCurrentItem(1);
                currentFragmentIndex = 1;
                break;
            case R.id.tv_customer:
            case R.id.ll_customer:
                setTabStyle(tvCustomer, tvInfo, tvCar,tvTyre, tvContract, tvAttach);
                mViewPager.setCurrentItem(2);
                currentFragmentIndex = 2;
                break;
            case R.id.tv_tyre:
            case R.id.ll_tyre:
                setTabStyle(tvTyre, tvInfo, tvCar, tvCustomer, tvContract, tvAttach);
                mViewPager.setCurrentItem(3);
                currentFragmentIndex = 3;
                break;
            case R.id.tv_contract:
            case R.id.ll_contract:
                setTabStyle(tvContract, tvInfo, tvCar, tvCustomer,tvTyre,  tvAttach);
                mViewPager.setCurrentItem(4);
                currentFragmentIndex = 4;
                break;
            // Index 5 exists only for the six-page types; for types "2" and "5" this tab's
            // container is hidden, so it cannot be tapped.
            case R.id.tv_attach:
            case R.id.ll_attach:
                setTabStyle(tvAttach, tvInfo, tvCar, tvCustomer,tvTyre,  tvContract);
                mViewPager.setCurrentItem(5);
                currentFragmentIndex = 5;
                break;
            default:
                break;
        }
    }

    /**
     * 按钮监听
     */
    @OnClick({R.id.tv_commit, R.id.tv_save})
    public void onBtnClick(View v) {
        // Each press starts a new reply count, so replies from an earlier round cannot add to this
        // one.
        saveSum = 0;
        switch (v.getId()) {
            case R.id.tv_commit:
                // The button text decides the action. "提交审核" validates the contract and submits it
                // as "待审核". Any other text, which is "审核通过" while the status is "待审核" or
                // "待二次审核", marks the contract "待付款", or "待二次审核" for a first audit of a parked car.
                if ("提交审核".equals(tvCommit.getText().toString().trim())) {
                    checkNeed = true;
                    contractData.getInfo().setStatus("待审核");
                } else {
                    contractData.getInfo().setStatus("是".equals(contractData.getIsParoleCar()) && "待审核".equals(status) ? "待二次审核" : "待付款");
                }
                break;
            // "保存" saves as a draft ("新建") and restores the submit type, which is forced back to
            // "1" for tyre contracts. The other text, "审核不通过" during an audit, sets "审核未通过". These
            // branches only set the status; the send happens after the pages reply.
            case R.id.tv_save:
                if ("保存".equals(tvSave.getText().toString().trim())) {
                    checkNeed = false;
                    contractData.setType(type);
                    contractData.getInfo().setStatus("新建");
                    if (isTyre) {
                        contractData.setType("1");
                    }
                } else {
                    contractData.getInfo().setStatus("审核未通过");
                }
                break;
            default:
                break;
        }
        // 通知所有子页面 保存数据
        EventBus.getDefault().post(new MsgEvent("contract_save"));

    }

    /**
     * eventbus监听子页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        // Only "tab_data_saved" is handled; other messages on the bus, including this activity's
        // own "contract_save" post, fall through.
        if ("tab_data_saved".equals(msg.getMessage())) {
            saveSum++;
            // Acts exactly when the count reaches tabSum minus one. Six tabs need 5 replies and
            // five tabs need 4. A later extra reply pushes the count past the target, so the send
            // runs at most once per press.
            if (saveSum == (int) tabSum - 1) {
                if (checkNeed) {
                    checkNeedItem();
                } else {
                    saveContract();
                }
            }
        }
    }

    /**
     * 判断提交审核时 需要的内容
     */
    private void checkNeedItem () {
        // Checks run in a fixed order, and the first missing field shows a toast naming the page
        // and stops. Common info, car and customer fields come first, then tyre-only or non-tyre
        // checks, then type checks, then attachments. Only a contract that passes everything
        // reaches changeContract or saveContract.
        if (!CommonUtils.hasValue(contractData.getInfo().getQds())) {
            toMsg("信息->请选择渠道商");
        } else if (!CommonUtils.hasValue(contractData.getInfo().getSalePerson())) {
            toMsg("信息->请输入销售员");
        } else if (!CommonUtils.hasValue(contractData.getInfo().getInvoiceRise())) {
            toMsg("信息->请选择发票抬头");
        } else if (!CommonUtils.hasValue(contractData.getCar().getVin())) {
            toMsg("车辆->请输入车架号");
        } else if (contractData.getCar().getVin().length() != 17) {
            toMsg("车辆->请输入正确的车架号");
        } else if (!CommonUtils.hasValue(contractData.getCar().getBrand())) {
            toMsg("车辆->请选择车辆品牌");
        } else if (!CommonUtils.hasValue(contractData.getCar().getCarType())) {
            toMsg("车辆->请选择车系");
        } else if (!CommonUtils.hasValue(contractData.getCar().getCarModel())) {
            toMsg("车辆->请选择车型");
        } else if (!CommonUtils.hasValue(contractData.getCustomer().getCustomerType())) {
            toMsg("客户->请选择客户类型");
        } else if (!CommonUtils.hasValue(contractData.getCustomer().getIdCardType())) {
            toMsg("客户->请选择证件类型");
        } else if (!CommonUtils.hasValue(contractData.getCustomer().getIdCardNum())) {
            toMsg("客户->请输入证件证号");
        } else if (!CommonUtils.hasValue(contractData.getCustomer().getCustomerName())) {
            toMsg("客户->请输入客户名称");
        } else if (!CommonUtils.hasValue(contractData.getCustomer().getCustomerTel())) {
            toMsg("客户->请输入手机号");
        } else {
            // Tyre contracts need a first registration date, plan, non-zero suggested price,
            // signed price and tyre brand. The price rejects both "0" and "0.0".
            if (isTyre) {
                if (!CommonUtils.hasValue(contractData.getCar().getInvoiceDate())) {
                    toMsg("车辆->请选择初登日期");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPlan())) {
                    toMsg("合同->请选择产品方案");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPriceAdvice()) || "0".equals(CommonUtils.getStr(contractData.getProduct().getPriceAdvice())) || "0.0".equals(CommonUtils.getStr(contractData.getProduct().getPriceAdvice()))) {
                    toMsg("合同->建议价格不能为0");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPriceSign())) {
                    toMsg("合同->请输入签约价格");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getTyre().getBrand())) {
                    toMsg("合同->请输入轮胎品牌");
                    return;
                }
            } else {
                if (!CommonUtils.hasValue(contractData.getCar().getNumFdj())) {
                    toMsg("车辆->请输入发动机号");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getCar().getCurrMile())) {
                    toMsg("车辆->请输入当前里程");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPlan())) {
                    toMsg("产品->请选择产品方案");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPriceAdvice()) || "0".equals(CommonUtils.getStr(contractData.getProduct().getPriceAdvice()))) {
                    toMsg("产品->建议价格不能为0");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getProduct().getPriceSign())) {
                    toMsg("产品->请输入签约价格");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getCustomer().getProvince())) {
                    toMsg("客户->请选择地市");
                    return;
                } else if (!CommonUtils.hasValue(contractData.getCustomer().getAddress())) {
                    toMsg("客户->请输入地址");
                    return;
                } else if (!contractData.isCommitContract() && !type.equals("5")) {
                    toMsg("超出保险上线，不允许提交合同");
                    return;
                }
            }
            // An empty string means no check sheet has been stored, either because initView
            // cleared it for a new contract or because a successful save cleared it.
            String checkId = Parameter_tools.getPrefString(this, "car_check_result","");
            // Type rules use the type string from the intent, so the tyre types "新车" and "售后" fall
            // to default and add no checks. For "3" and "4" a check sheet is required only when
            // visibleCheck is set.
            switch (type) {
                case "2":
                case "5":
                    if (!CommonUtils.hasValue(contractData.getCar().getBuyMoney())) {
                        toMsg("车辆->请输入购车金额");
                        return;
                    } else if (!CommonUtils.hasValue(contractData.getCar().getInvoiceDate())) {
                        toMsg("车辆->请选择新车开票日期");
                        return;
                    }
                    break;
                case "4":
                    if (!CommonUtils.hasValue(contractData.getCar().getInvoiceDate())) {
                        toMsg("车辆->请选择初登日期");
                        return;
                    } else if (contractData.isVisibleCheck() && "".equals(checkId)) {
                        toMsg("检测->请添加检测单");
                        return;
                    }
                    break;
                case "3":
                    if (!CommonUtils.hasValue(contractData.getCar().getInvoiceDate())) {
                        toMsg("车辆->请选择新车开票日期");
                        return;
                    } else if (contractData.isVisibleCheck() && "".equals(checkId)) {
                        toMsg("检测->请添加检测单");
                        return;
                    }
                    break;
                default:
                    break;
            }

            // In change mode only the "身份证/营业执照" attachment must have uploaded ids. Otherwise
            // every attachment flagged as needed must have them, and the toast names the first one
            // missing.
            if (isChange) {
                for (int i = 0; i < contractData.getAttach().size(); i++) {
                    if ("身份证/营业执照".equals(contractData.getAttach().get(i).getPartTitle())&& "".equals(contractData.getAttach().get(i).getIds())) {
                        toMsg("附件->请上传 身份证/营业执照 照片");
                        return;
                    }
                }
                changeContract();
            } else {
                for (int i = 0; i < contractData.getAttach().size(); i++) {
                    if (contractData.getAttach().get(i).isNeed() && "".equals(contractData.getAttach().get(i).getIds())) {
                        toMsg("附件->请上传 " + contractData.getAttach().get(i).getPartTitle() + " 照片");
                        return;
                    }
                }
                saveContract();
            }
        }
    }

    /**
     * 保存合同
     */
    private void saveContract() {
        // The form starts with fields shared by every contract, read from the info, car, product
        // and customer beans. CommonUtils.getStr wraps each value before it is added.
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", Chenganyanbao_App.getInstance().getToken())   // 登录后保存的token
                .add("contractsource", "APP")  //固定值 推送数据源标示
                .add("source","APP")        // 固定值
                .add("id",CommonUtils.getStr(contractData.getId()))     // 合同id

                .add("salesid", "" + Chenganyanbao_App.getInstance().getUser_2().getId())            // 登录销售员ID

                .add("contractcode", CommonUtils.getStr(contractData.getInfo().getContractNo()))       //合同编号
                .add("status", CommonUtils.getStr(contractData.getInfo().getStatus()))                        //合同状态
                .add("printstatus",  CommonUtils.getStr(contractData.getInfo().getStatusPrint()))              //打印状态
                .add("channelname", CommonUtils.getStr(contractData.getInfo().getQds()))        // 渠道商名称

                .add("salesperson", CommonUtils.getStr(contractData.getInfo().getSalePerson()) )           // 销售员


                .add("takeeffectdate",  CommonUtils.getStr(contractData.getInfo().getTimeStart()))          //生效日期
                .add("terminationdate", CommonUtils.getStr(contractData.getInfo().getTimeEnd()))           //终止日期
                .add("isparkingcar", CommonUtils.getStr(contractData.getIsParoleCar()))
                .add("signdate",CommonUtils.getStr(contractData.getInfo().getTimeSign()))      // 合同签订日期
                .add("invoice", CommonUtils.getStr(contractData.getInfo().getInvoiceRise()))                              // 发票抬头

                .add("remark", CommonUtils.getStr(contractData.getInfo().getRemark()))                                     // 备注

                //车辆信息
                .add("carframecode",CommonUtils.getStr(contractData.getCar().getVin()))      // 车架号
                .add("brandcar",CommonUtils.getStr(contractData.getCar().getBrand()))      // 车辆品牌
                .add("carseries", CommonUtils.getStr(contractData.getCar().getCarType()))    // 车辆系列
                .add("carmodel",CommonUtils.getStr(contractData.getCar().getCarModel()))             //车型

                //产品信息
                .add("productid",CommonUtils.getStr(contractData.getProduct().getPlanId()))     // 产品id
                .add("periodid",CommonUtils.getStr(contractData.getProduct().getTermId()))  // 期限id
                .add("amount",CommonUtils.getStr(contractData.getProduct().getPriceAdvice()))               // 建议价格
                .add("contractprice",CommonUtils.getStr(contractData.getProduct().getPriceSign()))              // 签约价格

                //客户信息
                .add("customertype",CommonUtils.getStr(contractData.getCustomer().getCustomerType()))  // 客户类型
                .add("idtype", CommonUtils.getStr(contractData.getCustomer().getIdCardType()))  // 证件类型
                .add("cardid",CommonUtils.getStr( contractData.getCustomer().getIdCardNum()))         // 证件证号
                .add("customer",CommonUtils.getStr(contractData.getCustomer().getCustomerName()))              // 客户名称
                .add("customertel", CommonUtils.getStr(contractData.getCustomer().getCustomerTel()))          // 手机号
        ;
        // The endpoint and the extra fields depend on isTyre: tyre contracts go to their own URL
        // with tyre size, price and wheel data, and others add purchase, car detail and address
        // fields.
        String path = HttpUrl.saveContractUrl;
        if (isTyre) {   // 轮胎

            path = HttpUrl.saveTyreContractUrl;
            // The four per-wheel cover flags are added as they stand, without CommonUtils.getStr,
            // unlike the fields around them.
            body.add("tiretype",CommonUtils.getStr(contractData.getTyreType()))
                    .add("contracttype",  "1")      // 合同类型  轮胎合同（新车 售后） 固定传1
                    .add("channeladdress",CommonUtils.getStr(contractData.getInfo().getQdsAddr()))      // 渠道商地址
                    .add("initialdate", CommonUtils.getStr(contractData.getCar().getInvoiceDate()))     //初登日期
                    .add("tirebrand",  CommonUtils.getStr(contractData.getTyre().getBrand()))        // 轮胎品牌
                    .add("frontwheelhigh", CommonUtils.getStr(contractData.getTyre().getQlHeight()))        // 前轮胎高度
                    .add("frontwheelwide", CommonUtils.getStr(contractData.getTyre().getQlWidth()))      //前轮胎宽度
                    .add("frontwheelpath", CommonUtils.getStr(contractData.getTyre().getQlR()))     // 前轮胎轮径


                    .add("frontwheelbatchnum", CommonUtils.getStr(contractData.getTyre().getQlNo()))      // 前轮胎批号
                    .add("frontwheelprice", CommonUtils.getStr(contractData.getTyre().getQlMarketPrice()))      //前轮胎市场价
                    .add("contractguaranteefrontwheel", CommonUtils.getStr(contractData.getTyre().getQlLimit()) ) //(合同担保)前轮胎上限
                    .add("rearwheelhigh", CommonUtils.getStr(contractData.getTyre().getHlHeight()))        // 后轮胎高度
                .add("rearwheelwide", CommonUtils.getStr(contractData.getTyre().getHlWidth()))      // 后轮胎宽度
                .add("rearwheelpath",  CommonUtils.getStr(contractData.getTyre().getHlR()))     // 后轮胎轮径

                .add("rearwheelbatchnum", CommonUtils.getStr(contractData.getTyre().getHlNo()))      //  后轮胎批号
                .add("rearwheelprice", CommonUtils.getStr(contractData.getTyre().getHlMarketPrice()))      // 后轮胎市场价
                .add("contractguaranteerearwheel", CommonUtils.getStr(contractData.getTyre().getHlLimit()) )    // (合同担保)后轮胎上限
                    // 数量  合同担保 左前 右前 左后 右后
                    .add("tirenum", CommonUtils.getStr(contractData.getProduct().getTyreSum()))
                    .add("contractleftfrontwheel", contractData.getTyre().getIsZQ())
                    .add("contractrightfrontwheel", contractData.getTyre().getIsYQ())
                    .add("contractleftrearwheel", contractData.getTyre().getIsZH())
                    .add("contractrightrearwheel", contractData.getTyre().getIsYH())
                    // 轮胎唯一码
                    .add("leftfrontwheelidentification", CommonUtils.getStr(contractData.getTyre().getZQUI()))
                    .add("rightfrontwheelidentification", CommonUtils.getStr(contractData.getTyre().getYQUI()))
                    .add("leftrearwheelidentification", CommonUtils.getStr(contractData.getTyre().getZHUI()))
                    .add("rightrearwheelidentification", CommonUtils.getStr(contractData.getTyre().getYHUI()))
            ;
        } else {
            // Here contracttype is the contract's own type, which the save branch of onBtnClick
            // resets from the intent type.
            body.add("purchasetype",CommonUtils.getStr(contractData.getInfo().getBuyType()))   //购车类型
                    .add("contracttype",CommonUtils.getStr(contractData.getType()))                             //合同类型

                    // 车辆资料
                    .add("invoicedate",CommonUtils.getStr(contractData.getCar().getInvoiceDate()))         // 开票日期
                    .add("enginecode",CommonUtils.getStr(contractData.getCar().getNumFdj()))                   // 发动机号码
                    .add("insurancecode",CommonUtils.getStr(contractData.getCar().getNumJqxbdh()))
                    .add("carcode",CommonUtils.getStr(contractData.getCar().getNumCar()))

                    .add("caramount", CommonUtils.getStr("" + contractData.getCar().getBuyMoney()))
                    .add("isloan", CommonUtils.getStr(contractData.getCar().getIsLoad()))         // 是否有贷款
                    .add("madeyear", CommonUtils.getStr(contractData.getCar().getProductYear()))
                    .add("carclassify", CommonUtils.getStr(contractData.getCar().getTypeCar()))       // 车辆类型

                    .add("fuelclassify", CommonUtils.getStr(contractData.getCar().getTypeRl()))
                    .add("enginclassify", CommonUtils.getStr(contractData.getCar().getTypeFdj()))
                    .add("gearboxclassify", CommonUtils.getStr(contractData.getCar().getTypeBsx()))
                    .add("driveclassify", CommonUtils.getStr(contractData.getCar().getMode()))     // 驱动形式

                    .add("currentkm", CommonUtils.getStr(contractData.getCar().getCurrMile()))         // 当前里程
                    .add("factorytype", CommonUtils.getStr(contractData.getCar().getTypeCp()))       // 车辆类别
                    .add("carsource", CommonUtils.getStr(contractData.getCar().getCarResource()))

                    // 客户资料
                    .add("customersecond", CommonUtils.getStr(contractData.getCustomer().getSecondName()))     // 第二联系人
                    .add("customersecondtel", CommonUtils.getStr(contractData.getCustomer().getSecondTel()))      // 第二联系人手机号

                    .add("province", CommonUtils.getStr(contractData.getCustomer().getProvince()))     // 省份
                    .add("city", CommonUtils.getStr(contractData.getCustomer().getCity()))          // 地市
                    .add("county", CommonUtils.getStr(contractData.getCustomer().getArea() ))          // 县
                    .add("address", CommonUtils.getStr(contractData.getCustomer().getAddress() ))         // 详细地址

                    .add("phone",CommonUtils.getStr( contractData.getCustomer().getPhone()))              //固定电话
                    .add("email", CommonUtils.getStr(contractData.getCustomer().getEmail()))          // 电子邮箱
                    .add("qq",CommonUtils.getStr(contractData.getCustomer().getQq()) )               // qq
            ;
            // 特殊节点
            if ("2".equals(type)) {
                // Type "2" also sends the plate registration date, and type "4" sends the
                // manufacturer warranty fields; other types send neither.
                body.add("licensedate", CommonUtils.getStr(contractData.getCar().getRegisterDate()) );    // 车牌登记日期
            } else if ("4".equals(type)) {
                body.add("ismanufacturerwarranty", CommonUtils.getStr(contractData.getCar().getIsCjyb()) )       // 是否有厂家保
                        .add("manufacturerwarrantystardate", CommonUtils.getStr(contractData.getCar().getCjybStartDate()) )
                        .add("factorywarrantyterm", CommonUtils.getStr(contractData.getCar().getCjybTerm()))
                        .add("factorywarrantymileage", CommonUtils.getStr(contractData.getCar().getCjybMile()) )   // 厂家保 里程
            ;
            }

            // 车辆检测的结果json串
            String checkId = Parameter_tools.getPrefString(this, "car_check_result","");
            // Check data is sent only when a stored check result exists, a detection type is set
            // and the check page is visible. Otherwise the server gets "否" with empty JSON, so a
            // leftover result is never sent with a contract that hides the check.
            if (!"".equals(checkId)&& !"".equals(CommonUtils.getStr(contractData.getDetectionType())) && contractData.isVisibleCheck()) { // 有检测数据
                body.add("isvehicledetection", CommonUtils.getStr(contractData.getDetectionType()))
                        .add("vehicleDetectionJson", checkId);
            } else {
                body.add("isvehicledetection", "否")
                        .add("vehicleDetectionJson", "");
            }
            body.add("detectionid",CommonUtils.getStr(contractData.getDetectionId()));
        }
// 附件照片
        for (int i = 0; i < contractData.getAttach().size(); i++) {
            // Each attachment is sent under its own key with its uploaded id string, so the field
            // names come from the attachment list.
            body.add(contractData.getAttach().get(i).getKey(), CommonUtils.getStr(contractData.getAttach().get(i).getIds()));
        }
        FormBody formBody = body.build();
        // Logs every form field except the token.
        for (int i = 0; i < formBody.size(); i++) {
            if ("token".equals(formBody.name(i))) {
                continue;   // 不输出token
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }
        Request request = new Request.Builder()
                .url(path)//请求接口
                .post(formBody)//传递请求体
                .tag(TAG)
                .build();
        // 根据request创建一个call任务
        Call call = client.newCall(request);
        // enqueue runs the call off the main thread, and OkHttp runs these callbacks on a
        // background thread, so every toast and finish goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call shows nothing. Otherwise the toast tells a failed request apart
                // from a lost connection.
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(Contract_Aty.this)) {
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
                // The body is read once here on the background thread and passed as a final string
                // to the UI runnable, which parses it.
                final String str = response.body().string();
                MyLog.i(TAG, "saveContract==" + str);
                // A reply that is not 2xx is logged and reported to the user, and the page stays open.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = JSON.parseObject(str);
                            // Success needs both flag "0" and a message containing "成功". The toast
                            // text depends on whether this round was a submit or a draft save.
                            if ("0".equals(json.getString("flag")) && json.getString("msg").contains("成功")) {
                                if (checkNeed) {
                                    toMsg("操作成功");
                                } else {
                                    toMsg("保存成功");
                                }
                                // After success other screens are told to refresh, the stored
                                // check result is cleared so the next form starts empty, and the
                                // page closes.
                                EventBus.getDefault().post(new MsgEvent("contract_update" ));
                                Parameter_tools.setPrefString(Contract_Aty.this, "car_check_result","");
                                finish();
                            } else if ("false".equals(json.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                // Any other reply shows the server's message and keeps the form
                                // open, so the user can fix it and press again.
                                toMsg(json.getString("msg"));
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
     * 合同变更
     */
    private void changeContract() {
        // Sends only the customer fields and two attachment groups as a change request, with the
        // target status fixed at "待审核". The car, product and contract status fields are not part
        // of this request.
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", Chenganyanbao_App.getInstance().getToken())   // 登录后保存的token
                .add("contractsource", "APP")  //固定值 推送数据源标示
                .add("changestatus", "待审核") //需要改变的合同状态
                .add("changeuserid",  "" + Chenganyanbao_App.getInstance().getUser_2().getId())      // 操作  合同状态改变人的用户id
                .add("contractid", CommonUtils.getStr(contractData.getId()))      //修改合同的id
                .add("changecustomertype", CommonUtils.getStr(contractData.getCustomer().getCustomerType()))
                .add("changecustomer", CommonUtils.getStr(contractData.getCustomer().getCustomerName()))
                .add("changecustomertel", CommonUtils.getStr(contractData.getCustomer().getCustomerTel()))
                .add("changeidtype", CommonUtils.getStr(contractData.getCustomer().getIdCardType()))
                .add("changecardid", CommonUtils.getStr(contractData.getCustomer().getIdCardNum()))
                .add("changecustomersecondtel", CommonUtils.getStr(contractData.getCustomer().getSecondTel()))
                .add("changephone", CommonUtils.getStr(contractData.getCustomer().getPhone()))
                .add("changeemail", CommonUtils.getStr(contractData.getCustomer().getEmail()))
                .add("changeqq",CommonUtils.getStr( contractData.getCustomer().getQq()))
                .add("changecustomersecond", CommonUtils.getStr(contractData.getCustomer().getSecondName()))
                .add("changeprovice", 
                        CommonUtils.getStr(contractData.getCustomer().getProvince()) + "/" 
                                +CommonUtils.getStr( contractData.getCustomer().getCity()) + "/" 
                                + CommonUtils.getStr(contractData.getCustomer().getArea()))     //修改客户对应地址 省/市/区格式
                .add("changeadress",  CommonUtils.getStr(contractData.getCustomer().getAddress()))
                ;
        // One counter serves both the attachment loop and the logging loop below.
        int i;
        // Attachments are matched by title: "身份证/营业执照" fills idcardimg and "其他" fills otherimg. If
        // two attachments share a title, both values are added under the same name.
        for (i = 0; i< contractData.getAttach().size(); i++) {
            if ("身份证/营业执照".equals(contractData.getAttach().get(i).getPartTitle())) {
                body.add("idcardimg", CommonUtils.getStr(contractData.getAttach().get(i).getIds()));  //身份证照片图片ID串

            }if ("其他".equals(contractData.getAttach().get(i).getPartTitle())) {
                body.add("otherimg", CommonUtils.getStr(contractData.getAttach().get(i).getIds()));  //其他照片图片ID串

            }
        }

        FormBody formBody = body.build();
        for (i = 0; i < formBody.size(); i++) {
            if ("token".equals(formBody.name(i))) {
                continue;   // 不输出token
            }
            MyLog.i(TAG, formBody.name(i).toString() + "=" + formBody.value(i).toString() + "&");
        }
        Request request = new Request.Builder()
                .url(HttpUrl.changeContractUrl)//请求接口
                .tag(TAG)
                .post(formBody)//传递请求体
                .build();
        // 根据request创建一个call任务
        Call call = client.newCall(request);
        // Handled like the saveContract callback, except that success only shows a toast and
        // finishes. It posts no "contract_update" and leaves the stored check result in place.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(Contract_Aty.this)) {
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
                MyLog.i(TAG, "changeContract==" + str);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = JSON.parseObject(str);
                            if ("0".equals(json.getString("flag")) && json.getString("msg").contains("成功")) {
                                toMsg("已提交变更申请");
                                finish();
                            } else if ("false".equals(json.getString("tokenIsValid"))) {
                                toMsg("账号已过时，请重新登录");
                                BaseActivity.finishAll();
                            } else {
                                toMsg(json.getString("msg"));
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
     * 初始化adapter
     */
    private void initAdapter() {
        // Pages come straight from mFragments, so the page count equals that list's size and not
        // necessarily tabSum.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            // The empty override keeps each fragment attached when it scrolls far away, so a
            // page's instance and state are not torn down while the activity lives.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }
        };
        mViewPager.setAdapter(mAdapter);
        // With the limit set to the tab count, all pages stay alive together; for six pages each
        // neighbour up to six away is kept.
        mViewPager.setOffscreenPageLimit((int) tabSum);
        // Page callbacks keep the tab styles and the cursor in step with the pager, whether the
        // change came from a swipe or from setCurrentItem in onTabClick.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setTabStyle(tvInfo, tvCar, tvCustomer, tvTyre, tvContract, tvAttach);
                        break;
                    case 1:
                        setTabStyle(tvCar, tvInfo, tvCustomer, tvTyre, tvContract, tvAttach);
                        break;
                    case 2:
                        setTabStyle(tvCustomer, tvInfo, tvCar, tvTyre, tvContract, tvAttach);
                        break;
                    case 3:
                        setTabStyle(tvTyre, tvInfo, tvCar, tvCustomer, tvContract, tvAttach);
                        break;
                    case 4:
                        setTabStyle(tvContract, tvInfo, tvCar, tvCustomer, tvTyre, tvAttach);
                        break;
                    case 5:
                        setTabStyle(tvAttach, tvInfo, tvCar, tvCustomer, tvTyre, tvContract);
                        break;
                    default:
                        break;
                }
                currentFragmentIndex = position;
                // Slides the cursor from its last x to the cell of the new page. With a width of
                // 180, selecting page 2 targets x = 360, and that becomes the next start.
                Animation animation = new TranslateAnimation(beginPosition, item_width * position, 0, 0);
                beginPosition = item_width * position;
                if (animation != null) {
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    // A repeat count of 1 makes the slide play a second time after the first.
                    animation.setRepeatCount(1);// 动画次数
                    animation.setDuration(1000);
                    view1.startAnimation(animation);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //动画效果
                if (currentFragmentIndex == position) {
                    // Dragging toward the next page: with current page 1, an offset of 0.25 and a
                    // width of 180, the end is 180 + 45 = 225.
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {
                    // Dragging back toward the previous page: with current page 2, position 1, an
                    // offset of 0.75 and a width of 180, the end is 360 - (int)(180 * 0.25) = 315.
                    // If neither case holds, the last end point is kept.
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }
                // A new animation starts on every scroll callback from the previous end point, so
                // the cursor follows the finger step by step.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);// True:图片停在动画结束位置
                mAnimation.setDuration(1000);
                view1.startAnimation(mAnimation);
                beginPosition = endPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * activity销毁的时候解除eventbus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置当前选中页面样式
     */
    private void setTabStyle(TextView tvCheck, TextView tvNormal1, TextView tvNormal2, TextView tvNormal3, TextView tvNormal4, TextView tvNormal5) {
        // The first view is shown as selected: color black33, 16 sp and bold. The other five get
        // color gray99, 14 sp and normal weight, so callers must pass all six tab views, the
        // selected one first.
        tvCheck.setTextColor(getResources().getColor(R.color.black33));
        tvCheck.setTextSize(16f);
        tvCheck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  //bold
        tvNormal1.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal1.setTextSize(14f);
        tvNormal1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));    // normal
        tvNormal2.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal2.setTextSize(14f);
        tvNormal2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal3.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal3.setTextSize(14f);
        tvNormal3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal4.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal4.setTextSize(14f);
        tvNormal4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNormal5.setTextColor(getResources().getColor(R.color.gray99));
        tvNormal5.setTextSize(14f);
        tvNormal5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * get & set
     */
    public ContractData getContractData() {
        // Returns the shared contract object that the form edits, so callers see the same instance
        // that saveContract sends.
        return contractData;
    }

    /**
     * Replaces the whole shared object; initView uses this for the "detail" extra before the pages
     * are built.
     */
    public void setContractData(ContractData contractData) {
        this.contractData = contractData;
    }

}
