/*
 * Fills HistoryReportRecord_Aty's title bar, empty-state text and list fields from its layout, and
 * nulls them again in unbind. Each lookup throws with the field name if the id is missing or the
 * view has another type.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class HistoryReportRecord_Aty_ViewBinding implements Unbinder {
  private HistoryReportRecord_Aty target;

  @UiThread
  public HistoryReportRecord_Aty_ViewBinding(HistoryReportRecord_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryReportRecord_Aty_ViewBinding(HistoryReportRecord_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReportRecord_Aty target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call throws
    // rather than touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNoData = null;
    target.mListView = null;
  }
}
