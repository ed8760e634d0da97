/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.config;

/** What a dialog returns: how it was closed and its result. */
public class DialogObject {
    public enum DialogStatus {
        YES, CANCEL
    }

    public final DialogStatus status;
    private final Object result;

    public DialogObject(DialogStatus status, Object result) {
        this.status = status;
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
