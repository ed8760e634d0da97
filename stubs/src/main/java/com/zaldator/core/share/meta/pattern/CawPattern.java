/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.pattern;

/** A field pattern; its type is e.g. "lookup", "number" or "string". */
public class CawPattern {
    public String type;

    public String getType() {
        return type;
    }
}
