/*
 * Butter Knife binder for AddOrderBedFragment: each bind call wraps the given target, finder and
 * source in a new AddOrderBedFragment_ViewBinding and returns it as the Unbinder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddOrderBedFragment_ViewBinder implements ViewBinder<AddOrderBedFragment> {
  @Override
  public Unbinder bind(Finder finder, AddOrderBedFragment target, Object source) {
    return new AddOrderBedFragment_ViewBinding<>(target, finder, source);
  }
}
