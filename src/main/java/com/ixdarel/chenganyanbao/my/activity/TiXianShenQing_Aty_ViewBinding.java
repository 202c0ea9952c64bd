/*
 * Binds a TiXianShenQing_Aty to its layout: title bar, an amount input, a text view and a bank
 * text view are stored on the activity. Clicks on bank_tv, confirm_tv and qbtx_tv all go to
 * onClick. Of those three, only bank_tv is also a field. unbind clears the fields and the three
 * listeners, and it may run once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class TiXianShenQing_Aty_ViewBinding implements Unbinder {
  private TiXianShenQing_Aty target;

  private View confirmTvView;

  private View qbtxTvView;

  private View bankTvView;

  @UiThread
  public TiXianShenQing_Aty_ViewBinding(TiXianShenQing_Aty target) {
    // Uses the window's decor view as the root, so setContentView must have run before.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianShenQing_Aty_ViewBinding(final TiXianShenQing_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // txje_et must be an EditText in the layout, or binding throws.
    target.txje_et = Utils.findRequiredViewAsType(source, R.id.txje_et, "field 'txje_et'", EditText.class);
    target.ktx_tv = Utils.findRequiredViewAsType(source, R.id.ktx_tv, "field 'ktx_tv'", TextView.class);
    // bank_tv is both a field and a click target, so one lookup is cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bank_tv, "field 'bank_tv' and method 'onClick'");
    target.bank_tv = Utils.castView(view, R.id.bank_tv, "field 'bank_tv'", TextView.class);
    bankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirm_tv and qbtx_tv only get click handling; they are kept here so their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three listeners call the same onClick, which gets the clicked View.
    view = Utils.findRequiredView(source, R.id.qbtx_tv, "method 'onClick'");
    qbtxTvView = view;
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
    TiXianShenQing_Aty target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txje_et = null;
    target.ktx_tv = null;
    target.bank_tv = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    qbtxTvView.setOnClickListener(null);
    qbtxTvView = null;
    bankTvView.setOnClickListener(null);
    bankTvView = null;
  }
}
