/*
 * Copies the seven views of the tablet-state screen into the activity's fields and clears them
 * again. bind looks each view up by its resource ID in the given source and casts it to the
 * field's declared type. unbind sets the same seven fields back to null. bind has to run before
 * the activity touches any of these fields, and after unbind each of them is null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class PadStateActivity$$ViewBinder<T extends PadStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view, then casts it. The quoted field text is what the library
   * reports if the ID is absent or the view has the wrong type, so a layout lacking any of these
   * IDs makes bind fail.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.et_search_pad, "field 'etSearchPad'");
    target.etSearchPad = finder.castView(view, R.id.et_search_pad, "field 'etSearchPad'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.rc_pad_list, "field 'rcPadList'");
    target.rcPadList = finder.castView(view, R.id.rc_pad_list, "field 'rcPadList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Drops the references in the same order bind set them, so the activity no longer holds the
   * views.
   */
  @Override public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.etSearchPad = null;
    target.btnSearch = null;
    target.rcPadList = null;
    target.swipeRefresh = null;
  }
}
