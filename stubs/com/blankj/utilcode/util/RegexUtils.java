// Stand-in for utilcode's RegexUtils: a simple mobile number is 1 followed by 10 digits.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^[1]\\d{10}$", input);
    }
}
