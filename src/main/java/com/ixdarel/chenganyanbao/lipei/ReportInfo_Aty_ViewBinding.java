/*
 * Connects ReportInfo_Aty's title bar and its read-only TextViews to the activity's fields, and
 * clears them again in unbind. None of these views gets a listener, so unlike the edit screen's
 * binding there are no holding fields and nothing to detach.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds the read-only fields of ReportInfo_Aty.
 */
public class ReportInfo_Aty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it and uses that null to reject a second call.
   */
  private ReportInfo_Aty target;

  @UiThread
  public ReportInfo_Aty_ViewBinding(ReportInfo_Aty target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportInfo_Aty_ViewBinding(ReportInfo_Aty target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView
    // or TitleBar; the fields bound before the failure stay set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvContractDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tvContractDate'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvClaimTimes = Utils.findRequiredViewAsType(source, R.id.tv_claim_times, "field 'tvClaimTimes'", TextView.class);
    target.tvSumCharge = Utils.findRequiredViewAsType(source, R.id.tv_sum_charge, "field 'tvSumCharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInfo_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated unbind throws instead of nulling the fields
    // twice.
    this.target = null;

    target.titleBar = null;
    target.tvContractNo = null;
    target.tvStatus = null;
    target.tvPlan = null;
    target.tvContractDate = null;
    target.tvVin = null;
    target.tvCar = null;
    target.tvCompany = null;
    target.tvClaimTimes = null;
    target.tvSumCharge = null;
  }
}
