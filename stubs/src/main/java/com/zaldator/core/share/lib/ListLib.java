/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import java.util.ArrayList;
import java.util.List;

public class ListLib {

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }
}
