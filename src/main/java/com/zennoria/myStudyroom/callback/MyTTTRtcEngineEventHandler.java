/*
 * Turns RTC engine callbacks into JniObjs events tagged with a numeric mJniType and delivers them
 * to the app as broadcasts whose action is TAG and whose extra key is MSG_TAG. While
 * mIsSaveCallBack is true, events are held in mSaveCallBack instead of being broadcast. The
 * join-success callback broadcasts its own event first and then switches holding on. A later
 * setIsSaveCallBack(false) replays the held events in arrival order. Two callbacks also write
 * shared static state directly: the audio route goes into LiveActivity and the latest captured
 * frame goes into Constant.frame.
 */
package com.zennoria.myStudyroom.callback;

import android.content.Context;
import android.content.Intent;

import com.wushuangtech.bean.TTTVideoFrame;
import com.wushuangtech.expansion.bean.LocalAudioStats;
import com.wushuangtech.expansion.bean.LocalVideoStats;
import com.wushuangtech.expansion.bean.RemoteAudioStats;
import com.wushuangtech.expansion.bean.RemoteVideoStats;
import com.wushuangtech.expansion.bean.RtcStats;
import com.wushuangtech.wstechapi.TTTRtcEngineEventHandler;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.comment.Constant;

import java.util.ArrayList;
import java.util.List;

import ttt.ijk.media.exo.tttextra.MyLog;

public class MyTTTRtcEngineEventHandler extends TTTRtcEngineEventHandler {
    private Context mContext;
    /**
     * Events held while saving is on, in the order they arrived. They leave the list only when
     * setIsSaveCallBack(false) broadcasts them and clears it.
     */
    private List<JniObjs> mSaveCallBack;
    /**
     * False after construction, so events that arrive before joining a channel are broadcast at
     * once.
     */
    private boolean mIsSaveCallBack;
    /**
     * Serves both as the log tag and as the broadcast action, so receivers must filter on this
     * exact string.
     */
    public static final String TAG = "MyTTTRtcEngineEventHandler_Live";
    public static final String MSG_TAG = "MyTTTRtcEngineEventHandlerMSG_Live";
    TTTVideoFrame frame;
    /**
     * The context is kept for sendBroadcast, so it must be non-null by the time the first event is
     * dispatched.
     */
    public MyTTTRtcEngineEventHandler(Context context)
    {
        this.mContext = context;
        mSaveCallBack = new ArrayList<>();
    }

//进入频道成功

    @Override
    public void onJoinChannelSuccess(String channel, long uid, int reason) {
        MyLog.i(TAG, "onJoinChannelSuccess.... channel ： " + channel + " | uid : " + uid);
        // The join event (type 6) is sent directly, before the flag is set, so it is never held.
        // Every event after it is held until setIsSaveCallBack(false).
        JniObjs objs = new JniObjs();
        objs.mJniType = 6;
        objs.mChannelName = channel;
        objs.mUid = uid;
        sendMessage(objs);
        mIsSaveCallBack = true;
    }

    @Override
    public void onLeaveChannel(RtcStats rtcStats) {
        // Only logs here; no event is built, and the held list is left as it is.
        MyLog.i(TAG, "onLeaveChannel...");
    }

    @Override
    public void onError(final int errorType)
    {
        MyLog.i(TAG, "onError.... errorType ： " + errorType + "mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs objs = new JniObjs();
        // Type 0 marks an engine error, and mErrorType carries the engine's code. Like the
        // handlers below, this one holds the event when saving is on and broadcasts it otherwise.
        objs.mJniType = 0;
        objs.mErrorType = errorType;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onUserKicked(long uid, int reason) {
        MyLog.i(TAG, "onUserKicked.... uid ： " + uid + "reason : " + reason + "mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs objs = new JniObjs();
        objs.mJniType = 20;
        // The kick reason goes into mErrorType, whereas onUserOffline stores its reason in
        // mReason; receivers must read the field that matches the type.
        objs.mErrorType = reason;
        objs.mUid = uid;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }
    @Override
    public void onUserJoined(long uid, int identity, int reason)
    {
        MyLog.i(TAG, "onUserJoined.... uid ： " + uid + " | identity : " + identity + " | mIsSaveCallBack : " + mIsSaveCallBack);

        JniObjs objs = new JniObjs();
        objs.mJniType = 1;
        objs.mUid = uid;
        objs.mIdentity = identity;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }

    }

    @Override
    public void onUserOffline(final long uid, final int reason)
    {
        MyLog.i(TAG, "onUserOffline.... uid ： " + uid + " | reason : " + reason);
        JniObjs objs = new JniObjs();
        objs.mJniType = 2;
        objs.mUid = uid;
        objs.mReason = reason;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }

    }

    @Override
    public void onReconnectServerFailed() {
        MyLog.i(TAG, "onReconnectServerFailed.... " );
        JniObjs objs = new JniObjs();
        objs.mJniType = 7;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }

    }

    @Override
    public void onSetSEI(String sei)
    {
        MyLog.i(TAG, "onSei.... sei : " + sei);
        JniObjs objs = new JniObjs();
        objs.mJniType = 5;
        objs.mSEI = sei;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }

    }


    @Override
    public void onAudioVolumeIndication(long uid, int audioLevel, int audioLevelFullRange) {
        // Unlike most handlers, nothing is logged here; only the uid and audioLevel are kept, and
        // audioLevelFullRange is dropped.
        JniObjs objs = new JniObjs();
        objs.mJniType = 4;
        objs.mUid = uid;
        objs.mAudioLevel = audioLevel;

        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
        MyLog.i(TAG, "onFirstRemoteVideoFrame.... uid ： " + uid + " | width : " + width + " | height : " + height);
        JniObjs objs = new JniObjs();
        objs.mJniType = 8;
        objs.mUid = uid;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }


    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        JniObjs objs = new JniObjs();
        objs.mJniType = 11;
        objs.mUid = stats.getUid();
        objs.mVideoRecvBitrate = stats.getReceivedBitrate();

        if (mIsSaveCallBack) {
            saveCallBack(objs);
        } else {
            sendMessage(objs);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        JniObjs objs = new JniObjs();
        objs.mJniType = 13;
        objs.mUid = stats.getUid();
        objs.mAudioRecvBitrate = stats.getReceivedBitrate();

        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        JniObjs objs = new JniObjs();
        objs.mJniType = 12;
        objs.mVideoSentBitrate = stats.getSentBitrate();
        objs.mVideoSentFps = stats.getSentFrameRate();

        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        JniObjs objs = new JniObjs();
        objs.mJniType = 14;
        objs.mAudioSentBitrate = stats.getSentBitrate();

        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onUserMuteAudio(long uid, boolean muted) {

        MyLog.i(TAG, "OnRemoteAudioMuted.... uid : " + uid + " | muted : " + muted + " | mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs objs = new JniObjs();
        objs.mJniType = 16;
        objs.mUid = uid;
        // Types 16 and 21 both use mIsDisableAudio for the muted flag, so receivers tell them
        // apart only by mJniType.
        objs.mIsDisableAudio = muted;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onSpeakingMuted(long uid, boolean muted) {
        MyLog.i(TAG, "onSpeakingMuted.... uid : " + uid + " | muted : " + muted + " | mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs objs = new JniObjs();
        objs.mJniType = 21;
        objs.mUid = uid;
        objs.mIsDisableAudio = muted;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        MyLog.i(TAG, "onAudioRouteChanged.... routing : " + routing );
        // The static route is updated immediately, even while events are being held, so it can be
        // ahead of the queued type-17 event.
        LiveActivity.mCurrentAudioRoute = routing;
        JniObjs objs = new JniObjs();
        objs.mJniType = 17;
        objs.mAudioRoute = routing;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }
    }

    @Override
    public void onCameraConnectError(int errorCode) {
        JniObjs objs = new JniObjs();
         // The errorCode is not copied; receivers only learn that a type-23 camera error happened.
         objs.mJniType = 23;
            if (mIsSaveCallBack)
            {
                saveCallBack(objs);
            }
            else
            {
                sendMessage(objs);
            }
    }

    @Override
    public void onRtcPushStatus(String pushURL, boolean status) {
        JniObjs objs = new JniObjs();
        // The push URL and its boolean status are passed through unchanged as type 24.
        objs.pushURL=pushURL;
        objs.status=status;
        objs.mJniType = 24;
        if (mIsSaveCallBack)
        {
            saveCallBack(objs);
        }
        else
        {
            sendMessage(objs);
        }


    }

    @Override
    public void onLocalVideoFrameCapturedBytes(TTTVideoFrame videoFrame) {
        // The frame is neither broadcast nor held. Each call overwrites Constant.frame, so it
        // holds only the latest captured frame.
        Constant.frame = videoFrame;
    }

    /**
     * JniObjs goes into the Intent as an extra, so it must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    private void sendMessage(JniObjs callBack)
    {
        Intent intent = new Intent();
        intent.setAction(TAG);
        intent.putExtra(MSG_TAG, callBack);
        mContext.sendBroadcast(intent);
    }

    /**
     * True starts holding events, and false replays and empties the held list. Example: after
     * join, a user-joined event (1) and a volume event (4) are held; calling this with false
     * broadcasts 1 and then 4, and leaves the list empty.
     */
    public void setIsSaveCallBack(boolean mIsSaveCallBack)
    {
        this.mIsSaveCallBack = mIsSaveCallBack;
        if (!mIsSaveCallBack)
        {
            for (int i = 0; i < mSaveCallBack.size(); i++)
            {
                sendMessage(mSaveCallBack.get(i));
            }
            // Clearing after the loop keeps a later false call from broadcasting the same events a
            // second time.
            mSaveCallBack.clear();
        }
    }

    private void saveCallBack(JniObjs callBack)
    {
        // Checks the flag again, so an event is added only while holding is on.
        if (mIsSaveCallBack)
        {
            mSaveCallBack.add(callBack);
        }
    }
}
