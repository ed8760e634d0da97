/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.entity.SqlEntity;

/** Asks to save one record of a module. */
public class SeSaveParam {
    public final String moduleCode;
    public String menuCode;
    public SqlEntity sqlEntity;
    public boolean insertMir;

    public SeSaveParam(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public SqlEntity getSqlEntity() {
        return sqlEntity;
    }

    public void setSqlEntity(SqlEntity sqlEntity) {
        this.sqlEntity = sqlEntity;
    }

    public void setInsertMir(boolean insertMir) {
        this.insertMir = insertMir;
    }
}
