/*
 * Connects the settings screen's ten widget fields to views found in a layout source, and later
 * clears them. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same ten fields back to null. The description string
 * passed with each lookup names the field, so a failed lookup or cast can report which field it
 * was for.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class SettingActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned right after its own find.
    // The cast therefore always receives the view, id and description of the same field.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.fl_guide, "field 'flGuide'");
    target.flGuide = finder.castView(view, R.id.fl_guide, "field 'flGuide'");
    view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
    target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
    view = finder.findRequiredView(source, R.id.fl_version, "field 'flVersion'");
    target.flVersion = finder.castView(view, R.id.fl_version, "field 'flVersion'");
    view = finder.findRequiredView(source, R.id.fl_logout, "field 'flLogout'");
    target.flLogout = finder.castView(view, R.id.fl_logout, "field 'flLogout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the target stops holding these views. Code
    // that reads the fields after unbind gets null.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.flGuide = null;
    target.flAboutUs = null;
    target.flVersion = null;
    target.flLogout = null;
  }
}
