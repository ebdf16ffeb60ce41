// Stand-in for the 3T RTC engine (not the real SDK): no video, raises the channel events the app waits for.
package com.wushuangtech.wstechapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.wushuangtech.bean.TTTVideoFrame;
import com.wushuangtech.expansion.bean.RtcStats;
import com.wushuangtech.expansion.bean.VideoCompositingLayout;
import com.wushuangtech.wstechapi.model.PublisherConfiguration;
import com.wushuangtech.wstechapi.model.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

/**
 * Stand-in for the 3T RTC SDK engine (not the real SDK): a device without video. The role, video,
 * mixing, push, camera, player and audio-mute settings change nothing here; it hands back plain
 * views, and raises on the main looper, through the handler given to {@link #create}, the events a
 * real channel would: join success (or error 1 for an empty
 * channel name), leave, one blank captured frame on preview, and a speaking-mute change for a
 * remote user. Muting the local stream raises nothing.
 */
public class TTTRtcEngine {
    private static TTTRtcEngine instance;
    private final TTTRtcEngineEventHandler handler;
    private String channel;
    private long joinedAt;
    private boolean speakerphone = true;
    private final Map<Long, Boolean> speakingMuted = new HashMap<>();
    private static int nextJoinError;

    private TTTRtcEngine(TTTRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Makes the shared engine, reporting to handler; replaces an earlier one. */
    public static synchronized TTTRtcEngine create(Context context, String appId, TTTRtcEngineEventHandler handler) {
        instance = new TTTRtcEngine(handler);
        return instance;
    }

    /** The shared engine; one without an event handler if create was not called yet. */
    public static synchronized TTTRtcEngine getInstance() {
        if (instance == null) {
            instance = new TTTRtcEngine(new TTTRtcEngineEventHandler() { });
        }
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public IjkVideoView CreateIjkRendererView(Context context) {
        return new IjkVideoView(context);
    }

    public void startIjkPlayer(String url, boolean hardwareDecoding) {
    }

    public void stopIjkPlayer() {
    }

    /** Makes the next join fail with errorCode (1..8), as a broken network or server would. */
    public static void failNextJoin(int errorCode) {
        nextJoinError = errorCode;
    }

    /** Joins a channel; success, or error 1 (empty channel name) / the failNextJoin code, reaches the handler on the main looper. */
    public void joinChannel(String token, String channelName, long uid) {
        int error = TextUtils.isEmpty(channelName) ? 1 : nextJoinError;
        nextJoinError = 0;
        if (error != 0) {
            post(() -> handler.onError(error));
            return;
        }
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
    }

    /** Leaves the channel; does nothing when not in one. */
    public void leaveChannel() {
        if (channel == null) {
            return;
        }
        RtcStats stats = new RtcStats((System.currentTimeMillis() - joinedAt) / 1000);
        channel = null;
        speakingMuted.clear();
        post(() -> handler.onLeaveChannel(stats));
    }

    public void setClientRole(int role) {
    }

    public void setChannelProfile(int profile) {
    }

    public void enableVideo() {
    }

    public void configPublisher(PublisherConfiguration config) {
    }

    public void updateRtmpUrl(String url) {
    }

    public void setVideoProfile(int profile, boolean swapWidthAndHeight) {
    }

    public void setVideoProfile(int width, int height, int frameRate, int bitrate) {
    }

    public void setVideoMixerParams(int bitrate, int frameRate, int width, int height, int mode) {
    }

    public void setAudioMixerParams(int bitrate, int sampleRate, int channels) {
    }

    public void setVideoCompositingLayout(VideoCompositingLayout layout) {
    }

    public void setVideoMixerBackgroundImgUrl(String url) {
    }

    public void setupLocalVideo(VideoCanvas canvas, int orientation) {
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
    }

    /** Starts the camera preview; the camera hands over one blank frame. */
    public void startPreview() {
        TTTVideoFrame frame = new TTTVideoFrame();
        frame.stride = 16;
        frame.height = 16;
        frame.buf = new byte[frame.stride * frame.height * 4];
        post(() -> handler.onLocalVideoFrameCapturedBytes(frame));
    }

    public void enableAudioVolumeIndication(int intervalMs, int smooth) {
    }

    public void switchCamera() {
    }

    /** Mutes or unmutes the local microphone; no event comes back. */
    public void muteLocalAudioStream(boolean muted) {
    }

    public void muteAllRemoteAudioStreams(boolean muted) {
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public void setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
    }

    /** The host mutes or unmutes a remote user's speaking; a change is reported back as onSpeakingMuted. */
    public void muteRemoteSpeaking(long uid, boolean muted) {
        Boolean before = speakingMuted.put(uid, muted);
        if (channel != null && (before == null ? muted : before != muted)) {
            post(() -> handler.onSpeakingMuted(uid, muted));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
