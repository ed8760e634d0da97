/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

public class CawLib {

    /** The app server's work folder: setting zaldator.work, target/work by default. */
    public static String getPath_Jboss() {
        return System.getProperty("zaldator.work", "target/work");
    }
}
