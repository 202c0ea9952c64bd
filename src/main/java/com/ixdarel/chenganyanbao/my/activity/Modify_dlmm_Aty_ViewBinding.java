/*
 * Binds Modify_dlmm_Aty's title bar and two password fields by id and routes confirm_tv clicks to
 * the activity's onClick. It keeps the activity and the confirm view until unbind clears the
 * fields and the listener, after which a second unbind throws.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class Modify_dlmm_Aty_ViewBinding implements Unbinder {
  private Modify_dlmm_Aty target;

  /**
   * Kept so unbind can detach the click listener that holds the activity.
   */
  private View confirmView;

  @UiThread
  public Modify_dlmm_Aty_ViewBinding(Modify_dlmm_Aty target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Modify_dlmm_Aty_ViewBinding(final Modify_dlmm_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.newPassword_et = Utils.findRequiredViewAsType(source, R.id.newPassword_et, "field 'newPassword_et'", EditText.class);
    target.newPassword1_et = Utils.findRequiredViewAsType(source, R.id.newPassword1_et, "field 'newPassword1_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmView = view;
    // Butter Knife's debouncing listener drops clicks that arrive right after one already handled,
    // so a quick double tap calls onClick only once.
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
    Modify_dlmm_Aty target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.newPassword_et = null;
    target.newPassword1_et = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
