/*
 * Fills AddPatientFragment's view fields from its layout and routes clicks from eight of those
 * views to the fragment's single onClick method. The constructor looks up each view by id in
 * source through the Finder and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * nulls all sixteen fragment fields, removes the eight listeners and clears target, so unbind must
 * come after construction and can run only once. Until unbind runs, the binding and the listeners
 * hold a reference to the fragment.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class AddPatientFragment_ViewBinding<T extends AddPatientFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already gone.
   */
  protected T target;

  /**
   * The eight private View fields keep only the clickable views, because unbind needs them to
   * remove their listeners after the fragment's own fields have been nulled.
   */
  private View view2131493030;

  private View view2131493032;

  private View view2131493035;

  private View view2131493039;

  private View view2131493040;

  private View view2131493041;

  private View view2131493042;

  private View view2131493043;

  public AddPatientFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView returns a plain View, which is cast into
    // the typed fragment field and also kept for listener removal.
    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted text names the field in
    // the error raised when the view is missing or of the wrong type, so construction fails at the
    // first such view.
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    target.textBedNumberAddPatient = finder.findRequiredViewAsType(source, R.id.text_bed_number_add_patient, "field 'textBedNumberAddPatient'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_area_add_patient, "field 'buttonAreaAddPatient' and method 'onClick'");
    target.buttonAreaAddPatient = finder.castView(view, R.id.button_area_add_patient, "field 'buttonAreaAddPatient'", TextView.class);
    view2131493030 = view;
    // Every clickable view forwards to the same target.onClick, so the fragment must tell the
    // buttons apart from the view passed in; the debouncing base class drops repeated clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs get no listener, so they are not kept in a private field and unbind only nulls
    // them.
    target.editNameAddPatient = finder.findRequiredViewAsType(source, R.id.edit_name_add_patient, "field 'editNameAddPatient'", EditText.class);
    view = finder.findRequiredView(source, R.id.button_gender_add_patient, "field 'buttonGenderAddPatient' and method 'onClick'");
    target.buttonGenderAddPatient = finder.castView(view, R.id.button_gender_add_patient, "field 'buttonGenderAddPatient'", TextView.class);
    view2131493032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAgeAddPatient = finder.findRequiredViewAsType(source, R.id.edit_age_add_patient, "field 'editAgeAddPatient'", EditText.class);
    target.editHospitalNumberAddPatient = finder.findRequiredViewAsType(source, R.id.edit_hospital_number_add_patient, "field 'editHospitalNumberAddPatient'", EditText.class);
    view = finder.findRequiredView(source, R.id.button_date_add_patient, "field 'buttonDateAddPatient' and method 'onClick'");
    target.buttonDateAddPatient = finder.castView(view, R.id.button_date_add_patient, "field 'buttonDateAddPatient'", TextView.class);
    view2131493035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editDoctorAddPatient = finder.findRequiredViewAsType(source, R.id.edit_doctor_add_patient, "field 'editDoctorAddPatient'", EditText.class);
    target.editNurseAddPatient = finder.findRequiredViewAsType(source, R.id.edit_nurse_add_patient, "field 'editNurseAddPatient'", EditText.class);
    target.editDiagnoseAddPatient = finder.findRequiredViewAsType(source, R.id.edit_diagnose_add_patient, "field 'editDiagnoseAddPatient'", EditText.class);
    view = finder.findRequiredView(source, R.id.button_grade_add_patient, "field 'buttonGradeAddPatient' and method 'onClick'");
    target.buttonGradeAddPatient = finder.castView(view, R.id.button_grade_add_patient, "field 'buttonGradeAddPatient'", TextView.class);
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Grade, food type, before-operation, use-bed and notify follow the same pattern as the
    // earlier buttons; the order here only decides which missing view is reported first.
    view = finder.findRequiredView(source, R.id.button_food_type_add_patient, "field 'buttonFoodTypeAddPatient' and method 'onClick'");
    target.buttonFoodTypeAddPatient = finder.castView(view, R.id.button_food_type_add_patient, "field 'buttonFoodTypeAddPatient'", TextView.class);
    view2131493040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_before_operation_add_patient, "field 'buttonBeforeOperationAddPatient' and method 'onClick'");
    target.buttonBeforeOperationAddPatient = finder.castView(view, R.id.button_before_operation_add_patient, "field 'buttonBeforeOperationAddPatient'", TextView.class);
    view2131493041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_use_bed_add_patient, "field 'buttonUseBedAddPatient' and method 'onClick'");
    target.buttonUseBedAddPatient = finder.castView(view, R.id.button_use_bed_add_patient, "field 'buttonUseBedAddPatient'", TextView.class);
    view2131493042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_notify_add_patient, "field 'buttonNotifyAddPatient' and method 'onClick'");
    target.buttonNotifyAddPatient = finder.castView(view, R.id.button_notify_add_patient, "field 'buttonNotifyAddPatient'", TextView.class);
    view2131493043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of running the clearing steps again on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references means it no longer holds the views once bindings are
    // released.
    target.toolBarFragment = null;
    target.textBedNumberAddPatient = null;
    target.buttonAreaAddPatient = null;
    target.editNameAddPatient = null;
    target.buttonGenderAddPatient = null;
    target.editAgeAddPatient = null;
    target.editHospitalNumberAddPatient = null;
    target.buttonDateAddPatient = null;
    target.editDoctorAddPatient = null;
    target.editNurseAddPatient = null;
    target.editDiagnoseAddPatient = null;
    target.buttonGradeAddPatient = null;
    target.buttonFoodTypeAddPatient = null;
    target.buttonBeforeOperationAddPatient = null;
    target.buttonUseBedAddPatient = null;
    target.buttonNotifyAddPatient = null;

    // Listeners are removed as well because each anonymous listener captures target; left
    // attached, the views would still reach the fragment.
    view2131493030.setOnClickListener(null);
    view2131493030 = null;
    view2131493032.setOnClickListener(null);
    view2131493032 = null;
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;
    view2131493040.setOnClickListener(null);
    view2131493040 = null;
    view2131493041.setOnClickListener(null);
    view2131493041 = null;
    view2131493042.setOnClickListener(null);
    view2131493042 = null;
    view2131493043.setOnClickListener(null);
    view2131493043 = null;

    // Cleared last so that the check at the top rejects any later unbind.
    this.target = null;
  }
}
