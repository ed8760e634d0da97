/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.localinterface.DataObjectLocal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Restores a data object file. This stand-in reads its own plain JSON form of the file:
 * <pre>
 * {"jbossIp": "...", "cawId": "...", "dateStr": "...",
 *  "objects": {"dataObjectName": [{"main": {field: value}, "footers": {"footer": [{field: value}]}}]}}
 * </pre>
 * Each record becomes one key, numbered from 1 in file order, with its code as the key's code.
 */
public class DataObjectEJB implements DataObjectLocal {

    @Override
    public DataShareObjectDto restoreDto(String filePath) {
        JSONObject file;
        try {
            file = JSON.parseObject(new String(Files.readAllBytes(Path.of(filePath)), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        DataShareObjectDto dto = new DataShareObjectDto();
        dto.jbossIp = file.getString("jbossIp");
        dto.cawId = file.getString("cawId");
        dto.dateStr = file.getString("dateStr");
        JSONObject objects = file.getJSONObject("objects");
        for (String name : objects.keySet()) {
            DataObjectBaseDto base = new DataObjectBaseDto();
            base.dataObjectName = name;
            JSONArray records = objects.getJSONArray(name);
            for (int i = 0; i < records.size(); i++) {
                DsExportDto export = new DsExportDto();
                export.key.id = i + 1;
                export.key.code = records.getJSONObject(i).getJSONObject("main").getString("code");
                export.record = records.getJSONObject(i);
                base.keys.put(export.key.id, export);
            }
            dto.mainInfo.put(name, base);
        }
        return dto;
    }
}
