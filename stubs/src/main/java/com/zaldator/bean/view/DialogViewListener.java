/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.bean.view;

import com.zaldator.web.config.DialogObject;

/** A dialog's bean that is asked before its dialog closes; true keeps the dialog open. */
public interface DialogViewListener {
    boolean beforeClose(DialogObject returnObject);
}
