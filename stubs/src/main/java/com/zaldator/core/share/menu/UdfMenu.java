/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.menu;

import com.alibaba.fastjson.JSON;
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

    public static JSONObject treeToJson(UDFMenuTreeNode root) {
        return (JSONObject) JSON.toJSON(root);
    }
}
