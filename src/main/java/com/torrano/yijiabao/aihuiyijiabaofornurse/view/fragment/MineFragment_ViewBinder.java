/*
 * Creates the MineFragment_ViewBinding for a fragment and returns it as the Unbinder used later to
 * clear the bindings.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
