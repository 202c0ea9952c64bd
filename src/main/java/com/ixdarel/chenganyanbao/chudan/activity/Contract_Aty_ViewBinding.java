/*
 * Connects a Contract_Aty screen to its layout. It looks up each required view by id, casts it and
 * stores it in the activity's fields. It attaches debounced click listeners that send the tab
 * views to onTabClick and the save and commit views to onBtnClick. Every view that gets a listener
 * is also held in a private field so unbind can detach it later. Build it on the UI thread after
 * the layout is set, and call unbind only once, because a second call throws
 * IllegalStateException.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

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

public class Contract_Aty_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it doubles as the guard that marks the bindings as cleared.
   */
  private Contract_Aty target;

  /**
   * These references are kept apart from the target's fields so unbind can still remove listeners
   * after nulling the target's fields; the ll_info, ll_car, ll_customer, ll_tyre and ll_contract
   * views have no target field at all.
   */
  private View viewTvInfo;
  private View viewTvCar;
  private View viewTvCustomer;
  private View viewTvTyre;
  private View viewTvContract;
  private View viewLlAttach;
  private View viewTvAttach;
  private View viewTvSave;
  private View viewTvCommit;
  private View viewLlInfo;
  private View viewLlCar;
  private View viewLlCustomer;
  private View viewLlTyre;
  private View viewLlContract;

  @UiThread
  public Contract_Aty_ViewBinding(Contract_Aty target) {
    // The lookup root is the window's decor view, so setContentView must already have run;
    // otherwise each required lookup throws for a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Contract_Aty_ViewBinding(final Contract_Aty target, View source) {
    this.target = target;

    View view;
    // The same call finds the view and casts it; the quoted text is used only in the exception
    // message when the id is missing or the type does not match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Each clickable view follows the same four steps: find it once, cast it into the activity
    // field, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onTabClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a double tap calls onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tab view shares this one handler, so onTabClick has to tell them apart by the id
        // of p0.
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onTabClick'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onTabClick'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tyre, "field 'tvTyre' and method 'onTabClick'");
    target.tvTyre = Utils.castView(view, R.id.tv_tyre, "field 'tvTyre'", TextView.class);
    viewTvTyre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onTabClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    viewTvContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The attach row and its text view both go to onTabClick, so a tap on either reaches the same
    // handler with a different view id.
    view = Utils.findRequiredView(source, R.id.ll_attach, "field 'llAttach' and method 'onTabClick'");
    target.llAttach = Utils.castView(view, R.id.ll_attach, "field 'llAttach'", LinearLayout.class);
    viewLlAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attach, "field 'tvAttach' and method 'onTabClick'");
    target.tvAttach = Utils.castView(view, R.id.tv_attach, "field 'tvAttach'", TextView.class);
    viewTvAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // view1 and mViewPager get no listener, so they are stored only in the target and not kept
    // here for unbind.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    // Save and commit go to onBtnClick instead of the tab handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onBtnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onBtnClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The ll_info row is bound only for its click, and its description names just the method
    // because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onTabClick'");
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onTabClick'");
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onTabClick'");
    viewLlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tyre, "method 'onTabClick'");
    viewLlTyre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onTabClick'");
    viewLlContract = view;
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
    Contract_Aty target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated call always hits the guard above.
    this.target = null;

    // Nulling the activity's fields lets the old view tree be released even while the activity
    // object lives on.
    target.titleBar = null;
    target.tvInfo = null;
    target.tvCar = null;
    target.tvCustomer = null;
    target.tvTyre = null;
    target.tvContract = null;
    target.llAttach = null;
    target.tvAttach = null;
    target.view1 = null;
    target.mViewPager = null;
    target.tvSave = null;
    target.tvCommit = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvTyre.setOnClickListener(null);
    viewTvTyre = null;
    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
    viewLlAttach.setOnClickListener(null);
    viewLlAttach = null;
    viewTvAttach.setOnClickListener(null);
    viewTvAttach = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
    viewLlCustomer.setOnClickListener(null);
    viewLlCustomer = null;
    viewLlTyre.setOnClickListener(null);
    viewLlTyre = null;
    viewLlContract.setOnClickListener(null);
    viewLlContract = null;
  }
}
