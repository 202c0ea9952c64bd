/*
 * Binds a SystemMsgInfo_Aty to its layout: title bar, title, time and content texts, a WebView, a
 * button row, and two text buttons. Both buttons are also fields and both send clicks to
 * onItemClick. unbind nulls all eight fields and removes the two listeners, and a second unbind
 * throws.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class SystemMsgInfo_Aty_ViewBinding implements Unbinder {
  private SystemMsgInfo_Aty target;

  private View noTvView;

  private View yesTvView;

  @UiThread
  public SystemMsgInfo_Aty_ViewBinding(SystemMsgInfo_Aty target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgInfo_Aty_ViewBinding(final SystemMsgInfo_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    // The WebView is only bound here; loading content into it is left to the activity.
    target.wv_msg = Utils.findRequiredViewAsType(source, R.id.wv_msg, "field 'wv_msg'", WebView.class);
    target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);
    // no_tv is both a field and a click source, so it is cast to TextView and also kept in
    // noTvView for unbind.
    view = Utils.findRequiredView(source, R.id.no_tv, "field 'no_tv' and method 'onItemClick'");
    target.no_tv = Utils.castView(view, R.id.no_tv, "field 'no_tv'", TextView.class);
    noTvView = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, so a
    // quick double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // yes_tv goes to the same onItemClick as no_tv; the handler has to tell them apart by the View
    // argument.
    view = Utils.findRequiredView(source, R.id.yes_tv, "field 'yes_tv' and method 'onItemClick'");
    target.yes_tv = Utils.castView(view, R.id.yes_tv, "field 'yes_tv'", TextView.class);
    yesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgInfo_Aty target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_title = null;
    target.time_tv = null;
    target.content_tv = null;
    target.wv_msg = null;
    target.btn_ll = null;
    target.no_tv = null;
    target.yes_tv = null;

    // Clearing the listeners stops the views from keeping the activity alive.
    noTvView.setOnClickListener(null);
    noTvView = null;
    yesTvView.setOnClickListener(null);
    yesTvView = null;
  }
}
