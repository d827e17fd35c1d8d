/*
 * Binds each view a MyAlertDialog needs from its layout by id into the dialog's package-private
 * fields, and unbind sets the same five fields back to null. Each lookup uses findRequiredView,
 * which throws when the id is absent, so bind has to run after the dialog's content view is set.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MyAlertDialog$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message if the view is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_hosp_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_hosp_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_canle, "field 'rlCanle'");
    target.rlCanle = finder.castView(view, R.id.rl_canle, "field 'rlCanle'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    // vDivider is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.rlCanle = null;
    target.rlCommit = null;
    target.vDivider = null;
  }
}
