package com.zaldator.hkinit;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.hkinit.handler.HkinitAccountDataHandler;
import com.zaldator.hkinit.handler.HkinitBaseDataHandler;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.dto.HkinitDataInstallDto;
import com.zaldator.hkinit.share.localInterface.HkinitDataInstallLocal;
import com.zaldator.hkinit.share.localInterface.HkinitEbiScanLocal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "ce01_hkinit/HkinitDataInstallEJB")
@Local({HkinitDataInstallLocal.class, HkinitEbiScanLocal.class})
public class HkinitDataInstallEJB implements HkinitDataInstallLocal, HkinitEbiScanLocal {
    @EJB
    CawEntityCurdAction curdEJB;

    @EJB(beanName = "SearchEJB")
    SearchLocal searchEJB;

    long beId = 0;
    List<CheckResult> results;

    @EJB
    ImageLocal imageEJB;

    // Starts from the rows stored in hkinitachm, then overlays every step listed in
    // HkinitDataInstallVar.DataInstallDtos.
    public SqlTable getHkInitDataInstallList() {
        String Sql = "select * from hkinitachm;";
        SqlTable table = CawDs.getSqlResult(new MacQuery(Sql));
        for (HkinitDataInstallDto dto : HkinitDataInstallVar.DataInstallDtos) {
            addDtoToSqlTable(dto, table);
        }
        return table;
    }

    // Merges one step into the table. A row whose code equals the step name is overwritten;
    // otherwise a new row is appended.
    private void addDtoToSqlTable(HkinitDataInstallDto dto, SqlTable tbl) {
        String triggeringApp = dto.getTriggerApp();
        // A step tied to a triggering app is left out when that app is not loaded. Steps with no
        // app always appear.
        if (!StringLib.isEmpty(triggeringApp)) {
            if (AppManager.getApp(triggeringApp) == null) {
                return;
            }
        }
        String name = dto.getName();
        boolean found = false;
        int idx = 1;
        if (tbl.size() != 0) {
            // Rows are addressed from 1 to size(), so idx starts at 1 and addRow supplies the
            // index of a new row.
            for (int i = 1; i <= tbl.size(); i++) {
                String code = tbl.getString(i, "code");
                if (code.equals(name)) {
                    idx = i;
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            idx = tbl.addRow();
        }
        tbl.setString(idx, "code", name);
        tbl.setString(idx, "mess", dto.getMess());
        tbl.setDouble(idx, "step", dto.getStep());
        tbl.setBoolean(idx, "canSkip", dto.isCanSkip());
    }

    public List<CheckResult> installExcelData(String name) {
        // Installs with a beId of 0.
        return this.installExcelData(name, 0L);
    }

    // Saves each parameter built for the named step in order and returns one CheckResult per save.
    // With no parameters the list is empty.
    public List<CheckResult> installExcelData(String name, long beId) {
        results = new ArrayList<>();
        List<SeSaveParam> params = getSaveParam(name, beId);
        CheckResult result;

        if (params != null && params.size() > 0) {
            for (SeSaveParam param : params) {
                SeSaveParam finalParam = beforeSave(name, beId, param);

                result = curdEJB.updateEntity(finalParam);
                results.add(result);
            }
        }
        return results;
    }

    // Lets a module-specific handler adjust the save parameter; others pass through unchanged.
    private SeSaveParam beforeSave(String name, long installBeId, SeSaveParam param) {
        HkinitBaseDataHandler handler = null;
        // Only the Account step gets a handler.
        if (name.equals(HkinitDataInstallVar.Account.getName())) {
            handler = new HkinitAccountDataHandler();
        }
        if (handler != null) {
            handler.initHandler(this);
            return handler.beforeSave(name, installBeId, param);
        }
        return param;
    }

}
