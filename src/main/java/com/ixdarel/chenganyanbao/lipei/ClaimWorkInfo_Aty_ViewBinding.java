/*
 * Fills ClaimWorkInfo_Aty's title bar, text labels, contract rows and two of its buttons from the
 * layout, and routes taps on the report record, contract info, history pay and claim apply buttons
 * to onBtnClick with the tapped view. Each required lookup throws if its id is missing or has the
 * wrong type, so construction must follow setContentView. unbind reverses every step: it nulls the
 * sixteen activity fields, removes the four listeners and refuses a second call.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds ClaimWorkInfo_Aty's views; the four buttons share onBtnClick.
 */
public class ClaimWorkInfo_Aty_ViewBinding implements Unbinder {
  private ClaimWorkInfo_Aty target;

  /**
   * Listener holders for the four buttons; btnHistoryPayView and btnContractInfoView are the same
   * views as the activity's btnHistory and btnContract.
   */
  private View btnReportRecordView;

  private View btnContractInfoView;

  private View btnHistoryPayView;

  private View btnClaimApplyView;

  @UiThread
  public ClaimWorkInfo_Aty_ViewBinding(ClaimWorkInfo_Aty target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimWorkInfo_Aty_ViewBinding(final ClaimWorkInfo_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvFrameNum = Utils.findRequiredViewAsType(source, R.id.tv_frame_num, "field 'tvFrameNum'", TextView.class);
    target.tvFaultMile = Utils.findRequiredViewAsType(source, R.id.tv_fault_mile, "field 'tvFaultMile'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    // tvDelayDays comes from the id tv_delay_day; the field name and the id differ, so search by
    // the id when changing the layout.
    target.tvDelayDays = Utils.findRequiredViewAsType(source, R.id.tv_delay_day, "field 'tvDelayDays'", TextView.class);
    // btn_history_pay is bound both as the btnHistory field, cast to TextView, and as a click
    // source; the cast throws if the layout gives that id a different view type.
    view = Utils.findRequiredView(source, R.id.btn_history_pay, "field 'btnHistory' and method 'onBtnClick'");
    target.btnHistory = Utils.castView(view, R.id.btn_history_pay, "field 'btnHistory'", TextView.class);
    btnHistoryPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contract_info, "field 'btnContract' and method 'onBtnClick'");
    target.btnContract = Utils.castView(view, R.id.btn_contract_info, "field 'btnContract'", TextView.class);
    btnContractInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The contract date and number are held as whole row layouts, so the activity gets each row's
    // container and not just its text.
    target.llContractDate = Utils.findRequiredViewAsType(source, R.id.ll_contract_date, "field 'llContractDate'", LinearLayout.class);
    target.tvContrDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tvContrDate'", TextView.class);
    target.llContractNo = Utils.findRequiredViewAsType(source, R.id.ll_contract_no, "field 'llContractNo'", LinearLayout.class);
    // btn_report_record and btn_claim_apply have no activity field; they are only click sources.
    view = Utils.findRequiredView(source, R.id.btn_report_record, "method 'onBtnClick'");
    btnReportRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_claim_apply, "method 'onBtnClick'");
    btnClaimApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimWorkInfo_Aty target = this.target;
    // After this line target is null, so a second unbind throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPay = null;
    target.tvStatus = null;
    target.tvContract = null;
    target.tvPlan = null;
    target.tvCarModel = null;
    target.tvFrameNum = null;
    target.tvFaultMile = null;
    target.tvService = null;
    target.tvReportDate = null;
    target.tvDelayDays = null;
    target.btnHistory = null;
    target.btnContract = null;
    target.llContractDate = null;
    target.tvContrDate = null;
    target.llContractNo = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer hold
    // listeners that point at the activity.
    btnReportRecordView.setOnClickListener(null);
    btnReportRecordView = null;
    btnContractInfoView.setOnClickListener(null);
    btnContractInfoView = null;
    btnHistoryPayView.setOnClickListener(null);
    btnHistoryPayView = null;
    btnClaimApplyView.setOnClickListener(null);
    btnClaimApplyView = null;
  }
}
