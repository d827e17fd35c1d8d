/*
 * Fills the seven view fields of a FeedBackActivity and later clears them again. bind looks up
 * each view in the source by its resource id, casts it to the field's declared type and stores it
 * on the target. unbind sets the same seven fields back to null. The string passed with each
 * lookup names the field, for the error raised when that view is missing.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    // castView takes its result type from the field being assigned, here FrameLayout, TextView or
    // EditText.
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'editFeedbackContent'");
    target.editFeedbackContent = finder.castView(view, R.id.edit_feedback_content, "field 'editFeedbackContent'");
    view = finder.findRequiredView(source, R.id.edit_feedback_phone, "field 'editFeedbackPhone'");
    target.editFeedbackPhone = finder.castView(view, R.id.edit_feedback_phone, "field 'editFeedbackPhone'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.button_feedback, "field 'buttonFeedback'");
    target.buttonFeedback = finder.castView(view, R.id.button_feedback, "field 'buttonFeedback'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that reads these fields gets null, so view access must stop before
    // this runs.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.editFeedbackContent = null;
    target.editFeedbackPhone = null;
    target.textView2 = null;
    target.buttonFeedback = null;
  }
}
