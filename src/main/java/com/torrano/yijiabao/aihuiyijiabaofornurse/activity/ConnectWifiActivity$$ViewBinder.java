/*
 * Connects each of the five views of a ConnectWifiActivity layout to its matching field, looking
 * each one up by resource id, and clears those fields again. bind must run before the activity
 * touches any of these fields, and unbind sets them all back to null so the views can be released
 * once the screen is finished.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class ConnectWifiActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ConnectWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source, so a layout without any one of these ids stops binding at that view; castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.img_wifi, "field 'imgWifi'");
    target.imgWifi = finder.castView(view, R.id.img_wifi, "field 'imgWifi'");
    view = finder.findRequiredView(source, R.id.button_connect_wifi, "field 'buttonConnectWifi'");
    target.buttonConnectWifi = finder.castView(view, R.id.button_connect_wifi, "field 'buttonConnectWifi'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind fills, so no field keeps a view after unbinding.
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.imgWifi = null;
    target.buttonConnectWifi = null;
  }
}
