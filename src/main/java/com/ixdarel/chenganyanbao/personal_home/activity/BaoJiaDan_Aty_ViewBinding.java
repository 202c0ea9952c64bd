/*
 * Looks up each required view under a root view, casts it into BaoJiaDan_Aty's fields and, for
 * clickable views, keeps a private reference so the listener can be removed again. The constructor
 * needs the activity's layout to exist already, since every lookup is required and fails for a
 * missing id. unbind is meant to run once: it clears the activity fields, detaches all eight
 * listeners and drops the kept views in one pass.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Binds the views of BaoJiaDan_Aty and routes the eight clicks to onClick(View). unbind releases
 * them again.
 */
public class BaoJiaDan_Aty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released.
   */
  private BaoJiaDan_Aty target;

  /**
   * Each clickable view is kept here even when it also has an activity field, because six of them
   * (the five row layouts and query_tv) have no field and unbind needs every one to detach its
   * listener.
   */
  private View titlebarBackButtonView;
  private View carTypeLlView;
  private View carModelLlView;
  private View cdrqLlView;
  private View cpfaLlView;
  private View fwqxLlView;
  private View queryTvView;
  private View titlebarNextButtonView;

  @UiThread
  public BaoJiaDan_Aty_ViewBinding(BaoJiaDan_Aty target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoJiaDan_Aty_ViewBinding(final BaoJiaDan_Aty target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found, cast into a field if it has one,
    // remembered, then given its listener.
    View view;
    target.carType_tv = Utils.findRequiredViewAsType(source, R.id.carType_tv, "field 'carType_tv'", TextView.class);
    target.carModel_tv = Utils.findRequiredViewAsType(source, R.id.carModel_tv, "field 'carModel_tv'", TextView.class);
    target.cdrq_tv = Utils.findRequiredViewAsType(source, R.id.cdrq_tv, "field 'cdrq_tv'", TextView.class);
    target.cpfa_tv = Utils.findRequiredViewAsType(source, R.id.cpfa_tv, "field 'cpfa_tv'", TextView.class);
    target.fwqx_tv = Utils.findRequiredViewAsType(source, R.id.fwqx_tv, "field 'fwqx_tv'", TextView.class);
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.titlebar_back_button, "field 'titlebar_back_button' and method 'onClick'");
    // castView throws if the view is not an ImageView, so the layout type and the field type must
    // match.
    target.titlebar_back_button = Utils.castView(view, R.id.titlebar_back_button, "field 'titlebar_back_button'", ImageView.class);
    titlebarBackButtonView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run its
    // reset, so one quick burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view itself, which is how one method tells all eight click
        // sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_next_button, "field 'titlebar_next_button' and method 'onClick'");
    // The next button is a TextView, unlike the back button, which is an ImageView; each cast
    // checks its own type.
    target.titlebar_next_button = Utils.castView(view, R.id.titlebar_next_button, "field 'titlebar_next_button'", TextView.class);
    titlebarNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // km_et gets a field only and no listener.
    target.km_et = Utils.findRequiredViewAsType(source, R.id.km_et, "field 'km_et'", EditText.class);
    // The row layouts have no activity field; only the kept reference and the listener are set.
    view = Utils.findRequiredView(source, R.id.carType_ll, "method 'onClick'");
    carTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carModel_ll, "method 'onClick'");
    carModelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdrq_ll, "method 'onClick'");
    cdrqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpfa_ll, "method 'onClick'");
    cpfaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwqx_ll, "method 'onClick'");
    fwqxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // query_tv is the last of the eight clickable views and, like the rows, has no activity field.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onClick'");
    queryTvView = view;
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
    // The local copy lets this.target be nulled before the fields are cleared, so a second call
    // fails at the check even if clearing is interrupted.
    BaoJiaDan_Aty target = this.target;
    // A second unbind fails, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.carType_tv = null;
    target.carModel_tv = null;
    target.cdrq_tv = null;
    target.cpfa_tv = null;
    target.fwqx_tv = null;
    target.titlebar_back_button = null;
    target.titlebar_next_button = null;
    target.km_et = null;

    // Removes the listeners so the views no longer hold the activity.
    titlebarBackButtonView.setOnClickListener(null);
    titlebarBackButtonView = null;
    titlebarNextButtonView.setOnClickListener(null);
    titlebarNextButtonView = null;
    carTypeLlView.setOnClickListener(null);
    carTypeLlView = null;
    carModelLlView.setOnClickListener(null);
    carModelLlView = null;
    cdrqLlView.setOnClickListener(null);
    cdrqLlView = null;
    cpfaLlView.setOnClickListener(null);
    cpfaLlView = null;
    fwqxLlView.setOnClickListener(null);
    fwqxLlView = null;
    queryTvView.setOnClickListener(null);
    queryTvView = null;
  }
}
