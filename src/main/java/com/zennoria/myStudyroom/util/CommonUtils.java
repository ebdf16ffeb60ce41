/*
 * One app-wide timestamp flags a click within 800 ms of the last accepted one; flagged clicks
 * leave it unchanged, so calls at 0, 500 and 900 ms return false, true, false.
 */
package com.zennoria.myStudyroom.util;

public class CommonUtils {
    //最后一次点击的时间
    private static long lastClickTime;

    /**
     * 是否是快速点击
     */
    public static boolean isFastDoubleClick(){
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        if (0 < timeInterval && timeInterval < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
