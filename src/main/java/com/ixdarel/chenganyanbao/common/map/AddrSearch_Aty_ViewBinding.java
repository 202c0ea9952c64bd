/*
 * Binds AddrSearch_Aty's title bar, search field and result list from its layout into the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it only works after the activity's content view is set.
 */
package com.ixdarel.chenganyanbao.common.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class AddrSearch_Aty_ViewBinding implements Unbinder {
  private AddrSearch_Aty target;

  @UiThread
  public AddrSearch_Aty_ViewBinding(AddrSearch_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrSearch_Aty_ViewBinding(AddrSearch_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrSearch_Aty target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.rvContent = null;
  }
}
