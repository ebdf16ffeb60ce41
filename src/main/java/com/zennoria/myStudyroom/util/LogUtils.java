package com.zennoria.myStudyroom.util;

import android.util.Log;

import com.zennoria.myStudyroom.comment.Constant;

/**
 * Error-level log under one tag, written only while Constant.IS_LOG is on.
 */
public class LogUtils {

    private static final String TAG = "myStudyroom";

    public static void e(String msg) {
        if (Constant.IS_LOG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
