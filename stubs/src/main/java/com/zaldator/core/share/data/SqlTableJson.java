/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.Map;

/** JSON form of a SqlTable: {"fields":[[name, java type], ...], "rows":[{field: value}, ...]}. */
public class SqlTableJson implements ObjectSerializer, ObjectDeserializer {

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        SqlTable table = (SqlTable) object;
        JSONArray fields = new JSONArray();
        table.fields.values().forEach(f -> fields.add(new Object[] {f.name, f.type.getName()}));
        JSONObject json = new JSONObject();
        json.put("fields", fields);
        json.put("rows", table.rows);
        serializer.write(json);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject json = parser.parseObject();
        SqlTable table = new SqlTable();
        try {
            for (Object f : json.getJSONArray("fields")) {
                JSONArray field = (JSONArray) f;
                table.addField(new SqlTableField(field.getString(0), Class.forName(field.getString(1))));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        for (Object r : json.getJSONArray("rows")) {
            int row = table.addRow();
            for (Map.Entry<String, Object> e : ((JSONObject) r).entrySet()) {
                table.setValue(row, e.getKey(), TypeUtils.castToJavaBean(e.getValue(), table.getFieldType(e.getKey())));
            }
        }
        return (T) table;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACE;
    }
}
