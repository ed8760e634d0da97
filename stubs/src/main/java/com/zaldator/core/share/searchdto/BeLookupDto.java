/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.searchdto;

public class BeLookupDto {
    public long id;

    public BeLookupDto(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
