/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.dataobject.DataObjectHandler;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.module.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The generic install handler of one data object: saves each record through the entity store
 * into the module the host data names for it, with no dialogs and no lookup mapping.
 */
public class DataObjectInstallHandler implements DataObjectHandler {
    private final String name;
    private final Module module;

    public DataObjectInstallHandler(String name) {
        this.name = name;
        this.module = Host.module(Host.data().dataObjects.get(name));
    }

    public String getName() {
        return name;
    }

    public String getMess() {
        return module.code;
    }

    public String getModuleName() {
        return module.code;
    }

    public boolean isUseBe() {
        return module.beSeparate;
    }

    public boolean isSelectAll() {
        return true;
    }

    public String getInstallDetailDialogPath() {
        return null;
    }

    public String getInstallResetLookupValuePath() {
        return null;
    }

    public boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto, DataObjectBaseDto dto) {
        return true;
    }

    public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto dto, DataShareObjectDto shareDto) {
        return new HashMap<>();
    }

    public Object initDetailObject(DataObjectBaseDto dto, long beId) {
        return null;
    }

    public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dto) {
        return dto.getKeys().keySet().stream().map(DsInstallDto::new).collect(Collectors.toList());
    }

    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dto, List<DsInstallDto> list, Map<String, Map<Long, Long>> depMapping, Object detail) {
        Map<Long, CheckMsg> failed = new LinkedHashMap<>();
        CawEntityCurdAction curd = (CawEntityCurdAction) Host.lookup("CawEntityCurdAction");
        for (DsInstallDto install : list) {
            DsExportDto export = dto.getKeys().get(install.getId());
            SqlEntity entity = Host.entity(module, export.record);
            if (module.beSeparate && beId > 0) {
                entity.getMainData().setLong(1, "beId", beId);
            }
            SeSaveParam param = new SeSaveParam(module.code);
            param.setSqlEntity(entity);
            CheckResult result = curd.updateEntity(param);
            if (!result.isPass()) {
                failed.put(install.getId(), result.getMsgs().get(0));
            }
        }
        return failed;
    }

    public boolean handlerInstallMsg(Map<Long, CheckMsg> msgs, ObjectImportDto importDto, Object detail) {
        List<String> infos = new ArrayList<>();
        msgs.values().forEach(msg -> infos.add(msg.getInfo_desc()));
        importDto.setInstallInfo(String.join("; ", infos));
        importDto.setSuccess(msgs.isEmpty());
        return msgs.isEmpty();
    }
}
