/*
 * Binds the Info_fmt fragment's view fields to views found in a source layout and sends clicks on
 * six of those views to the fragment's onItemClick. The constructor looks up each view by id and
 * assigns it to the matching field on the target. It also keeps its own reference to every view
 * that gets a click listener. unbind reverses this: it nulls the fragment's fields, then detaches
 * each stored listener. It expects one construction and one unbind per binding, and a second
 * unbind throws.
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
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

public class Info_fmt_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private Info_fmt target;

  /**
   * These six views are kept only so unbind can remove their click listeners; ll_qds and
   * ll_invoice_rise have no field on the target, so this is the only reference to them.
   */
  private View viewEtQds;
  private View viewLlBuyType;
  private View viewEtBuyType;
  private View viewEtInvoiceRise;
  private View viewLlQds;
  private View viewLlInvoiceRise;

  @UiThread
  public Info_fmt_ViewBinding(final Info_fmt target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type; the quoted description names the field in that error.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    target.llContractNo = Utils.findRequiredViewAsType(source, R.id.ll_contract_no, "field 'llContractNo'", LinearLayout.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusPrint = Utils.findRequiredViewAsType(source, R.id.tv_status_print, "field 'tvStatusPrint'", TextView.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and reused for the listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.et_qds, "field 'etQds' and method 'onItemClick'");
    target.etQds = Utils.castView(view, R.id.et_qds, "field 'etQds'", EditText.class);
    viewEtQds = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one is
    // handled, then forwards the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.llAddrQds = Utils.findRequiredViewAsType(source, R.id.ll_addr_qds, "field 'llAddrQds'", LinearLayout.class);
    target.etAddrQds = Utils.findRequiredViewAsType(source, R.id.et_addr_qds, "field 'etAddrQds'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_type, "field 'llBuyType' and method 'onItemClick'");
    target.llBuyType = Utils.castView(view, R.id.ll_buy_type, "field 'llBuyType'", LinearLayout.class);
    viewLlBuyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_buy_type, "field 'etBuyType' and method 'onItemClick'");
    target.etBuyType = Utils.castView(view, R.id.et_buy_type, "field 'etBuyType'", EditText.class);
    viewEtBuyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etSalePerson = Utils.findRequiredViewAsType(source, R.id.et_sale_person, "field 'etSalePerson'", EditText.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeSign = Utils.findRequiredViewAsType(source, R.id.tv_time_sign, "field 'tvTimeSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_invoice_rise, "field 'etInvoiceRise' and method 'onItemClick'");
    target.etInvoiceRise = Utils.castView(view, R.id.et_invoice_rise, "field 'etInvoiceRise'", EditText.class);
    viewEtInvoiceRise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Click-only binding: the view gets a listener but is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_qds, "method 'onItemClick'");
    viewLlQds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_rise, "method 'onItemClick'");
    viewLlInvoiceRise = view;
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
    Info_fmt target = this.target;
    // Unbinding twice is a programming error and is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the guard above.
    this.target = null;

    target.llClick = null;
    target.llContractNo = null;
    target.tvContractNo = null;
    target.tvStatus = null;
    target.tvStatusPrint = null;
    target.etQds = null;
    target.llAddrQds = null;
    target.etAddrQds = null;
    target.llBuyType = null;
    target.etBuyType = null;
    target.etSalePerson = null;
    target.llTime = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvTimeSign = null;
    target.etInvoiceRise = null;
    target.etRemark = null;

    // Each listener captures the fragment through the final constructor parameter, so removing it
    // releases that reference from the view tree.
    viewEtQds.setOnClickListener(null);
    viewEtQds = null;
    viewLlBuyType.setOnClickListener(null);
    viewLlBuyType = null;
    viewEtBuyType.setOnClickListener(null);
    viewEtBuyType = null;
    viewEtInvoiceRise.setOnClickListener(null);
    viewEtInvoiceRise = null;
    viewLlQds.setOnClickListener(null);
    viewLlQds = null;
    viewLlInvoiceRise.setOnClickListener(null);
    viewLlInvoiceRise = null;
  }
}
