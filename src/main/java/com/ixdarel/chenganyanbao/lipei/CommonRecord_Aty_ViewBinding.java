/*
 * Connects CommonRecord_Aty to its layout: five views go into the activity's fields, and the
 * ll_wait and ll_all containers forward clicks to onTabClick. The two containers are kept here so
 * unbind can detach their listeners. unbind clears everything and throws if it is called twice.
 */
package com.ixdarel.chenganyanbao.lipei;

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

public class CommonRecord_Aty_ViewBinding implements Unbinder {
  private CommonRecord_Aty target;

  private View llWait;

  private View llAll;

  @UiThread
  public CommonRecord_Aty_ViewBinding(CommonRecord_Aty target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRecord_Aty_ViewBinding(final CommonRecord_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // view1 is used only as a plain View, so no type cast is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wait, "method 'onTabClick'");
    llWait = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onTabClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onTabClick'");
    llAll = view;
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
    CommonRecord_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvWait = null;
    target.tvAll = null;
    target.view1 = null;
    target.mViewPager = null;

    // Removing the listeners breaks the link from these views back to the activity through target.
    llWait.setOnClickListener(null);
    llWait = null;
    llAll.setOnClickListener(null);
    llAll = null;
  }
}
