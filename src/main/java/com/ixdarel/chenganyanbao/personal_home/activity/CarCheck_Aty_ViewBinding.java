/*
 * Binds CarCheck_Aty's view fields to views looked up by id under a source view and sends clicks
 * on five of them to the activity's onTabClick. The constructor fills the target's fields and also
 * keeps its own references to the clickable views. unbind clears the target's fields, detaches
 * those listeners and drops the references. unbind may run only once, because the first call nulls
 * target and any later call throws.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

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
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class CarCheck_Aty_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CarCheck_Aty target;

  /**
   * This and the next four fields hold the clickable views, so unbind can still reach them to
   * remove listeners after it has nulled the target's own fields.
   */
  private View llInfoView;

  private View llResultView;

  private View llAccessoryView;

  private View tvBottomBtnView;

  private View tvSaveView;

  @UiThread
  public CarCheck_Aty_ViewBinding(CarCheck_Aty target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCheck_Aty_ViewBinding(final CarCheck_Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'onTabClick'");
    target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    llInfoView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share onTabClick, so that method must tell them apart by the id
        // of v.
        target.onTabClick(v);
      }
    });
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result' and method 'onTabClick'");
    target.ll_result = Utils.castView(view, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    llResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_accessory, "field 'll_accessory' and method 'onTabClick'");
    target.ll_accessory = Utils.castView(view, R.id.ll_accessory, "field 'll_accessory'", LinearLayout.class);
    llAccessoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.tv_accessory = Utils.findRequiredViewAsType(source, R.id.tv_accessory, "field 'tv_accessory'", TextView.class);
    // view1 is kept as a plain View, so no cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "field 'tv_bottom_btn' and method 'onTabClick'");
    target.tv_bottom_btn = Utils.castView(view, R.id.tv_bottom_btn, "field 'tv_bottom_btn'", TextView.class);
    tvBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTabClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.clickLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'clickLayout'", ChildClickableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCheck_Aty target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.ll_info = null;
    target.tv_info = null;
    target.ll_result = null;
    target.tv_result = null;
    target.ll_accessory = null;
    target.tv_accessory = null;
    target.view1 = null;
    target.tv_bottom_btn = null;
    target.tvSave = null;
    target.clickLayout = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable after unbind.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
    llAccessoryView.setOnClickListener(null);
    llAccessoryView = null;
    tvBottomBtnView.setOnClickListener(null);
    tvBottomBtnView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
