/*
 * Copies the four views of the ManuallyPushFragment layout into the fragment's fields, and later
 * clears them again. bind looks up each id in the source through the finder and casts the view to
 * the field's type. unbind sets the same four fields back to null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class ManuallyPushFragment$$ViewBinder<T extends ManuallyPushFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source. This means a layout without one of these ids breaks binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.rc_department, "field 'rcDepartment'");
    target.rcDepartment = finder.castView(view, R.id.rc_department, "field 'rcDepartment'");
    view = finder.findRequiredView(source, R.id.rc_push_data, "field 'rcPushData'");
    target.rcPushData = finder.castView(view, R.id.rc_push_data, "field 'rcPushData'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.btn_start_push, "field 'btnStartPush'");
    target.btnStartPush = finder.castView(view, R.id.btn_start_push, "field 'btnStartPush'");
  }

  /**
   * After this runs, any code that touches these fields, such as late network callbacks, has to
   * check them for null first.
   */
  @Override public void unbind(T target) {
    target.rcDepartment = null;
    target.rcPushData = null;
    target.swipeRefresh = null;
    target.btnStartPush = null;
  }
}
