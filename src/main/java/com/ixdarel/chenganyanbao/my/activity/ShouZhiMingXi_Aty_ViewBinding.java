/*
 * Looks up three views by id under a root view and assigns them to a ShouZhiMingXi_Aty's fields,
 * with no listeners attached. A required id that is absent makes the lookup throw. unbind nulls
 * the three fields and can succeed only once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ShouZhiMingXi_Aty_ViewBinding implements Unbinder {
  private ShouZhiMingXi_Aty target;

  @UiThread
  public ShouZhiMingXi_Aty_ViewBinding(ShouZhiMingXi_Aty target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouZhiMingXi_Aty_ViewBinding(ShouZhiMingXi_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rv_revenue_expend = Utils.findRequiredViewAsType(source, R.id.rv_revenue_expend, "field 'rv_revenue_expend'", RecyclerView.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouZhiMingXi_Aty target = this.target;
    // After the first unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv_revenue_expend = null;
    target.tv_hint_txt = null;
  }
}
