// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.wstechapi.model;

import android.view.SurfaceView;

/** Stand-in for the 3T RTC SDK (not the real SDK): which user's video a view shows, and how. */
public class VideoCanvas {
    private final long uid;
    private final int renderMode;
    private final SurfaceView view;

    public VideoCanvas(long uid, int renderMode, SurfaceView view) {
        this.uid = uid;
        this.renderMode = renderMode;
        this.view = view;
    }

    @Override
    public String toString() {
        return "VideoCanvas{uid=" + uid + ", mode=" + renderMode + ", view=" + view + "}";
    }
}
