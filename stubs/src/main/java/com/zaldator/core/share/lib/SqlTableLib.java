/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.SqlTable;

public class SqlTableLib {

    /** Appends a copy of one row of from to to. */
    public static void copyRow(int row, SqlTable from, SqlTable to) {
        int newRow = to.addRow();
        for (String field : from.getFieldsName()) {
            to.setValue(newRow, field, from.getValue(row, field));
        }
    }
}
