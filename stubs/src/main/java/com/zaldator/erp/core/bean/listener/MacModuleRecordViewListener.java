/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.erp.core.bean.listener;

import com.zaldator.web.ViewActionEvent;

/** Listens to the actions of a module record view. */
public class MacModuleRecordViewListener {

    public void actionPerformed(ViewActionEvent vae) {
    }
}
