/*
 * Connects MsgCenter_Aty's title bar, three clickable LinearLayout rows and three count TextViews
 * to views found by id. Clicks on all three rows go to the single onClick, so the activity must
 * tell them apart by the view it receives. unbind clears every field and listener, and throws
 * IllegalStateException if called again.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MsgCenter_Aty_ViewBinding implements Unbinder {
  private MsgCenter_Aty target;

  /**
   * Each clickable row is also held here, so unbind can detach its listener after the activity's
   * own fields are nulled.
   */
  private View view2131297432;

  private View view2131297455;

  private View view2131297390;

  @UiThread
  public MsgCenter_Aty_ViewBinding(MsgCenter_Aty target) {
    // Searching the decor view only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenter_Aty_ViewBinding(final MsgCenter_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the field and the listener; castView throws if the view found is not
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.xtxx_LLyt, "field 'xtxx_LLyt' and method 'onClick'");
    target.xtxx_LLyt = Utils.castView(view, R.id.xtxx_LLyt, "field 'xtxx_LLyt'", LinearLayout.class);
    view2131297432 = view;
    // The debouncing listener passes on only the first of rapid repeated taps, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count TextViews are looked up only for the activity to fill; they get no click listener.
    target.xtxxNum_tv = Utils.findRequiredViewAsType(source, R.id.xtxxNum_tv, "field 'xtxxNum_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zxhd_LLyt, "field 'zxhd_LLyt' and method 'onClick'");
    target.zxhd_LLyt = Utils.castView(view, R.id.zxhd_LLyt, "field 'zxhd_LLyt'", LinearLayout.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zxhdNum_tv = Utils.findRequiredViewAsType(source, R.id.zxhdNum_tv, "field 'zxhdNum_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tzgg_LLyt, "field 'tzgg_LLyt' and method 'onClick'");
    target.tzgg_LLyt = Utils.castView(view, R.id.tzgg_LLyt, "field 'tzgg_LLyt'", LinearLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each count view is bound right after its row, so the activity receives the fields as three
    // row-and-count pairs.
    target.tzggNum_tv = Utils.findRequiredViewAsType(source, R.id.tzggNum_tv, "field 'tzggNum_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenter_Aty target = this.target;
    // The target is cleared before the fields, so a second call fails even if this one stopped
    // partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xtxx_LLyt = null;
    target.xtxxNum_tv = null;
    target.zxhd_LLyt = null;
    target.zxhdNum_tv = null;
    target.tzgg_LLyt = null;
    target.tzggNum_tv = null;

    // Each listener captures the activity, so all three must be removed to stop the rows from
    // holding on to it.
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
