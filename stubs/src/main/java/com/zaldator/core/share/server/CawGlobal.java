/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.server;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.UserInfo;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.host.Host;

/** The platform's metadata, read from the host data. */
public class CawGlobal {
    public static UdfMenu getUdfMenu() {
        return Host.udfMenu();
    }

    /** The English text of the key, or the key itself where the host has none. */
    public static String getMess(String messKey) {
        return Host.data().messages.getOrDefault(messKey, messKey);
    }

    public static MenuItemConfig getNavMenu(String code) {
        return Host.data().navMenus.get(code);
    }

    public static Module getModule(String code) {
        return Host.module(code);
    }

    public static DdTable getDDTable(String table) {
        return Host.data().ddTables.get(table);
    }

    public static CawPattern getPattern(String name) {
        JSONObject json = Host.data().patterns.get(name);
        if (json == null) {
            return null;
        }
        CawPattern pattern = "number".equals(json.getString("type")) ? json.toJavaObject(NumberPattern.class) : new CawPattern();
        pattern.type = json.getString("type");
        return pattern;
    }

    public static StSearchInfo getSearchInfo(String lookupType) {
        return Host.data().searchInfos.get(lookupType);
    }

    public static StInfo getStInfo(String name) {
        return Host.data().stInfos.get(name);
    }

    public static UserInfo getSysUser() {
        return Host.data().user;
    }
}
