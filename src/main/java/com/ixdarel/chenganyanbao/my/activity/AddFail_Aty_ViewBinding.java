/*
 * Assigns AddFail_Aty's title bar and makes imageView2 forward taps to the activity's onClick
 * through a debounced listener. unbind reverses both, and a second call throws.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class AddFail_Aty_ViewBinding implements Unbinder {
  private AddFail_Aty target;

  private View imageView2View;

  @UiThread
  public AddFail_Aty_ViewBinding(AddFail_Aty target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFail_Aty_ViewBinding(final AddFail_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // imageView2 has no field on the activity, but the lookup is still required, so a layout
    // without it fails binding.
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClick'");
    imageView2View = view;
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
    AddFail_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listener stops the image from calling onClick after the activity's fields are
    // cleared.
    imageView2View.setOnClickListener(null);
    imageView2View = null;
  }
}
