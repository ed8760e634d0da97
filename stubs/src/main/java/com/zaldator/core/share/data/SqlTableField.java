/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.data;

/** A column of a SqlTable: its name and the Java type of its values. */
public class SqlTableField {
    public String name;
    public Class<?> type;

    public SqlTableField() {
    }

    public SqlTableField(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }
}
