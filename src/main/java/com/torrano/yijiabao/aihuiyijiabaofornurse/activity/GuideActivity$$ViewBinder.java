/*
 * Fills the guide screen's three view fields on a GuideActivity. bind looks up each required view
 * by id in the source and casts it into the matching field, and unbind sets those fields back to
 * null. The fields hold views only between these two calls.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class GuideActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.vp_image, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vp_image, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.ll_dot_group, "field 'llDotGroup'");
    target.llDotGroup = finder.castView(view, R.id.ll_dot_group, "field 'llDotGroup'");
    view = finder.findRequiredView(source, R.id.btn_in, "field 'btnIn'");
    target.btnIn = finder.castView(view, R.id.btn_in, "field 'btnIn'");
  }

  @Override
  public void unbind(T target) {
    target.vpImage = null;
    target.llDotGroup = null;
    target.btnIn = null;
  }
}
