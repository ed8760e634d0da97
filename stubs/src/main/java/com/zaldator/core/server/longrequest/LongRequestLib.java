/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.server.longrequest;

import java.util.HashMap;
import java.util.Map;

/** Results of long requests by wait action id. */
public class LongRequestLib {
    private static final Map<String, LongRequestCache> RESULTS = new HashMap<>();

    public static synchronized void putResult(String id, Object result) {
        RESULTS.put(id, new LongRequestCache(result));
        LongRequestLib.class.notifyAll();
    }

    public static synchronized LongRequestCache get(String key) {
        return key == null ? null : RESULTS.get(key);
    }

    /** Host side: waits until the wait action has its result. */
    public static synchronized LongRequestCache await(String id) throws InterruptedException {
        while (!RESULTS.containsKey(id)) {
            LongRequestLib.class.wait();
        }
        return RESULTS.get(id);
    }
}
