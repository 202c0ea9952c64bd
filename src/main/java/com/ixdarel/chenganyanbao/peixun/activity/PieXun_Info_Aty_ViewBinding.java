/*
 * Fills the activity's five view fields from its layout and sets them back to null on unbind. No
 * listener is attached, so unbinding only clears fields. Unbind may run once; a second call
 * throws.
 */
package com.ixdarel.chenganyanbao.peixun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds the views of PieXun_Info_Aty and clears them again in unbind.
 */
public class PieXun_Info_Aty_ViewBinding implements Unbinder {
  private PieXun_Info_Aty target;

  @UiThread
  public PieXun_Info_Aty_ViewBinding(PieXun_Info_Aty target) {
    // Looks the views up in the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PieXun_Info_Aty_ViewBinding(PieXun_Info_Aty target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", VideoView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieXun_Info_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.titleBar = null;
    target.vv_video = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_hint_txt = null;
  }
}
