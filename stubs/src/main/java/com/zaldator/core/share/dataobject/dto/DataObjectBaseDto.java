/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dataobject.dto;

import com.zaldator.core.share.datashare.DsExportDto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** One data object of a file: its name and its records by key id. */
public class DataObjectBaseDto implements Serializable {
    private static final long serialVersionUID = 1L;
    public String dataObjectName;
    public final Map<Long, DsExportDto> keys = new LinkedHashMap<>();

    public Map<Long, DsExportDto> getKeys() {
        return keys;
    }

    public String getDataObjectName() {
        return dataObjectName;
    }
}
