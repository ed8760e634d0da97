/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.entity;

import com.zaldator.core.share.data.SqlTable;

import java.util.LinkedHashMap;
import java.util.Map;

/** One record of a module: its main row and its footer tables by name. */
public class SqlEntity {
    public SqlTable mainData = new SqlTable();
    public Map<String, SqlTable> subDatas = new LinkedHashMap<>();

    public SqlTable getMainData() {
        return mainData;
    }

    public SqlTable getData(String subTable) {
        return subDatas.get(subTable);
    }

    public Map<String, SqlTable> getSubDatas() {
        return subDatas;
    }
}
