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
