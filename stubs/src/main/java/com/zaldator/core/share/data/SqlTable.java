/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.data;

import com.alibaba.fastjson.annotation.JSONType;
import com.zaldator.core.share.lib.ConvertLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Rows (1-based) of named fields. Field names match without regard to case, as the database's do;
 * setting a value on a field the table lacks adds the field. Iterating gives the row indices.
 */
@JSONType(serializer = SqlTableJson.class, deserializer = SqlTableJson.class)
public class SqlTable implements Iterable<Integer> {
    final Map<String, SqlTableField> fields = new LinkedHashMap<>();
    final List<Map<String, Object>> rows = new ArrayList<>();

    public void addField(SqlTableField field) {
        fields.putIfAbsent(field.name.toLowerCase(), field);
    }

    public boolean isFieldExist(String field) {
        return fields.containsKey(field.toLowerCase());
    }

    public List<String> getFieldsName() {
        List<String> names = new ArrayList<>();
        fields.values().forEach(f -> names.add(f.name));
        return names;
    }

    public Class<?> getFieldType(String field) {
        SqlTableField f = fields.get(field.toLowerCase());
        return f == null ? null : f.type;
    }

    public int size() {
        return rows.size();
    }

    public void clear() {
        rows.clear();
    }

    public int addRow() {
        rows.add(new LinkedHashMap<>());
        return rows.size();
    }

    public SqlTable genEmptyCopy() {
        SqlTable copy = new SqlTable();
        copy.fields.putAll(fields);
        return copy;
    }

    public Object getValue(int row, String field) {
        return rows.get(row - 1).get(field.toLowerCase());
    }

    public void setValue(int row, String field, Object value) {
        if (!isFieldExist(field)) {
            addField(new SqlTableField(field, value == null ? String.class : value.getClass()));
        }
        rows.get(row - 1).put(field.toLowerCase(), value);
    }

    public String getString(int row, String field) {
        Object v = getValue(row, field);
        return v == null ? null : v.toString();
    }

    public String getValueStr(int row, String field) {
        Object v = getValue(row, field);
        return v == null ? "" : v.toString();
    }

    public boolean getBoolean(int row, String field) {
        return ConvertLib.toBoolean(getValue(row, field));
    }

    public long getLong(int row, String field) {
        return ConvertLib.toLong(getValue(row, field));
    }

    public Integer getInteger(int row, String field) {
        return ConvertLib.toInteger(getValue(row, field));
    }

    public void setString(int row, String field, String value) {
        setValue(row, field, value);
    }

    public void setBoolean(int row, String field, boolean value) {
        setValue(row, field, value);
    }

    public void setLong(int row, String field, long value) {
        setValue(row, field, value);
    }

    public void setInteger(int row, String field, int value) {
        setValue(row, field, value);
    }

    public void setDouble(int row, String field, double value) {
        setValue(row, field, value);
    }

    public void setObject(int row, String field, Object value) {
        setValue(row, field, value);
    }

    @Override
    public Iterator<Integer> iterator() {
        return IntStream.rangeClosed(1, rows.size()).iterator();
    }
}
