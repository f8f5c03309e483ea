// Stand-in for install4j's com.install4j.api.beans.ReplacementMode (install4j API, not available
// here): how a variable's value is inserted: as it is, quoted for a regular expression, or quoted
// for a regular expression's replacement.
package com.install4j.api.beans;

public class ReplacementMode {
    public static final ReplacementMode PLAIN = new ReplacementMode();
    public static final ReplacementMode REGEXP_MATCH = new ReplacementMode();
    public static final ReplacementMode REGEXP_REPLACEMENT = new ReplacementMode();

    private ReplacementMode() {
    }
}
