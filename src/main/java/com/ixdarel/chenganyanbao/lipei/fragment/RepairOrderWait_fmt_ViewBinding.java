/*
 * Looks up the no-data text, pull-to-refresh layout and both list views of RepairOrderWait_fmt,
 * and nulls them again on unbind. onInit creates this through ButterKnife.bind and keeps the
 * returned Unbinder, and onDestroyView calls it once.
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

/**
 * Binds the list views of RepairOrderWait_fmt (layout frag_report_list).
 */
public class RepairOrderWait_fmt_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind.
   */
  private RepairOrderWait_fmt target;

  @UiThread
  public RepairOrderWait_fmt_ViewBinding(RepairOrderWait_fmt target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks the id or
    // the view type differs.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mlvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'mlvContent'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairOrderWait_fmt target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mlvContent = null;
  }
}
