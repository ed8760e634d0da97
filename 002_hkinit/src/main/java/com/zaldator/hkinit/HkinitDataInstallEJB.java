/*
 * Installs sample master data one step at a time. For a named step, getSaveParam builds entity
 * records from fixed values and resolves the ids they point to by searching for codes that earlier
 * steps saved. installExcelData then saves each record through the CRUD bean and returns the
 * results. createEntity and getIdByCode are the shared helpers, and an account handler may adjust
 * or add save parameters. The fields beId and results are state shared within one install call, so
 * a lookup searches with whatever beId the last createEntity or setBeId left. Steps depend on each
 * other, for example currencies before rates and units before products.
 */
package com.zaldator.hkinit;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.erp.core.share.util.MacUtil;
import com.zaldator.hkinit.handler.HkinitAccountDataHandler;
import com.zaldator.hkinit.handler.HkinitBaseDataHandler;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.dto.HkinitDataInstallDto;
import com.zaldator.hkinit.share.localInterface.HkinitDataInstallLocal;
import com.zaldator.hkinit.share.localInterface.HkinitEbiScanLocal;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.math.RandomUtils;

/**
 * A stateless session bean published under two local views. The container pools stateless
 * instances and may give any of them to a call. So beId and results only carry meaning inside one
 * call chain, such as one installExcelData run. A value left over from an earlier call on the same
 * instance can still be present at the next call. That is why getSaveParam resets beId on entry
 * and installExcelData replaces results.
 */
@Stateless(name = HkinitDataInstallVar.EJB)
@Local({HkinitDataInstallLocal.class, HkinitEbiScanLocal.class})
public class HkinitDataInstallEJB implements HkinitDataInstallLocal, HkinitEbiScanLocal {
    // Entity creates, loads and saves go through this bean. createEntity asks it for a blank
    // record with the module's structure, and the read steps load existing records by id.
    // installExcelData, updateDefaultEbiFormat and copyModuleRecords save with updateEntity.
    // Callers inspect the EntityResult and CheckResult objects it returns, mostly through isPass.
    @EJB
    CawEntityCurdAction curdEJB; // entity bean for data curd

    // Used only by getIdByCode, which turns a menu or module plus a code into a record id with one
    // search call. Most cross references between installed records are resolved this way.
    // Chart-of-account sets, account natures and cash-flow natures are the exception; they use
    // direct SQL.
    @EJB(beanName = "SearchEJB")
    SearchLocal searchEJB;

    // Business-entity id handed to every getIdByCode and getAccountNature lookup. getSaveParam
    // resets it to 0 on entry. A branch changes it only through setBeId, and most branches do so
    // only when MacUtil.isBESeparate reports the module as separated by business entity.
    // Starts at 0 and stays on this bean instance between calls: createEntity stores the default
    // business entity here, and getDefaultBeId passes the current value as its search filter.
    long beId = 0;
    // Collected results of the current install. installExcelData replaces it with a new list at
    // the start of each call. The branches of getSaveParam add a failed CheckResult when a
    // referenced record is missing, and the save loop then adds one result per save. Lookup
    // failures therefore come first in the returned list. The field stays null on an instance
    // until its first installExcelData call, and the branches test for that before adding.
    List<CheckResult> results;

    // Used only by uploadImage. It stores a bundled picture and returns the code that product,
    // employee and payment method records keep in their photo columns.
    @EJB
    ImageLocal imageEJB;

    // Builds the list of install steps for a caller. All rows already stored in hkinitachm are
    // read first, then each step DTO from the static list is merged in by addDtoToSqlTable. A DTO
    // whose name matches a stored row's code overwrites that row's message, step and canSkip
    // columns. A new name is appended as a row. Stored rows with no matching DTO stay as read, and
    // new steps follow in the order of the static list.
    public SqlTable getHkInitDataInstallList() {
        String sql = "select * from hkinitachm;";
        SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
        // DTOs are merged in list order. If two DTOs share a name, both write the same row and the
        // later one's values remain.
        for (HkinitDataInstallDto dto : HkinitDataInstallVar.DataInstallDtos) {
            addDtoToSqlTable(dto, table);
        }
        return table;
    }

    // Merges one step DTO into the table. A step bound to an app is dropped when AppManager
    // returns no app for that name, so steps for absent apps never appear. Otherwise the first row
    // whose code equals the DTO name is reused. For example, with stored codes "A" and "B", a DTO
    // named "B" updates row 2, while "C" gets a new row from addRow.
    private void addDtoToSqlTable(HkinitDataInstallDto dto, SqlTable tbl) {
        String triggeringApp = dto.getTriggerApp();
        // An empty trigger app means the step does not depend on any app and is always merged.
        if (!StringLib.isEmpty(triggeringApp)) {
            if (AppManager.getApp(triggeringApp) == null) {
                return;
            }
        }
        String name = dto.getName();
        boolean found = false;
        // The starting value of 1 is never used as is. The search sets idx when a row matches, and
        // addRow sets it when none does.
        int idx = 1;
        if (tbl.size() != 0) {
            // Rows are numbered from 1 to size, so this visits every stored row. The break keeps
            // the first match when codes repeat.
            for (int i = 1; i <= tbl.size(); i++) {
                String code = tbl.getString(i, "code");
                if (code.equals(name)) {
                    idx = i;
                    found = true;
                    break;
                }
            }
        }
        // addRow returns the index of the appended row, which the four writes below then use.
        if (!found) {
            idx = tbl.addRow();
        }
        // The code is written for found rows too, so new and existing rows go through the same
        // writes. For a found row the value is unchanged.
        tbl.setString(idx, "code", name);
        tbl.setString(idx, "mess", dto.getMess());
        tbl.setDouble(idx, "step", dto.getStep());
        tbl.setBoolean(idx, "canSkip", dto.isCanSkip());
    }

    // Installs with business-entity id 0. The separated branches then write 0 into the beId of
    // their records, and BeGlobalSetup reports its department as missing because its id is 0.
    public List<CheckResult> installExcelData(String name) {
        return this.installExcelData(name, 0L);
    }

    // Runs one install step. The parameter beId is passed on as installBeId and does not set the
    // field of the same name. getSaveParam resets the field to 0, and only the separated branches
    // copy the parameter into it. Each save parameter passes through beforeSave and is then saved
    // on its own. A failing record adds a failed result and the loop continues with the next one,
    // so records saved earlier in the loop remain.
    public List<CheckResult> installExcelData(String name, long beId) {
        // The list is replaced, not cleared, so a list returned by an earlier call keeps its
        // contents.
        results = new ArrayList<>();
        // getSaveParam returns an empty list for a name that matches no step, so the method then
        // returns only an empty result list.
        List<SeSaveParam> params = getSaveParam(name, beId);
        CheckResult result;

        if (params != null && params.size() > 0) {
            for (SeSaveParam param : params) {
                SeSaveParam finalParam = beforeSave(name, beId, param);

                // The results list may already hold lookup failures that getSaveParam added before
                // this loop. The caller sees them ahead of the save results.
                result = curdEJB.updateEntity(finalParam);
                results.add(result);
            }
        }
        return results;
    }

    // Lets a module-specific handler adjust the save parameter; others pass through unchanged.
    private SeSaveParam beforeSave(String name, long installBeId, SeSaveParam param) {
        // Only the Account step gets a handler. A new HkinitAccountDataHandler is made for every
        // parameter, and initHandler hands it this bean. The parameter returned by its beforeSave
        // is the one that is saved. For every other step, the parameter is saved exactly as
        // getSaveParam built it.
        HkinitBaseDataHandler handler = null;
        if (name.equals(HkinitDataInstallVar.Account.getName())) {
            handler = new HkinitAccountDataHandler();
        }
        if (handler != null) {
            handler.initHandler(this);
            return handler.beforeSave(name, installBeId, param);
        }
        return param;
    }


  // Builds the save parameters for one step by comparing name with the names of the
  // HkinitDataInstallVar constants in an if-else chain. A name that matches none yields an empty
  // list. Each branch gets blank records from createEntity, fills row 1 of their main data and
  // footer rows, and appends one SeSaveParam per record. Referenced ids come from getIdByCode or
  // the SQL helpers. Depending on the branch, a missing id either adds a failed CheckResult and
  // leaves the record out, or is stored as 0 without a report.
  private List<SeSaveParam> getSaveParam(String name, long installBeId) {
    List<SeSaveParam> params = new ArrayList<>();

    // Resets the shared field, so lookups made at the start of a branch search with
    // business-entity id 0. createEntity on a separated module, and the setBeId calls in separated
    // branches, change it later. A lookup made after createEntity can therefore search a different
    // business entity than one made before it.
    setBeId(0);

    HkinitBaseDataHandler handler = null;
    // Department step: one department with code "01" and beDept set. getDefaultBeId searches for
    // exactly this code. Once this record is saved, its id is the business-entity id that
    // createEntity writes into separated records. Before this step runs, that lookup returns 0.
    if (name.equals(HkinitDataInstallVar.Department.getName())) {
      String menuCode = "dept";
      String moduleCode = "dept";
      SqlEntity entity = createEntity(menuCode, moduleCode);
      // A new entity's header is row 1 of its main data. Every branch writes its header values to
      // that row.
      entity.getMainData().setString(1, "code", "01");
      entity.getMainData().setString(1, "status", "Y");
      entity.getMainData().setString(1, "desc", "SAMPLE COMPANY");
      entity.getMainData().setString(1, "desc_en", "SAMPLE COMPANY");
      entity.getMainData().setString(1, "desc_zh-CN", "SAMPLE COMPANY");
      entity.getMainData().setString(1, "desc_zh-TW", "SAMPLE COMPANY");
      entity.getMainData().setString(1, "repTitle", "SC (HQ)");
      entity.getMainData().setString(1, "tel", "2000 0001");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "fax", "2000 0002");
      entity.getMainData().setString(1, "faxCountry", "852");
      entity.getMainData().setString(1, "webSite", "www.sample-company.example");
      entity.getMainData().setString(1, "address", "1/F, Sample Centre, 1 Example Road, ");
      entity.getMainData().setString(1, "country", "Hong Kong");
      entity.getMainData().setBoolean(1, "beDept", true);

      // Each save parameter here carries the module code, the menu code, the entity and the insert
      // flag set to true. The later branches repeat these four steps for every record they add.
      SeSaveParam param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Currency.getName())) {
      // Currency step: four currencies, each with a symbol and a description in the default, _en,
      // _zh-CN and _zh-TW columns. DailyExRate, BeGlobalSetup, Pro, Cus, Ven and
      // PaymentMethodSetup look these codes up. Renaming a code here means changing those lookups
      // too.
      String menuCode = "cur";
      String moduleCode = "cur";
      SqlEntity entity = null;
      SeSaveParam param = null;

      // Create Currency
      //===========
      //HKD
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "HKD");
      entity.getMainData().setString(1, "sym", "HK$");
      entity.getMainData().setString(1, "curDesc", "HONG KONG DOLLARS");
      entity.getMainData().setString(1, "curDesc_en", "HONG KONG DOLLARS");
      entity.getMainData().setString(1, "curDesc_zh-CN", "港币");
      entity.getMainData().setString(1, "curDesc_zh-TW", "港幣");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //===========
      //RMB
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "RMB");
      entity.getMainData().setString(1, "sym", "RMB");
      entity.getMainData().setString(1, "curDesc", "RMB");
      entity.getMainData().setString(1, "curDesc_en", "RMB");
      entity.getMainData().setString(1, "curDesc_zh-CN", "人民币");
      entity.getMainData().setString(1, "curDesc_zh-TW", "人民幣");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //===========
      //USD
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "USD");
      entity.getMainData().setString(1, "sym", "US$");
      entity.getMainData().setString(1, "curDesc", "US DOLLARS");
      entity.getMainData().setString(1, "curDesc_en", "US DOLLARS");
      entity.getMainData().setString(1, "curDesc_zh-CN", "美元");
      entity.getMainData().setString(1, "curDesc_zh-TW", "美元");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //============
      //JPY
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "JPY");
      entity.getMainData().setString(1, "sym", "YEN$");
      entity.getMainData().setString(1, "curDesc", "JAPANESE YEN");
      entity.getMainData().setString(1, "curDesc_en", "JAPANESE YEN");
      entity.getMainData().setString(1, "curDesc_zh-CN", "日元");
      entity.getMainData().setString(1, "curDesc_zh-TW", "日元");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.DailyExRate.getName())) {
      // DailyExRate step: one rate record per currency. Each is tied to its currency and to HKD as
      // the domestic currency, with one "curt" footer row holding average rate, closing rate and a
      // start date of 1980-01-01. domCurId is looked up before any createEntity, so it searches
      // with beId 0. The per-currency lookups come after createEntity and use the beId it left.
      String menuCode = "drate";
      String moduleCode = "drate";
      long domCurId = getIdByCode("cur", "cur", "HKD", beId);
      long curId = 0;

      // Every record below also needs domCurId. So when HKD is missing, it is reported here and
      // again in each of the four else branches. That gives five failed results and no saves.
      if (domCurId <= 0) {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find HKD in currency");
        msg.setInfo_desc("Cannot find HKD in currency");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      SqlEntity entity = null;
      SeSaveParam param = null;

      //===========
      //HKD(H)
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "HKD(H)");
      // The HKD record looks up HKD a second time, so curId and domCurId are the same id and both
      // rates are 1.
      curId = getIdByCode("cur", "cur", "HKD", beId);
      if (curId > 0 && domCurId > 0) {
        entity.getMainData().setLong(1, "curId", curId);
        entity.getMainData().setLong(1, "domCurId", domCurId);

        // The footer is taken from getSubDatas by name. addRow returns the new row's index, which
        // the three writes below use.
        SqlTable curt = entity.getSubDatas().get("curt");
        int row = curt.addRow();
        curt.setDouble(row, "avgRate", 1);
        curt.setDouble(row, "closeRate", 1);
        // The start date is parsed from "19800101" with the pattern yyyyMMdd, giving the first day
        // of 1980.
        curt.setObject(row, "startDate", DateLib.createDateWithFormat("19800101", "yyyyMMdd"));
        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find HKD in currency");
        msg.setInfo_desc("Cannot find HKD in currency");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //===========
      //RMB(HKD)
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "RMB(HKD)");
      curId = getIdByCode("cur", "cur", "RMB", beId);
      if (curId > 0 && domCurId > 0) {
        entity.getMainData().setLong(1, "curId", curId);
        entity.getMainData().setLong(1, "domCurId", domCurId);

        SqlTable curt = entity.getSubDatas().get("curt");
        int row = curt.addRow();
        // Average and closing rate get the same figure here, 1.1632. The USD and JPY records below
        // do the same with 7.8 and 0.0718.
        curt.setDouble(row, "avgRate", 1.1632);
        curt.setDouble(row, "closeRate", 1.1632);
        curt.setObject(row, "startDate", DateLib.createDateWithFormat("19800101", "yyyyMMdd"));
        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find RMB in currency");
        msg.setInfo_desc("Cannot find RMB in currency");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //===========
      //USD(HKD)
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "USD(HKD)");
      curId = getIdByCode("cur", "cur", "USD", beId);
      if (curId > 0 && domCurId > 0) {
        entity.getMainData().setLong(1, "curId", curId);
        entity.getMainData().setLong(1, "domCurId", domCurId);

        SqlTable curt = entity.getSubDatas().get("curt");
        int row = curt.addRow();
        curt.setDouble(row, "avgRate", 7.8);
        curt.setDouble(row, "closeRate", 7.8);
        curt.setObject(row, "startDate", DateLib.createDateWithFormat("19800101", "yyyyMMdd"));
        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find USD in currency");
        msg.setInfo_desc("Cannot find USD in currency");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //===========
      //JPY(HKD)
      //===========
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "JPY(HKD)");
      curId = getIdByCode("cur", "cur", "JPY", beId);
      if (curId > 0 && domCurId > 0) {
        entity.getMainData().setLong(1, "curId", curId);
        entity.getMainData().setLong(1, "domCurId", domCurId);

        SqlTable curt = entity.getSubDatas().get("curt");
        int row = curt.addRow();
        curt.setDouble(row, "avgRate", 0.0718);
        curt.setDouble(row, "closeRate", 0.0718);
        curt.setObject(row, "startDate", DateLib.createDateWithFormat("19800101", "yyyyMMdd"));
        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find JPY in currency");
        msg.setInfo_desc("Cannot find JPY in currency");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
    }
    else if (name.equals(HkinitDataInstallVar.Role.getName())) {
      // Role step: eight roles whose code and description are the same text. No lookups are made,
      // so this step adds no failed results and always returns eight parameters.
      String menuCode = "role";
      String moduleCode = "role";
      SqlEntity entity = null;
      SeSaveParam param = null;

      //=====================================
      //Account Staff
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Account Staff");
      entity.getMainData().setString(1, "desc", "Account Staff");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Account Manager
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Account Manager");
      entity.getMainData().setString(1, "desc", "Account Manager");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Sales Staff
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Sales Staff");
      entity.getMainData().setString(1, "desc", "Sales Staff");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Sales Manager
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Sales Manager");
      entity.getMainData().setString(1, "desc", "Sales Manager");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Purchaser
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Purchaser");
      entity.getMainData().setString(1, "desc", "Purchaser");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Purchase Manager
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Purchase Manager");
      entity.getMainData().setString(1, "desc", "Purchase Manager");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Warehouse Staff
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Warehouse Staff");
      entity.getMainData().setString(1, "desc", "Warehouse Staff");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      //=====================================
      //Warehouse Manager
      //=====================================
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "Warehouse Manager");
      entity.getMainData().setString(1, "desc", "Warehouse Manager");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.Account.getName())) {
      // Account step: a chart of accounts, one record per code. Each gets descriptions in the desc
      // and descCn columns, level 1, the coa set id, and an account nature found by nature code.
      // When the nature is found, the record also gets direction, seven flags, treeNo and the
      // nature id, and is added. When it is not found, a failed result is added and that account
      // is left out. The handler created at the end of the branch adds more parameters after
      // these.
      String menuCode = "account";
      String moduleCode = "account";
      long accNatureId = 0;
      // The set id is fetched once for all accounts and is not checked here. getAccountNature
      // joins the same HKCOA set, so without it no nature is found and each account is reported
      // instead of saved.
      long coaSetId = getCoaSetId();

      SqlEntity entity = null;
      SeSaveParam param = null;

      //============
      //200005
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "200005");
      entity.getMainData().setString(1, "desc", "Inventories");
      entity.getMainData().setString(1, "desc_en", "Inventories");
      entity.getMainData().setString(1, "desc_zh-CN", "库存商品");
      entity.getMainData().setString(1, "desc_zh-TW", "庫存商品");
      entity.getMainData().setString(1, "descCn", "Inventories");
      entity.getMainData().setString(1, "descCn_en", "Inventories");
      entity.getMainData().setString(1, "descCn_zh-CN", "库存商品");
      entity.getMainData().setString(1, "descCn_zh-TW", "庫存商品");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      // The nature lookup runs after createEntity. For a separated account module it searches the
      // default business entity that createEntity stored in beId; otherwise it searches with 0.
      // Each call queries the database again, even for a nature code already looked up above.
      accNatureId = getAccountNature("15000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "100005");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        // The cash-flow column exists only in some account structures, and the value is written
        // only then. getCashFlowNatureId returns 0 for an unknown code, and that 0 is stored
        // without a report.
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("08");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 10000 in Account Nature");
        msg.setInfo_desc("Cannot find 10000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //============
      //200002
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "200002");
      entity.getMainData().setString(1, "desc", "Deposit Paid");
      entity.getMainData().setString(1, "desc_en", "Deposit Paid");
      entity.getMainData().setString(1, "desc_zh-CN", "预付帐款");
      entity.getMainData().setString(1, "desc_zh-TW", "預付帳款");
      entity.getMainData().setString(1, "descCn", "Deposit Paid");
      entity.getMainData().setString(1, "descCn_en", "Deposit Paid");
      entity.getMainData().setString(1, "descCn_zh-CN", "预付帐款");
      entity.getMainData().setString(1, "descCn_zh-TW", "預付帳款");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("15000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "100004");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("07");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 10000 in Account Nature");
        msg.setInfo_desc("Cannot find 10000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //400011
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "400011");
      entity.getMainData().setString(1, "desc", "Sales");
      entity.getMainData().setString(1, "desc_en", "Sales");
      entity.getMainData().setString(1, "desc_zh-CN", "销售金额");
      entity.getMainData().setString(1, "desc_zh-TW", "銷售金額");
      entity.getMainData().setString(1, "descCn", "Sales");
      entity.getMainData().setString(1, "descCn_en", "Sales");
      entity.getMainData().setString(1, "descCn_zh-CN", "销售金额");
      entity.getMainData().setString(1, "descCn_zh-TW", "銷售金額");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("40000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "400011");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 40000 in Account Nature");
        msg.setInfo_desc("Cannot find 40000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //400012
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "400012");
      entity.getMainData().setString(1, "desc", "Sales Discount");
      entity.getMainData().setString(1, "desc_en", "Sales Discount");
      entity.getMainData().setString(1, "desc_zh-CN", "销售折扣");
      entity.getMainData().setString(1, "desc_zh-TW", "銷售折扣");
      entity.getMainData().setString(1, "descCn", "Sales Discount");
      entity.getMainData().setString(1, "descCn_en", "Sales Discount");
      entity.getMainData().setString(1, "descCn_zh-CN", "销售折扣");
      entity.getMainData().setString(1, "descCn_zh-TW", "銷售折扣");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("40000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        // This account sets isCorrAccAR to true, unlike the accounts before it. The other six
        // flags stay false.
        entity.getMainData().setBoolean(1, "isCorrAccAR", true);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "400012");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 40000 in Account Nature");
        msg.setInfo_desc("Cannot find 40000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //400013
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "400013");
      entity.getMainData().setString(1, "desc", "Sales Return");
      entity.getMainData().setString(1, "desc_en", "Sales Return");
      entity.getMainData().setString(1, "desc_zh-CN", "销售退回");
      entity.getMainData().setString(1, "desc_zh-TW", "銷售退回");
      entity.getMainData().setString(1, "descCn", "Sales Returnt");
      entity.getMainData().setString(1, "descCn_en", "Sales Return");
      entity.getMainData().setString(1, "descCn_zh-CN", "销售退回");
      entity.getMainData().setString(1, "descCn_zh-TW", "銷售退回");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("40000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "400013");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 40000 in Account Nature");
        msg.setInfo_desc("Cannot find 40000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //============
      //430001
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "430001");
      entity.getMainData().setString(1, "desc", "Exchange Gain/Loss");
      entity.getMainData().setString(1, "desc_en", "Exchange Gain/Loss");
      entity.getMainData().setString(1, "desc_zh-CN", "汇兑损益");
      entity.getMainData().setString(1, "desc_zh-TW", "匯兌損益");
      entity.getMainData().setString(1, "descCn", "Exchange Gain/Loss");
      entity.getMainData().setString(1, "descCn_en", "Exchange Gain/Loss");
      entity.getMainData().setString(1, "descCn_zh-CN", "汇兑损益");
      entity.getMainData().setString(1, "descCn_zh-TW", "匯兌損益");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("43000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "430001");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 43000 in Account Nature");
        msg.setInfo_desc("Cannot find 43000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //300004
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "300004");
      entity.getMainData().setString(1, "desc", "Deposit Received");
      entity.getMainData().setString(1, "desc_en", "Deposit Received");
      entity.getMainData().setString(1, "desc_zh-CN", "预收账款");
      entity.getMainData().setString(1, "desc_zh-TW", "預收賬款");
      entity.getMainData().setString(1, "descCn", "Deposit Received");
      entity.getMainData().setString(1, "descCn_en", "Deposit Received");
      entity.getMainData().setString(1, "descCn_zh-CN", "预收账款");
      entity.getMainData().setString(1, "descCn_zh-TW", "預收賬款");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("20000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        // Only this account sets needReval to true.
        entity.getMainData().setBoolean(1, "needReval", true);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "200004");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("09");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 20000 in Account Nature");
        msg.setInfo_desc("Cannot find 20000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //410022
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "410022");
      entity.getMainData().setString(1, "desc", "Purchase Discount");
      entity.getMainData().setString(1, "desc_en", "Purchase Discount");
      entity.getMainData().setString(1, "desc_zh-CN", "采购折扣");
      entity.getMainData().setString(1, "desc_zh-TW", "採購折扣");
      entity.getMainData().setString(1, "descCn", "Purchase Discount");
      entity.getMainData().setString(1, "descCn_en", "Purchase Discount");
      entity.getMainData().setString(1, "descCn_zh-CN", "采购折扣");
      entity.getMainData().setString(1, "descCn_zh-TW", "採購折扣");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("41000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        // Both isCorrAccAR and isCorrAccAP are true here. 400012 is the only other account with
        // isCorrAccAR, and no other account sets isCorrAccAP.
        entity.getMainData().setBoolean(1, "isCorrAccAR", true);
        entity.getMainData().setBoolean(1, "isCorrAccAP", true);
        entity.getMainData().setString(1, "treeNo", "410022");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 41000 in Account Nature");
        msg.setInfo_desc("Cannot find 41000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //200001
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "200001");
      entity.getMainData().setString(1, "desc", "Accounts Receivable");
      entity.getMainData().setString(1, "desc_en", "Accounts Receivable");
      entity.getMainData().setString(1, "desc_zh-CN", "应收账款 (销售)");
      entity.getMainData().setString(1, "desc_zh-TW", "應收賬款 (銷售)");
      entity.getMainData().setString(1, "descCn", "Accounts Receivable");
      entity.getMainData().setString(1, "descCn_en", "Accounts Receivable");
      entity.getMainData().setString(1, "descCn_zh-CN", "应收账款 (销售)");
      entity.getMainData().setString(1, "descCn_zh-TW", "應收賬款 (銷售)");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("15000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "100001");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("07");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 10000 in Account Nature");
        msg.setInfo_desc("Cannot find 10000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
      //============
      //300001
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "300001");
      entity.getMainData().setString(1, "desc", "Accounts Payable");
      entity.getMainData().setString(1, "desc_en", "Accounts Payable");
      entity.getMainData().setString(1, "desc_zh-CN", "应付帐款");
      entity.getMainData().setString(1, "desc_zh-TW", "應付帳款");
      entity.getMainData().setString(1, "descCn", "Accounts Payable");
      entity.getMainData().setString(1, "descCn_en", "Accounts Payable");
      entity.getMainData().setString(1, "descCn_zh-CN", "应付帐款");
      entity.getMainData().setString(1, "descCn_zh-TW", "應付帳款");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("20000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "200001");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("09");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 20000 in Account Nature");
        msg.setInfo_desc("Cannot find 20000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //============
      //410021
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "410021");
      entity.getMainData().setString(1, "desc", "Purchase");
      entity.getMainData().setString(1, "desc_en", "Purchase");
      entity.getMainData().setString(1, "desc_zh-CN", "采购金额");
      entity.getMainData().setString(1, "desc_zh-TW", "採購金額");
      entity.getMainData().setString(1, "descCn", "Purchase");
      entity.getMainData().setString(1, "descCn_en", "Purchase");
      entity.getMainData().setString(1, "descCn_zh-CN", "采购金额");
      entity.getMainData().setString(1, "descCn_zh-TW", "採購金額");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("41000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "410021");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 41000 in Account Nature");
        msg.setInfo_desc("Cannot find 41000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //============
      //410023
      //============
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "410023");
      entity.getMainData().setString(1, "desc", "Purchase Return");
      entity.getMainData().setString(1, "desc_en", "Purchase Return");
      entity.getMainData().setString(1, "desc_zh-CN", "采购退回");
      entity.getMainData().setString(1, "desc_zh-TW", "採購退回");
      entity.getMainData().setString(1, "descCn", "Purchase Return");
      entity.getMainData().setString(1, "descCn_en", "Purchase Return");
      entity.getMainData().setString(1, "descCn_zh-CN", "采购退回");
      entity.getMainData().setString(1, "descCn_zh-TW", "採購退回");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("41000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "410023");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 41000 in Account Nature");
        msg.setInfo_desc("Cannot find 41000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //410001
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "410001");
      entity.getMainData().setString(1, "desc", "Opening Stock");
      entity.getMainData().setString(1, "desc_en", "Opening Stock");
      entity.getMainData().setString(1, "desc_zh-CN", "主营业务成本");
      entity.getMainData().setString(1, "desc_zh-TW", "主營業務成本");
      entity.getMainData().setString(1, "descCn", "Opening Stock");
      entity.getMainData().setString(1, "descCn_en", "Opening Stock");
      entity.getMainData().setString(1, "descCn_zh-CN", "主营业务成本");
      entity.getMainData().setString(1, "descCn_zh-TW", "主營業務成本");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("41000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "410001");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 41000 in Account Nature");
        msg.setInfo_desc("Cannot find 41000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //430002
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "430002");
      entity.getMainData().setString(1, "desc", "Rounding Difference");
      entity.getMainData().setString(1, "desc_en", "Rounding Difference");
      entity.getMainData().setString(1, "desc_zh-CN", "四舍五入差额");
      entity.getMainData().setString(1, "desc_zh-TW", "四捨五入差額");
      entity.getMainData().setString(1, "descCn", "Rounding Difference");
      entity.getMainData().setString(1, "descCn_en", "Rounding Difference");
      entity.getMainData().setString(1, "descCn_zh-CN", "四舍五入差额");
      entity.getMainData().setString(1, "descCn_zh-TW", "四捨五入差額");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("43000", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "debit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        // Only this account sets adjExAcc to true.
        entity.getMainData().setBoolean(1, "adjExAcc", true);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "430002");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 43000 in Account Nature");
        msg.setInfo_desc("Cannot find 43000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      //410002
      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "410002");
      entity.getMainData().setString(1, "desc", "Closing Stock");
      entity.getMainData().setString(1, "desc_en", "Closing Stock");
      entity.getMainData().setString(1, "desc_zh-CN", "主营业务成本");
      entity.getMainData().setString(1, "desc_zh-TW", "主營業務成本");
      entity.getMainData().setString(1, "descCn", "Closing Stock");
      entity.getMainData().setString(1, "descCn_en", "Closing Stock");
      entity.getMainData().setString(1, "descCn_zh-CN", "主营业务成本");
      entity.getMainData().setString(1, "descCn_zh-TW", "主營業務成本");
      entity.getMainData().setLong(1, "accLvl", 1);
      entity.getMainData().setLong(1, "coaSetId", coaSetId);

      accNatureId = getAccountNature("41002", beId);
      if (accNatureId > 0) {
        entity.getMainData().setString(1, "direction", "credit");
        entity.getMainData().setBoolean(1, "bankAcc", false);
        entity.getMainData().setBoolean(1, "adjExAcc", false);
        entity.getMainData().setBoolean(1, "cashAcc", false);
        entity.getMainData().setBoolean(1, "profitLoss", false);
        entity.getMainData().setBoolean(1, "needReval", false);
        entity.getMainData().setBoolean(1, "isCorrAccAR", false);
        entity.getMainData().setBoolean(1, "isCorrAccAP", false);
        entity.getMainData().setString(1, "treeNo", "410002");
        entity.getMainData().setLong(1, "accNatureId", accNatureId);
        if (entity.getMainData().isFieldExist("cashNatureId")) {
          long cashflowNatureId = getCashFlowNatureId("09");
          entity.getMainData().setLong(1, "cashNatureId", cashflowNatureId);
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find 20000 in Account Nature");
        msg.setInfo_desc("Cannot find 20000 in Account Nature");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      // Only this branch creates a handler. After the chain, the handler adds its own parameters
      // for the step. beforeSave then passes every parameter of the Account step to another
      // handler instance.
      handler = new HkinitAccountDataHandler();
    }
    else if (name.equals(HkinitDataInstallVar.BeGlobalSetup.getName())) {
      // BeGlobalSetup step: sets up the global file of the business entity passed in. installBeId
      // is both the id of the beFile record to load and the beId stored in it. An id of 0 is
      // reported as a missing department.
      long deptId = installBeId;
      // Create BeFile
      SeReadParam readParam = new SeReadParam("beFile");
      readParam.setMenuCode("beFile");
      readParam.setEntityId(deptId);

      SqlEntity entity = null;
      // When a record with this id loads, that entity is filled and saved again. Otherwise a blank
      // beFile entity is created.
      EntityResult readEntity = curdEJB.loadEntity(readParam);

      long readId = 0;
      long domCurId = 0;
      long coaSetId = 0;

      if (readEntity != null && readEntity.isPass()) {
        readId = readEntity.getEntity().getMainData().getLong(1, "id");
        entity = readEntity.getEntity();
      }
      else {
        entity = createEntity("beFile", "beFile");
      }

      // The HKD lookup runs after a possible createEntity, with the beId that createEntity left.
      // The coa set id is not filtered by business entity.
      domCurId = getIdByCode("cur", "cur", "HKD", beId);
      coaSetId = getCoaSetId();

      // All three ids must be positive. When any is missing, nothing is saved and each missing id
      // adds its own failed result below, so there can be up to three.
      if (deptId > 0 && domCurId > 0 && coaSetId > 0) {
        // sysDate is written first because the three lock dates copy it back with getValue. All
        // four then hold the same empty-time value from DateLib.
        entity.getMainData().setValue(1, "sysDate", DateLib.getEmptyTime());
        entity.getMainData().setValue(1, "lockDate", entity.getMainData().getValue(1, "sysDate"));
        entity.getMainData().setValue(1, "lockDateAc", entity.getMainData().getValue(1, "sysDate"));
        entity.getMainData().setValue(1, "lockDateSc", entity.getMainData().getValue(1, "sysDate"));
        // The business-entity id stored in the file is the department id that was passed in.
        entity.getMainData().setValue(1, "beId", deptId);
        entity.getMainData().setLong(1, "domCurId", domCurId);
        entity.getMainData().setLong(1, "coaSetId", coaSetId);

        SeSaveParam param = new SeSaveParam("beFile");
        param.setMenuCode("beFile");
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        if (deptId == 0) {
          CheckResult error = new CheckResult();
          CheckMsg msg = new CheckMsg();
          msg.setInfo("Cannot find 01 in Department");
          msg.setInfo_desc("Cannot find 01 in Department");
          error.getMsgs().add(msg);
          error.setPass(false);
          if (results != null) results.add(error);
        }

        if (domCurId == 0) {
          CheckResult error = new CheckResult();
          CheckMsg msg = new CheckMsg();
          msg.setInfo("Cannot find HKD in Currency");
          msg.setInfo_desc("Cannot find HKD in Currency");
          error.getMsgs().add(msg);
          error.setPass(false);
          if (results != null) results.add(error);
        }

        if (coaSetId == 0) {
          CheckResult error = new CheckResult();
          CheckMsg msg = new CheckMsg();
          msg.setInfo("Cannot find HKCOA in Account Nature");
          msg.setInfo_desc("Cannot find HKCOA in Account Nature");
          error.getMsgs().add(msg);
          error.setPass(false);
          if (results != null) results.add(error);
        }
      }
    }
    else if (name.equals(HkinitDataInstallVar.Desktop.getName())) {
      // Desktop step: a desktop with one graphical-menu widget pointing at a graphical menu found
      // by code. A desktop whose menu is not found is reported and not saved. A second desktop is
      // built only when AppManager returns the app named by HkinitDataInstallVar.PosApp.
      String menuCode = "desktop";
      String moduleCode = "desktop";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long widgetId = 0;

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "M18");
      entity.getMainData().setString(1, "desc", "Get Start in M18");
      // The widget footer of the new entity gets one addRow and is then written at row 1. This
      // relies on the footer being empty when the entity is created.
      SqlTable widget = entity.getData("widget");

      widget.addRow();
      widget.setString(1, "code", "W0001");
      widget.setString(1, "desc", "Graphical Menu Widget");
      widget.setString(1, "app", "caw");
      widget.setString(1, "widget", "graphmenuWidget");
      // layoutInfo is JSON text placing the widget at position 0,0 with width 12 and height 34.
      // The second desktop uses height 25.
      widget.setString(1, "layoutInfo", "{\"xPos\":0,\"yPos\":0,\"width\":12,\"height\":34}");

      // This lookup follows createEntity, so it searches with the beId that createEntity left.
      widgetId = getIdByCode("graphMenu", "graphMenu", "Get Started in M18_J", beId);
      if (widgetId > 0) {
        // The option embeds the menu id as a JSON number. For example, id 42 gives
        // {"autoFit":true,"id":42}.
        String option = "{\"autoFit\":true,\"id\":" + widgetId + "}";
        widget.setString(1, "option", option);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find Get Started in M18 in Graphical Menu");
        msg.setInfo_desc("Cannot find Get Started in M18 in Graphical Menu");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }

      // AppManager returns null when the app is absent. In that case no second desktop is built
      // and nothing is reported.
      App posApp = AppManager.getApp(HkinitDataInstallVar.PosApp);
      if (posApp != null) {
        entity = createEntity(menuCode, moduleCode);
        entity.getMainData().setString(1, "code", "POS");
        entity.getMainData().setString(1, "desc", "Get Start in POS");
        widget = entity.getData("widget");

        widget.addRow();
        widget.setString(1, "code", "W0001");
        widget.setString(1, "desc", "Graphical Menu Widget");
        widget.setString(1, "app", "caw");
        widget.setString(1, "widget", "graphmenuWidget");
        widget.setString(1, "layoutInfo", "{\"xPos\":0,\"yPos\":0,\"width\":12,\"height\":25}");

        widgetId = getIdByCode("graphMenu", "graphMenu", "POS", beId);
        if (widgetId > 0) {
          String option = "{\"autoFit\":true,\"id\":" + widgetId + "}";
          widget.setString(1, "option", option);

          param = new SeSaveParam(moduleCode);
          param.setMenuCode(menuCode);
          param.setSqlEntity(entity);
          param.setInsertMir(true);
          params.add(param);
        }
        else {
          CheckResult error = new CheckResult();
          CheckMsg msg = new CheckMsg();
          msg.setInfo("Cannot find POS in Graphical Menu");
          msg.setInfo_desc("Cannot find POS in Graphical Menu");
          error.getMsgs().add(msg);
          error.setPass(false);
          if (results != null) results.add(error);
        }
      }
    }
    else if (name.equals(HkinitDataInstallVar.DesktopUserOption.getName())) {
      // DesktopUserOption step: points the system user's option row at the desktop saved by the
      // Desktop step. Menu code and module code differ here ("userOption" and "user"), and both
      // are passed to the load, create and save calls.
      String menuCode = "userOption";
      String moduleCode = "user";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long desktopId = getIdByCode("desktop", "desktop", "M18", beId);

      SeReadParam readParam = new SeReadParam(moduleCode);
      readParam.setMenuCode(menuCode);
      // The entity id is the uid of the system user from CawGlobal, so this loads that user's
      // record.
      readParam.setEntityId(CawGlobal.getSysUser().getUid());

      EntityResult readResult = curdEJB.loadEntity(readParam);
      if (readResult.isPass()) {
        entity = readResult.getEntity();
      }
      else {
        // A failed load falls back to a blank user entity. The option table check below then
        // decides whether anything is saved.
        entity = createEntity(menuCode, moduleCode);
      }

      SqlTable userOption = entity.getData("useroption");
      // The desktop id goes into row 1 of the useroption table, which must already have a row. A
      // missing desktop or an empty option table gives one failed result and no save.
      if (desktopId > 0 && userOption != null && userOption.size() > 0) {
        userOption.setLong(1, "desktop", desktopId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find Get Started in M18 in Graphical Menu");
        msg.setInfo_desc("Cannot find Get Started in M18 in Graphical Menu");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
    }
    else if (name.equals(HkinitDataInstallVar.Region.getName())) {
      // Region step: two regions, HK and CN, both flagged poscoreSelect. The Member, Cus and Ven
      // steps look up HK.
      String menuCode = "region";
      String moduleCode = "region";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      // createEntity has already written the default business-entity id. setBeId replaces the
      // field with the caller's id, and the entity's beId is overwritten with it. Separated
      // records then belong to the requested business entity, and later lookups in this call
      // search it.
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "HK");
      entity.getMainData().setString(1, "desc", "Hong Kong");
      entity.getMainData().setBoolean(1, "poscoreSelect", true);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "CN");
      entity.getMainData().setString(1, "desc", "China");
      entity.getMainData().setBoolean(1, "poscoreSelect", true);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.Member.getName())) {
      // Member step: a single WALKIN member whose region is HK. Without that region, the member is
      // reported and not saved.
      String menuCode = "poscoreMember";
      String moduleCode = "poscoreMember";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "WALKIN");
      entity.getMainData().setString(1, "displayName", "Non-Registered Member");

      // The region lookup runs after the beId handling above. For a separated member module, it
      // searches the requested business entity.
      long regionId = getIdByCode("region", "region", "HK", beId);
      if (regionId > 0) {
        entity.getMainData().setLong(1, "regionId", regionId);

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        CheckResult error = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("Cannot find HK in Region");
        msg.setInfo_desc("Cannot find HK in Region");
        error.getMsgs().add(msg);
        error.setPass(false);
        if (results != null) results.add(error);
      }
    }
    else if (name.equals(HkinitDataInstallVar.RetailPriceType.getName())) {
      // RetailPriceType step: one price type with code SRP and descriptions in three languages.
      // POSPreferenceSetup later looks it up.
      String menuCode = "poscorePriceType";
      String moduleCode = "poscorePriceType";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "SRP");
      entity.getMainData().setString(1, "desc", "Suggested Retailed Price Type");
      entity.getMainData().setString(1, "desc_en", "Suggested Retailed Price Type");
      entity.getMainData().setString(1, "desc_zh-CN", "建议零售价格类别");
      entity.getMainData().setString(1, "desc_zh-TW", "建議零售價格類別");

      getIdByCode("region", "region", "HK", beId);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.StoredValueLedgerConfiguration.getName())) {
      // StoredValueLedgerConfiguration step: builds one ledger configuration record from cached
      // module rules, unless the cache already holds rows. The entry under "poscore_svDataConf"
      // and "sv" is read as a list of tables. Only when it has exactly three tables and the first
      // is non-empty does the step skip the save and report OK instead.
      String menuCode = "poscoreSVConf";
      String moduleCode = "poscoreSVConf";

      SqlEntity entity = null;
      SeSaveParam param = null;

      SqlTable retTable = null;

      //================================================================
      // get poscore sv data configuration for sv table initial
      //================================================================
      List<SqlTable> svConf = (List<SqlTable>) CawCache.getObject("poscore_svDataConf", "sv");
      if (svConf != null && svConf.size() == 3) {
        retTable = svConf.get(0);
      }

      // A missing cache entry, a list of another size, or an empty first table all lead to
      // building a new record here.
      if (retTable == null || retTable.size() <= 0) {
        entity = createEntity(menuCode, moduleCode);
        // confList gets one key for each row the new entity's ledger footer already holds. A
        // cached rule that matches one of those rows is not added again.
        List<String> confList = ListLib.newList();

        SqlTable ledgerConf = entity.getData("poscoresvledgerconf");

        // Iterating a SqlTable yields row indexes, which getValueStr takes together with a column
        // name.
        for (int rec : ledgerConf) {
          String moduleName = ledgerConf.getValueStr(rec, "module");
          String svTableName = ledgerConf.getValueStr(rec, "svTableName");

          String memIdFieldName = ledgerConf.getValueStr(rec, "memIdFieldName");
          String svIdFieldName = ledgerConf.getValueStr(rec, "svIdFieldName");
          String svfIdFieldName = ledgerConf.getValueStr(rec, "svfIdFieldName");

          // Key parts are joined by "^v^". For example, module "m", table "t" and fields "a", "b",
          // "c" give "m^v^t^v^a^v^b^v^c". Date, expiry and direction columns are not part of the
          // key.
          String key = moduleName + "^v^" + svTableName + "^v^" + memIdFieldName + "^v^" + svIdFieldName + "^v^" + svfIdFieldName;
          if (confList.contains(key) == false) confList.add(key);
        }

        // Each key of the "poscore_svXmlConf" cache is a module name. Its value is the module
        // configuration that is copied below.
        List<String> svCacheList = CawCache.getCache("poscore_svXmlConf").getKeys();

        if (svCacheList != null && svCacheList.size() > 0) {
          for (String moduleName : svCacheList) {
            Object moduleConfObj = CawCache.getObject("poscore_svXmlConf", moduleName);
            HkinitSVConfg moduleConf = new HkinitSVConfg();

            try {
              // BeanUtils.copyProperties copies each readable property of the cached object into
              // the same-named writable property of the target. On a copy error the stack trace is
              // printed, and the loop goes on with whatever was copied.
              BeanUtils.copyProperties(moduleConf, moduleConfObj);
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            }

            if (moduleConf != null && moduleConf.getLedgerRules().size() > 0) {
              // Only the values of the ledger rules map are used. Each value is copied into a
              // local rule object in the same way as the module configuration.
              for (Object ruleObj : moduleConf.getLedgerRules().values()) {
                HkinitSVConfLedgerRule rule = new HkinitSVConfLedgerRule();

                try {
                  BeanUtils.copyProperties(rule, ruleObj);
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                } catch (InvocationTargetException e) {
                  e.printStackTrace();
                }

                String svTableName = rule.getSvTableName();
                // A rule without a stored-value table name produces no row.
                if (StringLib.isEmpty(svTableName)) {
                  continue;
                }

                // Unset names stay empty strings in the key. For example, a rule without a member
                // id field gives "m^v^t^v^^v^b^v^c".
                String dateFieldName = "";
                String memIdFieldName = "";
                String svIdFieldName = "";
                String svfIdFieldName = "";
                String expDateFieldName = "";

                if (!StringLib.isEmpty(rule.getDateFieldName())) {
                  dateFieldName = rule.getDateFieldName();
                }
                if (!StringLib.isEmpty(rule.getMemIdFieldName())) {
                  memIdFieldName = rule.getMemIdFieldName();
                }
                if (!StringLib.isEmpty(rule.getSvIdFieldName())) {
                  svIdFieldName = rule.getSvIdFieldName();
                }
                if (!StringLib.isEmpty(rule.getSvfIdFieldName())) {
                  svfIdFieldName = rule.getSvfIdFieldName();
                }
                if (!StringLib.isEmpty(rule.getExpDateFieldName())) {
                  expDateFieldName = rule.getExpDateFieldName();
                }

                String key = moduleName + "^v^" + svTableName + "^v^" + memIdFieldName + "^v^" + svIdFieldName + "^v^" + svfIdFieldName;
                // confList is not extended when a row is added. The check therefore only compares
                // against rows the entity had before this loop.
                if (!confList.contains(key)) {
                  int i = ledgerConf.addRow();

                  ledgerConf.setValue(i, "module", moduleName);
                  ledgerConf.setValue(i, "dateFieldName", dateFieldName);
                  ledgerConf.setValue(i, "memIdFieldName", memIdFieldName);
                  ledgerConf.setValue(i, "svIdFieldName", svIdFieldName);
                  ledgerConf.setValue(i, "svfIdFieldName", svfIdFieldName);
                  ledgerConf.setValue(i, "expDateFieldName", expDateFieldName);
                  ledgerConf.setValue(i, "svTableName", svTableName);
                  ledgerConf.setValue(i, "svDir", rule.isSvDir());
                  ledgerConf.setValue(i, "svUsedFieldName", rule.getSvLedgerFieldName());
                  // Rows added from the cache are marked isDefault. svDir and svUsedFieldName come
                  // from the rule's direction flag and ledger field name.
                  ledgerConf.setValue(i, "isDefault", true);
                }
              }
            }

          }
        }

        param = new SeSaveParam(moduleCode);
        param.setMenuCode(menuCode);
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        params.add(param);
      }
      else {
        // Nothing is saved on this path. A single result with the message OK tells the caller the
        // step found existing cached rows.
        CheckResult okresult = new CheckResult();
        CheckMsg msg = new CheckMsg();
        msg.setInfo("OK");
        msg.setInfo_desc("OK");
        okresult.getMsgs().add(msg);
        if (results != null) results.add(okresult);
      }

    }
    else if (name.equals(HkinitDataInstallVar.Series.getName())) {
      // Series step: two product series, S-01 and S-02, which the Pro step looks up by code.
      String menuCode = "series";
      String moduleCode = "series";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "S-01");
      entity.getMainData().setString(1, "desc", "Herb Tea (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "S-02");
      entity.getMainData().setString(1, "desc", "Canned Food (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.Unit_a.getName())) {
      // Unit_a step: one unit, PCS. Unit_b and Pro look it up, so this step must run before them.
      String menuCode = "unit";
      String moduleCode = "unit";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "PCS");
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Unit_b.getName())) {
      String menuCode = "unit";
      String moduleCode = "unit";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "CTN");
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }

      // PCS is looked up after the beId handling, so for a separated unit module it is found in
      // the requested business entity. A missing PCS is stored as unit id 0 without a failed
      // result.
      long pcsId = getIdByCode(moduleCode, menuCode, "PCS", beId);
      SqlTable cunit = entity.getData("cunit");
      cunit.addRow();
      cunit.setLong(1, "unitId", pcsId);
      // The conversion row links CTN to PCS with ratioN 1 and ratioD 12. It is written to row 1
      // after one addRow on the new entity's cunit footer.
      cunit.setInteger(1, "ratioN", 1);
      cunit.setInteger(1, "ratioD", 12);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Pro.getName())) {
      // Pro step: five sample products. Unit, series and currency ids are looked up before the
      // first createEntity, so these searches use beId 0 whatever the business-entity setup. Any
      // that are missing are stored as 0 without a failed result.
      String menuCode = "pro";
      String moduleCode = "pro";
      SqlEntity entity = null;
      SeSaveParam param = null;

      long pcsId = getIdByCode("unit", "unit", "PCS", beId);
      long ctnId = getIdByCode("unit", "unit", "CTN", beId);
      long ser01Id = getIdByCode("series", "series", "S-01", beId);
      long ser02Id = getIdByCode("series", "series", "S-02", beId);
      long hkdId = getIdByCode("cur", "cur", "HKD", beId);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      // P001
      entity.getMainData().setString(1, "code", "P001");
      entity.getMainData().setString(1, "desc", "Black Tea Latte 20x(10x15g) (For Training Purpose)");
      entity.getMainData().setString(1, "desc_zh-CN", "红茶20x(10x15g)");
      entity.getMainData().setString(1, "desc_zh-TW", "紅茶20x(10x15g)");
      entity.getMainData().setString(1, "dDesc", "<p>Perfect combination of full leaf black tea with milk and foam offers you rich complexity, velvety smoothness and a real experience of milk tea.<br></p>");
      entity.getMainData().setString(1, "dDesc_zh-CN", "<p>Perfect combination of full leaf black tea with milk and foam offers you rich complexity, velvety smoothness and a real experience of milk tea.<br></p>");
      entity.getMainData().setString(1, "dDesc_zh-TW", "<p>Perfect combination of full leaf black tea with milk and foam offers you rich complexity, velvety smoothness and a real experience of milk tea.<br></p>");
      entity.getMainData().setString(1, "barCode", "88017676322592");
      entity.getMainData().setLong(1, "seriesId", ser01Id);
      entity.getMainData().setString(1, "proName", "Black Tea");
      // Each footer is filled only while it is empty, so rows a new entity already brings are
      // kept. The added row is addressed as row 1.
      if (entity.getData("prophoto").size() <= 0) {
        SqlTable prophoto = entity.getData("prophoto");
        prophoto.addRow();
        prophoto.setString(1, "photoCode", "001");
        // The picture is read from the folder named after the step name under initattach. If the
        // upload fails, uploadImage returns null and imgCode holds null.
        String imgCode = uploadImage("001", "latte.jpg", name);
        prophoto.setString(1, "imgCode", imgCode);
      }
      // proco holds the stock settings: fifo in both costing methods, lot numbers and 365 expiry
      // days. PCS is the unit of every quantity field, and HKD is the currency of the price
      // limits.
      if (entity.getData("proco").size() <= 0) {
        SqlTable proco = entity.getData("proco");
        proco.addRow();
        proco.setString(1, "stkMth", "fifo");
        proco.setString(1, "stkMth2", "fifo");
        proco.setBoolean(1, "inventoryItem", true);
        proco.setBoolean(1, "useLotno", true);
        proco.setBoolean(1, "autoAssign", true);
        proco.setBoolean(1, "soleLotno", true);
        proco.setInteger(1, "expDay", 365);
        proco.setLong(1, "minUpCurId", hkdId);
        proco.setLong(1, "minUpUnitId", pcsId);
        // Only this product gets non-zero limits: minUp 9.0, maxUc 8.0 and leadTime 10. The others
        // use 0.
        proco.setDouble(1, "minUp", 9.0);
        proco.setLong(1, "maxUpCurId", hkdId);
        proco.setLong(1, "maxUpUnitId", pcsId);
        proco.setDouble(1, "maxUc", 8.0);
        proco.setInteger(1, "leadTime", 10);
        proco.setLong(1, "poqUnitId", pcsId);
        proco.setLong(1, "mpqUnitId", pcsId);
        proco.setLong(1, "rolUnitId", pcsId);
        proco.setLong(1, "batchQtyUnitId", pcsId);
        proco.setLong(1, "minBQtyUnitId", pcsId);
        proco.setLong(1, "maxAvailUnitId", pcsId);
        proco.setString(1, "roundType", "round");
        proco.setLong(1, "subUpCurId", hkdId);
        proco.setLong(1, "subUpUnitId", pcsId);
      }
      // Two price rows. Row 1 is PCS, flagged as basic, stock, sale, purchase, retail and pick
      // unit. Row 2 is CTN with showRatioN 20 and none of these flags. Each row copies its cost
      // into ctiUc1.
      if (entity.getData("price").size() <= 0) {
        SqlTable price = entity.getData("price");
        price.addRow();
        price.setLong(1, "unitId", pcsId);
        price.setLong(1, "ucCurId", hkdId);
        price.setDouble(1, "uc", 19.7);
        price.setLong(1, "upCurId", hkdId);
        price.setDouble(1, "up", 28.1);
        price.setInteger(1, "showRatioN", 1);
        price.setInteger(1, "showRatioD", 1);
        price.setBoolean(1, "basicUnit", true);
        price.setBoolean(1, "stkUnit", true);
        price.setBoolean(1, "saleUnit", true);
        price.setBoolean(1, "purUnit", true);
        price.setBoolean(1, "retailUnit", true);
        price.setBoolean(1, "pickUnit", true);
        price.setDouble(1, "ctiUc1", 19.7);
        // effDate gets DateLib's empty time rather than the install date.
        price.setObject(1, "effDate", DateLib.getEmptyTime());

        price.addRow();
        price.setLong(2, "unitId", ctnId);
        price.setLong(2, "ucCurId", hkdId);
        price.setDouble(2, "uc", 325.9);
        price.setLong(2, "upCurId", hkdId);
        price.setDouble(2, "up", 465.6);
        price.setInteger(2, "showRatioN", 20);
        price.setInteger(2, "showRatioD", 1);
        price.setDouble(2, "ctiUc1", 325.9);
        price.setObject(2, "effDate", DateLib.getEmptyTime());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // P002
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "P002");
      entity.getMainData().setString(1, "desc", "Chamomile With Honey 12x(20x0.6g) (For Training Purpose)");
      entity.getMainData().setString(1, "desc_zh-CN", "甘菊蜂蜜茶12x(20x0.6g)");
      entity.getMainData().setString(1, "desc_zh-TW", "甘菊蜂蜜茶12x(20x0.6g)");
      entity.getMainData().setString(1, "dDesc", "<p>Delicious iced or hot, chamomile tea with honey is the perfect drink for reducing stress. This golden herb is a favorite for promoting calm and relieving anxiety<br></p>");
      entity.getMainData().setString(1, "dDesc_zh-CN", "<p>Delicious iced or hot, chamomile tea with honey is the perfect drink for reducing stress. This golden herb is a favorite for promoting calm and relieving anxiety<br></p>");
      entity.getMainData().setString(1, "dDesc_zh-TW", "<p>Delicious iced or hot, chamomile tea with honey is the perfect drink for reducing stress. This golden herb is a favorite for promoting calm and relieving anxiety<br></p>");
      entity.getMainData().setString(1, "barCode", "8801767633201");
      entity.getMainData().setLong(1, "seriesId", ser01Id);
      entity.getMainData().setString(1, "proName", "Chamomile With Honey 12x(20x0.6g)");
      if (entity.getData("prophoto").size() <= 0) {
        SqlTable prophoto = entity.getData("prophoto");
        prophoto.addRow();
        prophoto.setString(1, "photoCode", "001");
        String imgCode = uploadImage("001", "S01-002.JPG", name);
        prophoto.setString(1, "imgCode", imgCode);
      }
      if (entity.getData("proco").size() <= 0) {
        SqlTable proco = entity.getData("proco");
        proco.addRow();
        proco.setString(1, "stkMth", "fifo");
        proco.setString(1, "stkMth2", "fifo");
        proco.setBoolean(1, "inventoryItem", true);
        proco.setBoolean(1, "useLotno", true);
        proco.setBoolean(1, "autoAssign", true);
        proco.setBoolean(1, "soleLotno", true);
        proco.setInteger(1, "expDay", 365);
        proco.setLong(1, "minUpCurId", hkdId);
        proco.setLong(1, "minUpUnitId", pcsId);
        proco.setDouble(1, "minUp", 0.0);
        proco.setLong(1, "maxUpCurId", hkdId);
        proco.setLong(1, "maxUpUnitId", pcsId);
        proco.setDouble(1, "maxUc", 0.0);
        proco.setInteger(1, "leadTime", 0);
        proco.setLong(1, "poqUnitId", pcsId);
        proco.setLong(1, "mpqUnitId", pcsId);
        proco.setLong(1, "rolUnitId", pcsId);
        proco.setLong(1, "batchQtyUnitId", pcsId);
        proco.setLong(1, "minBQtyUnitId", pcsId);
        proco.setLong(1, "maxAvailUnitId", pcsId);
        proco.setString(1, "roundType", "round");
        proco.setLong(1, "subUpCurId", hkdId);
        proco.setLong(1, "subUpUnitId", pcsId);
      }
      if (entity.getData("price").size() <= 0) {
        SqlTable price = entity.getData("price");
        price.addRow();
        price.setLong(1, "unitId", pcsId);
        price.setLong(1, "ucCurId", hkdId);
        price.setDouble(1, "uc", 19.8);
        price.setLong(1, "upCurId", hkdId);
        price.setDouble(1, "up", 28.3);
        price.setInteger(1, "showRatioN", 1);
        price.setInteger(1, "showRatioD", 1);
        price.setBoolean(1, "basicUnit", true);
        price.setBoolean(1, "stkUnit", true);
        price.setBoolean(1, "saleUnit", true);
        price.setBoolean(1, "purUnit", true);
        price.setBoolean(1, "retailUnit", true);
        price.setBoolean(1, "pickUnit", true);
        price.setDouble(1, "ctiUc1", 19.8);
        price.setObject(1, "effDate", DateLib.getEmptyTime());

        price.addRow();
        price.setLong(2, "unitId", ctnId);
        price.setLong(2, "ucCurId", hkdId);
        price.setDouble(2, "uc", 196.8);
        price.setLong(2, "upCurId", hkdId);
        price.setDouble(2, "up", 281.1);
        // The carton row of this product uses showRatioN 12, against 20 for P001 and P003.
        price.setInteger(2, "showRatioN", 12);
        price.setInteger(2, "showRatioD", 1);
        price.setDouble(2, "ctiUc1", 196.8);
        price.setObject(2, "effDate", DateLib.getEmptyTime());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // P003
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "P003");
      entity.getMainData().setString(1, "desc", "Peppermint Tea 20x(20x0.6g) (For Training Purpose)");
      entity.getMainData().setString(1, "desc_zh-CN", "薄荷茶  20x(20x0.6g)");
      entity.getMainData().setString(1, "desc_zh-TW", "薄荷茶  20x(20x0.6g)");
      entity.getMainData().setString(1, "dDesc", "");
      entity.getMainData().setString(1, "dDesc_zh-CN", "");
      entity.getMainData().setString(1, "dDesc_zh-TW", "");
      entity.getMainData().setString(1, "barCode", "8801767500145");
      entity.getMainData().setLong(1, "seriesId", ser01Id);
      entity.getMainData().setString(1, "proName", "Peppermint Tea 20x(20x0.6g)");
      if (entity.getData("prophoto").size() <= 0) {
        SqlTable prophoto = entity.getData("prophoto");
        prophoto.addRow();
        prophoto.setString(1, "photoCode", "001");
        String imgCode = uploadImage("001", "S01-008.JPG", name);
        prophoto.setString(1, "imgCode", imgCode);
      }
      if (entity.getData("proco").size() <= 0) {
        SqlTable proco = entity.getData("proco");
        proco.addRow();
        proco.setString(1, "stkMth", "fifo");
        proco.setString(1, "stkMth2", "fifo");
        proco.setBoolean(1, "inventoryItem", true);
        proco.setBoolean(1, "useLotno", true);
        proco.setBoolean(1, "autoAssign", true);
        proco.setBoolean(1, "soleLotno", true);
        proco.setInteger(1, "expDay", 365);
        proco.setLong(1, "minUpCurId", hkdId);
        proco.setLong(1, "minUpUnitId", pcsId);
        proco.setDouble(1, "minUp", 0.0);
        proco.setLong(1, "maxUpCurId", hkdId);
        proco.setLong(1, "maxUpUnitId", pcsId);
        proco.setDouble(1, "maxUc", 0.0);
        proco.setInteger(1, "leadTime", 0);
        proco.setLong(1, "poqUnitId", pcsId);
        proco.setLong(1, "mpqUnitId", pcsId);
        proco.setLong(1, "rolUnitId", pcsId);
        proco.setLong(1, "batchQtyUnitId", pcsId);
        proco.setLong(1, "minBQtyUnitId", pcsId);
        proco.setLong(1, "maxAvailUnitId", pcsId);
        proco.setString(1, "roundType", "round");
        proco.setLong(1, "subUpCurId", hkdId);
        proco.setLong(1, "subUpUnitId", pcsId);
      }
      if (entity.getData("price").size() <= 0) {
        SqlTable price = entity.getData("price");
        price.addRow();
        price.setLong(1, "unitId", pcsId);
        price.setLong(1, "ucCurId", hkdId);
        price.setDouble(1, "uc", 10.0);
        price.setLong(1, "upCurId", hkdId);
        price.setDouble(1, "up", 14.4);
        price.setInteger(1, "showRatioN", 1);
        price.setInteger(1, "showRatioD", 1);
        price.setBoolean(1, "basicUnit", true);
        price.setBoolean(1, "stkUnit", true);
        price.setBoolean(1, "saleUnit", true);
        price.setBoolean(1, "purUnit", true);
        price.setBoolean(1, "retailUnit", true);
        price.setBoolean(1, "pickUnit", true);
        price.setDouble(1, "ctiUc1", 10.0);
        price.setObject(1, "effDate", DateLib.getEmptyTime());

        price.addRow();
        price.setLong(2, "unitId", ctnId);
        price.setLong(2, "ucCurId", hkdId);
        price.setDouble(2, "uc", 171.9);
        price.setLong(2, "upCurId", hkdId);
        price.setDouble(2, "up", 245.6);
        price.setInteger(2, "showRatioN", 20);
        price.setInteger(2, "showRatioD", 1);
        price.setDouble(2, "ctiUc1", 171.9);
        price.setObject(2, "effDate", DateLib.getEmptyTime());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // P004
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "P004");
      entity.getMainData().setString(1, "desc", "Canned White Tuna Fish 250G (For Training Purpose)");
      entity.getMainData().setString(1, "desc_zh-TW", "罐裝白吞拿魚250G");
      entity.getMainData().setString(1, "dDesc", "");
      entity.getMainData().setString(1, "dDesc_zh-CN", "");
      entity.getMainData().setString(1, "dDesc_zh-TW", "");
      entity.getMainData().setString(1, "barCode", "8801075011900");
      entity.getMainData().setLong(1, "seriesId", ser02Id);
      entity.getMainData().setString(1, "proName", "Canned White Tuna Fish 250G");
      // The two canned products also carry a short POS description and the retail type "retail".
      // Of the localized descriptions, only zh-TW is set.
      entity.getMainData().setString(1, "poscoreDesc", "吞拿魚250G");
      entity.getMainData().setString(1, "poscoreRetailType", "retail");
      if (entity.getData("prophoto").size() <= 0) {
        SqlTable prophoto = entity.getData("prophoto");
        prophoto.addRow();
        prophoto.setString(1, "photoCode", "001");
        String imgCode = uploadImage("001", "canned_tuna.jpg", name);
        prophoto.setString(1, "imgCode", imgCode);
      }
      if (entity.getData("proco").size() <= 0) {
        SqlTable proco = entity.getData("proco");
        proco.addRow();
        // The canned products use avg costing and notRound, where the tea products use fifo and
        // round.
        proco.setString(1, "stkMth", "avg");
        proco.setString(1, "stkMth2", "avg");
        proco.setBoolean(1, "inventoryItem", true);
        proco.setBoolean(1, "useLotno", true);
        proco.setBoolean(1, "autoAssign", true);
        proco.setBoolean(1, "soleLotno", true);
        proco.setInteger(1, "expDay", 365);
        proco.setLong(1, "minUpCurId", hkdId);
        proco.setLong(1, "minUpUnitId", pcsId);
        proco.setDouble(1, "minUp", 0.0);
        proco.setLong(1, "maxUpCurId", hkdId);
        proco.setLong(1, "maxUpUnitId", pcsId);
        proco.setDouble(1, "maxUc", 0.0);
        proco.setInteger(1, "leadTime", 0);
        proco.setLong(1, "poqUnitId", pcsId);
        proco.setLong(1, "mpqUnitId", pcsId);
        proco.setLong(1, "rolUnitId", pcsId);
        proco.setLong(1, "batchQtyUnitId", pcsId);
        proco.setLong(1, "minBQtyUnitId", pcsId);
        proco.setLong(1, "maxAvailUnitId", pcsId);
        proco.setString(1, "roundType", "notRound");
        proco.setLong(1, "subUpCurId", hkdId);
        proco.setLong(1, "subUpUnitId", pcsId);
      }
      // Only a PCS price row is added for this product, so it has no carton price.
      if (entity.getData("price").size() <= 0) {
        SqlTable price = entity.getData("price");
        price.addRow();
        price.setLong(1, "unitId", pcsId);
        price.setLong(1, "ucCurId", hkdId);
        price.setDouble(1, "uc", 8.0);
        price.setLong(1, "upCurId", hkdId);
        price.setDouble(1, "up", 15.0);
        price.setInteger(1, "showRatioN", 1);
        price.setInteger(1, "showRatioD", 1);
        price.setBoolean(1, "basicUnit", true);
        price.setBoolean(1, "stkUnit", true);
        price.setBoolean(1, "saleUnit", true);
        price.setBoolean(1, "purUnit", true);
        price.setBoolean(1, "retailUnit", true);
        price.setBoolean(1, "pickUnit", true);
        price.setDouble(1, "ctiUc1", 8.0);
        price.setObject(1, "effDate", DateLib.getEmptyTime());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // P005
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "P005");
      entity.getMainData().setString(1, "desc", "Canned Classic Chicken Noodle Soup 300G (For Training Purpose)");
      entity.getMainData().setString(1, "desc_zh-TW", "大罐裝經典雞湯300G");
      entity.getMainData().setString(1, "dDesc", "");
      entity.getMainData().setString(1, "dDesc_zh-CN", "");
      entity.getMainData().setString(1, "dDesc_zh-TW", "");
      entity.getMainData().setString(1, "barCode", "8801075011800");
      entity.getMainData().setLong(1, "seriesId", ser02Id);
      entity.getMainData().setString(1, "proName", "Canned Classic Chicken Noodle Soup 300G");
      entity.getMainData().setString(1, "poscoreDesc", "大雞湯300G");
      entity.getMainData().setString(1, "poscoreRetailType", "retail");
      if (entity.getData("prophoto").size() <= 0) {
        SqlTable prophoto = entity.getData("prophoto");
        prophoto.addRow();
        prophoto.setString(1, "photoCode", "001");
        String imgCode = uploadImage("001", "campbells-soup-930x644.jpg", name);
        prophoto.setString(1, "imgCode", imgCode);
      }
      if (entity.getData("proco").size() <= 0) {
        SqlTable proco = entity.getData("proco");
        proco.addRow();
        proco.setString(1, "stkMth", "avg");
        proco.setString(1, "stkMth2", "avg");
        proco.setBoolean(1, "inventoryItem", true);
        proco.setBoolean(1, "useLotno", true);
        proco.setBoolean(1, "autoAssign", true);
        proco.setBoolean(1, "soleLotno", true);
        proco.setInteger(1, "expDay", 365);
        proco.setLong(1, "minUpCurId", hkdId);
        proco.setLong(1, "minUpUnitId", pcsId);
        proco.setDouble(1, "minUp", 0.0);
        proco.setLong(1, "maxUpCurId", hkdId);
        proco.setLong(1, "maxUpUnitId", pcsId);
        proco.setDouble(1, "maxUc", 0.0);
        proco.setInteger(1, "leadTime", 0);
        proco.setLong(1, "poqUnitId", pcsId);
        proco.setLong(1, "mpqUnitId", pcsId);
        proco.setLong(1, "rolUnitId", pcsId);
        proco.setLong(1, "batchQtyUnitId", pcsId);
        proco.setLong(1, "minBQtyUnitId", pcsId);
        proco.setLong(1, "maxAvailUnitId", pcsId);
        proco.setString(1, "roundType", "notRound");
        proco.setLong(1, "subUpCurId", hkdId);
        proco.setLong(1, "subUpUnitId", pcsId);
      }
      if (entity.getData("price").size() <= 0) {
        SqlTable price = entity.getData("price");
        price.addRow();
        price.setLong(1, "unitId", pcsId);
        price.setLong(1, "ucCurId", hkdId);
        price.setDouble(1, "uc", 6.0);
        price.setLong(1, "upCurId", hkdId);
        price.setDouble(1, "up", 12.0);
        price.setInteger(1, "showRatioN", 1);
        price.setInteger(1, "showRatioD", 1);
        price.setBoolean(1, "basicUnit", true);
        price.setBoolean(1, "stkUnit", true);
        price.setBoolean(1, "saleUnit", true);
        price.setBoolean(1, "purUnit", true);
        price.setBoolean(1, "retailUnit", true);
        price.setBoolean(1, "pickUnit", true);
        price.setDouble(1, "ctiUc1", 6.0);
        price.setObject(1, "effDate", DateLib.getEmptyTime());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.Cus.getName())) {
      // Cus step: three customers with account terms, contacts and shipping addresses. Region HK
      // and currency HKD are looked up before createEntity, so with beId 0, and a missing id is
      // stored as 0.
      String menuCode = "cus";
      String moduleCode = "cus";

      SqlEntity entity = null;
      SeSaveParam param = null;
      long hkId = getIdByCode("region", "region", "HK", beId);
      long hkdId = getIdByCode("cur", "cur", "HKD", beId);

      // C001
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "C001");
      entity.getMainData().setString(1, "desc", "Hinata-Well Trading Co. Ltd. (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "Shop 101, 1/F.");
      entity.getMainData().setString(1, "ad2", "Tsz Wan Shan Shopping Centre");
      entity.getMainData().setString(1, "ad3", "23 Yuk Wah Street, Tsz Wan Shan, Kowloon");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "23218613");
      entity.getMainData().setLong(1, "regionId", hkId);
      // The terms go to the row whose index equals the current row count, which is the last row
      // already present. No row is added here.
      if (entity.getData("cusacc") != null) {
        SqlTable cusacc = entity.getData("cusacc");
        int i = cusacc.size();
        // Terms are monthly with cp 14, maxcp 7 and periodNo 5 in HKD. The vendors use the same
        // values except maxcp 0.
        cusacc.setString(i, "method", "monthly");
        cusacc.setInteger(i, "monthlyOption", 1);
        cusacc.setInteger(i, "monthlyEnd", 0);
        cusacc.setInteger(i, "ptOption", 2);
        cusacc.setInteger(i, "calcDate", 1);
        cusacc.setInteger(i, "cp", 14);
        cusacc.setInteger(i, "maxcp", 7);
        cusacc.setInteger(i, "periodNo", 5);
        cusacc.setLong(i, "curId", hkdId);
      }
      // Contacts are added only when the footer is empty, so rows a new entity already brings are
      // kept.
      if (entity.getData("cust").size() <= 0) {
        int i = 0;
        SqlTable cust = entity.getData("cust");
        // Rows count from 1, so after addRow the size equals the new row's index. The first
        // contact is row 1 and the second row 2, and only the first is marked default.
        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "001");
        cust.setString(i, "man", "Rick Leung");
        cust.setString(i, "position", "Manager");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "23218613");
        cust.setBoolean(i, "default", true);

        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "002");
        cust.setString(i, "man", "Judy Yeung");
        cust.setString(i, "position", "Assistant");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "23218622");
        cust.setBoolean(i, "default", false);
      }
      // Shipping addresses follow the same add-then-index pattern. The first address is the
      // default.
      if (entity.getData("cusship").size() <= 0) {
        int i = 0;
        SqlTable cusship = entity.getData("cusship");
        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C001A");
        cusship.setString(i, "shipAd1", "East Wing 12, 6/F.");
        cusship.setString(i, "shipAd2", "Asia Terminals Centre B, Berth 3");
        cusship.setString(i, "shipAd3", "Kwai Chung, N.T.");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "24393106");
        cusship.setBoolean(i, "default", true);

        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C001B");
        cusship.setString(i, "shipAd1", "葵涌工業街10號華發工業大廈前座1102室");
        cusship.setString(i, "shipAd2", "送貨前請先電亞華(Tel: 63852805)");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "28521991");
        cusship.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // C002
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "C002");
      entity.getMainData().setString(1, "desc", "Tai Hong Trading Co. Ltd. (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "Block C, 18/F., 12 Sai Ning Street");
      entity.getMainData().setString(1, "ad2", "Kennedy Town, Hong Kong");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "28197865");
      entity.getMainData().setLong(1, "regionId", hkId);
      if (entity.getData("cusacc") != null) {
        SqlTable cusacc = entity.getData("cusacc");
        int i = cusacc.size();
        cusacc.setString(i, "method", "monthly");
        cusacc.setInteger(i, "monthlyOption", 1);
        cusacc.setInteger(i, "monthlyEnd", 0);
        cusacc.setInteger(i, "ptOption", 2);
        cusacc.setInteger(i, "calcDate", 1);
        cusacc.setInteger(i, "cp", 14);
        cusacc.setInteger(i, "maxcp", 7);
        cusacc.setInteger(i, "periodNo", 5);
        cusacc.setLong(i, "curId", hkdId);
      }
      if (entity.getData("cust").size() <= 0) {
        int i = 0;
        SqlTable cust = entity.getData("cust");
        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "001");
        cust.setString(i, "man", "Benny Lau");
        cust.setString(i, "position", "Manager");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "28197865");
        cust.setBoolean(i, "default", true);

        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "002");
        cust.setString(i, "man", "Jade Wong");
        cust.setString(i, "position", "Assistant");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "28197868");
        cust.setBoolean(i, "default", false);
      }
      if (entity.getData("cusship").size() <= 0) {
        int i = 0;
        SqlTable cusship = entity.getData("cusship");
        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C002A");
        cusship.setString(i, "shipAd1", "12/F., Wing On Mansion");
        cusship.setString(i, "shipAd2", "188 Hennessy Road");
        cusship.setString(i, "shipAd3", "Wanchai, Hong Kong");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "31079253");
        cusship.setBoolean(i, "default", true);

        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C002B");
        cusship.setString(i, "shipAd1", "G/F., No. 1, Good Luk Mansion");
        cusship.setString(i, "shipAd2", "101-121 Kau Yuk Road, Yuen Long");
        cusship.setString(i, "shipAd3", "N.T.");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "24753411");
        // Of this customer's addresses, only the second sets a fax number.
        cusship.setString(i, "fax", "24756466");
        cusship.setBoolean(i, "default", false);

        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C002C");
        cusship.setString(i, "shipAd1", "12/F., Sun Pak Ho Building");
        cusship.setString(i, "shipAd2", "176-180 Apliu Street");
        cusship.setString(i, "shipAd3", "Sham Shui Po, Kowloon");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "24161989");
        cusship.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // C003
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "C003");
      entity.getMainData().setString(1, "desc", "Man Fung Logistics Company (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "Room 313, 3/F., Kam Ling Court");
      entity.getMainData().setString(1, "ad2", "532-538 Queen's Road West, Hong Kong");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "25401865");
      entity.getMainData().setString(1, "webSite", "http://www.logistics.example");
      entity.getMainData().setString(1, "email", "it@logistics.example");
      entity.getMainData().setLong(1, "regionId", hkId);
      if (entity.getData("cusacc") != null) {
        SqlTable cusacc = entity.getData("cusacc");
        int i = cusacc.size();
        cusacc.setString(i, "method", "monthly");
        cusacc.setInteger(i, "monthlyOption", 1);
        cusacc.setInteger(i, "monthlyEnd", 0);
        cusacc.setInteger(i, "ptOption", 2);
        cusacc.setInteger(i, "calcDate", 1);
        cusacc.setInteger(i, "cp", 14);
        cusacc.setInteger(i, "maxcp", 7);
        cusacc.setInteger(i, "periodNo", 5);
        cusacc.setLong(i, "curId", hkdId);
      }
      if (entity.getData("cust").size() <= 0) {
        int i = 0;
        SqlTable cust = entity.getData("cust");
        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "001");
        cust.setString(i, "man", "Mr Lam");
        cust.setString(i, "position", "Manager");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "25401865");
        cust.setString(i, "email", "lam@logistics.example");
        cust.setBoolean(i, "default", true);

        cust.addRow();
        i = cust.size();
        cust.setString(i, "code", "002");
        cust.setString(i, "man", "Mrs Lee");
        cust.setString(i, "position", "Assistant");
        cust.setString(i, "telCountry", "852");
        cust.setString(i, "tel", "25401866");
        cust.setString(i, "email", "lee@logistics.example");
        cust.setBoolean(i, "default", false);
      }
      if (entity.getData("cusship").size() <= 0) {
        int i = 0;
        SqlTable cusship = entity.getData("cusship");
        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C003A");
        cusship.setString(i, "shipAd1", "2/F., Asia Centre, Berth 3");
        cusship.setString(i, "shipAd2", "Container Terminal, Kwai Chung, N.T.");
        // The third customer's addresses also set recipient, country and zipCode.
        cusship.setString(i, "recipient", "Mr Lam");
        cusship.setString(i, "country", "HK");
        cusship.setString(i, "zipCode", "852");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "24895926");
        cusship.setBoolean(i, "default", true);

        cusship.addRow();
        i = cusship.size();
        cusship.setString(i, "shipCode", "C003B");
        cusship.setString(i, "shipAd1", "10/F., Cheung Wah Industrial Building");
        cusship.setString(i, "shipAd2", "13 Wong Chuk Hang Road");
        cusship.setString(i, "shipAd3", "Hong Kong");
        cusship.setString(i, "recipient", "Mr Lam");
        cusship.setString(i, "country", "HK");
        cusship.setString(i, "zipCode", "852");
        cusship.setString(i, "telCountry", "852");
        cusship.setString(i, "tel", "25181066");
        cusship.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Ven.getName())) {
      // Ven step: three vendors built like the customers, with account terms in venacc and
      // contacts in vent but no shipping footer. Region and currency are looked up before
      // createEntity with beId 0.
      String menuCode = "ven";
      String moduleCode = "ven";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long hkId = getIdByCode("region", "region", "HK", beId);
      long hkdId = getIdByCode("cur", "cur", "HKD", beId);

      // V001
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "V001");
      entity.getMainData().setString(1, "desc", "Sun Hing Food & Beverage (HK) Ltd. (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "Flat D, 2/F., Phase 1");
      entity.getMainData().setString(1, "ad2", "Kingsford Industrial Building");
      entity.getMainData().setString(1, "ad3", "26-32 Kwai Hei Street");
      entity.getMainData().setString(1, "ad4", "Kwai Chung, N.T.");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "27376132");
      entity.getMainData().setString(1, "fax", "27378147");
      entity.getMainData().setLong(1, "regionId", hkId);
      // As with customers, the terms are written into the last existing venacc row, at the index
      // given by the row count.
      if (entity.getData("venacc") != null) {
        SqlTable venacc = entity.getData("venacc");
        int i = venacc.size();
        venacc.setString(i, "method", "monthly");
        venacc.setInteger(i, "monthlyOption", 1);
        venacc.setInteger(i, "monthlyEnd", 0);
        venacc.setInteger(i, "ptOption", 2);
        venacc.setInteger(i, "calcDate", 1);
        venacc.setInteger(i, "cp", 14);
        venacc.setInteger(i, "maxcp", 0);
        venacc.setInteger(i, "periodNo", 5);
        venacc.setLong(i, "curId", hkdId);
      }
      if (entity.getData("vent").size() <= 0) {
        int i = 0;
        SqlTable vent = entity.getData("vent");
        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "001");
        vent.setString(i, "man", "Vanessa Liu");
        vent.setString(i, "position", "Manager");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "24894546");
        vent.setString(i, "fax", "24894586");
        vent.setBoolean(i, "default", true);

        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "002");
        vent.setString(i, "man", "Max Ng");
        vent.setString(i, "position", "Assistant");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "24894547");
        vent.setString(i, "fax", "24894587");
        vent.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // V002
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "V002");
      entity.getMainData().setString(1, "desc", "Kenny Logistics Ltd. (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "1/F., Block A, Phase 1, Ming Wong Garden");
      entity.getMainData().setString(1, "ad2", "191A Siu Hang Tsuen, Tuen Mun, N.T.");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "25550835");
      entity.getMainData().setString(1, "fax", "25951056");
      entity.getMainData().setLong(1, "regionId", hkId);
      if (entity.getData("venacc") != null) {
        SqlTable venacc = entity.getData("venacc");
        int i = venacc.size();
        venacc.setString(i, "method", "monthly");
        venacc.setInteger(i, "monthlyOption", 1);
        venacc.setInteger(i, "monthlyEnd", 0);
        venacc.setInteger(i, "ptOption", 2);
        venacc.setInteger(i, "calcDate", 1);
        venacc.setInteger(i, "cp", 14);
        venacc.setInteger(i, "maxcp", 0);
        venacc.setInteger(i, "periodNo", 5);
        venacc.setLong(i, "curId", hkdId);
      }
      if (entity.getData("vent").size() <= 0) {
        int i = 0;
        SqlTable vent = entity.getData("vent");
        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "001");
        vent.setString(i, "man", "Mr Chan");
        vent.setString(i, "position", "Manager");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "95530771");
        vent.setBoolean(i, "default", true);

        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "002");
        vent.setString(i, "man", "Jude Wu");
        vent.setString(i, "position", "Assistant");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "57714243");
        vent.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      // V003
      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "V003");
      entity.getMainData().setString(1, "desc", "Sun Kee Logistics Ltd. (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "Unit 3, 3/F., Global Gateway (Hong Kong)");
      entity.getMainData().setString(1, "ad2", "168 Yeung Uk Road, Tsuen Wan, N.T.");
      entity.getMainData().setString(1, "telCountry", "852");
      entity.getMainData().setString(1, "tel", "27378315");
      entity.getMainData().setString(1, "fax", "27379726");
      entity.getMainData().setLong(1, "regionId", hkId);
      if (entity.getData("venacc") != null) {
        SqlTable venacc = entity.getData("venacc");
        int i = venacc.size();
        venacc.setString(i, "method", "monthly");
        venacc.setInteger(i, "monthlyOption", 1);
        venacc.setInteger(i, "monthlyEnd", 0);
        venacc.setInteger(i, "ptOption", 2);
        venacc.setInteger(i, "calcDate", 1);
        venacc.setInteger(i, "cp", 14);
        venacc.setInteger(i, "maxcp", 0);
        venacc.setInteger(i, "periodNo", 5);
        venacc.setLong(i, "curId", hkdId);
      }
      if (entity.getData("vent").size() <= 0) {
        int i = 0;
        SqlTable vent = entity.getData("vent");
        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "001");
        vent.setString(i, "man", "Jessie Lee");
        vent.setString(i, "position", "Manager");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "94935236");
        vent.setBoolean(i, "default", true);

        vent.addRow();
        i = vent.size();
        vent.setString(i, "code", "002");
        vent.setString(i, "man", "Mary Chan");
        vent.setString(i, "position", "Assistant");
        vent.setString(i, "telCountry", "852");
        vent.setString(i, "tel", "65236511");
        vent.setBoolean(i, "default", false);
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.LocType.getName())) {
      // LocType step: two location types, MAIN and OTHERS, both with calcCost set. The Loc step
      // refers to them by code.
      String menuCode = "loctype";
      String moduleCode = "loctype";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "MAIN");
      entity.getMainData().setString(1, "desc", "Main (For Training Purpose)");
      entity.getMainData().setBoolean(1, "calcCost", true);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "OTHERS");
      entity.getMainData().setString(1, "desc", "Others (For Training Purpose)");
      entity.getMainData().setBoolean(1, "calcCost", true);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Loc.getName())) {
      // Loc step: three locations. OFFICE and WAREHOUSE use type MAIN, and CUSTOMER uses OTHERS.
      // The types are looked up before createEntity with beId 0, and a missing type is stored as
      // 0.
      String menuCode = "loc";
      String moduleCode = "loc";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long mainId = getIdByCode("loctype", "loctype", "MAIN", beId);
      long otherId = getIdByCode("loctype", "loctype", "OTHERS", beId);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "OFFICE");
      entity.getMainData().setString(1, "desc", "Office (For Training Purpose)");
      entity.getMainData().setString(1, "ad1", "1/F, Sample Centre, 1 Example Road, ");
      entity.getMainData().setLong(1, "locTypeId", mainId);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "WAREHOUSE");
      entity.getMainData().setString(1, "desc", "Warehouse (For Training Purpose)");
      entity.getMainData().setLong(1, "locTypeId", mainId);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "CUSTOMER");
      entity.getMainData().setString(1, "desc", "Customer Stock (For Training Purpose)");
      entity.getMainData().setLong(1, "locTypeId", otherId);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Dept.getName())) {
      // Dept step: three departments in the same dept module the Department step uses. Their
      // codes, DEPT001 to DEPT003, differ from "01"; the Employee step looks up DEPT001.
      String menuCode = "dept";
      String moduleCode = "dept";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "DEPT001");
      entity.getMainData().setString(1, "desc", "Finance Department (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "DEPT002");
      entity.getMainData().setString(1, "desc", "Admin Department (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "DEPT003");
      entity.getMainData().setString(1, "desc", "Sales Department (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Position.getName())) {
      // Position step: three positions, POS001 to POS003, which the Employee step looks up by
      // code.
      String menuCode = "position";
      String moduleCode = "position";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "POS001");
      entity.getMainData().setString(1, "desc", "President (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "POS002");
      entity.getMainData().setString(1, "desc", "Vice President (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "POS003");
      entity.getMainData().setString(1, "desc", "Chief Executive Officer (For Training Purpose)");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.Employee.getName())) {
      // Employee step: three employees, each with an uploaded photo, email, birthday, position and
      // department. All three use DEPT001. The ids are looked up before createEntity with beId 0,
      // and missing ids are stored as 0.
      String menuCode = "employee";
      String moduleCode = "employee";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long dept001Id = getIdByCode("dept", "dept", "DEPT001", beId);
      long pos001Id = getIdByCode("position", "position", "POS001", beId);
      long pos002Id = getIdByCode("position", "position", "POS002", beId);
      long pos003Id = getIdByCode("position", "position", "POS003", beId);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "EMP001");
      entity.getMainData().setString(1, "desc", "Victor Smith (For Training Purpose)");
      // Photos come from the "Employee" folder under initattach, and the employee code is passed
      // as the image code. A failed upload stores null.
      String photoCode = uploadImage("EMP001", "EMP001.jpg", "Employee");
      entity.getMainData().setString(1, "photoCode", photoCode);
      entity.getMainData().setString(1, "email", "Victor.Smith@mail.example");
      // The dept and position columns hold record ids, not codes.
      entity.getMainData().setLong(1, "dept", dept001Id);
      // DateLib.createDate builds the birthday from a date string and a time string, here
      // midnight.
      entity.getMainData().setObject(1, "birthday", DateLib.createDate("1975-03-23", "00:00:00"));
      entity.getMainData().setLong(1, "position", pos001Id);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "EMP002");
      entity.getMainData().setString(1, "desc", "Roger Watson (For Training Purpose)");
      photoCode = uploadImage("EMP002", "EMP002.jpg", "Employee");
      entity.getMainData().setString(1, "photoCode", photoCode);
      entity.getMainData().setString(1, "email", "Roger.Watson@mail.example");
      entity.getMainData().setLong(1, "dept", dept001Id);
      entity.getMainData().setObject(1, "birthday", DateLib.createDate("1978-12-29", "00:00:00"));
      entity.getMainData().setLong(1, "position", pos002Id);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "EMP003");
      entity.getMainData().setString(1, "desc", "Keith Sanchex (For Training Purpose)");
      photoCode = uploadImage("EMP003", "EMP003.jpg", "Employee");
      entity.getMainData().setString(1, "photoCode", photoCode);
      entity.getMainData().setString(1, "email", "Keith.Sanchex@mail.example");
      entity.getMainData().setLong(1, "dept", dept001Id);
      entity.getMainData().setObject(1, "birthday", DateLib.createDate("1984-02-20", "00:00:00"));
      entity.getMainData().setLong(1, "position", pos003Id);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

    }
    else if (name.equals(HkinitDataInstallVar.POSPreferenceSetup.getName())) {
      // POSPreferenceSetup step: fills the POS settings record of the requested business entity.
      // It sets the decimal places (unit price 2, quantity 0, amount 2), the WALKIN member and the
      // SRP price type. Account 400011 is used for other charges, and 400012 for other and
      // promotion discounts.
      String menuCode = "poscoreManageFile";
      String moduleCode = "poscoreManageFile";

      SqlEntity entity = null;
      SeSaveParam param = null;

      // These four lookups run before setBeId below, so they search with beId 0.
      long walkinId = getIdByCode("poscoreMember", "poscoreMember", "WALKIN", beId);
      long retailpricetypeId = getIdByCode("poscorePriceType", "poscorePriceType", "SRP", beId);
      long ac400011Id = getIdByCode("account", "account", "400011", beId);
      long ac400012Id = getIdByCode("account", "account", "400012", beId);

      // The field now holds the caller's id. It is used as the record id to load and as the beId
      // written below.
      setBeId(installBeId);

      // The settings record is addressed by the business-entity id as its entity id. If none
      // loads, a blank one is created.
      SeReadParam readParam = new SeReadParam(moduleCode);
      readParam.setMenuCode(menuCode);
      readParam.setEntityId(beId);
      EntityResult readResult = curdEJB.loadEntity(readParam);
      if (readResult.isPass()) {
        entity = readResult.getEntity();
      }
      else {
        entity = createEntity(menuCode, moduleCode);
      }

      // For a separated module, beId is written on a loaded record too, so it matches the id it
      // was loaded with.
      if (MacUtil.isBESeparate(moduleCode)) {
        entity.getMainData().setLong(1, "beId", beId);
      }

      entity.getMainData().setInteger(1, "upDeci", 2);
      entity.getMainData().setInteger(1, "qtyDeci", 0);
      entity.getMainData().setInteger(1, "amtDeci", 2);
      entity.getMainData().setLong(1, "nonRegMemId", walkinId);
      entity.getMainData().setLong(1, "srpPriceTypeId", retailpricetypeId);
      entity.getMainData().setLong(1, "otherChargeAccId", ac400011Id);
      entity.getMainData().setLong(1, "otherDiscAccId", ac400012Id);
      entity.getMainData().setLong(1, "promoDiscAccId", ac400012Id);
      // The display rule is a JSON array read in order: the code field first, then the field
      // desc__lang.
      entity.getMainData().setString(1, "proNameDisplayRule", "[{\"displayStr\":\"code\",\"displayType\":\"entityField\"},{\"displayStr\":\"desc__lang\",\"displayType\":\"entityField\"}]");

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.PaymentMethod.getName())) {
      // PaymentMethod step: twelve settlement methods, all flagged isPos, with descriptions in
      // three languages. All but SV get a picture through uploadImage from the "PaymentMethod"
      // folder. A failed upload leaves photoCode null.
      String menuCode = "settlemth";
      String moduleCode = "settlemth";

      SqlEntity entity = null;
      SeSaveParam param = null;

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "CASH");
      entity.getMainData().setString(1, "desc", "Cash Payment");
      entity.getMainData().setString(1, "desc_zh-TW", "現金付款");
      entity.getMainData().setString(1, "desc_zh-CN", "现金付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "com.squareup.cash.jpg", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "VISA");
      entity.getMainData().setString(1, "desc", "Visa Credit Card Payment");
      entity.getMainData().setString(1, "desc_zh-TW", "Visa信用卡付款");
      entity.getMainData().setString(1, "desc_zh-CN", "Visa信用卡付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "IMG_2385.gif", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "OCT");
      entity.getMainData().setString(1, "desc", "Octopus Card Payment");
      entity.getMainData().setString(1, "desc_zh-TW", "八達通付款");
      entity.getMainData().setString(1, "desc_zh-CN", "八达通付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "Octopussmalllogo.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "MAS");
      entity.getMainData().setString(1, "desc", "Mastercard Credit Card Payment");
      entity.getMainData().setString(1, "desc_zh-TW", "Master信用卡付款");
      entity.getMainData().setString(1, "desc_zh-CN", "Master信用卡付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "1200px-Mastercard-logo.svg.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "EPS");
      entity.getMainData().setString(1, "desc", "EPS Payment");
      entity.getMainData().setString(1, "desc_zh-TW", "EPS易辦事付款");
      entity.getMainData().setString(1, "desc_zh-CN", "EPS易办事付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "EPS.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "WECHAT");
      entity.getMainData().setString(1, "desc", "Wechat Pay");
      entity.getMainData().setString(1, "desc_zh-TW", "微信支付");
      entity.getMainData().setString(1, "desc_zh-CN", "微信支付");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "wechatpay.jpg", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "AE");
      entity.getMainData().setString(1, "desc", "American Express Card");
      entity.getMainData().setString(1, "desc_zh-TW", "AE卡");
      entity.getMainData().setString(1, "desc_zh-CN", "AE卡");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "aecard.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "COD");
      entity.getMainData().setString(1, "desc", "Cash On Delivery");
      entity.getMainData().setString(1, "desc_zh-TW", "貨到付款");
      entity.getMainData().setString(1, "desc_zh-CN", "货到付款");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "COD2.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "UNION");
      entity.getMainData().setString(1, "desc", "UnionPay");
      entity.getMainData().setString(1, "desc_zh-TW", "銀聯");
      entity.getMainData().setString(1, "desc_zh-CN", "银联");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "UnionPay.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "ALIPAY");
      entity.getMainData().setString(1, "desc", "Alipay");
      entity.getMainData().setString(1, "desc_zh-TW", "支付寶");
      entity.getMainData().setString(1, "desc_zh-CN", "支付宝");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "Alipay.png", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "COUPON");
      entity.getMainData().setString(1, "desc", "Coupon");
      entity.getMainData().setString(1, "desc_zh-TW", "禮卷");
      entity.getMainData().setString(1, "desc_zh-CN", "礼卷");
      entity.getMainData().setBoolean(1, "isPos", true);
      entity.getMainData().setString(1, "photoCode", uploadImage("CASH", "gift.jpg", "PaymentMethod"));

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);

      entity = createEntity(menuCode, moduleCode);
      entity.getMainData().setString(1, "code", "SV");
      entity.getMainData().setString(1, "desc", "SV Payment Method");
      entity.getMainData().setString(1, "desc_zh-TW", "儲值");
      entity.getMainData().setString(1, "desc_zh-CN", "储值");
      // SV is the only method saved without a picture.
      entity.getMainData().setBoolean(1, "isPos", true);

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }
    else if (name.equals(HkinitDataInstallVar.PaymentMethodSetup.getName())) {
      // PaymentMethodSetup step: one setup, STD, effective at install time, with one row per
      // settlement method from the previous step, each in HKD. Method ids are looked up before
      // createEntity with beId 0. A missing method is stored as slmId 0 without a report.
      String menuCode = "poscorePm";
      String moduleCode = "poscorePm";

      SqlEntity entity = null;
      SeSaveParam param = null;

      long cash = getIdByCode("settlemth", "settlemth", "CASH", beId);
      long visa = getIdByCode("settlemth", "settlemth", "VISA", beId);
      long oct = getIdByCode("settlemth", "settlemth", "OCT", beId);
      long mas = getIdByCode("settlemth", "settlemth", "MAS", beId);
      long eps = getIdByCode("settlemth", "settlemth", "EPS", beId);
      long wechat = getIdByCode("settlemth", "settlemth", "WECHAT", beId);
      long ae = getIdByCode("settlemth", "settlemth", "AE", beId);
      long cod = getIdByCode("settlemth", "settlemth", "COD", beId);
      long union = getIdByCode("settlemth", "settlemth", "UNION", beId);
      long alipay = getIdByCode("settlemth", "settlemth", "ALIPAY", beId);
      long coupon = getIdByCode("settlemth", "settlemth", "COUPON", beId);
      getIdByCode("settlemth", "settlemth", "SV", beId);
      long hkdId = getIdByCode("cur", "cur", "HKD", beId);

      entity = createEntity(menuCode, moduleCode);
      if (MacUtil.isBESeparate(moduleCode)) {
        setBeId(installBeId);
        entity.getMainData().setLong(1, "beId", beId);
      }
      entity.getMainData().setString(1, "code", "STD");
      entity.getMainData().setObject(1, "effDate", DateLib.getCurDate());

      // Rows are added only when the footer exists. Otherwise STD is saved with no method rows.
      if (entity.getData("poscorepmt") != null) {
        int i = 0;
        SqlTable poscorepmt = entity.getData("poscorepmt");
        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "001");
        poscorepmt.setLong(i, "slmId", cash);
        poscorepmt.setLong(i, "curId", hkdId);
        // Priority equals the row index, so rows 001 to 011 get priorities 1 to 11 in the order
        // written here.
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        // Only the cash row sets isChangeMth and needChange to true. Every other row sets
        // needChange false and leaves isChangeMth unset.
        poscorepmt.setBoolean(i, "isChangeMth", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", true);
        // Each row is valid from the current date to DateLib's maximum date.
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "002");
        poscorepmt.setLong(i, "slmId", visa);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "003");
        poscorepmt.setLong(i, "slmId", oct);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "004");
        poscorepmt.setLong(i, "slmId", mas);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "005");
        poscorepmt.setLong(i, "slmId", eps);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "006");
        poscorepmt.setLong(i, "slmId", wechat);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "007");
        poscorepmt.setLong(i, "slmId", ae);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "008");
        poscorepmt.setLong(i, "slmId", cod);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "009");
        poscorepmt.setLong(i, "slmId", union);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "010");
        poscorepmt.setLong(i, "slmId", alipay);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());

        poscorepmt.addRow();
        i = poscorepmt.size();
        poscorepmt.setString(i, "code", "011");
        poscorepmt.setLong(i, "slmId", coupon);
        poscorepmt.setLong(i, "curId", hkdId);
        poscorepmt.setInteger(i, "priority", i);
        poscorepmt.setBoolean(i, "dayClose", true);
        poscorepmt.setBoolean(i, "allowOverpay", true);
        poscorepmt.setBoolean(i, "needChange", false);
        poscorepmt.setObject(i, "sDate", DateLib.getCurDate());
        poscorepmt.setObject(i, "eDate", DateLib.getMaxDate());
      }

      param = new SeSaveParam(moduleCode);
      param.setMenuCode(menuCode);
      param.setSqlEntity(entity);
      param.setInsertMir(true);
      params.add(param);
    }

    // Only the Account branch sets handler. Its parameters are appended after those built above,
    // so they are saved after them. It receives the field beId as the branch left it, not
    // installBeId.
    if (handler != null) {
      handler.initHandler(this);
      List<SeSaveParam> otherParams = handler.getSaveParam(name, beId);
      if (otherParams != null) params.addAll(otherParams);
    }

    return params;
  }

	// Asks the CRUD bean for a blank record of the module, passing the menu code with it. For a
	// module separated by business entity, it also replaces the shared beId with getDefaultBeId
	// and writes that id into the record. Calling it therefore changes what later lookups in the
	// same branch search.
	public SqlEntity createEntity(String menuCode, String moduleCode) {
		SeCreateParam cparam = new SeCreateParam(moduleCode);
		cparam.setMenuCode(menuCode);
		EntityResult createResult = this.curdEJB.createEntity(cparam);
		SqlEntity entity = createResult.getEntity();

		if(MacUtil.isBESeparate(moduleCode)) {
			this.setBeId(this.getDefaultBeId());
			entity.getMainData().setLong(1, "beId", this.beId);
		}

		return entity;
	}

	// Resolves a code to a record id. The search type is the lookup type of the nav menu for
	// menuCode, or that menu's module when it has no lookup type, or moduleType when no menu code
	// is given. The search skips expiry, lock and access checks and adds one condition: the
	// module's code field equals code. Example: ("cur", "cur", "HKD", 0) searches the cur lookup
	// for HKD with beId 0 and returns the id in row 1.
	public long getIdByCode(String moduleType, String menuCode, String code, long beId) {

		// menu
		String stType = null;
		MenuItemConfig menu = null;
		if(!StringLib.isEmpty(menuCode)) {
			menu = CawGlobal.getNavMenu(menuCode);
			stType = menu.getLookupType();
			if(StringLib.isEmpty(stType)) {
				stType = menu.getModule();
			}
		} else {
			stType = moduleType;
		}

		// setup parameter
		StParameter stParam = new StParameter();
		stParam.setStSearch(stType);
		stParam.setStartRow(1);
		// Only row 1 is read, so a small row window is enough. When several records share a code,
		// the first one the search returns is used.
		stParam.setEndRow(2);
		stParam.setNeedCount(false);
		stParam.setCheckExpired(false);
		stParam.setCheckLocked(false);
		// beId is passed to the search as a filter. What 0 matches is decided by the search bean.
		stParam.setBeId(beId);
		stParam.setSrcModule(moduleType);
		stParam.setCheckAccess(false);
		stParam.setModuleSearch(true);

		// module
		FormatCond cond = new FormatCond();
		// The code field is resolved from the module of menuCode, or of moduleType when no menu is
		// given.
		Module module = CawGlobal.getModule(StringLib.isEmpty(menuCode) ? moduleType : menuCode);
		// EntityLib names the module's code field, so the condition works for modules whose code
		// column has another name.
		String codeField = EntityLib.getCodeField(module);
		cond.setLeftField(codeField);
		cond.setRightField(code);
		stParam.getAppendConds().add(cond);

		// EJB call
		SearchResult sr = this.searchEJB.searchData(stParam);
		// When the search reports no rows, 0 is returned. Callers treat 0 as not found.
		if(sr.getTotalRows() > 0) {
			return sr.getResultTable().getLong(1, "id");
		} else {
			return 0;
		}
	}

	// Returns the id of the format with code EBIFORMAT01 for the given builder code, or 0 when
	// there is none. Single quotes are doubled, so O'X becomes 'O''X' in the SQL. A null builder
	// code becomes the text "null" through String.valueOf.
	public long getDefaultEbiFormat(String ebiBuilderCode) {
		String sql = new StringBuilder("select id from ebiformat where ebiBuilderCode")
			.append(" = '").append(String.valueOf(ebiBuilderCode).replace("'", "''"))
			.append("' and code = 'EBIFORMAT01'").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			return table.getLong(1, "id");
		}

		return 0;
	}

	// Stores a JSON tree on the udfMenu record with id 1 and returns the save result. The loaded
	// record is reused only when it loads with pass and a positive id. Otherwise a blank udfMenu
	// entity is filled and saved.
	public CheckResult updateDefaultEbiFormat(String json) {
		SeReadParam readParam = new SeReadParam("udfMenu");
		readParam.setMenuCode("udfMenu");
		readParam.setEntityId(1);
		SqlEntity entity = null;
		EntityResult readEntity = this.curdEJB.loadEntity(readParam);
		long readId = 0;
		if(readEntity != null && readEntity.isPass()) {
			readId = readEntity.getEntity().getMainData().getLong(1, "id");
		}

		if(readEntity != null && readEntity.isPass() && readId > 0) {
			entity = readEntity.getEntity();
		} else {
			entity = this.createEntity("udfMenu", "udfMenu");
		}
		

		// The whole tree is replaced by the given JSON text; nothing is merged.
		entity.getMainData().setString(1, "treeJson", json);

		SeSaveParam param = new SeSaveParam("udfMenu");
		param.setMenuCode("udfMenu");
		param.setSqlEntity(entity);
		param.setInsertMir(true);
		return this.curdEJB.updateEntity(param);
	}

	// Finds the nature row with the given code in the HKCOA coa set of the given business entity,
	// joining nature rows to the set by hId. Example: ("15000", 0) filters on a.code = '15000',
	// b.code = 'HKCOA' and b.beId = 0. It returns the first id, or 0 when nothing matches. The
	// code is quote-escaped as in getDefaultEbiFormat.
	public long getAccountNature(String code, long beId) {
		String sql = new StringBuilder("select a.id from accnatureconfigt a, coaset b where a.hId = b.id")
			.append(" and a.code = '").append(String.valueOf(code).replace("'", "''"))
			.append("' and b.code = ").append("'HKCOA'")
			.append(" and b.beId = ").append(beId)
			.append(";").toString();

		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			return table.getLong(1, "id");
		}

		return 0;
	}

	// Looks up a cash-flow nature by code with no business-entity filter. Only the id of the first
	// row is read, and 0 is returned when there is none.
	public long getCashFlowNatureId(String code) {
		String sql = new StringBuilder("select * from cashnatureconfigt where code")
			.append(" = '").append(String.valueOf(code).replace("'", "''"))
			.append("';").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			return table.getLong(1, "id");
		}

		return 0;
	}

	// Returns the id of the first coa set coded HKCOA, with no business-entity filter, or 0.
	private long getCoaSetId() {
		String sql = new StringBuilder("select a.id from coaset a where a.")
			.append("code = 'HKCOA';").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			return table.getLong(1, "id");
		}

		return 0;
	}

	// Only this method and the field initializer write beId.
	private void setBeId(long newBeId) {
		this.beId = newBeId;
	}

	// Returns the id of the department with code "01", the record the Department step installs.
	// The search uses the current beId as filter and returns 0 before that step has run.
	public long getDefaultBeId() {
		return this.getIdByCode("dept", "dept", "01", this.beId);
	}

	// Uploads one bundled picture and returns the image code from the image bean, or null on any
	// failure. The path is the ce01_hkinit app path plus /initattach/<zipName>/<fileName>, with
	// backslashes turned into slashes and "vfs:" in front. Example: app path C:\srv\app, folder
	// Pro and file latte.jpg give vfs:C:/srv/app/initattach/Pro/latte.jpg.
	public String uploadImage(String code, String fileName, String zipName) {
		String appPath = AppManager.getAppPath("ce01_hkinit");
		String rootDir = appPath + "/initattach/" + zipName;
		rootDir += "/" + fileName;
		rootDir = rootDir.replace("\\", "/");

		String urlString = "vfs:" + rootDir;
		// Only spaces are encoded, as %20. Any other character the URI constructor rejects makes
		// it throw, and the catch below turns that into a null return.
		urlString = urlString.replaceAll(" ", "%20");
		try {
			URI uri = new URI(urlString);
			URLConnection conn = uri.toURL().openConnection();
			// Caching is turned off so the content is read from the resource and not from a cached
			// copy.
			conn.setUseCaches(false);
			InputStream is = new BufferedInputStream(conn.getInputStream());
			return this.imageEJB.uploadImage(code, is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Copies the sample product P001 a few times, each with a random suffix on its code.
	public void debugImportData() {
		// The seed is searched with business-entity id 0 passed directly, not the field. Without a
		// P001 record nothing is copied.
		long seedId = this.getIdByCode("pro", "pro", "P001", 0);
		if (seedId > 0) {
			this.copyModuleRecords(3, this.loadEntitySeed("pro", seedId), new String[] {"code"}, "pro");
		}
	}

	// Callback for copyModuleRecords. It runs once for the main table and once per footer table of
	// each copy, before the copy is saved, and gets a table name, the table and a number.
	private interface CopyFooterAction {
		void action(String menuCode, SqlTable table, int row);
	}

	// Same copy, without a callback.
	private void copyModuleRecords(int count, SqlEntity seed, String[] randFields, String module) {
		copyModuleRecords(count, seed, randFields, module, null);
	}

	// Saves count copies of the seed. The module's main table name is used to find column
	// definitions in the data dictionary for randomInput. Each copy is saved with the module as
	// both module and menu code, and the save results are not collected.
	private void copyModuleRecords(int count, SqlEntity seed, String[] randFields, String module, CopyFooterAction action) {

		Module myModule = CawGlobal.getModule(module);
		String tableName = myModule.getMainTable();

		// Each pass copies the seed with EntityLib.genCopy and clears the copy's main id to 0, so
		// it does not carry the seed's id into the save.
		for (int i = 0; i < count; ++i) {
			// gen new data
			SqlEntity newPro = EntityLib.genCopy(seed);

			// clear id
			newPro.getMainData().setLong(1, "id", 0);

			// set fields
			for(String randField:randFields) {
				// Only row 1 of the main data is changed, once for each listed field.
				this.randomInput(1, newPro.getMainData(), tableName, randField);
			}

			// pass main and sub (footer) data to the action
			if(action != null) {
				// main data
				action.action(tableName, newPro.getMainData(), count);

				// sub data
				for (String footerName:newPro.getSubDatas().keySet()) {
					action.action(footerName, newPro.getData(footerName), count);
				}
			}

			SeSaveParam param = new SeSaveParam(module);
			param.setMenuCode(module);
			param.setSqlEntity(newPro);
			param.setInsertMir(true);
			this.curdEJB.updateEntity(param);
		}
	}

	private SqlEntity loadEntitySeed(String module, long id) {
		SeReadParam param = new SeReadParam(module);
		param.setMenuCode(module);
		param.setEntityId(id);
		EntityResult er = this.curdEJB.loadEntity(param);
		return er.getEntity();
	}

	// Puts a random value into one field of one row, chosen by the column's data-dictionary type.
	// int and bigint values are reduced modulo the maximum of the column's default number pattern;
	// with max 1000, 123456 becomes 456. Decimals are a random fraction of that maximum, so max
	// 1000 gives values from 0 up to below 1000. Bit columns get a random boolean, and date
	// columns get tomorrow's date.
	private void randomInput(int rowIndex, SqlTable table, String tableName, String fieldName) {
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		DdColumn ddCol = ddTable.getColumn().get(fieldName);
		// The column's default pattern name selects the pattern. Only a NumberPattern lets the
		// number cases set a value.
		CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());

		boolean valueSet = false;
		// Type names are compared as exact strings. "int_unsigned" shares the bigint case.
		switch(ddCol.getType()) {
		case "int":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				// ConvertLib turns the pattern maximum into the matching number type before the
				// modulo.
				int myInt = RandomUtils.nextInt() % ConvertLib.toInteger(numPat.getMax());
				table.setInteger(rowIndex, fieldName,  myInt);
				valueSet = true;
			}
			break;
		case "int_unsigned":
		case "bigint":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				long myLong = RandomUtils.nextLong() % ConvertLib.toLong(numPat.getMax());
				table.setLong(rowIndex, fieldName,  myLong);
				valueSet = true;
			}
			break;
		case "numeric":
		case "decimal":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				double myDbl = RandomUtils.nextDouble() * numPat.getMax();
				table.setDouble(rowIndex, fieldName,  myDbl);
				valueSet = true;
			}
			break;
		case "bit":
			table.setBoolean(rowIndex, fieldName, RandomUtils.nextBoolean());
			valueSet = true;
			break;
		case "date":
		case "datetime":
			// Every call on the same day gives the same date.
			table.setObject(rowIndex, fieldName, DateLib.getTomorrow());
			valueSet = true;
			break;
		}

		// Only a column type matching no case, or a number column without a number pattern, reaches
		// here. The string keeps its old value and gets 5 random characters from the 62 letters and
		// digits appended, so "ABC" becomes something like "ABCx7Q2k".
		if(valueSet == false) {
			// keep the old value as prefix
			String oldStr = table.getString(rowIndex, fieldName);

			// create new suffix
			String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			String lower = upper.toLowerCase();
			String digits = "0123456789";
			String alphanum = upper + lower + digits;
			char[] symbols = alphanum.toCharArray();
			char[] buf = new char[5];
			for (int idx = 0; idx < buf.length; ++idx) {
				// nextInt(n) gives 0 to n-1, so each index falls inside the symbol array.
				buf[idx] = symbols[RandomUtils.nextInt(symbols.length)];
			}
			String newStrRand = new String(buf);

			table.setString(rowIndex, fieldName,  oldStr + newStrRand);
		}
	}

	@Override
	public SqlTable loadAllQueryInQS(Collection<Long> querySetIds) {
		if (querySetIds.isEmpty()) {
			return new SqlTable();
		}
		String querySetIdStr = "";
		for(long querySetId:querySetIds) {
			if(!StringLib.isEmpty(querySetIdStr)) {
				querySetIdStr += ",";
			}
			querySetIdStr += querySetId;
		}

		// Ids are joined with commas, so {3, 7} gives "in (3,7)". An empty collection gives an empty
		// table above. The blank alias column is returned for callers to fill.
		String sql = new StringBuilder("select '' as alias")
				.append(",a.id,a.mainQueryId,b.hId,b.tableName from queryset a,query_table b")
				.append(" where a.id in (").append(querySetIdStr).append(") and a.mainQueryId = b.hId;")
				.toString();

		// The SQL string goes straight to CawDs; the other queries in this bean wrap theirs in
		// MacQuery.
		return CawDs.getSqlResult(sql);
	}

	@Override
	public void saveSetting(SqlTable scanTable) {
		// Every existing row is removed before saving, so after a successful save the table holds
		// exactly the rows of scanTable. A failed save throws, so the container rolls the delete
		// back.
		String deleteSql = "delete from hkinitebiscan ;";
		MacQuery update = new MacQuery();
		update.setQuery(deleteSql);
		// The delete runs first, through CawDs with a MacQuery.
		CawDs.getSqlResults(update);
		// The insert goes through a new SqlTableCurdEAO. Every field name of scanTable is sent as
		// the column list, so each field must be a column of hkinitebiscan.
		SqlTableCurdEAO stEAO = new SqlTableCurdEAO();
		StUpdateParam param = new StUpdateParam();
		param.setTableName("hkinitebiscan");
		param.setData(scanTable);
		param.setFields(scanTable.getFieldsName());
		try {
			stEAO.save(param);
		} catch (SQLException e) {
			// EJBException is unchecked, so callers of saveSetting do not have to handle
			// SQLException.
			throw new EJBException(e);
		}
	}
}
