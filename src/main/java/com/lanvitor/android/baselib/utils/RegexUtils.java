package com.lanvitor.android.baselib.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");

    /**
     * A Chinese ID card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }
}
