/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.ebi;

import java.util.ArrayList;
import java.util.List;

public class EbiUtil {

    public static List<EbiOutputColumn> getAllOutputFields(EbiModuleInfo info) {
        return new ArrayList<>(info.columns);
    }
}
