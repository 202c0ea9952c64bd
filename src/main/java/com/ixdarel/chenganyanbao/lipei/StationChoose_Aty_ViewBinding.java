/*
 * Connects the fields of a StationChoose_Aty to the views in its layout and routes edits of the
 * search box to the activity's afterTelTextChanged. The constructor looks up each required view by
 * id, and unbind later clears those fields and detaches the watcher, so the object holds the
 * activity only between the two calls.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class StationChoose_Aty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value marks the bindings as
   * already released.
   */
  private StationChoose_Aty target;

  /**
   * Kept so unbind can detach the same watcher instance from the same view it was added to.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public StationChoose_Aty_ViewBinding(StationChoose_Aty target) {
    // With no source given, lookups run against the window's decor view, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationChoose_Aty_ViewBinding(final StationChoose_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The search view is fetched untyped first so the same reference can serve both the field cast
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTelTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by
    // TextWatcher and do nothing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTelTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mListView'", ListView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'lvContent'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationChoose_Aty target = this.target;
    // A second call fails fast rather than clearing fields on an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a nested unbind call during cleanup
    // would also throw.
    this.target = null;

    target.titleBar = null;
    target.llSearch = null;
    target.etSearch = null;
    target.mListView = null;
    target.tvNo = null;
    target.lvContent = null;
    target.refreshLayout = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // The watcher is removed above before these references are nulled, because removal needs the
    // original instance.
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
