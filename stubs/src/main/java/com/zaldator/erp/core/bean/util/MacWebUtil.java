/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.erp.core.bean.util;

import com.zaldator.bean.view.ViewController;
import com.zaldator.web.component.edittable.EditTable;

public class MacWebUtil {

    public static void reloadEditTable(String tableId) {
        ViewController.current().updates.add(tableId);
    }

    public static int getEditTableRowIndex(EditTable table) {
        return table.rowIndex;
    }
}
