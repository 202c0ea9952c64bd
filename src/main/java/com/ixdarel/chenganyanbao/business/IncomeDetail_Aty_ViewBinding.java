/*
 * Connects the views of an IncomeDetail_Aty to its fields by id and clears them again on unbind;
 * the constructor must run after the activity's layout is set, and unbind may run only once.
 */
package com.ixdarel.chenganyanbao.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class IncomeDetail_Aty_ViewBinding implements Unbinder {
  private IncomeDetail_Aty target;

  /**
   * Uses the activity window's decor view as the search root, so every id must be present in the
   * activity's content.
   */
  @UiThread
  public IncomeDetail_Aty_ViewBinding(IncomeDetail_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetail_Aty_ViewBinding(IncomeDetail_Aty target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is of another class, so a layout change here surfaces at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.tvNumPrice = Utils.findRequiredViewAsType(source, R.id.tv_num_price, "field 'tvNumPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'lvContent'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetail_Aty target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.titleBar = null;
    target.tvMonth = null;
    target.tvNumTitle = null;
    target.tvNumPrice = null;
    target.tvTotal = null;
    target.tvNoData = null;
    target.lvContent = null;
    target.refreshLayout = null;
  }
}
