/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.host.Db;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Runs SQL on the ERP database. A statement that fails is logged and gives null. */
public class CawDs {

    public static SqlTable getSqlResult(MacQuery query) {
        return getSqlResult(query.query);
    }

    public static SqlTable getSqlResult(String sql) {
        List<SqlTable> tables = getSqlResults(new MacQuery(sql));
        return tables == null || tables.isEmpty() ? null : tables.get(0);
    }

    public static List<SqlTable> getSqlResults(MacQuery query) {
        try {
            return Db.run(query.query.trim().replaceAll(";$", ""));
        } catch (SQLException e) {
            CawLog.info("SQL failed: " + e.getMessage().split("\n")[0]);
            return null;
        }
    }
}
