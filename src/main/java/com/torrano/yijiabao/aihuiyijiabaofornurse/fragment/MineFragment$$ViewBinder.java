/*
 * Connects the ten view fields of MineFragment to views found in a source and clears them again.
 * bind looks up each id through the ButterKnife Finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same ten fields back to null. MineFragment reaches
 * these through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MineFragment$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result stays on the target.
    View view;
    // findRequiredView fails instead of returning null when the id is missing. This means all ten
    // ids must exist in fragment_old_mine. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // castView casts to the field's declared type: ImageView here, TextView for the other nine. A
    // view of another type makes the cast fail, with the field name in the message.
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_likes, "field 'tvLikes'");
    target.tvLikes = finder.castView(view, R.id.tv_likes, "field 'tvLikes'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_my_auth, "field 'tvMyAuth'");
    target.tvMyAuth = finder.castView(view, R.id.tv_my_auth, "field 'tvMyAuth'");
    view = finder.findRequiredView(source, R.id.tv_my_score, "field 'tvMyScore'");
    target.tvMyScore = finder.castView(view, R.id.tv_my_score, "field 'tvMyScore'");
    view = finder.findRequiredView(source, R.id.tv_nursing, "field 'tvNursing'");
    target.tvNursing = finder.castView(view, R.id.tv_nursing, "field 'tvNursing'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tv_wifi, "field 'tvWifi'");
    target.tvWifi = finder.castView(view, R.id.tv_wifi, "field 'tvWifi'");
  }

  /**
   * Nulling the fields drops the references to views of a destroyed hierarchy. After this, any
   * method call on these fields throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvLikes = null;
    target.tvScore = null;
    target.tvMyAuth = null;
    target.tvMyScore = null;
    target.tvNursing = null;
    target.tvSetting = null;
    target.tvFeedback = null;
    target.tvWifi = null;
  }
}
