// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.wstechapi;

import com.wushuangtech.bean.TTTVideoFrame;
import com.wushuangtech.expansion.bean.LocalAudioStats;
import com.wushuangtech.expansion.bean.LocalVideoStats;
import com.wushuangtech.expansion.bean.RemoteAudioStats;
import com.wushuangtech.expansion.bean.RemoteVideoStats;
import com.wushuangtech.expansion.bean.RtcStats;

/**
 * Stand-in for the 3T RTC SDK (not the real SDK): the events the engine raises; the app overrides
 * the ones it listens to, the rest are ignored.
 */
public abstract class TTTRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }

    public void onUserKicked(long uid, int reason) {
    }

    public void onUserJoined(long uid, int identity, int elapsed) {
    }

    public void onUserOffline(long uid, int reason) {
    }

    public void onReconnectServerFailed() {
    }

    public void onSetSEI(String sei) {
    }

    public void onAudioVolumeIndication(long uid, int audioLevel, int audioLevelFullRange) {
    }

    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onUserMuteAudio(long uid, boolean muted) {
    }

    public void onSpeakingMuted(long uid, boolean muted) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onCameraConnectError(int errorType) {
    }

    public void onRtcPushStatus(String pushUrl, boolean status) {
    }

    public void onLocalVideoFrameCapturedBytes(TTTVideoFrame frame) {
    }
}
