/*
 * Binds six Report_Aty view fields and two listeners from a root view, and undoes both in unbind.
 * Edits to the search box reach afterTelTextChanged after each change, and search button clicks
 * reach onBtnClick. The view and watcher references are kept in fields so that unbind can detach
 * exactly what the constructor attached.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ixdarel.chenganyanbao.widget.pull.PullToRefreshLayout;

public class Report_Aty_ViewBinding implements Unbinder {
  private Report_Aty target;

  private View view2131296508;

  private TextWatcher view2131296508TextWatcher;

  private View view2131297314;

  @UiThread
  public Report_Aty_ViewBinding(Report_Aty target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Report_Aty_ViewBinding(final Report_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTelTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296508 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    view2131296508TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterTelTextChanged(p1);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296508TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onBtnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297314 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onBtnClick();
      }
    });
    target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    target.lvReport = Utils.findRequiredViewAsType(source, R.id.lv_report, "field 'lvReport'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Report_Aty target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llKey = null;
    target.lvReport = null;
    target.refreshLayout = null;

    ((TextView) view2131296508).removeTextChangedListener(view2131296508TextWatcher);
    // The watcher has just been removed from the search box, so later edits no longer call into
    // the cleared activity.
    view2131296508TextWatcher = null;
    view2131296508 = null;
    // Clearing the click listener keeps the button from calling onBtnClick on an unbound target.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
