/*
 * Connects the Car_fmt target to the views in an inflated layout, then detaches it from them,
 * using the ButterKnife Unbinder contract. The constructor looks up each required view by id and
 * stores the typed views in the target's fields. It puts a TextWatcher on three edit fields and a
 * click listener on 25 views, and each one forwards to a method on the target. The View and
 * TextWatcher references are kept in this object's own fields so that unbind can remove those same
 * listener instances. Calling unbind clears the target's fields, removes every listener and
 * releases the target, and it may be called only once.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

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
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

/**
 * Holds one target from construction until unbind; after unbind the object is spent and cannot be
 * bound again.
 */
public class Car_fmt_ViewBinding implements Unbinder {
  /**
   * Also serves as the "still bound" flag: unbind checks it for null, so a second call fails
   * instead of quietly doing nothing.
   */
  private Car_fmt target;

  /**
   * Kept together with the watcher below, because removeTextChangedListener needs the exact
   * instance that was added, and the target's etNumCJ field is already null by the time the
   * watcher is removed.
   */
  private View etNumCJView;
  private TextWatcher etNumCJTextWatcher;
  /**
   * From here on, each View field holds a view that got a click listener, so unbind can reset that
   * listener to null.
   */
  private View tvScanView;
  private View llDateCDView;
  private View etDateCDView;
  private View etBrandView;
  private View etTypeView;
  private View etModelView;
  private View etBuyMoneyView;
  private TextWatcher etBuyMoneyTextWatcher;
  private View etIsLoanView;
  private View etInvoiceDateView;
  private View etProduceYearView;
  private View etCurrMileView;
  private TextWatcher etCurrMileTextWatcher;
  private View llDateRegisterView;
  private View etRegisterDateView;
  private View llIsCJYBView;
  private View etIsCJYBView;
  private View etStartDateCJYBView;
  private View etDuringCJYBView;
  private View etMileCJYBView;
  /**
   * These nine fields refer to views that the target has no field for, so this object holds the
   * only reference through which their click listeners can be cleared.
   */
  private View llBrandView;
  private View llTypeView;
  private View llModelView;
  private View llLoanView;
  private View llInvoiceDateView;
  private View llProduceYearView;
  private View llStartDateCJYBView;
  private View llDuringCJYBView;
  private View llMileCJYBView;

  /**
   * Must run on the UI thread, with source as the root view that contains every id below; the
   * target's fields are written during this call, so the target must not read them before it
   * returns.
   */
  @UiThread
  public Car_fmt_ViewBinding(final Car_fmt target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field on the target and a listener, since the
    // listener is attached to the untyped View.
    View view;
    // If the id is absent or the view is of another class, the lookup throws an exception whose
    // message includes the description string, so a layout change fails at bind time rather than
    // later.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    // The lookup and the cast are done as two steps because the raw View is needed again for the
    // listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.et_num_cj, "field 'etNumCJ' and method 'afterVinTextChanged'");
    target.etNumCJ = Utils.castView(view, R.id.et_num_cj, "field 'etNumCJ'", EditText.class);
    etNumCJView = view;
    // Only afterTextChanged does any work; the other two callbacks are required by the interface
    // and are left empty on purpose.
    etNumCJTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every change to the text, whether typed or set from code, so if the target
        // changes this same field inside the callback, the callback is entered again.
        target.afterVinTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNumCJTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onItemClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    // The debouncing listener ignores a click that comes before the previous one has settled, so a
    // quick double tap reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click binding in this constructor calls the same target method with the clicked
        // view, so onItemClick has to tell the sources apart, for example by view id.
        target.onItemClick(p0);
      }
    });
    // Field binding only; no listener, so unbind just nulls the target field.
    target.llNumFDJ = Utils.findRequiredViewAsType(source, R.id.ll_num_fdj, "field 'llNumFDJ'", LinearLayout.class);
    target.etNumFDJ = Utils.findRequiredViewAsType(source, R.id.et_num_fdj, "field 'etNumFDJ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_date_cd, "field 'llDateCD' and method 'onItemClick'");
    target.llDateCD = Utils.castView(view, R.id.ll_date_cd, "field 'llDateCD'", LinearLayout.class);
    llDateCDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The date layout and the EditText inside it both forward clicks; a tap that lands on the
    // EditText is handled by the EditText's own listener.
    view = Utils.findRequiredView(source, R.id.et_date_cd, "field 'etDateCD' and method 'onItemClick'");
    target.etDateCD = Utils.castView(view, R.id.et_date_cd, "field 'etDateCD'", EditText.class);
    etDateCDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.starBrand = Utils.findRequiredViewAsType(source, R.id.star_brand, "field 'starBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'etBrand' and method 'onItemClick'");
    target.etBrand = Utils.castView(view, R.id.et_brand, "field 'etBrand'", EditText.class);
    etBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.starType = Utils.findRequiredViewAsType(source, R.id.star_type, "field 'starType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onItemClick'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", EditText.class);
    etTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.starModel = Utils.findRequiredViewAsType(source, R.id.star_model, "field 'starModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_model, "field 'etModel' and method 'onItemClick'");
    target.etModel = Utils.castView(view, R.id.et_model, "field 'etModel'", EditText.class);
    etModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.llTyreGone = Utils.findRequiredViewAsType(source, R.id.ll_tyre_gone, "field 'llTyreGone'", LinearLayout.class);
    target.etNumJQXBD = Utils.findRequiredViewAsType(source, R.id.et_num_jqxbd, "field 'etNumJQXBD'", EditText.class);
    target.etNumCar = Utils.findRequiredViewAsType(source, R.id.et_num_car, "field 'etNumCar'", EditText.class);
    target.starBuyMoney = Utils.findRequiredViewAsType(source, R.id.star_buy_money, "field 'starBuyMoney'", TextView.class);
    // Second watcher, the same as the first except that it forwards to afterMoneyTextChanged; its
    // instance is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.et_buy_money, "field 'etBuyMoney' and method 'afterMoneyTextChanged'");
    target.etBuyMoney = Utils.castView(view, R.id.et_buy_money, "field 'etBuyMoney'", EditText.class);
    etBuyMoneyView = view;
    etBuyMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterMoneyTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBuyMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_is_loan, "field 'etIsLoan' and method 'onItemClick'");
    target.etIsLoan = Utils.castView(view, R.id.et_is_loan, "field 'etIsLoan'", EditText.class);
    etIsLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_invoice_date, "field 'etInvoiceDate' and method 'onItemClick'");
    target.etInvoiceDate = Utils.castView(view, R.id.et_invoice_date, "field 'etInvoiceDate'", EditText.class);
    etInvoiceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_produce_year, "field 'etProduceYear' and method 'onItemClick'");
    target.etProduceYear = Utils.castView(view, R.id.et_produce_year, "field 'etProduceYear'", EditText.class);
    etProduceYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etTypeCar = Utils.findRequiredViewAsType(source, R.id.et_type_car, "field 'etTypeCar'", EditText.class);
    target.etTypeRL = Utils.findRequiredViewAsType(source, R.id.et_type_rl, "field 'etTypeRL'", EditText.class);
    target.etTypeFDJ = Utils.findRequiredViewAsType(source, R.id.et_type_fdj, "field 'etTypeFDJ'", EditText.class);
    target.etTypeBSX = Utils.findRequiredViewAsType(source, R.id.et_type_bsx, "field 'etTypeBSX'", EditText.class);
    target.etMode = Utils.findRequiredViewAsType(source, R.id.et_mode, "field 'etMode'", EditText.class);
    // The description names the target method afterTextChanged, which has the same name as the
    // TextWatcher callback.
    view = Utils.findRequiredView(source, R.id.et_curr_mile, "field 'etCurrMile' and method 'afterTextChanged'");
    target.etCurrMile = Utils.castView(view, R.id.et_curr_mile, "field 'etCurrMile'", EditText.class);
    etCurrMileView = view;
    etCurrMileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The explicit target qualifier is needed: written without it, the call would resolve to
        // this anonymous watcher's own afterTextChanged and recurse until the stack overflows.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCurrMileTextWatcher);
    target.etTypeCP = Utils.findRequiredViewAsType(source, R.id.et_type_cp, "field 'etTypeCP'", EditText.class);
    target.etCarResource = Utils.findRequiredViewAsType(source, R.id.et_car_resource, "field 'etCarResource'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_register_date, "field 'llDateRegister' and method 'onItemClick'");
    target.llDateRegister = Utils.castView(view, R.id.ll_register_date, "field 'llDateRegister'", LinearLayout.class);
    llDateRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_date, "field 'etRegisterDate' and method 'onItemClick'");
    target.etRegisterDate = Utils.castView(view, R.id.et_register_date, "field 'etRegisterDate'", EditText.class);
    etRegisterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This layout and its inner etIsCJYB both forward clicks to onItemClick.
    view = Utils.findRequiredView(source, R.id.ll_is_cjyb, "field 'llIsCJYB' and method 'onItemClick'");
    target.llIsCJYB = Utils.castView(view, R.id.ll_is_cjyb, "field 'llIsCJYB'", LinearLayout.class);
    llIsCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_is_cjyb, "field 'etIsCJYB' and method 'onItemClick'");
    target.etIsCJYB = Utils.castView(view, R.id.et_is_cjyb, "field 'etIsCJYB'", EditText.class);
    etIsCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Bound as a plain field, so the target can reach this container, but it gets no listener.
    target.llCJYB = Utils.findRequiredViewAsType(source, R.id.ll_cjyb, "field 'llCJYB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_start_date_cjyb, "field 'etStartDateCJYB' and method 'onItemClick'");
    target.etStartDateCJYB = Utils.castView(view, R.id.et_start_date_cjyb, "field 'etStartDateCJYB'", EditText.class);
    etStartDateCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_during_cjyb, "field 'etDuringCJYB' and method 'onItemClick'");
    target.etDuringCJYB = Utils.castView(view, R.id.et_during_cjyb, "field 'etDuringCJYB'", EditText.class);
    etDuringCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mile_cjyb, "field 'etMileCJYB' and method 'onItemClick'");
    target.etMileCJYB = Utils.castView(view, R.id.et_mile_cjyb, "field 'etMileCJYB'", EditText.class);
    etMileCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The description names only a method, so the target gets no field for this view; this
    // object's stored reference is the only one that exists.
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onItemClick'");
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onItemClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model, "method 'onItemClick'");
    llModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Like the other layout-only bindings, a lookup failure here reports "method 'onItemClick'",
    // with no field name.
    view = Utils.findRequiredView(source, R.id.ll_loan, "method 'onItemClick'");
    llLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_date, "method 'onItemClick'");
    llInvoiceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_year, "method 'onItemClick'");
    llProduceYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date_cjyb, "method 'onItemClick'");
    llStartDateCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_during_cjyb, "method 'onItemClick'");
    llDuringCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Last binding; once this returns, all 38 target fields are set and all 28 listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.ll_mile_cjyb, "method 'onItemClick'");
    llMileCJYBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these fields are cleared and the listeners
   * removed; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled first and the target can still be reached
    // below.
    Car_fmt target = this.target;
    // Guards against a double unbind, for example one from a destroy callback and one from code
    // elsewhere.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, the binding still counts as
    // cleared and a retry fails fast instead of running again on a half-cleared target.
    this.target = null;

    // Nulls every field the constructor set on the target, so the target stops holding the view
    // tree; target code that reads these fields after unbind gets null.
    target.llClick = null;
    target.etNumCJ = null;
    target.tvScan = null;
    target.llNumFDJ = null;
    target.etNumFDJ = null;
    target.llDateCD = null;
    target.etDateCD = null;
    target.starBrand = null;
    target.etBrand = null;
    target.starType = null;
    target.etType = null;
    target.starModel = null;
    target.etModel = null;
    target.llTyreGone = null;
    target.etNumJQXBD = null;
    target.etNumCar = null;
    target.starBuyMoney = null;
    target.etBuyMoney = null;
    target.etIsLoan = null;
    target.tvInvoiceDate = null;
    target.etInvoiceDate = null;
    target.etProduceYear = null;
    target.etTypeCar = null;
    target.etTypeRL = null;
    target.etTypeFDJ = null;
    target.etTypeBSX = null;
    target.etMode = null;
    target.etCurrMile = null;
    target.etTypeCP = null;
    target.etCarResource = null;
    target.llDateRegister = null;
    target.etRegisterDate = null;
    target.llIsCJYB = null;
    target.etIsCJYB = null;
    target.llCJYB = null;
    target.etStartDateCJYB = null;
    target.etDuringCJYB = null;
    target.etMileCJYB = null;

    ((TextView) etNumCJView).removeTextChangedListener(etNumCJTextWatcher);
    etNumCJTextWatcher = null;
    etNumCJView = null;
    // Setting the listener to null drops the anonymous listener, and with it the reference that
    // listener holds to the target.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    llDateCDView.setOnClickListener(null);
    llDateCDView = null;
    etDateCDView.setOnClickListener(null);
    etDateCDView = null;
    etBrandView.setOnClickListener(null);
    etBrandView = null;
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    etModelView.setOnClickListener(null);
    etModelView = null;
    ((TextView) etBuyMoneyView).removeTextChangedListener(etBuyMoneyTextWatcher);
    etBuyMoneyTextWatcher = null;
    etBuyMoneyView = null;
    etIsLoanView.setOnClickListener(null);
    etIsLoanView = null;
    etInvoiceDateView.setOnClickListener(null);
    etInvoiceDateView = null;
    etProduceYearView.setOnClickListener(null);
    etProduceYearView = null;
    ((TextView) etCurrMileView).removeTextChangedListener(etCurrMileTextWatcher);
    etCurrMileTextWatcher = null;
    etCurrMileView = null;
    llDateRegisterView.setOnClickListener(null);
    llDateRegisterView = null;
    etRegisterDateView.setOnClickListener(null);
    etRegisterDateView = null;
    llIsCJYBView.setOnClickListener(null);
    llIsCJYBView = null;
    etIsCJYBView.setOnClickListener(null);
    etIsCJYBView = null;
    etStartDateCJYBView.setOnClickListener(null);
    etStartDateCJYBView = null;
    etDuringCJYBView.setOnClickListener(null);
    etDuringCJYBView = null;
    etMileCJYBView.setOnClickListener(null);
    etMileCJYBView = null;
    // These nine layout-only views are cleared here too, because their listeners hold the target
    // just as the others do.
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llModelView.setOnClickListener(null);
    llModelView = null;
    llLoanView.setOnClickListener(null);
    llLoanView = null;
    llInvoiceDateView.setOnClickListener(null);
    llInvoiceDateView = null;
    llProduceYearView.setOnClickListener(null);
    llProduceYearView = null;
    llStartDateCJYBView.setOnClickListener(null);
    llStartDateCJYBView = null;
    llDuringCJYBView.setOnClickListener(null);
    llDuringCJYBView = null;
    // Last listener removed; this object now holds no views, no watchers and no target.
    llMileCJYBView.setOnClickListener(null);
    llMileCJYBView = null;
  }
}
