/*
 * Connects RepairInfo_Aty to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and gives the five clickable views a listener that forwards
 * to onItemClick. The clickable views are also kept in this object so unbind can detach their
 * listeners later. unbind may be called at most once; it clears the activity's view fields and the
 * listeners so the activity no longer holds the layout's views.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class RepairInfo_Aty_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a second unbind call is detected.
   */
  private RepairInfo_Aty target;

  /**
   * Each of these five fields holds one clickable view bound below, kept only so unbind can remove
   * its listener and drop the reference.
   */
  private View view2131296510;

  private View view2131296514;

  private View view2131296721;

  private View view2131296652;

  private View view2131297311;

  @UiThread
  public RepairInfo_Aty_ViewBinding(RepairInfo_Aty target) {
    // Uses the activity window's decor view as the root, so every id is searched in all of the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairInfo_Aty_ViewBinding(final RepairInfo_Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCurrMile = Utils.findRequiredViewAsType(source, R.id.et_curr_mile, "field 'etCurrMile'", EditText.class);
    target.etFaultCode = Utils.findRequiredViewAsType(source, R.id.et_fault_code, "field 'etFaultCode'", EditText.class);
    target.etFaultPhen = Utils.findRequiredViewAsType(source, R.id.et_fault_phenomenon, "field 'etFaultPhen'", EditText.class);
    target.etFaultAnalysis = Utils.findRequiredViewAsType(source, R.id.et_fault_analysis, "field 'etFaultAnalysis'", EditText.class);
    target.etRepairPlan = Utils.findRequiredViewAsType(source, R.id.et_repair_plan, "field 'etRepairPlan'", EditText.class);
    target.etDismanPlan = Utils.findRequiredViewAsType(source, R.id.et_dismantling_plan, "field 'etDismanPlan'", EditText.class);
    target.etDismanAdvise = Utils.findRequiredViewAsType(source, R.id.et_dismantling_advise, "field 'etDismanAdvise'", EditText.class);
    target.etRepairPerson = Utils.findRequiredViewAsType(source, R.id.et_repair_person, "field 'etRepairPerson'", EditText.class);
    // The two date fields are both a bound field and a click target, so the view is found once,
    // cast for the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.et_start_date, "field 'etStartDate' and method 'onItemClick'");
    target.etStartDate = Utils.castView(view, R.id.et_start_date, "field 'etStartDate'", EditText.class);
    view2131296510 = view;
    // DebouncingOnClickListener drops further clicks until the previous one has been dispatched,
    // so a quick double tap cannot open two pickers or post the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_take_date, "field 'etTakeDate' and method 'onItemClick'");
    target.etTakeDate = Utils.castView(view, R.id.et_take_date, "field 'etTakeDate'", EditText.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The two rows and the save button are click targets only, with no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_repair_time, "method 'onItemClick'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_time, "method 'onItemClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onItemClick'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairInfo_Aty target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the layout's views.
    target.titleBar = null;
    target.etCurrMile = null;
    target.etFaultCode = null;
    target.etFaultPhen = null;
    target.etFaultAnalysis = null;
    target.etRepairPlan = null;
    target.etDismanPlan = null;
    target.etDismanAdvise = null;
    target.etRepairPerson = null;
    target.etStartDate = null;
    target.etTakeDate = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity as its target.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
