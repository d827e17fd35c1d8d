/*
 * Gives ButterKnife a BedSubFragment_ViewBinding, which fills the fragment's bound view fields
 * from the given source.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BedSubFragment_ViewBinder implements ViewBinder<BedSubFragment> {
  @Override
  public Unbinder bind(Finder finder, BedSubFragment target, Object source) {
    return new BedSubFragment_ViewBinding<>(target, finder, source);
  }
}
