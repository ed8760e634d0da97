/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web;

import com.zaldator.bean.view.ViewController;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameBeInfo;
import com.zaldator.core.share.searchdto.BeLookupDto;
import com.zaldator.host.Db;
import com.zaldator.host.Host;
import com.zaldator.web.config.CawDialog;

import java.io.File;
import java.sql.SQLException;

public class WebUtil {

    public static void setDisabled(boolean disabled, String componentId) {
        if (disabled) {
            ViewController.current().disabled.add(componentId);
        } else {
            ViewController.current().disabled.remove(componentId);
        }
    }

    public static void update(String componentId) {
        ViewController.current().updates.add(componentId);
    }

    /**
     * Opens the dialog's view, a facelet under the web root (setting zaldator.webapp), and leaves
     * the dialog for the host to create its bean. A missing view fails.
     */
    public static void showDialog(CawDialog dialog) {
        String view = dialog.viewPath.replaceAll("\\.faces$", "") + ".xhtml";
        File file = new File(System.getProperty("zaldator.webapp", "001_hkinit/src/main/webapp"), view);
        if (!file.isFile()) {
            throw new IllegalStateException("no view " + dialog.viewPath + " at " + file);
        }
        ViewController.current().dialogs.add(dialog);
    }

    public static ViewController getViewController() {
        return ViewController.current();
    }

    /** The business entities (departments flagged beDept) a menu may be used with. */
    public static FrameBeInfo getFrameBeInfo(String menuCode) {
        FrameBeInfo info = new FrameBeInfo();
        String table = Host.module("dept").mainTable;
        try {
            if (Db.tableExists(table)) {
                SqlTable bes = Db.query("select \"id\" from " + Db.q(table) + " where \"bedept\" = true order by \"id\"");
                for (int row : bes) {
                    info.beList.add(new BeLookupDto(bes.getLong(row, "id")));
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }
}
