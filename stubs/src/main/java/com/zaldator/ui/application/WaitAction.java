/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.ui.application;

import java.util.UUID;

/** A wait dialog on the client that closes when the worker's result for its id arrives. */
public class WaitAction {
    private final String id = UUID.randomUUID().toString();
    public final String name;

    public WaitAction(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
