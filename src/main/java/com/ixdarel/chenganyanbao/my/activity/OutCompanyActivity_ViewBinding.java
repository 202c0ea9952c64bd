/*
 * Connects OutCompanyActivity's three @BindView fields and its @OnClick handler to views found
 * under the given root, which by default is the window's decor view. The constructor looks up each
 * id and fails if a view is missing or of the wrong type. It then routes bt_out clicks to onClick
 * through a debouncing listener. unbind clears the fields and that listener, and a second unbind
 * throws.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class OutCompanyActivity_ViewBinding implements Unbinder {
  private OutCompanyActivity target;

  /**
   * Keeps the bt_out view so unbind can remove its click listener after the target's fields have
   * been cleared.
   */
  private View view2131296312;

  @UiThread
  public OutCompanyActivity_ViewBinding(OutCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutCompanyActivity_ViewBinding(final OutCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_out, "field 'bt_out' and method 'onClick'");
    target.bt_out = Utils.castView(view, R.id.bt_out, "field 'bt_out'", Button.class);
    view2131296312 = view;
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
    OutCompanyActivity target = this.target;
    // A null target marks bindings that were already cleared, so a repeated unbind fails loudly
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_company = null;
    target.bt_out = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
