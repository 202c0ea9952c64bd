/*
 * Generated by ButterKnife for PeiXun_fmt. The constructor looks up each annotated view id in the
 * inflated root and assigns it to the fragment field with a type check, and unbind sets those
 * fields back to null. ButterKnife.bind returns this object as the Unbinder the fragment keeps.
 */
package com.ixdarel.chenganyanbao.peixun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;

public class PeiXun_fmt_ViewBinding implements Unbinder {
  private PeiXun_fmt target;

  @UiThread
  public PeiXun_fmt_ViewBinding(PeiXun_fmt target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted field
    // name is used in that error message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.peiXun_RV = Utils.findRequiredViewAsType(source, R.id.peiXun_RV, "field 'peiXun_RV'", MyRecycleView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", MyRecycleView.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_new_peixun = Utils.findRequiredViewAsType(source, R.id.tv_new_peixun, "field 'tv_new_peixun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeiXun_fmt target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.peiXun_RV = null;
    target.rv_type = null;
    target.tv_hint_txt = null;
    target.ll_layout = null;
    target.tv_new_peixun = null;
  }
}
