/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.component.edittable;

/** An edit table of a view, at the row the user acted on. */
public class EditTable {
    public final String id;
    public final int rowIndex;

    public EditTable(String id, int rowIndex) {
        this.id = id;
        this.rowIndex = rowIndex;
    }
}
