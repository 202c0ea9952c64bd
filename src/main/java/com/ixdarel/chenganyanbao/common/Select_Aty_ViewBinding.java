/*
 * Fills a Select_Aty's RecyclerView, title bar and search container from the activity's decor view
 * or a given root; unbind() nulls them and throws if it already ran.
 */
package com.ixdarel.chenganyanbao.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class Select_Aty_ViewBinding implements Unbinder {
  private Select_Aty target;

  @UiThread
  public Select_Aty_ViewBinding(Select_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Select_Aty_ViewBinding(Select_Aty target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so the layout must hold rv_content as a
    // RecyclerView, titleBar as the project TitleBar and rl_search as a RelativeLayout.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Select_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.titleBar = null;
    target.rlSearch = null;
  }
}
