/*
 * Connects ReportList_fmt's five view fields, including the hint text view tvNo, to views in the
 * given layout and later clears them. The constructor looks up each id in source and casts it to
 * the field's type, failing when a view is absent or has the wrong type. unbind sets every field
 * and the stored target to null.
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

public class ReportList_fmt_ViewBinding implements Unbinder {
  private ReportList_fmt target;

  @UiThread
  public ReportList_fmt_ViewBinding(ReportList_fmt target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tvNo'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mlvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'mlvContent'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportList_fmt target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvNoData = null;
    target.mListView = null;
    target.mlvContent = null;
    target.refreshLayout = null;
  }
}
