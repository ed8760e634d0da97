/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.server;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.host.Host;

import java.util.ArrayList;
import java.util.List;

/** Server caches: "menuCache" holds the nav menus, the others come from the host data. */
public class CawCache {

    public static Object getObject(String cache, String key) {
        if ("menuCache".equals(cache)) {
            return CawGlobal.getNavMenu(key);
        }
        return getCache(cache).entries.get(key);
    }

    public static Cache getCache(String cache) {
        return new Cache(Host.data().caches.getOrDefault(cache, new JSONObject()));
    }

    /** One cache: its entries by key. */
    public static class Cache {
        private final JSONObject entries;

        Cache(JSONObject entries) {
            this.entries = entries;
        }

        public List<String> getKeys() {
            return new ArrayList<>(entries.keySet());
        }
    }
}
