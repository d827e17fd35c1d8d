/*
 * Connects the version screen's four widget fields, the three title-bar views and the version
 * text, to views found in a layout source. bind finds each id through the Finder, casts it to the
 * field type and stores it on the target. unbind sets all four fields back to null. The per-lookup
 * description names the field, so a failed lookup points to the right one.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class VersionActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.VersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local holds each found view only until the matching field is assigned on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.text_version_fragment, "field 'textVersionFragment'");
    target.textVersionFragment = finder.castView(view, R.id.text_version_fragment, "field 'textVersionFragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.textVersionFragment = null;
  }
}
