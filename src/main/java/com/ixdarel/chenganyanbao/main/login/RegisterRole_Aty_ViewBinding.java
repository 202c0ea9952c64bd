/*
 * Assigns RegisterRole_Aty's title bar and attaches debounced click listeners to the person and
 * business cards, both forwarding the tapped view to onRoleClick. unbind clears the field and
 * removes both listeners.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds RegisterRole_Aty's title bar and sends taps on the two role cards to onRoleClick.
 */
public class RegisterRole_Aty_ViewBinding implements Unbinder {
  private RegisterRole_Aty target;

  /**
   * The cards have no field on the activity, so these references are the only way unbind can reach
   * them to detach their listeners.
   */
  private View llPersonView;
  private View llBusinessView;

  @UiThread
  public RegisterRole_Aty_ViewBinding(RegisterRole_Aty target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterRole_Aty_ViewBinding(final RegisterRole_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The lookup is required even without a field: a layout lacking ll_person fails binding with
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onRoleClick'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'onRoleClick'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterRole_Aty target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
  }
}
