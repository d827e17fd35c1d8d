/*
 * Returns the BedFragment_ViewBinding that fills BedFragment's view fields and can clear them.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BedFragment_ViewBinder implements ViewBinder<BedFragment> {
  @Override
  public Unbinder bind(Finder finder, BedFragment target, Object source) {
    return new BedFragment_ViewBinding<>(target, finder, source);
  }
}
