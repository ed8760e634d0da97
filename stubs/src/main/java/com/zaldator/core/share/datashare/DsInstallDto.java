/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.datashare;

public class DsInstallDto {
    public long id;

    public DsInstallDto(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
