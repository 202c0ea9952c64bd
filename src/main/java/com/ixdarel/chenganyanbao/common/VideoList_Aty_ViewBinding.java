/*
 * Binds a VideoList_Aty screen's title bar, list view and empty-data text view by id, and clears
 * those fields again in unbind; no listeners are attached.
 */
package com.ixdarel.chenganyanbao.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class VideoList_Aty_ViewBinding implements Unbinder {
  private VideoList_Aty target;

  @UiThread
  public VideoList_Aty_ViewBinding(VideoList_Aty target) {
    // Looks the views up under the window's decor view, so the content layout must be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoList_Aty_ViewBinding(VideoList_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'mListView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoList_Aty target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mListView = null;
    target.noData = null;
  }
}
