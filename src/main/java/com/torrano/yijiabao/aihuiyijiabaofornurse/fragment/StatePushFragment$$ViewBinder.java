/*
 * Binds and releases the fragment's rcState field: bind finds the required RecyclerView with id
 * rc_state in the source and casts it onto the target.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class StatePushFragment$$ViewBinder<T extends StatePushFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_state, "field 'rcState'");
    target.rcState = finder.castView(view, R.id.rc_state, "field 'rcState'");
  }

  @Override public void unbind(T target) {
    // Clears the reference when the fragment's view goes away.
    target.rcState = null;
  }
}
