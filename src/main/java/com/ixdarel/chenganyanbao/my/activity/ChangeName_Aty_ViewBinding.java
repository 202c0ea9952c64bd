/*
 * Connects a ChangeName_Aty to its title bar, name field and save button. It routes save clicks
 * through a debounced listener to the activity's onClick, and unbind releases all of these once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ChangeName_Aty_ViewBinding implements Unbinder {
  private ChangeName_Aty target;

  private View bt_saveView;

  @UiThread
  public ChangeName_Aty_ViewBinding(ChangeName_Aty target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeName_Aty_ViewBinding(final ChangeName_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.et_new_name = Utils.findRequiredViewAsType(source, R.id.et_new_name, "field 'et_new_name'", EditText.class);
    // The button is found once, cast into the activity's field, and kept in bt_saveView so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    bt_saveView = view;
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
    ChangeName_Aty target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_new_name = null;
    target.bt_save = null;

    // Detaching the listener removes its captured reference to the activity.
    bt_saveView.setOnClickListener(null);
    bt_saveView = null;
  }
}
