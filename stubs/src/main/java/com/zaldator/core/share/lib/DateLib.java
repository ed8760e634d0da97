/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class DateLib {

    public static Date createDateWithFormat(String value, String fmt) {
        try {
            return new SimpleDateFormat(fmt).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Date createDate(String date, String time) {
        return createDateWithFormat(date + " " + time, "yyyy-MM-dd HH:mm:ss");
    }

    /** The platform's "no date": 1900-01-01. */
    public static Date getEmptyTime() {
        return createDate("1900-01-01", "00:00:00");
    }

    public static Date getMaxDate() {
        return createDate("9999-12-31", "00:00:00");
    }

    public static Date getCurDate() {
        return day(LocalDate.now());
    }

    public static Date getTomorrow() {
        return day(LocalDate.now().plusDays(1));
    }

    private static Date day(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
