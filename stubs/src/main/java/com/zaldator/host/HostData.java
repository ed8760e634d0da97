/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.UserInfo;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the platform knows, read from zaldator-host.json (see that file). */
public class HostData {
    /** Loaded apps and their paths in the app server's virtual file system. */
    public Map<String, String> apps = new LinkedHashMap<>();
    /** English text by mess key. */
    public Map<String, String> messages = new LinkedHashMap<>();
    public UserInfo user = new UserInfo();
    public Map<String, Module> modules = new LinkedHashMap<>();
    public Map<String, MenuItemConfig> navMenus = new LinkedHashMap<>();
    public Map<String, DdTable> ddTables = new LinkedHashMap<>();
    /** Pattern by name: {"type": ..., "max": ...}. */
    public Map<String, JSONObject> patterns = new LinkedHashMap<>();
    public Map<String, StSearchInfo> searchInfos = new LinkedHashMap<>();
    public Map<String, StInfo> stInfos = new LinkedHashMap<>();
    /** The menu tree: nodes with menuKey, mess, moduleDesc, mType, mcCode, relateModule, children. */
    public JSONObject menu = new JSONObject();
    public Map<String, EbiModuleInfo> ebiModuleInfos = new LinkedHashMap<>();
    /** Server caches: cache name, then key, then the cached object. */
    public Map<String, JSONObject> caches = new LinkedHashMap<>();
    /** Records saved when their module's table is first created: {module, main, footers}. */
    public List<JSONObject> records = new ArrayList<>();
    /** DDL resources run on every open; their statements must be idempotent. */
    public List<String> ddl = new ArrayList<>();
    /** Data objects that have an install handler, in dependency order: name, then module. */
    public Map<String, String> dataObjects = new LinkedHashMap<>();
}
