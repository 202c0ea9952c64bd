/*
 * Binds SystemMsgList_Aty's three annotated view fields to views found by id, either under the
 * activity's decor view or under a given root, and sets them back to null on unbind.
 * findRequiredViewAsType fails if a view is missing or has another type, and the error names the
 * field. unbind works once; a second call throws because target is already null.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class SystemMsgList_Aty_ViewBinding implements Unbinder {
  private SystemMsgList_Aty target;

  @UiThread
  public SystemMsgList_Aty_ViewBinding(SystemMsgList_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgList_Aty_ViewBinding(SystemMsgList_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.msg_rv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msg_rv'", RecyclerView.class);
    target.tv_hint_txt = Utils.findRequiredViewAsType(source, R.id.tv_hint_txt, "field 'tv_hint_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgList_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.msg_rv = null;
    target.tv_hint_txt = null;
  }
}
