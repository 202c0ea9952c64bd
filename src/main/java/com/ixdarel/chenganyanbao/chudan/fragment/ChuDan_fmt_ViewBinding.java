/*
 * The constructor fills six target fields, including the pull-to-refresh container and the
 * MyRecycleView list, from the given source view. It attaches one debounced listener per clickable
 * view, each calling onBtnClick with the tapped view. Because the lookups are required, any id
 * missing from the layout, or a view of another class, throws IllegalStateException at bind time.
 * unbind() clears the fields before removing the listeners.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

/**
 * Binds ChuDan_fmt's list, filter and title views and sends taps on tv_search, tv_type and
 * tv_status to onBtnClick; unbind() clears the fields and detaches the listeners.
 */
public class ChuDan_fmt_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private ChuDan_fmt target;

  private View viewTvSearch;
  private View viewTvType;
  private View viewTvStatus;

  @UiThread
  public ChuDan_fmt_ViewBinding(final ChuDan_fmt target, View source) {
    this.target = target;

    View view;
    target.chuDan_RV = Utils.findRequiredViewAsType(source, R.id.chuDan_RV, "field 'chuDan_RV'", MyRecycleView.class);
    // Field and id names differ here: the lookup uses R.id.refresh_view, and the description
    // string only feeds the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onBtnClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // Debounced listeners share one enable flag in the library, so a second tap on tv_type,
    // tv_status or tv_search in the same main-loop pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onBtnClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    // tv_search has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onBtnClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuDan_fmt target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chuDan_RV = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvNoData = null;

    // Each anonymous listener captures the target, so clearing them stops the views from holding
    // it.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
