/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.host.Db;

import java.sql.SQLException;

public class SqlTableCurdEAO {

    /** Saves every row of the data into the table (a row with id 0 gets a new id). */
    public void save(StUpdateParam param) throws SQLException {
        SqlTable rows = new SqlTable();
        for (String field : param.fields) {
            rows.addField(new SqlTableField(field, param.data.getFieldType(field)));
        }
        for (int row : param.data) {
            int r = rows.addRow();
            for (String field : param.fields) {
                rows.setValue(r, field, param.data.getValue(row, field));
            }
            Db.saveRow(param.tableName, rows, r);
        }
    }
}
