/*
 * Connects a ChangPhoneActivity to its six views and its click handler. The constructor stores
 * each view in the matching activity field. It also gives bt_sure and bt_code_sure debounced
 * listeners that call the activity's onClick. unbind clears the fields and listeners, and it
 * throws if called twice.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ChangPhoneActivity_ViewBinding implements Unbinder {
  private ChangPhoneActivity target;

  private View bt_sureView;
  private View bt_code_sureView;

  @UiThread
  public ChangPhoneActivity_ViewBinding(ChangPhoneActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPhoneActivity_ViewBinding(final ChangPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.et_new_pone = Utils.findRequiredViewAsType(source, R.id.et_new_pone, "field 'et_new_pone'", EditText.class);
    // This button is needed both as a field and as a click source, so it is found once, cast, and
    // kept in bt_sureView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    bt_sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups; like the others, each throws if the id is absent or the type does not
    // match.
    target.tv_getPhone = Utils.findRequiredViewAsType(source, R.id.tv_getPhone, "field 'tv_getPhone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Both buttons forward to the one onClick method, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.bt_code_sure, "field 'bt_code_sure' and method 'onClick'");
    target.bt_code_sure = Utils.castView(view, R.id.bt_code_sure, "field 'bt_code_sure'", Button.class);
    bt_code_sureView = view;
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
    ChangPhoneActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_new_pone = null;
    target.bt_sure = null;
    target.tv_getPhone = null;
    target.et_code = null;
    target.bt_code_sure = null;

    // Removing the listeners drops their captured reference to the activity.
    bt_sureView.setOnClickListener(null);
    bt_sureView = null;
    bt_code_sureView.setOnClickListener(null);
    bt_code_sureView = null;
  }
}
