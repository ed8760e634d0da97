/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.menu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.host.Host;

/** The menu tree of the host data: the system menu, and the user-defined menu built from it. */
public class UdfMenu {
    private final UDFMenuTreeNode udfRoot = getSysMenuRoot();

    public static UDFMenuTreeNode getSysMenuRoot() {
        return JSON.toJavaObject(Host.data().menu, UDFMenuTreeNode.class);
    }

    public UDFMenuTreeNode getUdfMenuRoot() {
        return udfRoot;
    }

    /** The node and its children as JSON, with the node's own fields only. */
    public static JSONObject treeToJson(UDFMenuTreeNode root) {
        JSONObject json = new JSONObject(true);
        json.put("menuKey", root.menuKey);
        json.put("mess", root.mess);
        json.put("moduleDesc", root.moduleDesc);
        json.put("mType", root.mType);
        json.put("mcCode", root.mcCode);
        json.put("relateModule", root.relateModule);
        json.put("jsonParam", root.jsonParam);
        JSONArray children = new JSONArray();
        root.children.forEach(child -> children.add(treeToJson(child)));
        json.put("children", children);
        return json;
    }
}
