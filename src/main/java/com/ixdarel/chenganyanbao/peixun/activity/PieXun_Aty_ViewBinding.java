/*
 * Binds the activity's title bar, hint text, grid and pull-to-refresh layout by id, and clears
 * them in unbind. The one-argument constructor looks the views up under the window's decor view,
 * so it must run after setContentView. A missing id or a wrong view type throws. unbind works once
 * and then throws IllegalStateException.
 */
package com.ixdarel.chenganyanbao.peixun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class PieXun_Aty_ViewBinding implements Unbinder {
  private PieXun_Aty target;

  @UiThread
  public PieXun_Aty_ViewBinding(PieXun_Aty target) {
    // The decor view is the window's root view, so every view in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PieXun_Aty_ViewBinding(PieXun_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
    target.lv_train_list = Utils.findRequiredViewAsType(source, R.id.lv_train_list, "field 'lv_train_list'", MyGridView.class);
    // The refresh_view id is bound to the refreshLayout field, whose name differs from the id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieXun_Aty target = this.target;
    // Because target is nulled below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_hint_txt = null;
    target.lv_train_list = null;
    target.refreshLayout = null;
  }
}
