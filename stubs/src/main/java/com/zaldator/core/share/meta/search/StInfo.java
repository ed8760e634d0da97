/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

public class StInfo {
    public String table;

    public String getTable() {
        return table;
    }
}
