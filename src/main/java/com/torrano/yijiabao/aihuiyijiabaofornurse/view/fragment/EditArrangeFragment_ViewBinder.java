/*
 * Gives ButterKnife an EditArrangeFragment_ViewBinding, which fills the fragment's @BindView
 * fields from the given source.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditArrangeFragment_ViewBinder implements ViewBinder<EditArrangeFragment> {
  @Override
  public Unbinder bind(Finder finder, EditArrangeFragment target, Object source) {
    return new EditArrangeFragment_ViewBinding<>(target, finder, source);
  }
}
