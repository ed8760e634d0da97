package com.zaldator.hkinit;

import java.util.HashMap;
import java.util.Map;

/**
 * Local copy of one module's stored-value configuration, filled by name from the cached object.
 */
public class HkinitSVConfg {

    private Map<Object, Object> ledgerRules = new HashMap<>();

    public Map<Object, Object> getLedgerRules() {
        return ledgerRules;
    }

    public void setLedgerRules(Map<Object, Object> ledgerRules) {
        this.ledgerRules = ledgerRules;
    }
}
