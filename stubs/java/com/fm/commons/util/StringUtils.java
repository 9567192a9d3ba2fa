// Stand-in for the base library's StringUtils (not served by any registry): string checks.
package com.fm.commons.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for a non-empty run of decimal digits. */
    public static boolean isNumber(String text) {
        return !isEmpty(text) && text.matches("[0-9]+");
    }
}
