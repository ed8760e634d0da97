/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd;

/** Asks for one record of a module by its id. */
public class SeReadParam {
    public final String moduleCode;
    public String menuCode;
    public long entityId;

    public SeReadParam(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }
}
