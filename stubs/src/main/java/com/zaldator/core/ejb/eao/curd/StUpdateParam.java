/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.data.SqlTable;

import java.util.List;

/** Rows of a SqlTable to write into a database table, limited to the given fields. */
public class StUpdateParam {
    public String tableName;
    public SqlTable data;
    public List<String> fields;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setData(SqlTable data) {
        this.data = data;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
