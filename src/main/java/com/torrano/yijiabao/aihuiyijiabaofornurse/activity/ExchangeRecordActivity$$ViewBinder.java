/*
 * Connects the title bar, record list and pull-to-refresh views to the fields of an
 * ExchangeRecordActivity, and sets them back to null on unbind. Each view is found by resource id
 * in the source and cast to its field's type; the quoted description names the field if a required
 * view is missing.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    // The list and its refresh container follow the three title-bar views.
    view = finder.findRequiredView(source, R.id.rc_exchange_record, "field 'rcExchangeRecord'");
    target.rcExchangeRecord = finder.castView(view, R.id.rc_exchange_record, "field 'rcExchangeRecord'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // All five bound fields are cleared in the same order they were bound.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.rcExchangeRecord = null;
    target.swipeRefresh = null;
  }
}
