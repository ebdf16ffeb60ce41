// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.wstechapi.model;

/** Stand-in for the 3T RTC SDK (not the real SDK): where the host's mixed stream is pushed. */
public class PublisherConfiguration {
    private String pushUrl;

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    @Override
    public String toString() {
        return "PublisherConfiguration{" + pushUrl + "}";
    }
}
