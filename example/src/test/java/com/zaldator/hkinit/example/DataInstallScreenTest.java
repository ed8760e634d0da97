/*
 * Each test starts a fresh database and drives the Data Install screen through Example. It checks
 * the listed step rows, the result text of each row, which rows can be ticked, and the records the
 * steps save. A failing step stops the run unless its row may be skipped. result and codes read
 * the screen table by step code.
 */
package com.zaldator.hkinit.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.hkinit.bean.view.module.HkinitDataInstallBean;
import com.zaldator.host.Db;
import com.zaldator.host.Host;
import com.zaldator.web.ValueChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.faces.component.UIOutput;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataInstallScreenTest {

    @BeforeEach
    void freshHost() {
        Example.start("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
    }

    /**
     * Returns null only when no row has the code; a row that was listed but never run gives the
     * empty string.
     */
    static String result(HkinitDataInstallBean screen, String code) {
        SqlTable table = screen.getTable();
        for (int row : table) {
            if (code.equals(table.getString(row, "code"))) {
                return table.getString(row, "result");
            }
        }
        return null;
    }

    static List<String> codes(SqlTable table) {
        List<String> codes = new ArrayList<>();
        table.forEach(row -> codes.add(table.getString(row, "code")));
        return codes;
    }

    @Test
    void listShowsStoredRowsThenTheCatalogueOfLoadedApps() throws Exception {
        // A row already stored in hkinitachm is listed before the catalogue rows.
        Db.run("insert into hkinitachm (code, mess, canSkip) values ('Extra', 'extra.mess', true)");
        SqlTable table = Example.list().getTable();
        assertEquals(List.of("Extra", "Department", "CodeFormatSetup", "Role"), codes(table).subList(0, 4));
        // Rows are numbered from 1, so row 2 is Department after Extra; Department may not be
        // skipped while row 4, Role, may.
        assertEquals("Department (Business Entity)", table.getString(2, "mess"));
        assertFalse(table.getBoolean(2, "canSkip"));
        assertTrue(table.getBoolean(4, "canSkip"));
        assertTrue(codes(table).contains("FinanceReport"));

        // Removing the ce01_ac app removes its finance steps from the list, while the trade
        // preference step stays.
        Host.data().apps.remove("ce01_ac");
        List<String> withoutAc = codes(Example.list().getTable());
        assertFalse(withoutAc.contains("FinanceReport") || withoutAc.contains("PreferenceSetupFinance"));
        assertTrue(withoutAc.contains("PreferenceSetupTrade"));
    }

    @Test
    void installRunSavesTheStepsRecords() throws Exception {
        // Department runs first with no business entity; its dept 01 is then the business entity
        // for the other steps.
        assertEquals("OK", result(Example.install(List.of("Department")), "Department"));
        HkinitDataInstallBean screen = Example.install(List.of("--be", "01", "Currency", "DailyExRate", "Region", "Unit_a", "Unit_b", "Pro"));
        for (String step : List.of("Currency", "DailyExRate", "Region", "Unit_a", "Unit_b", "Pro")) {
            assertEquals("OK", result(screen, step), step);
        }
        long be = Db.query("select \"id\" from \"dept\" where \"code\" = '01'").getLong(1, "id");
        SqlTable rate = Db.query("select r.\"curid\", r.\"domcurid\", t.\"closerate\" from \"drate\" r join \"curt\" t on t.\"hid\" = r.\"id\" where r.\"code\" = 'USD(HKD)'");
        SqlTable cur = Db.query("select \"code\", \"id\" from \"cur\" order by \"id\"");
        // Currencies are read in id order: the rate's currency is the third one saved and its
        // domestic currency the first.
        assertEquals(cur.getLong(3, "id"), rate.getLong(1, "curId"));
        assertEquals(cur.getLong(1, "id"), rate.getLong(1, "domCurId"));
        SqlTable pro = Db.query("select p.\"beid\", f.\"imgcode\" from \"pro\" p join \"prophoto\" f on f.\"hid\" = p.\"id\" where p.\"code\" = 'P001'");
        // The product is stamped with the id of dept 01, the business entity chosen with --be.
        assertEquals(be, pro.getLong(1, "beId"));
        assertTrue(pro.getString(1, "imgCode").startsWith("001-"));
    }

    @Test
    void withoutABusinessEntityOnlyDepartmentCanBeTicked() throws Exception {
        HkinitDataInstallBean screen = Example.list();
        SqlTable table = screen.getTable();
        // indexOf counts from 0, so adding 1 gives the table's row number.
        int department = codes(table).indexOf("Department") + 1;
        int role = codes(table).indexOf("Role") + 1;
        assertTrue(screen.footerCellEditable("hkinitachm", department, "install"));
        assertFalse(screen.footerCellEditable("hkinitachm", role, "install"));

        UIOutput field = new UIOutput();
        field.setId("installBeId");
        screen.valueChange(new ValueChangeEvent(field, 7L));
        assertTrue(screen.footerCellEditable("hkinitachm", role, "install"));
        table.setBoolean(department, "install", true);
        table.setBoolean(role, "install", true);
        // Setting the business entity back to 0 unticks Role but keeps Department ticked, because
        // only Department can be ticked without one.
        screen.valueChange(new ValueChangeEvent(field, 0L));
        assertTrue(table.getBoolean(department, "install"));
        assertFalse(table.getBoolean(role, "install"));
    }

    @Test
    void aFailedStepStopsTheRunUnlessItMayBeSkipped() throws Exception {
        Example.install(List.of("Department"));
        Example.install(List.of("--be", "01", "Role"));
        // Role was already installed by the previous run, so its codes clash; Role may be skipped,
        // so Currency still runs.
        HkinitDataInstallBean skipped = Example.install(List.of("--be", "01", "Role", "Currency"));
        assertTrue(result(skipped, "Role").startsWith("Install failed: 0: { Code Account Staff already exists in role"));
        assertEquals("OK", result(skipped, "Currency"));

        HkinitDataInstallBean stopped = Example.install(List.of("--be", "01", "Department", "Series"));
        assertTrue(result(stopped, "Department").startsWith("Install failed"));
        // Department may not be skipped, so its failure stops the run and Series keeps an empty
        // result.
        assertEquals("", result(stopped, "Series"));
    }

    @Test
    void aMissingDependencyFailsTheStepWithItsMessage() throws Exception {
        Example.install(List.of("Department"));
        HkinitDataInstallBean screen = Example.install(List.of("--be", "01", "DailyExRate"));
        assertTrue(result(screen, "DailyExRate").startsWith("Install failed: 0: { Cannot find HKD in currency(Cannot find HKD in currency); };"));
        // The failed step leaves no drate table, so nothing was saved before the missing currency
        // was found.
        assertEquals(0, Db.query("select count(*) n from information_schema.tables where table_name = 'drate'").getLong(1, "n"));
    }
}
