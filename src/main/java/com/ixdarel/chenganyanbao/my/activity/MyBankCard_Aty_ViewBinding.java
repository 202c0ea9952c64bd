/*
 * Assigns MyBankCard_Aty's titleBar, listView and add_ll from a source view and throws if any
 * required id is missing. unbind clears those fields and can succeed only once. No click listener
 * is installed here; the activity sets the add_ll listener itself in initView.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.my.widget.DelListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MyBankCard_Aty_ViewBinding implements Unbinder {
  private MyBankCard_Aty target;

  @UiThread
  public MyBankCard_Aty_ViewBinding(MyBankCard_Aty target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCard_Aty_ViewBinding(MyBankCard_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.bankcard_lv, "field 'listView'", DelListView.class);
    target.add_ll = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'add_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCard_Aty target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.add_ll = null;
  }
}
