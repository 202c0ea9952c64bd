/*
 * Fills the five text views of a StationHolder from one list-row view; each lookup throws if its
 * id is missing or the view is not a TextView. unbind clears them and rejects a second call. No
 * click listeners are set here, so row taps reach the list's item listener.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Fills a StationHolder from one item_station_choose row.
 */
public class StationChoose_Aty$StationHolder_ViewBinding implements Unbinder {
  private StationChoose_Aty.StationHolder target;

  @UiThread
  public StationChoose_Aty$StationHolder_ViewBinding(StationChoose_Aty.StationHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationChoose_Aty.StationHolder target = this.target;
    // Throws if this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDistance = null;
    target.tvAddr = null;
    target.tvContact = null;
    target.tvTel = null;
  }
}
