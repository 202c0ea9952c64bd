/*
 * Connects ReportEdit_Aty's form views to the activity's fields and click handlers, and undoes
 * that link in unbind. The constructor looks up each view by id under a root view and stores it on
 * the activity. Interactive views also get a listener that forwards to onTabClick (debounced plain
 * clicks) or to onRadioClick (check changes). Each view that got a listener is also kept in one of
 * this class's own fields so unbind can detach it later. The constructor must run after the
 * activity's layout is set, and unbind may run only once; afterwards every activity field it set
 * is null.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds ReportEdit_Aty's form. The four radio buttons report to onRadioClick; every picker row,
 * picker field and button reports to onTabClick.
 */
public class ReportEdit_Aty_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it, and unbind nulls it, so unbind can use null
   * to detect a second call.
   */
  private ReportEdit_Aty target;

  /**
   * This and every other *View field keep a view that received a listener, so unbind can remove
   * that listener. Views bound only to an activity field, such as et_vin or rg_need, have no entry
   * here.
   */
  private View rbMaintainYesView;

  private View rbMaintainNoView;

  private View rbNeedYesView;

  private View rbNeedNoView;

  private View tvScanView;

  private View tvSaveView;

  private View tvRefuseView;

  private View tvCommitView;

  private View llBrandView;

  private View etBrandView;

  private View llTypeView;

  private View etTypeView;

  private View llModelView;

  private View etModelView;

  private View etCompanyView;

  private View llCompanyView;

  private View llTimeLastMaintainView;

  private View etLastMaintainTimeView;

  private View llFaultAddrView;

  private View etFaultAddrView;

  private View llFaultPartView;

  private View etFaultPartView;

  private View etStatusView;

  private View llStatusView;

  private View etReasonView;

  private View llReasonView;

  private View llFaultChooseView;

  private View etChooseView;

  private View etRateView;

  private View llRateView;

  private View llTimeFaultView;

  private View etTimeFaultView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView; otherwise the first lookup finds nothing and throws.
   */
  @UiThread
  public ReportEdit_Aty_ViewBinding(ReportEdit_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. Utils throws IllegalStateException for a missing id or a
   * view of the wrong type, naming the field in the message. Binding then stops part way, and the
   * fields assigned before the failure stay set.
   */
  @UiThread
  public ReportEdit_Aty_ViewBinding(final ReportEdit_Aty target, View source) {
    this.target = target;

    // Reused for each view that needs both an activity field and a listener: the raw View gets the
    // listener, and the cast copy goes into the field.
    View view;
    // findRequiredView followed by castView replaces findRequiredViewAsType whenever the same view
    // also needs a listener. The description string is used only in the error message.
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onTabClick'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", EditText.class);
    etTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. Its enabled flag is shared by all such listeners, so a fast second tap on any
    // debounced view is dropped until the main thread posts the re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onTabClick tells its many sources apart only by the view's
        // id; every click-bound view in this class routes here.
        target.onTabClick(p0);
      }
    });
    // Fields with no listener use findRequiredViewAsType, which finds and casts in one call.
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'etBrand' and method 'onTabClick'");
    target.etBrand = Utils.castView(view, R.id.et_brand, "field 'etBrand'", EditText.class);
    etBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_model, "field 'etModel' and method 'onTabClick'");
    target.etModel = Utils.castView(view, R.id.et_model, "field 'etModel'", EditText.class);
    etModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'onTabClick'");
    target.etCompany = Utils.castView(view, R.id.et_company, "field 'etCompany'", EditText.class);
    etCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etMileReport = Utils.findRequiredViewAsType(source, R.id.et_mile_report, "field 'etMileReport'", EditText.class);
    target.etMileFault = Utils.findRequiredViewAsType(source, R.id.et_mile_fault, "field 'etMileFault'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_time_fault, "field 'etTimeFault' and method 'onTabClick'");
    target.etTimeFault = Utils.castView(view, R.id.et_time_fault, "field 'etTimeFault'", EditText.class);
    etTimeFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_status, "field 'etStatus' and method 'onTabClick'");
    target.etStatus = Utils.castView(view, R.id.et_status, "field 'etStatus'", EditText.class);
    etStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_rate, "field 'etRate' and method 'onTabClick'");
    target.etRate = Utils.castView(view, R.id.et_rate, "field 'etRate'", EditText.class);
    etRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The radio group is only stored. Check changes are listened to on the individual rb_* buttons
    // bound further down.
    target.rgMaintain = Utils.findRequiredViewAsType(source, R.id.rg_maintain, "field 'rgMaintain'", RadioGroup.class);
    target.etLastMaintainMile = Utils.findRequiredViewAsType(source, R.id.et_last_maintain_mile, "field 'etLastMaintainMile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_last_maintain_time, "field 'etLastMaintainTime' and method 'onTabClick'");
    target.etLastMaintainTime = Utils.castView(view, R.id.et_last_maintain_time, "field 'etLastMaintainTime'", EditText.class);
    etLastMaintainTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.rgNeed = Utils.findRequiredViewAsType(source, R.id.rg_need, "field 'rgNeed'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_fault_addr, "field 'etFaultAddr' and method 'onTabClick'");
    target.etFaultAddr = Utils.castView(view, R.id.et_fault_addr, "field 'etFaultAddr'", EditText.class);
    etFaultAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.etFaultDescribe = Utils.findRequiredViewAsType(source, R.id.et_fault_describe, "field 'etFaultDescribe'", EditText.class);
    target.etFaultD = Utils.findRequiredViewAsType(source, R.id.et_fault_d, "field 'etFaultD'", EditText.class);
    target.etFaultDDescribe = Utils.findRequiredViewAsType(source, R.id.et_fault_d_describe, "field 'etFaultDDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'onTabClick'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
    etReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_fault_part, "field 'etFaultPart' and method 'onTabClick'");
    target.etFaultPart = Utils.castView(view, R.id.et_fault_part, "field 'etFaultPart'", EditText.class);
    etFaultPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // llClick is stored without a listener. llCompany below is both stored and made clickable.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    target.llNoContract = Utils.findRequiredViewAsType(source, R.id.ll_no_contract, "field 'llNoContract'", LinearLayout.class);
    // The view is cast to ChildClickableLinearLayout for the field, but its click listener is set
    // on the uncast view like every other click binding.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onTabClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", ChildClickableLinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onTabClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTabClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onTabClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onTabClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The tv_*_yes / tv_*_no labels are plain fields. The rb_* buttons bound below have no
    // activity field at all.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMaintainYes = Utils.findRequiredViewAsType(source, R.id.tv_maintain_yes, "field 'tvMaintainYes'", TextView.class);
    target.tvMaintainNo = Utils.findRequiredViewAsType(source, R.id.tv_maintain_no, "field 'tvMaintainNo'", TextView.class);
    target.tvNeedYes = Utils.findRequiredViewAsType(source, R.id.tv_need_yes, "field 'tvNeedYes'", TextView.class);
    target.tvNeedNo = Utils.findRequiredViewAsType(source, R.id.tv_need_no, "field 'tvNeedNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_choose, "field 'etChoose' and method 'onTabClick'");
    target.etChoose = Utils.castView(view, R.id.et_choose, "field 'etChoose'", EditText.class);
    etChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Radio buttons are bound only to onRadioClick. The view is kept in rbMaintainYesView purely
    // so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.rb_maintain_yes, "method 'onRadioClick'");
    rbMaintainYesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Unlike the click bindings, this is not debounced. It fires on every check-state change:
        // p1 is true when the button becomes checked and false when it is unchecked. If buttons
        // share a group, one switch yields two calls.
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_maintain_no, "method 'onRadioClick'");
    rbMaintainNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_need_yes, "method 'onRadioClick'");
    rbNeedYesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_need_no, "method 'onRadioClick'");
    rbNeedNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    // The ll_* rows from here on only route clicks. Each has a holding field here for unbind, but
    // no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onTabClick'");
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onTabClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model, "method 'onTabClick'");
    llModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_last_maintain, "method 'onTabClick'");
    llTimeLastMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault_addr, "method 'onTabClick'");
    llFaultAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault_part, "method 'onTabClick'");
    llFaultPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onTabClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason, "method 'onTabClick'");
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault_choose, "method 'onTabClick'");
    llFaultChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onTabClick'");
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_fault, "method 'onTabClick'");
    llTimeFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is already null. this.target is cleared before anything
   * else, so even a failure in a later step leaves the binding marked as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportEdit_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Views that were bound only
    // through a holding field are handled below instead.
    target.etType = null;
    target.etVin = null;
    target.etBrand = null;
    target.etModel = null;
    target.etCompany = null;
    target.etCarNum = null;
    target.etContacts = null;
    target.etTel = null;
    target.etMileReport = null;
    target.etMileFault = null;
    target.etTimeFault = null;
    target.etStatus = null;
    target.etRate = null;
    target.rgMaintain = null;
    target.etLastMaintainMile = null;
    target.etLastMaintainTime = null;
    target.rgNeed = null;
    target.etFaultAddr = null;
    target.etFaultDescribe = null;
    target.etFaultD = null;
    target.etFaultDDescribe = null;
    target.etReason = null;
    target.etResult = null;
    target.etFaultPart = null;
    target.llClick = null;
    target.llNoContract = null;
    target.llCompany = null;
    target.tvScan = null;
    target.tvSave = null;
    target.tvRefuse = null;
    target.tvCommit = null;
    target.titleBar = null;
    target.tvMaintainYes = null;
    target.tvMaintainNo = null;
    target.tvNeedYes = null;
    target.tvNeedNo = null;
    target.etChoose = null;

    ((CompoundButton) rbMaintainYesView).setOnCheckedChangeListener(null);
    // After each listener is removed, the holding field is nulled too. The anonymous listeners
    // captured target, so a view left with its listener would still reach the activity.
    rbMaintainYesView = null;
    ((CompoundButton) rbMaintainNoView).setOnCheckedChangeListener(null);
    rbMaintainNoView = null;
    ((CompoundButton) rbNeedYesView).setOnCheckedChangeListener(null);
    rbNeedYesView = null;
    ((CompoundButton) rbNeedNoView).setOnCheckedChangeListener(null);
    rbNeedNoView = null;
    // Click listeners are cleared the same way. Every view that got a click listener in the
    // constructor has one removal here, including the ll_* rows that have no activity field.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    etBrandView.setOnClickListener(null);
    etBrandView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    etModelView.setOnClickListener(null);
    etModelView = null;
    etCompanyView.setOnClickListener(null);
    etCompanyView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llTimeLastMaintainView.setOnClickListener(null);
    llTimeLastMaintainView = null;
    etLastMaintainTimeView.setOnClickListener(null);
    etLastMaintainTimeView = null;
    llFaultAddrView.setOnClickListener(null);
    llFaultAddrView = null;
    etFaultAddrView.setOnClickListener(null);
    etFaultAddrView = null;
    llFaultPartView.setOnClickListener(null);
    llFaultPartView = null;
    etFaultPartView.setOnClickListener(null);
    etFaultPartView = null;
    etStatusView.setOnClickListener(null);
    etStatusView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    etReasonView.setOnClickListener(null);
    etReasonView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;
    llFaultChooseView.setOnClickListener(null);
    llFaultChooseView = null;
    etChooseView.setOnClickListener(null);
    etChooseView = null;
    etRateView.setOnClickListener(null);
    etRateView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    llTimeFaultView.setOnClickListener(null);
    llTimeFaultView = null;
    etTimeFaultView.setOnClickListener(null);
    etTimeFaultView = null;
  }
}
