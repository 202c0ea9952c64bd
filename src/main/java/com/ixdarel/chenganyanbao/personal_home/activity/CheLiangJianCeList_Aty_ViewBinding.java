/*
 * Binds the activity's annotated view fields from a root view and sends tv_scan clicks to
 * onTabClick through a debouncing listener. The one-argument constructor uses the window's decor
 * view as the root, so the content view must be set before binding. unbind clears each bound field
 * and the scan click listener, and may run only once.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.rightDel.DelListView;

public class CheLiangJianCeList_Aty_ViewBinding implements Unbinder {
  private CheLiangJianCeList_Aty target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvScanView;

  @UiThread
  public CheLiangJianCeList_Aty_ViewBinding(CheLiangJianCeList_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheLiangJianCeList_Aty_ViewBinding(final CheLiangJianCeList_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DelListView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onTabClick'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    tvScanView = view;
    // Filters rapid repeated clicks before calling onTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheLiangJianCeList_Aty target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.tv_scan = null;
    target.et_search = null;
    target.tv_hint_txt = null;

    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}
