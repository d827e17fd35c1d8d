/*
 * Runs a video session with one remote party in the Agora channel named by the "room" extra. A
 * looping ring plays while a 30-second countdown waits. When the first remote frame is decoded,
 * the ring stops, the remote video shows and the countdown is cancelled. Engine callbacks move
 * their view work to the main thread through runOnUiThread or handler. The "close" broadcast, the
 * remote user going offline, a lost connection, the countdown ending and the end button all finish
 * the screen. onDestroy then releases the player, receivers, engine and handlers.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.NotificationUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AhChatActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.frame_other_vioce)
    FrameLayout frameOtherVioce;
    @Bind(R.id.frame_my_voice)
    FrameLayout frameMyVoice;
    @Bind(R.id.btn_endcall)
    ImageView btnEndcall;
    @Bind(R.id.btn_close_video)
    ImageView btnCloseVideo;
    @Bind(R.id.btn_switch)
    ImageView btnSwitch;
    @Bind(R.id.btn_close_vioce)
    ImageView btnCloseVioce;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.tv_conn)
    TextView tvConn;
    private RtcEngine rtcEngine;
    private String room;
    private int duration;
    private String type = "4";
    private MediaPlayer mediaPlayer;
    private boolean isCancel = true;
    /**
     * Seconds spent waiting for remote video. Each tick below adds one while it is under 30, so
     * the message that finds 30 arrives about 31 seconds after initData and ends the screen.
     */
    private int time = 0;
    /**
     * Built with no Looper while the activity is constructed, so its messages run on the main
     * thread and may touch views and call finish.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100005) {
                if (time < 30) {
                    time++;
                    sendEmptyMessageDelayed(100005, 1000);
                } else {
                    ToastUtils.showShort(AhChatActivity.this, "请求超時，请重新监控");
                    finish();
                }
            }
        }
    };
    /**
     * Receives 100004 from onConnectionLost, which fires off the main thread, so the toast and
     * finish run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100004) {
                ToastUtils.showShort(AhChatActivity.this, "连接中断，请稍后再试");
                finish();
            }
        }
    };
    /**
     * Shows the bed-occupied dialog on the "MultiMonitor" broadcast; both receivers are registered
     * in resBroadCast and removed in onDestroy.
     */
    private BroadcastReceiver multiMonitorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMultiMonitorDialog();
        }
    };
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Kept so the dialog's own button and onDestroy can dismiss it; each broadcast replaces it
     * with a new dialog.
     */
    private MyAlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ahchat;
    }

    @Override
    public void initView() {
        resBroadCast();
        btnCloseVideo.setOnClickListener(this);
        btnCloseVioce.setOnClickListener(this);
        btnEndcall.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mediaPlayer = MediaPlayer.create(this, R.raw.ring);
        // create() hands the player back prepared, so it rings from here; the listener below only
        // serves a player that prepares later.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        // Starts the one-second countdown that onFirstRemoteVideoDecoded cancels.
        countDownHandler.sendEmptyMessageDelayed(100005, 1000);
        // Channel name for joinChannel; null when the extra is absent.
        room = getIntent().getStringExtra("room");
        duration = getIntent().getIntExtra("duration", 0);
        // Order matters: the engine must exist before the video profile, the local canvas and the
        // join, because each step calls rtcEngine.
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        joinChannel();
        // Starts with the microphone muted, remote audio on and local video on. The voice button
        // is set selected and tinted to match the muted mic, so the first tap on it unmutes.
        rtcEngine.muteLocalAudioStream(true);
        rtcEngine.muteAllRemoteAudioStreams(false);
        rtcEngine.enableLocalVideo(true);
        frameMyVoice.setVisibility(View.GONE);
        btnCloseVioce.setSelected(true);
        btnCloseVioce.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void clickListener(View view) {

    }

    private void initializeAgoraEngine() {
        // The callbacks below arrive on the engine's thread, not the main thread.
        rtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                LogUtils.d(">>>>>onJoinChannelSuccess:" + channel);
            }

            @Override
            public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
                LogUtils.d(">>>>>onFirstRemoteVideoDecoded");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        setupRemoteVideo(uid);
                        tvConn.setVisibility(View.GONE);
                        if (countDownHandler != null) {
                            countDownHandler.removeMessages(100005);
                        }
                        isCancel = false;
                        if (type.equals("2")) {
                            tvDuration.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(100002);
                        }

                    }
                });
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                LogUtils.d(">>>>>onError:" + err);
            }

            @Override
            public void onUserJoined(final int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                LogUtils.d(">>>>>onUserJoined");
            }

            // The other party leaving ends this screen.
            @Override
            public void onUserOffline(int uid, int reason) {
                super.onUserOffline(uid, reason);
                LogUtils.d(">>>>>onUserOffline");
                finish();
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                LogUtils.d(">>>>>连接丢失");
                handler.sendEmptyMessage(100004);
            }
        });
    }

    private void setupVideoProfile() {
        rtcEngine.enableVideo();
        // Turns on the engine's video and sets profile 54; false leaves width and height
        // unswapped.
        rtcEngine.setVideoProfile(54, false);
    }

    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Draws this SurfaceView above the remote one, which is a SurfaceView too, so the local
        // picture is not hidden beneath it.
        surface.setZOrderMediaOverlay(true);
        frameMyVoice.addView(surface);
        // uid 0 aims the canvas at the local camera; startPreview then shows it before the join
        // completes.
        rtcEngine.setupLocalVideo(new VideoCanvas(surface, 1, 0));
        rtcEngine.startPreview();
    }

    private void joinChannel() {
        rtcEngine.setEnableSpeakerphone(true);
        rtcEngine.setSpeakerphoneVolume(205);
        // Joins with no token and uid 0, which lets the engine pick the uid that
        // onJoinChannelSuccess reports.
        rtcEngine.joinChannel(null, room, "", 0);
    }

    private void setupRemoteVideo(int uid) {
        // Only the first remote user gets a view; decodes for later uids find a child already
        // present and are ignored. The tag records whose video the surface shows.
        if (frameOtherVioce.getChildCount() < 1) {
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            frameOtherVioce.addView(surface);
            rtcEngine.setupRemoteVideo(new VideoCanvas(surface, 1, uid));
            surface.setTag(uid);
        }
    }

    private void resBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("close");
        registerReceiver(receiver, filter);
        IntentFilter multiMonitorFlter = new IntentFilter("MultiMonitor");
        registerReceiver(multiMonitorReceiver, multiMonitorFlter);
    }

    private void showMultiMonitorDialog() {
        // Its button dismisses the dialog, cancels every notification and finishes the screen.
        dialog = new MyAlertDialog(this, R.style.MyAlertDialog, "床位被占用", "当前床位正在被占用中，请稍后重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtils.cancelAllNotification();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // a busy-bed dialog still open goes with the screen
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // These receivers were registered in resBroadCast, and each one must be unregistered
        // exactly once.
        unregisterReceiver(receiver);
        unregisterReceiver(multiMonitorReceiver);
        // Leaves the channel before destroying the engine, then drops the reference.
        rtcEngine.leaveChannel();
        RtcEngine.destroy();
        rtcEngine = null;
        // Pending messages are removed before the handlers are nulled, so a queued 100005 or
        // 100004 does not run after destroy.
        handler.removeMessages(100004);
        handler = null;
        countDownHandler.removeMessages(100005);
        countDownHandler = null;
    }

    @Override
    public void onClick(View v) {
        // The activity is the listener of all four buttons, so every button click lands in this
        // switch.
        switch (v.getId()) {
            case R.id.btn_endcall:
                finish();
                break;
            case R.id.btn_close_video:
                onLocalVideoMuteClicked();
                break;
            case R.id.btn_switch:
                rtcEngine.switchCamera();
                break;
            case R.id.btn_close_vioce:
                onLocalAudioMuteClicked();
                break;
        }
    }

    /**
     * Selected means video muted: the button is tinted, the stream is muted and the local surface
     * is hidden. A second tap reverses all three. frameMyVoice's first child is taken to be the
     * surface added in setupLocalVideo.
     */
    public void onLocalVideoMuteClicked() {
        if (btnCloseVideo.isSelected()) {
            btnCloseVideo.setSelected(false);
            btnCloseVideo.clearColorFilter();
        } else {
            btnCloseVideo.setSelected(true);
            btnCloseVideo.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        rtcEngine.muteLocalVideoStream(btnCloseVideo.isSelected());

        SurfaceView surface = (SurfaceView) frameMyVoice.getChildAt(0);
        surface.setZOrderMediaOverlay(!btnCloseVideo.isSelected());
        surface.setVisibility(btnCloseVideo.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Same toggle for the microphone. Since initData starts it selected (muted), the first tap
     * sends muteLocalAudioStream(false).
     */
    public void onLocalAudioMuteClicked() {
        if (btnCloseVioce.isSelected()) {
            btnCloseVioce.setSelected(false);
            btnCloseVioce.clearColorFilter();
        } else {
            btnCloseVioce.setSelected(true);
            btnCloseVioce.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        rtcEngine.muteLocalAudioStream(btnCloseVioce.isSelected());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AhChatActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
