/*
 * Wires Map_Aty's map, address labels, list, scroll view, pull-to-refresh layout, city label and
 * location row into the activity's fields, and attaches a debounced listener to the search row.
 * The constructor must run after setContentView, because each lookup throws if its id is missing
 * or the view has the wrong type. unbind nulls the same fields, detaches the listener and works
 * only once per binding.
 */
package com.ixdarel.chenganyanbao.common.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.amap.api.maps.MapView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;
import com.ixdarel.chenganyanbao.widget.pull.PullableScrollView;

/**
 * Binds Map_Aty's views and sends taps on ll_search to onSearchClick.
 */
public class Map_Aty_ViewBinding implements Unbinder {
  private Map_Aty target;

  /**
   * Kept only so unbind can remove the click listener; the activity field llSearch points at the
   * same view.
   */
  private View llSearchView;

  @UiThread
  public Map_Aty_ViewBinding(Map_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Map_Aty_ViewBinding(final Map_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", PullableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
    // ll_search is fetched once as a plain View, then cast for the field and reused for the
    // listener, so the field and the listener sit on the same view.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onSearchClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops further taps until the main loop has handled the first one,
    // so a fast double tap calls onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Map_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mMapView = null;
    target.tvName = null;
    target.tvAddr = null;
    target.recyclerView = null;
    target.mScrollView = null;
    target.refreshLayout = null;
    target.llSearch = null;
    target.tvCity = null;
    target.rlLocation = null;

    // Removing the listener drops the view's hold on the anonymous class, which refers to the
    // activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
