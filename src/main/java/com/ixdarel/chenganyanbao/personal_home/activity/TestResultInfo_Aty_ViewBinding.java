/*
 * Connects TestResultInfo_Aty to its layout. The constructor finds each required view in source by
 * id, stores it in the activity's bound field, and gives both tab containers debounced click
 * listeners that call onTabClick. unbind reverses this: it clears the fields and listeners and can
 * run only once.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class TestResultInfo_Aty_ViewBinding implements Unbinder {
  private TestResultInfo_Aty target;

  /**
   * The two tab containers are kept so unbind can remove their click listeners.
   */
  private View view2131296639;
  private View view2131296641;

  @UiThread
  public TestResultInfo_Aty_ViewBinding(TestResultInfo_Aty target) {
    // The window's decor view is used as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultInfo_Aty_ViewBinding(final TestResultInfo_Aty target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails with an error naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tv_assess, "field 'tvAssess'", TextView.class);
    target.tvAttach = Utils.findRequiredViewAsType(source, R.id.tv_attach, "field 'tvAttach'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_assess, "method 'onTabClick'");
    view2131296639 = view;
    // Debouncing drops rapid repeat clicks before they reach onTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attach, "method 'onTabClick'");
    view2131296641 = view;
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
    TestResultInfo_Aty target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAssess = null;
    target.tvAttach = null;
    target.view1 = null;
    target.mViewPager = null;

    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}
