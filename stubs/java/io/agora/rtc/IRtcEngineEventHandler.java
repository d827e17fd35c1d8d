package io.agora.rtc;

/**
 * Stand-in for Agora's IRtcEngineEventHandler: what the engine reports about the call, on the
 * engine's own thread, not the main thread. Every report is ignored unless overridden.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }
}
