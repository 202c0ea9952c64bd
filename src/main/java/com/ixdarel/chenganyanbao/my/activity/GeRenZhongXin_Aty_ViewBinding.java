/*
 * Binds eight fields of GeRenZhongXin_Aty, from the head image and title bar to the profile text
 * views. Five rows get a debounced click listener that forwards the tapped view to the activity's
 * single onClick. Only ssqy_LLyt is both a field and clickable; the other four clickable views
 * exist only in this binding. unbind nulls the fields, then detaches all five listeners.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class GeRenZhongXin_Aty_ViewBinding implements Unbinder {
  private GeRenZhongXin_Aty target;

  /**
   * Holds the view found by the literal id 2131297384, which, unlike the others, is not looked up
   * through an R.id constant.
   */
  private View view2131297384;

  /**
   * These references let unbind detach listeners from rows the activity keeps no field for.
   */
  private View xmLLytView;

  private View phoneLLytView;

  private View ssqyLLytView;

  private View xgmmLLytView;

  @UiThread
  public GeRenZhongXin_Aty_ViewBinding(GeRenZhongXin_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeRenZhongXin_Aty_ViewBinding(final GeRenZhongXin_Aty target, View source) {
    this.target = target;

    View view;
    // Each of these lookups is required; a missing id or a wrong view class throws
    // IllegalStateException naming the field.
    target.rv_head = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rv_head'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.yyz_tv = Utils.findRequiredViewAsType(source, R.id.yyz_tv, "field 'yyz_tv'", TextView.class);
    target.xm_tv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xm_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.qdjs_tv = Utils.findRequiredViewAsType(source, R.id.qdjs_tv, "field 'qdjs_tv'", TextView.class);
    target.ssqy_tv = Utils.findRequiredViewAsType(source, R.id.ssqy_tv, "field 'ssqy_tv'", TextView.class);
    // ssqy_LLyt is cast to LinearLayout for the field and also gets a listener.
    view = Utils.findRequiredView(source, R.id.ssqy_LLyt, "field 'ssqy_LLyt' and method 'onClick'");
    target.ssqy_LLyt = Utils.castView(view, R.id.ssqy_LLyt, "field 'ssqy_LLyt'", LinearLayout.class);
    ssqyLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five rows call the same onClick, so the activity must branch on the id of the view it
    // receives.
    view = Utils.findRequiredView(source, 2131297384, "method 'onClick'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xm_LLyt, "method 'onClick'");
    xmLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_LLyt, "method 'onClick'");
    phoneLLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xgmm_LLyt, "method 'onClick'");
    xgmmLLytView = view;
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
    GeRenZhongXin_Aty target = this.target;
    // Target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_head = null;
    target.titleBar = null;
    target.yyz_tv = null;
    target.xm_tv = null;
    target.phone_tv = null;
    target.qdjs_tv = null;
    target.ssqy_tv = null;
    target.ssqy_LLyt = null;

    // Detaching the listeners keeps the rows from calling onClick into an activity whose fields
    // are now null.
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    xmLLytView.setOnClickListener(null);
    xmLLytView = null;
    phoneLLytView.setOnClickListener(null);
    phoneLLytView = null;
    ssqyLLytView.setOnClickListener(null);
    ssqyLLytView = null;
    xgmmLLytView.setOnClickListener(null);
    xgmmLLytView = null;
  }
}
