/*
 * Looks up one row's views by id into the fields of ReportList_fmt.ReportViewHolder, and nulls
 * them again on unbind. Unlike the other row holders here, it also binds the llDate and llNum
 * containers. It does not bind tvVin or tvNO. All lookups happen in the constructor, and unbind
 * works once before throwing.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Fills a ReportViewHolder from one item_report row.
 */
public class ReportList_fmt$ReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind clears it to mark the binding as released.
   */
  private ReportList_fmt.ReportViewHolder target;

  @UiThread
  public ReportList_fmt$ReportViewHolder_ViewBinding(ReportList_fmt.ReportViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException with the field name if the id is
    // missing or its view is not of the given class. A layout without ll_date or ll_num therefore
    // fails here.
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'layout'", LinearLayout.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    // vLine is bound as a plain View, so only the presence of the id is checked.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportList_fmt.ReportViewHolder target = this.target;
    // Rejects a repeated unbind; the local copy lets the fields below still be nulled after
    // this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references stops the holder from keeping the row's views alive.
    target.llDate = null;
    target.layout = null;
    target.tvStatu = null;
    target.tvCar = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvPlan = null;
    target.tvTitle4 = null;
    target.tvDate = null;
    target.tvTitle5 = null;
    target.tvNum = null;
    target.llTotal = null;
    target.vLine = null;
    target.llBtn = null;
    target.llNum = null;
  }
}
