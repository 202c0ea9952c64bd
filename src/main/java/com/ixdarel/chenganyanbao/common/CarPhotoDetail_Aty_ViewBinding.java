/*
 * Binds a CarPhotoDetail_Aty's ViewPager and title text, searching the window decor view when
 * built from the activity alone, and nulls both fields in unbind(), which throws if called a
 * second time.
 */
package com.ixdarel.chenganyanbao.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class CarPhotoDetail_Aty_ViewBinding implements Unbinder {
  private CarPhotoDetail_Aty target;

  @UiThread
  public CarPhotoDetail_Aty_ViewBinding(CarPhotoDetail_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPhotoDetail_Aty_ViewBinding(CarPhotoDetail_Aty target, View source) {
    this.target = target;

    // mViewPager comes from id vp_content; a missing view, or one that is not a ViewPager, throws
    // here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPhotoDetail_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;
  }
}
