/*
 * Binds CarModelSelect_Aty's title bar, list, search box and hint text to views found by id under
 * a source view, and clears those fields in unbind. No click listeners are attached, so unbind
 * only nulls fields. unbind may run only once.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class CarModelSelect_Aty_ViewBinding implements Unbinder {
  private CarModelSelect_Aty target;

  @UiThread
  public CarModelSelect_Aty_ViewBinding(CarModelSelect_Aty target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelSelect_Aty_ViewBinding(CarModelSelect_Aty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.car_RV = Utils.findRequiredViewAsType(source, R.id.car_RV, "field 'car_RV'", RecyclerView.class);
    target.et_search_car = Utils.findRequiredViewAsType(source, R.id.et_search_car, "field 'et_search_car'", EditText.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelSelect_Aty target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.car_RV = null;
    target.et_search_car = null;
    target.tv_hint_txt = null;
  }
}
