/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.bean.view;

import com.zaldator.web.ViewActionEvent;

import java.io.Serializable;

/** A view's bean; the host binds it to its controller and initialises it. */
public class ViewBean implements Serializable {
    private static final long serialVersionUID = 1L;
    protected transient ViewController controller;

    protected void initialized() {
    }

    public void actionPerformed(ViewActionEvent vae) {
    }
}
