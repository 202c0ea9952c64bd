/*
 * Connects BaoJiaDan_Result_Aty's annotated fields to the views in its layout and sends tv_requery
 * clicks to the activity's onClick. unbind undoes both, clearing the fields and the listener.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class BaoJiaDan_Result_Aty_ViewBinding implements Unbinder {
  private BaoJiaDan_Result_Aty target;

  private View tvRequeryView;

  @UiThread
  public BaoJiaDan_Result_Aty_ViewBinding(BaoJiaDan_Result_Aty target) {
    // With only the activity given, views are searched in its window's decor view, which is why
    // binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoJiaDan_Result_Aty_ViewBinding(final BaoJiaDan_Result_Aty target, View source) {
    this.target = target;

    // Each required lookup stops with an error naming the field if the id is absent from the
    // layout or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_total_mileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tv_total_mileage'", TextView.class);
    target.tv_precept = Utils.findRequiredViewAsType(source, R.id.tv_precept, "field 'tv_precept'", TextView.class);
    target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
    View view;
    // tv_requery is found once and serves both the field and the click listener; keeping it in
    // tvRequeryView lets unbind remove that listener later.
    view = Utils.findRequiredView(source, R.id.tv_requery, "field 'tv_requery' and method 'onClick'");
    target.tv_requery = Utils.castView(view, R.id.tv_requery, "field 'tv_requery'", TextView.class);
    tvRequeryView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoJiaDan_Result_Aty target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_car_type = null;
    target.tv_car_model = null;
    target.tv_start_time = null;
    target.tv_total_mileage = null;
    target.tv_precept = null;
    target.tv_deadline = null;
    target.tv_requery = null;
    target.rv_result = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    tvRequeryView.setOnClickListener(null);
    tvRequeryView = null;
  }
}
