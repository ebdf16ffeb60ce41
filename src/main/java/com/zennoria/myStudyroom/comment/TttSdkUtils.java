/*
 * Sets up the shared TTT RTC engine for one room. initSdk stores the room and context, fetches the
 * engine singleton, and then runs Configsdk followed by mustConfigSdk. Configsdk forces role 1, so
 * it always sets the push URL and mixer parameters before choosing a video profile. mustConfigSdk
 * then applies channel profile 1 and the caller's role, repeating the publisher setup only when
 * that role is 1. Both steps write Constant.mLocalRole, which other code reads.
 */
package com.zennoria.myStudyroom.comment;

import android.content.Context;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.model.PublisherConfiguration;
import com.zennoria.myStudyroom.util.AutoUtils;

public class TttSdkUtils {
    // 本地网卡地址
    private String mLocalIP;
    // 本地音视频属性
    private int mLocalVideoProfile = 160223;
    private int mPushVideoProfile = 160223;
    // 视频分辨率
    public int mLocalHeight = 640;
    /**
     * Width, height, frame rate and bit rate are used only when mLocalVideoProfile is 0; otherwise
     * the profile code wins.
     */
    public int mLocalWidth = 480;
    // 帧率
    public int mLocalFrameRate = 15;
    // 视频码率
    public int mLocalBitRate = 500;
    /**
     * Never assigned here, so it stays 0.
     */
    public int mLocalPort;
    // 混流的属性
    // 混流分辨率
    public int mPushHeight = 640;
    /**
     * The push width and height only need to be nonzero. The mixer sizes actually passed come from
     * AutoUtils.autoHeight.
     */
    public int mPushWidth = 480;
    // 混流帧率
    public int mPushFrameRate = 15;
    // 混流码率
    public int mPushBitRate = 500;
    // 混音设置
    private boolean mUseHQAudio = false;
    /**
     * 0 gives a plain push URL, and any other value appends "?trans=1"; for room r1, the result is
     * the push address plus r1.
     */
    private int mEncodeType=0;
    /**
     * 0 skips the audio mixer setup in Configsdk.
     */
    private int mAudioSRate=0;
    Context mContext;
    String  mRoomName;
    // SDK引擎类，开发者可以通过该类实现与SDK的交互
    protected TTTRtcEngine mTTTEngine;
    public static final int VIDEO_SERVER_MIX_MODE_NORMAL = 160601;
    public static final int VIDEO_SERVER_MIX_MODE_HIGH = 160602;

    public TttSdkUtils() {
    }



    /**
     * The order matters: Configsdk runs under role 1, then mustConfigSdk overrides it with
     * roletype. Every other method needs mTTTEngine, which is set only here.
     */
    public void initSdk(  Context context, String roomName,int roletype) {
        mRoomName=roomName;
        mContext = context;
        mTTTEngine =TTTRtcEngine.getInstance();
        Configsdk();
        mustConfigSdk(roletype);
    }

    private void Configsdk() {

        // Forcing role 1 means the push branch below always runs, whatever roletype the caller
        // passed.
        Constant.mLocalRole = 1;
        mTTTEngine.setClientRole(Constant.mLocalRole);
        mTTTEngine.enableVideo();

            if (Constant.mLocalRole == 1) {

                // This first value is replaced in both branches of the check below.
                String pushUrl = Constant.pushAddress + mRoomName;
                if (mEncodeType==0) {
                    pushUrl = Constant.pushAddress + mRoomName;
                } else {
                    pushUrl = Constant.pushAddress + mRoomName + "?trans=1";
                }

                PublisherConfiguration conf = new PublisherConfiguration();
                conf.setPushUrl(pushUrl);
                // Mixer parameters are set here with bit rate 400 and 15 fps, and set again
                // further down from the mPush fields.
                mTTTEngine.configPublisher(conf);

                // 推流混流参数
                mTTTEngine.setVideoMixerParams(400, 15, AutoUtils.autoHeight(375), AutoUtils.autoHeight(297), VIDEO_SERVER_MIX_MODE_NORMAL);
            }
        // 本地推流、远端拉流属性
        if (Constant.mLocalRole == 2) {
            // The role is still 1 at this point, so this branch does not run in this method.
            mTTTEngine.setVideoProfile(160224, false);
        }else{
            // With the default profile 160223 this branch is taken. If the profile is 0, explicit
            // dimensions are used only when all four are nonzero; any zero falls back to 160224.
            if (mLocalVideoProfile != 0) {
                mTTTEngine.setVideoProfile(mLocalVideoProfile, false);
            }else {
                if(mLocalHeight != 0 ){
                    if(mLocalWidth != 0 ){
                        if(mLocalBitRate != 0 ){
                            if(mLocalFrameRate != 0 ){
                                mTTTEngine.setVideoProfile(mLocalWidth, mLocalHeight, mLocalFrameRate, mLocalBitRate);
                            }else{
                                mTTTEngine.setVideoProfile(160224, false);}
                        }else{
                            mTTTEngine.setVideoProfile(160224, false);}
                    }else{
                        mTTTEngine.setVideoProfile(160224, false);}
                }else{
                    mTTTEngine.setVideoProfile(160224, false);}
            }
        }

        // 混流属性
        if(mPushBitRate != 0 ){
            // All four push fields must be nonzero. With the defaults, this passes bit rate 500
            // and 15 fps.
            if(mPushFrameRate != 0 ){
                if(mPushHeight != 0 ){
                    if(mPushWidth != 0 ){
                        mTTTEngine.setVideoMixerParams(mPushBitRate, mPushFrameRate,  AutoUtils.autoHeight(375), AutoUtils.autoHeight(297), VIDEO_SERVER_MIX_MODE_NORMAL);
                    }
                }
            }
        }
        // 混音属性
        if(mAudioSRate != 0){
            // Reached only when mAudioSRate is nonzero, so samplerate resolves to 44100.
            int samplerate = mAudioSRate;
            if(samplerate == 0){
                samplerate = 48000;
            }else{
                samplerate =44100;
            }
            mTTTEngine.setAudioMixerParams(mAudioSRate,samplerate,1);
        }

    }
    /**
     * Applies the caller's real role. For roles other than 1, the publisher set up under role 1 in
     * Configsdk is not reset here.
     */
    private void mustConfigSdk(int roletype) {
        mTTTEngine.setChannelProfile(1);
        Constant.mLocalRole=roletype;
        mTTTEngine.setClientRole(Constant.mLocalRole);
        mTTTEngine.enableVideo();
        if (Constant.mLocalRole == 1) {
            String pushUrl = Constant.pushAddress + mRoomName;
            if (mEncodeType==0) {
                pushUrl = Constant.pushAddress + mRoomName;
            } else {
                pushUrl = Constant.pushAddress + mRoomName + "?trans=1";
            }
            PublisherConfiguration conf = new PublisherConfiguration();
            conf.setPushUrl(pushUrl);
            mTTTEngine.configPublisher(conf);
        }

    }

}
