// Stand-in for utilcode's TimeUtils.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
