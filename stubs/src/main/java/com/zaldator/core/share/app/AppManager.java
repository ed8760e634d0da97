/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.app;

import com.zaldator.host.Host;

/** The loaded apps of the host data, with their paths in the app server's virtual file system. */
public class AppManager {

    public static App getApp(String appName) {
        return Host.data().apps.containsKey(appName) ? new App(appName) : null;
    }

    public static String getAppPath(String appName) {
        return Host.data().apps.get(appName);
    }
}
