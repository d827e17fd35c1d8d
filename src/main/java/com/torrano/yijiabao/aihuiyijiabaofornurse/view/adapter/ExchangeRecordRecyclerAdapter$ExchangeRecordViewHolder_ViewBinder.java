/*
 * Serves as the ButterKnife factory for ExchangeRecordViewHolder bindings. Each bind call hands
 * the holder, finder and source to a new ExchangeRecordViewHolder_ViewBinding, which does the
 * lookups.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordRecyclerAdapter$ExchangeRecordViewHolder_ViewBinder implements ViewBinder<ExchangeRecordRecyclerAdapter.ExchangeRecordViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordRecyclerAdapter.ExchangeRecordViewHolder target, Object source) {
    return new ExchangeRecordRecyclerAdapter$ExchangeRecordViewHolder_ViewBinding<>(target, finder, source);
  }
}
