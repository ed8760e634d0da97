/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dto;

import java.util.Date;

public class AuditTrailData {
    public String operation;
    public String menuCode;
    public String operationDesc;
    public long beId;
    public Date operationTime;
    public long exeTime;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc = operationDesc;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setOperationTime(Date operationTime) {
        this.operationTime = operationTime;
    }

    public void setExeTime(long exeTime) {
        this.exeTime = exeTime;
    }
}
