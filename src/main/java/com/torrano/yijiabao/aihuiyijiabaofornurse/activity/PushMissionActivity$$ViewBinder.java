/*
 * Connects PushMissionActivity's five view fields to the views in a layout and releases them
 * again. bind looks up each id in source through the Finder and casts the view to the field's
 * type, and unbind sets the same five fields back to null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class PushMissionActivity$$ViewBinder<T extends PushMissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field when the id is absent, and castView does
    // the same when the found view is not the field's type, so a layout without one of these ids
    // stops binding at that field.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tab_push, "field 'tabPush'");
    target.tabPush = finder.castView(view, R.id.tab_push, "field 'tabPush'");
    view = finder.findRequiredView(source, R.id.vp_push, "field 'vpPush'");
    target.vpPush = finder.castView(view, R.id.vp_push, "field 'vpPush'");
  }

  @Override
  public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.tabPush = null;
    target.vpPush = null;
  }
}
