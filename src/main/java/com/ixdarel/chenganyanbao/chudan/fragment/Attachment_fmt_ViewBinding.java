/*
 * Binds the fragment's expandable list field to the view with id elv_attach when constructed and
 * clears it on unbind; a second unbind throws IllegalStateException because the first one nulls
 * the stored target.
 */
package com.ixdarel.chenganyanbao.chudan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class Attachment_fmt_ViewBinding implements Unbinder {
  private Attachment_fmt target;

  @UiThread
  public Attachment_fmt_ViewBinding(Attachment_fmt target, View source) {
    this.target = target;

    target.elvAttach = Utils.findRequiredViewAsType(source, R.id.elv_attach, "field 'elvAttach'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Attachment_fmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvAttach = null;
  }
}
