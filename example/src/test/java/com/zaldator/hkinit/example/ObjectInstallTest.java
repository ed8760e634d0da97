/*
 * Each test starts a fresh database, installs Department, and then runs object rows, which install
 * bundled records, next to ordinary steps. Object rows report "Install Successfully" where record
 * steps report "OK". The tests check the saved natures, accounts and menu tree, the result when an
 * object is absent or does not start a worker, and that a failed object stops the run unless its
 * row may be skipped.
 */
package com.zaldator.hkinit.example;

import static com.zaldator.hkinit.example.DataInstallScreenTest.result;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.bean.view.ViewController;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.hkinit.bean.view.module.HkinitDataInstallBean;
import com.zaldator.hkinit.share.util.HkinitDataInstallUtil;
import com.zaldator.host.Db;
import com.zaldator.host.Host;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObjectInstallTest {

    @BeforeEach
    void freshHostWithABusinessEntity() throws Exception {
        Example.start("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
        Example.install(List.of("Department"));
    }

    @Test
    void objectRowInstallsTheBundledRecords() throws Exception {
        SqlTable otherSet = new SqlTable();
        otherSet.addRow();
        otherSet.setString(1, "code", "OTHERCOA");
        // A second chart-of-accounts set saved first shows that the natures and accounts go into
        // HKCOA and not just into any existing set.
        Db.saveRow("coaset", otherSet, 1);
        HkinitDataInstallBean screen = Example.install(List.of("--be", "01", "AccountNature", "Account"));
        assertEquals("Install Successfully", result(screen, "AccountNature"));
        assertEquals("OK", result(screen, "Account"));
        SqlTable natures = Db.query("select n.\"code\" from \"accnatureconfigt\" n join \"coaset\" c on n.\"hid\" = c.\"id\" where c.\"code\" = 'HKCOA'");
        assertEquals(6, natures.size());
        SqlTable account = Db.query("select a.\"cashnatureid\", n.\"code\" from \"account\" a join \"accnatureconfigt\" n on a.\"accnatureid\" = n.\"id\" where a.\"code\" = '430001'");
        assertEquals("43000", account.getString(1, "code"));
        SqlTable accounts = Db.query("select count(*) n, count(distinct a.\"treeno\") trees from \"account\" a"
                + " join \"coaset\" c on a.\"coasetid\" = c.\"id\" where c.\"code\" = 'HKCOA'");
        // Fifteen accounts, each with its own tree number, so no two accounts share a tree.
        assertEquals(15, accounts.getLong(1, "n"), "every account is in the HKCOA set");
        assertEquals(15, accounts.getLong(1, "trees"), "each account has its own tree number");
    }

    @Test
    void anObjectRowThatStartsNoWorkerStillEndsTheRow() throws Exception {
        // Without the autoGenCode object the row starts no worker, yet it still reports success,
        // lets Currency run and leaves startInstall enabled.
        Host.data().dataObjects.remove("autoGenCode");
        HkinitDataInstallBean nothingToInstall = Example.install(List.of("--be", "01", "CodeFormatSetup", "Currency"));
        assertEquals("Install Successfully", result(nothingToInstall, "CodeFormatSetup"));
        assertEquals("OK", result(nothingToInstall, "Currency"));
        assertFalse(ViewController.current().disabled.contains("startInstall"));

        // Pointing the app at a path with no object file fails only that row; Region after it
        // still installs.
        Host.data().apps.put("ce01_hkinit", "/nowhere");
        HkinitDataInstallBean noFile = Example.install(List.of("--be", "01", "CodeFormatSetup", "Region"));
        assertEquals("failed to find the object", result(noFile, "CodeFormatSetup"));
        assertEquals("OK", result(noFile, "Region"));
    }

    @Test
    void udfMenuRowSavesTheTreeWithDefaultFormatsOnEbiNodesOnly() throws Exception {
        HkinitDataInstallBean screen = Example.install(List.of("--be", "01", "EBIBuilder", "UDFMenu"));
        assertEquals("OK", result(screen, "UDFMenu"));
        long salesFormat = HkinitDataInstallUtil.getDefaultEbiFormat("ebiSales");
        assertTrue(salesFormat > 0);
        // A menu with no EBI format gives 0, while an installed one gives a positive id.
        assertEquals(0, HkinitDataInstallUtil.getDefaultEbiFormat("ebiMissing"));

        JSONObject tree = JSON.parseObject(Db.query("select \"treejson\" from \"udfmenu\"").getString(1, "treeJson"));
        // The tree's first child holds the finance menu entries and its second the trade entries.
        List<JSONObject> finance = tree.getJSONArray("children").getJSONObject(0).getJSONArray("children").toJavaList(JSONObject.class);
        List<JSONObject> trade = tree.getJSONArray("children").getJSONObject(1).getJSONArray("children").toJavaList(JSONObject.class);
        assertEquals(salesFormat, finance.get(0).getJSONObject("jsonParam").getLongValue("ebiFormat"));
        assertTrue(finance.get(1).getJSONObject("jsonParam").containsKey("ebiFormat"), "EBI by its nav menu");
        assertFalse(finance.get(2).getJSONObject("jsonParam").containsKey("ebiFormat"), "no EBI");
        assertFalse(trade.get(2).getJSONObject("jsonParam").containsKey("ebiFormat"), "EBI without a format");
    }

    @Test
    void aFailedObjectStopsTheRunUnlessItMayBeSkipped() throws Exception {
        Example.install(List.of("--be", "01", "CodeFormatSetup", "RoleRight", "EBIBuilder"));
        // The first run already installed these objects, so rerunning them gives a failure and a
        // partial install; both rows may be skipped, so Currency still runs.
        HkinitDataInstallBean skipped = Example.install(List.of("--be", "01", "CodeFormatSetup", "EBIBuilder", "Currency"));
        assertEquals("Install failed", result(skipped, "CodeFormatSetup"));
        assertEquals("Partially installed, some EBIs in the object are not exist in this M18", result(skipped, "EBIBuilder"));
        assertEquals("OK", result(skipped, "Currency"));

        // RoleRight was installed by the first run and may not be skipped, so its failure stops
        // the run and Region keeps an empty result.
        HkinitDataInstallBean stopped = Example.install(List.of("--be", "01", "RoleRight", "Region"));
        assertEquals("Install failed", result(stopped, "RoleRight"));
        assertEquals("", result(stopped, "Region"));
    }
}
