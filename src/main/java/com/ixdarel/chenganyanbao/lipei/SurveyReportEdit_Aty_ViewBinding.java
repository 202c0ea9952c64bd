/*
 * Connects the survey report edit screen's views to SurveyReportEdit_Aty. The constructor finds
 * eleven views by resource id in the given root and stores each one in the matching activity
 * field. It also sends taps on the task, save and commit text views to the activity's single
 * onBtnClick method. unbind reverses this by nulling those fields and removing the three click
 * listeners, and it may run only once per binding.
 */
package com.ixdarel.chenganyanbao.lipei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.widget.ChildClickableLinearLayout;
import com.ixdarel.chenganyanbao.widget.MyRecycleView;
import com.ixdarel.chenganyanbao.widget.TitleBar;

public class SurveyReportEdit_Aty_ViewBinding implements Unbinder {
  private SurveyReportEdit_Aty target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View tvTaskView;
  private View tvSaveView;
  private View tvCommitView;

  @UiThread
  public SurveyReportEdit_Aty_ViewBinding(SurveyReportEdit_Aty target) {
    // The window's decor view is used as the search root, so the activity must set its content
    // view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyReportEdit_Aty_ViewBinding(final SurveyReportEdit_Aty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is not
    // in source or the view has another type, so a layout change fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCurrMile = Utils.findRequiredViewAsType(source, R.id.et_curr_mile, "field 'etCurrMile'", EditText.class);
    target.etSurveyContent = Utils.findRequiredViewAsType(source, R.id.et_survey_content, "field 'etSurveyContent'", EditText.class);
    target.etFaultDescribe = Utils.findRequiredViewAsType(source, R.id.et_fault_describe, "field 'etFaultDescribe'", EditText.class);
    target.etConclusion = Utils.findRequiredViewAsType(source, R.id.et_conclusion, "field 'etConclusion'", EditText.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", ChildClickableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onBtnClick'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    tvTaskView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onBtnClick once. All three buttons share that method, so it
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onBtnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onBtnClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", MyRecycleView.class);
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'rvVoice'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyReportEdit_Aty target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCurrMile = null;
    target.etSurveyContent = null;
    target.etFaultDescribe = null;
    target.etConclusion = null;
    target.llClick = null;
    target.tvTask = null;
    target.tvSave = null;
    target.tvCommit = null;
    target.rvImg = null;
    target.rvVoice = null;

    // Removing the listeners releases the anonymous listeners' hold on target, so the views no
    // longer reach the activity through them.
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
