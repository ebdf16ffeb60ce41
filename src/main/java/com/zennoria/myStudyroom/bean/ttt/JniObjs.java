package com.zennoria.myStudyroom.bean.ttt;

import java.io.Serializable;

/**
 * One RTC engine event as MyTTTRtcEngineEventHandler broadcasts it; mJniType says which event
 * and which of the other fields it fills.
 */
public class JniObjs implements Serializable {
    public int mJniType;
    public int mErrorType;
    public String mChannelName;
    public long mUid;
    public int mIdentity;
    public int mReason;
    public String mSEI;
    public int mAudioLevel;
    public int mVideoRecvBitrate;
    public int mAudioRecvBitrate;
    public int mVideoSentBitrate;
    public int mVideoSentFps;
    public int mAudioSentBitrate;
    public boolean mIsDisableAudio;
    public int mAudioRoute;
    public String pushURL;
    public boolean status;
}
