/*
 * Everything happens in the constructor against the given source view, and each lookup is
 * required. A missing id or a view of the wrong class therefore throws IllegalStateException
 * before the target can use its fields. The three viewXxx fields keep the clicked views after the
 * target's fields are cleared, which lets unbind() remove the listeners in its second pass.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;

/**
 * Binds Check_fmt's views and sends taps on et_check_no, ll_check_list and ll_check_detail to
 * onItemClick; unbind() clears the fields and detaches the listeners.
 */
public class Check_fmt_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check there relies on it.
   */
  private Check_fmt target;

  private View viewEtCheckNo;
  private View viewLlCheckList;
  private View viewLlCheckDetail;

  @UiThread
  public Check_fmt_ViewBinding(final Check_fmt target, View source) {
    this.target = target;

    View view;
    // ll_click must be the project's ChildClickableLinearLayout; a plain LinearLayout with this id
    // fails the cast and throws.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    // et_check_no is an EditText but is bound for clicks, so tapping it goes to onItemClick.
    view = Utils.findRequiredView(source, R.id.et_check_no, "field 'etCheckNo' and method 'onItemClick'");
    target.etCheckNo = Utils.castView(view, R.id.et_check_no, "field 'etCheckNo'", EditText.class);
    viewEtCheckNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_list, "field 'llCheckList' and method 'onItemClick'");
    target.llCheckList = Utils.castView(view, R.id.ll_check_list, "field 'llCheckList'", LinearLayout.class);
    viewLlCheckList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_detail, "field 'llCheckDetail' and method 'onItemClick'");
    target.llCheckDetail = Utils.castView(view, R.id.ll_check_detail, "field 'llCheckDetail'", LinearLayout.class);
    viewLlCheckDetail = view;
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
    Check_fmt target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClick = null;
    target.etCheckNo = null;
    target.llCheckList = null;
    target.llCheckDetail = null;

    // Detaching the listeners drops the reference each anonymous listener holds to the target, so
    // the views no longer keep it reachable.
    viewEtCheckNo.setOnClickListener(null);
    viewEtCheckNo = null;
    viewLlCheckList.setOnClickListener(null);
    viewLlCheckList = null;
    viewLlCheckDetail.setOnClickListener(null);
    viewLlCheckDetail = null;
  }
}
