/*
 * Builds a page with one row per EBI leaf menu in the system menu tree, then checks, for the
 * tables the user picks per row, that every lookup-pattern column appears among that EBI's output
 * fields. getTable builds the rows lazily. "initEBIScan" fetches each menu's builder and module
 * info from web services and groups the rows of loadAllQueryInQS by menu code into aviTables.
 * "selectTable" opens a pick dialog on the row's entry in aviTables and stores the returned ";"
 * list. "runEBIScan" then checks each row's picks, writes a result text, saves the table and
 * reloads the "hkinitebiscan" edit table.
 */
package com.zaldator.hkinit.bean.view.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.bean.view.module.ebi.EbiWebUtil;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FrameBeInfo;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.searchdto.BeLookupDto;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.erp.core.bean.util.MacWebUtil;
import com.zaldator.erp.core.bean.view.MacViewBean;
import com.zaldator.hkinit.share.localInterface.HkinitEbiScanLocal;
import com.zaldator.hkinit.share.util.HkinitEbiScanUtil;
import com.zaldator.web.ViewActionEvent;
import com.zaldator.web.WebUtil;
import com.zaldator.web.component.edittable.EditTable;
import com.zaldator.web.config.CawDialog;
import com.zaldator.web.config.DialogCallback;
import com.zaldator.web.rfws.RestfulWs;
import com.zaldator.web.rfws.WsFactory;
import com.zaldator.web.rfws.WsType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.http.HttpResponse;

/**
 * View scope keeps table, aviTables and ebis alive across actions on one page, which is how rows
 * grouped by initEBIScan reach a later selectTable.
 */
@ManagedBean(name = "hkinitEbiScan")
@ViewScoped
public class HkinitEbiScanBean extends MacViewBean {
    private static final long serialVersionUID = 1L;
    /**
     * One row per EBI menu: "code" and "name" come from the menu tree, "tables" from the pick
     * dialog, and "result" and "outputJson" from runEBIScan.
     */
    private SqlTable table;
    /**
     * Maps a menu code to the rows of loadAllQueryInQS whose "id" equals that menu's query source
     * id. It is filled by initEBIScan and read by selectTable.
     */
    private Map<String, SqlTable> aviTables = new HashMap<>();
    /**
     * Menu keys already turned into rows by fetchMenu. The set is never cleared, so a later walk
     * adds only keys it has not seen before.
     */
    private Set<String> ebis = new HashSet<>();

    /**
     * Refreshed from the current user on each call to isAdmin().
     */
    private boolean isAdmin;

    @Override
    protected void initialized() {
        super.initialized();
    }

    /**
     * Replaces the table with an empty one that has five String columns and no rows.
     */
    public void initTableStru(){
        table = new SqlTable();
        table.addField(new SqlTableField("code", String.class));
        table.addField(new SqlTableField("name", String.class));
        table.addField(new SqlTableField("tables", String.class));
        table.addField(new SqlTableField("result", String.class));
        table.addField(new SqlTableField("outputJson", String.class));
    }

    /**
     * Walks a clone of the system menu root and adds one row per collected menu, setting its code
     * and its English name.
     */
    public void initTableData(){
        CawGlobal.getUdfMenu();
        UDFMenuTreeNode newRoot = (UDFMenuTreeNode) UdfMenu.getSysMenuRoot().clone();
        JSONArray array = new JSONArray();
        fetchMenu(array, newRoot);
        for (int i = 0; i < array.size(); ++i){
            int row = table.addRow();
            JSONObject menuObj = array.getJSONObject(i);
            table.setString(row, "code", menuObj.getString("key"));
            table.setString(row, "name", menuObj.getString("name"));
        }
    }

    /**
     * Depth-first walk: only leaves (no children) are looked at, and only those whose menu type is
     * "EBI". For example, two EBI leaves that share key K give a single entry.
     */
    private void fetchMenu(JSONArray result, UDFMenuTreeNode node) {
        if (node.getChildCount() <= 0){
            String mType = node.getmType();
            if (mType.equals("EBI")) {
                JSONObject menuObj = new JSONObject();
                String key = node.getMenuKey();
                String mess = node.getMess();
                String desc = node.getModuleDesc();
                String name = MessLib.getMess("en", mess);
                if (!ebis.contains(key)) {
                    menuObj.put("key", key);
                    menuObj.put("desc", desc);
                    menuObj.put("name", name);
                    result.add(menuObj);
                    ebis.add(key);
                }
            }
        }
        else {
            for (UDFMenuTreeNode child: node.getAllDirectChild()){
                fetchMenu(result, child);
            }
        }
    }

    @Override
    public void actionPerformed(ViewActionEvent vae) {
        String actionCommand = vae.getActionCommand();
        if ("runEBIScan".equals(actionCommand)) {
            // Rows are numbered from 1. The builder code is the menu's source menu code, or the
            // menu code itself when that is empty.
            for (int i = 1; i <= table.size(); ++i) {
                String menuCode = table.getString(i, "code");
                MenuItemConfig menuItem = (MenuItemConfig) CawCache.getObject("menuCache", menuCode);
                String ebiBuilderCode = menuItem.getSrcMenuCode();
                if (StringLib.isEmpty(ebiBuilderCode))
                    ebiBuilderCode = menuCode;
                EbiBuilderInfo builderInfo = initEbiBuilderInfo(ebiBuilderCode, menuCode);
                // When the builder read fails, the row is skipped and keeps whatever result it
                // had.
                if ( builderInfo != null) {
                    // Each table picked on the row is checked, with its name as the alias that
                    // loadAllQueryInQS leaves for callers to fill.
                    List<checkLookupInfo> checkInfos = new ArrayList<>();
                    String tables = table.getString(i, "tables");
                    if (!StringLib.isEmpty(tables)) {
                        for (String tableName : tables.split(";")) {
                            checkInfos.addAll(checkTableColumnInEbi(tableName, tableName, builderInfo));
                        }
                    }
                    // Issues are joined as table.column(info), for example "missing lookup:T.a(not
                    // found),T.b(not found)". outputJson is written only on this branch, so a
                    // "checked" row keeps any earlier outputJson.
                    if (checkInfos.size() > 0) {
                        String info = "";
                        for (checkLookupInfo cli: checkInfos){
                            if (!StringLib.isEmpty(info))
                                info += ",";
                            info += cli.tableName + "." + cli.columnName + "("+cli.info +")";
                        }
                        table.setString(i, "result", "missing lookup:" + info);
                        table.setString(i, "outputJson", builderInfo.outputFields.toJSONString());
                    } else {
                        table.setString(i, "result", "checked");
                    }
                }
            }
            // The scanned rows replace the saved scan.
            HkinitEbiScanUtil.getEbiScan().saveSetting(table);
            // Reloads the edit table so that the new results show.
            MacWebUtil.reloadEditTable("hkinitebiscan");
        }
        else if ("initEBIScan".equals(actionCommand)) {
            // Keyed by query source id. When two menus share an id, the later row overwrites the
            // earlier one, so only the later menu receives that source's rows.
            Map<Long, EbiBuilderInfo> querySetIds = new HashMap<>();
            // Every row's menu is read, as runEBIScan walks them.
            for (int row = 1; row <= table.size(); ++row) {
                String menuCode = table.getString(row, "code");
                MenuItemConfig menuItem = (MenuItemConfig) CawCache.getObject("menuCache", menuCode);
                String ebiBuilderCode = menuItem.getSrcMenuCode();
                if (StringLib.isEmpty(ebiBuilderCode))
                    ebiBuilderCode = menuCode;
                EbiBuilderInfo builderInfo = initEbiBuilderInfo(ebiBuilderCode, menuCode);
                if (builderInfo != null) {
                    querySetIds.put(builderInfo.qSourceId, builderInfo);
                }
            }

            HkinitEbiScanLocal ebiScanEJB = HkinitEbiScanUtil.getEbiScan();
            if (ebiScanEJB != null) {
                // Each returned row is matched back to its builder through its "id" column.
                SqlTable queryTableInfo = ebiScanEJB.loadAllQueryInQS(querySetIds.keySet());
                for (int row = 1; row <= queryTableInfo.size(); ++row) {
                    long qSourceId = queryTableInfo.getLong(row, "id");
                    EbiBuilderInfo queryBuilderInfo = querySetIds.get(qSourceId);
                    // A menu's entry is created on first use as an empty copy with the same
                    // columns, and then the matching rows are copied into it.
                    SqlTable queryTableClone = aviTables.get(queryBuilderInfo.menuCode);
                    if (queryTableClone == null) {
                        queryTableClone = queryTableInfo.genEmptyCopy();
                        aviTables.put(queryBuilderInfo.menuCode, queryTableClone);
                    }
                    SqlTableLib.copyRow(row, queryTableInfo, queryTableClone);
                }
            }
        } else if ("selectTable".equals(actionCommand)) {
            EditTable eTable = (EditTable) vae.getComponent();
            // The clicked row's index is used both to pick the menu's table and, inside the
            // callback, to write back the returned list.
            final int rowIndex = MacWebUtil.getEditTableRowIndex(eTable);
            String menuCode = table.getString(rowIndex, "code");
            CawDialog dialog = new CawDialog("/view/erp/hkinit/dialog/hkinitEbiScanTableDialog.faces");
            dialog.addParam("pickTable", aviTables.get(menuCode));
            dialog.addParam("pickString",table.getString(rowIndex, "tables"));
            // The intersection cast makes the lambda serializable, so it can be kept with the
            // view-scoped dialog state until the dialog returns.
            dialog.setCallback((DialogCallback & Serializable) retDialogObj -> {
                String retPickString = (String) retDialogObj.getReturn().getResult();
                table.setString(rowIndex, "tables", retPickString);
            });
            WebUtil.showDialog(dialog);
        }
    }

    /**
     * Gathers, for one menu, the builder's main data and the module info with its derived output
     * fields.
     */
    private class EbiBuilderInfo {
        SqlTable mainTable;
        String qSourceType;
        long qSourceId;
        String menuCode;
        EbiModuleInfo ebiModuleInfo = null;
        List<EbiOutputColumn> allOutputColumn;
        Map<String, EbiOutputColumn> ebiOutputCols;
        JSONArray outputFields;
        Map<String, FieldRight> fieldRightMap;
        Map<String, CawPattern> fieldPatternMap;
        JSONObject outputFieldMess;

        /**
         * Collections start empty, so when the module info call fails, outputFields has no entries
         * and the scan reports every lookup column as "not found".
         */
        EbiBuilderInfo(){
            allOutputColumn = new ArrayList<>();
            ebiOutputCols = new HashMap<>();
            outputFields = new JSONArray();
            fieldRightMap = new HashMap<>();
            fieldPatternMap = new HashMap<>();
            outputFieldMess = new JSONObject();
        }
    }

    /**
     * Returns null when readEbiBuilder answers with a non-OK response. Otherwise it reads the
     * query source type and id from row 1 of the main data, stores "reportOptionNum" on the
     * controller (each call overwrites the value from the previous menu) and then loads the module
     * info.
     */
    private EbiBuilderInfo initEbiBuilderInfo(String ebiBuilderCode, String menuCode) {
        List<Long> userBeList = new ArrayList<>();

        // The business entity ids of the menu's frame are sent along with the module info request.
        FrameBeInfo info = WebUtil.getFrameBeInfo(menuCode);
        for (BeLookupDto dto : info.getBeList()){
            userBeList.add(dto.getId());
        }
        RestfulWs ws = WsFactory.createWS("ebiBuilder/readEbiBuilder", WsType.get);
        ws.addQueryParam("builderCode", ebiBuilderCode);
        ws.addQueryParam("actionMenu", menuCode);

        HttpResponse response = ws.sendRequest();
        if (!WsFactory.isResponseOK(response)) {
            return null;
        }

        EbiBuilderInfo ebiBuilderInfo = new EbiBuilderInfo();

        SqlEntity entity = JSON.parseObject(WsFactory.resolveResponse(response), SqlEntity.class);
        SqlTable mainTable = entity.getMainData();

        String qSourceType = mainTable.getString(1, "qSourceType");
        long qSourceId = mainTable.getLong(1, "qSourceId");

        // save qSourceId and qSourceType
        ebiBuilderInfo.qSourceId = qSourceId;
        ebiBuilderInfo.qSourceType = qSourceType;
        ebiBuilderInfo.mainTable = mainTable;
        ebiBuilderInfo.menuCode = menuCode;

        // save report option num to controller
        controller.setVariable("reportOptionNum", mainTable.getInteger(1, "reportOptionNum"));

        initEbiModuleInfo(ebiBuilderInfo, ebiBuilderCode, qSourceId, qSourceType, userBeList);
        return ebiBuilderInfo;
    }

    /**
     * Calls getEbiModuleInfo for the current user, builder code, query source and entity ids. A
     * non-OK response leaves the container's empty defaults in place.
     */
    private void initEbiModuleInfo(EbiBuilderInfo infoContainer, String ebiBuilderCode, long qSourceId, String qSourceType, List<Long> userBeList) {
        RestfulWs ws = WsFactory.createWS("ebi/getEbiModuleInfo", WsType.get);
        ws.addQueryParam("uid", String.valueOf(CawContext.getUser().getUid()));
        ws.addQueryParam("ebiCode", ebiBuilderCode);
        ws.addQueryParam("qSourceId", String.valueOf(qSourceId));
        ws.addQueryParam("qSourceType", qSourceType);
        ws.addQueryParam("beIds", StringLib.getCollectionString(userBeList));

        HttpResponse response = ws.sendRequest();
        if (WsFactory.isResponseOK(response)) {
            EbiModuleInfo ebiModuleInfo = JSON.parseObject(WsFactory.resolveResponse(response), EbiModuleInfo.class);
            infoContainer.ebiModuleInfo = ebiModuleInfo;
            initOutputFields(infoContainer, ebiModuleInfo);
        }
    }
    /**
     * Every column's field right goes into fieldRightMap, but only visible columns go into
     * ebiOutputCols. The JSON tree that is built from those columns is what the scan searches.
     */
    private void initOutputFields(EbiBuilderInfo infoContainer, EbiModuleInfo ebiModuleInfo){
        List<EbiOutputColumn> allOutputColumn = EbiUtil.getAllOutputFields(ebiModuleInfo);
        Map<String, EbiOutputColumn> ebiOutputCols = new HashMap<>();
        Map<String, FieldRight> fieldRightMap = new HashMap<>();
        Map<String, CawPattern> fieldPatternMap = new HashMap<>();
        JSONObject outputFieldMess = new JSONObject();

        for (EbiOutputColumn col : allOutputColumn) {
            FieldRight right = col.getFieldRight();

            // use fieldRight in column
            fieldRightMap.put(col.getCode(), right);
            // A column is dropped from the output map when it is flagged hidden or its right is
            // hidden.
            if (col.isHide() || FieldRight.hidden.equals(right)) {
                continue;
            }
            ebiOutputCols.put(col.getCode(), col);
        }

        // fieldPatternMap and outputFieldMess are passed in empty and stored in the container
        // after this call.
        JSONArray outputFields = EbiWebUtil.genOutputColTreeData(ebiOutputCols, fieldPatternMap, fieldRightMap, outputFieldMess, true);
        infoContainer.allOutputColumn = allOutputColumn;
        infoContainer.ebiOutputCols = ebiOutputCols;
        infoContainer.outputFields = outputFields;
        infoContainer.fieldRightMap = fieldRightMap;
        infoContainer.fieldPatternMap = fieldPatternMap;
        infoContainer.outputFieldMess = outputFieldMess;
    }

    /**
     * One lookup column of a picked table that the scan did not match. info starts as "not found"
     * and may be replaced with a type-mismatch note.
     */
    private class checkLookupInfo{
        String tableName;
        String columnName;
        String lookupType;
        String expectedQuery;
        String info;
    }
    /**
     * For each dictionary column whose default pattern has type "lookup", the method looks for an
     * output field with a namecard lookupType. A match needs three things: the namecard field ends
     * with the column key, the lookupType is the same, and the pId equals the alias. Columns with
     * no match are returned.
     */
    private List<checkLookupInfo> checkTableColumnInEbi(String alias, String tableName, EbiBuilderInfo builderInfo) {
        List<checkLookupInfo> myTableCheckInfos = new ArrayList<>();
        JSONArray outputFields = builderInfo.outputFields;
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        for (String key : ddTable.getColumn().keySet()) {
            DdColumn ddColumn = ddTable.getColumn().get(key);
            String defPattern = ddColumn.getDefPattern();
            CawPattern colPattern = CawGlobal.getPattern(defPattern);
            if (colPattern != null && colPattern.getType().equals("lookup")) {
                checkLookupInfo cli = new checkLookupInfo();
                cli.columnName = ddColumn.getName();
                cli.lookupType = defPattern;
                cli.tableName = tableName;
                cli.info = "not found";
                boolean found = false;
                for (int i = 0; i < outputFields.size(); ++i) {
                    JSONObject outputCol = outputFields.getJSONObject(i);
                    if (outputCol.getJSONObject("namecardSetting") != null) {
                        JSONObject namecard = outputCol.getJSONObject("namecardSetting");
                        String pId = outputCol.getString("pId");
                        if (namecard.getString("lookupType") != null) {
                            String lookupType = namecard.getString("lookupType");
                            String field = namecard.getString("field");
                            // This is a suffix test, so column key "id" matches the fields
                            // "user.id" and "userid" alike.
                            if (field.endsWith(key)) {
                                if (lookupType.equals(cli.lookupType)) {
                                    // With the same lookup type but a different pId, the column
                                    // stays unmatched and keeps its current info.
                                    if (pId!=null && pId.equals(alias)) {
                                        found = true;
                                        break;
                                    }
                               } else {
                                    // For a different lookup type, the two search infos' source
                                    // structures are compared by table. When they share a table,
                                    // the column is still reported, but with a note that names
                                    // both types. A later mismatch overwrites an earlier note.
                                    StSearchInfo cliSearchInfo = CawGlobal.getSearchInfo(cli.lookupType);

                                    String cliSrcStInfoName = cliSearchInfo.getSrcSt();
                                    StInfo cliSrcStInfo = CawGlobal.getStInfo(cliSrcStInfoName);

                                    StSearchInfo searchInfo = CawGlobal.getSearchInfo(lookupType);
                                    String srcStInfoName = searchInfo.getSrcSt();
                                    StInfo srcStInfo = CawGlobal.getStInfo(srcStInfoName);

                                    if (srcStInfo != null && cliSrcStInfo.getTable().equals(srcStInfo.getTable()))
                                        cli.info = "found but different lookup type used. Module: " + defPattern
                                        + " vs EBI: " + lookupType;
                                }
                            }
                        }
                    }
                }
                // Only columns with no exact match are returned, so an empty list means the table
                // passed.
                if (!found) {
                    myTableCheckInfos.add(cli);
                }
            }
        }
        return myTableCheckInfos;
    }

    public SqlTable getTable(){
       // The table is rebuilt when it is null or has no rows, so when no EBI menus are found,
       // every call walks the menu tree again.
       if (table == null || table.size() == 0) {
           initTableStru();
           initTableData();
       }
       return table;
    }

    /**
     * Recomputed from the logged-in user on each call, so the stored flag always follows the
     * current user.
     */
    public boolean isAdmin() {
        if (CawContext.getUser().isAdmin()) {
            setAdmin(true);
        } else {
            setAdmin(false);
        }
        return isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }
}
