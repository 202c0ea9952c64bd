/*
 * Attaches StationAllot_Aty's title bar and three text views to its fields, and sends clicks on
 * the distance, assess and assign rows to the single onItemClick handler, which must tell the rows
 * apart by the clicked view. Only the assess row also gets a field; the other two rows are held
 * only here so unbind can clear their listeners. unbind nulls the fields, detaches the listeners
 * and throws if it is called a second time.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds StationAllot_Aty; the three allotment rows report to onItemClick.
 */
public class StationAllot_Aty_ViewBinding implements Unbinder {
  private StationAllot_Aty target;

  private View llDistanceView;

  private View llAssessView;

  private View llAssignView;

  @UiThread
  public StationAllot_Aty_ViewBinding(StationAllot_Aty target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationAllot_Aty_ViewBinding(final StationAllot_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The assess row is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_assess, "field 'llAssess' and method 'onItemClick'");
    target.llAssess = Utils.castView(view, R.id.ll_assess, "field 'llAssess'", LinearLayout.class);
    llAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAssign = Utils.findRequiredViewAsType(source, R.id.tv_assign, "field 'tvAssign'", TextView.class);
    target.tvAllot = Utils.findRequiredViewAsType(source, R.id.tv_allot, "field 'tvAllot'", TextView.class);
    // The distance and assign rows are found only for their clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_distance, "method 'onItemClick'");
    llDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assign, "method 'onItemClick'");
    llAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationAllot_Aty target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llAssess = null;
    target.tvDistance = null;
    target.tvAssign = null;
    target.tvAllot = null;

    llDistanceView.setOnClickListener(null);
    llDistanceView = null;
    llAssessView.setOnClickListener(null);
    llAssessView = null;
    llAssignView.setOnClickListener(null);
    llAssignView = null;
  }
}
