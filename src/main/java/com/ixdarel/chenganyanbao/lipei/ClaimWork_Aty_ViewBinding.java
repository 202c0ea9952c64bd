/*
 * Looks up five views of ClaimWork_Aty by id and stores them in its fields, and unbind clears them
 * again. The one-argument constructor searches the activity's window decor view, so it must run
 * after the content view is set. Each lookup fails with an exception naming the field if the id is
 * absent or the view has another type.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class ClaimWork_Aty_ViewBinding implements Unbinder {
  private ClaimWork_Aty target;

  @UiThread
  public ClaimWork_Aty_ViewBinding(ClaimWork_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimWork_Aty_ViewBinding(ClaimWork_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mListView'", ListView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'lvContent'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimWork_Aty target = this.target;
    // A second unbind call throws because target is nulled on the first call. Clearing the
    // reference first means the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mListView = null;
    target.tvNo = null;
    target.lvContent = null;
    target.refreshLayout = null;
  }
}
