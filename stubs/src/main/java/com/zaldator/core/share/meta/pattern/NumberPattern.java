/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.meta.pattern;

/** A number pattern with its largest value. */
public class NumberPattern<T> extends CawPattern {
    public double max;

    public double getMax() {
        return max;
    }
}
