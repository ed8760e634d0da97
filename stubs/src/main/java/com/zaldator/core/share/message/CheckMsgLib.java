/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.message;

public class CheckMsgLib {

    /** A message whose info is the error's name and whose description is the text. */
    public static CheckMsg createMsg(CawError code, String text) {
        CheckMsg msg = new CheckMsg();
        msg.setInfo(code.name());
        msg.setInfo_desc(text);
        return msg;
    }
}
