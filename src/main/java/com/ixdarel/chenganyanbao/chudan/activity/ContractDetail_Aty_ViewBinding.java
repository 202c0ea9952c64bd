/*
 * Connects the contract-detail screen's Java fields to the views in its layout and routes its
 * clicks to the screen's handlers, using the ButterKnife library. Construction looks up each view
 * by resource id under a root view, stores it in a field of the target screen, and attaches
 * debounced click listeners. Four button views lead to one handler, onBtnClick, and five tab rows
 * lead to another, onTabClick. The binding keeps its own references to those nine clickable views
 * so that unbind can detach their listeners later. Construction must happen before the screen
 * reads any bound field, and unbind may be called only once.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.ScrollChangedScrollView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Implements Unbinder, so the screen can hold this object and release every view reference and
 * click listener it set up in a single unbind call.
 */
public class ContractDetail_Aty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. A null value is what makes a second
   * unbind call fail.
   */
  private ContractDetail_Aty target;

  /**
   * The nine fields from here down hold the clickable views. The tab rows have no field on the
   * target at all, so these references are the only way unbind can reach them to remove their
   * listeners.
   */
  private View checkDetailView;
  private View leftView;
  private View middleView;
  private View rightView;
  private View infoTabView;
  private View carTabView;
  private View productTabView;
  private View customerTabView;
  private View attachTabView;

  /**
   * Convenience form for an activity: the window's decor view is the top of its view tree, so
   * every id in the screen's content can be found under it. The screen's content view must already
   * be set, or the required lookups below will fail.
   */
  @UiThread
  public ContractDetail_Aty_ViewBinding(ContractDetail_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws at once and names
   * the field in the message. The target parameter is final because the anonymous click listeners
   * below capture it.
   */
  @UiThread
  public ContractDetail_Aty_ViewBinding(final ContractDetail_Aty target, View source) {
    // Stored so unbind can reach the same screen later without a parameter.
    this.target = target;

    // The quoted text passed with each lookup is used only in the exception message. It identifies
    // which field on the screen could not be bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvAttach = Utils.findRequiredViewAsType(source, R.id.tv_attach, "field 'tvAttach'", TextView.class);
    // Bound with the untyped lookup, so view1 stays a plain View and no class check is made. vLine
    // further down is bound the same way.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // A custom scroll view. Other screen code can use it together with the five tab rows to move
    // between the sections bound below.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollChangedScrollView.class);
    target.jbxx_LLyt = Utils.findRequiredViewAsType(source, R.id.jbxx_LLyt, "field 'jbxx_LLyt'", LinearLayout.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusPrint = Utils.findRequiredViewAsType(source, R.id.tv_status_print, "field 'tvStatusPrint'", TextView.class);
    target.tvQds = Utils.findRequiredViewAsType(source, R.id.tv_qds, "field 'tvQds'", TextView.class);
    target.tvQdsAddr = Utils.findRequiredViewAsType(source, R.id.tv_qds_addr, "field 'tvQdsAddr'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.tvSalePerson = Utils.findRequiredViewAsType(source, R.id.tv_sales_person, "field 'tvSalePerson'", TextView.class);
    target.llTyreVisible = Utils.findRequiredViewAsType(source, R.id.ll_tyre_visible, "field 'llTyreVisible'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.ll_car_layout = Utils.findRequiredViewAsType(source, R.id.ll_car_layout, "field 'll_car_layout'", LinearLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvNumFdj = Utils.findRequiredViewAsType(source, R.id.tv_num_fdj, "field 'tvNumFdj'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.llTyreCar = Utils.findRequiredViewAsType(source, R.id.ll_tyre_car, "field 'llTyreCar'", LinearLayout.class);
    target.tvNumJqxbd = Utils.findRequiredViewAsType(source, R.id.tv_num_jqxbd, "field 'tvNumJqxbd'", TextView.class);
    target.tvNumCp = Utils.findRequiredViewAsType(source, R.id.tv_num_cp, "field 'tvNumCp'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvIsLoad = Utils.findRequiredViewAsType(source, R.id.tv_is_loan, "field 'tvIsLoad'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    target.tvProductYear = Utils.findRequiredViewAsType(source, R.id.tv_product_year, "field 'tvProductYear'", TextView.class);
    target.tvTypeCar = Utils.findRequiredViewAsType(source, R.id.tv_type_car, "field 'tvTypeCar'", TextView.class);
    target.tvTypeRl = Utils.findRequiredViewAsType(source, R.id.tv_type_rl, "field 'tvTypeRl'", TextView.class);
    target.tvTypeFdj = Utils.findRequiredViewAsType(source, R.id.tv_type_fdj, "field 'tvTypeFdj'", TextView.class);
    target.tvTypeBsx = Utils.findRequiredViewAsType(source, R.id.tv_type_bsx, "field 'tvTypeBsx'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvCurrMile = Utils.findRequiredViewAsType(source, R.id.tv_curr_mile, "field 'tvCurrMile'", TextView.class);
    target.tvTypeCp = Utils.findRequiredViewAsType(source, R.id.tv_type_cp, "field 'tvTypeCp'", TextView.class);
    target.tvCarResource = Utils.findRequiredViewAsType(source, R.id.tv_car_resource, "field 'tvCarResource'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvIsCjyb = Utils.findRequiredViewAsType(source, R.id.tv_is_cjyb, "field 'tvIsCjyb'", TextView.class);
    target.llCjyb = Utils.findRequiredViewAsType(source, R.id.ll_is_cjyb, "field 'llCjyb'", LinearLayout.class);
    target.tvCjybStartDate = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_start_date, "field 'tvCjybStartDate'", TextView.class);
    target.tvCjybTerm = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_term, "field 'tvCjybTerm'", TextView.class);
    target.tvCjybMile = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_mile, "field 'tvCjybMile'", TextView.class);
    target.cpxx_LLyt = Utils.findRequiredViewAsType(source, R.id.cpxx_LLyt, "field 'cpxx_LLyt'", LinearLayout.class);
    target.tvProductTitel = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductTitel'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvTyreSum = Utils.findRequiredViewAsType(source, R.id.tv_tyre_sum, "field 'tvTyreSum'", TextView.class);
    target.tvAdvicePrice = Utils.findRequiredViewAsType(source, R.id.tv_advice_price, "field 'tvAdvicePrice'", TextView.class);
    target.tvSignPrice = Utils.findRequiredViewAsType(source, R.id.tv_sign_price, "field 'tvSignPrice'", TextView.class);
    target.llTyreProduct = Utils.findRequiredViewAsType(source, R.id.ll_tyre_product, "field 'llTyreProduct'", LinearLayout.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvDateSign = Utils.findRequiredViewAsType(source, R.id.tv_date_sign, "field 'tvDateSign'", TextView.class);
    target.llTyre = Utils.findRequiredViewAsType(source, R.id.ll_tyre, "field 'llTyre'", LinearLayout.class);
    target.tvTyreBrand = Utils.findRequiredViewAsType(source, R.id.tv_tyre_brand, "field 'tvTyreBrand'", TextView.class);
    target.tvQlStandard = Utils.findRequiredViewAsType(source, R.id.tv_ql_standard, "field 'tvQlStandard'", TextView.class);
    target.tvQlNo = Utils.findRequiredViewAsType(source, R.id.tv_ql_no, "field 'tvQlNo'", TextView.class);
    target.tvQlPrice = Utils.findRequiredViewAsType(source, R.id.tv_ql_price, "field 'tvQlPrice'", TextView.class);
    target.llQlService = Utils.findRequiredViewAsType(source, R.id.ll_ql_service, "field 'llQlService'", LinearLayout.class);
    // The tyre-service checkboxes come in pairs: Zq/Yq inside llQlService and Zh/Yh inside
    // llHlService. Each pair sits next to its own pair of text views.
    target.cbTyreZq = Utils.findRequiredViewAsType(source, R.id.cb_tyre_zq, "field 'cbTyreZq'", CheckBox.class);
    target.cbTyreYq = Utils.findRequiredViewAsType(source, R.id.cb_tyre_yq, "field 'cbTyreYq'", CheckBox.class);
    target.tvZQUI = Utils.findRequiredViewAsType(source, R.id.tv_zqui, "field 'tvZQUI'", TextView.class);
    target.tvYQUI = Utils.findRequiredViewAsType(source, R.id.tv_yqui, "field 'tvYQUI'", TextView.class);
    target.llHlService = Utils.findRequiredViewAsType(source, R.id.ll_hl_service, "field 'llHlService'", LinearLayout.class);
    target.cbTyreZh = Utils.findRequiredViewAsType(source, R.id.cb_tyre_zh, "field 'cbTyreZh'", CheckBox.class);
    target.cbTyreYh = Utils.findRequiredViewAsType(source, R.id.cb_tyre_yh, "field 'cbTyreYh'", CheckBox.class);
    target.tvZHUI = Utils.findRequiredViewAsType(source, R.id.tv_zhui, "field 'tvZHUI'", TextView.class);
    target.tvYHUI = Utils.findRequiredViewAsType(source, R.id.tv_yhui, "field 'tvYHUI'", TextView.class);
    target.tvQlLimit = Utils.findRequiredViewAsType(source, R.id.tv_ql_limit, "field 'tvQlLimit'", TextView.class);
    target.tvHlStandard = Utils.findRequiredViewAsType(source, R.id.tv_hl_standard, "field 'tvHlStandard'", TextView.class);
    target.tvHlNo = Utils.findRequiredViewAsType(source, R.id.tv_hl_no, "field 'tvHlNo'", TextView.class);
    target.tvHlPrice = Utils.findRequiredViewAsType(source, R.id.tv_hl_price, "field 'tvHlPrice'", TextView.class);
    target.tvHlLimit = Utils.findRequiredViewAsType(source, R.id.tv_hl_limit, "field 'tvHlLimit'", TextView.class);
    target.khxx_LLyt = Utils.findRequiredViewAsType(source, R.id.khxx_LLyt, "field 'khxx_LLyt'", LinearLayout.class);
    target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
    target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
    target.tvIdentityNum = Utils.findRequiredViewAsType(source, R.id.tv_identity_num, "field 'tvIdentityNum'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerTel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tvCustomerTel'", TextView.class);
    target.llTyreCustomer = Utils.findRequiredViewAsType(source, R.id.ll_tyre_customer, "field 'llTyreCustomer'", LinearLayout.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondTel = Utils.findRequiredViewAsType(source, R.id.tv_second_tel, "field 'tvSecondTel'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.fuJian_LLyt = Utils.findRequiredViewAsType(source, R.id.fuJian_LLyt, "field 'fuJian_LLyt'", LinearLayout.class);
    target.llCarCheck = Utils.findRequiredViewAsType(source, R.id.ll_car_check, "field 'llCarCheck'", LinearLayout.class);
    target.cljc_LLyt = Utils.findRequiredViewAsType(source, R.id.cljc_LLyt, "field 'cljc_LLyt'", LinearLayout.class);
    target.tvCheckNo = Utils.findRequiredViewAsType(source, R.id.tv_check_no, "field 'tvCheckNo'", TextView.class);
    // Found first as a plain View because the same object serves two users. The message names both
    // the field and onBtnClick, so a missing id points at both.
    View view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onBtnClick'");
    // castView checks the class separately. A wrong type here still throws, even though the lookup
    // above succeeded.
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    // Kept so that unbind can clear this view's listener after the screen's own field has been
    // nulled.
    checkDetailView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it has reset. This stops a
    // double tap from running the handler twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on. This lets onBtnClick tell tvCheckDetail, tvLeft, tvMiddle
        // and tvRight apart, because all four share this handler.
        target.onBtnClick(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBtn'", LinearLayout.class);
    // The local variable is reused for each clickable view. Each value is copied into its own
    // binding field before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onBtnClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle' and method 'onBtnClick'");
    target.tvMiddle = Utils.castView(view, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onBtnClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // A custom expandable list that shows the attachment entries inside the attachment section.
    target.expand_accessory = Utils.findRequiredViewAsType(source, R.id.expand_accessory, "field 'expand_accessory'", MyExpandableListView.class);
    // Tab rows are bound only for clicks, so the message names the method and no field. The screen
    // has no reference to these rows; it receives the row as the argument to onTabClick.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onTabClick'");
    // Without this reference, unbind would have no way to reach the row's listener.
    infoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The same pattern repeats for the car, product, customer and attachment tabs. Each one calls
    // onTabClick with its own row view.
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onTabClick'");
    carTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'onTabClick'");
    productTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onTabClick'");
    customerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attach, "method 'onTabClick'");
    attachTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the references
   * below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the clearing work starts. The
    // rest of the method works only through this local.
    ContractDetail_Aty target = this.target;
    // Guards against a second call. After the first call the field is null, so calling again
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the clearing work starts, so this binding is already marked as unbound when
    // the views are released.
    this.target = null;

    // Every field the constructor set on the screen is nulled, so the screen no longer holds the
    // view tree after unbinding.
    target.titleBar = null;
    target.tvInfo = null;
    target.tvCar = null;
    target.tvProduct = null;
    target.tvCustomer = null;
    target.tvAttach = null;
    target.view1 = null;
    target.svContent = null;
    target.jbxx_LLyt = null;
    target.tvContractNo = null;
    target.tvStatus = null;
    target.tvStatusPrint = null;
    target.tvQds = null;
    target.tvQdsAddr = null;
    target.tvBuyType = null;
    target.tvSalePerson = null;
    target.llTyreVisible = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSignDate = null;
    target.tvInvoiceRise = null;
    target.tvRemarks = null;
    target.ll_car_layout = null;
    target.tvVin = null;
    target.tvNumFdj = null;
    target.tvBrand = null;
    target.tvSeries = null;
    target.tvModel = null;
    target.llTyreCar = null;
    target.tvNumJqxbd = null;
    target.tvNumCp = null;
    target.tvBuyMoney = null;
    target.tvIsLoad = null;
    target.tvInvoiceDate = null;
    target.tvProductYear = null;
    target.tvTypeCar = null;
    target.tvTypeRl = null;
    target.tvTypeFdj = null;
    target.tvTypeBsx = null;
    target.tvMode = null;
    target.tvCurrMile = null;
    target.tvTypeCp = null;
    target.tvCarResource = null;
    target.tvRegisterDate = null;
    target.tvIsCjyb = null;
    target.llCjyb = null;
    target.tvCjybStartDate = null;
    target.tvCjybTerm = null;
    target.tvCjybMile = null;
    target.cpxx_LLyt = null;
    target.tvProductTitel = null;
    target.tvPlan = null;
    target.tvTerm = null;
    target.tvTyreSum = null;
    target.tvAdvicePrice = null;
    target.tvSignPrice = null;
    target.llTyreProduct = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvDateSign = null;
    target.llTyre = null;
    target.tvTyreBrand = null;
    target.tvQlStandard = null;
    target.tvQlNo = null;
    target.tvQlPrice = null;
    target.llQlService = null;
    target.cbTyreZq = null;
    target.cbTyreYq = null;
    target.tvZQUI = null;
    target.tvYQUI = null;
    target.llHlService = null;
    target.cbTyreZh = null;
    target.cbTyreYh = null;
    target.tvZHUI = null;
    target.tvYHUI = null;
    target.tvQlLimit = null;
    target.tvHlStandard = null;
    target.tvHlNo = null;
    target.tvHlPrice = null;
    target.tvHlLimit = null;
    target.khxx_LLyt = null;
    target.tvCustomerType = null;
    target.tvIdentityType = null;
    target.tvIdentityNum = null;
    target.tvCustomerName = null;
    target.tvCustomerTel = null;
    target.llTyreCustomer = null;
    target.tvSecondName = null;
    target.tvSecondTel = null;
    target.tvArea = null;
    target.tvAddr = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvQq = null;
    target.fuJian_LLyt = null;
    target.llCarCheck = null;
    target.cljc_LLyt = null;
    target.tvCheckNo = null;
    target.tvCheckDetail = null;
    target.vLine = null;
    target.llBtn = null;
    target.tvLeft = null;
    target.tvMiddle = null;
    target.tvRight = null;
    target.expand_accessory = null;

    // Listeners are removed from the views themselves because each anonymous listener holds a
    // reference to the screen. The binding's own reference to each view is then dropped.
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    infoTabView.setOnClickListener(null);
    infoTabView = null;
    carTabView.setOnClickListener(null);
    carTabView = null;
    productTabView.setOnClickListener(null);
    productTabView = null;
    customerTabView.setOnClickListener(null);
    customerTabView = null;
    // The attachment tab is the last of the nine views given a listener in the constructor, so
    // after this line no listener set by this binding remains.
    attachTabView.setOnClickListener(null);
    attachTabView = null;
  }
}
