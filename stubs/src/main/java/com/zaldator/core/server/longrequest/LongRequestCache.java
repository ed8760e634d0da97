/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.server.longrequest;

/** The result a worker left for the wait action that followed it. */
public class LongRequestCache {
    private final Object result;

    public LongRequestCache(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
