/*
 * ButterKnife binder for the wallet screen: the constructor looks up the five annotated views,
 * casts them to their types, and hooks the withdraw, details and bank-card views to the screen's
 * onClick through debouncing listeners. unbind reverses this by nulling the view fields and
 * detaching the three listeners.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MyPurse_Aty_ViewBinding implements Unbinder {
  private MyPurse_Aty target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297422;
  private View view2131297040;
  private View view2131296793;

  @UiThread
  public MyPurse_Aty_ViewBinding(MyPurse_Aty target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurse_Aty_ViewBinding(final MyPurse_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // wytx_tv is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.wytx_tv, "field 'wytx_tv' and method 'onClick'");
    target.wytx_tv = Utils.castView(view, R.id.wytx_tv, "field 'wytx_tv'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_earnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tv_earnings'", TextView.class);
    target.tv_withdraw_price = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_price, "field 'tv_withdraw_price'", TextView.class);
    target.tv_audit_price = Utils.findRequiredViewAsType(source, R.id.tv_audit_price, "field 'tv_audit_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.szmx_tv, "method 'onClick'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myBankCard_tv, "method 'onClick'");
    view2131296793 = view;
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
    MyPurse_Aty target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wytx_tv = null;
    target.tv_earnings = null;
    target.tv_withdraw_price = null;
    target.tv_audit_price = null;

    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
