package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.agora.rtc.video.VideoCanvas;

/**
 * Stand-in for Agora's RtcEngine, the video call engine. There is no media server and no camera:
 * the engine keeps the call's settings and channel, and reports events to its handler on its own
 * thread. Joining a channel reports success with the given uid, or one it picks for uid 0. The
 * other side of the call is driven through the static hooks remoteUserJoined,
 * remoteVideoDecoded, remoteUserOffline and connectionLost, which report the event for the
 * channel joined and return once the handler has run. One engine exists at a time: create makes a
 * new one in place of the last, and destroy ends it.
 */
public class RtcEngine {

    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread engineThread = new Thread(runnable, "rtc-engine");
            engineThread.setDaemon(true);
            return engineThread;
        }
    });
    private String channel;
    private long joinedAt;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean frontCamera = true;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        destroy();
        current = new RtcEngine(handler);
        return current;
    }

    public static synchronized void destroy() {
        if (current != null) {
            current.thread.shutdown();
            current = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setSpeakerphoneVolume(int volume) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        final int ownUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        channel = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        thread.execute(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, ownUid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    /** The engine made by create and not yet destroyed, or null. */
    public static synchronized RtcEngine current() {
        return current;
    }

    /** The channel joined and not left, or null. */
    public String getChannel() {
        return channel;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** Hook: a remote user with this uid joins the channel. */
    public static void remoteUserJoined(final int uid) {
        report(new Event() {
            @Override
            public void to(IRtcEngineEventHandler handler, int elapsed) {
                handler.onUserJoined(uid, elapsed);
            }
        });
    }

    /** Hook: the first frame of the remote user's video, of the given size, has been decoded. */
    public static void remoteVideoDecoded(final int uid, final int width, final int height) {
        report(new Event() {
            @Override
            public void to(IRtcEngineEventHandler handler, int elapsed) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        });
    }

    /** Hook: the remote user leaves the channel (reason 0) or drops out (reason 1). */
    public static void remoteUserOffline(final int uid, final int reason) {
        report(new Event() {
            @Override
            public void to(IRtcEngineEventHandler handler, int elapsed) {
                handler.onUserOffline(uid, reason);
            }
        });
    }

    /** Hook: the connection to the channel is lost. */
    public static void connectionLost() {
        report(new Event() {
            @Override
            public void to(IRtcEngineEventHandler handler, int elapsed) {
                handler.onConnectionLost();
            }
        });
    }

    private interface Event {
        void to(IRtcEngineEventHandler handler, int elapsed);
    }

    private static void report(final Event event) {
        final RtcEngine engine = current();
        if (engine == null || engine.channel == null) {
            throw new IllegalStateException("no engine in a channel");
        }
        final int elapsed = (int) (SystemClock.elapsedRealtime() - engine.joinedAt);
        try {
            engine.thread.submit(new Runnable() {
                @Override
                public void run() {
                    event.to(engine.handler, elapsed);
                }
            }).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
