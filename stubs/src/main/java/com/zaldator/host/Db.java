/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ERP database: H2 in MySQL mode with lower-case names. Runs SQL, turns results into
 * SqlTables and creates tables and columns from a SqlTable's fields.
 */
public class Db {

    /** The quoted, lower-case form of a table or column name. */
    public static String q(String name) {
        return "\"" + name.toLowerCase() + "\"";
    }

    public static synchronized List<SqlTable> run(String sql, Object... args) throws SQLException {
        List<SqlTable> tables = new ArrayList<>();
        try (PreparedStatement ps = Host.connection().prepareStatement(sql)) {
            bind(ps, args);
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    tables.add(toTable(rs));
                }
            }
        }
        return tables;
    }

    static void bind(PreparedStatement ps, Object[] args) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            ps.setObject(i + 1, v instanceof Date && !(v instanceof Timestamp) ? new Timestamp(((Date) v).getTime()) : v);
        }
    }

    public static SqlTable query(String sql, Object... args) throws SQLException {
        return run(sql, args).get(0);
    }

    static SqlTable toTable(ResultSet rs) throws SQLException {
        SqlTable table = new SqlTable();
        ResultSetMetaData md = rs.getMetaData();
        for (int c = 1; c <= md.getColumnCount(); c++) {
            try {
                table.addField(new SqlTableField(md.getColumnLabel(c), Class.forName(md.getColumnClassName(c))));
            } catch (ClassNotFoundException e) {
                table.addField(new SqlTableField(md.getColumnLabel(c), Object.class));
            }
        }
        while (rs.next()) {
            int row = table.addRow();
            for (int c = 1; c <= md.getColumnCount(); c++) {
                table.setValue(row, md.getColumnLabel(c), rs.getObject(c));
            }
        }
        return table;
    }

    public static synchronized boolean tableExists(String table) throws SQLException {
        DatabaseMetaData md = Host.connection().getMetaData();
        try (ResultSet rs = md.getTables(null, null, table.toLowerCase(), null)) {
            return rs.next();
        }
    }

    /** Creates the table with an id key, and any column of data it lacks. */
    public static synchronized void ensureTable(String table, SqlTable data) throws SQLException {
        try (Statement st = Host.connection().createStatement()) {
            st.execute("create table if not exists " + q(table) + " (\"id\" bigint auto_increment primary key)");
            for (String field : data.getFieldsName()) {
                st.execute("alter table " + q(table) + " add column if not exists " + q(field) + " " + sqlType(data.getFieldType(field)));
            }
        }
    }

    static String sqlType(Class<?> type) {
        if (type == Long.class) return "bigint";
        if (type == Integer.class) return "int";
        if (type == Double.class || type == Float.class) return "double precision";
        if (type == Boolean.class) return "boolean";
        if (type != null && Date.class.isAssignableFrom(type)) return "timestamp";
        if (type == byte[].class) return "varbinary";
        return "varchar";
    }

    /** Inserts or updates one row by its id (0 inserts with a new id) and returns the id. */
    public static synchronized long saveRow(String table, SqlTable data, int row) throws SQLException {
        ensureTable(table, data);
        long id = data.getLong(row, "id");
        List<String> cols = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        for (String field : data.getFieldsName()) {
            if (!"id".equalsIgnoreCase(field)) {
                cols.add(q(field));
                vals.add(data.getValue(row, field));
            }
        }
        if (id > 0 && query("select 1 from " + q(table) + " where \"id\" = ?", id).size() > 0) {
            List<String> sets = new ArrayList<>();
            cols.forEach(c -> sets.add(c + " = ?"));
            vals.add(id);
            run("update " + q(table) + " set " + (sets.isEmpty() ? "\"id\" = \"id\"" : String.join(", ", sets)) + " where \"id\" = ?", vals.toArray());
            return id;
        }
        if (id > 0) {
            cols.add(0, "\"id\"");
            vals.add(0, id);
        }
        String sql = cols.isEmpty() ? "insert into " + q(table) + " default values"
                : "insert into " + q(table) + " (" + String.join(", ", cols) + ") values (" + "?, ".repeat(cols.size()).replaceAll(", $", "") + ")";
        try (PreparedStatement ps = Host.connection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(ps, vals.toArray());
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                id = keys.getLong(1);
            }
        }
        data.setLong(row, "id", id);
        return id;
    }
}
