package com.dorvivex.yh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Times travel as epoch seconds in Strings. */
public class TimeUtils {

    private static String format(String pattern, String seconds) {
        if (seconds == null || seconds.length() == 0) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** An appointment time: date and time. */
    public static String getStrTime1(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** A date as JishiDateWheelPicker writes it, to epoch seconds. */
    public static String getStrTime5(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000);
    }

    /** A phase's time, short. */
    public static String getStrTime6(String seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    /** Epoch seconds to a date. */
    public static String getStrTime8(String seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** Time left until then, as "dd天HH时mm分"; none left gives zeros. */
    public static String timeDiff(String seconds) {
        long minutes = Math.max(0, Long.parseLong(seconds) - System.currentTimeMillis() / 1000) / 60;
        return String.format("%02d天%02d时%02d分", minutes / (24 * 60), minutes / 60 % 24, minutes % 60);
    }
}
