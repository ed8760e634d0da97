/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Whether an action passed, its messages and the id of the record it saved. */
public class CheckResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean pass = true;
    private long entityId;
    private final List<CheckMsg> msgs = new ArrayList<>();

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public List<CheckMsg> getMsgs() {
        return msgs;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }
}
