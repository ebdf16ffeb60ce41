// Stand-in for the 3T player (not the real SDK): a plain view that keeps its listeners, no video.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import ttt.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the 3T RTC SDK's player view (not the real SDK): a plain view that shows no video; it
 * keeps the stream it plays and its error listener.
 */
public class IjkVideoView extends FrameLayout {
    private IMediaPlayer.OnErrorListener onErrorListener;
    private String url;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public IMediaPlayer.OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public void setVideoPath(String url) {
        this.url = url;
    }

    /** The stream being played, or null when stopped. */
    public String getVideoPath() {
        return url;
    }
}
