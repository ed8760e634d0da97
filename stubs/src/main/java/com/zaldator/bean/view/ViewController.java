/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.bean.view;

import com.zaldator.web.config.CawDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The controller of one open view: its variables, and what the view asked the client for
 * (disabled components, updated components, dialogs to open), where the host can read them.
 */
public class ViewController {
    private static ViewController current;
    private final Map<String, Object> variables = new HashMap<>();
    public final Set<String> disabled = new LinkedHashSet<>();
    public final List<String> updates = new ArrayList<>();
    public final List<CawDialog> dialogs = new ArrayList<>();

    public void setVariable(String name, Object value) {
        variables.put(name, value);
    }

    public Object getVariable(String name) {
        return variables.get(name);
    }

    /** Host side: binds the bean to this controller, makes the view current and initialises the bean. */
    public <T extends ViewBean> T open(T bean) {
        bean.controller = this;
        current = this;
        bean.initialized();
        return bean;
    }

    public static ViewController current() {
        return current;
    }

    static void setCurrent(ViewController controller) {
        current = controller;
    }
}
