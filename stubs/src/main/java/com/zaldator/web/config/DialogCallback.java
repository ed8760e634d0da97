/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.config;

/** Called with the dialog when it closes with YES. */
public interface DialogCallback {
    void callback(CawDialog retDialogObj);
}
