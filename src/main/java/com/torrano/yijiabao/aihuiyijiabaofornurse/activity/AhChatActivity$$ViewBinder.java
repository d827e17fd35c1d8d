/*
 * Binds AhChatActivity's call-screen views to its fields: two video frames, four image buttons and
 * two text views, each found by id and cast to its field's type. unbind clears the same eight
 * fields. The ids and field names here have to stay in step with the @Bind annotations in
 * AhChatActivity, or binding fails or fills the wrong field.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class AhChatActivity$$ViewBinder<T extends AhChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The remote and local video frames; AhChatActivity later adds a SurfaceView into each of
        // them.
        view = finder.findRequiredView(source, R.id.frame_other_vioce, "field 'frameOtherVioce'");
        target.frameOtherVioce = finder.castView(view, R.id.frame_other_vioce, "field 'frameOtherVioce'");
        view = finder.findRequiredView(source, R.id.frame_my_voice, "field 'frameMyVoice'");
        target.frameMyVoice = finder.castView(view, R.id.frame_my_voice, "field 'frameMyVoice'");
        // Call controls for end call, video mute, camera switch and voice mute; castView returns
        // each as an ImageView to match its field.
        view = finder.findRequiredView(source, R.id.btn_endcall, "field 'btnEndcall'");
        target.btnEndcall = finder.castView(view, R.id.btn_endcall, "field 'btnEndcall'");
        view = finder.findRequiredView(source, R.id.btn_close_video, "field 'btnCloseVideo'");
        target.btnCloseVideo = finder.castView(view, R.id.btn_close_video, "field 'btnCloseVideo'");
        view = finder.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch'");
        target.btnSwitch = finder.castView(view, R.id.btn_switch, "field 'btnSwitch'");
        view = finder.findRequiredView(source, R.id.btn_close_vioce, "field 'btnCloseVioce'");
        target.btnCloseVioce = finder.castView(view, R.id.btn_close_vioce, "field 'btnCloseVioce'");
        // Text for the call duration and the connecting notice, which the activity hides once
        // remote video arrives.
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tv_conn, "field 'tvConn'");
        target.tvConn = finder.castView(view, R.id.tv_conn, "field 'tvConn'");
    }

    @Override
    public void unbind(T target) {
        // Once every bound field is nulled, any later use of them in the activity throws
        // NullPointerException.
        target.frameOtherVioce = null;
        target.frameMyVoice = null;
        target.btnEndcall = null;
        target.btnCloseVideo = null;
        target.btnSwitch = null;
        target.btnCloseVioce = null;
        target.tvDuration = null;
        target.tvConn = null;
    }
}
