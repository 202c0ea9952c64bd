/*
 * The lookup is required and typed, so a layout whose lv_list is absent or is not a RecyclerView
 * throws IllegalStateException in the constructor.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Sets lv_list on Cljc_pgjg_fmt and clears it again on unbind.
 */
public class Cljc_pgjg_fmt_ViewBinding implements Unbinder {
  private Cljc_pgjg_fmt target;

  @UiThread
  public Cljc_pgjg_fmt_ViewBinding(Cljc_pgjg_fmt target, View source) {
    this.target = target;

    // No listeners are attached, so unbind has only this field to clear.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cljc_pgjg_fmt target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
