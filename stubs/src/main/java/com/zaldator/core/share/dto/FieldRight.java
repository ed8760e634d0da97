/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dto;

public enum FieldRight {
    hidden, readOnly, edit
}
