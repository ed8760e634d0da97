/*
 * Lets the user tick entries of a table passed in by the opening page and returns the ticked
 * names. initialized() reads the "pickTable" and "pickString" parameters, adds a Boolean "select"
 * column and ticks each row whose "tableName" matches a ";"-separated entry. On "btn_ok" the
 * ticked names are joined with ";" and the dialog closes with YES. On "btn_quit" it closes with
 * CANCEL and a null result.
 */
package com.zaldator.hkinit.bean.view.dialog;

import com.zaldator.bean.view.DialogController;
import com.zaldator.bean.view.DialogViewListener;
import com.zaldator.bean.view.ViewBean;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.web.ViewActionEvent;
import com.zaldator.web.WebUtil;
import com.zaldator.web.config.DialogObject;

import javax.faces.bean.ManagedBean;
import javax.faces.view.ViewScoped;

@ManagedBean(name = "hkinitEbiScanTable")
@ViewScoped
public class HkinitEbiScanTableBean extends ViewBean implements DialogViewListener {
    private static final long serialVersionUID = 1L;
    private SqlTable pickTable;

    public SqlTable getPickTable() {
        return pickTable;
    }

    public void setPickTable(SqlTable pickTable) {
        this.pickTable = pickTable;
    }

    private DialogController getController() {
        return (DialogController) WebUtil.getViewController();
    }

    @Override
    protected void initialized() {
        pickTable = (SqlTable) getController().getParam("pickTable");
        String pickString = (String) getController().getParam("pickString");
        pickTable.addField(new SqlTableField("select", Boolean.class));
        if (! StringLib.isEmpty(pickString)){
            // Rows are numbered from 1, and each entry is matched against every row, so "A;B"
            // ticks every row whose tableName is A or B.
            for (String pick : pickString.split(";")){
                for (int row = 1; row <= pickTable.size(); row++)
                    if (pickTable.getString(row, "tableName") .equals(pick))
                        pickTable.setBoolean(row, "select", true);
            }
        }
    }

    @Override
    public boolean beforeClose(DialogObject returnObject) {
        return false;
    }

    @Override
    public void actionPerformed(ViewActionEvent vae) {
        super.actionPerformed(vae);
        String actionCommand = vae.getActionCommand();
        if ("btn_ok".equals(actionCommand)) {
            // The ticked names are rebuilt in row order, so rows A and B give "A;B", and with
            // nothing ticked the result is "".
            String pickString = "";
            for (int i = 1; i <= pickTable.size(); i++) {
                if (pickTable.getBoolean(i, "select")) {
                    // The separator goes in only once a name is already present, so the string has
                    // no leading ";".
                    if (!StringLib.isEmpty(pickString))
                        pickString += ";";
                    pickString += pickTable.getString(i, "tableName");
                }
            }
            ((DialogController) controller).closeDialog(DialogObject.DialogStatus.YES, pickString);
        } else if ("btn_quit".equals(actionCommand)) {
            ((DialogController) controller).closeDialog(DialogObject.DialogStatus.CANCEL, null);
        }
    }
}
