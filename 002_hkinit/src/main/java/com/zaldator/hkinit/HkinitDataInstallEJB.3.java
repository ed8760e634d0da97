package com.zaldator.hkinit;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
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
import com.zaldator.hkinit.share.localInterface.HkinitDataInstallLocal;
import com.zaldator.hkinit.share.localInterface.HkinitEbiScanLocal;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import org.apache.commons.lang.math.RandomUtils;

@Stateless(name = "ce01_hkinit/HkinitDataInstallEJB")
@Local({HkinitDataInstallLocal.class, HkinitEbiScanLocal.class })
public class HkinitDataInstallEJB implements HkinitDataInstallLocal , HkinitEbiScanLocal {

	@EJB
	CawEntityCurdAction curdEJB; // entity bean for data curd

	@EJB(beanName = "SearchEJB")
	SearchLocal searchEJB;

	// Starts at 0 and stays on this bean instance between calls: createEntity stores the default
	// business entity here, and getDefaultBeId passes the current value as its search filter.
	long beId = 0;

	public SqlEntity createEntity(String menuCode, String moduleCode) {
		SeCreateParam cparam = new SeCreateParam(moduleCode);
		cparam.setMenuCode(menuCode);
		EntityResult createResult = this.curdEJB.createEntity(cparam);
		SqlEntity entity = createResult.getEntity();

		// Only business-entity-separated modules get a beId. It is the id of dept code "01", and
		// it is also kept in the field for later lookups.
		if(MacUtil.isBESeparate(moduleCode)) {
			long deptId = this.getDefaultBeId();
			this.setBeId(deptId);
			entity.getMainData().setLong(1, "beId", this.beId);
		}

		return entity;
	}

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
		// Rows 1 to 2 are enough to tell whether the code exists; only row 1 is read.
		stParam.setEndRow(2);
		stParam.setNeedCount(false);
		stParam.setCheckExpired(false);
		stParam.setCheckLocked(false);
		stParam.setBeId(beId);
		stParam.setSrcModule(moduleType);
		stParam.setCheckAccess(false);
		stParam.setModuleSearch(true);

		// module
		FormatCond cond = new FormatCond();
		// The code field is resolved from the module of menuCode, even when the search type came
		// from moduleType.
		Module module = CawGlobal.getModule(menuCode);
		String codeField = EntityLib.getCodeField(module);
		cond.setLeftField(codeField);
		cond.setRightField(code);
		stParam.getAppendConds().add(cond);

		// EJB call
		SearchResult sr = this.searchEJB.searchData(stParam);
		sr = this.searchEJB.searchData(stParam);
		// A missing code gives 0, not an exception, so callers must treat 0 as "not found".
		if(sr.getTotalRows() > 0) {
			long dataId = sr.getResultTable().getLong(1, "id");
			return dataId;
		} else {
			return 0;
		}
	}

	public long getDefaultEbiFormat(String ebiBuilderCode) {
		// Single quotes are doubled so the code stays inside the SQL literal. Only the format
		// coded EBIFORMAT01 counts, and 0 means none.
		String sql = new StringBuilder("select id from ebiformat where ebiBuilderCode")
			.append(" = '").append(String.valueOf(ebiBuilderCode).replace("'", "''"))
			.append("' and code = 'EBIFORMAT01'").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			long id = table.getLong(1, "id");
			return id;
		}

		return 0;
	}

	public CheckResult updateDefaultEbiFormat(String json) {
		SeReadParam param1 = new SeReadParam("udfMenu");
		param1.setMenuCode("udfMenu");
		param1.setEntityId(1);
		SqlEntity entity = null;
		EntityResult readEntity = this.curdEJB.loadEntity(param1);
		long readId = 0;
		if(readEntity != null && readEntity.isPass()) {
			readId = readEntity.getEntity().getMainData().getLong(1, "id");
		}

		// Record 1 is updated when it loads with a real id. Otherwise a new udfMenu entity is
		// created and saved instead.
		if(readEntity != null && readEntity.isPass() && readId > 0) {
			entity = readEntity.getEntity();
		} else {
			entity = this.createEntity("udfMenu", "udfMenu");
		}
		

		entity.getMainData().setString(1, "treeJson", json);

		SeSaveParam param = new SeSaveParam("udfMenu");
		param.setMenuCode("udfMenu");
		param.setSqlEntity(entity);
		param.setInsertMir(true);
		CheckResult result =  this.curdEJB.updateEntity(param);

		return result;
	}

	public long getAccountNature(String code, long beId) {
		// The nature is looked up only within the HKCOA chart set of the given business entity,
		// and 0 means no match.
		String sql = new StringBuilder("select a.id from accnatureconfigt a, coaset b where a.hId = b.id")
			.append(" and a.code = '").append(String.valueOf(code).replace("'", "''"))
			.append("' and b.code = ").append("'HKCOA'")
			.append(" and b.beId = ").append(beId)
			.append(";").toString();

		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			long id = table.getLong(1, "id");
			return id;
		}

		return 0;
	}

	public long getCashFlowNatureId(String code) {
		String sql = new StringBuilder("select * from cashnatureconfigt where code")
			.append(" = '").append(String.valueOf(code).replace("'", "''"))
			.append("';").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			long id = table.getLong(1, "id");
			return id;
		}

		return 0;
	}

	private long getCoaSetId() {
		// Takes the first HKCOA chart set regardless of business entity. 0 means none exists.
		String sql = new StringBuilder("select a.id from coaset a where a.")
			.append("code = 'HKCOA';").toString();
		SqlTable table = CawDs.getSqlResult(new MacQuery(sql));
		if(table != null && table.size() > 0) {
			long id = table.getLong(1, "id");
			return id;
		}

		return 0;
	}

	private void setBeId(long newBeId) {
		this.beId = newBeId;
	}

	public long getDefaultBeId() {
		return this.getIdByCode("dept", "dept", "01", this.beId);
	}

	@EJB
	ImageLocal imageEJB;

	public String uploadImage(String code, String fileName, String zipName) {
		String appPath = AppManager.getAppPath("ce01_hkinit");
		String rootDir = new StringBuilder(String.valueOf(appPath)).append("/initattach/").append(zipName).toString();
		rootDir += "/" + fileName;
		rootDir = rootDir.replace("\\", "/");

		String urlString = new StringBuilder("vfs:").append(rootDir).toString();
		// The URI constructor rejects raw spaces, so they are encoded. Backslashes were turned
		// into slashes first so Windows paths form a valid vfs URI.
		urlString = urlString.replaceAll(" ", "%20");
		try {
			URI uri = new URI(urlString);
			URLConnection conn = uri.toURL() .openConnection();
			conn. setUseCaches ( false ) ;
			InputStream is = new BufferedInputStream(conn.getInputStream());
			return this.imageEJB.uploadImage(code, is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void debugImportData() {
	}

	private interface CopyFooterAction {
		void action(String menuCode, SqlTable table, int row);
	}

	private void copyModuleRecords(int count, SqlEntity seed, String[] randFields, String module) {
		copyModuleRecords(count, seed, randFields, module, (CopyFooterAction) null);
	}

	private void copyModuleRecords(int count, SqlEntity seed, String[] randFields, String module, CopyFooterAction action) {

		Module myModule = CawGlobal.getModule(module);
		String tableName = myModule.getMainTable();

		// Each pass copies the seed afresh, so random suffixes never pile up across copies; every
		// copy carries only the seed value plus one suffix.
		for (int i = 0; i < count; ++i) {
			// gen new data
			SqlEntity newPro = EntityLib.genCopy(seed);

			// clear id
			newPro.getMainData().setLong(1, "id", 0);

			// set fields
			for(String randField:randFields) {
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
			CheckResult cr = this.curdEJB.updateEntity(param);
			cr.isPass();
		}
	}

	private SqlEntity loadEntitySeed(String module, long id) {
		SeReadParam param = new SeReadParam(module);
		param.setMenuCode(module);
		param.setEntityId(id);
		EntityResult er = this.curdEJB.loadEntity(param);
		return er.getEntity();
	}

	private void randomInput(int rowIndex, SqlTable table, String tableName, String fieldName) {
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		DdColumn ddCol = (DdColumn) ddTable.getColumn().get(fieldName);
		CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());

		boolean valueSet = false;
		// the cases fall through to the following ones
		switch(ddCol.getType()) {
		case "int":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				// Integer modulo by the pattern maximum keeps the value below that maximum, so the
				// maximum must not be zero or this throws ArithmeticException.
				int myInt = RandomUtils.nextInt() % ConvertLib.toInteger(numPat.getMax());
				table.setInteger(rowIndex, fieldName,  myInt);
				valueSet = true;
			}
		case "int_unsigned":
		case "bigint":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				long myLong = RandomUtils.nextLong() % ConvertLib.toLong(numPat.getMax());
				table.setLong(rowIndex, fieldName,  myLong);
				valueSet = true;
			}
		case "numeric":
		case "decimal":
			if(pattern instanceof NumberPattern) {
				@SuppressWarnings("rawtypes")
				NumberPattern numPat = (NumberPattern) pattern;
				// nextDouble is in [0, 1), so the value stays in [0, max); a max of 100 gives at
				// most 99.99…
				double myDbl = RandomUtils.nextDouble() * numPat.getMax();
				table.setDouble(rowIndex, fieldName,  myDbl);
				valueSet = true;
			}
		case "bit":
			table.setBoolean(rowIndex, fieldName, RandomUtils.nextBoolean());
			valueSet = true;
		case "date":
		case "datetime":
			table.setObject(rowIndex, fieldName, DateLib.getTomorrow());
			valueSet = true;
		}

		// Only a column type matching no case reaches here. The string keeps its old value and
		// gets 5 random characters from the 62 letters and digits appended, so "ABC" becomes
		// something like "ABCx7Q2k".
		if(valueSet == false) {
			// keep the old value as prefix
			String oldStr = table.getString(rowIndex, fieldName);

			// create new suffix
			String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			String lower = upper.toLowerCase();
			String digits = "0123456789";
			String alphanum = new StringBuilder(upper).append(lower).append(digits).toString();
			char[] symbols = alphanum.toCharArray();
			char[] buf = new char[5];
			for (int idx = 0; idx < buf.length; ++idx) {
				buf[idx] = symbols[RandomUtils.nextInt(symbols.length)];
			}
			String newStrRand = new String(buf);

			table.setString(rowIndex, fieldName,  oldStr + newStrRand);
		}
	}

	@Override
	public SqlTable loadAllQueryInQS(Collection<Long> querySetIds) {
		String querySetIdStr = "";
		for(long querySetId:querySetIds) {
			if(!StringLib.isEmpty(querySetIdStr)) {
				querySetIdStr += ",";
			}
			querySetIdStr += querySetId;
		}

		// Ids are joined with commas, so {3, 7} gives "in (3,7)". An empty collection leaves the
		// list empty. The blank alias column is returned for callers to fill.
		String sql1 = new StringBuilder("select '' as alias")
				.append(",a.id,a.mainQueryId,b.hId,b.tableName from queryset a,query_table b")
				.append(" where a.id in (").append(querySetIdStr).append(") and a.mainQueryId = b.hId;")
				.toString();

		SqlTable mainResult = CawDs.getSqlResult(sql1);
		return mainResult;
	}

	@Override
	public void saveSetting(SqlTable scanTable) {
		// Every existing row is removed before saving, so after a successful save the table holds
		// exactly the rows of scanTable.
		String deleteSql = "delete from hkinitebiscan ;";
		MacQuery update = new MacQuery();
		update.setQuery(deleteSql);
		CawDs.getSqlResults(update);
		SqlTableCurdEAO stEAO = new SqlTableCurdEAO();
		StUpdateParam param = new StUpdateParam();
		param.setTableName("hkinitebiscan");
		param.setData(scanTable);
		param.setFields(scanTable.getFieldsName());
		try {
			stEAO.save(param);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
