/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

/** A lookup type's search: the search table info it reads from. */
public class StSearchInfo {
    public String srcSt;

    public String getSrcSt() {
        return srcSt;
    }
}
