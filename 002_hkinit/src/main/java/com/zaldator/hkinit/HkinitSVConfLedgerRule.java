/*
 * Holds one stored-value ledger rule as a plain bean: seven column or table names and one
 * direction flag, each kept in a private field behind its own getter and setter. No accessor
 * checks, trims or converts its argument, so a copy filled property by property reads back exactly
 * what was set.
 */
package com.zaldator.hkinit;

/**
 * Local copy of one stored-value ledger rule, filled by name from the cached rule object.
 */
public class HkinitSVConfLedgerRule {

    /**
     * Each name property stays null until its setter is called; no default is applied here.
     */
    private String svTableName;
    private String dateFieldName;
    private String memIdFieldName;
    private String svIdFieldName;
    private String svfIdFieldName;
    private String expDateFieldName;
    private String svLedgerFieldName;
    /**
     * The only non-String property, read through isSvDir; it is false until setSvDir(true) is
     * called.
     */
    private boolean svDir;

    public String getSvTableName() {
        return svTableName;
    }

    public void setSvTableName(String svTableName) {
        this.svTableName = svTableName;
    }

    public String getDateFieldName() {
        return dateFieldName;
    }

    public void setDateFieldName(String dateFieldName) {
        this.dateFieldName = dateFieldName;
    }

    public String getMemIdFieldName() {
        return memIdFieldName;
    }

    public void setMemIdFieldName(String memIdFieldName) {
        this.memIdFieldName = memIdFieldName;
    }

    public String getSvIdFieldName() {
        return svIdFieldName;
    }

    public void setSvIdFieldName(String svIdFieldName) {
        this.svIdFieldName = svIdFieldName;
    }

    public String getSvfIdFieldName() {
        return svfIdFieldName;
    }

    public void setSvfIdFieldName(String svfIdFieldName) {
        this.svfIdFieldName = svfIdFieldName;
    }

    public String getExpDateFieldName() {
        return expDateFieldName;
    }

    public void setExpDateFieldName(String expDateFieldName) {
        this.expDateFieldName = expDateFieldName;
    }

    public String getSvLedgerFieldName() {
        return svLedgerFieldName;
    }

    public void setSvLedgerFieldName(String svLedgerFieldName) {
        this.svLedgerFieldName = svLedgerFieldName;
    }

    public boolean isSvDir() {
        return svDir;
    }

    public void setSvDir(boolean svDir) {
        this.svDir = svDir;
    }
}
