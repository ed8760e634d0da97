/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.eao.curd;

/** Asks for a new record of a module. */
public class SeCreateParam {
    public final String moduleCode;
    public String menuCode;

    public SeCreateParam(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
