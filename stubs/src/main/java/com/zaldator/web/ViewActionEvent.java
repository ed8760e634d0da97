/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web;

/** An action of a view: its command and the component it came from. */
public class ViewActionEvent {
    private final String actionCommand;
    private final Object component;

    public ViewActionEvent(String actionCommand, Object component) {
        this.actionCommand = actionCommand;
        this.component = component;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public Object getComponent() {
        return component;
    }
}
