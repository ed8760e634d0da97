/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.dto.FieldRight;

/**
 * An output column of an EBI: code, the query alias it belongs to (pId), the field it shows and,
 * for a lookup field, its lookup type.
 */
public class EbiOutputColumn {
    public String code;
    public String pId;
    public String field;
    public String lookupType;
    public boolean hide;
    public FieldRight fieldRight = FieldRight.edit;

    public String getCode() {
        return code;
    }

    public boolean isHide() {
        return hide;
    }

    public FieldRight getFieldRight() {
        return fieldRight;
    }
}
