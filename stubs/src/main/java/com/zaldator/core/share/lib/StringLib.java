/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringLib {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The items joined by commas, e.g. [1, 2] gives "1,2". */
    public static String getCollectionString(Collection<?> items) {
        return items.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
