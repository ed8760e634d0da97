/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web;

import com.zaldator.core.share.message.CheckMsg;

/** A message shown on the client. */
public class WebMessage {
    public final CheckMsg msg;
    public boolean autoClose = true;

    public WebMessage(CheckMsg msg) {
        this.msg = msg;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }
}
