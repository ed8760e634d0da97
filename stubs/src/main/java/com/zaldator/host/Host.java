/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.module.Module;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;

/**
 * The host's side: opens the database and the host data, binds beans by name and fills the @EJB
 * fields of the beans it creates. The database URL is the setting zaldator.db.url.
 */
public class Host {
    public static final String DEFAULT_DB = "jdbc:h2:file:./target/hkinit-db;MODE=MySQL;DATABASE_TO_LOWER=TRUE";

    private static Connection connection;
    private static HostData data;
    private static UdfMenu udfMenu;
    private static final Map<String, Object> beans = new LinkedHashMap<>();

    public static void start() {
        start(System.getProperty("zaldator.db.url", DEFAULT_DB));
    }

    /** Opens the host data and the database, creating the app's tables and seed records. */
    public static synchronized void start(String dbUrl) {
        try (InputStream in = Host.class.getResourceAsStream("/zaldator-host.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), HostData.class, Feature.OrderedField);
            data.modules.forEach((code, module) -> module.code = code);
            data.navMenus.forEach((code, menu) -> menu.code = code);
            data.ddTables.forEach((name, table) -> {
                table.name = name;
                table.column.forEach((col, dd) -> dd.name = col);
            });
            udfMenu = new UdfMenu();
            if (connection != null) {
                connection.close();
            }
            connection = DriverManager.getConnection(dbUrl);
            for (String ddl : data.ddl) {
                try (InputStream sql = Host.class.getResourceAsStream("/" + ddl); Statement st = connection.createStatement()) {
                    for (String stmt : new String(sql.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                        if (!stmt.isBlank()) {
                            st.execute(stmt);
                        }
                    }
                }
            }
            beans.clear();
            bind("CawEntityCurdAction", new CawEntityCurdAction());
            bind("SearchEJB", new SearchEJB());
            bind("ImageEJB", new ImageEJB());
            bind("DataObjectEJB", new DataObjectEJB());
            Set<String> newModules = new HashSet<>();
            for (JSONObject record : data.records) {
                if (!Db.tableExists(module(record.getString("module")).mainTable)) {
                    newModules.add(record.getString("module"));
                }
            }
            for (JSONObject record : data.records) {
                if (newModules.contains(record.getString("module"))) {
                    seed(record);
                }
            }
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("cannot start the host", e);
        }
    }

    private static void seed(JSONObject record) {
        CawEntityCurdAction curd = (CawEntityCurdAction) beans.get("CawEntityCurdAction");
        SqlEntity entity = entity(module(record.getString("module")), record);
        SeSaveParam param = new SeSaveParam(record.getString("module"));
        param.setSqlEntity(entity);
        CheckResult result = curd.updateEntity(param);
        if (!result.isPass()) {
            throw new IllegalStateException("cannot save a seed record of " + record.getString("module"));
        }
    }

    /**
     * A new record of the module filled from {"main": {field: value}, "footers": {"footer":
     * [{field: value}]}}; footer rows fill the rows a new record already has before new ones.
     */
    public static SqlEntity entity(Module module, JSONObject record) {
        SqlEntity entity = ((CawEntityCurdAction) beans.get("CawEntityCurdAction")).newEntity(module);
        fill(entity.getMainData(), 1, record.getJSONObject("main"));
        JSONObject footers = record.getJSONObject("footers");
        for (String footer : footers == null ? Set.<String>of() : footers.keySet()) {
            SqlTable table = entity.getSubDatas().computeIfAbsent(footer, f -> new SqlTable());
            JSONArray rows = footers.getJSONArray(footer);
            for (int i = 0; i < rows.size(); i++) {
                fill(table, i < table.size() ? i + 1 : table.addRow(), rows.getJSONObject(i));
            }
        }
        return entity;
    }

    /** Sets the values of one row from a JSON object. */
    public static void fill(SqlTable table, int row, JSONObject values) {
        values.forEach((field, value) -> table.setValue(row, field, value));
    }

    public static Connection connection() {
        return connection;
    }

    public static HostData data() {
        return data;
    }

    public static UdfMenu udfMenu() {
        return udfMenu;
    }

    public static Module module(String code) {
        return data.modules.get(code);
    }

    public static void bind(String name, Object bean) {
        beans.put(name, bean);
    }

    public static Object lookup(String name) {
        return beans.get(name);
    }

    /** Fills the @EJB fields: by beanName where one is given, else with a bound bean of the field's type. */
    public static <T> T inject(T bean) {
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                EJB ejb = field.getAnnotation(EJB.class);
                if (ejb == null) {
                    continue;
                }
                Object target = ejb.beanName().isEmpty() ? null : beans.get(ejb.beanName());
                for (Object candidate : beans.values()) {
                    if (target == null && field.getType().isInstance(candidate)) {
                        target = candidate;
                    }
                }
                try {
                    field.setAccessible(true);
                    field.set(bean, target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return bean;
    }
}
