/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.dd;

public class DdColumn {
    public String name;
    public String type;
    public String defPattern;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDefPattern() {
        return defPattern;
    }
}
