/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.datashare;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One exported record: its key, the lookups it depends on by lookup type, and its data. */
public class DsExportDto implements Serializable {
    private static final long serialVersionUID = 1L;
    public StLookupDto key = new StLookupDto();
    public final Map<String, List<StLookupDto>> depends = new LinkedHashMap<>();
    public JSONObject record;

    public StLookupDto getKey() {
        return key;
    }

    public Map<String, List<StLookupDto>> getDepends() {
        return depends;
    }
}
