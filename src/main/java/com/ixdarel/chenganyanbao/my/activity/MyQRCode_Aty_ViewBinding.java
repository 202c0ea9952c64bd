/*
 * Fills six view fields of a MyQRCode_Aty from the source view, and sets them back to null in
 * unbind. No clicks are wired here, so this binding keeps no views of its own and unbind only
 * clears the activity's fields.
 */
package com.ixdarel.chenganyanbao.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class MyQRCode_Aty_ViewBinding implements Unbinder {
  private MyQRCode_Aty target;

  @UiThread
  public MyQRCode_Aty_ViewBinding(MyQRCode_Aty target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRCode_Aty_ViewBinding(MyQRCode_Aty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRCode_Aty target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivQRCode = null;
    target.tvExplain = null;
    target.llPerson = null;
  }
}
