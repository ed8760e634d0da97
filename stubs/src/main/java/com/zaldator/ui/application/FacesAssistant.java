/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.ui.application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to the client: scripts to run and wait actions to show, kept where the host can read
 * them. When a wait action's result arrives, the client fires "after" + its name (capitalised).
 */
public class FacesAssistant {
    private static final FacesAssistant INSTANCE = new FacesAssistant();
    public final List<String> scripts = new CopyOnWriteArrayList<>();
    public final List<WaitAction> waitActions = new CopyOnWriteArrayList<>();

    public static FacesAssistant getCurrentInstance() {
        return INSTANCE;
    }

    public void execute(String script) {
        scripts.add(script);
    }

    public WaitAction registerWaitAction(String name) {
        WaitAction action = new WaitAction(name);
        waitActions.add(action);
        return action;
    }
}
