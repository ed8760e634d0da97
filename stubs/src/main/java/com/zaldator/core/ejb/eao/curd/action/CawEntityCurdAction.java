/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd.action;

import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.host.Db;
import com.zaldator.host.Host;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The entity store: a record is one row of the module's main table plus rows of its footer
 * tables keyed by hId. Tables and columns are created from the record's fields on save.
 */
public class CawEntityCurdAction {

    public EntityResult createEntity(SeCreateParam param) {
        EntityResult result = new EntityResult();
        result.setEntity(newEntity(Host.module(param.moduleCode)));
        return result;
    }

    /** A new record: one main row, the module's footers, one row in each single-row footer. */
    public SqlEntity newEntity(Module module) {
        SqlEntity entity = new SqlEntity();
        entity.mainData = table(module, module.mainTable);
        entity.mainData.addRow();
        entity.mainData.setLong(1, "id", 0);
        for (String footer : module.footers) {
            entity.subDatas.put(footer, table(module, footer));
        }
        for (String footer : module.singleFooters) {
            entity.subDatas.put(footer, table(module, footer));
            entity.subDatas.get(footer).addRow();
        }
        return entity;
    }

    private SqlTable table(Module module, String name) {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("id", Long.class));
        for (String column : module.columns.getOrDefault(name, List.of())) {
            String[] nameType = column.split(":");
            try {
                table.addField(new SqlTableField(nameType[0], Class.forName(nameType[1])));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(column, e);
            }
        }
        return table;
    }

    public EntityResult loadEntity(SeReadParam param) {
        EntityResult result = new EntityResult();
        Module module = Host.module(param.moduleCode);
        try {
            SqlTable main = Db.tableExists(module.mainTable) ? Db.query("select * from " + Db.q(module.mainTable) + " where \"id\" = ?", param.entityId) : null;
            if (main == null || main.size() == 0) {
                return fail(result, "Cannot find " + param.entityId + " in " + module.code);
            }
            SqlEntity entity = new SqlEntity();
            entity.mainData = main;
            List<String> footers = new ArrayList<>(module.footers);
            footers.addAll(module.singleFooters);
            for (String footer : footers) {
                entity.subDatas.put(footer, Db.tableExists(footer)
                        ? Db.query("select * from " + Db.q(footer) + " where \"hid\" = ? order by \"id\"", param.entityId) : table(module, footer));
            }
            result.setEntity(entity);
            result.setEntityId(param.entityId);
        } catch (SQLException e) {
            return fail(result, e.getMessage());
        }
        return result;
    }

    /** Saves a record; a code that another record of the module (in the same BE) holds does not pass. */
    public CheckResult updateEntity(SeSaveParam param) {
        CheckResult result = new CheckResult();
        Module module = Host.module(param.moduleCode);
        SqlTable main = param.getSqlEntity().getMainData();
        long id = main.getLong(1, "id");
        String code = main.isFieldExist(module.codeField) ? main.getString(1, module.codeField) : null;
        try {
            synchronized (Db.class) {
                if (!StringLib.isEmpty(code) && Db.tableExists(module.mainTable)) {
                    String sql = "select 1 from " + Db.q(module.mainTable) + " where " + Db.q(module.codeField) + " = ? and \"id\" <> ?";
                    SqlTable same = module.beSeparate
                            ? Db.query(sql + " and \"beid\" = ?", code, id, main.getLong(1, "beId"))
                            : Db.query(sql, code, id);
                    if (same.size() > 0) {
                        return fail(result, "Code " + code + " already exists in " + module.code);
                    }
                }
                id = Db.saveRow(module.mainTable, main, 1);
                for (Map.Entry<String, SqlTable> footer : param.getSqlEntity().getSubDatas().entrySet()) {
                    SqlTable rows = footer.getValue();
                    rows.addField(new SqlTableField("hId", Long.class));
                    Db.ensureTable(footer.getKey(), rows);
                    Db.run("delete from " + Db.q(footer.getKey()) + " where \"hid\" = ?", id);
                    for (int row : rows) {
                        rows.setLong(row, "id", 0);
                        rows.setLong(row, "hId", id);
                        Db.saveRow(footer.getKey(), rows, row);
                    }
                }
            }
        } catch (SQLException e) {
            return fail(result, e.getMessage());
        }
        result.setEntityId(id);
        return result;
    }

    private static <T extends CheckResult> T fail(T result, String text) {
        CheckMsg msg = new CheckMsg();
        msg.setInfo(text);
        msg.setInfo_desc(text);
        result.getMsgs().add(msg);
        result.setPass(false);
        return result;
    }
}
