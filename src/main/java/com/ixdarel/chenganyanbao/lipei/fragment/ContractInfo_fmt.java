/*
 * Shows one contract's details read-only, using the contract id and type passed in the fragment
 * arguments. While the view is being created, the attachment group definitions for that type are
 * read from a bundled asset. Two posts run in sequence: the attachment request fills imgArr, and
 * its reply handler then starts the detail request that fits the type. Each reply is handled on
 * the UI thread, where it fills labelled text views, turns the image ids in each attachment field
 * into urls through imgArr, and shows the groups in a list that stays expanded. Type "1" gets the
 * tyre layout, which hides several general blocks and shows the tyre blocks; the other types share
 * one handler that changes only the term and date labels.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.adapter.TestAdapter;
import com.ixdarel.chenganyanbao.base.BaseFragment;
import com.ixdarel.chenganyanbao.bean.AttachGroupData;
import com.ixdarel.chenganyanbao.bean.ContractDetail;
import com.ixdarel.chenganyanbao.bean.ImgData;
import com.ixdarel.chenganyanbao.bean.TyreContractDetail;
import com.ixdarel.chenganyanbao.common.HttpUrl;
import com.ixdarel.chenganyanbao.main.Chenganyanbao_App;
import com.ixdarel.chenganyanbao.utils.CommonUtils;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ContractInfo_fmt extends BaseFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBtn;

    /**
     * Handle returned by ButterKnife.bind in onInit. onDestroyView uses it to release all bound
     * views.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_num_fdj)
    TextView tvNumFdj;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_num_jqxbd)
    TextView tvNumJqxbd;
    @BindView(R.id.tv_num_cp)
    TextView tvNumCp;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_is_loan)
    TextView tvIsLoad;
    @BindView(R.id.tv_product_year)
    TextView tvProductYear;
    @BindView(R.id.tv_type_car)
    TextView tvTypeCar;
    @BindView(R.id.tv_type_rl)
    TextView tvTypeRl;
    @BindView(R.id.tv_type_fdj)
    TextView tvTypeFdj;
    @BindView(R.id.tv_type_bsx)
    TextView tvTypeBsx;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_curr_mile)
    TextView tvCurrMile;
    @BindView(R.id.tv_type_cp)
    TextView tvTypeCp;
    @BindView(R.id.tv_car_resource)
    TextView tvCarResource;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_advice_price)
    TextView tvAdvicePrice;
    @BindView(R.id.tv_sign_price)
    TextView tvSignPrice;
    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.tv_identity_num)
    TextView tvIdentityNum;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_tel)
    TextView tvCustomerTel;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_tel)
    TextView tvSecondTel;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_check_no)
    TextView tvCheckNo;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_invoice_date)
    TextView tvInvoiceDate;
    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_qds)
    TextView tvQds;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_sales_person)
    TextView tvSalePerson;

    /**
     * Heading of the product section. The tyre handler retitles it, and the other types keep the
     * layout's text.
     */
    @BindView(R.id.tv_product_info)
    TextView tvProductTitel;
    // 车辆检测
    @BindView(R.id.ll_car_check)
    LinearLayout llCarCheck;
    //是否带厂家延保
    @BindView(R.id.ll_is_cjyb)
    LinearLayout llCjyb;
    /**
     * Shows the factory extended warranty flag. Only the type "4" branch of initContractData makes
     * it visible and fills it; the three date, term and mileage views below are filled only when
     * that flag is "是".
     */
    @BindView(R.id.tv_is_cjyb)
    TextView tvIsCjyb;
    @BindView(R.id.tv_cjyb_start_date)
    TextView tvCjybStartDate;
    @BindView(R.id.tv_cjyb_term)
    TextView tvCjybTerm;
    @BindView(R.id.tv_cjyb_mile)
    TextView tvCjybMile;
    @BindView(R.id.cljc_LLyt)
    LinearLayout cljc_LLyt;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;

    /**
     * Expandable list that shows groupData through TestAdapter. Both detail handlers expand every
     * group and consume group clicks.
     */
    @BindView(R.id.expand_accessory)
    MyExpandableListView expand_accessory;

    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_status_print)
    TextView tvStatusPrint;

    //轮胎
    @BindView(R.id.ll_tyre)
    LinearLayout llTyre;
    /**
     * Contract start, end and sign dates used only by the tyre handler. The general handler writes
     * its dates to tvStartDate, tvEndDate and tvSignDate instead.
     */
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_date_sign)
    TextView tvDateSign;
    /**
     * Channel address, made visible and filled only in the tyre handler.
     */
    @BindView(R.id.tv_qds_addr)
    TextView tvQdsAddr;
    @BindView(R.id.ll_tyre_customer)
    LinearLayout llTyreCustomer;
    @BindView(R.id.ll_tyre_visible)
    LinearLayout llTyreVisible;
    @BindView(R.id.ll_tyre_car)
    LinearLayout llTyreCar;
    @BindView(R.id.ll_tyre_product)
    LinearLayout llTyreProduct;
    //轮胎相关信息服务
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
    /**
     * Number of tyres covered, made visible only for tyre contracts.
     */
    @BindView(R.id.tv_tyre_sum)
    TextView tvTyreSum;
    /**
     * Front and rear wheel service rows, shown only when the tyre contract's tiretype is "售后".
     */
    @BindView(R.id.ll_ql_service)
    LinearLayout llQlService;
    @BindView(R.id.ll_hl_service)
    LinearLayout llHlService;
    @BindView(R.id.tv_zhui)
    TextView tvZHUI;
    @BindView(R.id.tv_zqui)
    TextView tvZQUI;
    @BindView(R.id.tv_yqui)
    TextView tvYQUI;
    @BindView(R.id.tv_yhui)
    TextView tvYHUI;
    /**
     * Per-wheel check boxes. The tyre handler only ever sets them checked, one for each wheel
     * whose contract flag is "1" or "是", and never clears them.
     */
    @BindView(R.id.cb_tyre_zq)
    CheckBox cbTyreZq;
    @BindView(R.id.cb_tyre_yq)
    CheckBox cbTyreYq;
    @BindView(R.id.cb_tyre_zh)
    CheckBox cbTyreZh;
    @BindView(R.id.cb_tyre_yh)
    CheckBox cbTyreYh;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Built again by each successful detail reply, using the groupData list after its urls are
     * filled.
     */
    TestAdapter adapter;
    /**
     * One entry per attachment group, in the order of the asset array chosen by arrName. Each
     * entry starts with an empty url array, which a detail reply replaces when it holds a
     * non-empty field under that group's key.
     */
    List<AttachGroupData> groupData = new ArrayList<>();
    /**
     * Image records from the attachment reply, used as an id-to-url table by the detail handlers.
     * Matched records are removed as they are used.
     */
    List<ImgData> imgArr = new ArrayList<>();
    /**
     * Both are read from the arguments in initData. The id is posted with every request, and the
     * type picks the asset list, the detail request and the term/date labels.
     */
    private String id, type;
    /**
     * Key into the attachment asset object. It is set only by the switch in initData.
     */
    private String arrName;

    /**
     * Inflates the shared contract detail layout, binds the views, then starts loading. The
     * requests are started before the view is returned, and their results are applied later on the
     * UI thread.
     */
    @Override
    protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.activity_contract_detail, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // The same value is used as the log tag and as the tag on every request built below.
        TAG = "===ContractInfo_fmt===";
        initData();
        return mRootView;
    }

    /**
     * Reads the arguments, starts the attachment request (whose reply starts the detail request),
     * and loads the attachment group definitions for this contract type from the "attachment" asset.
     */
    private void initData() {
        // This screen only displays data, so the shared layout's top bar and bottom button row are
        // hidden.
        llTop.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        // The arguments must hold "contract_id" and "contract_type". The type is compared as a
        // string, "1" to "5".
        Bundle args = getArguments();
        id = args.getString("contract_id");
        type = args.getString("contract_type");
        // The detail request waits for the attachment list: its picture ids are looked up there.
        getAttachment();
        // The contract type picks the attachment group list read from assets. The car check block
        // is hidden for "2" and "1".
        switch (type) {
            case "2":
                arrName = "contract_zb";
                llCarCheck.setVisibility(View.GONE);
                break;
            case "4":
                arrName = "contract_zyc";
                break;
            case "3":
            case "5":
                arrName = "contract_yb";
                break;
            case "1":
                arrName = "contract_tyre";
                llCarCheck.setVisibility(View.GONE);
                break;
        }
        // The asset text is a JSON object whose keys are list names such as those set above. Each
        // element of the chosen array is mapped to an AttachGroupData.
        JSONObject object = JSON.parseObject(getFromAssets("attachment"));
        JSONArray array = object.getJSONArray(arrName);
        for (int i = 0; i < array.size(); i++) {
            AttachGroupData group = JSON.parseObject(array.getJSONObject(i).toJSONString(), AttachGroupData.class);
            groupData.add(group);
            // An empty url array gives each group a non-null value for the adapter, even when the
            // detail reply has no field for that group.
            groupData.get(i).setImgUrls(new String[0]);
        }
    }

    /**
     * Fetches the image records attached to the contract. On success with an "img" array, the
     * result replaces imgArr. When "img" is absent, imgArr keeps its current contents. Then the
     * detail request runs: "1" is the tyre contract with its own request and bean, "2" to "5"
     * share initContractData.
     */
    private void getAttachment() {
        // Every request in this class posts the same two form fields, the session token from the
        // application object and the contract id.
        FormBody formBody = new FormBody.Builder()
                .add("token", Chenganyanbao_App.getInstance().getToken())
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrl.getContractAttachUrl)
                .tag(TAG)
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's worker thread. Each callback therefore switches to the
        // UI thread with runOnUiThread before it touches views or shared lists.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                // A cancelled call shows no message. In every failure case the detail request is
                // not started, so the screen keeps only its layout text.
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast tells a failed request with a connection apart from a
                            // device that is offline.
                            if (CommonUtils.isConnected(getActivity())) {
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
                // The body is read on the worker thread, before the switch to the UI thread,
                // because string() reads from the network.
                final String responseString = response.body().string();
                MyLog.i(TAG, "getAttachment=" + responseString);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(responseString);
                        // A flag of "0" means success. With any other flag the msg is shown, but
                        // the detail request below still runs, using imgArr as it stands, which is
                        // empty on the first load.
                        if ("0".equals(object.getString("flag"))) {
                            JSONObject obj = object.getJSONObject("data");
                            if (obj.get("img") != null) {
                                imgArr = obj.getJSONArray("img").toJavaList(ImgData.class);
                            }
                        } else {
                            //response返回错误信息
                            toMsg(object.getString("msg"));
                        }
                        // Type "1" uses the tyre detail endpoint and bean. Every other value goes
                        // to the general handler.
                        if ("1".equals(type)) {
                            initTyreContractData();
                        } else {
                            initContractData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts to the contract detail endpoint and, on a "0" flag, maps the first element of the
     * "data" array to ContractDetail. It then fills the contract, vehicle, product and customer
     * views, resolves the attachment ids through imgArr, shows the groups, and finally sets the
     * term and date labels by type.
     */
    private void initContractData() {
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
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(getActivity())) {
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
                final String responseString = response.body().string();
                MyLog.i(TAG, "initContractData=" + responseString);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(responseString);
                        if ("0".equals(object.getString("flag"))) {
                            // Only the first element of "data" is used. The raw JSONObject is kept
                            // as well, because attachment fields are read from it by key.
                            JSONObject obj = object.getJSONArray("data").getJSONObject(0);
                            ContractDetail contract = JSON.parseObject(obj.toJSONString(), ContractDetail.class);
                            tvStatus.setText(CommonUtils.getStr(contract.getStatus()));
                            tvContractNo.setText("合同编号：" + CommonUtils.getStr(contract.getContractcode()));
                            tvStatusPrint.setText("状态：" + CommonUtils.getStr(contract.getPrintstatus()));
                            tvQds.setText("渠道商：" + CommonUtils.getStr(contract.getChannelname()));
                            tvBuyType.setText("购买类型：" + CommonUtils.getStr(contract.getPurchasetype()));
                            tvSalePerson.setText("销售员：" + CommonUtils.getStr(contract.getSalesperson()));
                            tvStartDate.setText("开始日期：" + CommonUtils.getStr(contract.getTakeeffectdate()));
                            tvEndDate.setText("截止日期：" + CommonUtils.getStr(contract.getTerminationdate()));
                            tvSignDate.setText("签订日期：" + CommonUtils.getStr(contract.getSigndate()));
                            tvInvoiceRise.setText("发票抬头：" + CommonUtils.getStr(contract.getInvoice()));
                            tvRemarks.setText("备注：" + CommonUtils.getStr(contract.getRemark()));

                            tvVin.setText("车架号：" + CommonUtils.getStr(contract.getCarframecode()));
                            tvNumFdj.setText("发动机号：" + CommonUtils.getStr(contract.getEnginecode()));
                            tvBrand.setText("车辆品牌：" + CommonUtils.getStr(contract.getBrandcar()));
                            tvSeries.setText("车系：" + CommonUtils.getStr(contract.getCarseries()));
                            tvModel.setText("车型：" + CommonUtils.getStr(contract.getCarmodel()));
                            tvNumJqxbd.setText("交强险保单号：" + CommonUtils.getStr(contract.getInsurancecode()));
                            tvNumCp.setText("车牌号：" + CommonUtils.getStr(contract.getCarcode()));
                            // Money values are appended as returned, without CommonUtils.getStr,
                            // unlike the text fields around them.
                            tvBuyMoney.setText("购车金额(含税价/元)：" + contract.getCaramount());
                            tvIsLoad.setText("是否贷款购买：" + CommonUtils.getStr(contract.getIsloan()));
                            // Only the first four characters are kept when there are at least
                            // four. For example "2016-05-01" shows as "2016年", while a shorter
                            // value such as "16" is shown as is.
                            String year = CommonUtils.getStr(contract.getMadeyear());
                            if (year.length() > 3) {
                                tvProductYear.setText("车辆成产年份：" + year.substring(0, 4) + "年");
                            } else {
                                tvProductYear.setText("车辆成产年份：" + year);
                            }
                            tvTypeCar.setText("车辆类型：" + CommonUtils.getStr(contract.getCarclassify()));
                            tvTypeRl.setText("燃料类型：" + CommonUtils.getStr(contract.getFuelclassify()));
                            tvTypeFdj.setText("发动机类型：" + CommonUtils.getStr(contract.getEnginclassify()));
                            tvTypeBsx.setText("变速箱类型：" + CommonUtils.getStr(contract.getGearboxclassify()));
                            tvMode.setText("驱动方式：" + CommonUtils.getStr(contract.getDriveclassify()));
                            tvCurrMile.setText("当前里程(公里)：" + CommonUtils.getStr(contract.getCurrentkm()));
                            tvTypeCp.setText("厂牌型号：" + CommonUtils.getStr(contract.getFactorytype()));
                            tvCarResource.setText("车辆来源：" + CommonUtils.getStr(contract.getCarsource()));
                            tvPlan.setText("产品方案：" + CommonUtils.getStr(contract.getProduct()));
                            tvAdvicePrice.setText("建议价格：" + contract.getAmount());
                            tvSignPrice.setText("签约价格：" + contract.getContractprice());

                            tvCustomerType.setText("客户类型：" + CommonUtils.getStr(contract.getCustomertype()));
                            tvIdentityType.setText("证件类型：" + CommonUtils.getStr(contract.getIdtype()));
                            tvIdentityNum.setText("证件号码：" + CommonUtils.getStr(contract.getCardid()));
                            tvCustomerName.setText("客户名称：" + CommonUtils.getStr(contract.getCustomer()));
                            tvCustomerTel.setText("手机号：" + CommonUtils.getStr(contract.getCustomertel()));
                            tvSecondName.setText("第二联系人姓名：" + CommonUtils.getStr(contract.getCustomersecond()));
                            tvSecondTel.setText("第二联系人手机号：" + CommonUtils.getStr(contract.getCustomersecondtel()));
                            // Province, city and county are joined with no separator.
                            tvArea.setText("地市：" + CommonUtils.getStr(contract.getProvince()) + CommonUtils.getStr(contract.getCity()) + CommonUtils.getStr(contract.getCounty()));
                            tvAddr.setText("地址：" + CommonUtils.getStr(contract.getAddress()));
                            tvPhone.setText("电话号码：" + CommonUtils.getStr(contract.getPhone()));
                            tvEmail.setText("电子邮箱：" + CommonUtils.getStr(contract.getEmail()));
                            tvQq.setText("QQ：" + CommonUtils.getStr(contract.getQq()));

                            // Image ids in each attachment field are swapped for full URLs using
                            // imgArr, which the getAttachment callback filled before it started
                            // this request. Any id with no match in imgArr stays in the array as
                            // the bare id.
                            for (int i = 0; i < groupData.size(); i++) {
                                // The group's key comes from the asset definition. A group whose
                                // key is absent from the reply keeps the empty array it got in
                                // initData.
                                String key = groupData.get(i).getKey();
                                if (obj.containsKey(key)) {
                                    String str = obj.getString(key);
                                    // Attachment fields hold comma-separated image ids. For
                                    // example, "12,15" gives two entries, and each one is replaced
                                    // by that image's url when found.
                                    if (!"".equals(CommonUtils.getStr(str))) {
                                        String[] arr = str.split(",");
                                        for (int j = 0; j < arr.length; j++) {
                                            for (int k = 0; k < imgArr.size(); k++) {
                                                // The id is compared as a string built from getId(),
                                                // so the entry "12" matches a record with id 12.
                                                // Removing the matched record keeps it from being
                                                // matched again by a later field.
                                                if (arr[j].equals(imgArr.get(k).getId() + "")) {
                                                    arr[j] = imgArr.get(k).getUrl();
                                                    imgArr.remove(k);
                                                }
                                            }
                                        }
                                        // The stored array can mix urls and bare ids, depending on
                                        // which entries found a match.
                                        groupData.get(i).setImgUrls(arr);
                                    }
                                }
                            }
                            /******展示附件*****/
                            adapter = new TestAdapter(getActivity(), groupData);
                            // Hiding the group indicator removes the expand/collapse arrow, since
                            // the groups are never meant to collapse.
                            expand_accessory.setAdapter(adapter);
                            expand_accessory.setGroupIndicator(null);
                            // Each group is expanded so that all attachments are visible at once.
                            for (int i = 0; i < groupData.size(); i++) {
                                expand_accessory.expandGroup(i);
                            }
                            expand_accessory
                                    .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                                    int groupPosition, long id) {
                                            // Returning true consumes the click, so tapping a
                                            // group header cannot collapse it.
                                            return true;
                                        }
                                    });
                            tvCheckNo.setText("车辆检测单：");
                            String date = CommonUtils.getStr(contract.getInvoicedate());
                            switch (type) {
                                case "2":
                                    tvTerm.setText("质保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    // A date longer than nine characters is cut to its first ten,
                                    // for example "2018-03-05 10:20:00" becomes "2018-03-05".
                                    // Shorter values are shown whole.
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("新车开票日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("新车开票日期：" + date);
                                    }

                                    // The registration date row is shown only for type "2".
                                    tvRegisterDate.setVisibility(View.VISIBLE);
                                    tvRegisterDate.setText("行驶证登记日期：" + CommonUtils.getStr(contract.getLicensedate()));
                                    break;
                                case "4":
                                    tvTerm.setText("延保/质保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("初登日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("初登日期：" + date);
                                    }
                                    // Type "4" always shows the flag row, while the detail block
                                    // under llCjyb appears only when the flag is exactly "是".
                                    tvIsCjyb.setVisibility(View.VISIBLE);
                                    String isCjyb = CommonUtils.getStr(contract.getIsmanufacturerwarranty());
                                    tvIsCjyb.setText("是否带厂家延保：" + isCjyb);
                                    if ("是".equals(isCjyb)) {
                                        llCjyb.setVisibility(View.VISIBLE);
                                        tvCjybStartDate.setText("厂家延保起始日期：" + CommonUtils.getStr(contract.getManufacturerwarrantystardate()));
                                        tvCjybTerm.setText("厂家延保期：" + CommonUtils.getStr(contract.getManufacturerterm()));
                                        tvCjybMile.setText("厂家延保里程：" + CommonUtils.getStr(contract.getManufacturermileage()));
                                    }
                                    break;
                                // Types "3" and "5" reach this branch, and so does any other type
                                // that gets here.
                                default:
                                    tvTerm.setText("延保期限：" + CommonUtils.getStr(contract.getPeriod()));
                                    if (date.length() > 9) {
                                        tvInvoiceDate.setText("新车开票日期：" + contract.getInvoicedate().substring(0, 10));
                                    } else {
                                        tvInvoiceDate.setText("新车开票日期：" + date);
                                    }
                                    break;
                            }


                        } else {
                            //response返回错误信息
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Tyre contract detail: same request shape and reply handling as initContractData, but the
     * data maps to TyreContractDetail. Several general views are reused with new labels, the
     * general purchase, car and customer extras are hidden, and the tyre product and tyre blocks
     * are shown. Wheel service rows are added only for "售后" contracts.
     */
    private void initTyreContractData() {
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
            public void onFailure(Call call, IOException e) {
                MyLog.i(TAG, "onFailure=" + e.toString());
                if (!call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonUtils.isConnected(getActivity())) {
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
                final String responseString = response.body().string();
                MyLog.i(TAG, "initTyreContractData=" + responseString);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(responseString);
                        if ("0".equals(object.getString("flag"))) {
                            // As in the general handler, only the first "data" element is used,
                            // and the raw object is kept for the attachment keys.
                            JSONObject obj = object.getJSONArray("data").getJSONObject(0);
                            TyreContractDetail contract = JSON.parseObject(obj.toJSONString(), TyreContractDetail.class);
                            tvStatus.setText(CommonUtils.getStr(contract.getStatus()));
                            tvContractNo.setText("合同编号：" + CommonUtils.getStr(contract.getContractcode()));
                            tvStatusPrint.setText("状态：" + CommonUtils.getStr(contract.getPrintstatus()));
                            tvQds.setText("渠道商：" + CommonUtils.getStr(contract.getChannelname()));
                            // Purchase type is hidden here, and the channel address takes its
                            // place.
                            tvBuyType.setVisibility(View.GONE);
                            tvQdsAddr.setVisibility(View.VISIBLE);
                            tvQdsAddr.setText("渠道商地址：" + CommonUtils.getStr(contract.getChanneladdress()));
                            tvSalePerson.setText("销售员：" + CommonUtils.getStr(contract.getSalesperson()));
                            // Hides the block of general contract rows that the tyre layout does
                            // not use. Its dates go to the tyre date views below instead.
                            llTyreVisible.setVisibility(View.GONE);
                            tvInvoiceRise.setText("发票抬头：" + CommonUtils.getStr(contract.getInvoice()));
                            tvRemarks.setText("备注：" + CommonUtils.getStr(contract.getRemark()));

                            tvVin.setText("车架号：" + CommonUtils.getStr(contract.getCarframecode()));
                            // tvNumFdj is reused here to show the initialdate value under its own
                            // label.
                            tvNumFdj.setText("初登日期：" + CommonUtils.getStr(contract.getInitialdate()));
                            tvBrand.setText("车辆品牌：" + CommonUtils.getStr(contract.getBrandcar()));
                            tvSeries.setText("车系：" + CommonUtils.getStr(contract.getCarseries()));
                            tvModel.setText("车型：" + CommonUtils.getStr(contract.getCarmodel()));
                            // Hides the general vehicle detail rows, leaving frame number, date,
                            // brand, series and model.
                            llTyreCar.setVisibility(View.GONE);

                            // The product section is retitled for tyre contracts.
                            tvProductTitel.setText("合同信息");
                            tvPlan.setText("产品方案：" + CommonUtils.getStr(contract.getProduct()));
                            tvTerm.setText("保障期限：" + CommonUtils.getStr(contract.getPeriod()));
                            tvTyreSum.setVisibility(View.VISIBLE);
                            tvTyreSum.setText("合同服务轮胎条数：" + contract.getTirenum());
                            tvAdvicePrice.setText("建议价格：" + contract.getAmount());
                            tvSignPrice.setText("签约价格：" + contract.getContractprice());
                            llTyreProduct.setVisibility(View.VISIBLE);
                            tvDateStart.setText("合同生效日期：" + CommonUtils.getStr(contract.getTakeeffectdate()));
                            tvDateEnd.setText("合同终止日期：" + CommonUtils.getStr(contract.getTerminationdate()));
                            tvDateSign.setText("合同签订日期：" + CommonUtils.getStr(contract.getSigndate()));

                            llTyre.setVisibility(View.VISIBLE);
                            tvTyreBrand.setText("轮胎品牌：" + CommonUtils.getStr(contract.getTirebrand()));
                            // The spec text is built as high, "/", wide, "R", path, with padding
                            // spaces between the parts. Any part that is missing becomes whatever
                            // getStr returns.
                            tvQlStandard.setText("前轮胎规格：" + CommonUtils.getStr(contract.getFrontwheelhigh()) + "    /   " + CommonUtils.getStr(contract.getFrontwheelwide()) + "    R   " + CommonUtils.getStr(contract.getFrontwheelpath()));
                            tvQlNo.setText("前轮胎批次号：" + CommonUtils.getStr(contract.getFrontwheelbatchnum()));
                            tvQlPrice.setText("前轮胎市场价/个：" + contract.getFrontwheelprice());
                            // Guarantee amounts and prices are appended as returned, without
                            // getStr.
                            tvQlLimit.setText("前轮胎保障额度：" + contract.getContractguaranteefrontwheel());
                            tvHlStandard.setText("后轮胎规格：" + CommonUtils.getStr(contract.getRearwheelhigh()) + "    /   " + CommonUtils.getStr(contract.getRearwheelwide()) + "    R   " + CommonUtils.getStr(contract.getRearwheelpath()));
                            tvHlNo.setText("后轮胎批次号：" + CommonUtils.getStr(contract.getRearwheelbatchnum()));
                            tvHlPrice.setText("后轮胎市场价/个：" + contract.getRearwheelprice());
                            tvHlLimit.setText("后轮胎保障额度：" + contract.getContractguaranteerearwheel());

                            tvCustomerType.setText("客户类型：" + CommonUtils.getStr(contract.getCustomertype()));
                            tvIdentityType.setText("证件类型：" + CommonUtils.getStr(contract.getIdtype()));
                            tvIdentityNum.setText("证件号码：" + CommonUtils.getStr(contract.getCardid()));
                            tvCustomerName.setText("客户名称：" + CommonUtils.getStr(contract.getCustomer()));
                            tvCustomerTel.setText("手机号：" + CommonUtils.getStr(contract.getCustomertel()));
                            // Hides the extra customer rows, such as the second contact and
                            // address, that tyre contracts do not show.
                            llTyreCustomer.setVisibility(View.GONE);

                            // The same id-to-url resolution as in initContractData, working on the
                            // same groupData and imgArr. A change to how ids are matched has to be
                            // made in both handlers.
                            for (int i = 0; i < groupData.size(); i++) {
                                String key = groupData.get(i).getKey();
                                if (obj.containsKey(key)) {
                                    String str = obj.getString(key);
                                    if (!"".equals(CommonUtils.getStr(str))) {
                                        String[] arr = str.split(",");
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
                            /******展示附件*****/
                            adapter = new TestAdapter(getActivity(), groupData);
                            // As in the general handler, the indicator is hidden, all groups are
                            // expanded and group clicks are consumed.
                            expand_accessory.setAdapter(adapter);
                            expand_accessory.setGroupIndicator(null);
                            for (int i = 0; i < groupData.size(); i++) {
                                expand_accessory.expandGroup(i);
                            }
                            expand_accessory
                                    .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                                    int groupPosition, long id) {
                                            return true;
                                        }
                                    });

                            // The wheel rows appear only when tiretype is exactly "售后". Each of
                            // the four wheels is then checked on its own: a flag of "1" or "是"
                            // checks its box and shows its identification number.
                            if ("售后".equals(contract.getTiretype())) {
                                llQlService.setVisibility(View.VISIBLE);
                                llHlService.setVisibility(View.VISIBLE);
                                if ("1".equals(contract.getContractleftfrontwheel()) || "是".equals(contract.getContractleftfrontwheel())) {
                                    cbTyreZq.setChecked(true);
                                    tvZQUI.setVisibility(View.VISIBLE);
                                    tvZQUI.setText("左前轮唯一识别号：" + CommonUtils.getStr(contract.getLeftfrontwheelidentification()));
                                }
                                if ("1".equals(contract.getContractrightfrontwheel()) || "是".equals(contract.getContractrightfrontwheel())) {
                                    cbTyreYq.setChecked(true);
                                    tvYQUI.setVisibility(View.VISIBLE);
                                    tvYQUI.setText("右前轮唯一识别号：" + CommonUtils.getStr(contract.getRightfrontwheelidentification()));
                                }
                                if ("1".equals(contract.getContractleftrearwheel()) || "是".equals(contract.getContractleftrearwheel())) {
                                    cbTyreZh.setChecked(true);
                                    tvZHUI.setVisibility(View.VISIBLE);
                                    tvZHUI.setText("左后轮唯一识别号：" + CommonUtils.getStr(contract.getLeftrearwheelidentification()));
                                }
                                if ("1".equals(contract.getContractrightrearwheel()) || "是".equals(contract.getContractrightrearwheel())) {
                                    cbTyreYh.setChecked(true);
                                    tvYHUI.setVisibility(View.VISIBLE);
                                    tvYHUI.setText("右后轮唯一识别号：" + CommonUtils.getStr(contract.getRightrearwheelidentification()));
                                }
                            }
                        } else {
                            //response返回错误信息
                            toMsg(object.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). Once this call returns, the bound view fields must not
        // be used.
        unbinder.unbind();
    }

}
