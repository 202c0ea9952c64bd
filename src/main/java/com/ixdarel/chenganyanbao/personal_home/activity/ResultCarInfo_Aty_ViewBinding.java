/*
 * Sets ResultCarInfo_Aty's title bar and its eight TextView fields from views looked up by id
 * under a root view, and clears them all in unbind. The one-argument constructor takes the
 * activity window's decor view as root, so it must run after the layout has been set.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ResultCarInfo_Aty_ViewBinding implements Unbinder {
  private ResultCarInfo_Aty target;

  @UiThread
  public ResultCarInfo_Aty_ViewBinding(ResultCarInfo_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCarInfo_Aty_ViewBinding(ResultCarInfo_Aty target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so layout ids and field types must match the activity's @BindView declarations.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvNO = Utils.findRequiredViewAsType(source, R.id.tv_test_no, "field 'tvNO'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_test_date, "field 'tvDate'", TextView.class);
    target.tvQDS = Utils.findRequiredViewAsType(source, R.id.tv_qds, "field 'tvQDS'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_test_person, "field 'tvPerson'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvNum'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_curr_mile, "field 'tvMile'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCarInfo_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw instead of clearing twice.
    this.target = null;

    // Nulling each field drops the activity's references to the views once bindings are released.
    target.titleBar = null;
    target.tvNO = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvQDS = null;
    target.tvPerson = null;
    target.tvNum = null;
    target.tvMile = null;
    target.tvRemarks = null;
  }
}
