/*
 * Binds the eight views of an EditArrangeFragment layout to the fragment's fields and clears them
 * again. The constructor looks each view up by id in the source through the Finder and casts it to
 * the field's type; unbind then nulls the same eight fields and drops the target. A binding can be
 * unbound only once: a second unbind throws.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class EditArrangeFragment_ViewBinding<T extends EditArrangeFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  public EditArrangeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife fails here if the id is absent from the source or the view has another type, and
    // the quoted field name goes into that error message.
    target.fragmentToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolBar'", MyToolbar.class);
    target.dateArrangeEditText = finder.findRequiredViewAsType(source, R.id.text_date_arrange_edit, "field 'dateArrangeEditText'", TextView.class);
    target.weekdayEditArrangeText = finder.findRequiredViewAsType(source, R.id.text_weekday_edit_arrange, "field 'weekdayEditArrangeText'", TextView.class);
    target.arrangeSelectEditArrangeButton = finder.findRequiredViewAsType(source, R.id.button_arrange_select_edit_arrange, "field 'arrangeSelectEditArrangeButton'", TextView.class);
    target.timeStartEditArrangeEdit = finder.findRequiredViewAsType(source, R.id.edit_time_start_edit_arrange, "field 'timeStartEditArrangeEdit'", EditText.class);
    target.timeStopEditArrangeEdit = finder.findRequiredViewAsType(source, R.id.edit_time_stop_edit_arrange, "field 'timeStopEditArrangeEdit'", EditText.class);
    target.payOvertimeEditArrangeEdit = finder.findRequiredViewAsType(source, R.id.edit_pay_overtime_edit_arrange, "field 'payOvertimeEditArrangeEdit'", EditText.class);
    target.finishEditEditArrangeButton = finder.findRequiredViewAsType(source, R.id.button_finish_edit_edit_arrange, "field 'finishEditEditArrangeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment this binding
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolBar = null;
    target.dateArrangeEditText = null;
    target.weekdayEditArrangeText = null;
    target.arrangeSelectEditArrangeButton = null;
    target.timeStartEditArrangeEdit = null;
    target.timeStopEditArrangeEdit = null;
    target.payOvertimeEditArrangeEdit = null;
    target.finishEditEditArrangeButton = null;

    // Dropping the reference makes the next unbind hit the guard above.
    this.target = null;
  }
}
