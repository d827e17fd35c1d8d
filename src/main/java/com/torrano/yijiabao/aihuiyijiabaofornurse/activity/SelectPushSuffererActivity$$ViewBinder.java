/*
 * Wires the nine view fields of SelectPushSuffererActivity to the views in its layout, and clears
 * them again. bind looks up each id through the ButterKnife finder and casts the view to the
 * field's declared type. The quoted field name goes into the error raised when a view is missing
 * or has the wrong type. unbind sets the same nine fields back to null so the target no longer
 * holds the views. bind has to run before any of these fields are read.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

/**
 * The type parameter lets the binder fill the package-visible fields of the activity or of any
 * subclass of it.
 */
public class SelectPushSuffererActivity$$ViewBinder<T extends SelectPushSuffererActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rc_sufferer, "field 'rcSufferer'");
    target.rcSufferer = finder.castView(view, R.id.rc_sufferer, "field 'rcSufferer'");
    view = finder.findRequiredView(source, R.id.img_select_all, "field 'imgSelectAll'");
    target.imgSelectAll = finder.castView(view, R.id.img_select_all, "field 'imgSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'");
    target.tvSelectedNum = finder.castView(view, R.id.tv_selected_num, "field 'tvSelectedNum'");
    view = finder.findRequiredView(source, R.id.btn_push, "field 'btnPush'");
    target.btnPush = finder.castView(view, R.id.btn_push, "field 'btnPush'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Afterwards every bound field is null, so code that runs later has to check a field before
   * using it, as the request callbacks do for swipeRefresh.
   */
  @Override public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.rcSufferer = null;
    target.imgSelectAll = null;
    target.tvSelectAll = null;
    target.tvSelectedNum = null;
    target.btnPush = null;
    target.swipeRefresh = null;
  }
}
