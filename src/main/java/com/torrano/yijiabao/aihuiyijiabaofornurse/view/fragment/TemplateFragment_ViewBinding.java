/*
 * Sets the four view fields of a TemplateFragment from its layout by resource id when constructed,
 * and nulls them in unbind. Every lookup is required, so a missing id or a view of another type
 * makes construction throw, naming the field from its description string. The finish button only
 * has to be a TextView. Calling unbind a second time throws IllegalStateException because the
 * target was already cleared.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class TemplateFragment_ViewBinding<T extends TemplateFragment> implements Unbinder {
  protected T target;

  public TemplateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolBar'", MyToolbar.class);
    target.titleTemplateFragmentText = finder.findRequiredViewAsType(source, R.id.text_title_template_fragment, "field 'titleTemplateFragmentText'", TextView.class);
    target.contentTemplateFragmentEdit = finder.findRequiredViewAsType(source, R.id.edit_content_template_fragment, "field 'contentTemplateFragmentEdit'", EditText.class);
    target.finishEditButton = finder.findRequiredViewAsType(source, R.id.button_finish_edit_template, "field 'finishEditButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolBar = null;
    target.titleTemplateFragmentText = null;
    target.contentTemplateFragmentEdit = null;
    target.finishEditButton = null;

    this.target = null;
  }
}
