/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.data.SqlTable;

public class SearchResult {
    public SqlTable resultTable = new SqlTable();

    public int getTotalRows() {
        return resultTable.size();
    }

    public SqlTable getResultTable() {
        return resultTable;
    }
}
