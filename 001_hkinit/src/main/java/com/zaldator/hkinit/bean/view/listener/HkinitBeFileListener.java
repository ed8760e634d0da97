/*
 * Record-view listener whose action handler has an empty body, so action commands reaching it do
 * nothing.
 */
package com.zaldator.hkinit.bean.view.listener;

import com.zaldator.erp.core.bean.listener.MacModuleRecordViewListener;
import com.zaldator.web.ViewActionEvent;

public class HkinitBeFileListener extends MacModuleRecordViewListener {


    @Override
    public void actionPerformed(ViewActionEvent vae) {
    }

}
