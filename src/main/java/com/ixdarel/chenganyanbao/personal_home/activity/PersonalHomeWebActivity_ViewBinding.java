/*
 * Sets PersonalHomeWebActivity's titleBar and wv_banner fields from views found by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class PersonalHomeWebActivity_ViewBinding implements Unbinder {
  private PersonalHomeWebActivity target;

  @UiThread
  public PersonalHomeWebActivity_ViewBinding(PersonalHomeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomeWebActivity_ViewBinding(PersonalHomeWebActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.wv_banner = Utils.findRequiredViewAsType(source, R.id.wv_banner, "field 'wv_banner'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the exception above.
    this.target = null;

    target.titleBar = null;
    target.wv_banner = null;
  }
}
