/*
 * Drives the app from the command line the way a user would through its screens. main starts the
 * host on the database URL, binds the install EJB, then dispatches on the first argument. The
 * helpers open a screen bean through a view controller, feed it value changes and action events,
 * and print the rows it shows. start has to run before list, install or ebiscan, since those
 * screens work against the host and EJB it sets up; the tests call these same helpers.
 */
package com.zaldator.hkinit.example;

import com.zaldator.bean.view.ViewController;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.hkinit.HkinitDataInstallEJB;
import com.zaldator.bean.view.DialogController;
import com.zaldator.hkinit.bean.view.dialog.HkinitEbiScanTableBean;
import com.zaldator.hkinit.bean.view.module.HkinitDataInstallBean;
import com.zaldator.hkinit.bean.view.module.HkinitEbiScanBean;
import com.zaldator.hkinit.web.rfws.AcatRestful;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.util.HkinitDataInstallUtil;
import com.zaldator.host.Db;
import com.zaldator.host.Host;
import com.zaldator.ui.application.FacesAssistant;
import com.zaldator.ui.application.WaitAction;
import com.zaldator.ui.util.FacesUtil;
import com.zaldator.web.ValueChangeEvent;
import com.zaldator.web.ViewActionEvent;
import com.zaldator.web.component.edittable.EditTable;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIOutput;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Plays the host: starts the stand-in platform, binds the app's EJB, opens the app's screens,
 * fires their events as a user would and prints what they show.
 * Commands: list | install [--be DEPTCODE] STEP... | ebiscan [MENU=TABLE;TABLE ...] | serve PORT | debugdata
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The zaldator.db.url system property overrides the host's default database.
        start(System.getProperty("zaldator.db.url", Host.DEFAULT_DB));
        String command = args.length > 0 ? args[0] : "";
        // rest holds the arguments after the command; Math.min keeps the bounds valid when there
        // are none, e.g. [] gives subList(0, 0) and ["install", "Region"] gives ["Region"].
        List<String> rest = Arrays.asList(args).subList(Math.min(1, args.length), args.length);
        switch (command) {
            case "list":
                SqlTable list = list().getTable();
                // Iterating a SqlTable yields row numbers, which are then passed as the first
                // argument of its getters.
                for (int row : list) {
                    System.out.println(list.getString(row, "code") + " | " + list.getString(row, "mess") + " | canSkip=" + list.getBoolean(row, "canSkip"));
                }
                break;
            case "install":
                SqlTable installed = install(rest).getTable();
                for (int row : installed) {
                    // Only ticked rows are printed; a step the screen refused to tick stays
                    // unticked and is left out.
                    if (installed.getBoolean(row, "install")) {
                        System.out.println(installed.getString(row, "code") + ": " + installed.getString(row, "result"));
                    }
                }
                break;
            case "ebiscan":
                ebiscan(rest);
                // Reads back the rows the scan saved, in id order, to show what reached the
                // database.
                SqlTable saved = Db.query("select \"code\", \"tables\", \"result\" from \"hkinitebiscan\" order by \"id\"");
                System.out.println("hkinitebiscan:");
                for (int row : saved) {
                    System.out.println("  " + saved.getString(row, "code") + " | " + saved.getString(row, "tables") + " | " + saved.getString(row, "result"));
                }
                break;
            case "serve":
                // The port argument is required: a missing one throws IndexOutOfBoundsException
                // and a non-number throws NumberFormatException. Port 0 lets the system choose,
                // which is why the printed port is read back from the server.
                HttpServer server = serve(Integer.parseInt(rest.get(0)));
                System.out.println("acat at http://127.0.0.1:" + server.getAddress().getPort() + "/acat (Ctrl-C stops)");
                // Blocks the main thread until it is interrupted, which keeps the process and the
                // server alive.
                Thread.currentThread().join();
                break;
            case "debugdata":
                HkinitDataInstallUtil.importDebugData();
                System.out.println("debug data imported");
                break;
            default:
                System.out.println("usage: list | install [--be DEPTCODE] STEP... | ebiscan [MENU=TABLE;TABLE ...] | serve PORT | debugdata");
        }
        // Ends the JVM explicitly so that threads left running by the commands cannot keep it
        // alive.
        System.exit(0);
    }

    /** Starts the stand-in host on the database and binds the app's EJB. */
    public static void start(String dbUrl) {
        Host.start(dbUrl);
        Host.bind(HkinitDataInstallVar.EJB, Host.inject(new HkinitDataInstallEJB()));
    }

    /** Opens the Data Install screen. */
    public static HkinitDataInstallBean list() {
        // Each call opens a new controller and a newly injected bean, so no screen state carries
        // over between calls.
        return new ViewController().open(Host.inject(new HkinitDataInstallBean()));
    }

    /**
     * Opens the EBI Scan screen and loads its query tables; for each MENU=TABLE;TABLE picks those
     * tables in the dialog and presses OK (a bare MENU presses Quit); then runs the scan.
     */
    public static HkinitEbiScanBean ebiscan(List<String> picks) {
        ViewController view = new ViewController();
        HkinitEbiScanBean screen = view.open(Host.inject(new HkinitEbiScanBean()));
        SqlTable table = screen.getTable();
        table.forEach(row -> System.out.println("menu " + table.getString(row, "code") + " | " + table.getString(row, "name")));
        // The menu rows are printed before initEBIScan runs, so that listing shows them before any
        // query tables are loaded.
        screen.actionPerformed(new ViewActionEvent("initEBIScan", null));
        for (String pick : picks) {
            // The menu code is the text before the first '='; a bare pick such as "ebiStock" is
            // the whole string.
            String menu = pick.split("=")[0];
            // The limit of 2 keeps any later '=' inside the table list, e.g. "ebiStock=pro;nosuch"
            // gives menu ebiStock and names [pro, nosuch]; a bare pick gets no names.
            List<String> names = Arrays.asList(pick.contains("=") ? pick.split("=", 2)[1].split(";") : new String[0]);
            for (int row : table) {
                if (menu.equals(table.getString(row, "code"))) {
                    // selectTable is fired for the matching menu row, and the dialog it opens is
                    // picked up below.
                    screen.actionPerformed(new ViewActionEvent("selectTable", new EditTable("hkinitebiscan", row)));
                }
            }
            // The oldest queued dialog is taken off the controller's list, so each pick handles
            // its own dialog and the next pick sees the one after it.
            HkinitEbiScanTableBean dialog = new DialogController(view.dialogs.remove(0)).open(new HkinitEbiScanTableBean());
            SqlTable pickTable = dialog.getPickTable();
            pickTable.forEach(row -> {
                if (names.contains(pickTable.getString(row, "tableName"))) {
                    // Only names present in the pick table get ticked; a name such as nosuch
                    // matches no row and is ignored.
                    pickTable.setBoolean(row, "select", true);
                }
            });
            // Pressing OK applies the ticked tables; a bare menu presses Quit, which leaves that
            // row's earlier picks in place.
            dialog.actionPerformed(new ViewActionEvent(pick.contains("=") ? "btn_ok" : "btn_quit", null));
        }
        // The scan runs once, after all picks, over every menu row; the print below shows each
        // row's tables and result.
        screen.actionPerformed(new ViewActionEvent("runEBIScan", null));
        for (int row : table) {
            System.out.println(table.getString(row, "code") + " | " + table.getString(row, "name") + " | "
                    + table.getString(row, "tables") + " | " + table.getString(row, "result"));
        }
        return screen;
    }

    /** Serves the acat REST resource on 127.0.0.1. */
    public static HttpServer serve(int port) {
        return JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"), new ResourceConfig(AcatRestful.class));
    }

    /** Ticks the named rows where the screen lets a user, starts the install and follows its wait actions. */
    public static HkinitDataInstallBean install(List<String> args) throws Exception {
        HkinitDataInstallBean screen = list();
        SqlTable table = screen.getTable();
        long beId = 0;
        List<String> steps = args;
        // With "--be CODE" the business entity is the department with that code, e.g. ["--be",
        // "01", "Currency"] looks up dept 01 and leaves steps ["Currency"]. A missing dept table
        // or unknown code leaves beId at 0.
        if (!args.isEmpty() && "--be".equals(args.get(0))) {
            SqlTable dept = Db.tableExists("dept") ? Db.query("select \"id\" from \"dept\" where \"code\" = ?", args.get(1)) : new SqlTable();
            beId = dept.size() > 0 ? dept.getLong(1, "id") : 0;
            steps = args.subList(2, args.size());
        }
        UIOutput field = new UIOutput();
        field.setId("installBeId");
        // The business entity is set before any tick, because whether a row's install cell can be
        // edited depends on it.
        screen.valueChange(new ValueChangeEvent(field, beId));
        for (int row : table) {
            String code = table.getString(row, "code");
            if (steps.contains(code)) {
                // Steps are ticked only where the screen allows it; with beId 0 the tests show
                // only Department is editable.
                if (screen.footerCellEditable("hkinitachm", row, "install")) {
                    table.setBoolean(row, "install", true);
                } else {
                    System.out.println(code + ": cannot be ticked without a business entity");
                }
            }
        }
        screen.actionPerformed(new ViewActionEvent("startInstall", null));
        List<WaitAction> waiting = FacesAssistant.getCurrentInstance().waitActions;
        // The loop reads the live queue, so wait actions added by an after-handler are also
        // awaited before it ends.
        while (!waiting.isEmpty()) {
            WaitAction action = waiting.remove(0);
            LongRequestLib.await(action.getId());
            // The long request's id is placed under longReqKey before the after-event fires, so
            // the handler can find its result.
            FacesUtil.REQUEST.put("longReqKey", action.getId());
            // The after-event name is "after" plus the action name with its first letter
            // upper-cased, e.g. "install" becomes "afterInstall".
            screen.actionPerformed(new ViewActionEvent("after" + action.name.substring(0, 1).toUpperCase() + action.name.substring(1), null));
        }
        return screen;
    }
}
