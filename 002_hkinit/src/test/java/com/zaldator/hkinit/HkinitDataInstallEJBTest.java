/*
 * Runs the install EJB directly against a fresh in-memory database per test and checks four
 * behaviours. The checks cover the messages of failing steps, the Account handler's
 * business-entity stamp, the stored-value configuration copied from the cached rules, and the
 * debug copy of the sample product. Each test drives steps by name through installExcelData and
 * reads back check results or saved rows.
 */
package com.zaldator.hkinit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.hkinit.handler.HkinitAccountDataHandler;
import com.zaldator.host.Db;
import com.zaldator.host.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HkinitDataInstallEJBTest {
    HkinitDataInstallEJB ejb;

    @BeforeEach
    void freshHost() {
        // A random database name gives every test its own empty database, and DB_CLOSE_DELAY=-1
        // keeps it open between connections, so rows saved by one step stay visible to the next.
        Host.start("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
        ejb = Host.inject(new HkinitDataInstallEJB());
    }

    /**
     * Flattens the info text of messages from results that did not pass; passing results add
     * nothing, so an empty list means every check passed.
     */
    static List<String> infos(List<CheckResult> results) {
        List<String> infos = new ArrayList<>();
        results.stream().filter(r -> !r.isPass()).forEach(r -> r.getMsgs().forEach(m -> infos.add(m.getInfo())));
        return infos;
    }

    @Test
    void stepsThatNeedOthersReportWhatIsMissing() {
        // On an empty database the step reports its three missing references in this order, even
        // with business entity 0.
        assertEquals(List.of("Cannot find 01 in Department", "Cannot find HKD in Currency", "Cannot find HKCOA in Account Nature"),
                infos(ejb.installExcelData("BeGlobalSetup", 0)));
        List<String> account = infos(ejb.installExcelData("Account", 1));
        // Fifteen failures, and the loop below shows every one of them concerns a missing account
        // nature.
        assertEquals(15, account.size());
        assertTrue(account.contains("Cannot find 43000 in Account Nature"));
        account.forEach(info -> assertTrue(info.endsWith(" in Account Nature")));
    }

    @Test
    void accountHandlerStampsTheBusinessEntityOnlyWhereAccountsAreSeparated() {
        CawEntityCurdAction curd = (CawEntityCurdAction) Host.lookup("CawEntityCurdAction");
        SeSaveParam param = new SeSaveParam("account");
        param.setSqlEntity(curd.createEntity(new SeCreateParam("account")).getEntity());
        HkinitAccountDataHandler handler = new HkinitAccountDataHandler();
        // Accounts are not separated by business entity by default, so even a positive id leaves
        // beId unset.
        handler.beforeSave("Account", 5, param);
        assertFalse(param.getSqlEntity().getMainData().isFieldExist("beId"));

        Host.module("account").beSeparate = true;
        // Separation alone is not enough: the handler also needs an id above zero, so 0 still
        // leaves the field absent.
        handler.beforeSave("Account", 0, param);
        assertFalse(param.getSqlEntity().getMainData().isFieldExist("beId"));
        handler.beforeSave("Account", 5, param);
        assertEquals(5, param.getSqlEntity().getMainData().getLong(1, "beId"));
    }

    @Test
    void storedValueConfigurationCopiesTheCachedLedgerRules() throws Exception {
        // An empty rule is added beside the existing one; the single saved row afterwards shows a
        // rule without a table name produces no row.
        JSONObject rules = Host.data().caches.get("poscore_svXmlConf").getJSONObject("poscoreMember").getJSONObject("ledgerRules");
        rules.put("noTable", new JSONObject());
        assertTrue(ejb.installExcelData("StoredValueLedgerConfiguration", 0).get(0).isPass());
        SqlTable rows = Db.query("select * from \"poscoresvledgerconf\"");
        assertEquals(1, rows.size());
        assertEquals("poscoreMember", rows.getString(1, "module"));
        assertEquals("poscoremembersv", rows.getString(1, "svTableName"));
        // A field name the rule leaves unset is saved as an empty string, not null.
        assertEquals("", rows.getString(1, "svfIdFieldName"));
        assertEquals("svAmt", rows.getString(1, "svUsedFieldName"));
        assertTrue(rows.getBoolean(1, "svDir") && rows.getBoolean(1, "isDefault"));
    }

    @Test
    void debugDataCopiesTheSampleProductWithRandomCodes() throws Exception {
        // Before any product exists the debug import neither fails nor creates the pro table.
        ejb.debugImportData();
        assertFalse(Db.tableExists("pro"));
        // Units, series and then product are installed in this order so the sample product P001
        // exists for the second debug import.
        for (String step : List.of("Unit_a", "Unit_b", "Series", "Pro")) {
            ejb.installExcelData(step, 0);
        }
        ejb.debugImportData();
        // Copies keep the P001 prefix and add five random letters or digits, so three such codes
        // means three copies were made.
        SqlTable copies = Db.query("select \"code\" from \"pro\" where \"code\" like 'P001%' and \"code\" <> 'P001'");
        assertEquals(3, copies.size());
        copies.forEach(row -> assertTrue(copies.getString(row, "code").matches("P001[A-Za-z0-9]{5}")));
        assertEquals(8, Db.query("select \"id\" from \"prophoto\"").size());
    }
}
