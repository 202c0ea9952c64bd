/*
 * Connects Modify_zfmm_Aty's annotated fields to views found by id, routes clicks on the confirm
 * view to its onClick, and undoes both in unbind. The one-argument constructor searches the
 * activity's decor view, and each lookup throws if a required view is missing or has another type.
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
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class Modify_zfmm_Aty_ViewBinding implements Unbinder {
  private Modify_zfmm_Aty target;

  /**
   * The confirm view is kept here because the activity has no field for it, and unbind still needs
   * it to remove the listener.
   */
  private View view2131296374;

  @UiThread
  public Modify_zfmm_Aty_ViewBinding(Modify_zfmm_Aty target) {
    // The decor view exists only after the content view is set, so binding follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Modify_zfmm_Aty_ViewBinding(final Modify_zfmm_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.newPassword_et = Utils.findRequiredViewAsType(source, R.id.newPassword_et, "field \'newPassword_et\'", EditText.class);
    target.newPassword1_et = Utils.findRequiredViewAsType(source, R.id.newPassword1_et, "field \'newPassword1_et\'", EditText.class);

    target.tv_code_title = Utils.findRequiredViewAsType(source, R.id.tv_code_title,
            "field \'tv_code_title\'", TextView.class);
    target.tv_new_code_title = Utils.findRequiredViewAsType(source, R.id.tv_new_code_title,
            "field \'tv_new_code_title\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    view2131296374 = view;
    // The debouncing listener drops repeated taps in quick succession, so one burst does not send
    // the password request twice.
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
    Modify_zfmm_Aty target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.newPassword_et = null;
    target.newPassword1_et = null;

    target.tv_code_title = null;
    target.tv_new_code_title = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
