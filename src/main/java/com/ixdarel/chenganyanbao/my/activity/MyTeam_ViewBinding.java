/*
 * Binds a MyTeam activity to its layout. The constructor fills the title bar, tab layout, tab
 * labels, total text, pager and a plain view on the activity, and sends clicks from five views to
 * onBtnClick. Two of those views are also activity fields. The three that are not are held only
 * here. unbind clears the fields, then removes all five listeners, and it may run only once.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MyTeam_ViewBinding implements Unbinder {
  private MyTeam target;

  private View llOneView;

  private View llTwoView;

  private View tvAddMemberView;

  private View tvJoinTeamView;

  private View tvMySuperiorView;

  @UiThread
  public MyTeam_ViewBinding(MyTeam target) {
    // Uses the window's decor view as the search root, so the layout has to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeam_ViewBinding(final MyTeam target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // failure message shows what required the view.
    view = Utils.findRequiredView(source, R.id.tv_my_superior, "field 'tvSuperior' and method 'onBtnClick'");
    target.tvSuperior = Utils.castView(view, R.id.tv_my_superior, "field 'tvSuperior'", TextView.class);
    tvMySuperiorView = view;
    // Every clickable view gets its own debouncing listener, and each one calls the same
    // onBtnClick, so the activity tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_team, "field 'tv_join_team' and method 'onBtnClick'");
    target.tv_join_team = Utils.castView(view, R.id.tv_join_team, "field 'tv_join_team'", TextView.class);
    tvJoinTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Views without handlers are looked up with a type check only.
    target.ll_tab_layout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'll_tab_layout'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // view1 is bound as a plain View, so any kind of view in the layout passes the type check.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    // ll_one, ll_two and tv_add_member are not fields of the activity; holding them here is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onBtnClick'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onBtnClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'onBtnClick'");
    tvAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeam target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.titleBar = null;
    target.tvSuperior = null;
    target.tv_join_team = null;
    target.ll_tab_layout = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvTotal = null;
    target.vpContent = null;
    target.view1 = null;

    // Listeners are removed in a different order from binding; the order does not matter, since
    // each view is handled on its own.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    tvAddMemberView.setOnClickListener(null);
    tvAddMemberView = null;
    tvJoinTeamView.setOnClickListener(null);
    tvJoinTeamView = null;
    tvMySuperiorView.setOnClickListener(null);
    tvMySuperiorView = null;
  }
}
