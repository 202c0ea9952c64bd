/*
 * Connects RepairOrderTake_fmt's four view fields to views in the given layout and later clears
 * them. The constructor finds each id in source and casts it to the field's type. It fails when a
 * view is missing or has the wrong type. unbind nulls every field and the stored target.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class RepairOrderTake_fmt_ViewBinding implements Unbinder {
  private RepairOrderTake_fmt target;

  @UiThread
  public RepairOrderTake_fmt_ViewBinding(RepairOrderTake_fmt target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mlvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'mlvContent'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairOrderTake_fmt target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.mListView = null;
    target.mlvContent = null;
    target.refreshLayout = null;
  }
}
