/*
 * Connects a StaffAdd_Aty to its layout, filling thirteen view fields and sending taps on five
 * views to the single onBtnClick handler. The one-argument constructor searches the activity
 * window's decor view, while the two-argument form accepts any root. Every lookup is required, so
 * a missing id or a mismatched view class throws IllegalStateException during construction.
 * unbind() reverses the work in two passes, first nulling the target's fields and then detaching
 * each stored listener, and may run only once.
 */
package com.ixdarel.chenganyanbao.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class StaffAdd_Aty_ViewBinding implements Unbinder {
  private StaffAdd_Aty target;

  private View llLevelView;

  private View tvNextView;

  private View tvSaveView;

  private View tvSaveAddView;

  private View etLevelView;

  @UiThread
  public StaffAdd_Aty_ViewBinding(StaffAdd_Aty target) {
    // The decor view holds the content only after the activity has set its content view; before
    // that, the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAdd_Aty_ViewBinding(final StaffAdd_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    // findRequiredView puts this description into its error message, naming both the field and the
    // handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onBtnClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // et_level is an EditText yet gets a click listener, so taps on the text box reach onBtnClick
    // just like taps on the ll_level row.
    view = Utils.findRequiredView(source, R.id.et_level, "field 'etLevel' and method 'onBtnClick'");
    target.etLevel = Utils.castView(view, R.id.et_level, "field 'etLevel'", EditText.class);
    etLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_add, "field 'tvSaveAdd' and method 'onBtnClick'");
    target.tvSaveAdd = Utils.castView(view, R.id.tv_save_add, "field 'tvSaveAdd'", TextView.class);
    tvSaveAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onBtnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // ll_level is bound for clicks only, with no target field; llLevelView is its sole reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onBtnClick'");
    llLevelView = view;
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
    StaffAdd_Aty target = this.target;
    // target is read, checked and nulled before anything else, so a repeated call fails here
    // without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llTel = null;
    target.llInfo = null;
    target.etTel = null;
    target.tvNext = null;
    target.llBtn = null;
    target.etName = null;
    target.etLevel = null;
    target.tvSaveAdd = null;
    target.tvSave = null;
    target.vLine = null;
    target.tvRegist = null;
    target.llName = null;

    // Listeners are removed after the fields are cleared; each anonymous listener captures the
    // target, so one left attached would keep the activity reachable from its view.
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSaveAddView.setOnClickListener(null);
    tvSaveAddView = null;
    etLevelView.setOnClickListener(null);
    etLevelView = null;
  }
}
