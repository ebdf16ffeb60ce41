// Stand-in for the 3T player (not the real SDK): a plain view, no video.
package ttt.ijk.media.player;

/** Stand-in for the 3T RTC SDK's player (not the real SDK): a stream player, and its error listener. */
public interface IMediaPlayer {
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
