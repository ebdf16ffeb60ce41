// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): one captured camera frame, ARGB_8888, stride x height pixels. */
public class TTTVideoFrame {
    public int stride;
    public int height;
    public byte[] buf;
}
