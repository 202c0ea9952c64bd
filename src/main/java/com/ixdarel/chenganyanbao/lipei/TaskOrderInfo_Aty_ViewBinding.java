/*
 * Binds the task order detail views into fields of TaskOrderInfo_Aty with ButterKnife and sends
 * taps on the back row to its onBackClick. The constructor finds each view by id, fills the fields
 * and attaches the click listener. unbind clears the fields and detaches the listener, and it may
 * run only once per binding.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class TaskOrderInfo_Aty_ViewBinding implements Unbinder {
  private TaskOrderInfo_Aty target;

  /**
   * Holds the ll_back view so that unbind can remove its click listener, since that listener
   * captures the target.
   */
  private View tvBack;

  /**
   * Searches the window's decor view, so it finds the views only after the activity's content view
   * is set; before that, the first required lookup throws.
   */
  @UiThread
  public TaskOrderInfo_Aty_ViewBinding(TaskOrderInfo_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderInfo_Aty_ViewBinding(final TaskOrderInfo_Aty target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is of another type. Fields assigned before the failing lookup stay set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPayNO = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNO'", TextView.class);
    target.tvContrNO = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContrNO'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvFrameNum = Utils.findRequiredViewAsType(source, R.id.tv_frame_num, "field 'tvFrameNum'", TextView.class);
    target.tvFaultAddr = Utils.findRequiredViewAsType(source, R.id.tv_fault_addr, "field 'tvFaultAddr'", TextView.class);
    target.tvOwnerTel = Utils.findRequiredViewAsType(source, R.id.tv_owner_tel, "field 'tvOwnerTel'", TextView.class);
    target.tvCheckPerson = Utils.findRequiredViewAsType(source, R.id.tv_check_person, "field 'tvCheckPerson'", TextView.class);
    target.tvRepairAddr = Utils.findRequiredViewAsType(source, R.id.tv_repair_addr, "field 'tvRepairAddr'", TextView.class);
    target.tvCurrMile = Utils.findRequiredViewAsType(source, R.id.tv_curr_mile, "field 'tvCurrMile'", TextView.class);
    target.tvFaultPart = Utils.findRequiredViewAsType(source, R.id.tv_fault_part, "field 'tvFaultPart'", TextView.class);
    target.tvMaintainDate = Utils.findRequiredViewAsType(source, R.id.tv_maintain_date, "field 'tvMaintainDate'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    tvBack = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOrderInfo_Aty target = this.target;
    // The first call sets this.target to null, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPayNO = null;
    target.tvContrNO = null;
    target.tvReportDate = null;
    target.tvCarModel = null;
    target.tvCarNum = null;
    target.tvOwner = null;
    target.tvFrameNum = null;
    target.tvFaultAddr = null;
    target.tvOwnerTel = null;
    target.tvCheckPerson = null;
    target.tvRepairAddr = null;
    target.tvCurrMile = null;
    target.tvFaultPart = null;
    target.tvMaintainDate = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    tvBack.setOnClickListener(null);
    tvBack = null;
  }
}
