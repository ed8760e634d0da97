/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Finds the ids of a module's records by its conditions, and by beId where the module is BE-separated. */
public class SearchEJB implements SearchLocal {

    @Override
    public SearchResult searchData(StParameter param) {
        SearchResult result = new SearchResult();
        Module module = Host.module(param.srcModule);
        StringBuilder sql = new StringBuilder("select \"id\" from ").append(Db.q(module.mainTable)).append(" where 1 = 1");
        List<Object> args = new ArrayList<>();
        for (FormatCond cond : param.appendConds) {
            sql.append(" and ").append(Db.q(cond.leftField)).append(" = ?");
            args.add(cond.rightField);
        }
        if (module.beSeparate && param.beId > 0) {
            sql.append(" and \"beid\" = ?");
            args.add(param.beId);
        }
        sql.append(" order by \"id\" limit ").append(param.endRow - param.startRow + 1).append(" offset ").append(param.startRow - 1);
        try {
            if (Db.tableExists(module.mainTable)) {
                result.resultTable = Db.query(sql.toString(), args.toArray());
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
