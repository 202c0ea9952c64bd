/*
 * Connects the read-only survey report screen's views to SurveyReportInfo_Aty. The constructor
 * finds eleven views by id in the given root and stores each in the activity's matching field, and
 * unbind sets those fields back to null. No listeners are attached here, because the activity sets
 * its own grid tap handlers.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.MyGridView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class SurveyReportInfo_Aty_ViewBinding implements Unbinder {
  private SurveyReportInfo_Aty target;

  @UiThread
  public SurveyReportInfo_Aty_ViewBinding(SurveyReportInfo_Aty target) {
    // The decor view holds the layout only after setContentView, so binding through this
    // constructor has to come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyReportInfo_Aty_ViewBinding(SurveyReportInfo_Aty target, View source) {
    this.target = target;

    // Any id missing from the layout, or a view of another type, throws IllegalStateException
    // naming the field, so the layout and these fields must change together.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPayNO = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNO'", TextView.class);
    target.tvContrNO = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContrNO'", TextView.class);
    target.tvSurveyPerson = Utils.findRequiredViewAsType(source, R.id.tv_survey_person, "field 'tvSurveyPerson'", TextView.class);
    target.tvSurveyDate = Utils.findRequiredViewAsType(source, R.id.tv_survey_date, "field 'tvSurveyDate'", TextView.class);
    target.tvSurveyTel = Utils.findRequiredViewAsType(source, R.id.tv_survey_tel, "field 'tvSurveyTel'", TextView.class);
    target.tvSurveyContent = Utils.findRequiredViewAsType(source, R.id.tv_survey_content, "field 'tvSurveyContent'", TextView.class);
    target.tvFaultDescribe = Utils.findRequiredViewAsType(source, R.id.tv_fault_describe, "field 'tvFaultDescribe'", TextView.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tvConclusion'", TextView.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", MyGridView.class);
    target.gvVideo = Utils.findRequiredViewAsType(source, R.id.gv_video, "field 'gvVideo'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyReportInfo_Aty target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPayNO = null;
    target.tvContrNO = null;
    target.tvSurveyPerson = null;
    target.tvSurveyDate = null;
    target.tvSurveyTel = null;
    target.tvSurveyContent = null;
    target.tvFaultDescribe = null;
    target.tvConclusion = null;
    target.gvImg = null;
    target.gvVideo = null;
  }
}
