/*
 * Fills a ReportViewHolder's eleven TextView fields from one inflated row view by resource id, and
 * clears them again in unbind. The constructor does every lookup at once, so the holder is usable
 * as soon as it returns, and unbind can run only once per instance.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Report_Aty$ReportViewHolder_ViewBinding implements Unbinder {
  private Report_Aty.ReportViewHolder target;

  @UiThread
  public Report_Aty$ReportViewHolder_ViewBinding(Report_Aty.ReportViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view is not a
    // TextView, so the item layout must contain all eleven ids.
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
    // The six tv_title ids map in order to VIN, contract number, plan, dates, claim count and
    // total paid.
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvVin'", TextView.class);
    target.tvNO = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvNO'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvPlan'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTotal'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Report_Aty.ReportViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCar = null;
    target.tvStatu = null;
    target.tvVin = null;
    target.tvNO = null;
    target.tvPlan = null;
    target.tvDate = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvContract = null;
    target.tvHistory = null;
    target.tvReport = null;
  }
}
