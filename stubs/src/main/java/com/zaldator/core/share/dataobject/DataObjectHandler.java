/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dataobject;

import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Installs the records of one kind of data object. */
public interface DataObjectHandler {
    String getName();

    String getMess();

    String getModuleName();

    boolean isUseBe();

    boolean isSelectAll();

    String getInstallDetailDialogPath();

    String getInstallResetLookupValuePath();

    boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto, DataObjectBaseDto dto);

    Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto dto, DataShareObjectDto shareDto);

    Object initDetailObject(DataObjectBaseDto dto, long beId);

    List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dto);

    Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dto, List<DsInstallDto> list, Map<String, Map<Long, Long>> depMapping, Object detail);

    boolean handlerInstallMsg(Map<Long, CheckMsg> msgs, ObjectImportDto importDto, Object detail);
}
