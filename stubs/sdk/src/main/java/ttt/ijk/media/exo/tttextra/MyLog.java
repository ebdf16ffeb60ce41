// Stand-in for the 3T player (not the real SDK): log lines go to android.util.Log.
package ttt.ijk.media.exo.tttextra;

import android.util.Log;

/** Stand-in for the 3T RTC SDK's player (not the real SDK): log lines through android.util.Log. */
public class MyLog {
    private static final String TAG = "TTT";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
