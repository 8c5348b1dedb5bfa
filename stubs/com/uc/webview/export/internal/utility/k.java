// Stand-in for the UC web core's utility class (com.uc.webview.export.internal.utility.k): the
// empty-string and flag checks the set-up code calls.
package com.uc.webview.export.internal.utility;

public class k {
    /**
     * True for a null or empty string.
     */
    public static boolean w(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True only for Boolean.TRUE; null is false.
     */
    public static boolean J(Boolean b) {
        return b != null && b.booleanValue();
    }
}
