/*
 * Links the patient-detail activity's declared view fields to the views in its layout, and clears
 * those links again. bind looks up each view by its resource id, casts it to the field's declared
 * type and stores it on the target. unbind sets the same nineteen fields back to null. The two
 * methods must agree field for field, so a view added to or removed from BedDetailActivity needs a
 * matching change in both.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

/**
 * Typed on T extends BedDetailActivity so a subclass of the activity can be bound by the same
 * code, writing straight to its package-visible fields.
 */
public class BedDetailActivity$$ViewBinder<T extends BedDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity itself, and the quoted "field
   * '...'" text is only used to name the field in the error raised when a lookup fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it has been cast
    // and stored.
    View view;
    // findRequiredView fails at once if the id is missing from the layout, so a layout that drops
    // any of these ids makes the whole bind fail instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    // castView converts to the field's declared type, here a FrameLayout; a layout that uses a
    // different widget under this id fails at this step.
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_depart_name, "field 'tvDepartName'");
    target.tvDepartName = finder.castView(view, R.id.tv_depart_name, "field 'tvDepartName'");
    view = finder.findRequiredView(source, R.id.tv_beb_name, "field 'tvBebName'");
    target.tvBebName = finder.castView(view, R.id.tv_beb_name, "field 'tvBebName'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    // Although named like a button, btnMonitor is declared as a TextView, so the cast targets
    // TextView.
    view = finder.findRequiredView(source, R.id.btn_monitor, "field 'btnMonitor'");
    target.btnMonitor = finder.castView(view, R.id.btn_monitor, "field 'btnMonitor'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = finder.castView(view, R.id.tv_doctor, "field 'tvDoctor'");
    view = finder.findRequiredView(source, R.id.tv_nurse_name, "field 'tvNurseName'");
    target.tvNurseName = finder.castView(view, R.id.tv_nurse_name, "field 'tvNurseName'");
    view = finder.findRequiredView(source, R.id.tv_hospital_date, "field 'tvHospitalDate'");
    target.tvHospitalDate = finder.castView(view, R.id.tv_hospital_date, "field 'tvHospitalDate'");
    view = finder.findRequiredView(source, R.id.tv_hospital_num, "field 'tvHospitalNum'");
    target.tvHospitalNum = finder.castView(view, R.id.tv_hospital_num, "field 'tvHospitalNum'");
    view = finder.findRequiredView(source, R.id.tv_nursing_state, "field 'tvNursingState'");
    target.tvNursingState = finder.castView(view, R.id.tv_nursing_state, "field 'tvNursingState'");
    view = finder.findRequiredView(source, R.id.tv_food_type, "field 'tvFoodType'");
    target.tvFoodType = finder.castView(view, R.id.tv_food_type, "field 'tvFoodType'");
    // llInfo is bound but none of the shown activity code reads it.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.tv_diagnosis, "field 'tvDiagnosis'");
    target.tvDiagnosis = finder.castView(view, R.id.tv_diagnosis, "field 'tvDiagnosis'");
    // The last lookup is the edit button; after this line every field listed in unbind is
    // non-null.
    view = finder.findRequiredView(source, R.id.btn_edit_info, "field 'btnEditInfo'");
    target.btnEditInfo = finder.castView(view, R.id.btn_edit_info, "field 'btnEditInfo'");
  }

  /**
   * Clears every reference written by bind, in the same order, so the target no longer holds views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.tvHospitalName = null;
    target.tvDepartName = null;
    target.tvBebName = null;
    target.tvPatientName = null;
    target.btnMonitor = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvDoctor = null;
    target.tvNurseName = null;
    target.tvHospitalDate = null;
    target.tvHospitalNum = null;
    target.tvNursingState = null;
    target.tvFoodType = null;
    target.llInfo = null;
    target.tvDiagnosis = null;
    target.btnEditInfo = null;
  }
}
