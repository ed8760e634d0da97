/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.menu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A node of a menu tree, with its children. */
public class UDFMenuTreeNode implements Cloneable {
    public String menuKey;
    public String mess;
    public String moduleDesc;
    public String mType = "";
    public String mcCode = "";
    public String relateModule;
    public JSONObject jsonParam = new JSONObject();
    public List<UDFMenuTreeNode> children = new ArrayList<>();

    /** A deep copy. */
    @Override
    public Object clone() {
        return JSON.toJavaObject(UdfMenu.treeToJson(this), UDFMenuTreeNode.class);
    }

    public int getChildCount() {
        return children.size();
    }

    public List<UDFMenuTreeNode> getAllDirectChild() {
        return children;
    }

    /** Every node below this one, depth first. */
    public List<UDFMenuTreeNode> getAllChild() {
        List<UDFMenuTreeNode> all = new ArrayList<>();
        for (UDFMenuTreeNode child : children) {
            all.add(child);
            all.addAll(child.getAllChild());
        }
        return all;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public String getMess() {
        return mess;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public String getmType() {
        return mType;
    }

    public String getMcCode() {
        return mcCode;
    }

    public String getRelateModule() {
        return relateModule;
    }

    public JSONObject getJsonParam() {
        return jsonParam;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }
}
