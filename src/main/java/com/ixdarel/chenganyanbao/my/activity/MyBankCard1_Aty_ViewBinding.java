/*
 * Assigns MyBankCard1_Aty's views to its fields and sends clicks on add_ll, through a debouncing
 * listener, to the activity's onClick. unbind reverses this and can succeed only once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MyBankCard1_Aty_ViewBinding implements Unbinder {
  private MyBankCard1_Aty target;

  /**
   * Keeps the add_ll view so that unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131296284;

  @UiThread
  public MyBankCard1_Aty_ViewBinding(MyBankCard1_Aty target) {
    // With no explicit source, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCard1_Aty_ViewBinding(final MyBankCard1_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.bankCark_rv = Utils.findRequiredViewAsType(source, R.id.bankCark_rv, "field 'bankCark_rv'", RecyclerView.class);
    // add_ll is fetched as a plain View because it serves both as the field value and as the click
    // source. The required lookups throw if the id is absent.
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'add_ll' and method 'onClick'");
    target.add_ll = Utils.castView(view, R.id.add_ll, "field 'add_ll'", LinearLayout.class);
    view2131296284 = view;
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
    MyBankCard1_Aty target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bankCark_rv = null;
    target.add_ll = null;

    view2131296284.setOnClickListener(null);
    view2131296284 = null;
  }
}
