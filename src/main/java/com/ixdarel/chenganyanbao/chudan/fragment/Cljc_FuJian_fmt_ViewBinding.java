/*
 * ButterKnife binding for Cljc_FuJian_fmt: the constructor finds the required ExpandableListView
 * elv_attach in the source view and stores it in the fragment's elvAttach field. unbind() clears
 * that field and drops the target, so a second unbind throws.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Cljc_FuJian_fmt_ViewBinding implements Unbinder {
  private Cljc_FuJian_fmt target;

  @UiThread
  public Cljc_FuJian_fmt_ViewBinding(Cljc_FuJian_fmt target, View source) {
    this.target = target;

    target.elvAttach = Utils.findRequiredViewAsType(source, R.id.elv_attach, "field 'elvAttach'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cljc_FuJian_fmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvAttach = null;
  }
}
