/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.rfws;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

public class WsFactory {

    public static RestfulWs createWS(String path, WsType type) {
        return new RestfulWs(path);
    }

    public static boolean isResponseOK(HttpResponse response) {
        return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
    }

    public static String resolveResponse(HttpResponse response) {
        try {
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
