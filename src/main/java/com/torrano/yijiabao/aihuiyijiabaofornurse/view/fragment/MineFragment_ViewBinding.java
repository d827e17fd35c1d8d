/*
 * Binds a fragment's list, image and text views into its fields and sends clicks on two more views
 * to target.onClick; unbind clears the fields, detaches both listeners and nulls target, so a
 * repeated call throws.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views have no field on the target, so these references are the only way unbind can
   * reach them to remove the listeners.
   */
  private View editWeixinView;

  private View editZfbView;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mineFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_mine_fragment, "field 'mineFragmentRecycler'", RecyclerView.class);
    target.headMineFragmentImage = finder.findRequiredViewAsType(source, R.id.image_head_mine_fragment, "field 'headMineFragmentImage'", ImageView.class);
    target.nameUserMineFragmentText = finder.findRequiredViewAsType(source, R.id.text_name_user_mine_fragment, "field 'nameUserMineFragmentText'", TextView.class);
    // The description names only the method, matching that this view is found for its click and
    // not stored on the target.
    view = finder.findRequiredView(source, R.id.edit_Weixin, "method 'onClick'");
    editWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_zfb, "method 'onClick'");
    editZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineFragmentRecycler = null;
    target.headMineFragmentImage = null;
    target.nameUserMineFragmentText = null;

    // Removing the listener releases the anonymous class's hold on the final target.
    editWeixinView.setOnClickListener(null);
    editWeixinView = null;
    editZfbView.setOnClickListener(null);
    editZfbView = null;

    this.target = null;
  }
}
