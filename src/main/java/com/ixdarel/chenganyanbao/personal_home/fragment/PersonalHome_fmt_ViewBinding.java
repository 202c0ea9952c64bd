/*
 * Assigns PersonalHome_fmt's fields from views found under a given root. It also gives five
 * clickable views a debounced listener that forwards to the fragment's onClick(View). Only the
 * two-argument constructor exists, so the caller must pass the fragment's inflated root. unbind
 * nulls the nine fields and removes the five listeners. The views kept for that are the only
 * reference to the three clickable views that have no field.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ImageCycleView;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;

/**
 * Binds the views of PersonalHome_fmt and routes the five clicks to onClick(View). unbind
 * reverses all of it.
 */
public class PersonalHome_fmt_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value means the binding has already been released, so a repeat
   * call throws.
   */
  private PersonalHome_fmt target;

  /**
   * Kept only so unbind can detach the listeners; left_LLyt, right_LLyt and ll_myteam have no
   * fragment field.
   */
  private View leftLLytView;
  private View rightLLytView;
  private View llMyteamView;
  private View tvPendingContractView;
  private View tvClaimsPendingView;

  /**
   * source must contain every id below, because each lookup is required and throws when one is
   * missing.
   */
  @UiThread
  public PersonalHome_fmt_ViewBinding(final PersonalHome_fmt target, View source) {
    this.target = target;

    View view;
    target.img_icv = Utils.findRequiredViewAsType(source, R.id.img_icv, "field 'img_icv'", ImageCycleView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    target.oneMenu_RV = Utils.findRequiredViewAsType(source, R.id.oneMenu_RV, "field 'oneMenu_RV'", MyRecycleView.class);
    target.twoMenu_RV = Utils.findRequiredViewAsType(source, R.id.twoMenu_RV, "field 'twoMenu_RV'", MyRecycleView.class);
    // llMyTeam is bound to ll_myteam_layout, while the clickable ll_myteam further down is a
    // separate id without a field.
    target.llMyTeam = Utils.findRequiredViewAsType(source, R.id.ll_myteam_layout, "field 'llMyTeam'", LinearLayout.class);
    // vNotify is kept as a plain View, so no type cast is checked.
    target.vNotify = Utils.findRequiredView(source, R.id.v_notify, "field 'vNotify'");
    view = Utils.findRequiredView(source, R.id.tv_pending_contract, "field 'tv_pending_contract' and method 'onClick'");
    // castView checks that the view is a TextView before it is stored in the field.
    target.tv_pending_contract = Utils.castView(view, R.id.tv_pending_contract, "field 'tv_pending_contract'", TextView.class);
    tvPendingContractView = view;
    // Debounced like every other listener here, so a quick burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment receives the clicked view and tells the five sources apart by it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claims_pending, "field 'tv_claims_pending' and method 'onClick'");
    target.tv_claims_pending = Utils.castView(view, R.id.tv_claims_pending, "field 'tv_claims_pending'", TextView.class);
    tvClaimsPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three layouts from here on get only a listener and a kept reference.
    view = Utils.findRequiredView(source, R.id.left_LLyt, "method 'onClick'");
    leftLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_LLyt, "method 'onClick'");
    rightLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myteam, "method 'onClick'");
    llMyteamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target field be nulled before the fragment's fields are cleared.
    PersonalHome_fmt target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so the fragment holds no views from this root after unbind.
    target.img_icv = null;
    target.tv_message = null;
    target.llNotify = null;
    target.oneMenu_RV = null;
    target.twoMenu_RV = null;
    target.llMyTeam = null;
    target.vNotify = null;
    target.tv_pending_contract = null;
    target.tv_claims_pending = null;

    // Removing the listeners stops the views from referencing the fragment.
    tvPendingContractView.setOnClickListener(null);
    tvPendingContractView = null;
    tvClaimsPendingView.setOnClickListener(null);
    tvClaimsPendingView = null;
    leftLLytView.setOnClickListener(null);
    leftLLytView = null;
    rightLLytView.setOnClickListener(null);
    rightLLytView = null;
    llMyteamView.setOnClickListener(null);
    llMyteamView = null;
  }
}
