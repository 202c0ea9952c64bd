/*
 * Connects AllCar_Info_fmt's annotated fields to views in an inflated layout in the way
 * ButterKnife's generated bindings work. The constructor looks up each id in the source view and
 * assigns it to the fragment's fields. It also attaches debounced click listeners to the four
 * picker rows that forward to onTabClick. unbind() nulls those fields and detaches the listeners,
 * and a second call throws.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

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

public class AllCar_Info_fmt_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses null as the already-cleared
   * signal.
   */
  private AllCar_Info_fmt target;

  /**
   * The four clickable rows are kept here so their listeners can still be removed in unbind after
   * the target's fields are cleared.
   */
  private View qdsLlView;
  private View carBrandLlView;
  private View carSeriesLlView;
  private View carModelLlView;

  @UiThread
  public AllCar_Info_fmt_ViewBinding(final AllCar_Info_fmt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested type; the string names the field in that error.
    target.jcbh_tv = Utils.findRequiredViewAsType(source, R.id.jcbh_tv, "field 'jcbh_tv'", TextView.class);
    target.jclx_tv = Utils.findRequiredViewAsType(source, R.id.jclx_tv, "field 'jclx_tv'", TextView.class);
    target.jcrq_tv = Utils.findRequiredViewAsType(source, R.id.jcrq_tv, "field 'jcrq_tv'", TextView.class);
    target.qds_tv = Utils.findRequiredViewAsType(source, R.id.qds_tv, "field 'qds_tv'", TextView.class);
    target.jcy_tv = Utils.findRequiredViewAsType(source, R.id.jcy_tv, "field 'jcy_tv'", TextView.class);
    target.vin_et = Utils.findRequiredViewAsType(source, R.id.vin_et, "field 'vin_et'", EditText.class);
    target.dqgls_et = Utils.findRequiredViewAsType(source, R.id.dqgls_et, "field 'dqgls_et'", EditText.class);
    target.carBrand_tv = Utils.findRequiredViewAsType(source, R.id.carBrand_tv, "field 'carBrand_tv'", TextView.class);
    target.carSeries_tv = Utils.findRequiredViewAsType(source, R.id.carSeries_tv, "field 'carSeries_tv'", TextView.class);
    target.carModel_tv = Utils.findRequiredViewAsType(source, R.id.carModel_tv, "field 'carModel_tv'", TextView.class);
    target.bz_et = Utils.findRequiredViewAsType(source, R.id.bz_et, "field 'bz_et'", EditText.class);
    // The row is looked up as a plain View first so the same reference can be cast for the field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.qds_ll, "field 'qds_ll' and method 'onTabClick'");
    target.qds_ll = Utils.castView(view, R.id.qds_ll, "field 'qds_ll'", LinearLayout.class);
    qdsLlView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carBrand_ll, "field 'carBrand_ll' and method 'onTabClick'");
    target.carBrand_ll = Utils.castView(view, R.id.carBrand_ll, "field 'carBrand_ll'", LinearLayout.class);
    carBrandLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carSeries_ll, "field 'carSeries_ll' and method 'onTabClick'");
    target.carSeries_ll = Utils.castView(view, R.id.carSeries_ll, "field 'carSeries_ll'", LinearLayout.class);
    carSeriesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carModel_ll, "field 'carModel_ll' and method 'onTabClick'");
    target.carModel_ll = Utils.castView(view, R.id.carModel_ll, "field 'carModel_ll'", LinearLayout.class);
    carModelLlView = view;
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
    AllCar_Info_fmt target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcbh_tv = null;
    target.jclx_tv = null;
    target.jcrq_tv = null;
    target.qds_tv = null;
    target.jcy_tv = null;
    target.vin_et = null;
    target.dqgls_et = null;
    target.carBrand_tv = null;
    target.carSeries_tv = null;
    target.carModel_tv = null;
    target.bz_et = null;
    target.qds_ll = null;
    target.carBrand_ll = null;
    target.carSeries_ll = null;
    target.carModel_ll = null;

    // The anonymous listeners hold the fragment through target, so removing them lets the fragment
    // be released even if the views live on.
    qdsLlView.setOnClickListener(null);
    qdsLlView = null;
    carBrandLlView.setOnClickListener(null);
    carBrandLlView = null;
    carSeriesLlView.setOnClickListener(null);
    carSeriesLlView = null;
    carModelLlView.setOnClickListener(null);
    carModelLlView = null;
  }
}
