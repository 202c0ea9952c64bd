/*
 * Binds MemberInfo_Aty's title bar, name, level and income views, and its pull-to-refresh layout,
 * by id under a root view. The binding keeps the activity until unbind nulls each of those fields
 * and then refuses a second call.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class MemberInfo_Aty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private MemberInfo_Aty target;

  @UiThread
  public MemberInfo_Aty_ViewBinding(MemberInfo_Aty target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfo_Aty_ViewBinding(MemberInfo_Aty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
    // field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.lvIncome = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lvIncome'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.tv_income_title = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tv_income_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfo_Aty target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding no longer holds the activity once it has been
    // unbound.
    this.target = null;

    target.titleBar = null;
    target.tvFirstName = null;
    target.tvName = null;
    target.tvLevel = null;
    target.rlIncome = null;
    target.tvIncome = null;
    target.lvIncome = null;
    target.refreshLayout = null;
    target.tv_income_title = null;
  }
}
