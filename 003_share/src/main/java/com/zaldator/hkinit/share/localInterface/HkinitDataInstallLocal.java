package com.zaldator.hkinit.share.localInterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckResult;

import java.util.List;

/**
 * Local operations for the data-install process.
 */
public interface HkinitDataInstallLocal {

    SqlTable getHkInitDataInstallList();

    List<CheckResult> installExcelData(String name);

    /**
     * Same name argument as the single-argument form, plus the business entity id.
     */
    List<CheckResult> installExcelData(String name, long beId);

    long getDefaultEbiFormat(String ebiBuilderCode);

    CheckResult updateDefaultEbiFormat(String json);

    long getDefaultBeId();

    void debugImportData();
}
