/*
 * Binds a My_fmt fragment to its root view: the head image and two text views are stored on the
 * fragment. Clicks on the head image and on four rows (team, account, message centre, settings)
 * all go to onItemClick. The head image is both a field and a click target. The four rows are held
 * only here so unbind can remove their listeners.
 */
package com.ixdarel.chenganyanbao.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class My_fmt_ViewBinding implements Unbinder {
  private My_fmt target;

  private View rlMyTeamView;

  private View rlMyAccountView;

  private View msgCenterRLytView;

  private View headIvView;

  private View rlSettingView;

  @UiThread
  public My_fmt_ViewBinding(final My_fmt target, View source) {
    this.target = target;

    View view;
    // head_iv is cast to ImageView for the field and also kept in headIvView, because it has a
    // click handler too.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'head_iv' and method 'onItemClick'");
    target.head_iv = Utils.castView(view, R.id.head_iv, "field 'head_iv'", ImageView.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // These two text views are only display fields, with no handlers.
    target.tv_name_post = Utils.findRequiredViewAsType(source, R.id.tv_name_post, "field 'tv_name_post'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // The four row views share the single onItemClick, which has to tell them apart by the View it
    // gets.
    view = Utils.findRequiredView(source, R.id.rl_my_team, "method 'onItemClick'");
    rlMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "method 'onItemClick'");
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgCenter_RLyt, "method 'onItemClick'");
    msgCenterRLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onItemClick'");
    rlSettingView = view;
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
    My_fmt target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_iv = null;
    target.tv_name_post = null;
    target.tv_company = null;

    // Listeners are removed in a different order from binding; each view is handled on its own, so
    // the order is free.
    rlMyTeamView.setOnClickListener(null);
    rlMyTeamView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    msgCenterRLytView.setOnClickListener(null);
    msgCenterRLytView = null;
    headIvView.setOnClickListener(null);
    headIvView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
