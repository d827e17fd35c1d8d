/*
 * Fills MyScoreActivity's ten title-bar, score, sign-button, list and refresh fields from a layout
 * by resource id and clears them again, the pair ButterKnife uses when MyScoreActivity calls
 * ButterKnife.bind(this).
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MyScoreActivity$$ViewBinder<T extends MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // For each field, findRequiredView looks the id up in source and fails with the quoted field
    // name if nothing is found; castView then casts to the field's own type, so btnTitleBarLeft
    // and btnTitleBarRight come back as FrameLayout and a view of another class makes the cast
    // fail.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_sign_score, "field 'tvSignScore'");
    target.tvSignScore = finder.castView(view, R.id.tv_sign_score, "field 'tvSignScore'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_today_get_score, "field 'tvTodayGetScore'");
    target.tvTodayGetScore = finder.castView(view, R.id.tv_today_get_score, "field 'tvTodayGetScore'");
    view = finder.findRequiredView(source, R.id.tv_today_pay_score, "field 'tvTodayPayScore'");
    target.tvTodayPayScore = finder.castView(view, R.id.tv_today_pay_score, "field 'tvTodayPayScore'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign'");
    target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
    // rcScoreHistory gets its layout manager and adapter only later, in the activity's initView
    // and initData.
    view = finder.findRequiredView(source, R.id.rc_score_history, "field 'rcScoreHistory'");
    target.rcScoreHistory = finder.castView(view, R.id.rc_score_history, "field 'rcScoreHistory'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null releases the views, so after this the target must not touch them
    // until it is bound again.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.tvSignScore = null;
    target.tvScore = null;
    target.tvTodayGetScore = null;
    target.tvTodayPayScore = null;
    target.btnSign = null;
    target.rcScoreHistory = null;
    target.swipeRefresh = null;
  }
}
