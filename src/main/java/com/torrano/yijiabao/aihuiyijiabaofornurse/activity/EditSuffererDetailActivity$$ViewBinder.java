/*
 * Connects each view of the patient-editing screen to its field on an EditSuffererDetailActivity,
 * and clears those fields again. bind looks up each view by resource id in the given source, then
 * casts it to the field's declared type. The quoted description names the field in the failure
 * raised when a required view is missing. unbind sets the same eleven fields back to null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class EditSuffererDetailActivity$$ViewBinder<T extends EditSuffererDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is handed straight to castView and assigned
    // before the next lookup replaces it.
    View view;
    // The three title-bar views come first, followed by the eight form views: name, hospital
    // number, doctor, nurse, nursing level, food type, diagnosis and save button.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.edt_hospital_num, "field 'edtHospitalNum'");
    target.edtHospitalNum = finder.castView(view, R.id.edt_hospital_num, "field 'edtHospitalNum'");
    view = finder.findRequiredView(source, R.id.edt_doctor, "field 'edtDoctor'");
    target.edtDoctor = finder.castView(view, R.id.edt_doctor, "field 'edtDoctor'");
    view = finder.findRequiredView(source, R.id.tv_nurse_name, "field 'tvNurseName'");
    target.tvNurseName = finder.castView(view, R.id.tv_nurse_name, "field 'tvNurseName'");
    view = finder.findRequiredView(source, R.id.tv_nursing_state, "field 'tvNursingState'");
    target.tvNursingState = finder.castView(view, R.id.tv_nursing_state, "field 'tvNursingState'");
    view = finder.findRequiredView(source, R.id.tv_food_type, "field 'tvFoodType'");
    target.tvFoodType = finder.castView(view, R.id.tv_food_type, "field 'tvFoodType'");
    view = finder.findRequiredView(source, R.id.edt_diagnosis, "field 'edtDiagnosis'");
    target.edtDiagnosis = finder.castView(view, R.id.edt_diagnosis, "field 'edtDiagnosis'");
    view = finder.findRequiredView(source, R.id.btn_save_info, "field 'btnSaveInfo'");
    target.btnSaveInfo = finder.castView(view, R.id.btn_save_info, "field 'btnSaveInfo'");
  }

  /**
   * unbind only drops the activity's references to the views and does not touch the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // After this, any later access to these fields, such as from a late network callback, finds
    // null rather than a view.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.tvPatientName = null;
    target.edtHospitalNum = null;
    target.edtDoctor = null;
    target.tvNurseName = null;
    target.tvNursingState = null;
    target.tvFoodType = null;
    target.edtDiagnosis = null;
    target.btnSaveInfo = null;
  }
}
