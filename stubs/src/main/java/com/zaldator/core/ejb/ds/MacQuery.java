/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.ejb.ds;

public class MacQuery {
    public String query;

    public MacQuery() {
    }

    public MacQuery(String query) {
        this.query = query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
