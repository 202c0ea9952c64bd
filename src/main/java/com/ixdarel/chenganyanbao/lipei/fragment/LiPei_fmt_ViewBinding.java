/*
 * Assigns the rv_content RecyclerView under the given root view to LiPei_fmt's rvContent field,
 * throwing if that view is missing or of another type. unbind clears the field and throws if
 * called a second time.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Binds the tile grid of LiPei_fmt.
 */
public class LiPei_fmt_ViewBinding implements Unbinder {
  private LiPei_fmt target;

  @UiThread
  public LiPei_fmt_ViewBinding(LiPei_fmt target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiPei_fmt target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
