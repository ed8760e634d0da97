/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.bean.view;

import com.zaldator.web.config.CawDialog;
import com.zaldator.web.config.DialogObject;

/** The controller of an open dialog: the params of the CawDialog that opened it. */
public class DialogController extends ViewController {
    private final CawDialog dialog;
    private final ViewController parent;
    private ViewBean bean;
    public boolean closed;

    public DialogController(CawDialog dialog) {
        this.dialog = dialog;
        this.parent = ViewController.current();
    }

    @Override
    public <T extends ViewBean> T open(T bean) {
        this.bean = bean;
        return super.open(bean);
    }

    public Object getParam(String name) {
        return dialog.params.get(name);
    }

    /** Closes the dialog; with YES its result goes to the callback of the dialog. */
    public void closeDialog(DialogObject.DialogStatus status, Object result) {
        DialogObject ret = new DialogObject(status, result);
        if (bean instanceof DialogViewListener && ((DialogViewListener) bean).beforeClose(ret)) {
            return;
        }
        dialog.ret = ret;
        closed = true;
        ViewController.setCurrent(parent);
        if (status == DialogObject.DialogStatus.YES && dialog.callback != null) {
            dialog.callback.callback(dialog);
        }
    }
}
