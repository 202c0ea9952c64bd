/*
 * Binds the eight detail views of the commission-record layout into the activity's package-visible
 * fields, and clears them again in unbind. The constructors look up each view by resource id at
 * once, so the activity's layout must already be set, and unbind may run only once per binding.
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

public class YongJinShouRu_Aty_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it; a null here means the bindings are already gone.
   */
  private YongJinShouRu_Aty target;

  @UiThread
  public YongJinShouRu_Aty_ViewBinding(YongJinShouRu_Aty target) {
    // The decor view is the root of the activity window, so ids are searched through the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YongJinShouRu_Aty_ViewBinding(YongJinShouRu_Aty target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception naming the field, so the layout
    // and the fields must change together.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.yjsy_tv = Utils.findRequiredViewAsType(source, R.id.yjsy_tv, "field 'yjsy_tv'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_contract_no = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tv_contract_no'", TextView.class);
    target.tv_salesman = Utils.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tv_salesman'", TextView.class);
    target.tv_tier = Utils.findRequiredViewAsType(source, R.id.tv_tier, "field 'tv_tier'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YongJinShouRu_Aty target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code touching them
    // afterwards must expect null.
    target.titleBar = null;
    target.yjsy_tv = null;
    target.tv_from = null;
    target.tv_contract_no = null;
    target.tv_salesman = null;
    target.tv_tier = null;
    target.tv_time = null;
    target.tv_price = null;
  }
}
