/*
 * Factory that ButterKnife calls to bind a TemplateFragment; the Unbinder it returns is the
 * binding itself, already filled in.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemplateFragment_ViewBinder implements ViewBinder<TemplateFragment> {
  @Override
  public Unbinder bind(Finder finder, TemplateFragment target, Object source) {
    return new TemplateFragment_ViewBinding<>(target, finder, source);
  }
}
