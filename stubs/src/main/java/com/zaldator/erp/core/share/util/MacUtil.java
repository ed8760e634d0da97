/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.erp.core.share.util;

import com.zaldator.core.share.meta.module.Module;
import com.zaldator.host.Host;

public class MacUtil {

    public static boolean isBESeparate(String moduleCode) {
        Module module = Host.module(moduleCode);
        return module != null && module.beSeparate;
    }
}
