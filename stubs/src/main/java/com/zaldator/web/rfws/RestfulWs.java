/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.rfws;

import com.zaldator.host.WebServices;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

/** A request to one of the platform's web services, answered in-process. */
public class RestfulWs {
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    RestfulWs(String path) {
        this.path = path;
    }

    public void addQueryParam(String name, String value) {
        params.put(name, value);
    }

    public HttpResponse sendRequest() {
        return WebServices.answer(path, params);
    }
}
