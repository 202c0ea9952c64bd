/*
 * Connects the detail activity's layout views to its fields and routes clicks: the info and
 * contract tabs call onTabClick, and the edit, claim-member, repair-point, cancel and close
 * buttons call onBtnClick. The two-argument constructor does every lookup against a given root
 * view, and the one-argument form uses the activity window's decor view as that root. Each
 * clickable view is also kept in a private field so unbind can detach its listener later. unbind
 * nulls the activity fields and may be called only once per binding.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds ReportRecordDetail_Aty: tabs report to onTabClick, action buttons to onBtnClick.
 */
public class ReportRecordDetail_Aty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ReportRecordDetail_Aty target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; ll_info has no
   * matching activity field, so this is its only reference.
   */
  private View llInfoView;

  private View llContractView;

  private View tvEditView;

  private View tvClaimMemberView;

  private View tvRepairPointView;

  private View tvCancelView;

  private View tvCloseView;

  @UiThread
  public ReportRecordDetail_Aty_ViewBinding(ReportRecordDetail_Aty target) {
    // Searches the whole window content, so the activity's content view must already be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportRecordDetail_Aty_ViewBinding(final ReportRecordDetail_Aty target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field or method in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onTabClick'");
    target.llContract = Utils.castView(view, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    llContractView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on the tab does not
    // call onTabClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // All five action buttons share onBtnClick, so the activity has to tell them apart by the view
    // it receives, such as its id.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onBtnClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim_member, "field 'tvClaimMember' and method 'onBtnClick'");
    target.tvClaimMember = Utils.castView(view, R.id.tv_claim_member, "field 'tvClaimMember'", TextView.class);
    tvClaimMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_point, "field 'tvRepairPoint' and method 'onBtnClick'");
    target.tvRepairPoint = Utils.castView(view, R.id.tv_repair_point, "field 'tvRepairPoint'", TextView.class);
    tvRepairPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBtnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onBtnClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // ll_info is bound only for its click and gets no activity field, unlike ll_contract.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onTabClick'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecordDetail_Aty target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvInfo = null;
    target.llContract = null;
    target.tvContract = null;
    target.view1 = null;
    target.mViewPager = null;
    target.llBtn = null;
    target.tvEdit = null;
    target.tvClaimMember = null;
    target.tvRepairPoint = null;
    target.tvCancel = null;
    target.tvClose = null;

    // Removing the listeners means the views no longer keep listeners that reference the activity;
    // the order differs from binding order but has no effect.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvClaimMemberView.setOnClickListener(null);
    tvClaimMemberView = null;
    tvRepairPointView.setOnClickListener(null);
    tvRepairPointView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
