// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.expansion.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): a remote user's received video bitrate. */
public class RemoteVideoStats {
    private final long uid;
    private final int receivedBitrate;

    public RemoteVideoStats(long uid, int receivedBitrate) {
        this.uid = uid;
        this.receivedBitrate = receivedBitrate;
    }

    public long getUid() {
        return uid;
    }

    public int getReceivedBitrate() {
        return receivedBitrate;
    }
}
