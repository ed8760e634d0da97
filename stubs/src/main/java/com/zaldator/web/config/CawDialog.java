/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.config;

import java.util.HashMap;
import java.util.Map;

/** A dialog a view asks to open: its view, params for its bean, request params and callback. */
public class CawDialog {
    public final String viewPath;
    public final String name;
    public final Map<String, Object> params = new HashMap<>();
    public final Map<String, String> requestParams = new HashMap<>();
    public DialogCallback callback;
    public DialogObject ret;

    public CawDialog(String viewPath) {
        this(viewPath, null);
    }

    public CawDialog(String viewPath, String name) {
        this.viewPath = viewPath;
        this.name = name;
    }

    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    public void addRequestParam(String name, String value) {
        requestParams.put(name, value);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public DialogObject getReturn() {
        return ret;
    }
}
