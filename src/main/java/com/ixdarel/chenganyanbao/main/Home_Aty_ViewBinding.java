/*
 * Looks up the six tab containers and the fragment container of Home_Aty and routes a click on any
 * tab to its single onClick. Each tab view is kept twice, cast in the activity's field and as a
 * plain View here, so unbind can remove the listeners after the activity's fields are nulled. The
 * one-argument constructor binds against the window's decor view, so the content view must already
 * be set.
 */
package com.ixdarel.chenganyanbao.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Binds the six tab views and the fragment container of Home_Aty; a tap on any tab calls
 * onClick with the tapped view.
 */
public class Home_Aty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a second unbind then throws.
   */
  private Home_Aty target;

  /**
   * Private copies of the clickable views; unbind uses them to detach the listeners it added.
   */
  private View homeLLytView;
  private View chuDanLLytView;
  private View liPeiLLytView;
  private View peiXunLLytView;
  private View myLLytView;
  private View llManageView;

  @UiThread
  public Home_Aty_ViewBinding(Home_Aty target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Aty_ViewBinding(final Home_Aty target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so the error says which binding failed if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.home_LLyt, "field 'home_LLyt' and method 'onClick'");
    // castView throws an IllegalStateException naming the field if the view is not a LinearLayout.
    target.home_LLyt = Utils.castView(view, R.id.home_LLyt, "field 'home_LLyt'", LinearLayout.class);
    homeLLytView = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled on
    // the main thread, so a quick double tap calls onClick only once. onClick gets the tapped view
    // and has to tell the tabs apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuDan_LLyt, "field 'chuDan_LLyt' and method 'onClick'");
    target.chuDan_LLyt = Utils.castView(view, R.id.chuDan_LLyt, "field 'chuDan_LLyt'", LinearLayout.class);
    chuDanLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liPei_LLyt, "field 'liPei_LLyt' and method 'onClick'");
    target.liPei_LLyt = Utils.castView(view, R.id.liPei_LLyt, "field 'liPei_LLyt'", LinearLayout.class);
    liPeiLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiXun_LLyt, "field 'peiXun_LLyt' and method 'onClick'");
    target.peiXun_LLyt = Utils.castView(view, R.id.peiXun_LLyt, "field 'peiXun_LLyt'", LinearLayout.class);
    peiXunLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_LLyt, "field 'my_LLyt' and method 'onClick'");
    target.my_LLyt = Utils.castView(view, R.id.my_LLyt, "field 'my_LLyt'", LinearLayout.class);
    myLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage, "field 'llManage' and method 'onClick'");
    target.llManage = Utils.castView(view, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    llManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // body_fmt is looked up without a click listener, so unbind only nulls it.
    target.body_fmt = Utils.findRequiredViewAsType(source, R.id.body_fmt, "field 'body_fmt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are removed below through the private
    // copies, which are still set.
    target.home_LLyt = null;
    target.chuDan_LLyt = null;
    target.liPei_LLyt = null;
    target.peiXun_LLyt = null;
    target.my_LLyt = null;
    target.llManage = null;
    target.body_fmt = null;

    // Removing each listener drops its reference to the activity, and the copies are nulled
    // afterwards.
    homeLLytView.setOnClickListener(null);
    homeLLytView = null;
    chuDanLLytView.setOnClickListener(null);
    chuDanLLytView = null;
    liPeiLLytView.setOnClickListener(null);
    liPeiLLytView = null;
    peiXunLLytView.setOnClickListener(null);
    peiXunLLytView = null;
    myLLytView.setOnClickListener(null);
    myLLytView = null;
    llManageView.setOnClickListener(null);
    llManageView = null;
  }
}
