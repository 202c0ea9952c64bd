/*
 * Binds the four views of a training-list row into a PieXun_Aty.MyViewHolder by id, and clears
 * them again. The constructor needs each id to be present in the row view with the stated type.
 * unbind nulls the same four fields and can run only once.
 */
package com.ixdarel.chenganyanbao.peixun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class PieXun_Aty$MyViewHolder_ViewBinding implements Unbinder {
  private PieXun_Aty.MyViewHolder target;

  @UiThread
  public PieXun_Aty$MyViewHolder_ViewBinding(PieXun_Aty.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.maiItem_LLyt = Utils.findRequiredViewAsType(source, R.id.maiItem_LLyt, "field 'maiItem_LLyt'", LinearLayout.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'icon_iv'", ImageView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.pxjj_tv, "field 'content_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieXun_Aty.MyViewHolder target = this.target;
    // Because target is nulled below, a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maiItem_LLyt = null;
    target.icon_iv = null;
    target.content_tv = null;
    target.time_tv = null;
  }
}
