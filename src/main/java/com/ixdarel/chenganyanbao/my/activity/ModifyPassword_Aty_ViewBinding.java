/*
 * Binds a ModifyPassword_Aty to its layout with ButterKnife: the constructor looks up the title
 * bar and two row layouts in the source view, and sends clicks on both rows to the activity's
 * onClick. Only xgzfmm_ll is stored on the activity; the xgdlmm_ll row is kept here just so unbind
 * can remove its listener. The constructor must run first, and unbind may run only once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ModifyPassword_Aty_ViewBinding implements Unbinder {
  private ModifyPassword_Aty target;

  private View xgdlmmLlView;

  private View xgzfmmLlView;

  @UiThread
  public ModifyPassword_Aty_ViewBinding(ModifyPassword_Aty target) {
    // This form searches the whole window, so the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassword_Aty_ViewBinding(final ModifyPassword_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.xgzfmm_ll, "field 'xgzfmm_ll' and method 'onClick'");
    target.xgzfmm_ll = Utils.castView(view, R.id.xgzfmm_ll, "field 'xgzfmm_ll'", LinearLayout.class);
    xgzfmmLlView = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xgdlmm_ll, "method 'onClick'");
    xgdlmmLlView = view;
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
    ModifyPassword_Aty target = this.target;
    // The first call sets target to null, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xgzfmm_ll = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // classes.
    xgdlmmLlView.setOnClickListener(null);
    xgdlmmLlView = null;
    xgzfmmLlView.setOnClickListener(null);
    xgzfmmLlView = null;
  }
}
