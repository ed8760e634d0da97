/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

/** A search condition: leftField equals the value rightField. */
public class FormatCond {
    public String leftField;
    public String rightField;

    public void setLeftField(String leftField) {
        this.leftField = leftField;
    }

    public void setRightField(String rightField) {
        this.rightField = rightField;
    }
}
