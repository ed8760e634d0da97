/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.ui.util;

import com.zaldator.ui.application.FacesAssistant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FacesUtil {
    /** The parameters of the current request, set by the host. */
    public static final Map<String, Object> REQUEST = new ConcurrentHashMap<>();

    public static Map<String, Object> getRequestParamMap() {
        return REQUEST;
    }

    public static FacesAssistant getAssistant() {
        return FacesAssistant.getCurrentInstance();
    }
}
