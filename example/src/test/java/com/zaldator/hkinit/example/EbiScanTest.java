/*
 * Each test starts a fresh database, installs Department and then the EBI builders under dept 01,
 * and runs EBI scans through Example.ebiscan. The checks cover the tables picked per menu, the
 * lookup result written to each menu row and the rows saved in hkinitebiscan. cell reads one field
 * of the row with a given menu code.
 */
package com.zaldator.hkinit.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zaldator.bean.view.ViewController;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.hkinit.bean.view.module.HkinitEbiScanBean;
import com.zaldator.host.Db;
import com.zaldator.host.Host;
import com.zaldator.web.ViewActionEvent;

import java.util.List;
import java.util.UUID;

import javax.ejb.EJBException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EbiScanTest {

    @BeforeEach
    void freshHostWithEbiBuilders() throws Exception {
        Example.start("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
        Example.install(List.of("Department"));
        Example.install(List.of("--be", "01", "EBIBuilder"));
    }

    /**
     * Fails the test with the code as its message when no row has that code, rather than returning
     * null.
     */
    static String cell(SqlTable table, String code, String field) {
        for (int row : table) {
            if (code.equals(table.getString(row, "code"))) {
                return table.getString(row, field);
            }
        }
        throw new AssertionError(code);
    }

    @Test
    void scanChecksThePickedTablesOfEveryMenuAndSavesTheRows() throws Exception {
        SqlTable table = Example.ebiscan(List.of("ebiSales=cus", "ebiStock=pro;nosuch", "ebiPurchase=ven")).getTable();
        assertEquals(4, table.size(), "ebiSales sits under two branches and is listed once");
        assertEquals("checked", cell(table, "ebiSales", "result"));
        // nosuch was not in the pick table, so only pro is kept and its seriesId lookup is
        // missing.
        assertEquals("missing lookup:pro.seriesId(not found)", cell(table, "ebiStock", "result"));
        assertEquals("pro", cell(table, "ebiStock", "tables"));
        assertEquals("missing lookup:ven.regionId(found but different lookup type used. Module: region vs EBI: regionAll)",
                cell(table, "ebiPurchase", "result"));
        // ebiUnknown was not picked and keeps a null result.
        assertNull(cell(table, "ebiUnknown", "result"));
        SqlTable saved = Db.query("select * from hkinitebiscan order by id");
        assertEquals(4, saved.size());
        assertEquals("checked", cell(saved, "ebiSales", "result"));

        // A bare second scan reuses the screen; filling a row with 600 copies of "cus;", 2400
        // characters, makes the save fail and the EJBException reaches the caller.
        HkinitEbiScanBean screen = Example.ebiscan(List.of());
        screen.getTable().setString(1, "tables", "cus;".repeat(600));
        assertThrows(EJBException.class, () -> screen.actionPerformed(new ViewActionEvent("runEBIScan", null)), "a scan that cannot be saved fails");
    }

    @Test
    void dialogJoinsPicksOnOkAndLeavesThemOnQuit() throws Exception {
        // The third pick is a bare ebiStock, which presses Quit, so ebiStock keeps loc from the
        // second pick.
        SqlTable table = Example.ebiscan(List.of("ebiSales=cus;pro", "ebiStock=loc", "ebiStock")).getTable();
        assertEquals("cus;pro", cell(table, "ebiSales", "tables"));
        // Picking pro together with cus brings pro's missing seriesId lookup into the ebiSales
        // result.
        assertEquals("missing lookup:pro.seriesId(not found)", cell(table, "ebiSales", "result"));
        assertEquals("loc", cell(table, "ebiStock", "tables"));
    }

    @Test
    void aLookupMatchesOnlyUnderItsTableAliasWithAFieldEndingInTheColumn() throws Exception {
        EbiOutputColumn regionOfCus = Host.data().ebiModuleInfos.get("ebiSales").columns.get(1);
        // A field with a prefix still matches, because the column name only has to end the field
        // under the cus alias.
        regionOfCus.field = "cus.home_regionId";
        assertEquals("checked", cell(Example.ebiscan(List.of("ebiSales=cus")).getTable(), "ebiSales", "result"));
        // Moving the column under the pro alias leaves cus.regionId without a match.
        regionOfCus.pId = "pro";
        assertEquals("missing lookup:cus.regionId(not found)", cell(Example.ebiscan(List.of("ebiSales=cus")).getTable(), "ebiSales", "result"));
    }

    @Test
    void aMenuWhoseBuilderCannotBeReadKeepsItsResult() {
        // The screen is opened without initEBIScan, and every result is set to "before" so the
        // test can see which rows the scan rewrote.
        HkinitEbiScanBean screen = new ViewController().open(Host.inject(new HkinitEbiScanBean()));
        SqlTable table = screen.getTable();
        for (int row : table) {
            table.setString(row, "result", "before");
        }
        screen.actionPerformed(new ViewActionEvent("runEBIScan", null));
        // The builder of ebiUnknown cannot be read, so its row keeps the earlier value while
        // ebiSales is checked as usual.
        assertEquals("before", cell(table, "ebiUnknown", "result"));
        assertEquals("checked", cell(table, "ebiSales", "result"));
    }
}
