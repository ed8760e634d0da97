/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dataobject.dto;

/** What the screen shows of one data object being installed. */
public class ObjectImportDto {
    public String name;
    public String mess;
    public boolean showDetail = true;
    public String installInfo;
    public boolean success;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setInstallInfo(String installInfo) {
        this.installInfo = installInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
