/*
 * Looks up the five text views of one list row under that row's root view and stores them in a
 * SelectCheckOrder_Aty.HistoryViewHolder. No listeners are attached, so unbind only nulls those
 * fields and throws if it is called twice.
 */
package com.ixdarel.chenganyanbao.chudan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class SelectCheckOrder_Aty$HistoryViewHolder_ViewBinding implements Unbinder {
  private SelectCheckOrder_Aty.HistoryViewHolder target;

  @UiThread
  public SelectCheckOrder_Aty$HistoryViewHolder_ViewBinding(SelectCheckOrder_Aty.HistoryViewHolder target, View source) {
    this.target = target;

    // The layout ids and field names differ (code_tv goes to tvVin, carName_tv to tvModel), and
    // each lookup throws if its id is missing from the row layout.
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'tvVin'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.carName_tv, "field 'tvModel'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCheckOrder_Aty.HistoryViewHolder target = this.target;
    // The holder is reused across rows, but its binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVin = null;
    target.tvModel = null;
    target.tvBusiness = null;
    target.tvDate = null;
    target.tvType = null;
  }
}
