/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.util;

import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.web.WebMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageUtil {
    /** The messages posted to the client, where the host can read them. */
    public static final List<WebMessage> POSTED = new CopyOnWriteArrayList<>();

    public static WebMessage createMessage(CheckMsg msg) {
        return new WebMessage(msg);
    }

    public static void postMessage(WebMessage message) {
        POSTED.add(message);
    }

    public static void clearMessage() {
        POSTED.clear();
    }
}
