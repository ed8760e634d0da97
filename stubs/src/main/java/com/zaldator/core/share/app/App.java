/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.app;

/** A loaded app. */
public class App {
    public final String name;

    public App(String name) {
        this.name = name;
    }
}
