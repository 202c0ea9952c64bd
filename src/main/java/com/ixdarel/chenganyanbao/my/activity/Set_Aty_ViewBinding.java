/*
 * Binds the views of a Set_Aty screen into its fields and sends taps on exit_tv to the activity's
 * onClick. unbind undoes both. The constructor must run on the UI thread after the layout is set,
 * because a required id that is absent makes the lookup throw. unbind may run only once per
 * binding.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Set_Aty_ViewBinding implements Unbinder {
  private Set_Aty target;

  /**
   * Kept apart from target.exit_tv so that unbind can still detach the listener after the target's
   * fields have been cleared.
   */
  private View exitTvView;

  @UiThread
  public Set_Aty_ViewBinding(Set_Aty target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_Aty_ViewBinding(final Set_Aty target, View source) {
    this.target = target;

    View view;
    target.msgSwith_cb = Utils.findRequiredViewAsType(source, R.id.msgSwith_cb, "field 'msgSwith_cb'", CheckBox.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_tv, "field 'exit_tv' and method 'onClick'");
    target.exit_tv = Utils.castView(view, R.id.exit_tv, "field 'exit_tv'", TextView.class);
    exitTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been handed
    // back to the main thread, so a rapid double tap reaches onClick once.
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
    Set_Aty target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgSwith_cb = null;
    target.version_tv = null;
    target.exit_tv = null;

    exitTvView.setOnClickListener(null);
    exitTvView = null;
  }
}
