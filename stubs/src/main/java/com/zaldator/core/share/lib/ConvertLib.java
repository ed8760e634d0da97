/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

/** Lenient conversions: null and blank give 0 or false. */
public class ConvertLib {

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = value == null ? "" : value.toString().trim();
        return s.isEmpty() ? 0L : (long) Double.parseDouble(s);
    }

    public static int toInteger(Object value) {
        return (int) toLong(value);
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }
}
