package com.zennoria.myStudyroom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Durations and dates as the screens show them.
 */
public class DateUtil {

    /**
     * Time elapsed since createTime (seconds since the epoch) as H:mm:ss, e.g. "1:05:09".
     */
    public static String get_time_difference(long createTime) {
        long seconds = Math.max(0, System.currentTimeMillis() / 1000 - createTime);
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Milliseconds left as mm:ss, e.g. 130000 gives "02:10".
     */
    public static String countTimer(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The date text parsed with the pattern, in milliseconds; 0 when it does not parse.
     */
    public static long getMilisTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A number of minutes as hours and minutes, e.g. "135" gives "2小时15分钟".
     */
    public static String minuteToHourMinute(String minutes) {
        long m = Long.parseLong(minutes);
        return m / 60 + "小时" + m % 60 + "分钟";
    }

    /**
     * Whole hours in the seconds, e.g. 8100 gives "2".
     */
    public static String secondToHour(long seconds) {
        return String.valueOf(seconds / 3600);
    }

    /**
     * Whole minutes in the seconds, e.g. 8100 gives "135".
     */
    public static String secondToMinute(long seconds) {
        return String.valueOf(seconds / 60);
    }

    /**
     * Minutes left over after the whole hours, e.g. 8100 gives "15".
     */
    public static String secondToMinuteRemainder(long seconds) {
        return String.valueOf(seconds / 60 % 60);
    }
}
