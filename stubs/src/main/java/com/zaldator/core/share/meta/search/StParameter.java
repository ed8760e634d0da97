/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.search;

import java.util.ArrayList;
import java.util.List;

/** A search of a module's records (srcModule) by conditions, rows startRow to endRow. */
public class StParameter {
    public String stSearch;
    public int startRow = 1;
    public int endRow = Integer.MAX_VALUE;
    public long beId;
    public String srcModule;
    public final List<FormatCond> appendConds = new ArrayList<>();

    public void setStSearch(String stSearch) {
        this.stSearch = stSearch;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setNeedCount(boolean needCount) {
    }

    public void setCheckExpired(boolean checkExpired) {
    }

    public void setCheckLocked(boolean checkLocked) {
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setSrcModule(String srcModule) {
        this.srcModule = srcModule;
    }

    public void setCheckAccess(boolean checkAccess) {
    }

    public void setModuleSearch(boolean moduleSearch) {
    }

    public List<FormatCond> getAppendConds() {
        return appendConds;
    }
}
