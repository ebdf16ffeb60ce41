package com.zennoria.myStudyroom.im.utils;

import android.content.res.Resources;

public class SoftKeyBoardUtil {

    /** Nothing measures the keyboard, so this estimates it as 2/5 of the screen height (px). */
    public static int getSoftKeyBoardHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels * 2 / 5;
    }
}
