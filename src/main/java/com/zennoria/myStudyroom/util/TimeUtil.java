package com.zennoria.myStudyroom.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * A time given in seconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    public static String getDateToString(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Milliseconds from now until endMillis (negative once it has passed).
     */
    public static long isleft(Long endMillis) {
        return endMillis - System.currentTimeMillis();
    }
}
