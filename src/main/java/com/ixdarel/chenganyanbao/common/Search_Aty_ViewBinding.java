/*
 * Wires a Search_Aty screen to its layout: the constructor finds each required view by id, stores
 * it on the target, and attaches a text watcher to the search box and a debounced click listener
 * to the search button, both forwarding to target methods. unbind reverses this, clearing the
 * target's view fields and detaching both listeners, and can run only once per binding.
 */
package com.ixdarel.chenganyanbao.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class Search_Aty_ViewBinding implements Unbinder {
  private Search_Aty target;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View tvSearchView;

  @UiThread
  public Search_Aty_ViewBinding(Search_Aty target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_Aty_ViewBinding(final Search_Aty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent from the layout, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterPwdTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    // Kept together with the watcher so unbind can detach exactly this listener from this view.
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, once per edit after the text has changed; the other two
        // callbacks are left empty.
        target.afterPwdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'lvContent'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Aty target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvContent = null;
    target.lvContent = null;
    target.tvNoData = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
