/*
 * Looks up the toolbar, refreshable list and rotary banner in ArrangeFragment's layout by id,
 * casts each to its field's type and stores it in the fragment. A view that is missing or of the
 * wrong type makes construction fail. unbind nulls those three fields and clears target. No click
 * listeners are attached, so there is nothing else to release, and a second unbind throws.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners.LoopRotarySwitchView;

public class ArrangeFragment_ViewBinding<T extends ArrangeFragment> implements Unbinder {
  protected T target;

  public ArrangeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolbar'", MyToolbar.class);
    target.arrangeFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_arrange_fragment, "field 'arrangeFragmentRecycler'", RefreshableRecycler.class);
    target.mLoopRotarySwitchView = finder.findRequiredViewAsType(source, R.id.scroll_banner_arrange_fragment, "field 'mLoopRotarySwitchView'", LoopRotarySwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call fails instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolbar = null;
    target.arrangeFragmentRecycler = null;
    target.mLoopRotarySwitchView = null;

    this.target = null;
  }
}
