/*
 * Puts the activity's views into its fields when constructed, routes taps on one row to a handler,
 * and reverses both in unbind. Unbind must run at most once and only after construction. Views are
 * looked up by id and type-checked, so a layout missing one of these ids fails during binding, not
 * later.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds SelectCheckOrder_Aty's title bar, list and add row, and sends taps on ll_add to
 * onAddClick; unbind() clears the fields and detaches the listener.
 */
public class SelectCheckOrder_Aty_ViewBinding implements Unbinder {
  private SelectCheckOrder_Aty target;

  /**
   * Kept so that unbind can take the click listener off the same view it was set on.
   */
  private View viewLlAdd;

  @UiThread
  public SelectCheckOrder_Aty_ViewBinding(SelectCheckOrder_Aty target) {
    // This searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCheckOrder_Aty_ViewBinding(final SelectCheckOrder_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.lvCheck = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'lvCheck'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onAddClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    // DebouncingOnClickListener ignores further taps until a posted message turns clicks back on,
    // so a quick double tap calls onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCheckOrder_Aty target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lvCheck = null;
    target.llAdd = null;

    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
