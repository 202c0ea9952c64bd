/*
 * Binds views from a fragment's inflated layout into the fields of Product_fmt and routes clicks
 * on four of them (et_plan, et_term, ll_plan, ll_term) to its onItemClick. The constructor does
 * all the binding at once. unbind undoes it by clearing the fields and detaching the listeners,
 * and it may be called only once per binding.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

public class Product_fmt_ViewBinding implements Unbinder {
  private Product_fmt target;

  /**
   * Holds the four views that got click listeners, so unbind can detach them; ll_plan and ll_term
   * have no field in the target, so this is their only reference.
   */
  private View etPlanView;
  private View etTermView;
  private View llPlanView;
  private View llTermView;

  @UiThread
  public Product_fmt_ViewBinding(final Product_fmt target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source; the quoted text names the field
    // in that error.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_plan, "field 'etPlan' and method 'onItemClick'");
    target.etPlan = Utils.castView(view, R.id.et_plan, "field 'etPlan'", EditText.class);
    etPlanView = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so a fast double
    // tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the single onItemClick can tell which of the four views
        // fired, for example et_plan versus ll_plan.
        target.onItemClick(clickedView);
      }
    });
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_term, "field 'etTerm' and method 'onItemClick'");
    target.etTerm = Utils.castView(view, R.id.et_term, "field 'etTerm'", EditText.class);
    etTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    target.llTyreNum = Utils.findRequiredViewAsType(source, R.id.ll_tyre_num, "field 'llTyreNum'", LinearLayout.class);
    target.etTyreNum = Utils.findRequiredViewAsType(source, R.id.et_tyre_num, "field 'etTyreNum'", TextView.class);
    target.etPriceAdvice = Utils.findRequiredViewAsType(source, R.id.et_price_advice, "field 'etPriceAdvice'", TextView.class);
    target.etPriceSign = Utils.findRequiredViewAsType(source, R.id.et_price_sign, "field 'etPriceSign'", EditText.class);
    target.llTyreVisible = Utils.findRequiredViewAsType(source, R.id.ll_tyre_visible, "field 'llTyreVisible'", LinearLayout.class);
    // The layout id et_date_start feeds the field tvDateStart; the id and field names differ here
    // and in the next two lines.
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.et_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.et_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvDateSign = Utils.findRequiredViewAsType(source, R.id.et_date_sign, "field 'tvDateSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan, "method 'onItemClick'");
    llPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_term, "method 'onItemClick'");
    llTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Product_fmt target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClick = null;
    target.etPlan = null;
    target.tvTerm = null;
    target.etTerm = null;
    target.llTyreNum = null;
    target.etTyreNum = null;
    target.etPriceAdvice = null;
    target.etPriceSign = null;
    target.llTyreVisible = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvDateSign = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // fragment reachable after unbind.
    etPlanView.setOnClickListener(null);
    etPlanView = null;
    etTermView.setOnClickListener(null);
    etTermView = null;
    llPlanView.setOnClickListener(null);
    llPlanView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
  }
}
