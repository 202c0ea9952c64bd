/*
 * Connects CAEnsure_Aty's title bar and both text fields, and gives the confirmation field, its
 * row and the save button debounced listeners that pass the tapped view to onItemClick, which
 * switches on its id. Each lookup throws if the layout lacks the id, so the activity's content
 * view must be set first. unbind clears the fields, removes the three listeners and throws if
 * called twice.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds CAEnsure_Aty; the picker row, its field and the save button report to onItemClick.
 */
public class CAEnsure_Aty_ViewBinding implements Unbinder {
  private CAEnsure_Aty target;

  /**
   * The three view fields exist only so unbind can detach their listeners.
   */
  private View llSpbSureView;

  private View etSpbSureView;

  private View tvSaveView;

  @UiThread
  public CAEnsure_Aty_ViewBinding(CAEnsure_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CAEnsure_Aty_ViewBinding(final CAEnsure_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // et_spb_sure is both a field and a click source, so the one lookup feeds the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.et_spb_sure, "field 'etSpbSure' and method 'onItemClick'");
    target.etSpbSure = Utils.castView(view, R.id.et_spb_sure, "field 'etSpbSure'", EditText.class);
    etSpbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etSpbAdvise = Utils.findRequiredViewAsType(source, R.id.et_spb_advise, "field 'etSpbAdvise'", EditText.class);
    // ll_spb_sure and tv_save have no activity field; only the view references kept here hold
    // them.
    view = Utils.findRequiredView(source, R.id.ll_spb_sure, "method 'onItemClick'");
    llSpbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onItemClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CAEnsure_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSpbSure = null;
    target.etSpbAdvise = null;

    llSpbSureView.setOnClickListener(null);
    llSpbSureView = null;
    etSpbSureView.setOnClickListener(null);
    etSpbSureView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
