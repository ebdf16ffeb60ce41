// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.expansion.bean;

/** Stand-in for the 3T RTC SDK (not the real SDK): statistics of a channel session, handed over on leave. */
public class RtcStats {
    private final long totalDuration;

    public RtcStats(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public String toString() {
        return "RtcStats{totalDuration=" + totalDuration + "s}";
    }
}
