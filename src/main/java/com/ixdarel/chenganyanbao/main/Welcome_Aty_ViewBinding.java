/*
 * ButterKnife binding for Welcome_Aty that looks up ll_start in the given view, the window's decor
 * view by default, and fails if it is missing. unbind clears the field and throws if called a
 * second time.
 */
package com.ixdarel.chenganyanbao.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Welcome_Aty_ViewBinding implements Unbinder {
  private Welcome_Aty target;

  @UiThread
  public Welcome_Aty_ViewBinding(Welcome_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Welcome_Aty_ViewBinding(Welcome_Aty target, View source) {
    this.target = target;

    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Welcome_Aty target = this.target;
    // target is set to null after the first unbind, so a repeated call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStart = null;
  }
}
