/*
 * Binds the seven views of the withdrawal-progress layout into the activity's package-visible
 * fields, and clears them again in unbind. The constructors look up every view by resource id at
 * once, so the activity's layout must already be set before binding runs.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class TiXianJinDu_Aty_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private TiXianJinDu_Aty target;

  @UiThread
  public TiXianJinDu_Aty_ViewBinding(TiXianJinDu_Aty target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianJinDu_Aty_ViewBinding(TiXianJinDu_Aty target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change breaks binding at once rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.txje_tv = Utils.findRequiredViewAsType(source, R.id.txje_tv, "field 'txje_tv'", TextView.class);
    target.txzh_tv = Utils.findRequiredViewAsType(source, R.id.txzh_tv, "field 'txzh_tv'", TextView.class);
    target.jybh_tv = Utils.findRequiredViewAsType(source, R.id.jybh_tv, "field 'jybh_tv'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_auditing = Utils.findRequiredViewAsType(source, R.id.tv_auditing, "field 'tv_auditing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianJinDu_Aty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code touching them
    // afterwards must expect null.
    target.titleBar = null;
    target.txje_tv = null;
    target.txzh_tv = null;
    target.jybh_tv = null;
    target.tv_apply = null;
    target.tv_time = null;
    target.tv_auditing = null;
  }
}
