package com.zaldator.hkinit.handler;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.erp.core.share.util.MacUtil;

/**
 * Handler of the Account step. The Account branch of the EJB never stamps beId, so the account
 * gets the installing business entity here, under the same rule as the other steps.
 */
public class HkinitAccountDataHandler extends HkinitBaseDataHandler {

    @Override
    public SeSaveParam beforeSave(String name, long installBeId, SeSaveParam param) {
        if (installBeId > 0 && MacUtil.isBESeparate("account")) {
            param.getSqlEntity().getMainData().setLong(1, "beId", installBeId);
        }
        return param;
    }
}
