/*
 * Wires Login_Aty's phone, password and code inputs, its login button, three text links and the
 * code row into the activity. Edits go to three separate after-change handlers and every tap goes
 * to one shared click handler. The constructor attaches all listeners. unbind must run once, after
 * which the activity's view fields are null and no listener calls back into it.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

/**
 * Binds Login_Aty's views, sends the three fields' after-text-changed events to their
 * handlers and taps on the four buttons to onBtnClick.
 */
public class Login_Aty_ViewBinding implements Unbinder {
  private Login_Aty target;

  /**
   * Views that carry a listener are kept here as well as on the target, because unbind nulls the
   * target's fields first and still needs these references to detach each listener.
   */
  private View btnLoginView;
  private View tvCodeView;
  private View tvRegisterView;
  private View tvLoginTypeView;
  private View etTelView;
  private TextWatcher etTelTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;

  @UiThread
  public Login_Aty_ViewBinding(Login_Aty target) {
    // The decor view is the search root, so setContentView must already have run or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_Aty_ViewBinding(final Login_Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if et_tel is absent,
    // and castView then throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_tel, "field 'etTel' and method 'afterTelTextChanged'");
    target.etTel = Utils.castView(view, R.id.et_tel, "field 'etTel'", EditText.class);
    etTelView = view;
    // Only afterTextChanged forwards, handing the field's live Editable to the activity; the other
    // two callbacks do nothing.
    etTelTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTelTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTelTextWatcher);
    // The password and code fields follow the same pattern, each with its own watcher so unbind
    // can remove exactly the one it added.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPwd' and method 'afterPwdTextChanged'");
    target.etPwd = Utils.castView(view, R.id.et_password, "field 'etPwd'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener lets a quick double tap reach onBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // tv_code, tv_register and tv_login_type share onBtnClick with the login button; the tapped
    // view arrives as p0, so the handler must branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onBtnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onBtnClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onBtnClick'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // llCode gets no listener; it is only assigned to the activity's field.
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_Aty target = this.target;
    // Clearing target first makes a second unbind throw instead of running the removals twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etPwd = null;
    target.etCode = null;
    target.btnLogin = null;
    target.tvCode = null;
    target.tvRegister = null;
    target.tvLoginType = null;
    target.llCode = null;

    // Detaching the click listeners and text watchers stops these views from calling into an
    // activity whose fields are now null.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    ((TextView) etTelView).removeTextChangedListener(etTelTextWatcher);
    etTelTextWatcher = null;
    etTelView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
  }
}
