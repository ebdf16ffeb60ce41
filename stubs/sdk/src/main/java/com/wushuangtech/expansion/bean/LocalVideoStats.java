// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.expansion.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): the local video's sent bitrate and frame rate. */
public class LocalVideoStats {
    private final int sentBitrate;
    private final int sentFrameRate;

    public LocalVideoStats(int sentBitrate, int sentFrameRate) {
        this.sentBitrate = sentBitrate;
        this.sentFrameRate = sentFrameRate;
    }

    public int getSentBitrate() {
        return sentBitrate;
    }

    public int getSentFrameRate() {
        return sentFrameRate;
    }
}
