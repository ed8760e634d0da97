/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.bean.view.module.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Map;

public class EbiWebUtil {

    /**
     * The output-field tree: one node per column with its id, its query alias as pId and, for a
     * lookup field, a namecardSetting with its lookupType and field. Fills the pattern map with
     * each lookup's pattern and the mess object with each column's text.
     */
    public static JSONArray genOutputColTreeData(Map<String, EbiOutputColumn> cols, Map<String, CawPattern> patterns,
            Map<String, FieldRight> rights, JSONObject mess, boolean withNamecard) {
        JSONArray tree = new JSONArray();
        for (EbiOutputColumn col : cols.values()) {
            JSONObject node = new JSONObject();
            node.put("id", col.code);
            node.put("pId", col.pId);
            node.put("name", CawGlobal.getMess(col.code));
            mess.put(col.code, CawGlobal.getMess(col.code));
            if (withNamecard && col.lookupType != null) {
                JSONObject namecard = new JSONObject();
                namecard.put("lookupType", col.lookupType);
                namecard.put("field", col.field);
                node.put("namecardSetting", namecard);
                patterns.put(col.code, CawGlobal.getPattern(col.lookupType));
            }
            tree.add(node);
        }
        return tree;
    }
}
