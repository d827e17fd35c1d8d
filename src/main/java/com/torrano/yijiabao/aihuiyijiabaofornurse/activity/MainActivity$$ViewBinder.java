/*
 * Fills MainActivity's five tab and container view fields from a layout by resource id and sets
 * them back to null, the pair ButterKnife uses when MainActivity calls ButterKnife.bind(this).
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines finds the view by id in source, failing if it is absent, then casts it to
    // the field's type; the quoted text names the field in that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.tab_fragment_0, "field 'tabFragment0'");
    target.tabFragment0 = finder.castView(view, R.id.tab_fragment_0, "field 'tabFragment0'");
    view = finder.findRequiredView(source, R.id.tab_fragment_1, "field 'tabFragment1'");
    target.tabFragment1 = finder.castView(view, R.id.tab_fragment_1, "field 'tabFragment1'");
    view = finder.findRequiredView(source, R.id.tab_fragment_2, "field 'tabFragment2'");
    target.tabFragment2 = finder.castView(view, R.id.tab_fragment_2, "field 'tabFragment2'");
    view = finder.findRequiredView(source, R.id.fragment_tab_group, "field 'fragmentTabGroup'");
    target.fragmentTabGroup = finder.castView(view, R.id.fragment_tab_group, "field 'fragmentTabGroup'");
    view = finder.findRequiredView(source, R.id.fl_fragment_group, "field 'flFragmentGroup'");
    target.flFragmentGroup = finder.castView(view, R.id.fl_fragment_group, "field 'flFragmentGroup'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the views be collected once the target no longer needs them.
    target.tabFragment0 = null;
    target.tabFragment1 = null;
    target.tabFragment2 = null;
    target.fragmentTabGroup = null;
    target.flFragmentGroup = null;
  }
}
