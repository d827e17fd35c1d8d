/*
 * Creates the ExchangeRecordFragment binding for a given fragment and view source.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordFragment_ViewBinder implements ViewBinder<ExchangeRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordFragment target, Object source) {
    // The returned binding is what the caller later unbinds.
    return new ExchangeRecordFragment_ViewBinding<>(target, finder, source);
  }
}
