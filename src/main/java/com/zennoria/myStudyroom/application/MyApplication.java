package com.zennoria.myStudyroom.application;

import android.app.Application;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.callback.MyTTTRtcEngineEventHandler;

/**
 * The app's Application: a process-wide Context for toasts and SDK set-up.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Turns the RTC engine's callbacks into the room screens' broadcasts. */
    public MyTTTRtcEngineEventHandler mMyTTTRtcEngineEventHandler;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMyTTTRtcEngineEventHandler = new MyTTTRtcEngineEventHandler(this);
        TTTRtcEngine.create(this, getPackageName(), mMyTTTRtcEngineEventHandler);
    }
}
