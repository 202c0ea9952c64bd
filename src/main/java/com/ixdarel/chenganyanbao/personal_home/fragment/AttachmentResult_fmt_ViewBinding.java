/*
 * Binds the single expandable attachment list of AttachmentResult_fmt from an inflated layout and
 * nulls it again in unbind(), which throws if called twice.
 */
package com.ixdarel.chenganyanbao.personal_home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class AttachmentResult_fmt_ViewBinding implements Unbinder {
  private AttachmentResult_fmt target;

  @UiThread
  public AttachmentResult_fmt_ViewBinding(AttachmentResult_fmt target, View source) {
    this.target = target;

    // Throws if elv_attach is missing from the layout or is not an ExpandableListView.
    target.elvAttach = Utils.findRequiredViewAsType(source, R.id.elv_attach, "field 'elvAttach'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentResult_fmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvAttach = null;
  }
}
