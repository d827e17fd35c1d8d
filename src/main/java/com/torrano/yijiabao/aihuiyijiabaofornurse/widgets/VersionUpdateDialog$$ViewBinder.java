/*
 * Fills the seven view fields of a VersionUpdateDialog from its layout by resource id, and unbind
 * nulls those same seven fields. Each lookup goes through findRequiredView, which throws if the id
 * is absent, and then through castView, which converts the found view to the field's declared
 * type. vDivider is the only field that skips the cast. The dialog calls bind after
 * setContentView, so the ids are resolved against the update layout.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class VersionUpdateDialog$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.VersionUpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion'");
    target.tvNewVersion = finder.castView(view, R.id.tv_new_version, "field 'tvNewVersion'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'");
    target.tvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
    view = finder.findRequiredView(source, R.id.tv_update_remark, "field 'tvUpdateRemark'");
    target.tvUpdateRemark = finder.castView(view, R.id.tv_update_remark, "field 'tvUpdateRemark'");
    // rl_canle and rl_commit are the same ids the MyAlertDialog binder uses, so both dialog
    // layouts have to define buttons under these ids.
    view = finder.findRequiredView(source, R.id.rl_canle, "field 'rlCanle'");
    target.rlCanle = finder.castView(view, R.id.rl_canle, "field 'rlCanle'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
  }

  /**
   * Every field assigned in bind is cleared here, after which the dialog holds no references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.tvNewVersion = null;
    target.tvCurrentVersion = null;
    target.tvUpdateRemark = null;
    target.rlCanle = null;
    target.rlCommit = null;
    target.tvTitle = null;
    target.vDivider = null;
  }
}
