/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.message;

public enum CawError {
    FAILED_IO, DATAOBJECT_SOMEDATAWRONG, DATAOBJECT_CANNOTFINDLOOKUPCODE
}
