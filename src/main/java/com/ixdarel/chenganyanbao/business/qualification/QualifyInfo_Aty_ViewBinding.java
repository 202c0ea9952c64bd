/*
 * Binds QualifyInfo_Aty's annotated view fields to views in its layout and releases them again.
 * The constructor finds each id under the source view and assigns it to the field, typed to the
 * field's class. A missing or wrongly typed view fails at once, and the error names the field.
 * unbind sets every one of those fields back to null and may be called only once per binding.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class QualifyInfo_Aty_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were set. unbind clears this, and the cleared value is how a
   * second unbind is detected.
   */
  private QualifyInfo_Aty target;

  /**
   * Uses the window's decor view as the root to search, so every id in the activity's content view
   * can be found. The content view must already be set, as onInit does before binding.
   */
  @UiThread
  public QualifyInfo_Aty_ViewBinding(QualifyInfo_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualifyInfo_Aty_ViewBinding(QualifyInfo_Aty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvIsJXS = Utils.findRequiredViewAsType(source, R.id.tv_is_jxs, "field 'tvIsJXS'", TextView.class);
    target.tvIsWXD = Utils.findRequiredViewAsType(source, R.id.tv_is_wxd, "field 'tvIsWXD'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.expandImg = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'expandImg'", MyExpandableListView.class);
    target.llRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
    target.tvNumJSJ = Utils.findRequiredViewAsType(source, R.id.tv_num_jsj, "field 'tvNumJSJ'", TextView.class);
    target.tvNumDNJCY = Utils.findRequiredViewAsType(source, R.id.tv_num_dnjcy, "field 'tvNumDNJCY'", TextView.class);
    target.tvNumDJ = Utils.findRequiredViewAsType(source, R.id.tv_num_dj, "field 'tvNumDJ'", TextView.class);
    target.tvNumKQYSJ = Utils.findRequiredViewAsType(source, R.id.tv_num_kqysj, "field 'tvNumKQYSJ'", TextView.class);
    target.tvNumKTB = Utils.findRequiredViewAsType(source, R.id.tv_num_ktb, "field 'tvNumKTB'", TextView.class);
    target.tvNumPHJ = Utils.findRequiredViewAsType(source, R.id.tv_num_phj, "field 'tvNumPHJ'", TextView.class);
    target.tvNumKF = Utils.findRequiredViewAsType(source, R.id.tv_num_kf, "field 'tvNumKF'", TextView.class);
    target.tvNumSLDWY = Utils.findRequiredViewAsType(source, R.id.tv_num_sldwy, "field 'tvNumSLDWY'", TextView.class);
    target.tvNumBTJ = Utils.findRequiredViewAsType(source, R.id.tv_num_btj, "field 'tvNumBTJ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualifyInfo_Aty target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. After this, any code that
    // touches these fields, such as a late network callback, would find nulls.
    target.titleBar = null;
    target.tvStatus = null;
    target.tvCompany = null;
    target.tvContacts = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvBank = null;
    target.tvAccount = null;
    target.tvIsJXS = null;
    target.tvIsWXD = null;
    target.tvLevel = null;
    target.expandImg = null;
    target.llRepair = null;
    target.tvNumJSJ = null;
    target.tvNumDNJCY = null;
    target.tvNumDJ = null;
    target.tvNumKQYSJ = null;
    target.tvNumKTB = null;
    target.tvNumPHJ = null;
    target.tvNumKF = null;
    target.tvNumSLDWY = null;
    target.tvNumBTJ = null;
  }
}
