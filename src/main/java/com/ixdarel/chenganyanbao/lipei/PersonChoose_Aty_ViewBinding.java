/*
 * Binds PersonChoose_Aty's title bar, empty-state text, search row, search field and list. It also
 * hooks a TextWatcher on the search field that passes each finished edit to afterTelTextChanged.
 * The field view and the watcher are kept here because unbind nulls target.etSearch but still has
 * to remove the watcher from that same view.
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
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class PersonChoose_Aty_ViewBinding implements Unbinder {
  private PersonChoose_Aty target;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public PersonChoose_Aty_ViewBinding(PersonChoose_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonChoose_Aty_ViewBinding(final PersonChoose_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener, so the description names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTelTextChanged'");
    // castView fails with the field name if the view is not an EditText.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged does any work; it receives the full edited text each time the field
    // changes.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTelTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonChoose_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNoData = null;
    target.llSearch = null;
    target.etSearch = null;
    target.lvContent = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // With the watcher removed from the view, no further text changes reach the activity.
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
