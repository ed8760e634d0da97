/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.mess;

import com.zaldator.core.share.server.CawGlobal;

public class MessLib {

    /** The host data holds English texts only, so every language gets those. */
    public static String getMess(String lang, String messKey) {
        return CawGlobal.getMess(messKey);
    }
}
