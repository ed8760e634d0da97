/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.navmenu;

/** A navigation menu: the module it opens, its lookup type, its kind and its source menu. */
public class MenuItemConfig {
    public String code;
    public String mType = "";
    public String module;
    public String lookupType;
    public String srcMenuCode;

    public String getCode() {
        return code;
    }

    public String getmType() {
        return mType;
    }

    public String getModule() {
        return module;
    }

    public String getLookupType() {
        return lookupType;
    }

    public String getSrcMenuCode() {
        return srcMenuCode;
    }
}
