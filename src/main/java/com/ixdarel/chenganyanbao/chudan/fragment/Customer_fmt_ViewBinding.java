/*
 * Connects a Customer_fmt fragment to the views of its layout and clears that connection later.
 * The constructor looks up each view by id in source. It stores fourteen of them in the fragment's
 * fields and sends clicks on seven of them to the fragment's single onItemClick handler. unbind
 * reverses this: it nulls the fragment's fields and detaches every listener. unbind works once per
 * instance, and a second call throws IllegalStateException.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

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

public class Customer_fmt_ViewBinding implements Unbinder {
  private Customer_fmt target;

  /**
   * These private view fields exist only so unbind can later remove the click listeners; the three
   * layout-row views further down have no matching field on the fragment.
   */
  private View etTypeCustomView;

  private View etTypeIDCardView;

  private View tvScanView;

  private View etAreaView;

  private View llTypeCustomerView;

  private View llTypeIDCardView;

  private View llAreaView;

  @UiThread
  public Customer_fmt_ViewBinding(final Customer_fmt target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and given a click handler, so the description names both
    // uses; castView then fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_type_customer, "field 'etTypeCustom' and method 'onItemClick'");
    target.etTypeCustom = Utils.castView(view, R.id.et_type_customer, "field 'etTypeCustom'", EditText.class);
    etTypeCustomView = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been reset
    // on the main thread, so a fast double tap calls onItemClick once. Since all seven views share
    // this handler, onItemClick must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_type_idcard, "field 'etTypeIDCard' and method 'onItemClick'");
    target.etTypeIDCard = Utils.castView(view, R.id.et_type_idcard, "field 'etTypeIDCard'", EditText.class);
    etTypeIDCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts the view in
    // one step.
    target.etNumIDCard = Utils.findRequiredViewAsType(source, R.id.et_num_idcard, "field 'etNumIDCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onItemClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etNameCustom = Utils.findRequiredViewAsType(source, R.id.et_name_custom, "field 'etNameCustom'", EditText.class);
    target.etTelCustom = Utils.findRequiredViewAsType(source, R.id.et_tel_custom, "field 'etTelCustom'", EditText.class);
    target.llTyreGone = Utils.findRequiredViewAsType(source, R.id.ll_tyre_gone, "field 'llTyreGone'", LinearLayout.class);
    target.etNameSecond = Utils.findRequiredViewAsType(source, R.id.et_name_second, "field 'etNameSecond'", EditText.class);
    target.etTelSecond = Utils.findRequiredViewAsType(source, R.id.et_tel_second, "field 'etTelSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onItemClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", EditText.class);
    etAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
    // This layout row gets only a click handler and no fragment field, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.ll_type_customer, "method 'onItemClick'");
    llTypeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_idcard, "method 'onItemClick'");
    llTypeIDCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onItemClick'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and this.target is cleared before any other work, so any later
    // call to unbind sees null and throws.
    Customer_fmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views that belong to a layout it no
    // longer uses.
    target.etTypeCustom = null;
    target.etTypeIDCard = null;
    target.etNumIDCard = null;
    target.tvScan = null;
    target.etNameCustom = null;
    target.etTelCustom = null;
    target.llTyreGone = null;
    target.etNameSecond = null;
    target.etTelSecond = null;
    target.etArea = null;
    target.etAddr = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etQQ = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    etTypeCustomView.setOnClickListener(null);
    etTypeCustomView = null;
    etTypeIDCardView.setOnClickListener(null);
    etTypeIDCardView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    etAreaView.setOnClickListener(null);
    etAreaView = null;
    llTypeCustomerView.setOnClickListener(null);
    llTypeCustomerView = null;
    llTypeIDCardView.setOnClickListener(null);
    llTypeIDCardView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
  }
}
