/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web;

import javax.faces.component.UIComponent;

/** A field of a view whose value the user changed. */
public class ValueChangeEvent {
    private final UIComponent component;
    private final Object newValue;

    public ValueChangeEvent(UIComponent component, Object newValue) {
        this.component = component;
        this.newValue = newValue;
    }

    public UIComponent getComponent() {
        return component;
    }

    public Object getNewValue() {
        return newValue;
    }
}
