// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.expansion.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): how the users' videos are placed in the mixed stream. */
public class VideoCompositingLayout {
    public Region[] regions;
    public int mCanvasWidth;
    public int mCanvasHeight;

    /** One user's rectangle, as fractions of the canvas. */
    public static class Region {
        public long mUserID;
        public double x;
        public double y;
        public double width;
        public double height;
        public int zOrder;
    }
}
