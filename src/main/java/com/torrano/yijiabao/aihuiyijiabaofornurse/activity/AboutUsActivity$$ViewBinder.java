/*
 * Binds AboutUsActivity's three title-bar views to its fields. bind looks each one up by id in the
 * source and casts it to the field's type, and unbind nulls the same fields so the activity no
 * longer holds the views. ButterKnife.bind reaches this class through the target class's name.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // id here must exist in the layout in use.
        view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
        target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
        target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    }

    @Override
    public void unbind(T target) {
        target.btnTitleBarLeft = null;
        target.tvTitleBarTitle = null;
        target.btnTitleBarRight = null;
    }
}
