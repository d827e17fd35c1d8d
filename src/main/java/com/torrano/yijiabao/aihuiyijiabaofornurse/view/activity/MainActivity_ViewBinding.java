/*
 * Fills each of MainActivity's ten @BindView fields by looking up its view by id and type through
 * the Finder, and clears them all again in unbind. The target reference doubles as the bound flag:
 * unbind nulls it, and a second unbind throws IllegalStateException.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null while bound; set to null at the end of unbind.
   */
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or of another
    // type, so every id here must exist in the layout the source holds.
    target.indexFragmentView = finder.findRequiredViewAsType(source, R.id.index_fragment, "field 'indexFragmentView'", AutoFrameLayout.class);
    target.businessFragmentView = finder.findRequiredViewAsType(source, R.id.business_fragment, "field 'businessFragmentView'", AutoFrameLayout.class);
    target.mineFragmentView = finder.findRequiredViewAsType(source, R.id.mine_fragment, "field 'mineFragmentView'", AutoFrameLayout.class);
    target.imageIndexFragmentActivity = finder.findRequiredViewAsType(source, R.id.image_index_fragment_activity, "field 'imageIndexFragmentActivity'", ImageView.class);
    target.textIndexFragmentActivity = finder.findRequiredViewAsType(source, R.id.text_index_fragment_activity, "field 'textIndexFragmentActivity'", TextView.class);
    target.imageBusinessFragmentActivity = finder.findRequiredViewAsType(source, R.id.image_business_fragment_activity, "field 'imageBusinessFragmentActivity'", ImageView.class);
    target.textBusinessFragmentActivity = finder.findRequiredViewAsType(source, R.id.text_business_fragment_activity, "field 'textBusinessFragmentActivity'", TextView.class);
    target.textMineFragmentActivity = finder.findRequiredViewAsType(source, R.id.text_mine_fragment_activity, "field 'textMineFragmentActivity'", TextView.class);
    target.imageMineFragmentActivity = finder.findRequiredViewAsType(source, R.id.image_mine_fragment_activity, "field 'imageMineFragmentActivity'", ImageView.class);
    target.activityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The same ten fields the constructor sets; nulling them drops this binding's hold on the
    // views while the activity object lives on.
    target.indexFragmentView = null;
    target.businessFragmentView = null;
    target.mineFragmentView = null;
    target.imageIndexFragmentActivity = null;
    target.textIndexFragmentActivity = null;
    target.imageBusinessFragmentActivity = null;
    target.textBusinessFragmentActivity = null;
    target.textMineFragmentActivity = null;
    target.imageMineFragmentActivity = null;
    target.activityMain = null;

    this.target = null;
  }
}
