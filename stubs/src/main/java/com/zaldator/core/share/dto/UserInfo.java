/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dto;

/** A user of the ERP. */
public class UserInfo {
    public long uid;
    public boolean admin;

    public long getUid() {
        return uid;
    }

    public boolean isAdmin() {
        return admin;
    }
}
