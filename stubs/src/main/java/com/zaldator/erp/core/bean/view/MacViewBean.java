/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.erp.core.bean.view;

import com.zaldator.bean.view.ViewBean;
import com.zaldator.web.ValueChangeEvent;

/** A module view's bean: a changed field's value becomes the view variable named by its id. */
public class MacViewBean extends ViewBean {
    private static final long serialVersionUID = 1L;

    @Override
    protected void initialized() {
    }

    public void valueChange(ValueChangeEvent vce) {
        controller.setVariable(vce.getComponent().getId(), vce.getNewValue());
    }

    public boolean footerCellEditable(String tableName, int rowIndex, String columnName) {
        return true;
    }

    protected Object getVariable(String name) {
        return controller.getVariable(name);
    }
}
