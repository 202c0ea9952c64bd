/*
 * Connects a Tyre_fmt instance to the views of its inflated layout and routes their events back
 * into it. The constructor looks up each required view by id, casts it and stores it in a field of
 * the target. For six text fields and four check boxes it also attaches listeners that forward to
 * target methods. unbind reverses this by nulling the target's view fields and detaching those
 * listeners. The constructor must run on the UI thread before any target field is read, and unbind
 * may be called only once.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release every bound view and listener with a
 * single unbind call.
 */
public class Tyre_fmt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings were
   * already cleared.
   */
  private Tyre_fmt target;

  /**
   * Each listened text view is held next to its watcher because removeTextChangedListener needs
   * the exact TextWatcher instance that was added, and a view can carry several watchers at once.
   */
  private View qlHeightView;
  private TextWatcher qlHeightWatcher;
  private View qlWidthView;
  private TextWatcher qlWidthWatcher;
  private View qlMarketPriceView;
  private TextWatcher qlMarketPriceWatcher;
  /**
   * Check boxes keep only the view: a CompoundButton has a single checked-change listener slot, so
   * unbind clears it by setting null and never needs the listener object.
   */
  private View tyreLBView;
  private View tyreRBView;
  private View hlHeightView;
  private TextWatcher hlHeightWatcher;
  private View hlWidthView;
  private TextWatcher hlWidthWatcher;
  private View hlMarketPriceView;
  private TextWatcher hlMarketPriceWatcher;
  private View tyreLAView;
  private View tyreRAView;

  /**
   * Binds every view at once; if an id is absent from source, or a view has an unexpected class,
   * the ButterKnife lookup throws and the target is left partly bound.
   */
  @UiThread
  public Tyre_fmt_ViewBinding(final Tyre_fmt target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    target.etTyreBrand = Utils.findRequiredViewAsType(source, R.id.ltpp_et, "field 'etTyreBrand'", EditText.class);
    // Reused holder for views that need both a field and a listener: each is looked up once, cast
    // for the target field, and kept uncast here for attaching the listener and for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ql1_et, "field 'etQlHeight' and method 'afterQlHeightChanged'");
    target.etQlHeight = Utils.castView(view, R.id.ql1_et, "field 'etQlHeight'", EditText.class);
    qlHeightView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the target sees the
    // final Editable after each edit. For example, typing one digit into an empty field delivers
    // the one-character text once.
    qlHeightWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // This calls the constructor's final parameter, not this.target, so the watcher keeps
        // reaching the fragment even after unbind nulls this.target; only detaching the watcher in
        // unbind stops it.
        target.afterQlHeightChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(qlHeightWatcher);
    view = Utils.findRequiredView(source, R.id.ql2_et, "field 'etQlWidth' and method 'afterQlWidthChanged'");
    target.etQlWidth = Utils.castView(view, R.id.ql2_et, "field 'etQlWidth'", EditText.class);
    qlWidthView = view;
    qlWidthWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterQlWidthChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(qlWidthWatcher);
    // These inputs get a field but no listener, so changes to them reach the target only when it
    // reads the fields itself.
    target.etQlR = Utils.findRequiredViewAsType(source, R.id.qlR_et, "field 'etQlR'", EditText.class);
    target.etQlNo = Utils.findRequiredViewAsType(source, R.id.qlpch_et, "field 'etQlNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qlscj_et, "field 'etQlMarketPrice' and method 'afterQlPriceChanged'");
    target.etQlMarketPrice = Utils.castView(view, R.id.qlscj_et, "field 'etQlMarketPrice'", EditText.class);
    qlMarketPriceView = view;
    qlMarketPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterQlPriceChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(qlMarketPriceWatcher);
    target.llServiceB = Utils.findRequiredViewAsType(source, R.id.ll_service_b, "field 'llServiceB'", LinearLayout.class);
    // Four check boxes all route to the same onCheckClick; passing buttonView lets the target tell
    // them apart, for example by comparing it with cbTyreLB.
    view = Utils.findRequiredView(source, R.id.cb_tyre_lb, "field 'cbTyreLB' and method 'onCheckClick'");
    target.cbTyreLB = Utils.castView(view, R.id.cb_tyre_lb, "field 'cbTyreLB'", CheckBox.class);
    // Attaching the listener does not fire it for the box's current checked state, so the target
    // hears only of later changes.
    tyreLBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckClick(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_tyre_rb, "field 'cbTyreRB' and method 'onCheckClick'");
    target.cbTyreRB = Utils.castView(view, R.id.cb_tyre_rb, "field 'cbTyreRB'", CheckBox.class);
    tyreRBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckClick(buttonView, isChecked);
      }
    });
    target.llLB = Utils.findRequiredViewAsType(source, R.id.ll_lb, "field 'llLB'", LinearLayout.class);
    target.llRB = Utils.findRequiredViewAsType(source, R.id.ll_rb, "field 'llRB'", LinearLayout.class);
    target.etZQUI = Utils.findRequiredViewAsType(source, R.id.zqlsbh_et, "field 'etZQUI'", EditText.class);
    target.etYQUI = Utils.findRequiredViewAsType(source, R.id.yqlsbh_et, "field 'etYQUI'", EditText.class);
    target.tvQlLimit = Utils.findRequiredViewAsType(source, R.id.qlbzed_et, "field 'tvQlLimit'", TextView.class);
    // Repeats the height, width and price wiring used above, here with the hl ids and their own
    // after-changed methods.
    view = Utils.findRequiredView(source, R.id.hl1_et, "field 'etHlHeight' and method 'afterHlHeightChanged'");
    target.etHlHeight = Utils.castView(view, R.id.hl1_et, "field 'etHlHeight'", EditText.class);
    hlHeightView = view;
    hlHeightWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterHlHeightChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(hlHeightWatcher);
    view = Utils.findRequiredView(source, R.id.hl2_et, "field 'etHlWidth' and method 'afterHlWidthChanged'");
    target.etHlWidth = Utils.castView(view, R.id.hl2_et, "field 'etHlWidth'", EditText.class);
    hlWidthView = view;
    hlWidthWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterHlWidthChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(hlWidthWatcher);
    target.etHlR = Utils.findRequiredViewAsType(source, R.id.hlR_et, "field 'etHlR'", EditText.class);
    target.etHlNo = Utils.findRequiredViewAsType(source, R.id.hlpch_et, "field 'etHlNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hlscj_et, "field 'etHlMarketPrice' and method 'afterHlPriceChanged'");
    target.etHlMarketPrice = Utils.castView(view, R.id.hlscj_et, "field 'etHlMarketPrice'", EditText.class);
    hlMarketPriceView = view;
    hlMarketPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterHlPriceChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(hlMarketPriceWatcher);
    // The second group of check boxes shares the same onCheckClick handler as the first two, so
    // that handler receives events from all four.
    target.llServiceA = Utils.findRequiredViewAsType(source, R.id.ll_service_a, "field 'llServiceA'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_tyre_la, "field 'cbTyreLA' and method 'onCheckClick'");
    target.cbTyreLA = Utils.castView(view, R.id.cb_tyre_la, "field 'cbTyreLA'", CheckBox.class);
    tyreLAView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckClick(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_tyre_ra, "field 'cbTyreRA' and method 'onCheckClick'");
    target.cbTyreRA = Utils.castView(view, R.id.cb_tyre_ra, "field 'cbTyreRA'", CheckBox.class);
    tyreRAView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckClick(buttonView, isChecked);
      }
    });
    target.llLA = Utils.findRequiredViewAsType(source, R.id.ll_la, "field 'llLA'", LinearLayout.class);
    target.llRA = Utils.findRequiredViewAsType(source, R.id.ll_ra, "field 'llRA'", LinearLayout.class);
    target.etZHUI = Utils.findRequiredViewAsType(source, R.id.zhlsbh_et, "field 'etZHUI'", EditText.class);
    target.etYHUI = Utils.findRequiredViewAsType(source, R.id.yhlsbh_et, "field 'etYHUI'", EditText.class);
    // Last lookup; by this point every target field that unbind clears has been assigned.
    target.tvHlLimit = Utils.findRequiredViewAsType(source, R.id.hlbzed_et, "field 'tvHlLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tyre_fmt target = this.target;
    // A second call throws instead of silently passing, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, repeat calls are still
    // rejected.
    this.target = null;

    // Nulling the target's view fields drops its references to the view tree; code in Tyre_fmt
    // that reads these fields after unbind gets null.
    target.llClick = null;
    target.etTyreBrand = null;
    target.etQlHeight = null;
    target.etQlWidth = null;
    target.etQlR = null;
    target.etQlNo = null;
    target.etQlMarketPrice = null;
    target.llServiceB = null;
    target.cbTyreLB = null;
    target.cbTyreRB = null;
    target.llLB = null;
    target.llRB = null;
    target.etZQUI = null;
    target.etYQUI = null;
    target.tvQlLimit = null;
    target.etHlHeight = null;
    target.etHlWidth = null;
    target.etHlR = null;
    target.etHlNo = null;
    target.etHlMarketPrice = null;
    target.llServiceA = null;
    target.cbTyreLA = null;
    target.cbTyreRA = null;
    target.llLA = null;
    target.llRA = null;
    target.etZHUI = null;
    target.etYHUI = null;
    target.tvHlLimit = null;

    ((TextView) qlHeightView).removeTextChangedListener(qlHeightWatcher);
    // Each watcher is removed from its view before the references are dropped; the anonymous
    // watchers capture target, so leaving them attached would keep the fragment reachable from the
    // views.
    qlHeightWatcher = null;
    qlHeightView = null;
    ((TextView) qlWidthView).removeTextChangedListener(qlWidthWatcher);
    qlWidthWatcher = null;
    qlWidthView = null;
    ((TextView) qlMarketPriceView).removeTextChangedListener(qlMarketPriceWatcher);
    qlMarketPriceWatcher = null;
    qlMarketPriceView = null;
    ((CompoundButton) tyreLBView).setOnCheckedChangeListener(null);
    // Passing null empties the single listener slot, which releases the anonymous listener and the
    // target it captured.
    tyreLBView = null;
    ((CompoundButton) tyreRBView).setOnCheckedChangeListener(null);
    tyreRBView = null;
    ((TextView) hlHeightView).removeTextChangedListener(hlHeightWatcher);
    hlHeightWatcher = null;
    hlHeightView = null;
    ((TextView) hlWidthView).removeTextChangedListener(hlWidthWatcher);
    hlWidthWatcher = null;
    hlWidthView = null;
    ((TextView) hlMarketPriceView).removeTextChangedListener(hlMarketPriceWatcher);
    hlMarketPriceWatcher = null;
    hlMarketPriceView = null;
    ((CompoundButton) tyreLAView).setOnCheckedChangeListener(null);
    tyreLAView = null;
    ((CompoundButton) tyreRAView).setOnCheckedChangeListener(null);
    // After this line the binding holds no views, no watchers and no target.
    tyreRAView = null;
  }
}
