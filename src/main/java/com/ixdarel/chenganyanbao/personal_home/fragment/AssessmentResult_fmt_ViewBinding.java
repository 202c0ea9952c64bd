/*
 * Binds AssessmentResult_fmt's car row, text views and two expandable lists from an inflated
 * layout, following ButterKnife's generated-binding pattern. Clicks on the car row are debounced
 * and forwarded to the fragment's no-argument onClick(). unbind() clears the fields and the
 * listener and throws if called twice.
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
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;

public class AssessmentResult_fmt_ViewBinding implements Unbinder {
  private AssessmentResult_fmt target;

  /**
   * Kept so unbind can remove the row's click listener after the target field is nulled.
   */
  private View llCarView;

  @UiThread
  public AssessmentResult_fmt_ViewBinding(final AssessmentResult_fmt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'll_car' and method 'onClick'");
    target.ll_car = Utils.castView(view, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's onClick takes no parameters.
        target.onClick();
      }
    });
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvNumAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_num_abnormal, "field 'tvNumAbnormal'", TextView.class);
    target.tvNumNormal = Utils.findRequiredViewAsType(source, R.id.tv_num_normal, "field 'tvNumNormal'", TextView.class);
    // Both lists must be MyExpandableListView in the layout, or the lookup throws.
    target.expandAbnormal = Utils.findRequiredViewAsType(source, R.id.expand_abnormal, "field 'expandAbnormal'", MyExpandableListView.class);
    target.expandNormal = Utils.findRequiredViewAsType(source, R.id.expand_normal, "field 'expandNormal'", MyExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentResult_fmt target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_car = null;
    target.tvCarModel = null;
    target.tvResult = null;
    target.tvNumAbnormal = null;
    target.tvNumNormal = null;
    target.expandAbnormal = null;
    target.expandNormal = null;

    // Removes the listener that captured the fragment, so the row no longer references it.
    llCarView.setOnClickListener(null);
    llCarView = null;
  }
}
