/*
 * Converts dp to px using the system display density, rounding to the nearest pixel.
 */
package com.zennoria.myStudyroom.im.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getPxByDp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
