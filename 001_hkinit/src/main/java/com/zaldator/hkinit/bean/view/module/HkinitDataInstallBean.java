/*
 * Runs a step-by-step installation of initial data, one ticked row of the on-screen table at a
 * time. startInstall finds the next ticked row at or after initStep. An object row is copied out
 * of the application's initobj folder, restored into dsDto and installed handler by handler in
 * DataObjectLib dependency order. Excel rows and the UDF menu row are handed to a background
 * thread. Each worker stores its result in LongRequestLib under its wait-action id, and the
 * "afterInstall" action reads it back through the longReqKey request parameter, marks the row, and
 * either continues with proceedStep or stops and enables the start button again. initStep,
 * ins_step, dsDto, importList, detailMap, ins_map, beId and waitThread are shared across these
 * requests, so the calls must follow that order.
 */
package com.zaldator.hkinit.bean.view.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.server.longrequest.LongRequestCache;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.DataObjectHandler;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DataObjectLocal;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.erp.core.bean.util.MacWebUtil;
import com.zaldator.erp.core.bean.view.MacViewBean;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.dto.HkinitDataInstallDto;
import com.zaldator.hkinit.share.util.HkinitDataInstallUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.ui.application.FacesAssistant;
import com.zaldator.ui.application.WaitAction;
import com.zaldator.ui.config.FileInfo;
import com.zaldator.ui.util.FacesUtil;
import com.zaldator.web.ValueChangeEvent;
import com.zaldator.web.ViewActionEvent;
import com.zaldator.web.WebMessage;
import com.zaldator.web.WebUtil;
import com.zaldator.web.config.CawDialog;
import com.zaldator.web.util.MessageUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.component.UIComponent;

@ManagedBean(name = "hkinitDataInstall")
@ViewScoped
public class HkinitDataInstallBean extends MacViewBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Business-entity id passed to every handler and install call; uploadFile and
	 * newThreadInstallData reset it to 0, and it takes the installBeId value only when BE mode is
	 * switched on.
	 */
	private Long beId;
	/**
	 * One-based rows with columns code, mess, desc, installCount, install, canSkip and result; the
	 * row being worked on is always initStep + 1.
	 */
	private SqlTable table;
	/**
	 * Install definitions keyed by name, so a row's "code" column is looked up here to choose the
	 * install type.
	 */
	private Map<String,HkinitDataInstallDto> dataInstallDtos = new HashMap<String,HkinitDataInstallDto>();
	/**
	 * Zero-based position of the current row, which is why every table access adds 1.
	 */
	private int initStep = 0;


	/**
	 * Restores a DataShareObjectDto from the extracted object file path in uploadFile.
	 */
	@EJB(beanName = "DataObjectEJB")
	private transient DataObjectLocal dsEJB;
	private FileInfo importFile = null;

	/**
	 * True when a handler needs a business entity or an Excel install got a positive installBeId;
	 * addAuditTrail only records beId when it is set.
	 */
	private boolean useBe;
	/**
	 * Contents of the restored object file, read by initImportList, both beforeInstall methods,
	 * checkCodeMapping and runInstall.
	 */
	private transient DataShareObjectDto dsDto = null;

	/**
	 * One entry per handler whose main info has keys, built in dependency order by initImportList.
	 */
	private transient List<ObjectImportDto> importList = new ArrayList<>();

	/**
	 * Handler detail objects keyed by data object name, built once per object file and passed back
	 * to each handler call.
	 */
	private transient Map<String, Object> detailMap = new HashMap<>();
	/**
	 * Index into DataObjectLib.getDependList() of the handler that runInstall is working on for
	 * the current object row.
	 */
	private int ins_step = 0;
	/**
	 * Filled by beforeInstall from importList; runInstall skips any handler whose name has no
	 * entry here.
	 */
	private transient Map<String, ObjectImportDto> ins_map = new HashMap<>();
	/**
	 * Only one background worker is tracked; starting a new one interrupts the previous one if it
	 * is still alive.
	 */
	private transient Thread waitThread = null;

	/**
	 * Menu tree that setEbiFormat edits in place and the UDF menu worker then serialises.
	 */
	public UdfMenu um = null;
	
	private boolean isAdmin;

	/**
	 * Message key shown on the start button when no run is in progress.
	 */
	private static final String BtnLabelMessStart = "ce01_hkinit.startInstall";
	private String              btnLabelMess = BtnLabelMessStart;
	
	@Override
	protected void initialized() {
		super.initialized();
		initTableStru();
		initInstallMap();
		um = CawGlobal.getUdfMenu();
	}

	/**
	 * Only the structure is built here; rows come later from initTableData through getTable.
	 */
	public void initTableStru() {
		table = new SqlTable();
		table.addField(new SqlTableField("code", String.class));
		table.addField(new SqlTableField("mess", String.class));
		table.addField(new SqlTableField("desc", String.class));
		table.addField(new SqlTableField("installCount", Long.class));
		table.addField(new SqlTableField("install", Boolean.class));
		table.addField(new SqlTableField("canSkip", Boolean.class));
		table.addField(new SqlTableField("result", String.class));
	}

	public void initInstallMap() {
		// Rebuilt from the static list; if two definitions share a name, the later one wins.
		dataInstallDtos.clear();

		for (HkinitDataInstallDto dto : HkinitDataInstallVar.DataInstallDtos) {
			dataInstallDtos.put(dto.getName(), dto);
		}
	}

	/**
	 * Leaves the table as it is when the util returns no rows. canSkip is taken from the list, so
	 * only a failed skippable row lets the run go on to the next checked row.
	 */
	public void initTableData() {
		SqlTable installList = HkinitDataInstallUtil.getHkinitDataInstallList();

		if (installList == null || installList.size() <= 0) {
			return;
		}

		if (table == null) {
			initTableStru();
		}

		table.clear();

		// Both tables are one-based, so row i of the util list becomes row i here.
		for (int i = 1; i <= installList.size(); i++) {
			table.addRow();
			table.setString(i, "code", installList.getString(i, "code"));
			table.setString(i, "mess", CawGlobal.getMess(installList.getString(i, "mess")));
			// For these two codes the message key gets " (CN)" appended before lookup, so a key
			// "k" is resolved as "k (CN)".
			if ("GraphicalMenuCN".equals(installList.getString(i, "code")) || "DesktopCN".equals(installList.getString(i, "code"))) {
				table.setString(i, "mess", CawGlobal.getMess(installList.getString(i, "mess") + " (CN)"));
			}
			table.setString(i, "installCount", installList.getString(i, "installCount"));
			table.setBoolean(i, "canSkip", installList.getBoolean(i, "canSkip"));
		}
	}

	/**
	 * "startInstall" begins a fresh run from row 0; "afterInstall" arrives once a background
	 * worker has stored its result and finishes the row at initStep.
	 */
	public void actionPerformed(ViewActionEvent vae) {
		String actionCommand = vae.getActionCommand();
		if (actionCommand.equals("startInstall")) {
			// Results are cleared and the button is disabled before startInstall so that only one
			// run is driven at a time.
			jumpToStep(0);
			for (int i = 1; i <= table.size(); i++) {
				table.setString(i, "result", "");
			}
			WebUtil.setDisabled(true, "startInstall");
			WebUtil.update("startInstall");

			startInstall();
			
		} else if ("afterInstall".equals(actionCommand)) {
			// The row being finished is still initStep + 1, because initStep only moves in
			// startInstall and proceedStep.
			String installDtoName = table.getString(initStep + 1, "code");
			HkinitDataInstallDto dto = dataInstallDtos.get(installDtoName);
			if (dto.getType().equals(HkinitDataInstallVar.ObjectInstall)) {
				// For object rows a successful result can start the next handler through
				// runInstall, so afterInstall returns true only once all handlers are done or a
				// skippable failure was recorded; false re-enables the button.
				if (!afterInstall()) {
					WebUtil.setDisabled(false, "startInstall");
					WebUtil.update("startInstall");
				} else {
					String result = table.getString(initStep + 1, "result");
					// A result already written, for example a skippable failure text, is kept;
					// "OK" is only filled in when the row is still empty.
					if (StringLib.isEmpty(result))
						table.setString(initStep + 1, "result", "OK");
					MacWebUtil.reloadEditTable("achmTable");
					proceedStep();
				}
			} else {
				if (dto.getName().equals(HkinitDataInstallVar.UDFMenu.getName())) {
					if (!afterUpdateEbiFormat()) {
						WebUtil.setDisabled(false, "startInstall");
						WebUtil.update("startInstall");
					} else {
						// Unlike the other branches, the UDF menu branch always overwrites the
						// result with "OK".
						table.setString(initStep + 1, "result", "OK");
						MacWebUtil.reloadEditTable("achmTable");
						proceedStep();
					}
				} else {
					if (!afterInstallData()) {
						WebUtil.setDisabled(false, "startInstall");
						WebUtil.update("startInstall");
					} else {
						String result = table.getString(initStep + 1, "result");
						if (StringLib.isEmpty(result))
							table.setString(initStep + 1, "result", "OK");
						MacWebUtil.reloadEditTable("achmTable");
						proceedStep();
					}
				}
			}
		}
	}

	@Override
	public void valueChange(ValueChangeEvent vce) {
		super.valueChange(vce);

		UIComponent component = vce.getComponent();
        String compId = component.getId();
        Object newValue = vce.getNewValue();

		// Clearing or zeroing the business entity unticks every row except Department, because
		// only that row can be installed without one.
		if ("installBeId".equals(compId)) {
			long installBeId = ConvertLib.toLong(newValue);
			if (installBeId <= 0L) {
				for (int rowIndex = 1; rowIndex <= getTable().size(); rowIndex++) {
					String code = getTable().getString(rowIndex, "code");
					if (!"Department".equals(code)) {
						getTable().setBoolean(rowIndex, "install", false);
					}
				}
			}
			MacWebUtil.reloadEditTable("achmTable");
		}
	}

	@Override
	public boolean footerCellEditable(String tableName, int rowIndex, String columnName) {

		if ("hkinitachm".equals(tableName)) {
			// The install cell is editable for Department always, and for other rows only when
			// installBeId is positive; other columns fall back to the parent rule.
			long installBeId = ConvertLib.toLong(getVariable("installBeId"));

			if ("install".equals(columnName)) {
				String code = getTable().getString(rowIndex, "code");
				if (installBeId <= 0L && !"Department".equals(code)) {
					return false;
				} else {
					return true;
				}
			}
		}

		return super.footerCellEditable(tableName, rowIndex, columnName);
	}


	public SqlTable getTable() {
		// An empty table is reloaded from the util on every call, so the table stays empty while
		// the util keeps returning no rows.
		if (table == null || table.size() == 0) {
			initTableData();
		}
		return table;
	}

	public void setTable(SqlTable t) {
		table = t;
	}

	public void jumpToStep(int i) {
		initStep = i;
	}

	public void proceedStep() {
		// Moving past the current row before searching stops startInstall from picking the same
		// row again.
		initStep++;

		startInstall();
	}

	/**
	 * The scan starts at initStep, so a fresh run starts at the top. For example, with rows 2 and
	 * 4 ticked, initStep 0 selects row 2 (initStep 1). After proceedStep, initStep 2 selects row 4
	 * (initStep 3).
	 */
	public void startInstall() {
		String installDtoName = null;

		for (int i = initStep; i < table.size(); i++) {
			boolean isInstall = table.getBoolean(i + 1, "install");
			if (!isInstall)
				continue;
			installDtoName = table.getString(i + 1, "code");
			jumpToStep(i);
			table.setString(initStep + 1, "result", "processing");
			MacWebUtil.reloadEditTable("achmTable");
			break;
		}
		
		// No ticked row remains, so the run is over and the button is enabled again.
		if (installDtoName != null) {
			HkinitDataInstallDto dto = dataInstallDtos.get(installDtoName);
			if (dto.getType().equals(HkinitDataInstallVar.ObjectInstall)) {
				// The object file is copied to the server folder and restored; a null path or a
				// restore failure marks the row, and canSkip decides whether the run continues.
				String extractedFile = extractDataObj(dto.getName());
				if (uploadFile(extractedFile)) {
					install();
				} else {
					table.setString(initStep + 1, "result", "failed to find the object");
					endObjectRow(table.getBoolean(initStep + 1, "canSkip"));
				}
			} else {
				if (dto.getType().equals(HkinitDataInstallVar.ExcelInstall)) {
					// The menu tree is changed in memory first, and the worker then saves a clone
					// of it.
					if (dto.getName().equals(HkinitDataInstallVar.UDFMenu.getName())) {
						setEbiFormat();
						newThreadUpdateEbiFormat();
					} else {
						newThreadInstallData(dto.getName());
					}
				}
			}
		} else {

			WebUtil.setDisabled(false, "startInstall");
			WebUtil.update("startInstall");
		}
	}


	/**
	 * A null path returns false without a message. A path whose contents cannot be restored posts
	 * an IO error that stays open, and also returns false.
	 */
	public boolean uploadFile(String filePath) {
		if(filePath != null){
			dsDto = dsEJB.restoreDto(filePath);
			// BE mode is reset here so that initImportList can switch it on again if a handler
			// asks for it.
			useBe = false;
			beId = 0L;
			if (dsDto == null) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.FAILED_IO, "can gen dto");
				WebMessage message = MessageUtil.createMessage(msg);
				message.setAutoClose(false);
				MessageUtil.postMessage(message);
				return false;
			}

			initImportList();
			return true;
		}
		return false;
	}

	private void initImportList() {
		importList.clear();
		detailMap.clear();

		if (dsDto == null) {
			return;
		}

		if (useBe && beId == 0L) {
			return;
		}

		CawLog.info("cawojb dto from host = " + dsDto.getJbossIp() + " cawId = " + dsDto.getCawId());
		CawLog.info("cawojb createDate = " + dsDto.getDateStr());

		// Handlers are visited in dependency order; those without main info or with no keys in
		// this file are left out of the import list.
		for (DataObjectHandler handler : DataObjectLib.getDependList()) {
			DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
			if (dsInfoDto == null) {
				continue;
			}

			if (dsInfoDto.getKeys().isEmpty()) {
				continue;
			}

			// A business-entity handler switches on BE mode and reads installBeId, and that beId
			// is then used for this handler's detail object and every later one.
			if (handler.isUseBe()) {
				this.useBe = true;
				this.beId = ConvertLib.toLong(getVariable("installBeId"));
			}

			ObjectImportDto dto = new ObjectImportDto();
			dto.setName(dsInfoDto.getDataObjectName());
			dto.setMess(handler.getMess());
			// Detail display is turned off only when the handler has no detail dialog path and
			// selects everything.
			if (StringLib.isEmpty(handler.getInstallDetailDialogPath()) && handler.isSelectAll()) {
				dto.setShowDetail(false);
			}

			Object object = handler.initDetailObject(dsInfoDto, beId);
			detailMap.put(dsInfoDto.getDataObjectName(), object);
			importList.add(dto);
		}
	}

	public void install() {
		// A failed pre-check ends the row at once; otherwise the handler walk starts again from
		// the first handler in the dependency list.
		boolean next = beforeInstall();
		if (!next) {
			table.setString(initStep + 1, "result", "Install failed");
			endObjectRow(table.getBoolean(initStep + 1, "canSkip"));
			return;
		}

		ins_step = 0;
		// A true result means every handler was skipped or finished without starting a worker, so
		// no afterInstall will come and the row is closed here.
		if (runInstall(true, null)) {
			endObjectRow(true);
		}
	}

	/**
	 * Ends an object row that started no worker, so no afterInstall follows: the run goes on to
	 * the next ticked row, or stops and enables the button again.
	 */
	private void endObjectRow(boolean goOn) {
		MacWebUtil.reloadEditTable("achmTable");
		if (goOn) {
			proceedStep();
		} else {
			WebUtil.setDisabled(false, "startInstall");
			WebUtil.update("startInstall");
		}
	}

	/**
	 * Walks the dependency list from ins_step, recursing once per skipped handler. It returns true
	 * only after the last handler, and false whenever it opens a dialog or starts a worker; skips
	 * always recurse with needCheck true and no mapping.
	 */
	private boolean runInstall(boolean needCheck, Map<String, Map<Long, Long>> depMapping) {
		List<DataObjectHandler> depends = DataObjectLib.getDependList();

		// Past the last handler: hides the wait layer and marks the row as installed.
		if (ins_step >= depends.size()) {

			WebUtil.update("objPanel");
			FacesAssistant.getCurrentInstance().execute("myView.toggleLayer('frameWait', false);");

			table.setString(initStep + 1, "result", "Install Successfully");

			return true;
		}

		DataObjectHandler handler = depends.get(ins_step);
		if (handler == null) {
			ins_step++;
			return runInstall(true, null);
		}

		ObjectImportDto importDto = ins_map.get(handler.getName());
		if (importDto == null) {
			ins_step++;
			return runInstall(true, null);
		}

		DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
		if (dsInfoDto == null) {
			ins_step++;
			return runInstall(true, null);
		}

		if (dsInfoDto.getKeys().isEmpty()) {
			ins_step++;
			return runInstall(true, null);
		}

		// Builds the records this handler will install; their ids limit the dependency scan below
		// to the keys actually being installed.
		Object detail = detailMap.get(handler.getName());
		List<DsInstallDto> insList = handler.getInstallDtoList(beId, detail, dsInfoDto);

		Set<Long> myIdSet = new HashSet<Long>();
		for (DsInstallDto dto : insList) {
			myIdSet.add(dto.getId());
		}

		// A handler with nothing to install is skipped like one that is missing.
		if (myIdSet != null && myIdSet.size() == 0) {
			ins_step++;
			return runInstall(true, null);
		}

		// let the handler reset lookup values in its own dialog first
		if (needCheck) {
			String resetLookupPath = handler.getInstallResetLookupValuePath();
			if (!StringLib.isEmpty(resetLookupPath)) {
				CawDialog dialog = new CawDialog(resetLookupPath, "resetLookup");
				dialog.addParam("detail", detail);
				dialog.addParam("beId", beId);
				dialog.addParam("dataObjectBaseDto", dsInfoDto);
				dialog.addParam("dataObjectHandler", handler);

				WebUtil.showDialog(dialog);
				return false;
			}
		}

		if (needCheck) {
			// check dependence for lookup code
			boolean existsDepend = false;
			// Stops at the first installed key that has any non-empty dependency list, since one
			// is enough to need the dialog.
			for (DsExportDto dto : dsInfoDto.getKeys().values()) {
				if (!myIdSet.contains(dto.getKey().getId())) {
					continue;
				}
				for (List<StLookupDto> depDtoList : dto.getDepends().values()) {
					if (depDtoList != null && !depDtoList.isEmpty()) {
						existsDepend = true;
						break;
					}
				}

				if (existsDepend) {
					break;
				}
			}

			if (existsDepend) {
				CawDialog dialog = new CawDialog("/view/dialog/dataObjectDepend", "dataObjectDepend");
				// Lookups are merged per lookup type and keyed by id, so the same id from several
				// keys appears once. Each new type is appended after a ";", so types A and B give
				// ";A;B".
				Map<String, Map<Long, StLookupDto>> depMaps = new HashMap<>();
				StringBuffer dependSb = new StringBuffer();
				for (DsExportDto dto : dsInfoDto.getKeys().values()) {
					if (!myIdSet.contains(dto.getKey().getId())) {
						continue;
					}
					for (Map.Entry<String, List<StLookupDto>> entry : dto.getDepends().entrySet()) {
						List<StLookupDto> depDtoList = entry.getValue();
						if (depDtoList != null && !depDtoList.isEmpty()) {
							String lookupType = entry.getKey();

							Map<Long, StLookupDto> depMap = depMaps.get(lookupType);
							if (depMap == null) {
								depMap = new HashMap<>();
								depMaps.put(lookupType, depMap);

								dependSb.append(";").append(lookupType);
							}

							for (StLookupDto depDto : depDtoList) {
								depMap.put(depDto.getId(), depDto);
							}
						}
					}
				}

				dialog.addRequestParam("ins_type", handler.getMess());
				dialog.addRequestParam("depends_lookup", dependSb.toString());
				dialog.addParam("depends_map", depMaps);
				dialog.addParam("depends_beId", beId);
				dialog.addParam("depends_module", handler.getModuleName());

				WebUtil.showDialog(dialog);
				return false;
			}
		}

		// The handler runs in the background; the row continues when afterInstall reads its
		// result.
		newThreadInstall(handler, (DataObjectBaseDto) ClassLib.copyObject(dsInfoDto), insList, depMapping, detail, importDto);
		return false;
	}

	/**
	 * The worker reads beId when it runs, not when it is created, and stores a Boolean result that
	 * afterInstall converts back.
	 */
	private void newThreadInstall(DataObjectHandler handler, DataObjectBaseDto dsInfoDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail, ObjectImportDto importDto) {
		if (waitThread != null && waitThread.isAlive()) {
			waitThread.interrupt();
		}

		final WaitAction waitAction = FacesUtil.getAssistant().registerWaitAction("install");
		waitThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Date start = new Date();
				Map<Long, CheckMsg> insInfo = handler.install(beId, dsInfoDto, insList, depMapping, detail);
				// The handler turns the per-record messages into one success flag and records
				// details on importDto.
				boolean ins_ok = handler.handlerInstallMsg(insInfo, importDto, detail);

				addAuditTrail(start, ins_ok);

				LongRequestLib.putResult(waitAction.getId(), ins_ok);// send the result back to the client and close the
																		// WaitDailog
			}
		});
		waitThread.start();
	}

	private void addAuditTrail(Date operationTime, boolean success) {
		List<AuditTrailData> trails = ListLib.newList();
		AuditTrailData auditTrail = new AuditTrailData();
		auditTrail.setOperation("dataShareImport");
		auditTrail.setMenuCode("dataObjectImport");
		auditTrail.setOperationDesc((success ? "installObject.success" : "installObject.failed"));
		if (useBe) {
			auditTrail.setBeId(beId);
		}
		auditTrail.setOperationTime(operationTime);
		// Execution time is the milliseconds from start to now; a run started 1500 ms earlier
		// records 1500.
		auditTrail.setExeTime(new Date().getTime() - operationTime.getTime());

		trails.add(auditTrail);
		AuditTrailLib.addAuditTrail(trails);
	}

	/**
	 * Builds a vfs URI for appPath/initobj/code.cawobj, with backslashes turned into slashes and
	 * spaces into %20, so "/opt/my app" gives "vfs:/opt/my%20app/initobj/code.cawobj". The file is
	 * copied into the server's initobj folder and that path is returned. Any exception is printed
	 * and null is returned, which makes the row report that the object could not be found.
	 */
	protected String extractDataObj(String code){
		String appPath = AppManager.getAppPath("ce01_hkinit");
		String rootDir = appPath + "/initobj";
		rootDir = rootDir + "/" + code + ".cawobj";
		rootDir = rootDir.replace("\\", "/");
		String urlString="vfs:"+rootDir;
		urlString= urlString.replaceAll(" ", "%20");
		try {
			URI uri = new URI(urlString);
			final URLConnection conn = uri.toURL().openConnection();
			conn.setUseCaches(false);
			try (final InputStream is = new BufferedInputStream(conn.getInputStream())) {

				String sharePath = CawLib.getPath_Jboss();
				File directory = new File(sharePath, "/initobj");
				boolean mk = true;
				if(!directory.exists()){
					mk = directory.mkdirs();
				}

				String tempFilePath = directory.getPath() + "/" + code + ".cawobj";

				if(mk){
					File tempObj = new File(tempFilePath);
					try (OutputStream outputStream = new FileOutputStream(tempObj)) {

						int read = 0;
						byte[] bytes = new byte[1024];
						// Copies in 1024-byte chunks until read returns -1 at end of stream.
						while ((read = is.read(bytes)) != -1) {
							outputStream.write(bytes, 0, read);
						}
					}
				}
				return tempFilePath;
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean beforeInstall() {
		MessageUtil.clearMessage();

		ins_map.clear();
		boolean beforeInstall = true;

		// Every import entry is reset and checked, even after a failure, so all problems are
		// recorded before one summary message is posted.
		for (ObjectImportDto dto : importList) {
			dto.setInstallInfo("");
			dto.setSuccess(true);
			ins_map.put(dto.getName(), dto);

			if (!beforeInstall(dto)) {
				beforeInstall = false;
			}
		}

		if (!beforeInstall) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_SOMEDATAWRONG, "please check the details");
			WebMessage message = MessageUtil.createMessage(msg);
			message.setAutoClose(false);
			MessageUtil.postMessage(message);

			WebUtil.update("objPanel");
			FacesAssistant.getCurrentInstance().execute("myView.toggleLayer('frameWait', false);");
			return false;
		}

		// Lookup code mapping is only checked once every per-object check has passed.
		if (!checkCodeMapping(dsDto))
			return false;

		return true;
	}

	public boolean beforeInstall(ObjectImportDto importDto) {
		String handlerName = importDto.getName();

		DataObjectHandler handler = DataObjectLib.getDataObjectHandler(handlerName);
		// A name with no registered handler counts as a failed check.
		if (handler == null) {
			return false;
		}

		Object detail = detailMap.get(handlerName);

		DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
		return handler.beforeInstall(beId, detail, importDto, dsInfoDto);
	}

	private boolean checkCodeMapping(DataShareObjectDto dsObjectDto) {
		List<DataObjectHandler> depends = DataObjectLib.getDependList();
		// Nested map of handler name to the handler's own report of codes it could not match;
		// handlers that return nothing are left out.
		Map<String, Map<String, Map<String, Set<String>>>> allColumnMap = new HashMap<>();
		for (DataObjectHandler handler : depends) {
			final DataObjectBaseDto dsInfoDto = dsObjectDto.getMainInfo().get(handler.getName());
			if (dsInfoDto == null) {
				continue;
			}

			Map<String, Map<String, Set<String>>> columnMap = handler.checkCodeMapping(beId, dsInfoDto, dsObjectDto);
			if (columnMap == null || columnMap.isEmpty()) {
				continue;
			}

			allColumnMap.put(handler.getName(), columnMap);
		}
		// Any unmatched code stops the install and posts a message that stays open, carrying the
		// error table as JSON.
		if (!allColumnMap.isEmpty()) {
			// report cannot find lookup code
			CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDLOOKUPCODE, "cannot find lookup code");
			SqlTable sqlTable = DataObjectLib.genErrorSqlTable(allColumnMap);
			msg.setJsonStr(JSON.toJSONString(sqlTable));
			WebMessage message = MessageUtil.createMessage(msg);
			message.setAutoClose(false);
			MessageUtil.postMessage(message);

			FacesAssistant.getCurrentInstance().execute("myView.toggleLayer('frameWait', false);");

			return false;
		}
		return true;
	}

	private boolean afterInstall() {
		// The client sends the wait-action key back; with no cached result the row is treated as
		// failed and not skippable.
		String longReqKey = (String) FacesUtil.getRequestParamMap().get("longReqKey");
		LongRequestCache lrc = LongRequestLib.get(longReqKey);

		if(lrc != null){

			boolean ins_ok = ConvertLib.toBoolean(lrc.getResult());
			if (ins_ok) {

				// Success moves on to the next handler, and runInstall's result decides whether
				// the row is finished.
				ins_step++;
				return runInstall(true, null);

			} else {
				boolean canSkip = table.getBoolean(initStep + 1, "canSkip");

				// A skippable failure still counts as done so the run continues; EBIBuilder gets
				// its own wording for the partial result.
				if (canSkip) {
					String installDtoName = table.getString(initStep + 1, "code");
					if (installDtoName.equals("EBIBuilder")) {
						table.setString(initStep + 1, "result", "Partially installed, some EBIs in the object are not exist in this M18");
					} else {
						table.setString(initStep + 1, "result", "Install failed");
					}
					MacWebUtil.reloadEditTable("achmTable");
					return true;
				} else {
					table.setString(initStep + 1, "result", "Install failed");
					MacWebUtil.reloadEditTable("achmTable");
					return false;
				}
			}
		}

		return false;
	}

	public Map<String, HkinitDataInstallDto> getDataInstallDtos() {
		return dataInstallDtos;
	}

	public void setDataInstallDtos(Map<String, HkinitDataInstallDto> dataInstallDtos) {
		this.dataInstallDtos = dataInstallDtos;
	}

	private void newThreadInstallData(final String name) {
		if (waitThread != null && waitThread.isAlive()) {
			waitThread.interrupt();
		}
		// BE mode is set only for a positive installBeId, but the worker always passes installBeId
		// to the util, whatever its value.
		useBe = false;
		beId = 0L;
		final long installBeId = ConvertLib.toLong(getVariable("installBeId"));
		if (installBeId > 0) {
			useBe = true;
			beId = installBeId;
		}

		final WaitAction waitAction = FacesUtil.getAssistant().registerWaitAction("install");
		waitThread = new Thread(new Runnable() {
			@Override
			public void run() {
				List<CheckResult> results = HkinitDataInstallUtil.installData(name, installBeId);

				LongRequestLib.putResult(waitAction.getId(), results);// send the result back to the client and close the
																		// WaitDailog
			}
		});
		waitThread.start();
	}

	private boolean afterInstallData() {
		String longReqKey = (String) FacesUtil.getRequestParamMap().get("longReqKey");
		LongRequestCache longReqCache = LongRequestLib.get(longReqKey);

		if (longReqCache != null) {
			// Each failed result adds its entity and messages; entity 5 with one message "D" and
			// info "I" gives "5: { D(I); };".
			List<CheckResult> results = (List<CheckResult>) longReqCache.getResult();
			boolean ins_ok = true;
			String failDesc = "";
			for (CheckResult result : results) {
				if (!result.isPass()) {
					ins_ok = false;

					String msgs = "";
					for (CheckMsg msg : result.getMsgs()) {
						msgs += msg.getInfo_desc() + "(" + msg.getInfo() + ")" + ";";
					}
					failDesc += result.getEntityId() + ": { " + msgs + " };";
				}
			}

			if (ins_ok) {
				// The result is cleared on success so that actionPerformed fills in "OK".
				table.setString(initStep + 1, "result", "");
				return true;
			} else {
				boolean canSkip = table.getBoolean(initStep + 1, "canSkip");

				// Both branches write the same failure text; canSkip only decides whether the run
				// continues.
				if (canSkip) {
					table.setString(initStep + 1, "result", "Install failed: " + failDesc);
					MacWebUtil.reloadEditTable("achmTable");
					return true;
				} else {
					table.setString(initStep + 1, "result", "Install failed: " + failDesc);
					MacWebUtil.reloadEditTable("achmTable");
					return false;
				}

			}
		}

		return false;
	}


	private void setEbiFormat() {
		// Goes through every node in the menu tree; nodes with no nav menu item are skipped.
		List<UDFMenuTreeNode> allNodes = um.getUdfMenuRoot().getAllChild();

		for (UDFMenuTreeNode node : allNodes) {
			MenuItemConfig menuItem = CawGlobal.getNavMenu(node.getRelateModule());
			if (menuItem == null) {
				continue;
			}
			String ebiName = menuItem.getCode();
			boolean isEBI = node.getMcCode().equals("ebi") || (menuItem!=null && menuItem.getmType().equals("EBI"));
			if (node != null && isEBI) { // reset ebi format id
				// Only a positive default format id is written into the node's parameters;
				// otherwise the node keeps its current value.
				long ebiFormatId = HkinitDataInstallUtil.getDefaultEbiFormat(ebiName);
				if (ebiFormatId > 0L) {
					JSONObject jsonParam = node.getJsonParam();
					jsonParam.put("ebiFormat", ebiFormatId);

					node.setJsonParam(jsonParam);
				}
			}
		}
	}

	private void newThreadUpdateEbiFormat() {
		if (waitThread != null && waitThread.isAlive()) {
			waitThread.interrupt();
		}

		final WaitAction waitAction = FacesUtil.getAssistant().registerWaitAction("install");
		waitThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// A clone of the root is serialised, so the JSON reflects the formats set by
				// setEbiFormat just before.
				UDFMenuTreeNode root = (UDFMenuTreeNode) um.getUdfMenuRoot().clone();
				String treeJson = UdfMenu.treeToJson(root).toJSONString();
				CheckResult result = HkinitDataInstallUtil.updateEbiFormat(treeJson);
				LongRequestLib.putResult(waitAction.getId(), result);// send the result back to the client and close the
																		// WaitDailog
			}
		});
		waitThread.start();
	}

	private boolean afterUpdateEbiFormat() {
		String longReqKey = (String) FacesUtil.getRequestParamMap().get("longReqKey");
		LongRequestCache longReqCache = LongRequestLib.get(longReqKey);

		if (longReqCache != null) {
			CheckResult result = (CheckResult) longReqCache.getResult();
			boolean ins_ok = true;
			String failDesc = "";
			// A missing result counts as a failure with an empty description; this row ignores
			// canSkip, so any failure stops the run.
			if (result != null) {
				if (!result.isPass()) {
					ins_ok = false;

					String msgs = "";
					for (CheckMsg msg : result.getMsgs()) {
						msgs += msg.getInfo_desc() + "(" + msg.getInfo() + ")" + ";";
					}
					failDesc += result.getEntityId() + ": { " + msgs + " };";
				}
			} else {
				ins_ok = false;
			}

			if (ins_ok) {
				return true;
			} else {
				table.setString(initStep + 1, "result", "Install failed: " + failDesc);
				MacWebUtil.reloadEditTable("achmTable");
				return false;
			}
		}

		return false;
	}

	public boolean isAdmin() {
		// The flag is recomputed from the current user on every call, so the value set through
		// setAdmin does not last.
		if (CawContext.getUser().isAdmin()) {
			setAdmin(true);
		} else {
			setAdmin(false);
		}
		return this.isAdmin;
	}

	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
	
	private void toggleBtn() {
		// Switches the label between the start message key and "processing".
		if (btnLabelMess.equals(BtnLabelMessStart)) {
			setBtnLabelMess("processing");
		} else {
			setBtnLabelMess(BtnLabelMessStart);
		}
	}

	public String getBtnLabelMess() {
		return btnLabelMess;
	}

	public void setBtnLabelMess(String btnLabelMess) {
		this.btnLabelMess = btnLabelMess;
	}
}
