// Stand-in for the common Strings helper (com.google.android.gms.common.util.Strings):
// isEmptyOrWhitespace is the null-or-blank test.
package com.google.android.gms.common.util;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmptyOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
