/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator;

import com.zaldator.core.share.dto.UserInfo;
import com.zaldator.host.Host;

public class CawContext {

    /** The logged-in user: the host data's user. */
    public static UserInfo getUser() {
        return Host.data().user;
    }
}
