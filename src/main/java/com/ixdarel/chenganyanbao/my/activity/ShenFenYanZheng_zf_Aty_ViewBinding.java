/*
 * Fills the view fields of a ShenFenYanZheng_zf_Aty from its layout and sends taps on wjmm_tv and
 * confirm_tv to the same onClick, which must tell them apart by the view it receives. Lookups
 * throw if a required id is absent, so the layout must already be in place. unbind nulls the five
 * fields and detaches both listeners, and it can succeed only once.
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
import com.ixdarel.chenganyanbao.widget.InputPassword_wgt;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ShenFenYanZheng_zf_Aty_ViewBinding implements Unbinder {
  private ShenFenYanZheng_zf_Aty target;

  /**
   * Held so that unbind can remove the listener after target.wjmm_tv is nulled.
   */
  private View wjmmTvView;

  /**
   * confirm_tv has no field on the target, so this is the only reference through which unbind can
   * detach its listener.
   */
  private View confirmTvView;

  @UiThread
  public ShenFenYanZheng_zf_Aty_ViewBinding(ShenFenYanZheng_zf_Aty target) {
    // Roots every lookup at the window's decor view, so ids anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenFenYanZheng_zf_Aty_ViewBinding(final ShenFenYanZheng_zf_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.password_wgt = Utils.findRequiredViewAsType(source, R.id.password_wgt, "field 'password_wgt'", InputPassword_wgt.class);
    target.tv_input_title = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'tv_input_title'", TextView.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    // The view is fetched once, then cast for the field and reused for the listener; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.wjmm_tv, "field 'wjmm_tv' and method 'onClick'");
    target.wjmm_tv = Utils.castView(view, R.id.wjmm_tv, "field 'wjmm_tv'", TextView.class);
    wjmmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirm_tv is looked up only to attach a click listener, which is why its description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmTvView = view;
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
    ShenFenYanZheng_zf_Aty target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.password_wgt = null;
    target.tv_input_title = null;
    target.password_et = null;
    target.wjmm_tv = null;

    wjmmTvView.setOnClickListener(null);
    wjmmTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
