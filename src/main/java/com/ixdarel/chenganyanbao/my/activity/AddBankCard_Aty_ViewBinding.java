/*
 * Connects an AddBankCard_Aty to the views in its layout and to its click handler. The constructor
 * looks up eight views by id and stores them in the activity's fields. It also hooks five views to
 * the activity's single onClick method. unbind later clears those fields and listeners, and it
 * must run at most once per binding.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class AddBankCard_Aty_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value marks the binding as already cleared.
   */
  private AddBankCard_Aty target;

  /**
   * These references are kept so that unbind can detach every listener, including the three views
   * that have no field on the activity.
   */
  private View iv_explainView;
  private View zjlx_llView;
  private View bankList_tvView;
  private View zhsx_llView;
  private View submit_tvView;

  @UiThread
  public AddBankCard_Aty_ViewBinding(AddBankCard_Aty target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCard_Aty_ViewBinding(final AddBankCard_Aty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.xm_et = Utils.findRequiredViewAsType(source, R.id.xm_et, "field 'xm_et'", EditText.class);
    target.zjlx_tv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlx_tv'", TextView.class);
    target.zjhm_et = Utils.findRequiredViewAsType(source, R.id.zjhm_et, "field 'zjhm_et'", EditText.class);
    target.yhzh_et = Utils.findRequiredViewAsType(source, R.id.yhzh_et, "field 'yhzh_et'", EditText.class);
    target.yhmc_et = Utils.findRequiredViewAsType(source, R.id.yhmc_et, "field 'yhmc_et'", TextView.class);
    target.zhsx_tv = Utils.findRequiredViewAsType(source, R.id.zhsx_tv, "field 'zhsx_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    // This view is both stored in a field and wired for clicks, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'iv_explain' and method 'onClick'");
    target.iv_explain = Utils.castView(view, R.id.iv_explain, "field 'iv_explain'", ImageView.class);
    iv_explainView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by their id; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjlx_ll, "field 'zjlx_ll' and method 'onClick'");
    target.zjlx_ll = Utils.castView(view, R.id.zjlx_ll, "field 'zjlx_ll'", LinearLayout.class);
    zjlx_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is attached here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.bankList_tv, "method 'onClick'");
    bankList_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhsx_ll, "method 'onClick'");
    zhsx_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
    submit_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCard_Aty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xm_et = null;
    target.zjlx_tv = null;
    target.zjhm_et = null;
    target.yhzh_et = null;
    target.yhmc_et = null;
    target.zhsx_tv = null;
    target.phone_et = null;
    target.iv_explain = null;
    target.zjlx_ll = null;

    // Each listener captures the activity, so removing them stops the views from keeping the
    // activity reachable.
    iv_explainView.setOnClickListener(null);
    iv_explainView = null;
    zjlx_llView.setOnClickListener(null);
    zjlx_llView = null;
    bankList_tvView.setOnClickListener(null);
    bankList_tvView = null;
    zhsx_llView.setOnClickListener(null);
    zhsx_llView = null;
    submit_tvView.setOnClickListener(null);
    submit_tvView = null;
  }
}
