/*
 * Assigns BedFragment's toolbar, tab layout and pager from the given source, and clears them all
 * in unbind.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class BedFragment_ViewBinding<T extends BedFragment> implements Unbinder {
  protected T target;

  public BedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type.
    target.fragmentToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolbar'", MyToolbar.class);
    target.bedFragmentTab = finder.findRequiredViewAsType(source, R.id.tab_bed_fragment, "field 'bedFragmentTab'", TabLayout.class);
    target.bedFragmentPager = finder.findRequiredViewAsType(source, R.id.pager_bed_fragment, "field 'bedFragmentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolbar = null;
    target.bedFragmentTab = null;
    target.bedFragmentPager = null;

    this.target = null;
  }
}
