/*
 * Fills the target's title bar and four EditText fields from a source view and routes taps on five
 * views, two of which are also fields, to onBtnClick. The one-argument constructor uses the
 * activity's decor view as that source. Lookups are required and happen in the constructor, so
 * layout mismatches throw there. unbind() nulls the fields, then detaches each listener and drops
 * its view reference, and throws if called twice.
 */
package com.ixdarel.chenganyanbao.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class StaffInfo_Aty_ViewBinding implements Unbinder {
  private StaffInfo_Aty target;

  /**
   * ll_level, ll_status and tv_del are click-only, so these fields are the only references through
   * which unbind can remove their listeners.
   */
  private View llLevelView;

  private View llStatusView;

  private View tvDelView;

  private View etLevelView;

  private View etStatusView;

  @UiThread
  public StaffInfo_Aty_ViewBinding(StaffInfo_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfo_Aty_ViewBinding(final StaffInfo_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    // The view is found once and then cast, so the same object serves as the target field and as
    // the click source saved for unbind.
    view = Utils.findRequiredView(source, R.id.et_level, "field 'etLevel' and method 'onBtnClick'");
    target.etLevel = Utils.castView(view, R.id.et_level, "field 'etLevel'", EditText.class);
    etLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_status, "field 'etStatus' and method 'onBtnClick'");
    target.etStatus = Utils.castView(view, R.id.et_status, "field 'etStatus'", EditText.class);
    etStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onBtnClick'");
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onBtnClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // tv_del shares onBtnClick with the other four views; the handler gets the tapped view and can
    // branch only on that.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onBtnClick'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffInfo_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etTel = null;
    target.etLevel = null;
    target.etStatus = null;

    // Removing the listeners releases the reference each one holds to the target activity.
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    etLevelView.setOnClickListener(null);
    etLevelView = null;
    etStatusView.setOnClickListener(null);
    etStatusView = null;
  }
}
