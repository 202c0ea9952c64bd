/*
 * Connects ReportRecord_fmt's 32 TextView fields to views in an inflated layout and later releases
 * them. The constructor looks up each id in the source view and stores the result straight into
 * the fragment's fields. Because the lookups are required ones, the layout must contain every id
 * as a TextView. unbind clears the stored target first and then sets each field to null, so each
 * binding can be released only once.
 */
package com.ixdarel.chenganyanbao.lipei.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;

public class ReportRecord_fmt_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; null marks them as cleared, which makes a second unbind
   * fail.
   */
  private ReportRecord_fmt target;

  @UiThread
  public ReportRecord_fmt_ViewBinding(ReportRecord_fmt target, View source) {
    this.target = target;

    // The quoted field name is passed along only so that a failed lookup can report which field
    // was missing or had the wrong type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayNO = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNO'", TextView.class);
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
    target.tvPayDirector = Utils.findRequiredViewAsType(source, R.id.tv_pay_director, "field 'tvPayDirector'", TextView.class);
    target.tvPayPerson = Utils.findRequiredViewAsType(source, R.id.tv_pay_person, "field 'tvPayPerson'", TextView.class);
    target.tvReportPerson = Utils.findRequiredViewAsType(source, R.id.tv_report_person, "field 'tvReportPerson'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvReportMile = Utils.findRequiredViewAsType(source, R.id.tv_report_mile, "field 'tvReportMile'", TextView.class);
    target.tvFaultMile = Utils.findRequiredViewAsType(source, R.id.tv_fault_mile, "field 'tvFaultMile'", TextView.class);
    target.tvFaultDate = Utils.findRequiredViewAsType(source, R.id.tv_fault_date, "field 'tvFaultDate'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvFaultPart = Utils.findRequiredViewAsType(source, R.id.tv_fault_part, "field 'tvFaultPart'", TextView.class);
    target.tvFaultRate = Utils.findRequiredViewAsType(source, R.id.tv_fault_rate, "field 'tvFaultRate'", TextView.class);
    target.tvMaintainOk = Utils.findRequiredViewAsType(source, R.id.tv_maintain_ok, "field 'tvMaintainOk'", TextView.class);
    target.tvLastMaintainMile = Utils.findRequiredViewAsType(source, R.id.tv_last_maintain_mile, "field 'tvLastMaintainMile'", TextView.class);
    target.tvLastMaintainDate = Utils.findRequiredViewAsType(source, R.id.tv_last_maintain_date, "field 'tvLastMaintainDate'", TextView.class);
    target.tvNeedCar = Utils.findRequiredViewAsType(source, R.id.tv_need_car, "field 'tvNeedCar'", TextView.class);
    target.tvFaultAddr = Utils.findRequiredViewAsType(source, R.id.tv_fault_addr, "field 'tvFaultAddr'", TextView.class);
    target.tvFaultChoose = Utils.findRequiredViewAsType(source, R.id.tv_fault_choose, "field 'tvFaultChoose'", TextView.class);
    target.tvFaultD = Utils.findRequiredViewAsType(source, R.id.tv_fault_d, "field 'tvFaultD'", TextView.class);
    target.tvFaultDescribe = Utils.findRequiredViewAsType(source, R.id.tv_fault_describe, "field 'tvFaultDescribe'", TextView.class);
    target.tvFaultDDescribe = Utils.findRequiredViewAsType(source, R.id.tv_fault_d_describe, "field 'tvFaultDDescribe'", TextView.class);
    target.tvRepairResult = Utils.findRequiredViewAsType(source, R.id.tv_repair_result, "field 'tvRepairResult'", TextView.class);
    target.tvRepairStation = Utils.findRequiredViewAsType(source, R.id.tv_repair_station, "field 'tvRepairStation'", TextView.class);
    target.tvRepairAddr = Utils.findRequiredViewAsType(source, R.id.tv_repair_addr, "field 'tvRepairAddr'", TextView.class);
    target.tvRepairTel = Utils.findRequiredViewAsType(source, R.id.tv_repair_tel, "field 'tvRepairTel'", TextView.class);
    target.tvRepairContacts = Utils.findRequiredViewAsType(source, R.id.tv_repair_contacts, "field 'tvRepairContacts'", TextView.class);
    target.tvContactsTel = Utils.findRequiredViewAsType(source, R.id.tv_contacts_tel, "field 'tvContactsTel'", TextView.class);
    target.tvDistMode = Utils.findRequiredViewAsType(source, R.id.tv_dist_mode, "field 'tvDistMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecord_fmt target = this.target;
    // A second call throws instead of silently doing nothing, so calling unbind twice shows up as
    // an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released even before its views are
    // dropped.
    this.target = null;

    // Nulling each view lets the layout be collected once the view is destroyed, and it lets the
    // fragment's callbacks detect that state through tvStatus.
    target.tvStatus = null;
    target.tvPayNO = null;
    target.tvReportType = null;
    target.tvPayDirector = null;
    target.tvPayPerson = null;
    target.tvReportPerson = null;
    target.tvReportDate = null;
    target.tvCarNum = null;
    target.tvContacts = null;
    target.tvTel = null;
    target.tvReportMile = null;
    target.tvFaultMile = null;
    target.tvFaultDate = null;
    target.tvCarStatus = null;
    target.tvFaultPart = null;
    target.tvFaultRate = null;
    target.tvMaintainOk = null;
    target.tvLastMaintainMile = null;
    target.tvLastMaintainDate = null;
    target.tvNeedCar = null;
    target.tvFaultAddr = null;
    target.tvFaultChoose = null;
    target.tvFaultD = null;
    target.tvFaultDescribe = null;
    target.tvFaultDDescribe = null;
    target.tvRepairResult = null;
    target.tvRepairStation = null;
    target.tvRepairAddr = null;
    target.tvRepairTel = null;
    target.tvRepairContacts = null;
    target.tvContactsTel = null;
    target.tvDistMode = null;
  }
}
