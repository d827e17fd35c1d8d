/*
 * Connects the index page's twelve view fields to the views of an inflated layout, and later
 * clears them. bind looks up each id under source through the Finder, which reports the quoted
 * field name if a required view is missing, then casts the view to the field's declared type;
 * unbind nulls the same twelve fields so the page no longer holds views once they are torn down.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.SimpleImageBanner;

/**
 * T is the page class whose package-visible fields are written directly, so every field listed
 * here must stay non-private in that class.
 */
public class IndexFragment$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each field's value comes from the cast, not from this
    // variable.
    View view;
    // Every lookup here is required, so a layout without any of these twelve ids fails at bind
    // time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.img_banner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.tv_sign_score, "field 'tvSignScore'");
    target.tvSignScore = finder.castView(view, R.id.tv_sign_score, "field 'tvSignScore'");
    view = finder.findRequiredView(source, R.id.tv_all_score, "field 'tvAllScore'");
    target.tvAllScore = finder.castView(view, R.id.tv_all_score, "field 'tvAllScore'");
    view = finder.findRequiredView(source, R.id.tv_today_income, "field 'tvTodayIncome'");
    target.tvTodayIncome = finder.castView(view, R.id.tv_today_income, "field 'tvTodayIncome'");
    view = finder.findRequiredView(source, R.id.tv_today_expenditure, "field 'tvTodayExpenditure'");
    target.tvTodayExpenditure = finder.castView(view, R.id.tv_today_expenditure, "field 'tvTodayExpenditure'");
    view = finder.findRequiredView(source, R.id.ll_bed_info, "field 'llBedInfo'");
    target.llBedInfo = finder.castView(view, R.id.ll_bed_info, "field 'llBedInfo'");
    view = finder.findRequiredView(source, R.id.ll_schedule, "field 'llSchedule'");
    target.llSchedule = finder.castView(view, R.id.ll_schedule, "field 'llSchedule'");
    view = finder.findRequiredView(source, R.id.ll_pad_state, "field 'llPadState'");
    target.llPadState = finder.castView(view, R.id.ll_pad_state, "field 'llPadState'");
    view = finder.findRequiredView(source, R.id.ll_score_mall, "field 'llScoreMall'");
    target.llScoreMall = finder.castView(view, R.id.ll_score_mall, "field 'llScoreMall'");
  }

  /**
   * Sets every field filled by bind back to null; the page's async callbacks rely on this to
   * detect that its views are gone.
   */
  @Override
  public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.imgBanner = null;
    target.tvSignScore = null;
    target.tvAllScore = null;
    target.tvTodayIncome = null;
    target.tvTodayExpenditure = null;
    target.llBedInfo = null;
    target.llSchedule = null;
    target.llPadState = null;
    target.llScoreMall = null;
  }
}
