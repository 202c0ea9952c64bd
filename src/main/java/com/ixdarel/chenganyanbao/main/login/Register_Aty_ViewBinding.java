/*
 * Fills seventeen Register_Aty fields from the layout, from the step indicators and input rows to
 * the agreement checkbox, and sends taps on three views to onBtnClick. Only tv_code, btn_register
 * and tv_agreement get listeners; the rest are plain field assignments. Construct once after the
 * content view exists, and unbind once, because unbind nulls every field and detaches the three
 * listeners.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * Binds Register_Aty's views and sends taps on tv_code, btn_register and tv_agreement to
 * onBtnClick.
 */
public class Register_Aty_ViewBinding implements Unbinder {
  private Register_Aty target;

  /**
   * Kept for unbind, which clears the target's fields before detaching listeners. tv_agreement has
   * no activity field at all, so tvAgreementView is its only reference.
   */
  private View tvCodeView;
  private View btnRegisterView;
  private View tvAgreementView;

  @UiThread
  public Register_Aty_ViewBinding(Register_Aty target) {
    // The window's decor view is the search root; binding before setContentView fails on the first
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_Aty_ViewBinding(final Register_Aty target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws
    // IllegalStateException whose message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llStepImg = Utils.findRequiredViewAsType(source, R.id.ll_step_img, "field 'llStepImg'", LinearLayout.class);
    target.llStepTxt = Utils.findRequiredViewAsType(source, R.id.ll_step_txt, "field 'llStepTxt'", LinearLayout.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    // tv_code is both stored on the activity and given a debounced listener that forwards the
    // tapped view to onBtnClick.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onBtnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPwd'", LinearLayout.class);
    target.llPwdAgain = Utils.findRequiredViewAsType(source, R.id.ll_password_again, "field 'llPwdAgain'", LinearLayout.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    // btn_register shares onBtnClick with tv_code and tv_agreement, so the handler has to tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBtnClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPwdAgain'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // tv_agreement is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onBtnClick'");
    tvAgreementView = view;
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
    Register_Aty target = this.target;
    // Nulling target before the cleanup makes a repeated unbind throw rather than reach the
    // already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llStepImg = null;
    target.llStepTxt = null;
    target.llTel = null;
    target.llCode = null;
    target.tvCode = null;
    target.llName = null;
    target.llPwd = null;
    target.llPwdAgain = null;
    target.llAgree = null;
    target.btnRegister = null;
    target.etTel = null;
    target.etName = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.etCode = null;
    target.cbAgree = null;

    // Removing the listeners keeps these views from calling onBtnClick on an activity whose fields
    // are now null.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
