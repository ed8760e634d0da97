package com.zaldator.hkinit.share.localInterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckResult;

import java.util.List;

/**
 * Local operations for the data-install process.
 */
public interface HkinitDataInstallLocal {

    SqlTable getHkInitDataInstallList();

    List<CheckResult> installExcelData(String table);

    /**
     * Same table argument as the single-argument form, plus an id.
     */
    List<CheckResult> installExcelData(String table,long id);

    long getDefaultEbiFormat(String table);

    CheckResult updateDefaultEbiFormat(String table);

    long getDefaultBeId();

    void debugImportData();
}
