// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.expansion.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): the local audio's sent bitrate. */
public class LocalAudioStats {
    private final int sentBitrate;

    public LocalAudioStats(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    public int getSentBitrate() {
        return sentBitrate;
    }
}
