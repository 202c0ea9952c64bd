/*
 * Looks up the target's status text, divider, bottom bar and three clickable rows under a given
 * source view, and routes taps on those rows and on ll_qualify to one onItemClick handler. Every
 * lookup is required and runs in the constructor, so a layout missing an id or holding the wrong
 * view class throws IllegalStateException at bind time. The private View fields keep the clickable
 * views so unbind() can detach their listeners after the target's fields are cleared.
 */
package com.ixdarel.chenganyanbao.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Manage_fmt_ViewBinding implements Unbinder {
  private Manage_fmt target;

  /**
   * ll_qualify has no field on the target, so this is the only reference unbind has for removing
   * its listener.
   */
  private View llQualifyView;

  private View llRepairView;

  private View llInsuranceView;

  private View llStaffView;

  @UiThread
  public Manage_fmt_ViewBinding(final Manage_fmt target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repair, "field 'llRepair' and method 'onItemClick'");
    target.llRepair = Utils.castView(view, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
    llRepairView = view;
    // The library's debounced listeners share one enable flag, so a second tap on any of these
    // rows before the next main-loop pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows reach the same handler, which can tell them apart only from the view
        // passed in.
        target.onItemClick(p0);
      }
    });
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance' and method 'onItemClick'");
    target.llInsurance = Utils.castView(view, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    llInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onItemClick'");
    target.llStaff = Utils.castView(view, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    llStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_qualify, "method 'onItemClick'");
    llQualifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Manage_fmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.llRepair = null;
    target.vLine = null;
    target.llInsurance = null;
    target.llStaff = null;
    target.llBottom = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping it reachable.
    llQualifyView.setOnClickListener(null);
    llQualifyView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
    llInsuranceView.setOnClickListener(null);
    llInsuranceView = null;
    llStaffView.setOnClickListener(null);
    llStaffView = null;
  }
}
