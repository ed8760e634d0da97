/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.web.rfws;

public enum WsType {
    get, post
}
