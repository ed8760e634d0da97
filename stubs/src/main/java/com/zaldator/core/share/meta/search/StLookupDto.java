/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

public class StLookupDto implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public String code;

    public long getId() {
        return id;
    }
}
