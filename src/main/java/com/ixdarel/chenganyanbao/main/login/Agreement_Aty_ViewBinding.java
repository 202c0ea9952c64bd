/*
 * Looks up Agreement_Aty's title bar, web view and progress bar and stores them in the activity's
 * fields, then sets them back to null on unbind. No listeners are attached, so unbinding only
 * resets fields.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class Agreement_Aty_ViewBinding implements Unbinder {
  private Agreement_Aty target;

  @UiThread
  public Agreement_Aty_ViewBinding(Agreement_Aty target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Agreement_Aty_ViewBinding(Agreement_Aty target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Agreement_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
