/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dataobject;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.host.DataObjectInstallHandler;
import com.zaldator.host.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataObjectLib {

    /** One handler per data object of the host data, in dependency order. */
    public static List<DataObjectHandler> getDependList() {
        List<DataObjectHandler> handlers = new ArrayList<>();
        Host.data().dataObjects.keySet().forEach(name -> handlers.add(new DataObjectInstallHandler(name)));
        return handlers;
    }

    public static DataObjectHandler getDataObjectHandler(String name) {
        return Host.data().dataObjects.containsKey(name) ? new DataObjectInstallHandler(name) : null;
    }

    /** One row per missing lookup code: handler, column, lookup type and code. */
    public static SqlTable genErrorSqlTable(Map<String, Map<String, Map<String, Set<String>>>> missing) {
        SqlTable table = new SqlTable();
        missing.forEach((handler, columns) -> columns.forEach((column, types) -> types.forEach((type, codes) -> codes.forEach(code -> {
            int row = table.addRow();
            table.setString(row, "handler", handler);
            table.setString(row, "column", column);
            table.setString(row, "lookupType", type);
            table.setString(row, "code", code);
        }))));
        return table;
    }
}
