/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dataobject.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/** A restored data object file: where and when it was made, and its data objects by name. */
public class DataShareObjectDto {
    public String jbossIp;
    public String cawId;
    public String dateStr;
    public final Map<String, DataObjectBaseDto> mainInfo = new LinkedHashMap<>();

    public Map<String, DataObjectBaseDto> getMainInfo() {
        return mainInfo;
    }

    public String getJbossIp() {
        return jbossIp;
    }

    public String getCawId() {
        return cawId;
    }

    public String getDateStr() {
        return dateStr;
    }
}
