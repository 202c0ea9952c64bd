/*
 * Wires a StationPush_Aty instance to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It attaches text watchers to the two edit fields and
 * a debounced click listener to the allot view, and these forward events to the activity's
 * handlers. unbind reverses this by clearing the fields and detaching the listeners, and it may
 * succeed only once per binding.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class StationPush_Aty_ViewBinding implements Unbinder {
  private StationPush_Aty target;

  private View etDistanceView;

  private TextWatcher etDistanceTextWatcher;

  private View etAssessView;

  private TextWatcher etAssessTextWatcher;

  private View tvAllotView;

  @UiThread
  public StationPush_Aty_ViewBinding(StationPush_Aty target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationPush_Aty_ViewBinding(final StationPush_Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so a layout missing any of these views fails
    // here rather than later on a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_distance, "field 'etDistance', method 'onDistanceTextChanged', and method 'afterDistanceTextChanged'");
    target.etDistance = Utils.castView(view, R.id.et_distance, "field 'etDistance'", EditText.class);
    // The view and watcher are kept in this binding so that unbind can remove this exact watcher
    // instance.
    etDistanceView = view;
    etDistanceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // onTextChanged receives a CharSequence, so castParam casts it to Editable because the
        // handler takes that type.
        target.onDistanceTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onDistanceTextChanged", 0, Editable.class));
      }

      // No handler is bound to beforeTextChanged, so it stays empty.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterDistanceTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDistanceTextWatcher);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llAssess = Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'llAssess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_assess, "field 'etAssess', method 'onAssessTextChanged', and method 'afterAssessTextChanged'");
    target.etAssess = Utils.castView(view, R.id.et_assess, "field 'etAssess'", EditText.class);
    etAssessView = view;
    etAssessTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAssessTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onAssessTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAssessTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAssessTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allot, "method 'onClick'");
    // No activity field holds the allot view, so this reference exists only so unbind can detach
    // its listener.
    tvAllotView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationPush_Aty target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etDistance = null;
    target.vLine = null;
    target.llAssess = null;
    target.etAssess = null;
    target.tvNum = null;
    target.tvRole = null;

    ((TextView) etDistanceView).removeTextChangedListener(etDistanceTextWatcher);
    // The watcher was removed from the saved view on the line above, and nulling these references
    // releases both the view and the watcher.
    etDistanceTextWatcher = null;
    etDistanceView = null;
    ((TextView) etAssessView).removeTextChangedListener(etAssessTextWatcher);
    etAssessTextWatcher = null;
    etAssessView = null;

    // Clearing the click listener drops the anonymous listener's reference to the activity.
    tvAllotView.setOnClickListener(null);
    tvAllotView = null;
  }
}
