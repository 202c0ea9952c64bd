/*
 * Binds the edit activity's views to its fields and sends clicks and radio-button check changes to
 * its two handlers, `onItemClick` and `onRadioClick`. The constructor looks up each id under a
 * source view. A missing id or a view of the wrong type makes ButterKnife throw, with the quoted
 * description in the message. Every view that gets a listener is also kept in this class's own
 * fields, so `unbind` can detach the listener after it has cleared the target's fields. `unbind`
 * works once; calling it again throws.
 */
package com.ixdarel.chenganyanbao.business.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyExpandableListView;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class QualifyEdit_Aty_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by `unbind`; the null is how a second `unbind` is detected.
   */
  private QualifyEdit_Aty target;

  /**
   * These views carry listeners and are held here because several of them, the four radio buttons
   * and the commit view, are never stored on the target, yet `unbind` must still reach them.
   */
  private View tvLocationView;
  private View etLevelView;
  private View tvSaveView;
  private View rbJxsYesView;
  private View rbJxsNoView;
  private View rbWxdYesView;
  private View rbWxdNoView;
  private View tvCommitView;

  @UiThread
  public QualifyEdit_Aty_ViewBinding(QualifyEdit_Aty target) {
    // Searches the whole window's decor view, so it only finds the ids after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread and fills every target field before returning, so the activity can use
   * its fields right after binding.
   */
  @UiThread
  public QualifyEdit_Aty_ViewBinding(final QualifyEdit_Aty target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener: it is found untyped, cast
    // for the field, then kept so the same instance gets the listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onItemClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
    // the previous click has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one handler shared by location, level, save
        // and commit can tell them apart by id.
        target.onItemClick(p0);
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.rgJXS = Utils.findRequiredViewAsType(source, R.id.rg_jxs, "field 'rgJXS'", RadioGroup.class);
    target.tvJXSYes = Utils.findRequiredViewAsType(source, R.id.tv_jxs_yes, "field 'tvJXSYes'", TextView.class);
    target.tvJXSNo = Utils.findRequiredViewAsType(source, R.id.tv_jxs_no, "field 'tvJXSNo'", TextView.class);
    target.rgWXD = Utils.findRequiredViewAsType(source, R.id.rg_wxd, "field 'rgWXD'", RadioGroup.class);
    target.tvWXDYes = Utils.findRequiredViewAsType(source, R.id.tv_wxd_yes, "field 'tvWXDYes'", TextView.class);
    target.tvWXDNo = Utils.findRequiredViewAsType(source, R.id.tv_wxd_no, "field 'tvWXDNo'", TextView.class);
    target.llRepairQuality = Utils.findRequiredViewAsType(source, R.id.ll_repair_quality, "field 'llRepairQuality'", LinearLayout.class);
    // The level view is an `EditText`, yet it is wired for clicks like the text views, so taps on
    // it also go to `onItemClick`.
    view = Utils.findRequiredView(source, R.id.et_level, "field 'etLevel' and method 'onItemClick'");
    target.etLevel = Utils.castView(view, R.id.et_level, "field 'etLevel'", EditText.class);
    etLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.elvAttach = Utils.findRequiredViewAsType(source, R.id.elv_img, "field 'elvAttach'", MyExpandableListView.class);
    target.llWXCJ = Utils.findRequiredViewAsType(source, R.id.ll_wxcj, "field 'llWXCJ'", LinearLayout.class);
    target.gvWXCJ = Utils.findRequiredViewAsType(source, R.id.gv_wxcj, "field 'gvWXCJ'", MyGridView.class);
    target.llWXZZ = Utils.findRequiredViewAsType(source, R.id.ll_wxzz, "field 'llWXZZ'", LinearLayout.class);
    target.gvWXZZ = Utils.findRequiredViewAsType(source, R.id.gv_wxzz, "field 'gvWXZZ'", MyGridView.class);
    target.llEquipmentNum = Utils.findRequiredViewAsType(source, R.id.ll_equipment_num, "field 'llEquipmentNum'", LinearLayout.class);
    target.etNumJSJ = Utils.findRequiredViewAsType(source, R.id.et_num_jsj, "field 'etNumJSJ'", EditText.class);
    target.etNumDNJCY = Utils.findRequiredViewAsType(source, R.id.et_num_dnjcy, "field 'etNumDNJCY'", EditText.class);
    target.etNumDJ = Utils.findRequiredViewAsType(source, R.id.et_num_dj, "field 'etNumDJ'", EditText.class);
    target.etNumKQYSJ = Utils.findRequiredViewAsType(source, R.id.et_num_kqysj, "field 'etNumKQYSJ'", EditText.class);
    target.etNumKTB = Utils.findRequiredViewAsType(source, R.id.et_num_ktb, "field 'etNumKTB'", EditText.class);
    target.etNumPHJ = Utils.findRequiredViewAsType(source, R.id.et_num_phj, "field 'etNumPHJ'", EditText.class);
    target.etNumKF = Utils.findRequiredViewAsType(source, R.id.et_num_kf, "field 'etNumKF'", EditText.class);
    target.etNumSLDWY = Utils.findRequiredViewAsType(source, R.id.et_num_sldwy, "field 'etNumSLDWY'", EditText.class);
    target.etNumBTJ = Utils.findRequiredViewAsType(source, R.id.et_num_btj, "field 'etNumBTJ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onItemClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The radio buttons are bound only for their listener. A checked-change listener fires on both
    // checking and unchecking, so switching within a group calls `onRadioClick` for the old button
    // with false and for the new one with true.
    view = Utils.findRequiredView(source, R.id.rb_jxs_yes, "method 'onRadioClick'");
    rbJxsYesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jxs_no, "method 'onRadioClick'");
    rbJxsNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wxd_yes, "method 'onRadioClick'");
    rbWxdYesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wxd_no, "method 'onRadioClick'");
    rbWxdNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioClick(p0, p1);
      }
    });
    // The commit view has no field on the target; it only forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onItemClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Clears the target's view fields first, then detaches every listener and drops the views held
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    QualifyEdit_Aty target = this.target;
    // A cleared target means `unbind` already ran; the exception keeps a double `unbind` from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.etCompany = null;
    target.etContacts = null;
    target.etTel = null;
    target.tvLocation = null;
    target.etAddr = null;
    target.etBank = null;
    target.etAccount = null;
    target.rgJXS = null;
    target.tvJXSYes = null;
    target.tvJXSNo = null;
    target.rgWXD = null;
    target.tvWXDYes = null;
    target.tvWXDNo = null;
    target.llRepairQuality = null;
    target.etLevel = null;
    target.elvAttach = null;
    target.llWXCJ = null;
    target.gvWXCJ = null;
    target.llWXZZ = null;
    target.gvWXZZ = null;
    target.llEquipmentNum = null;
    target.etNumJSJ = null;
    target.etNumDNJCY = null;
    target.etNumDJ = null;
    target.etNumKQYSJ = null;
    target.etNumKTB = null;
    target.etNumPHJ = null;
    target.etNumKF = null;
    target.etNumSLDWY = null;
    target.etNumBTJ = null;
    target.tvSave = null;

    // The anonymous listeners capture the target, so leaving them on the views would keep the
    // activity reachable from its views.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    etLevelView.setOnClickListener(null);
    etLevelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ((CompoundButton) rbJxsYesView).setOnCheckedChangeListener(null);
    rbJxsYesView = null;
    ((CompoundButton) rbJxsNoView).setOnCheckedChangeListener(null);
    rbJxsNoView = null;
    ((CompoundButton) rbWxdYesView).setOnCheckedChangeListener(null);
    rbWxdYesView = null;
    ((CompoundButton) rbWxdNoView).setOnCheckedChangeListener(null);
    rbWxdNoView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
