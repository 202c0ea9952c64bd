/*
 * Fills the view fields of a ContractInfo_fmt with ButterKnife: TextViews, LinearLayouts,
 * CheckBoxes and one MyExpandableListView, each found by id under a given source view. The
 * constructor does all the lookups in a fixed order. unbind nulls the same fields and lets go of
 * the fragment. No click handlers are attached here, so unbind has nothing to detach. A binding
 * works once: after unbind, any further unbind call throws, and a new binding must be built to
 * fill the fields again.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;

public class ContractInfo_fmt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. It is the only state this binding keeps, and it
   * is how unbind detects a repeated call.
   */
  private ContractInfo_fmt target;

  /**
   * No overload takes only the target, so the caller must pass a root view whose subtree holds
   * every id below.
   */
  @UiThread
  public ContractInfo_fmt_ViewBinding(ContractInfo_fmt target, View source) {
    this.target = target;

    // Lookups run top to bottom, and the first absent or wrongly typed view throws
    // IllegalStateException naming the quoted field. For example, if tv_qds is missing, llTop
    // through tvStatusPrint are already filled and the message names field 'tvQds'.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // tv_contract_no, and tv_curr_mile below, are ids that the task order screen also looks up.
    // Each search covers only its own source view, so here they resolve to this fragment's views.
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusPrint = Utils.findRequiredViewAsType(source, R.id.tv_status_print, "field 'tvStatusPrint'", TextView.class);
    target.tvQds = Utils.findRequiredViewAsType(source, R.id.tv_qds, "field 'tvQds'", TextView.class);
    target.tvQdsAddr = Utils.findRequiredViewAsType(source, R.id.tv_qds_addr, "field 'tvQdsAddr'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    // The quoted text is used only in the error message; the view is matched by id, so
    // tvSalePerson is filled from tv_sales_person.
    target.tvSalePerson = Utils.findRequiredViewAsType(source, R.id.tv_sales_person, "field 'tvSalePerson'", TextView.class);
    target.llTyreVisible = Utils.findRequiredViewAsType(source, R.id.ll_tyre_visible, "field 'llTyreVisible'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    // Several date fields follow with similar names (tvSignDate here, tvDateSign below). Each is
    // tied only to its own id, so swapping two ids in the layout would swap what the fields show,
    // with no error.
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvNumFdj = Utils.findRequiredViewAsType(source, R.id.tv_num_fdj, "field 'tvNumFdj'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.llTyreCar = Utils.findRequiredViewAsType(source, R.id.ll_tyre_car, "field 'llTyreCar'", LinearLayout.class);
    target.tvNumJqxbd = Utils.findRequiredViewAsType(source, R.id.tv_num_jqxbd, "field 'tvNumJqxbd'", TextView.class);
    target.tvNumCp = Utils.findRequiredViewAsType(source, R.id.tv_num_cp, "field 'tvNumCp'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    // tvIsLoad is filled from tv_is_loan. Renaming the field or the id means changing this line,
    // its quoted name and the matching unbind line together.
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
    // llCjyb is filled from ll_is_cjyb, not from an id spelled like the field.
    target.llCjyb = Utils.findRequiredViewAsType(source, R.id.ll_is_cjyb, "field 'llCjyb'", LinearLayout.class);
    target.tvCjybStartDate = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_start_date, "field 'tvCjybStartDate'", TextView.class);
    target.tvCjybTerm = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_term, "field 'tvCjybTerm'", TextView.class);
    target.tvCjybMile = Utils.findRequiredViewAsType(source, R.id.tv_cjyb_mile, "field 'tvCjybMile'", TextView.class);
    // tvProductTitel is filled from tv_product_info. The quoted name keeps the field's spelling,
    // so error messages show it as written.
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
    // LinearLayout fields such as llTyre are looked up like the text fields. A layout that puts
    // another view type at this id makes the lookup throw.
    target.llTyre = Utils.findRequiredViewAsType(source, R.id.ll_tyre, "field 'llTyre'", LinearLayout.class);
    target.tvTyreBrand = Utils.findRequiredViewAsType(source, R.id.tv_tyre_brand, "field 'tvTyreBrand'", TextView.class);
    target.tvQlStandard = Utils.findRequiredViewAsType(source, R.id.tv_ql_standard, "field 'tvQlStandard'", TextView.class);
    target.tvQlNo = Utils.findRequiredViewAsType(source, R.id.tv_ql_no, "field 'tvQlNo'", TextView.class);
    target.tvQlPrice = Utils.findRequiredViewAsType(source, R.id.tv_ql_price, "field 'tvQlPrice'", TextView.class);
    target.llQlService = Utils.findRequiredViewAsType(source, R.id.ll_ql_service, "field 'llQlService'", LinearLayout.class);
    // These four lookups need a CheckBox, or a subclass, at each id; a plain TextView there makes
    // the constructor throw.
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
    // Lookups past this point still need every earlier id to exist. A failure anywhere above stops
    // the constructor before these fields are set.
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
    target.llCarCheck = Utils.findRequiredViewAsType(source, R.id.ll_car_check, "field 'llCarCheck'", LinearLayout.class);
    // cljc_LLyt uses the id's own spelling as its field name. The field name and the id are still
    // separate, and both appear in the quoted text.
    target.cljc_LLyt = Utils.findRequiredViewAsType(source, R.id.cljc_LLyt, "field 'cljc_LLyt'", LinearLayout.class);
    target.tvCheckNo = Utils.findRequiredViewAsType(source, R.id.tv_check_no, "field 'tvCheckNo'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    // llBtn is filled from ll_bottom_btn.
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBtn'", LinearLayout.class);
    // The last lookup needs a MyExpandableListView, or a subclass. Only when it succeeds have all
    // fields been filled.
    target.expand_accessory = Utils.findRequiredViewAsType(source, R.id.expand_accessory, "field 'expand_accessory'", MyExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be cleared before the views are released.
    ContractInfo_fmt target = this.target;
    // This throws on any call after the first, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, in the same order, so the fragment no longer refers
    // to the bound views. Fragment code reading these fields afterwards sees null.
    target.llTop = null;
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
    // The CheckBoxes are cleared like the other fields; no listeners were set on them here, so
    // there is nothing to detach.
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
    target.llCarCheck = null;
    target.cljc_LLyt = null;
    target.tvCheckNo = null;
    target.tvCheckDetail = null;
    target.llBtn = null;
    // Keep this list matched to the constructor. A field bound there but not cleared here would
    // keep its view reachable from the fragment after unbind.
    target.expand_accessory = null;
  }
}
