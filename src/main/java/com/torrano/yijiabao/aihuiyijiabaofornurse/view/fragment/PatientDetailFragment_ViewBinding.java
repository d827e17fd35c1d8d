/*
 * Fills the six @BindView fields of a PatientDetailFragment from a view hierarchy and clears them
 * again on unbind. The constructor looks up each id through the Finder, asking for a required view
 * of the given type. unbind nulls the same six fields and then drops its target, so a second call
 * throws.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

// Generated code from Butter Knife. Do not modify!
public class PatientDetailFragment_ViewBinding<T extends PatientDetailFragment> implements Unbinder {
  protected T target;

  public PatientDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field, so a missing view or one of the wrong type can be
    // reported by field name.
    target.fragmentToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolBar'", MyToolbar.class);
    target.detailPatientFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_detail_patient_fragment, "field 'detailPatientFragmentRecycler'", RecyclerView.class);
    target.editTemplateBeforeOperationButton = finder.findRequiredViewAsType(source, R.id.button_edit_template_before_operation, "field 'editTemplateBeforeOperationButton'", TextView.class);
    target.editTemplateLeaveHospitalButton = finder.findRequiredViewAsType(source, R.id.button_edit_template_leave_hospital, "field 'editTemplateLeaveHospitalButton'", TextView.class);
    target.sendBeforeOperationButton = finder.findRequiredViewAsType(source, R.id.button_send_before_operation, "field 'sendBeforeOperationButton'", TextView.class);
    target.sendLeaveHospitalButton = finder.findRequiredViewAsType(source, R.id.button_send_leave_hospital, "field 'sendLeaveHospitalButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolBar = null;
    target.detailPatientFragmentRecycler = null;
    target.editTemplateBeforeOperationButton = null;
    target.editTemplateLeaveHospitalButton = null;
    target.sendBeforeOperationButton = null;
    target.sendLeaveHospitalButton = null;

    // Clearing the target last is what makes later calls fail at the null check.
    this.target = null;
  }
}
