package com.zaldator.hkinit.handler;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.hkinit.HkinitDataInstallEJB;

import java.util.ArrayList;
import java.util.List;

/**
 * Step-specific hook of the data install. The EJB hands itself over before it asks for params.
 * This base leaves every save param as it is and adds none of its own.
 */
public class HkinitBaseDataHandler {

    protected HkinitDataInstallEJB ejb;

    public void initHandler(HkinitDataInstallEJB ejb) {
        this.ejb = ejb;
    }

    public SeSaveParam beforeSave(String name, long installBeId, SeSaveParam param) {
        return param;
    }

    public List<SeSaveParam> getSaveParam(String name, long beId) {
        return new ArrayList<>();
    }
}
