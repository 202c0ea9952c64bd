/*
 * Attaches a PersonHolder to the name, phone and role views of one person row and detaches it
 * again. The constructor fills the three fields by id and fails if any view is missing or is not a
 * TextView. unbind clears the fields and throws if it is called a second time.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Fills a PersonHolder from one item_person_choose row.
 */
public class PersonChoose_Aty$PersonHolder_ViewBinding implements Unbinder {
  private PersonChoose_Aty.PersonHolder target;

  @UiThread
  public PersonChoose_Aty$PersonHolder_ViewBinding(PersonChoose_Aty.PersonHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonChoose_Aty.PersonHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvRole = null;
  }
}
