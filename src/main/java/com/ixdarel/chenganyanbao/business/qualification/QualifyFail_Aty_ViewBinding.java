/*
 * Binds the fail screen's title bar, reason text and two clickable text views to
 * `QualifyFail_Aty`, and sends debounced clicks on the service and commit views to `onTelClick`
 * and `onCommitClick`. `unbind` clears the fields and detaches both listeners; a second call
 * throws.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class QualifyFail_Aty_ViewBinding implements Unbinder {
  private QualifyFail_Aty target;

  /**
   * The two clickable views are kept so `unbind` can remove their listeners, which capture the
   * activity.
   */
  private View tvServiceView;
  private View tvCommitView;

  @UiThread
  public QualifyFail_Aty_ViewBinding(QualifyFail_Aty target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualifyFail_Aty_ViewBinding(final QualifyFail_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onTelClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    // Debounced, so a quick double tap opens the phone dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onCommitClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Debounced as well, which keeps a double tap from starting the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualifyFail_Aty target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvReason = null;
    target.tvService = null;
    target.tvCommit = null;

    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
