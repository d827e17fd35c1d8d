package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for Agora's VideoCanvas: the view that shows one user's video, how the picture fills it
 * (1: cropped to fill) and whose video it is (uid; 0 for the local user).
 */
public class VideoCanvas {

    public final View view;
    public final int renderMode;
    public final int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
