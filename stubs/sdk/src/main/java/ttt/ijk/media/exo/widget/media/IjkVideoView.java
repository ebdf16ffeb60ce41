// Stand-in for the 3T player (not the real SDK): a plain view, no video.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import ttt.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the 3T RTC SDK's player view (not the real SDK): a plain view that shows no video, so
 * it never raises a playback error.
 */
public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
    }
}
