/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.dd;

import java.util.LinkedHashMap;
import java.util.Map;

/** A data-dictionary table: its columns by name. */
public class DdTable {
    public String name;
    public Map<String, DdColumn> column = new LinkedHashMap<>();

    public Map<String, DdColumn> getColumn() {
        return column;
    }
}
