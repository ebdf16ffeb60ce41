package com.zennoria.myStudyroom.application;

import android.app.Application;

/**
 * The app's Application: a process-wide Context for toasts and SDK set-up.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
