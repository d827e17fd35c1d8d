/*
 * Wires ScheduleActivity's six view fields to views in its layout and clears them again. bind
 * looks up each id through the Finder on source, where the view must exist, and casts it to the
 * field's type. unbind sets the same six fields to null so the activity stops holding the views.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.LoopRotarySwitchView;

/**
 * T lets the binder assign the package-private fields of ScheduleActivity or of a subclass of it.
 */
public class ScheduleActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on an absent id instead of returning null, and the quoted field name
    // is the description used in that failure.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.scroll_banner_arrange_fragment, "field 'scrollBannerArrangeFragment'");
    target.scrollBannerArrangeFragment = finder.castView(view, R.id.scroll_banner_arrange_fragment, "field 'scrollBannerArrangeFragment'");
    view = finder.findRequiredView(source, R.id.rc_date, "field 'rcDate'");
    target.rcDate = finder.castView(view, R.id.rc_date, "field 'rcDate'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, in the same order, so none keeps a view after
    // unbinding.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.scrollBannerArrangeFragment = null;
    target.rcDate = null;
    target.swipeRefresh = null;
  }
}
