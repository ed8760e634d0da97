/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.logging;

import java.util.logging.Logger;

public class CawLog {
    private static final Logger LOG = Logger.getLogger("caw");

    public static void info(String message) {
        LOG.info(message);
    }
}
