/*
 * Puts BankListActivity's title bar and bank list RecyclerView into the activity's fields and
 * clears them on unbind. No listeners are involved, so binding is two required lookups and
 * unbinding is two null assignments.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A missing rv_bank_list id or a view that is not a RecyclerView throws IllegalStateException.
    target.rv_bank_list = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rv_bank_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv_bank_list = null;
  }
}
