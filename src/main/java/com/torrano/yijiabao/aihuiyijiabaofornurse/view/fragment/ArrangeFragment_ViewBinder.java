/*
 * Lets ButterKnife bind an ArrangeFragment by creating an ArrangeFragment_ViewBinding, whose
 * unbind later clears the fields it set.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArrangeFragment_ViewBinder implements ViewBinder<ArrangeFragment> {
  @Override
  public Unbinder bind(Finder finder, ArrangeFragment target, Object source) {
    return new ArrangeFragment_ViewBinding<>(target, finder, source);
  }
}
