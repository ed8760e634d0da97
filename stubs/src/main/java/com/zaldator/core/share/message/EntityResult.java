/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.message;

import com.zaldator.core.share.entity.SqlEntity;

public class EntityResult extends CheckResult {
    private static final long serialVersionUID = 1L;
    private transient SqlEntity entity;

    public SqlEntity getEntity() {
        return entity;
    }

    public void setEntity(SqlEntity entity) {
        this.entity = entity;
    }
}
