/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A module as the host data defines it: main table, footer tables (singleFooters start with one
 * row), whether it is separated by business entity, its code field, and extra columns per table.
 */
public class Module {
    public String code;
    public String mainTable;
    public List<String> footers = new ArrayList<>();
    public List<String> singleFooters = new ArrayList<>();
    public boolean beSeparate;
    public String codeField = "code";
    /** Extra columns by table, each "name:java.lang.Type". */
    public Map<String, List<String>> columns = new LinkedHashMap<>();

    public String getMainTable() {
        return mainTable;
    }
}
