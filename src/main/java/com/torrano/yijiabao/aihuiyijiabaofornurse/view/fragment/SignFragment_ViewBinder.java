/*
 * Lets ButterKnife bind a SignFragment: bind builds a SignFragment_ViewBinding for the target,
 * finder and source and returns it as the Unbinder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignFragment_ViewBinder implements ViewBinder<SignFragment> {
  @Override
  public Unbinder bind(Finder finder, SignFragment target, Object source) {
    return new SignFragment_ViewBinding<>(target, finder, source);
  }
}
