/*
 * Wires ClaimApplyReport_Aty's view fields to the views of its layout and routes taps on eight of
 * those views to the activity's handlers. The constructor finds each id under the source view and
 * writes the result into the activity's field, so every bound field is set before the constructor
 * returns. The two edit views go to onEditClick, the three buttons to onBtnClick, and the three
 * tab layouts to onTabClick. Each clickable view is also kept in a private field so that unbind,
 * which may run only once per instance, can later detach its listener.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.ScrollChangedScrollView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class ClaimApplyReport_Aty_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null and uses that null as its "already
   * unbound" marker.
   */
  private ClaimApplyReport_Aty target;

  /**
   * These eight references exist only so unbind can remove the click listeners; the three tab
   * layouts have no field on the activity at all.
   */
  private View faultAddrView;
  private View editSureView;
  private View oneView;
  private View twoView;
  private View threeView;
  private View baseTabView;
  private View repairTabView;
  private View sureTabView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below fail.
   */
  @UiThread
  public ClaimApplyReport_Aty_ViewBinding(ClaimApplyReport_Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimApplyReport_Aty_ViewBinding(final ClaimApplyReport_Aty target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, because it must be found once
    // and then both cast and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted description names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // view1 is bound as a plain View, so no type check is done for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollChangedScrollView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvCurrDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrDate'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvContactsTel = Utils.findRequiredViewAsType(source, R.id.tv_contacts_tel, "field 'tvContactsTel'", TextView.class);
    // The description names both the field and the handler method, so a failing lookup reports
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_fault_addr, "field 'tvFaultAddr' and method 'onEditClick'");
    target.tvFaultAddr = Utils.castView(view, R.id.tv_fault_addr, "field 'tvFaultAddr'", TextView.class);
    faultAddrView = view;
    // A DebouncingOnClickListener drops a second tap that arrives before the first has been
    // handled, so a double tap calls onEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    target.tvNeedCar = Utils.findRequiredViewAsType(source, R.id.tv_need_car, "field 'tvNeedCar'", TextView.class);
    target.tvRepairName = Utils.findRequiredViewAsType(source, R.id.tv_repair_name, "field 'tvRepairName'", TextView.class);
    target.tvRepairAddr = Utils.findRequiredViewAsType(source, R.id.tv_repair_addr, "field 'tvRepairAddr'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvFdjNum = Utils.findRequiredViewAsType(source, R.id.tv_fdj_num, "field 'tvFdjNum'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvBuycarDate = Utils.findRequiredViewAsType(source, R.id.tv_buycar_date, "field 'tvBuycarDate'", TextView.class);
    target.llRepairInfo = Utils.findRequiredViewAsType(source, R.id.ll_repair_info, "field 'llRepairInfo'", LinearLayout.class);
    target.tvCurrMile = Utils.findRequiredViewAsType(source, R.id.tv_curr_mile, "field 'tvCurrMile'", TextView.class);
    target.tvFaultCode = Utils.findRequiredViewAsType(source, R.id.tv_fault_code, "field 'tvFaultCode'", TextView.class);
    target.tvFaultPhenom = Utils.findRequiredViewAsType(source, R.id.tv_fault_phenom, "field 'tvFaultPhenom'", TextView.class);
    target.tvFaultAnaly = Utils.findRequiredViewAsType(source, R.id.tv_fault_analysis, "field 'tvFaultAnaly'", TextView.class);
    target.tvRepairPlan = Utils.findRequiredViewAsType(source, R.id.tv_repair_plan, "field 'tvRepairPlan'", TextView.class);
    target.tvDismantPlan = Utils.findRequiredViewAsType(source, R.id.tv_dismantling_plan, "field 'tvDismantPlan'", TextView.class);
    target.tvDismantAdvise = Utils.findRequiredViewAsType(source, R.id.tv_dismantling_advise, "field 'tvDismantAdvise'", TextView.class);
    target.tvRepairPerson = Utils.findRequiredViewAsType(source, R.id.tv_repair_person, "field 'tvRepairPerson'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    target.tvTotalSP = Utils.findRequiredViewAsType(source, R.id.tv_total_sp, "field 'tvTotalSP'", TextView.class);
    target.tvTotalPF = Utils.findRequiredViewAsType(source, R.id.tv_total_pf, "field 'tvTotalPF'", TextView.class);
    target.llAttach = Utils.findRequiredViewAsType(source, R.id.ll_attach, "field 'llAttach'", LinearLayout.class);
    target.gvAttach = Utils.findRequiredViewAsType(source, R.id.gv_attach, "field 'gvAttach'", MyGridView.class);
    target.vAttach = Utils.findRequiredView(source, R.id.v_attach, "field 'vAttach'");
    target.llCAOK = Utils.findRequiredViewAsType(source, R.id.ll_chengan_ok, "field 'llCAOK'", LinearLayout.class);
    // Shares onEditClick with tv_fault_addr; the handler must tell the two apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_edit_sure, "field 'tvEditSure' and method 'onEditClick'");
    target.tvEditSure = Utils.castView(view, R.id.tv_edit_sure, "field 'tvEditSure'", TextView.class);
    editSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    target.tvSpbSure = Utils.findRequiredViewAsType(source, R.id.tv_spb_sure, "field 'tvSpbSure'", TextView.class);
    target.tvSpbAdvise = Utils.findRequiredViewAsType(source, R.id.tv_spb_advise, "field 'tvSpbAdvise'", TextView.class);
    target.tvInsuranceSure = Utils.findRequiredViewAsType(source, R.id.tv_insurance_sure, "field 'tvInsuranceSure'", TextView.class);
    target.tvInsuranceAdvise = Utils.findRequiredViewAsType(source, R.id.tv_insurance_advise, "field 'tvInsuranceAdvise'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // tv_one, tv_two and tv_three all go to onBtnClick, which must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onBtnClick'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onBtnClick'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onBtnClick'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The tab layouts are found only to attach onTabClick; nothing on the activity is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_base, "method 'onTabClick'");
    baseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'onTabClick'");
    repairTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onTabClick'");
    sureTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  /**
   * Releases every view reference and listener; because target is cleared first, a second call
   * throws instead of trying to touch views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy is needed because the field is set to null before the activity's fields are
    // cleared.
    ClaimApplyReport_Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so unbind must run
    // only once the views are no longer used, for example as the screen is destroyed.
    target.titleBar = null;
    target.tvBase = null;
    target.tvRepair = null;
    target.tvSure = null;
    target.view1 = null;
    target.svContent = null;
    target.llReport = null;
    target.tvStatus = null;
    target.tvPay = null;
    target.tvContract = null;
    target.tvCurrDate = null;
    target.tvContacts = null;
    target.tvContactsTel = null;
    target.tvFaultAddr = null;
    target.tvNeedCar = null;
    target.tvRepairName = null;
    target.tvRepairAddr = null;
    target.tvCarModel = null;
    target.tvVin = null;
    target.tvFdjNum = null;
    target.tvCarNum = null;
    target.tvBuycarDate = null;
    target.llRepairInfo = null;
    target.tvCurrMile = null;
    target.tvFaultCode = null;
    target.tvFaultPhenom = null;
    target.tvFaultAnaly = null;
    target.tvRepairPlan = null;
    target.tvDismantPlan = null;
    target.tvDismantAdvise = null;
    target.tvRepairPerson = null;
    target.tvRepairTime = null;
    target.tvCarTime = null;
    target.tvTotalSP = null;
    target.tvTotalPF = null;
    target.llAttach = null;
    target.gvAttach = null;
    target.vAttach = null;
    target.llCAOK = null;
    target.tvEditSure = null;
    target.tvSpbSure = null;
    target.tvSpbAdvise = null;
    target.tvInsuranceSure = null;
    target.tvInsuranceAdvise = null;
    target.vLine = null;
    target.llBtn = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;

    // Each anonymous listener holds a reference to the activity; clearing them stops taps on views
    // that outlive the binding from calling handlers on a torn-down activity.
    faultAddrView.setOnClickListener(null);
    faultAddrView = null;
    editSureView.setOnClickListener(null);
    editSureView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    baseTabView.setOnClickListener(null);
    baseTabView = null;
    repairTabView.setOnClickListener(null);
    repairTabView = null;
    sureTabView.setOnClickListener(null);
    sureTabView = null;
  }
}
