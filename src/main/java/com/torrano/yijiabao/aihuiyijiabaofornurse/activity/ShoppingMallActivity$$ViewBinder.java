/*
 * Connects the points-mall screen's ten widget fields to views found in a layout source, and later
 * clears them. bind finds each id through the Finder, casts the view to the declared field type
 * and assigns it to the target. unbind nulls the same fields. Each lookup carries a description
 * naming its field, so a missing view or a wrong type can be traced to that field.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class ShoppingMallActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ShoppingMallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field is set immediately after its own find, so
    // each cast receives the view of the id it names.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_sum_score, "field 'tvSumScore'");
    target.tvSumScore = finder.castView(view, R.id.tv_sum_score, "field 'tvSumScore'");
    view = finder.findRequiredView(source, R.id.fl_exchange_record, "field 'flExchangeRecord'");
    target.flExchangeRecord = finder.castView(view, R.id.fl_exchange_record, "field 'flExchangeRecord'");
    // The view id here is literally "imageView", matching the field name.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.ll_call_exchange, "field 'llCallExchange'");
    target.llCallExchange = finder.castView(view, R.id.ll_call_exchange, "field 'llCallExchange'");
    view = finder.findRequiredView(source, R.id.ll_alipay_exchange, "field 'llAlipayExchange'");
    target.llAlipayExchange = finder.castView(view, R.id.ll_alipay_exchange, "field 'llAlipayExchange'");
    view = finder.findRequiredView(source, R.id.rc_goods, "field 'rcGoods'");
    target.rcGoods = finder.castView(view, R.id.rc_goods, "field 'rcGoods'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Resets every field that bind assigned. After unbind, the target's view fields read as null.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.tvSumScore = null;
    target.flExchangeRecord = null;
    target.imageView = null;
    target.llCallExchange = null;
    target.llAlipayExchange = null;
    target.rcGoods = null;
    target.swipeRefresh = null;
  }
}
